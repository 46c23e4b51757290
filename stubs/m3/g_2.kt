// Stands in for androidx.navigationevent's NavigationEventProcessor under the name R8 gave it here
// (m3.g_2): a = the published state, f = the handlers (newest first), g = the handler of the gesture
// in progress, h = its priority (0 when none), i = the input that started it; a(dispatcher, input,
// priority) adds an input, b() refreshes whether any handler is enabled, c(priority) = the handler
// that takes a gesture of that priority (-1: any).
package m3

import java.util.ArrayDeque
import kotlinx.coroutines.flow.MutableStateFlow

class g_2 {
    @JvmField
    val a = MutableStateFlow<Any?>(null)

    @JvmField
    val f = ArrayDeque<d_2>()

    @JvmField
    var g: d_2? = null

    @JvmField
    var h: Int = 0

    @JvmField
    var i: f_2? = null

    private val inputs = LinkedHashSet<f_2>()

    var hasEnabledHandler: Boolean = false
        private set

    fun a(dispatcher: Any, input: f_2, priority: Int) {
        if (inputs.add(input)) {
            input.onAdded(dispatcher, priority)
        }
    }

    fun b() {
        hasEnabledHandler = f.any { it.isEnabled }
    }

    fun c(priority: Int): d_2? = f.firstOrNull { it.isEnabled }
}
