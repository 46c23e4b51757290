package app.reactive;

public abstract class SubscribableSource {

    /**
     * Subscribes the given observer; non-fatal failures of
     * {@link #subscribeActual(ReactiveObserver)} are rethrown wrapped in a NullPointerException.
     *
     * @param s the observer to receive events
     */
    public final void subscribe(ReactiveObserver s) {
        try {
            subscribeActual(s);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // The original failure stays attached as the cause, so callers must read getCause() to
            // see it.
            io.reactivex.exceptions.Exceptions.throwIfFatal(e);
            NullPointerException addProvider = new NullPointerException("subscribeActual failed");
            addProvider.initCause(e);
            throw addProvider;
        }
    }

    public abstract void subscribeActual(ReactiveObserver observer);
}
