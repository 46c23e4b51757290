// Stands in for the R8 enum-unboxing helper of Guava's AbstractIterator.State: an unboxed enum value
// is its ordinal plus one (READY=1, NOT_READY=2, DONE=3, FAILED=4).
package enums;

public final class StateOrdinal {
    private StateOrdinal() {
    }

    public static int of(int unboxed) {
        return unboxed - 1;
    }
}
