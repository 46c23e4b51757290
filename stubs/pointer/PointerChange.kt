// Stand-in for compose-ui's PointerInputChange under the invented name pointer.PointerChange
// (ToolsPanelLambda.kt drag handlers): consume(), and position read as the packed Offset (a Long). The
// gesture stand-ins that call those handlers (w.B_2, w.E_2) hand each change on in this form.
package pointer

import androidx.compose.ui.input.pointer.PointerInputChange

class PointerChange(private val change: PointerInputChange) {
    val position: Long get() = change.position.packedValue

    fun consume() = change.consume()
}
