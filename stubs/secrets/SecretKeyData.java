// Stands in for Tink's com.google.crypto.tink.util.SecretBytes as the copied AES-CMAC key reads it:
// secret key bytes held as a ByteArrayData (Tink keeps the field private).
package secrets;

import binary.ByteArrayData;

public final class SecretKeyData {
    public final Object bytes;

    public SecretKeyData(byte[] secret) {
        this.bytes = new ByteArrayData(secret);
    }

    // Read as SecretBytes' value by CommonHelpers.createCmac (mac.CmacKeyData.secret).
    public Object getValue() {
        return bytes;
    }
}
