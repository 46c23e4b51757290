// Stands in for RxJava 2's NewThreadWorker under the copied reactive core: a Worker backed by a
// single-thread scheduled executor (e); s marks it disposed.
package u9;

import app.reactive.Worker;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class j_2 extends Worker {
    public final ScheduledExecutorService e = Executors.newSingleThreadScheduledExecutor();
    public volatile boolean s;

    @Override
    public l9.b_2 schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (s) {
            return () -> { };
        }
        ScheduledFuture<?> future = e.schedule(runnable, delay, timeUnit);
        return () -> future.cancel(true);
    }

    @Override
    public void b() {
        if (!s) {
            s = true;
            e.shutdownNow();
        }
    }
}
