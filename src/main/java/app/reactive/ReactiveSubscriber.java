package app.reactive;

/**
 * Subscriber type that {@link ReactivePublisher} accepts without wrapping.
 */
public interface ReactiveSubscriber extends org.reactivestreams.Subscriber {
}
