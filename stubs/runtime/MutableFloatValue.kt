// Stand-in for Compose's MutableFloatState under the invented name runtime.MutableFloatValue
// (ToolsPanelLambda.kt): SnapshotMutableFloatStateImpl implements it. The caller (Kotlin) calls the
// Java accessor names getFloatValue()/setFloatValue(v); they forward to the floatValue property. A
// trailing unused vararg keeps their JVM signatures apart from the property's own accessors.
package runtime

interface MutableFloatValue : androidx.compose.runtime.MutableFloatState {
    fun getFloatValue(vararg unused: Unit): Float = floatValue

    fun setFloatValue(value: Float, vararg unused: Unit) {
        floatValue = value
    }
}
