// Stand-in for Compose's ComposableLambda under the invented name app.composables.ContentLambda
// (PagerContentLambda.kt: the page content it holds and passes on) (med): the real type.
package app.composables

typealias ContentLambda = androidx.compose.runtime.internal.ComposableLambda
