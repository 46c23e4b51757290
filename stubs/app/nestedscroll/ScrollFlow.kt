// Stand-in for compose-ui's NestedScrollNode (androidx.compose.ui.input.nestedscroll) under the name
// the nested-scroll dispatcher copy uses (app.nestedscroll.ScrollFlow): an attached node of the
// nested-scroll chain, its parent node, and the fling calls the dispatcher hands on (velocities
// packed as androidx.compose.ui.unit.Velocity packs them). The Compose stand-in builds no modifier
// node chain, so nodes are whatever implements this.
package app.nestedscroll

import androidx.compose.ui.unit.Velocity

interface ScrollFlow {
    val isAttached: Boolean

    /** The nearest nested-scroll node above this one (kotlin.jvm.internal.k_2.G hands it out). */
    val parentNode: ScrollFlow?

    suspend fun onPreFling(available: Long): Velocity

    suspend fun onPostFling(consumed: Long, available: Long): Velocity
}
