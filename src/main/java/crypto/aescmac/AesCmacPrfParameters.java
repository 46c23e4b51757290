/*
 * Tink Parameters for an AES-CMAC PRF that record only the key size in bytes, validated through
 * create.
 */
package crypto.aescmac;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

import com.google.crypto.tink.Parameters;

import text.StringBuilders;

public final class AesCmacPrfParameters extends Parameters {
    public final int keySize;

    public AesCmacPrfParameters(int keySize) {
        this.keySize = keySize;
    }

    public static AesCmacPrfParameters create(int keySizeBytes) throws InvalidAlgorithmParameterException {
        // The size is checked in bytes but the error reports bits, so 24 gives "Invalid key size
        // 192; ...". The public constructor does no such check.
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw new InvalidAlgorithmParameterException(
                String.format("Invalid key size %d; only 128-bit and 256-bit are supported", keySizeBytes * 8));
        }
        return new AesCmacPrfParameters(keySizeBytes);
    }

    @Override
    public final boolean hasIdRequirement() {
        // Keys built with these parameters carry no ID requirement.
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AesCmacPrfParameters)) {
            return false;
        }
        // Equality depends on keySize alone. hashCode mixes in only the class and keySize, so
        // equal objects hash alike.
        return ((AesCmacPrfParameters)obj).keySize == this.keySize;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{AesCmacPrfParameters.class, this.keySize});
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("AesCmac PRF Parameters ("), this.keySize, "-byte key)");
    }
}
