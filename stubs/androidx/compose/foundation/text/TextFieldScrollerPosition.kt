// Stand-in for Jetpack Compose foundation's TextFieldScrollerPosition (androidx.compose.foundation.text):
// the scroll position of a single-line or multi-line text field, created by its saver from the saved
// offset and orientation.
package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

class TextFieldScrollerPosition(initialOrientation: Orientation, initial: Float = 0f) {
    val orientationState = mutableStateOf(initialOrientation)
    val offsetState = mutableFloatStateOf(initial)

    val orientation: Orientation get() = orientationState.value
    val offset: Float get() = offsetState.floatValue

    /** The largest offset the content allows (set by the field's layout; 0 until then). */
    val maximumState = mutableFloatStateOf(0f)

    /** offset's and maximum's states under the names R8 gave them (a, b). */
    @JvmField
    val a: a0.f0_2 = offsetState as a0.f0_2

    @JvmField
    val b: a0.f0_2 = maximumState as a0.f0_2
}
