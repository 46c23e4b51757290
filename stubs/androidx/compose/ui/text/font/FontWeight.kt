// Stand-in for Jetpack Compose's fonts (androidx.compose.ui.text.font: FontWeight, FontStyle,
// FontFamily, Font, FontFamily.Resolver). Values only; no font is loaded.
@file:JvmName("FontKt")

package androidx.compose.ui.text.font

/**
 * No range check; Compose rejects weights outside 1..1000.
 */
class FontWeight(val weight: Int) : Comparable<FontWeight> {
    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)
    override fun equals(other: Any?) = other is FontWeight && other.weight == weight
    override fun hashCode() = weight
    override fun toString() = "FontWeight(weight=$weight)"

    companion object {
        @JvmStatic val Thin = FontWeight(100)
        @JvmStatic val ExtraLight = FontWeight(200)
        @JvmStatic val Light = FontWeight(300)
        @JvmStatic val Normal = FontWeight(400)
        @JvmStatic val Medium = FontWeight(500)
        @JvmStatic val SemiBold = FontWeight(600)
        @JvmStatic val Bold = FontWeight(700)
        @JvmStatic val ExtraBold = FontWeight(800)
        @JvmStatic val Black = FontWeight(900)
        @JvmStatic val W400 = Normal
        @JvmStatic val W500 = Medium
        @JvmStatic val W600 = SemiBold
        @JvmStatic val W700 = Bold

        // The same weights under the field names R8 gave them in the app's build, as HomeScreens.kt
        // reads them (FontWeight.Z/d0/e0/f0). Its font family pairs each with a font file
        // (res/font ids): Z font_regular, d0 font_medium, e0 font_semibold, f0 font_bold.
        @JvmStatic val Z = Normal
        @JvmStatic val d0 = Medium
        @JvmStatic val e0 = SemiBold
        @JvmStatic val f0 = Bold
    }
}

@JvmInline
value class FontStyle(val value: Int) {
    companion object {
        val Normal = FontStyle(0)
        val Italic = FontStyle(1)
    }
}

interface Font {
    val weight: FontWeight
    val style: FontStyle
}

class ResourceFont(
    val resId: Int,
    override val weight: FontWeight,
    override val style: FontStyle,
    val variationSettings: FontVariation.Settings = FontVariation.Settings(),
) : Font

fun Font(resId: Int, weight: FontWeight = FontWeight.Normal, style: FontStyle = FontStyle.Normal): Font =
    ResourceFont(resId, weight, style)

abstract class FontFamily {
    interface Resolver

    companion object {
        val Default: SystemFontFamily = SystemFontFamily("Default")
        val SansSerif: SystemFontFamily = SystemFontFamily("SansSerif")
        val Serif: SystemFontFamily = SystemFontFamily("Serif")
        val Monospace: SystemFontFamily = SystemFontFamily("Monospace")
    }
}

class SystemFontFamily internal constructor(private val name: String) : FontFamily() {
    override fun toString() = name
}

/**
 * An empty list is accepted; Compose requires at least one font.
 */
class FontListFontFamily(val fonts: List<Font>) : FontFamily()

fun FontFamily(fonts: List<Font>): FontFamily = FontListFontFamily(fonts)

fun FontFamily(vararg fonts: Font): FontFamily = FontListFontFamily(fonts.toList())
