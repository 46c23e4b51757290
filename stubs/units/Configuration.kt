// Stand-in for compose-ui-unit's LayoutDirection under the invented name units.Configuration
// (FlowChildPlacer.kt, FlowMeasurePolicy.kt: `Configuration.Ltr`): the real enum.
package units

typealias Configuration = androidx.compose.ui.unit.LayoutDirection
