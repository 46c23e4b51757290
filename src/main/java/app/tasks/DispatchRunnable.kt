package app.tasks

import androidx.compose.runtime.MutableState

/**
 * Runs one of the posted actions picked by [kind] on [payload]; kind 17 calls the handler that
 * a state holds.
 */
class DispatchRunnable(private val kind: Int, private val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // The payload must be a state holding a no-argument handler. Its current value runs,
            // so a handler swapped in later is the one called.
            17 -> {
                @Suppress("UNCHECKED_CAST")
                (payload as MutableState<() -> Unit>).value()
            }
            else -> throw IllegalArgumentException("Unknown runnable kind $kind")
        }
    }
}
