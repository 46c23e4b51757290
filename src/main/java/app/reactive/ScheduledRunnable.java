/*
 * Runs a task on a worker and disposes that worker when the task finishes, whether the task
 * returns or throws.
 */
package app.reactive;

import r9.A_2;

import u9.j_2;

public final class ScheduledRunnable implements l9.b_2, Runnable {

    public final A_2 task;
    public final Worker worker;
    public Thread runner;

    public ScheduledRunnable(A_2 task, Worker worker) {
        this.task = task;
        this.worker = worker;
    }

    @Override
    public final void b() {
        // When b runs on the thread that is running the task and the worker is a j_2, the worker's
        // executor is shut down instead of calling the worker's b; the s flag makes that shutdown
        // happen only once.
        if (this.runner == Thread.currentThread()) {
            Worker worker = this.worker;
            if (worker instanceof j_2) {
                j_2 worker2 = (j_2) worker;
                if (!worker2.s) {
                    worker2.s = true;
                    worker2.e.shutdown();
                    return;
                }
                return;
            }
        }
        this.worker.b();
    }

    @Override
    public final void run() {
        this.runner = Thread.currentThread();
        try {
            this.task.run();
        } finally {
            b();
            this.runner = null;
        }
    }
}
