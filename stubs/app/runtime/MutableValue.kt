// Stand-in for Compose's MutableState under the invented name app.runtime.MutableValue (PagerContentLambda.kt,
// StrategiesLoader.kt): the Kotlin callers write it without type arguments, read `value` and call the
// Java setter name setValue(v). SnapshotMutableStateImpl implements it (its `value` is this `value`);
// setValue takes a trailing unused vararg so its JVM signature stays apart from the property's setter.
package app.runtime

interface MutableValue {
    val value: Any?

    @Suppress("UNCHECKED_CAST")
    fun setValue(value: Any?, vararg unused: Unit) {
        (this as androidx.compose.runtime.MutableState<Any?>).value = value
    }
}
