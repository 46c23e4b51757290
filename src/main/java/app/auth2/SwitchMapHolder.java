/*
 * Fills an int table once, at class load, with one slot per AccessTokenType constant.
 */
package app.auth2;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$auth$AccessTokenType;

    static {
        int[] mapping = new int[AccessTokenType.values().length];
        // If reading CUSTOM_AUTH throws NoSuchFieldError, slot 0 stays 0 and the table is still
        // published.
        try {
            AccessTokenType tokenType = AccessTokenType.CUSTOM_AUTH;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$auth$AccessTokenType = mapping;
    }
}
