// Stand-in for an R8 outline class that the release build placed in kotlinx.coroutines.internal
// (a_2): b is one step of a data class's hashCode (PriceTick.java).
package kotlinx.coroutines.internal

object a_2 {
    /** (hash + value's hash) * multiplier, the step the compiled hashCode repeats per field. */
    @JvmStatic
    fun b(hash: Int, multiplier: Int, value: Long): Int = (hash + java.lang.Long.hashCode(value)) * multiplier
}
