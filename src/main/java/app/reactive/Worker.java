/*
 * Worker that schedules runnables after a delay; scheduleNow passes a delay of zero nanoseconds.
 */
package app.reactive;

import java.util.concurrent.TimeUnit;

import r9.t_2;

public abstract class Worker implements l9.b_2 {
    public abstract l9.b_2 schedule(Runnable runnable, long delay, TimeUnit timeUnit);

    public void scheduleNow(t_2 runnable) {
        schedule(runnable, 0L, TimeUnit.NANOSECONDS);
    }
}
