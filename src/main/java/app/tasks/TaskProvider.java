/*
 * Creates a chained task from two immediate tasks that each hold null, combined by a
 * ResultCombiner built with 1 and both tasks, and reports version 0x2F.
 */
package app.tasks;

import app.config.Config;

public final class TaskProvider implements TaskSource {
    public final ContextProvider provider;

    public TaskProvider(ExecutorSource provider) {
        this.provider = provider;
    }

    @Override
    public ListenableTask createTask() {
        ImmediateTask taskA = Tasks.immediate(null);
        FlagKey key = FlagStore.PROVIDER_FLAG;
        boolean hasKey = ((Boolean) Config.instance.flags.get(key)).booleanValue();
        if (hasKey) {
            taskA = Tasks.immediate(null);
        }
        ImmediateTask taskB = Tasks.immediate(null);
        // The list order matches the combiner's argument order, with taskA first and then taskB.
        TaskList list = TaskUtil.listOf(new ListenableTask[]{taskA, taskB});
        ResultCombiner combiner = new ResultCombiner(1, taskA, taskB);
        ExecutorSource source = Executors.DEFAULT;
        return new ChainedTask(list, true, source, combiner);
    }

    @Override
    public int getVersion() {
        return 0x2F;
    }
}
