// Stand-in for Jetpack Compose's TextUnit (androidx.compose.ui.unit.TextUnit, TextUnitType,
// TextUnitKt). In the compiled form the decompiled UI calls, a TextUnit is its packed Long (unit
// type in the high 32 bits, Float value in the low 32 bits), and `12.sp` is TextUnitKt.getSp(12):
// Long; so here TextUnit is that Long (a type alias), packed as the real one, and the source-level
// `12.sp`/`1.2.em` give the same Long. 0 (no unit) means unspecified, as the compiled callers'
// default 0L.
@file:JvmName("TextUnitKt")

package androidx.compose.ui.unit

typealias TextUnit = Long

@JvmInline
value class TextUnitType(val type: Long) {
    companion object {
        val Unspecified = TextUnitType(0L)
        val Sp = TextUnitType(1L shl 32)
        val Em = TextUnitType(2L shl 32)
    }
}

private const val UNIT_MASK = 0xFFL shl 32

/** The unspecified TextUnit (no unit type). */
const val TextUnitUnspecified: Long = 0L

/** Packs a unit type (1 shl 32 = sp, 2 shl 32 = em) and a value, as TextUnitKt.pack does. */
fun pack(unitType: Long, v: Float): Long = unitType or (java.lang.Float.floatToRawIntBits(v).toLong() and 0xFFFFFFFFL)

fun TextUnit(value: Float, type: TextUnitType): TextUnit = pack(type.type, value)

val Int.sp: TextUnit @JvmName("getSp") get() = pack(TextUnitType.Sp.type, this.toFloat())
val Float.sp: TextUnit @JvmName("getSp") get() = pack(TextUnitType.Sp.type, this)
val Double.sp: TextUnit @JvmName("getSp") get() = pack(TextUnitType.Sp.type, this.toFloat())
val Int.em: TextUnit @JvmName("getEm") get() = pack(TextUnitType.Em.type, this.toFloat())
val Float.em: TextUnit @JvmName("getEm") get() = pack(TextUnitType.Em.type, this)
val Double.em: TextUnit @JvmName("getEm") get() = pack(TextUnitType.Em.type, this.toFloat())

/** The value of a packed TextUnit (its low 32 bits as a Float). */
fun textUnitValue(unit: TextUnit): Float = java.lang.Float.intBitsToFloat((unit and 0xFFFFFFFFL).toInt())

fun textUnitIsSp(unit: TextUnit): Boolean = (unit and UNIT_MASK) == TextUnitType.Sp.type
fun textUnitIsEm(unit: TextUnit): Boolean = (unit and UNIT_MASK) == TextUnitType.Em.type

/** "12.0.sp", "1.2.em" or "Unspecified", for dumps. */
fun textUnitToString(unit: TextUnit): String = when {
    textUnitIsSp(unit) -> "${textUnitValue(unit)}.sp"
    textUnitIsEm(unit) -> "${textUnitValue(unit)}.em"
    else -> "Unspecified"
}
