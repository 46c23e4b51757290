/*
 * Puts many small pieces of fixed UI and one row-mapping call behind a single three-argument
 * function type, and picks the behaviour from the index given at construction. Index 0 passes
 * three strings to PushMessageQueries.mapRow and returns that result. Every other index runs the
 * content lambda, which calls Content, and Content's when chooses what to draw. The index is
 * read-only after construction, so one instance always takes the same branch.
 */
package com.valtatix.android.sdk.storage.data.dao

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddPhotoAlternate
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallet.ColorTokens
import components.ComposableLambdas

/**
 * The index selects the branch in both invoke and Content. Values 1 to 28 each have their own
 * case, and any other nonzero value, negative ones included, draws the else case.
 */
class ComposeContentLambda(val index: Int) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    // All three arguments must be Strings here or the casts throw ClassCastException. Nothing is
    // drawn for index 0.
    if (index == 0) return PushMessageQueries.mapRow(p1 as String, p2 as String, p3 as String)
    // Every other index is composable slot content: p2 is the Composer, p3 the changed flags
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(p2 as Composer, p3 as Int)
    return Unit
  }

  /**
   * Holds Content as a value so invoke can cast it and call it. It is built once per instance.
   */
  private val content: @Composable () -> Unit = { Content() }

  @Composable
  private fun Content() {
    // Several indices draw the same thing: 4 and 22 both show Cancel, and 12, 15, 24 and 27 all
    // show the loading indicator. An index is therefore not unique to one element.
    when (index) {
      1 -> Text(text = "Open again")
      2 -> ColorTokens.EmptyState(title = "No activity yet")
      3 -> Text(text = "Community token benefits")
      4 -> Text(text = "Cancel")
      5 -> Text(text = "Edit profile", fontSize = 12.sp)
      6 -> Text(modifier = Modifier.fillMaxWidth(), text = "Orbitly for Android \u00b7 0.4.28", color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall)
      7 -> Text(modifier = Modifier.padding(bottom = 8.dp), text = "Bring your agent", style = MaterialTheme.typography.titleMedium)
      8 -> {
        Text(text = "Connect through Orbitly's MCP endpoint", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)

        // Whatever endpointContent draws becomes selectable text under the grey heading, so the
        // user can copy it.
        SelectionContainer(content = ComposableLambdas.endpointContent)
      }
      9 -> Text(text = "Your connections", style = MaterialTheme.typography.titleMedium)
      10 -> LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
      11 -> Text(modifier = Modifier.padding(top = 18.dp, bottom = 4.dp), text = "Live feeds", fontWeight = FontWeight.SemiBold)
      12 -> ColorTokens.LoadingIndicator()
      13 -> ColorTokens.EmptyState(title = "No matching strategies", description = "Try another source or search.")
      14 -> Text(text = "Leaderboard", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
      15 -> ColorTokens.LoadingIndicator()
      16 -> ColorTokens.EmptyState(title = "No matching communities")
      17 -> Text(text = "Preview algorithm")
      18 -> ColorTokens.EmptyState(title = "No algorithms yet")
      19 -> {
        // The icon, spacer and text have no Row or Column of their own, so the caller's layout
        // scope decides how they are arranged.
        Icon(imageVector = Icons.Outlined.AddPhotoAlternate, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "Token image")
      }
      20 -> Text(text = "Change photo")
      21 -> Text(text = "Remove")
      22 -> Text(text = "Cancel")
      23 -> Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
          // weight(1f) only works in a RowScope. Here it lets this label take all the free width,
          // which pushes the price header to the right.
          Text(modifier = Modifier.weight(1f), text = "Token", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
          Text(text = "Price / 24h", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
          // Leaves a fixed 60 dp gap after the price header at the row's end.
          Spacer(modifier = Modifier.width(60.dp))
        }
      24 -> ColorTokens.LoadingIndicator()
      25 -> ColorTokens.EmptyState(title = "No tokens found", description = "Try a name, symbol or contract address.")
      26 -> Text(text = "Weekly league", fontSize = 12.sp)
      27 -> ColorTokens.LoadingIndicator()
      // The two lines sit 6 dp apart inside 16 dp of padding on every side.
      28 -> Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
          Text(text = "No verified rankings yet", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
          Text(text = "Follow a creator below. Closed trades earn a rank.", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
      else -> Text(modifier = Modifier.padding(16.dp), text = "Creators to follow", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
  }
}
