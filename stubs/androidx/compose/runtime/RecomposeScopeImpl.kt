// Stand-in for Jetpack Compose's RecomposeScopeImpl.kt top-level helper updateChangedFlags, which
// restart lambdas call to turn the $changed bits of a call into those of its re-invocation.
@file:JvmName("RecomposeScopeImplKt")

package androidx.compose.runtime

private const val changedLowBitMask = 0b001_001_001_001_001_001_001_001_001_001_0
private const val changedHighBitMask = changedLowBitMask shl 1
private const val changedMask = (changedLowBitMask or changedHighBitMask).inv()

/** Same bit arithmetic as Compose: "same" bits stay, "different" bits become "uncertain". */
fun updateChangedFlags(flags: Int): Int {
    val lowBits = flags and changedLowBitMask
    val highBits = flags and changedHighBitMask
    return ((flags and changedMask) or
        (lowBits or (highBits shr 1)) or
        ((lowBits shl 1) and highBits))
}
