// Stands in for Tink's com.google.crypto.tink.util.Bytes as the copied AES-CMAC key reads it: an
// immutable byte sequence whose array the copy reads directly (Tink keeps it private).
package binary;

public final class ByteArrayData {
    public final byte[] data;

    public ByteArrayData(byte[] data) {
        this.data = data.clone();
    }
}
