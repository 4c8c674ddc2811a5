/*
 * Creates one task from each registered source and attaches an error callback to each one. Once
 * every task finishes, their results are combined with the caller's data on the stored executor.
 * When tracing is enabled, the chained result is reported together with a trace session that was
 * started at the beginning of the run.
 */
package app.tasks;

import android.content.Context;

import app.callback.ErrorCallback;
import app.trace.TraceFactory;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TaskBatch {
    public final Context context;
    public final Executor executor;
    public final Set<TaskSource> tasks;
    public final Reporter reporter;
    public final ErrorHandler errorHandler;

    public TaskBatch(Context context, ExecutorSource executor, Set<TaskSource> tasks, Reporter reporter, ErrorHandler errorHandler) {
        this.context = context;
        this.executor = executor;
        this.tasks = tasks;
        this.reporter = reporter;
        this.errorHandler = errorHandler;
    }

    public ChainedTask runAll(Object data) {
        TraceSession traceSession = TraceFactory.createSession(this.context, 8);
        traceSession.begin();
        // This reads the field's size, because the local list with the same name is declared only
        // on the next line.
        int initialCapacity = tasks.size();
        ArrayList<ListenableTask> tasks = new ArrayList<ListenableTask>(initialCapacity);
        for (TaskSource taskSource : this.tasks) {
            ListenableTask task = taskSource.createTask();
            // Each listener receives this batch and its own source, so a failure can be traced to
            // the source that created that task.
            task.addListener(new ErrorCallback(8, this, taskSource), Executors.DIRECT);
            tasks.add(task);
        }
        ChainedTask chained = Tasks.allAsList(tasks).then(new ResultCombiner(0, tasks, data), executor);
        if (TraceEnabler.isEnabled()) {
            TraceReporter.report(chained, reporter, traceSession, false);
        }
        return chained;
    }
}
