/*
 * Lazily splits a character sequence into trimmed string pieces, one per hasNext/next pair. In
 * mode 0 the separator is a single char matched by a SingleCharMatcher from the strategy;
 * otherwise it is the literal text in a VideoCodecInfo's codecName. hasNext finds the next piece,
 * caches it in nextValue and advances state, and next hands the cached piece out and resets state.
 * The config supplies the trimmer applied to both ends of each piece and a limit on pieces cut
 * before the remainder is returned whole.
 */
package security;

import codec.VideoCodecInfo;

import enums.StateOrdinal;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplittingIterator implements Iterator {
    /**
     * Piece found by the last search and not yet returned; next clears it.
     */
    public String nextValue;
    public final int separatorMode;
    public final SplitStrategy strategy;
    /**
     * Takes the value 2 at construction and after next, 1 when a piece is cached, 3 once input is
     * used up, and 4 while hasNext is searching.
     */
    public int state;
    /**
     * Index where the next search starts; -1 means no input remains.
     */
    public int offset = 0;
    public final CharMatcher trimmer;
    /**
     * Pieces left before the last one; when it reaches 1, the current piece extends to the end of
     * the input.
     */
    public int remainingLimit;
    public final CharSequence toSplit;

    public SplittingIterator(SplitStrategy splitStrategy, splitting.SplitConfig config, CharSequence charSequence, int mode) {
        this.separatorMode = mode;
        this.strategy = splitStrategy;
        this.state = 2;
        this.trimmer = (CharMatcher) config.trimmer;
        this.remainingLimit = config.limit;
        this.toSplit = charSequence;
    }

    @Override
    public final boolean hasNext() {
        String str;
        // If a search throws partway, state stays 4 and every later call fails this check with
        // IllegalStateException.
        com.google.common.base.Preconditions.checkState(this.state != 4);
        // When StateOrdinal.of yields 0 the method answers true without searching, when it yields
        // 2 it answers false, and any other value runs the search.
        int c = StateOrdinal.of(this.state);
        if (c == 0) {
            return true;
        }
        if (c != 2) {
            // state 4 marks a computation in progress
            this.state = 4;
            // i marks the start of the piece being cut, while offset moves past each separator
            // found.
            int i = this.offset;
            while (true) {
                int i2 = this.offset;
                // offset -1 means the previous piece ran to the end of the input, so iteration
                // ends with a null piece and state 3.
                if (i2 == -1) {
                    this.state = 3;
                    str = null;
                    break;
                }
                switch (this.separatorMode) {
                    case 0:
                        // Scans forward from offset for the first char the separator matcher
                        // accepts; i3 becomes -1 when none is found.
                        SingleCharMatcher charMatcher = (SingleCharMatcher) ((charsplit.Executor2) this.strategy).separator;
                        int length = this.toSplit.length();
                        // Allows offset equal to length, which yields an empty tail piece, but
                        // throws IndexOutOfBoundsException for an offset past the end.
                        com.google.common.base.Preconditions.checkPositionIndex(i2, length);
                        int i3 = i2;
                        while (true) {
                            if (i3 >= length) {
                                i3 = -1;
                                break;
                            } else if (charMatcher.matches(this.toSplit.charAt(i3))) {
                                break;
                            } else {
                                i3++;
                            }
                        }
                        i2 = i3;
                        break;
                    default:
                        // Tries each start from offset up to length minus the separator length and
                        // moves to the next start at the first mismatching char; "a::b" with "::"
                        // matches at 1.
                        VideoCodecInfo videoCodecInfo = (VideoCodecInfo) this.strategy;
                        int length2 = videoCodecInfo.codecName.length();
                        int length3 = this.toSplit.length() - length2;
                        int i4 = i2;
                        search:
                        while (true) {
                            if (i4 > length3) {
                                i4 = -1;
                                break;
                            }
                            int i5 = 0;
                            while (i5 < length2) {
                                if (this.toSplit.charAt(i5 + i4) != videoCodecInfo.codecName.charAt(i5)) {
                                    i4++;
                                    continue search;
                                }
                                i5++;
                            }
                            break;
                        }
                        i2 = i4;
                        break;
                }
                CharSequence charSequence = this.toSplit;
                // No separator is left, so this piece runs to the end and offset -1 ends iteration
                // on the next call.
                if (i2 == -1) {
                    this.offset = -1;
                    i2 = charSequence.length();
                } else {
                    switch (this.separatorMode) {
                        case 0:
                            // A mode 0 separator is one char wide, so the next search begins right
                            // after it; other modes skip codecName's length.
                            this.offset = i2 + 1;
                            break;
                        default:
                            this.offset = ((VideoCodecInfo) this.strategy).codecName.length() + i2;
                            break;
                    }
                }
                int i6 = this.offset;
                // The new offset equals the start only when a zero-length separator (an empty
                // codecName) matched at the start; mode 0 always moves at least one past it.
                if (i6 == i) {
                    // empty piece at the start position: move past it and search again
                    this.offset = i6 + 1;
                    // Stepping past the last char ends iteration rather than leaving offset beyond
                    // the input.
                    if (i6 + 1 > charSequence.length()) {
                        this.offset = -1;
                    }
                } else {
                    // Trims from the front while the trimmer accepts chars, never passing the
                    // piece end i2.
                    while (true) {
                        if (i >= i2) {
                            break;
                        } else if (!this.trimmer.matches(charSequence.charAt(i))) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    // Then trims from the back without crossing i, so a piece made only of trimmed
                    // chars becomes empty.
                    while (i2 > i && this.trimmer.matches(charSequence.charAt(i2 - 1))) {
                        i2--;
                    }
                    // For the last allowed piece, offset -1 stops further splitting and the end
                    // moves to the input's end, trimmed again, so the remainder keeps its
                    // separators; "a,b,c" split on ',' with limit 2 gives "a" then "b,c".
                    if (this.remainingLimit == 1) {
                        int length4 = charSequence.length();
                        this.offset = -1;
                        while (length4 > i && this.trimmer.matches(charSequence.charAt(length4 - 1))) {
                            length4--;
                        }
                        i2 = length4;
                    } else {
                        this.remainingLimit--;
                    }
                    // Splitting "a,b," on ',' with a trimmer that matches nothing gives "a", "b",
                    // then "" from the empty tail, and then stops.
                    str = charSequence.subSequence(i, i2).toString();
                    break;
                }
            }
            this.nextValue = str;
            // state is 3 only when the loop ended on offset -1; otherwise a piece is cached and
            // state 1 records that.
            if (this.state != 3) {
                this.state = 1;
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // 2 is also the starting state, so after next the iterator is back where a fresh
            // hasNext begins its search.
            this.state = 2;
            String str = this.nextValue;
            this.nextValue = null;
            return str;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
