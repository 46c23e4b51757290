// Stand-in for Jetpack Compose's Color (androidx.compose.ui.graphics.Color, ColorKt). In the compiled
// form the decompiled UI calls, a Color is its packed 64-bit value (a Long: sRGB ARGB in the high 32
// bits, so Color.Unspecified is 16L), and the theme's colours are read as Longs; so here Color is
// that Long (a type alias), packed as the real one. The companion constants are extension
// properties of Long.Companion (`Color.White`), and the members (alpha, copy, toArgb ...) extensions
// of Long. Java reads the constants as ColorKt.getWhite(LongCompanionObject.INSTANCE).
@file:JvmName("ColorKt")

package androidx.compose.ui.graphics

typealias Color = Long

private fun argbToColor(argb: Int): Color = argb.toLong() shl 32

private fun argbOf(color: Color): Int = (color ushr 32).toInt()

/** A colour from an ARGB Int (0xAARRGGBB). */
fun Color(color: Int): Color = argbToColor(color)

/** A colour from an ARGB value written as a Long literal (0xFFRRGGBB). */
fun Color(color: Long): Color = (color and 0xFFFFFFFFL) shl 32

fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xFF): Color =
    argbToColor(((alpha and 0xFF) shl 24) or ((red and 0xFF) shl 16) or ((green and 0xFF) shl 8) or (blue and 0xFF))

fun Color(red: Float, green: Float, blue: Float, alpha: Float = 1f): Color = Color(
    (red.coerceIn(0f, 1f) * 255f + 0.5f).toInt(),
    (green.coerceIn(0f, 1f) * 255f + 0.5f).toInt(),
    (blue.coerceIn(0f, 1f) * 255f + 0.5f).toInt(),
    (alpha.coerceIn(0f, 1f) * 255f + 0.5f).toInt(),
)

val Long.Companion.Black: Color @JvmName("getBlack") get() = Color(0xFF000000)
val Long.Companion.DarkGray: Color @JvmName("getDarkGray") get() = Color(0xFF444444)
val Long.Companion.Gray: Color @JvmName("getGray") get() = Color(0xFF888888)
val Long.Companion.LightGray: Color @JvmName("getLightGray") get() = Color(0xFFCCCCCC)
val Long.Companion.White: Color @JvmName("getWhite") get() = Color(0xFFFFFFFF)
val Long.Companion.Red: Color @JvmName("getRed") get() = Color(0xFFFF0000)
val Long.Companion.Green: Color @JvmName("getGreen") get() = Color(0xFF00FF00)
val Long.Companion.Blue: Color @JvmName("getBlue") get() = Color(0xFF0000FF)
val Long.Companion.Yellow: Color @JvmName("getYellow") get() = Color(0xFFFFFF00)
val Long.Companion.Cyan: Color @JvmName("getCyan") get() = Color(0xFF00FFFF)
val Long.Companion.Magenta: Color @JvmName("getMagenta") get() = Color(0xFFFF00FF)
val Long.Companion.Transparent: Color @JvmName("getTransparent") get() = 0L
val Long.Companion.Unspecified: Color @JvmName("getUnspecified") get() = 16L

/** Color.value: the packed value (the Long itself). */
inline val Long.value: Long get() = this

val Long.alpha: Float get() = ((argbOf(this) ushr 24) and 0xFF) / 255f
val Long.red: Float get() = ((argbOf(this) ushr 16) and 0xFF) / 255f
val Long.green: Float get() = ((argbOf(this) ushr 8) and 0xFF) / 255f
val Long.blue: Float get() = (argbOf(this) and 0xFF) / 255f

/** Color.copy: the colour with some channels replaced. */
fun Long.copy(alpha: Float = this.alpha, red: Float = this.red, green: Float = this.green, blue: Float = this.blue): Color =
    Color(red, green, blue, alpha)

fun Long.toArgb(): Int = argbOf(this)

val Long.isSpecified: Boolean get() = this != 16L
val Long.isUnspecified: Boolean get() = this == 16L

inline fun Long.takeOrElse(block: () -> Color): Color = if (this != 16L) this else block()

/**
 * Mixes the sRGB channels linearly, with each result clamped to 0..1; Compose interpolates in
 * Oklab, so midpoints differ.
 */
fun lerp(start: Color, stop: Color, fraction: Float): Color = Color(
    start.red + (stop.red - start.red) * fraction,
    start.green + (stop.green - start.green) * fraction,
    start.blue + (stop.blue - start.blue) * fraction,
    start.alpha + (stop.alpha - start.alpha) * fraction,
)

fun Long.compositeOver(background: Color): Color {
    val fa = alpha
    val a = fa + background.alpha * (1f - fa)
    if (a == 0f) return 0L
    fun mix(f: Float, b: Float) = (f * fa + b * background.alpha * (1f - fa)) / a
    return Color(mix(red, background.red), mix(green, background.green), mix(blue, background.blue), a)
}

/** "Color(#AARRGGBB)" or "Color.Unspecified", for dumps. */
fun colorToString(color: Color): String =
    if (color == 16L) "Color.Unspecified" else "Color(#%08X)".format(argbOf(color))
