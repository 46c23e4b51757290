// Stand-in for kotlin-reflect's StorageManager under the name R8 gave it (Wa.l_2); e is NO_LOCKS.
package Wa

class l_2(val locked: Boolean) {
    /** Computes value once; with no locks, concurrent first reads may each compute it. */
    fun <T> lazyValue(compute: () -> T): Lazy<T> = if (locked) lazy(compute) else lazy(LazyThreadSafetyMode.PUBLICATION, compute)

    companion object {
        @JvmField
        val e = l_2(false)
    }
}
