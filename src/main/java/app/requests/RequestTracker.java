/*
 * Plays one of two roles, chosen by kind. With kind 0 it tracks requests in a weakly keyed set
 * plus a strong pending set, and can clear, restart or hold them back while paused. With kind 1
 * the same fields hold the constructor's strings and secure flag, and toString builds URL text
 * from them. The untyped fields are cast inside each method, so the request methods work only on
 * an object from the no-argument constructor.
 */
package app.requests;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import request.Request;
import util.Util;

public final class RequestTracker {
    /**
     * 0 means request tracking and 1 means the string form; toString switches on it.
     */
    public final int kind;
    public final Object requests;
    public final Serializable pendingRequests;

    public boolean isPaused;

    public RequestTracker() {
        this.kind = 0;
        this.requests = Collections.newSetFromMap(new WeakHashMap<>());
        // A HashSet holds strong references, so requests parked while paused stay reachable even
        // if the weak set loses them.
        this.pendingRequests = new HashSet<>();
    }

    public RequestTracker(String scheme, String portStr, boolean secure) {
        this.kind = 1;
        this.requests = scheme;
        this.pendingRequests = portStr;
        this.isPaused = secure;
    }

    public final boolean removeRequest(Request request) {
        boolean isOwnedByUs = true;
        // A null request counts as removed successfully.
        if (request == null) {
            return true;
        } else {
            boolean isOwnedByUs1 = ((Set)this.requests).remove(request);
            // The request counts as owned if it left either set; only an owned request is cleared.
            if (!((Set)this.pendingRequests).remove(request) && !isOwnedByUs1) {
                isOwnedByUs = false;
            }

            if (isOwnedByUs) {
                request.clear();
            }

            return isOwnedByUs;
        }
    }

    /**
     * Clears each request that is neither complete nor cleared. When not paused the request begins
     * again at once; when paused it is parked in pendingRequests instead.
     */
    public final void pauseAllRequests() {

        Iterator iterator = Util.snapshot((Set)this.requests).iterator();

        while(iterator.hasNext()) {
            Request request = (Request)iterator.next();
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!this.isPaused) {
                    request.begin();
                } else {
                    ((Set)this.pendingRequests).add(request);
                }
            }
        }

    }

    public final void resumeRequests() {
        this.isPaused = false;

        Iterator iterator = Util.snapshot((Set)this.requests).iterator();

        // Skips requests that are complete or already running and begins the rest; pending
        // requests are dropped once the snapshot is exhausted.
        while(true) {
            Request r;
            do {
                do {
                    if (!iterator.hasNext()) {
                        ((Set)this.pendingRequests).clear();
                        return;
                    }

                    r = (Request)iterator.next();
                } while(r.isComplete());
            } while(r.isRunning());

            r.begin();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                // Request form: reports how many requests are in the set and the paused flag.
                return super.toString() + "{numRequests=" + ((Set)this.requests).size() + ", isPaused=" + this.isPaused + "}";
            default:
                StringBuilder sb = new StringBuilder(8);
                sb.append("http");
                sb.append(this.isPaused ? "s" : "");
                sb.append("://");
                sb.append((String) this.requests);
                return sb.toString();
        }
    }
}
