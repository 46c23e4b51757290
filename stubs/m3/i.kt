// Stands in for androidx.navigationevent's NavigationEventState.InProgress under the name R8 gave it
// here (m3.i): the state published while a gesture is in progress, with its latest event.
package m3

data class i(val latestEvent: b_2)
