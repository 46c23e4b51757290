// Stand-in for compose-ui's FocusManager under the invented name focus.FocusControl (ToolsPanelLambda.kt,
// where it is only held and passed on): the real type.
package focus

typealias FocusControl = androidx.compose.ui.focus.FocusManager
