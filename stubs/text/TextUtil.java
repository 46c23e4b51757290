// Stands in for an R8-outlined string concatenation helper: joins its three parts in order.
package text;

public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
