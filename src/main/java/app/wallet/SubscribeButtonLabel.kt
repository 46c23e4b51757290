/*
 * Picks the text of a subscribe button for one feed: a paid feed says Subscribe with its price
 * until access is granted, then Open feed.
 */
package app.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.json.JSONObject

class SubscribeButtonLabel(
    val price: Double,
    val feed: JSONObject,
    val state: MutableState<AppState>,
    val feedId: String,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            when {
                price > 0 && !feed.optBoolean("access") ->
                    "Subscribe · ${feed.string("price")} USDC"
                price > 0 -> "Open feed"
                (state.value.boot?.list("feeds") ?: emptyList()).any {
                    val entry = it as JSONObject
                    entry.string("id") == feedId && entry.optBoolean("subscribed")
                } -> "Open feed"
                else -> "Subscribe free"
            },
        )
    }
}
