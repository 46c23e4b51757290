// Stands in for androidx.navigationevent's NavigationEvent under the name R8 gave it here (m3.b_2):
// one step of a back gesture (touch position, progress 0..1, edge).
package m3

data class b_2(val touchX: Float, val touchY: Float, val progress: Float, val swipeEdge: Int)
