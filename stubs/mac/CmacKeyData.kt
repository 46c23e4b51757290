// Stand-in for Tink's com.google.crypto.tink.mac.AesCmacKey as CommonHelpers.createCmac reads it after
// R8: the key's secret (a SecretBytes, secrets.SecretKeyData) whose value holds the raw key bytes.
package mac

import secrets.SecretKeyData

class CmacKeyData(@JvmField val secret: SecretKeyData)
