// Stand-in for Compose's PointerInputChange under the name R8 gave it here (F0.v_2).
package F0

typealias v_2 = androidx.compose.ui.input.pointer.PointerInputChange
