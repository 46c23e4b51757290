/*
 * Receives a subscription handle, then items, and then an error or a completion signal from a
 * source.
 */
package app.reactive;

public interface ReactiveObserver {

    void onSubscribe(l9.b_2 subscription);

    void onNext(Object item);

    void onError(Throwable error);

    void onComplete();
}
