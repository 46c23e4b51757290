// Stands in for androidx.lifecycle.viewmodel.MutableCreationExtras under the name R8 gave it here
// (c2.c_2): starts as a copy of the given extras and takes more entries through a.
package c2

class c_2(initialExtras: b_2) : b_2() {
    init {
        a.putAll(initialExtras.a)
    }
}
