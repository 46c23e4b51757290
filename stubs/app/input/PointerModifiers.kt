// Stand-in for compose-ui's Modifier.pointerInput(key1, block) under the invented holder
// app.input.PointerModifiers (PagerContentLambda.kt): (modifier, key1, handler).
package app.input

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

object PointerModifiers {
    @JvmStatic
    fun withPointerHandler(modifier: Modifier, key1: Any?, handler: PointerInputEventHandler): Modifier =
        modifier.pointerInput(key1, handler)
}
