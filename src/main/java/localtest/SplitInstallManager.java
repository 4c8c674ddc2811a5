/*
 * Install manager that, when constructed, makes sure a single-thread background executor exists in
 * a shared static field and keeps the given install context. Listeners are registered into a set
 * held by the listeners object and guarded by that object's monitor.
 */
package localtest;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.p_2;

import callbacks.InstallListener;

import executors.SharedExecutors;

import install.InstallErrorCode;

import internal.InstallContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import threads.BackgroundThreadFactory;

public final class SplitInstallManager implements install.InstallManager {
    public final InstallContext context;
    public final p_2 listeners;

    static {
        TimeUnit.SECONDS.toMillis(1L);
    }

    public SplitInstallManager(InstallContext context) {
        // Creates the shared single-thread executor once; its idle core thread may time out.
        if (SharedExecutors.executor == null) {
            // One core thread, one maximum thread and an unbounded queue mean tasks run one at a
            // time in submission order, and the idle thread ends after ten seconds.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new BackgroundThreadFactory());
            SharedExecutors.executor = executor;
            executor.allowCoreThreadTimeOut(true);
        }
        new Handler(Looper.getMainLooper());
        new AtomicReference<>();
        Collections.synchronizedSet(new HashSet<>());
        Collections.synchronizedSet(new HashSet<>());
        new AtomicBoolean(false);
        this.context = context;
        new HashSet<>();
        this.listeners = new p_2(3);
        InstallErrorCode[] errorCodes = InstallErrorCode.values();
    }

    @Override
    public final void registerListener(final InstallListener listener) {
        // Locking the listeners object orders changes with other code that locks it. Its t field
        // must hold a Set, so adding a listener that is already there leaves a single entry.
        synchronized (this.listeners) {
            ((Set) this.listeners.t).add(listener);
        }
    }
}
