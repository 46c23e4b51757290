// Stand-in for Compose foundation's internal TextDragObserver (the selection gesture observer the
// text selection detectors in app/screen report to), under the name used there.
package app.screen

import androidx.compose.ui.geometry.Offset

interface ScreenViewModel {
    fun onDown()
    fun onUp()
    fun onDragStart(startPoint: Offset)
    fun onDrag(delta: Offset)
    fun onDragEnd()
    fun onDragCancel()
}
