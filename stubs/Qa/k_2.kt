// Stand-in for kotlin-reflect's LazyScopeAdapter under the name R8 gave it (Qa.k_2): the scope is
// computed on first use through the storage manager.
package Qa

class k_2(storage: Wa.l_2, compute: () -> Any?) {
    private val lazyScope = storage.lazyValue(compute)

    val scope: Any? get() = lazyScope.value
}
