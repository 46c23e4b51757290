/*
 * Wraps a receiver State as a no-argument property reference whose get() returns the State's
 * current value, whatever value holds.
 */
package app.dispatch

import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0Impl

class ReceiverPropertyReference(flags: Int, @JvmField val value: Int, pkg: Class<*>, receiver: Any?, keySelector: String, func: String) : PropertyReference0Impl(receiver, pkg, keySelector, func, flags) {
    override fun get(): Any? {
        return when (value) {
            0 -> (receiver as State<*>).value
            else -> (receiver as State<*>).value
        }
    }
}
