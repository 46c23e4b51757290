// Stands in for the RxJava 2 runnable that app.reactive.Worker.scheduleNow hands to its worker.
package r9;

public abstract class t_2 implements Runnable {
}
