// Stand-in for Jetpack Compose's layout modifier API (androidx.compose.ui.layout: Measurable,
// Placeable, MeasureScope, MeasureResult, Modifier.layout, onGloballyPositioned/onSizeChanged,
// ContentScale). Nothing is measured: the layout block is kept but not run.
@file:JvmName("LayoutModifierKt")

package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

abstract class Placeable {
    var width: Int = 0
        protected set
    var height: Int = 0
        protected set

    abstract class PlacementScope {
        /**
         * These bodies are empty here, unlike Compose, where place and placeRelative position the
         * placeable within its parent.
         */
        fun Placeable.place(x: Int, y: Int, zIndex: Float = 0f) {}
        fun Placeable.placeRelative(x: Int, y: Int, zIndex: Float = 0f) {}
    }
}

interface Measurable {
    fun measure(constraints: Constraints): Placeable
}

interface MeasureResult {
    val width: Int
    val height: Int
    fun placeChildren()
}

interface MeasureScope : Density {
    fun layout(width: Int, height: Int, placementBlock: Placeable.PlacementScope.() -> Unit): MeasureResult
}

interface LayoutCoordinates {
    val size: IntSize
}

private class LayoutElement(val measure: MeasureScope.(Measurable, Constraints) -> MeasureResult) : Modifier.Element {
    override fun toString() = "layout"
}

fun Modifier.layout(measure: MeasureScope.(measurable: Measurable, constraints: Constraints) -> MeasureResult): Modifier =
    this.then(LayoutElement(measure))

private class CallbackElement(val name: String, val callback: Any) : Modifier.Element {
    override fun toString() = name
}

/**
 * This and onSizeChanged only store the callback, which is never called. Compose calls them after
 * layout or a size change.
 */
fun Modifier.onGloballyPositioned(onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier =
    this.then(CallbackElement("onGloballyPositioned", onGloballyPositioned))

fun Modifier.onSizeChanged(onSizeChanged: (IntSize) -> Unit): Modifier =
    this.then(CallbackElement("onSizeChanged", onSizeChanged))

interface ContentScale {
    companion object {
        val Crop: ContentScale = object : ContentScale { override fun toString() = "Crop" }
        val Fit: ContentScale = object : ContentScale { override fun toString() = "Fit" }
        val FillBounds: ContentScale = object : ContentScale { override fun toString() = "FillBounds" }
        val FillWidth: ContentScale = object : ContentScale { override fun toString() = "FillWidth" }
        val Inside: ContentScale = object : ContentScale { override fun toString() = "Inside" }
    }
}
