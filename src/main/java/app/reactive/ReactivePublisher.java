/*
 * Base publisher that converts foreign publishers and subscribers into its own types and sends
 * every subscription through subscribeActual. from returns an instance of this class unchanged and
 * wraps any other publisher. subscribe wraps plain subscribers before passing them to
 * subscribeWith, which guards the call into the subclass.
 */
package app.reactive;

import r9.x_2;

public abstract class ReactivePublisher implements org.reactivestreams.Publisher {

    /**
     * Read once, when the class loads, from the rx2.buffer-size system property, with a default of
     * 128; Math.max turns a zero or negative setting into 1.
     */
    public static final int bufferSize = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));

    public static ReactivePublisher from(org.reactivestreams.Publisher source) {
        if (source instanceof ReactivePublisher) {
            return (ReactivePublisher) source;
        }
        p9.b_2.b("publisher is null", source);
        return new r9.e_2(1, source);
    }

    public final x_2 rebuffer() {
        int a = bufferSize;
        p9.b_2.c(a, "bufferSize");
        return new x_2(this, a);
    }

    @Override
    public final void subscribe(org.reactivestreams.Subscriber s) {
        if (s instanceof ReactiveSubscriber) {
            subscribeWith((ReactiveSubscriber) s);
        } else {
            p9.b_2.b("s is null", s);
            subscribeWith(new v9.c_2(s));
        }
    }

    public final void subscribeWith(ReactiveSubscriber reactiveSubscriber) {
        p9.b_2.b("s is null", reactiveSubscriber);
        try {
            subscribeActual(reactiveSubscriber);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(th);
            io.reactivex.plugins.RxJavaPlugins.onError(th);
            // Non-fatal failures are first reported to RxJavaPlugins and then rethrown as a
            // NullPointerException that carries the original failure as its cause.
            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    public abstract void subscribeActual(ReactiveSubscriber subscriber);
}
