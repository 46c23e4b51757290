// Stand-in for compose-foundation's pager snapping constant (PagerDefaults / SnapLayoutInfoProvider:
// MinFlingVelocityDp = 400.dp) under the invented holder snapping.FlingThresholds (SessionFactory.kt:
// `density.toPx(FlingThresholds.minVelocity)`). A Dp is a Float in compiled form. (med)
package snapping

object FlingThresholds {
    @JvmField
    val minVelocity: Float = 400f
}
