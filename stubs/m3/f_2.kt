// Stands in for androidx.navigationevent's NavigationEventInput under the name R8 gave it here
// (m3.f_2): a source of back events, told when it is added to a dispatcher.
package m3

open class f_2 {
    var dispatcher: Any? = null
        private set

    var priority: Int = -1
        private set

    open fun onAdded(dispatcher: Any, priority: Int) {
        this.dispatcher = dispatcher
        this.priority = priority
    }
}
