// Stand-in for Compose's ControlledComposition.recompose() (androidx.compose.runtime) under the name
// DispatchTask id 16 uses: recomposes what is invalid and says whether anything was recomposed.
package app.runtime

interface CompositionHandle {
    fun recompose(): Boolean
}
