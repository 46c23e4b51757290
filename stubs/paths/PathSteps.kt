// Stand-in for Compose's vector PathBuilder under the invented name paths.PathSteps (CommonHelpers.kt,
// `PathSteps(1)`): the same thing as paths.PathBuilder.
package paths

typealias PathSteps = PathBuilder
