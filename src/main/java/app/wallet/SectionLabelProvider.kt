/*
 * Builds a fresh label state that maps a section name, chosen by kind.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class SectionLabelProvider(
    val section: String,
    val kind: Int,
) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> =
        if (kind == 0) {
            val list = arrayOf("Perps", "Prediction").asList()
            // Example: "Memes" becomes "Tokens", while "Perps" is kept.
            mutableStateOf(if (section !in list) "Tokens" else section)
        } else {
            // Any section other than "Memes" yields "Crypto".
            mutableStateOf(if (section == "Memes") "Trending" else "Crypto")
        }
}
