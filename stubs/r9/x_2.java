// Stands in for RxJava 2's BlockingFlowableIterable over the copied ReactivePublisher: each
// iterator subscribes, requests bufferSize items and blocks in hasNext until one arrives.
package r9;

import app.reactive.ReactivePublisher;
import app.reactive.ReactiveSubscriber;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.reactivestreams.Subscription;

public final class x_2 implements Iterable {
    public final ReactivePublisher source;
    public final int bufferSize;

    public x_2(ReactivePublisher source, int bufferSize) {
        this.source = source;
        this.bufferSize = bufferSize;
    }

    @Override
    public Iterator iterator() {
        BlockingIterator it = new BlockingIterator(bufferSize);
        source.subscribe(it);
        return it;
    }

    static final class BlockingIterator implements ReactiveSubscriber, Iterator {
        private static final Object DONE = new Object();
        private final BlockingQueue<Object> queue;
        private final int bufferSize;
        private Subscription upstream;
        private Object next;
        private Throwable error;

        BlockingIterator(int bufferSize) {
            this.bufferSize = bufferSize;
            this.queue = new ArrayBlockingQueue<>(bufferSize + 1);
        }

        @Override
        public void onSubscribe(Subscription s) {
            upstream = s;
            s.request(bufferSize);
        }

        @Override
        public void onNext(Object item) {
            // When the queue is full the item is dropped silently here; RxJava's
            // BlockingFlowableIterable instead cancels upstream and signals a
            // MissingBackpressureException.
            queue.offer(item);
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            queue.offer(DONE);
        }

        @Override
        public void onComplete() {
            queue.offer(DONE);
        }

        @Override
        public boolean hasNext() {
            if (next == null) {
                try {
                    next = queue.take();
                } catch (InterruptedException e) {
                    upstream.cancel();
                    throw new RuntimeException(e);
                }
            }
            if (next == DONE) {
                queue.offer(DONE);
                if (error != null) {
                    // An Error is wrapped in a RuntimeException here, whereas RxJava rethrows an
                    // Error unchanged.
                    throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
                }
                return false;
            }
            return true;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Object item = next;
            next = null;
            // This stub requests one item per next() call; RxJava requests in batches of about
            // three quarters of bufferSize.
            upstream.request(1);
            return item;
        }
    }
}
