// Stand-in for Jetpack Compose foundation's scrolling (androidx.compose.foundation.ScrollKt:
// ScrollState, rememberScrollState, Modifier.verticalScroll/horizontalScroll). Nothing scrolls; the
// state keeps the value callers set or read.
@file:JvmName("ScrollKt")

package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ScrollState(initial: Int) {
    private val _value = mutableIntStateOf(initial)
    val value: Int get() = _value.intValue
    var maxValue: Int = Int.MAX_VALUE
        internal set
    val isScrollInProgress: Boolean get() = false
    val canScrollForward: Boolean get() = value < maxValue
    val canScrollBackward: Boolean get() = value > 0

    suspend fun scrollTo(value: Int): Float {
        val old = this.value
        // Only the lower bound is enforced, unlike Compose, which also clamps to maxValue; so from
        // 0, scrollTo(-5) returns 0f.
        _value.intValue = value.coerceAtLeast(0)
        return (this.value - old).toFloat()
    }

    suspend fun animateScrollTo(value: Int) {
        scrollTo(value)
    }
}

@Composable
fun rememberScrollState(initial: Int = 0): ScrollState = remember { ScrollState(initial) }

private class ScrollElement(val state: ScrollState, val vertical: Boolean) : Modifier.Element {
    override fun equals(other: Any?) = other is ScrollElement && other.state === state && other.vertical == vertical
    override fun hashCode() = state.hashCode()
    override fun toString() = if (vertical) "verticalScroll" else "horizontalScroll"
}

fun Modifier.verticalScroll(state: ScrollState, enabled: Boolean = true, reverseScrolling: Boolean = false): Modifier =
    this.then(ScrollElement(state, true))

fun Modifier.horizontalScroll(state: ScrollState, enabled: Boolean = true, reverseScrolling: Boolean = false): Modifier =
    this.then(ScrollElement(state, false))
