// Stands in for androidx.navigationevent's NavigationEventHandler under the name R8 gave it here
// (m3.d_2): c = the dispatcher it is registered with (null until then), d(event) = onProgress.
package m3

open class d_2(var isEnabled: Boolean = true) {
    @JvmField
    var c: Any? = null

    open fun d(event: b_2) {
    }
}
