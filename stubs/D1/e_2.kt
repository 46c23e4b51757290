// Stands in for androidx.navigationevent's NavigationEventDispatcherOwner under the name R8 gave it
// here (D1.e_2): what owns a dispatcher (shared.ApiClient, variant 5).
package D1

interface e_2
