/*
 * Renders one row of a lazy list of agent JSON objects, in a layout chosen by the kind fixed at
 * construction. Kind 0 shows a compact status row with a name and a revoked or connected label.
 * Any other kind builds a detailed card with rank, name, sample counts, price, discovery delay,
 * engagement and realized ROI. The index passed to invoke must be valid for the agents list.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.json.JSONObject

class AgentRowComposable(
    private val agents: List<JSONObject>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Only 0 selects the status row, and every other value, including negatives, falls to the
        // detailed layout.
        when (kind) {
            0 -> {
                val agent = agents[index]
                AgentStatusRow(
                    agent.string("name", "Agent"),
                    if (agent.optBoolean("revoked")) {
                        "Revoked"
                    } else {
                        "Connected"
                    },
                )
            }
            else -> {
                val agent = agents[index]
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // isNull is true both for an absent key and for JSON null, so either case
                        // shows a dash.
                        val rank = if (agent.isNull("rank")) "—" else agent.string("rank", "")
                        Text(rank, Modifier.width(30.dp))
                        Column(Modifier.weight(1f)) {
                            val label = agent.string("name", "")
                            Text(
                                label,
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            // optInt yields 0 for absent or non-numeric fields, so a bare agent
                            // reads "0 measured · 0 pending".
                            val measured = "${agent.optInt("samples")} measured · ${agent.optInt("pending")} pending"
                            Text(
                                measured,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                        val cadence = agent.formattedPrice()
                        val priceChange = agent.doubleOrNull("priceChangePercent")
                        // A missing change percent counts as 0.0 and takes the gain color, and
                        // only strictly negative values use the loss color.
                        Text(
                            cadence,
                            color = if ((priceChange ?: 0.0) >= 0.0) GainColor else LossColor,
                        )
                    }
                    val discoverSeconds = agent.doubleOrNull("discoveryDelaySeconds")
                    // Whole minutes, truncated: 150 seconds gives 2.5 and then "2m post-to-pick",
                    // and anything under 60 seconds shows 0m.
                    val discoverLabel = if (discoverSeconds == null) {
                        "—"
                    } else {
                        "${(discoverSeconds.toDouble() / 60).toInt()}m post-to-pick"
                    }
                    val reader = agent.optJSONObject("reader")

                    // The rate is printed as the raw double, so 12.5 becomes "12.5%" with no
                    // rounding, and a missing reader object or rate shows a dash.
                    val engagement =
                        reader?.doubleOrNull("engagementRate")?.let { engagement ->
                            "$engagement%"
                        } ?: "—"

                    val perf = agent.optJSONObject("performance")

                    // Without a performance object or roi value the text reads "No closed trades"
                    // instead of a dash.
                    val roi =
                        perf?.doubleOrNull("roi")?.let { roi ->
                            "$roi% realized ROI"
                        } ?: "No closed trades"

                    val line2 = "$discoverLabel · $engagement engagement · $roi"
                    Text(
                        line2,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // The divider closes each detailed card, and the status layout draws none
                    // here.
                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                }
            }
        }
    }
}
