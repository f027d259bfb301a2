/*
 * Queues tasks and hands them to the delegate one at a time, each after the one before has ended.
 * Each task is wrapped so that its finally submits the next one, even if it throws. active holds
 * the task handed over and is null when nothing runs.
 */
package app.dispatch;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks it is given one at a time, in order, on the delegate executor.
 */
public class SerialExecutorImpl implements SerialExecutor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor delegate;
    private Runnable active;

    public SerialExecutorImpl(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(() -> {
            try {
                command.run();
            } finally {
                scheduleNext();
            }
        });
        // Only an idle executor starts the chain; otherwise the running task's finally picks this
        // one up.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            delegate.execute(active);
        }
    }

    @Override
    public synchronized boolean isIdle() {
        // Idle needs both no task running and none queued.
        return active == null && tasks.isEmpty();
    }
}
