// Stand-in for an unidentified library holder under the invented name platform.PlatformDefaults
// (CommonHelpers.defaultState): its shared default state.
package platform

import state.SharedState

object PlatformDefaults {
    @JvmField
    val STATE: SharedState = SharedState()
}
