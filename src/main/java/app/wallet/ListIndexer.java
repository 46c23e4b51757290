/*
 * One-argument function that takes a numeric index, reads that element of the held list and
 * discards it, always returning null. Each mode branch performs the same read, so mode does not
 * change the outcome. The only effect a call can have is to throw, either from the cast when the
 * argument is not a Number or from List.get when the index lies outside the list.
 */
package app.wallet;

import java.util.List;

public final class ListIndexer implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final List list;

    public ListIndexer(List list, int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // intValue truncates wider numbers, so a Double of 2.7 becomes index 2.
                int intValue = ((Number) obj).intValue();
                this.list.get(intValue);
                break;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                this.list.get(intValue2);
                break;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                this.list.get(intValue3);
                break;
            case 3:
                int intValue4 = ((Number) obj).intValue();
                this.list.get(intValue4);
                break;
            case 4:
                int intValue5 = ((Number) obj).intValue();
                this.list.get(intValue5);
                break;
            case 5:
                int intValue6 = ((Number) obj).intValue();
                this.list.get(intValue6);
                break;
            case 6:
                int intValue7 = ((Number) obj).intValue();
                this.list.get(intValue7);
                break;
            case 7:
                int intValue8 = ((Number) obj).intValue();
                this.list.get(intValue8);
                break;
            case 8:
                int intValue9 = ((Number) obj).intValue();
                this.list.get(intValue9);
                break;
            default:
                int intValue10 = ((Number) obj).intValue();
                this.list.get(intValue10);
                break;
        }
        // null is returned whatever element was read.
        return null;
    }
}
