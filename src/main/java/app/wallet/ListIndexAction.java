/*
 * One-argument function that unboxes a Number to an int index, reads that element of the stored
 * list and returns null. All nine switch branches, kinds 0 to 7 and the default, do exactly the
 * same, so kind has no effect on the outcome.
 */
package app.wallet;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Reads the list element at the given index; the element is not used.
 */
public final class ListIndexAction implements Function1 {
    public final int kind;
    public final Object items;

    public ListIndexAction(List list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // The list is held as an Object and cast to List on each call. An argument that is not a
        // Number fails the cast, and an index outside 0 to size-1 makes get throw
        // IndexOutOfBoundsException; for example, index 5 on a five-element list throws.
        switch (kind) {
            case 0:
            {
                // intValue truncates a fractional Number, so a Double of 2.9 reads element 2.
                int intValue = ((Number) obj).intValue();
                ((List) items).get(intValue);
                return null;
            }
            case 1:
            {
                int intValue = ((Number) obj).intValue();
                ((List) items).get(intValue);
                return null;
            }
            case 2:
            {
                int intValue = ((Number) obj).intValue();
                ((List) items).get(intValue);
                return null;
            }
            case 3:
            {
                int intValue = ((Number) obj).intValue();
                ((List) items).get(intValue);
                return null;
            }
            case 4:
            {
                int intValue = ((Number) obj).intValue();
                ((List) items).get(intValue);
                return null;
            }
            case 5:
            {
                int intValue = ((Number) obj).intValue();
                ((List) items).get(intValue);
                return null;
            }
            case 6:
            {
                int intValue = ((Number) obj).intValue();
                ((List) items).get(intValue);
                return null;
            }
            case 7:
            {
                int intValue = ((Number) obj).intValue();
                ((List) items).get(intValue);
                return null;
            }
            default:
            {
                int intValue = ((Number) obj).intValue();
                ((List) items).get(intValue);
                return null;
            }
        }
    }
}
