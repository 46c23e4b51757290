// Stand-in for compose-ui-unit's Dp.equals-impl0 / Dp.toString-impl (a Dp is a Float in compiled form)
// under the invented holder units.DpValues (FlowMeasurePolicy.kt).
package units

object DpValues {
    @JvmStatic
    fun areEqual(a: Float, b: Float): Boolean = a.compareTo(b) == 0

    @JvmStatic
    fun describe(value: Float): String = "$value.dp"
}
