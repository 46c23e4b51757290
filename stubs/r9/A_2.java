// Stands in for the RxJava 2 task type that app.reactive.Scheduler.scheduleDelayed wraps in a
// ScheduledRunnable: a Runnable whose run() does the scheduled work.
package r9;

public abstract class A_2 implements Runnable {
}
