// Stand-in for Tink's com.google.crypto.tink.internal.PrefixMap under the invented name
// keys.PrefixLookup (CommonHelpers.buildMacSet): the MAC entries grouped by output prefix, each group
// in keyset order.
package keys

import binary.ByteArrayData
import macset.MacEntry

class PrefixLookup(@JvmField val entries: Map<ByteArrayData, List<MacEntry>>)
