// Stand-in for compose-ui's PointerInputScope under the invented name pointer.PointerScope
// (ToolsPanelLambda.kt, where it is only held and cast): the real type.
package pointer

typealias PointerScope = androidx.compose.ui.input.pointer.PointerInputScope
