// Stands in for Tink's com.google.crypto.tink.util.Bytes as the copied AES-CMAC key reads it: an
// immutable byte sequence whose array the copy reads directly (Tink keeps it private).
package binary;

public final class ByteArrayData {
    public final byte[] data;

    public ByteArrayData(byte[] data) {
        this.data = data.clone();
    }

    // Also read as Tink's Bytes by CommonHelpers.buildMacSet/createCmac (as ByteSeq): the array,
    // a copy of it, and equality by content (PrefixMap keys).
    public byte[] getArray() {
        return data;
    }

    public byte[] copyBytes() {
        return data.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArrayData && java.util.Arrays.equals(data, ((ByteArrayData) o).data);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(data);
    }
}
