/*
 * Holds lifecycle callbacks together with started and destroyed flags, and passes start, stop and
 * destroy on to every registered callback. A newly added callback is told the current state at
 * once. The second constructor puts a NodeEntry in the same listeners field, and
 * getRequestTracker, shouldTrack and isOwnedBy read it. The field is cast to Set or to NodeEntry
 * depending on the method, so the set methods go with the first constructor and the node methods
 * with the second.
 */
package app.requests;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import paths.KeyPath;
import tree.NodeEntry;
import tree.NodeKey;
import tree.TreeNode;
import util.Util;

public final class LifecycleRequestManager implements LifecycleListeners {
    public final Iterable listeners;

    public boolean isStarted;

    public boolean isDestroyed;

    public LifecycleRequestManager() {
        // Weak keys let a callback that nothing else references drop out of the set without a call
        // to removeListener.
        this.listeners = Collections.newSetFromMap(new WeakHashMap<>());
    }

    public LifecycleRequestManager(NodeEntry ui, boolean isStarted, boolean isDestroyed) {
        this.listeners = ui;
        this.isStarted = isStarted;
        this.isDestroyed = isDestroyed;
    }

    @Override
    public final void addListener(LifecycleCallback listener) {
        ((Set)this.listeners).add(listener);
        // Destroyed outranks started, so a listener added after destroy() gets only onDestroy,
        // even if isStarted is still true.
        if (this.isDestroyed) {
            listener.onDestroy();
        } else if (this.isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }

    }

    public final TreeNode getRequestTracker() {
        return ((NodeEntry)this.listeners).node;
    }

    @Override
    public final void removeListener(LifecycleCallback listener) {
        ((Set)this.listeners).remove(listener);
    }

    public final boolean shouldTrack(NodeKey request) {
        // True while started and not destroyed; otherwise it depends on whether the tracked node
        // has the request as a child.
        return this.isStarted && !this.isDestroyed || ((NodeEntry)this.listeners).node.hasChild(request);
    }

    public final boolean isOwnedBy(KeyPath target) {
        // An empty path has no first key to look up, so only the lifecycle flags decide.
        if (target.isEmpty()) {
            return this.isStarted && !this.isDestroyed;
        } else {
            NodeKey request = target.first();
            return this.shouldTrack(request);
        }
    }

    public final void destroy() {
        // The flag is set before dispatch, so a listener added from inside a callback sees the new
        // state.
        this.isDestroyed = true;

        Iterator iterator = Util.snapshot((Set)this.listeners).iterator();

        while (iterator.hasNext()) {
            LifecycleCallback listener = (LifecycleCallback) iterator.next();
            listener.onDestroy();
        }
    }

    public final void start() {
        // Set before notifying, so addListener calls made during dispatch see the started state.
        this.isStarted = true;

        Iterator iterator = Util.snapshot((Set)this.listeners).iterator();

        while (iterator.hasNext()) {
            LifecycleCallback listener = (LifecycleCallback) iterator.next();
            listener.onStart();
        }
    }

    public final void stop() {
        // Cleared first; callbacks added during dispatch receive onStop.
        this.isStarted = false;

        Iterator iterator = Util.snapshot((Set)this.listeners).iterator();

        while (iterator.hasNext()) {
            LifecycleCallback listener = (LifecycleCallback) iterator.next();
            listener.onStop();
        }
    }
}
