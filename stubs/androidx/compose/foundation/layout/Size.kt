// Stand-in for Jetpack Compose foundation's size modifiers (androidx.compose.foundation.layout.SizeKt:
// fillMaxWidth/Height/Size, width, height, size, widthIn, heightIn, sizeIn, requiredSize,
// wrapContentSize, defaultMinSize, aspectRatio, FillElement). A dp is a Float here, so the compiled
// callers' `width(190f)` and the source-level `width(190.dp)` are one call; the compiled
// default-args forms take the $default mask after the values (bit 1 = first value defaulted ...).
// Sizes are only values on the modifier: nothing is measured.
@file:JvmName("SizeKt")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Size constraint an element puts on its node (dp, NaN = not set). */
class SizeElement(
    val minWidth: Dp = Float.NaN,
    val minHeight: Dp = Float.NaN,
    val maxWidth: Dp = Float.NaN,
    val maxHeight: Dp = Float.NaN,
    private val name: String,
) : Modifier.Element {
    override fun equals(other: Any?) = other is SizeElement && other.name == name && other.minWidth.equals(minWidth) &&
        other.minHeight.equals(minHeight) && other.maxWidth.equals(maxWidth) && other.maxHeight.equals(maxHeight)
    override fun hashCode() = listOf(name, minWidth, minHeight, maxWidth, maxHeight).hashCode()
    override fun toString() = name
}

enum class Direction { Vertical, Horizontal, Both }

class FillElement(val direction: Direction, val fraction: Float, private val inspectorName: String) : Modifier.Element {
    override fun equals(other: Any?) = other is FillElement && other.direction == direction && other.fraction == fraction
    override fun hashCode() = direction.hashCode() * 31 + fraction.hashCode()
    override fun toString() = inspectorName

    companion object {
        @JvmStatic fun width(fraction: Float): FillElement = FillElement(Direction.Horizontal, fraction, "fillMaxWidth")
        @JvmStatic fun height(fraction: Float): FillElement = FillElement(Direction.Vertical, fraction, "fillMaxHeight")
        @JvmStatic fun size(fraction: Float): FillElement = FillElement(Direction.Both, fraction, "fillMaxSize")
    }
}

fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = this.then(FillElement.width(fraction))
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = this.then(FillElement.height(fraction))
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = this.then(FillElement.size(fraction))

fun Modifier.width(width: Dp): Modifier = this.then(SizeElement(minWidth = width, maxWidth = width, name = "width"))
fun Modifier.height(height: Dp): Modifier = this.then(SizeElement(minHeight = height, maxHeight = height, name = "height"))
fun Modifier.size(size: Dp): Modifier =
    this.then(SizeElement(size, size, size, size, "size"))
fun Modifier.size(width: Dp, height: Dp): Modifier =
    this.then(SizeElement(width, height, width, height, "size"))
/**
 * Recorded like size except for its name; in Compose requiredSize also ignores the incoming
 * constraints, which this stub never measures against.
 */
fun Modifier.requiredSize(size: Dp): Modifier = this.then(SizeElement(size, size, size, size, "requiredSize"))
fun Modifier.requiredHeight(height: Dp): Modifier = this.then(SizeElement(minHeight = height, maxHeight = height, name = "requiredHeight"))
fun Modifier.requiredWidth(width: Dp): Modifier = this.then(SizeElement(minWidth = width, maxWidth = width, name = "requiredWidth"))

fun Modifier.widthIn(min: Dp = Float.NaN, max: Dp = Float.NaN): Modifier =
    this.then(SizeElement(minWidth = min, maxWidth = max, name = "widthIn"))
fun Modifier.heightIn(min: Dp = Float.NaN, max: Dp = Float.NaN): Modifier =
    this.then(SizeElement(minHeight = min, maxHeight = max, name = "heightIn"))
fun Modifier.sizeIn(minWidth: Dp = Float.NaN, minHeight: Dp = Float.NaN, maxWidth: Dp = Float.NaN, maxHeight: Dp = Float.NaN): Modifier =
    this.then(SizeElement(minWidth, minHeight, maxWidth, maxHeight, "sizeIn"))
fun Modifier.defaultMinSize(minWidth: Dp = Float.NaN, minHeight: Dp = Float.NaN): Modifier =
    this.then(SizeElement(minWidth = minWidth, minHeight = minHeight, name = "defaultMinSize"))

/** Compiled default-args form as written: (min, max, $default); bit 1 = min defaulted, bit 2 = max. */
fun Modifier.heightIn(min: Float, max: Float, default: Int): Modifier =
    heightIn(if ((default and 1) != 0) Float.NaN else min, if ((default and 2) != 0) Float.NaN else max)

/** Compiled default-args form as written: (min, max, $default). */
fun Modifier.widthIn(min: Float, max: Float, default: Int): Modifier =
    widthIn(if ((default and 1) != 0) Float.NaN else min, if ((default and 2) != 0) Float.NaN else max)

private class PlainLayoutElement(val name: String, val value: Any?) : Modifier.Element {
    override fun equals(other: Any?) = other is PlainLayoutElement && other.name == name && other.value == value
    override fun hashCode() = name.hashCode() * 31 + (value?.hashCode() ?: 0)
    override fun toString() = name
}

/**
 * align is stored but unbounded is dropped, here and in the width and height forms below; in
 * Compose unbounded lets the content measure past the incoming maximum.
 */
fun Modifier.wrapContentSize(align: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center, unbounded: Boolean = false): Modifier =
    this.then(PlainLayoutElement("wrapContentSize", align))
fun Modifier.wrapContentWidth(align: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.CenterHorizontally, unbounded: Boolean = false): Modifier =
    this.then(PlainLayoutElement("wrapContentWidth", align))
fun Modifier.wrapContentHeight(align: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically, unbounded: Boolean = false): Modifier =
    this.then(PlainLayoutElement("wrapContentHeight", align))
/**
 * Any ratio, zero or negative included, is stored and matchHeightConstraintsFirst is dropped;
 * Compose throws IllegalArgumentException unless the ratio is greater than zero.
 */
fun Modifier.aspectRatio(ratio: Float, matchHeightConstraintsFirst: Boolean = false): Modifier =
    this.then(PlainLayoutElement("aspectRatio", ratio))
fun Modifier.offset(x: Dp = 0f, y: Dp = 0f): Modifier = this.then(PlainLayoutElement("offset", x to y))
fun Modifier.offset(offset: androidx.compose.ui.unit.Density.() -> androidx.compose.ui.unit.IntOffset): Modifier =
    this.then(PlainLayoutElement("offset", offset))
