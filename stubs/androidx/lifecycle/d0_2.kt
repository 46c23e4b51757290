// Stands in for androidx.lifecycle.ViewModelStore under the name R8 gave it here (d0_2): a = the
// key-to-model map.
package androidx.lifecycle

class d0_2 {
    @JvmField
    val a: MutableMap<String, Z_2> = LinkedHashMap()
}
