// Stand-in for an unidentified library default object under the invented name state.SharedState
// (CommonHelpers.defaultState returns platform.PlatformDefaults.STATE).
package state

open class SharedState
