/*
 * Character matcher that accepts one fixed char and prints it as a four-hex-digit Unicode escape.
 */
package security;

public final class SingleCharMatcher extends CharMatcher {
    public final char matchChar;

    public SingleCharMatcher(char c) {
        this.matchChar = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.matchChar;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CharMatcher.is('");
        char c = this.matchChar;
        StringBuilder sb2 = new StringBuilder(6);
        sb2.append("\\u");
        // '\f' is 12 and '\b' is 8, so these four lines take the nibbles from high to low; 'a'
        // (0x61) prints the digits 0061.
        sb2.append("0123456789ABCDEF".charAt((c >>> '\f') & 15));
        sb2.append("0123456789ABCDEF".charAt((c >>> '\b') & 15));
        sb2.append("0123456789ABCDEF".charAt((c >>> 4) & 15));
        sb2.append("0123456789ABCDEF".charAt(c & 15));
        sb.append(sb2.toString());
        sb.append("')");
        return sb.toString();
    }
}
