// Stand-in for Tink's PrimitiveConstructor/registry lookup under the invented name keys.PrimitiveFactory
// (CommonHelpers.buildMacSet): makes the primitive (a Mac) for one keyset entry.
package keys

import runtime.KeysetEntries

fun interface PrimitiveFactory {
    fun create(entry: KeysetEntries.Entry): Any
}
