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
}
