package app.reactive;

import java.util.concurrent.TimeUnit;

import r9.A_2;

public abstract class Scheduler {
    static {
        // the drift tolerance setting is read here but its value is not kept
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public abstract Worker createWorker();

    /**
     * Each call creates its own worker. The returned handle disposes that worker when b() is
     * called or after the task runs.
     */
    public l9.b_2 scheduleDelayed(A_2 runnable, long delayMillis) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Worker createWorker = createWorker();
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, createWorker);
        createWorker.schedule(scheduledRunnable, delayMillis, timeUnit);
        return scheduledRunnable;
    }
}
