// Stands in for RxJava 2's io.reactivex.internal.functions.ObjectHelper in the argument order the
// copied reactive code calls it: requireNonNull(message, object) and verifyPositive(value, name).
package p9;

public final class b_2 {
    private b_2() {
    }

    public static Object b(String message, Object object) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static int c(int value, String paramName) {
        if (value <= 0) {
            throw new IllegalArgumentException(paramName + " > 0 required but it was " + value);
        }
        return value;
    }
}
