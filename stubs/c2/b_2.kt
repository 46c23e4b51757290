// Stands in for androidx.lifecycle.viewmodel.CreationExtras under the name R8 gave it here (c2.b_2):
// a = the key-to-value map handed to a ViewModel factory.
package c2

abstract class b_2 {
    @JvmField
    val a: MutableMap<Any, Any?> = LinkedHashMap()
}
