// Stand-in for compose-foundation's TextLayoutState under the invented name textinput.TextInputState
// (CommonHelpers.kt handwriting helpers): the current layout, if any, and the text node's coordinates,
// which map a packed position (Offset) into the text layout's space.
package textinput

import textlayout.LayoutResult

interface TextInputState {
    fun layoutHolder(): LayoutHolder?

    fun coordinates(): Coordinates?

    interface LayoutHolder {
        val result: LayoutResult
    }

    interface Coordinates {
        fun mapPosition(position: Long): Long
    }
}
