// Stand-in for Jetpack Compose's MeasurePolicy (androidx.compose.ui.layout.MeasurePolicy): only the
// type a layout node is given; nothing is measured. The layout pass adds the members the layout
// code calls. A policy's class name ending in "MeasurePolicy" names the node kind in the tree dump
// (RowMeasurePolicy -> "Row").
package androidx.compose.ui.layout

interface MeasurePolicy
