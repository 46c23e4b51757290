/*
 * Given a split config and a character sequence, returns an iterator over the sequence.
 */
package security;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator splitIterator(splitting.SplitConfig config, CharSequence charSequence);
}
