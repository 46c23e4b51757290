/*
 * Base for character predicates: apply unboxes a Character and hands it to matches.
 */
package security;

import com.google.common.base.Predicate;

public abstract class CharMatcher implements Predicate {
    public abstract boolean matches(char c);

    @Override
    public final boolean apply(Object obj) {
        return matches(((Character) obj).charValue());
    }
}
