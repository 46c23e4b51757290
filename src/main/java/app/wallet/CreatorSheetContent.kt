/*
 * Builds the body of a bottom sheet for one profile: avatar, name, creator row, return figures,
 * subscription label, latest post and a subscribe button pinned below the scrolling part. Each
 * recomposition reads the shared MutableState holders. detailsState picks the creator, supplies
 * posts and the verified creator ROI, and enables the button. expandedState adds a text line, and
 * the Details button writes the profile into errorState. feedState gates the button and feeds its
 * label. Tapping the button passes the constructor values and the follow and unfollow callbacks to
 * startSubscription, and Content must be called inside a Column because it extends ColumnScope.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Takes every input through the constructor so that Content needs no parameters, and reads the
 * state holders rather than copies of them, so each recomposition sees their current values.
 */
@Suppress("FunctionNaming", "LongParameterList")
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class CreatorSheetContent(
    private val scale: Double,
    private val profile: JSONObject,
    private val filterState: MutableState<String?>,
    private val viewModel: WalletViewModel,
    private val symbol: String,
    private val scope: CoroutineScope,
    private val hostState: SnackbarHostState,
    private val onFollow: () -> Unit,
    private val onUnfollow: () -> Unit,
    private val author: JSONObject,
    private val onSelect: (String?) -> Unit,
    private val detailsState: MutableState<JSONObject?>,
    private val expandedState: MutableState<String?>,
    private val errorState: MutableState<JSONObject?>,
    private val feedState: MutableState<WalletUiState>,
) {

    @Composable
    fun ColumnScope.Content() {
        // Caps the whole sheet at 720 dp; the button sits outside the scrolling column so it stays
        // at the bottom.
        Column(
            modifier = Modifier.fillMaxWidth().heightIn(max = 720.dp).padding(horizontal = 20.dp, vertical = 12.dp),
        ) {
            // Weight with fill = false lets this part take only the height its content needs, but
            // no more than what remains after the button is measured, so long content scrolls
            // instead of pushing the button off the sheet.
            Column(
                modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()).padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                ProfileAvatar(profile, 48.dp)
                Text(displayName(profile), style = MaterialTheme.typography.headlineSmall)
                // Creator from the loaded details, else from the author or the profile itself.
                val creator = detailsState.value?.optJSONObject("creator")
                    ?: author.optJSONObject("author")
                    ?: profile.optJSONObject("creator")
                // With no creator object in any of the three sources, the creator row is left out.
                creator?.let {
                    val person = parsePerson(it)
                    val name = person.name
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Avatar(person.avatarUrl, name, 36.dp, avatarTint(person))
                        Text(
                            name,
                            Modifier.padding(start = 10.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
                val research = profile.optJSONObject("research")
                // A non-null research ROI shows the research block; otherwise the sheet falls back
                // to the creator ROI from the loaded details.
                val stats = researchRoi(profile)
                if (stats != null) {
                    Text(
                        formatPercent(stats),
                        color = roiColor(stats),
                        fontSize = 36.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    WalletStatRow("Sampled wallet ROI", "Closed trades")
                    WalletStatRow(
                        "Realized PnL",
                        "${num(research?.doubleOrNull("pnlMON"))} MON",
                    )
                    // Lists at most five trades, with an empty symbol where one is missing; when
                    // research is null, no trade rows appear.
                    research?.objects("trades")?.take(5)?.forEach { trade ->
                        WalletStatRow(trade.string("symbol", ""), formatPercent(trade.doubleOrNull("returnPct")))
                    }
                    Text(
                        "Wallet results, not algorithm returns.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp,
                    )
                } else {
                    // Only a verified performance record counts.
                    val creatorRoi = detailsState.value
                        ?.optJSONObject("performance")
                        ?.takeIf { it.string("state", "") == "verified" }
                        ?.doubleOrNull("roi")
                    // Shown only once details are loaded, their performance state equals exactly
                    // "verified" and a roi value exists; a state of "pending", for example, hides
                    // the row.
                    if (creatorRoi != null) {
                        WalletStatRow("Creator ROI \u00b7 30d", formatPercent(creatorRoi))
                    }
                }
                ProfileSection(profile, onSelect)
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("Subscription", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                    Text(
                        subscriptionLabel(profile),
                        Modifier.weight(1f),
                        fontSize = 12.sp,
                        textAlign = TextAlign.End,
                    )
                }
                // Nothing appears before details load. The first entry of "posts" and the single
                // "post" object are read independently, so both texts appear when details carry
                // both keys.
                detailsState.value?.let { details ->
                    details.objects("posts").take(1).forEach { post ->
                        Text(post.string("text", ""), style = MaterialTheme.typography.bodyLarge)
                    }
                    details.optJSONObject("post")?.let { post ->
                        Text(post.string("text", ""), style = MaterialTheme.typography.bodyLarge)
                    }
                }
                // Any non-null expandedState string is shown as small secondary text under the
                // post.
                expandedState.value?.let {
                    Text(
                        it,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // Tapping only stores this profile in errorState; whatever observes that state
                // decides what opens.
                TextButton(onClick = { errorState.value = profile }) {
                    Text("Details")
                }
                WalletNotice(viewModel)
            }
            // The button is enabled only after details are loaded and while the feed is neither
            // busy nor running an action, so a tap cannot start a subscription while another
            // action is active.
            val canSubscribe = detailsState.value != null &&
                !feedState.value.isBusy &&
                !feedState.value.actionState.isActive()
            Button(
                onClick = {
                    startSubscription(
                        scale,
                        profile,
                        viewModel,
                        symbol,
                        filterState,
                        scope,
                        hostState,
                        onFollow,
                        onUnfollow,
                    )
                },
                modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp),
                enabled = canSubscribe,
                shape = RoundedCornerShape(16.dp),
            ) {
                // The label is built from the same scale, profile, feed state and symbol, and the
                // result is invoked with the button's RowScope as its argument.
                SubscribeButtonLabel(scale, profile, feedState, symbol)(this)
            }
        }
    }
}
