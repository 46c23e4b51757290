package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedTrimmer(
    private val input: MutableState<String>,
    private val output: MutableState<String>,
) {
    // Waits briefly before publishing the trimmed input.
    suspend fun trim() {
        // Reads input only after the pause, so edits made while waiting are included in what gets
        // published.
        delay(180)
        output.value = input.value.trim()
    }
}
