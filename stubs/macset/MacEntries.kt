// Stand-ins for the pieces of Tink's MacWrapper that R8 left under macset.MacEntry and macset.MacSet
// (CommonHelpers.buildMacSet): one keyset entry's Mac with its key id, and the wrapped Mac set.
package macset

import com.google.crypto.tink.Mac
import keys.PrefixLookup

class MacEntry(@JvmField val mac: Mac, @JvmField val keyId: Int)

class MacSet(@JvmField val primary: MacEntry, @JvmField val entries: PrefixLookup)
