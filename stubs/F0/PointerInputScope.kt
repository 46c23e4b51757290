// Stand-in for compose-ui's PointerInputScope under the invented name F0.PointerInputScope
// (NearestCandleSelector, PointerInputHandler): the pointer-input node (F0.Q_2) implements it.
package F0

interface PointerInputScope : androidx.compose.ui.input.pointer.PointerInputScope
