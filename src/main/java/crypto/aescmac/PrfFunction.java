package crypto.aescmac;

import java.security.GeneralSecurityException;

/**
 * A pseudorandom function producing outputLength bytes from input.
 */
public interface PrfFunction {
    byte[] computePrf(int outputLength, byte[] input) throws GeneralSecurityException;
}
