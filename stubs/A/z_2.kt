// Stand-in for Compose foundation-layout's ColumnMeasurePolicy type under the name R8 gave it here
// (A.z_2); the stand-in's ColumnMeasurePolicy implements it.
package A

interface z_2 : androidx.compose.ui.layout.MeasurePolicy
