/*
 * Lays out the wallet's main screen according to the size of the box it is drawn in.
 * WalletBoxContent holds the mutable states and helpers the screen needs and hands them to child
 * composables. invoke reads the box's maximum width and height, then builds a row with an optional
 * navigation rail and a Scaffold. Other composables fill the scaffold's top bar, bottom bar,
 * snackbar host and body. The same MutableState objects go to several of these children, so they
 * all see the same values.
 */
package app.wallet

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.draw.ComposeContent3
import kotlinx.coroutines.CoroutineScope
import java.util.LinkedHashSet

// ═══════════════════════════════════════════════════════════════════════
// Main screen
// ═══════════════════════════════════════════════════════════════════════

class WalletBoxContent(
    val walletState: MutableIntState,
    val balance: MutableState<Double>,
    val tokens: MutableState<List<TokenInfo>>,
    val draft: String,
    val error: MutableState<String?>,
    val prefs: SharedPreferences,
    val context: Context,
    val navigator: SnackbarHostState,
    val status: MutableState<String>,
    val address: String,
    val selectedIds: LinkedHashSet<String>,
    val theme: Any,
    val filter: MutableState<String>,
    val sortOrder: MutableState<app.wallet.SortOrder>,
    val query: MutableState<String>,
    val pageSize: MutableState<app.wallet.PageSize>,
    val viewModel: TokenViewModel,
    val scope: CoroutineScope,
    val dialogState: MutableState<Boolean?>,
    val engine: MutableState<Any?>,
    val disclaimer: MutableState<Boolean>,
    val onOpenNav: (Any?) -> Unit,
    val onOpenLoyalty: MutableState<Boolean>
) : ComposeContent3
{
// Runs with the BoxWithConstraints scope, so the layout is chosen again whenever the box's size
// changes.
@Composable
override fun invoke(p1: BoxWithConstraintsScope) {
    val maxWidth = p1.maxWidth
    val maxHeight = p1.maxHeight
    // A width of 600dp or more counts as wide: 700dp shows the rail, while 400dp hides it and
    // passes false to the bottom bar.
    val isWide = maxWidth >= 600.dp
    // Under 600dp of height is compact, so 500dp gives true and 600dp gives false; only the rail
    // content receives this flag.
    val isCompactH = maxHeight < 600.dp
    Row(Modifier.fillMaxSize()) {
      // Wide layouts get a side rail next to the scaffold
      if (isWide) NavigationRail(
        modifier = Modifier.fillMaxHeight().windowInsetsPadding(WindowInsets.safeDrawing),
        containerColor = MaterialTheme.colorScheme.surface
      ) {
        StateHolderContent(isCompactH, walletState, balance, tokens)
      }
      // weight(1f) lets the scaffold take whatever width the rail leaves free, or the whole row
      // when the rail is not shown.
      Scaffold(
        modifier = Modifier.weight(1f),
        topBar = { WalletContentLambda(draft, walletState, balance, tokens, error, prefs, context)(androidx.compose.runtime.currentComposer, 0) },
        bottomBar = { WalletBottomBar(isWide, walletState, balance, tokens) },
        snackbarHost = { SnackbarHost(navigator) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets.safeDrawing
      ) { padding ->
        TradeStatusContent(
          padding, balance, walletState, tokens, status, address, selectedIds, theme,
          filter, sortOrder, query, pageSize, viewModel, scope, dialogState, engine,
          disclaimer, onOpenNav, onOpenLoyalty
        )
      }
    }
}
}
