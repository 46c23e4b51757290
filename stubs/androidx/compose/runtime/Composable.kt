// Stand-in for Jetpack Compose's @Composable annotation (androidx.compose.runtime.Composable).
// Without the Compose compiler plugin it only marks functions and function types; a source-level
// @Composable function reaches the composer through `currentComposer` (Composables.kt).
package androidx.compose.runtime

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.TYPE,
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.PROPERTY_GETTER,
)
annotation class Composable
