// Stand-in for Tink's com.google.crypto.tink.mac.MacKey under the invented name keytypes.PrefixedKey
// (CommonHelpers.buildMacSet): a MAC key that knows the prefix its tags start with.
package keytypes

import binary.ByteArrayData
import runtime.KeysetEntries

interface PrefixedKey : KeysetEntries.Key {
    fun outputPrefix(): ByteArrayData
}
