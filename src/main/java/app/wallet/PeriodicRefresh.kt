package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Refreshes the wallet every 30 seconds until the category becomes
 * "Memes" or "Algorithms".
 */
private suspend fun periodicRefresh(
    host: WalletViewModel,
    wallet: String?,
    geminiKey: String?,
    groqKey: String?,
    category: MutableState<String>
) {
    // The category is checked before each wait, so a switch to Memes or Algorithms stops the loop
    // before the next refresh, never midway through a delay.
    while (true) {
        if (category.value == "Memes" || category.value == "Algorithms") {
            break
        }
        delay(30_000)
        host.refresh(wallet, geminiKey, groqKey)
    }
}
