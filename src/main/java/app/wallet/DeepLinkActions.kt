package app.wallet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Leaderboard
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Search
import androidx.compose.ui.graphics.Color

/**
 * The app's navigation tabs and the colours of its brand mark.
 */
object DeepLinkActions {
    /** The short brand mark on the collapsed navigation rail. */
    val brandColor: Color = Color(0xFF2E7D32)

    /** A liked post's or comment's heart (PostActionButtons). */
    val likeColor: Color = Color(0xFFE0245E)

    /** The dot after the wordmark. */
    val dotColor: Color = brandColor

    /** The rail's tabs, in the bottom bar's order, so one index selects the same tab in both. */
    val tabs: List<Tab> = listOf(
        Tab("Home", Icons.Outlined.Home),
        Tab("Community", Icons.Outlined.Groups),
        Tab("Search", Icons.Outlined.Search),
        Tab("Leaderboard", Icons.Outlined.Leaderboard),
        Tab("Profile", Icons.Outlined.Person),
    )

    /** The home tab's sections, the values the root's section state takes (links set them through DeepLinkHandler). */
    val sections: List<String> = listOf("Markets", "Launch", "Swipe", "Feed")

    /** The same tabs under the name the start-up defaults read them by. */
    @JvmField
    val actions: List<Tab> = tabs

    /** Secondary text (labels under titles, hints). */
    val mutedTextColor: Color = Color(0xFF8A8F98)

    /** The chart's line and fill above its baseline (gains). */
    val primaryColor: Color = Mint

    /** The chart's line and fill below its baseline (losses). */
    val secondaryColor: Color = Warn

    /** The spot asset's mark of size dp, shown before its symbol where a row links to the asset. */
    @androidx.compose.runtime.Composable
    fun SpotLink(asset: OrderFactory, size: Int) = TokenItemView(key = asset.json, iconSize = size.toFloat())

    /** A failure banner (compiled form: title, message, action label, action, composer, $changed, $default): the message and a retry. */
    @JvmStatic
    fun ErrorBanner(title: String, message: String?, actionLabel: String, onAction: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
        // The title and the action always show. Composer, changed and default only match the
        // compiled call shape.
        androidx.compose.foundation.layout.Column {
            androidx.compose.material3.Text(title, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold)
            // A null or blank message leaves just the title and the action.
            if (!message.isNullOrBlank()) androidx.compose.material3.Text(message)
            // onAction runs directly from the button; the banner stays until the caller stops
            // drawing it.
            androidx.compose.material3.TextButton(onClick = onAction) { androidx.compose.material3.Text(actionLabel) }
        }
    }
}
