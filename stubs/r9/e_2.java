// Stands in for RxJava 2's FlowableFromPublisher (kind 1 of an R8-merged class): a
// ReactivePublisher that subscribes its subscribers straight to the wrapped Publisher.
package r9;

import app.reactive.ReactivePublisher;
import app.reactive.ReactiveSubscriber;

import org.reactivestreams.Publisher;

public final class e_2 extends ReactivePublisher {
    public final int kind;
    public final Publisher source;

    public e_2(int kind, Publisher source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void subscribeActual(ReactiveSubscriber subscriber) {
        source.subscribe(subscriber);
    }
}
