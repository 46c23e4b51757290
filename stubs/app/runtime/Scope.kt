// Stand-in for Compose's MutableFloatState under the invented name app.runtime.Scope
// (PointerDragHandler.java: the chart marker's progress, handed on to NearestPointSelector): the
// real-named float state implementation implements it.
package app.runtime

interface Scope : androidx.compose.runtime.MutableFloatState
