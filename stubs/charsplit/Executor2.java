// Stands in for Guava's Splitter.on(CharMatcher) strategy (R8 merged it into a class of its own):
// it splits on every character the separator matcher accepts.
package charsplit;

import java.util.Iterator;

import security.SplitStrategy;
import security.SplittingIterator;

public final class Executor2 implements SplitStrategy {
    public final Object separator;

    public Executor2(Object separator) {
        this.separator = separator;
    }

    @Override
    public Iterator splitIterator(splitting.SplitConfig config, CharSequence charSequence) {
        return new SplittingIterator(this, config, charSequence, 0);
    }
}
