/*
 * Pairs AES-CMAC PRF parameters with secret key bytes, with a factory that rejects keys whose
 * length differs from the parameters.
 */
package crypto.aescmac;

import binary.ByteArrayData;

import java.security.GeneralSecurityException;

import keys.KeyBase;

import com.google.crypto.tink.Parameters;

import secrets.SecretKeyData;

public final class AesCmacPrfKey extends KeyBase {
    public final AesCmacPrfParameters parameters;
    public final SecretKeyData key;

    public AesCmacPrfKey(AesCmacPrfParameters parameters, SecretKeyData key) {
        super(13);
        this.parameters = parameters;
        this.key = key;
    }

    public static AesCmacPrfKey create(AesCmacPrfParameters parameters, SecretKeyData key) throws GeneralSecurityException {
        // The length is read from the key's bytes as ByteArrayData; a 16-byte key with 32-byte
        // parameters throws. Calling the constructor directly skips this check.
        if (parameters.keySize != ((ByteArrayData) key.bytes).data.length) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        return new AesCmacPrfKey(parameters, key);
    }

    @Override
    public final Integer getIdRequirement() {
        // Null means no ID requirement, matching the parameters' hasIdRequirement returning false.
        return null;
    }

    @Override
    public final Parameters getParameters() {
        return this.parameters;
    }
}
