// Stands in for RxJava 2's StrictSubscriber: wraps a plain Subscriber so that the copied
// ReactivePublisher can drive it, passing every signal on and stopping after a terminal one.
package v9;

import app.reactive.ReactiveSubscriber;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class c_2 implements ReactiveSubscriber {
    public final Subscriber downstream;
    private boolean done;

    public c_2(Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription s) {
        downstream.onSubscribe(s);
    }

    @Override
    public void onNext(Object item) {
        if (!done) {
            downstream.onNext(item);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!done) {
            done = true;
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }
}
