// Stands in for emoji2's flatbuffer tables (MetadataList, MetadataItem) under the name R8 gave the
// list here (T1.b_2): a = the table's position in the buffer (bb_pos), b = the buffer (bb), a(o) =
// __offset(o), the field's offset from the table or 0 when the field is absent.
package T1

import java.nio.ByteBuffer

class b_2(@JvmField val a: Int, @JvmField val b: ByteBuffer) {
    fun a(vtableOffset: Int): Int {
        val vtable = a - b.getInt(a)
        return if (vtableOffset < b.getShort(vtable)) b.getShort(vtable + vtableOffset).toInt() else 0
    }
}
