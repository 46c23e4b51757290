// Stand-in for Tink's com.google.crypto.tink.PrimitiveSet as R8 left it under runtime.KeysetEntries
// (CommonHelpers.buildMacSet): the keyset's entries in keyset order, the primary entry and the
// annotations/extras map (keyed by class). Each entry has its key id, status and key.
package runtime

import com.google.crypto.tink.KeyStatus

class KeysetEntries(
    @JvmField val entries: List<Entry>,
    private val primary: Entry,
    @JvmField val extras: Map<Class<*>, Any> = emptyMap(),
) {
    fun entryAt(index: Int): Entry = entries[index]

    fun primaryEntry(): Entry = primary

    class Entry(@JvmField val id: Int, @JvmField val status: KeyStatus, private val key: Key) {
        fun key(): Key = key
    }

    /** Tink's Key as the entries hold it: only its parameters are read (for error messages). */
    interface Key {
        fun parameters(): Any?
    }
}
