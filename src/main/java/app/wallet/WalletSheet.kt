/*
 * Lays out the wallet sheet body. It measures window height and bottom insets, derives a height
 * bound for the content, and then composes WalletScreenLambda inside that bound. Nearly every
 * constructor argument passes straight through to that lambda, along with the keyboard flag
 * computed here. When the composer reports no work is needed, the group is skipped and nothing is
 * recomputed.
 */
package app.wallet

import android.content.SharedPreferences
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.value
import app.wallet.embedded.WalletFlow
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

class WalletSheet(
    val sheetController: ResolvedAsset,
    val selectedWallet: MutableState<WalletFlow?>,
    val pendingRequest: MutableState<app.rpc.RpcRequest?>,
    val connectionState: MutableState<AccountConnectState>,
    val navigator: AccountSession,
    val sheetState: r0.i,
    val coroutineScope: CoroutineScope,
    val dialogState: W.D2_2,
    val onConfirm: () -> Unit,
    val shortcutState: androidx.compose.runtime.State<*>,
    val walletAddress: MutableState<String?>,
    val chainId: MutableState<Long?>,
    val isLoading: Boolean,
    val preferences: SharedPreferences,
    val errorText: MutableState<String?>,
    val onSelect: MutableIntState,
    val balance: MutableState<String?>,
    val onCancel: MutableIntState,
    val accountName: MutableState<String>,
    val client: WalletViewModel,
    val onConnected: (Any?) -> Unit,
    val onFailed: (Any?) -> Unit,
    val onRejected: (Any?) -> Unit,
    val isDarkMode: Boolean,
    val theme: PerpEstimate,
    val sessionId: MutableState<String?>,
    val topic: MutableState<String?>,
    val pairingUri: MutableState<String?>,
    val onSubmit: MutableIntState,
    val networkName: MutableState<String?>,
    val chainLabel: MutableState<String?>,
    val accounts: List<Any>,
    val chains: List<Any>,
    val gasPrice: MutableState<String?>,
    val nonce: MutableState<String?>,
    val txHash: MutableState<String?>,
    val amount: MutableState<String>,
    val recipient: MutableState<String?>,
    val memo: MutableState<String>,
    val fee: MutableState<String?>,
    val deadline: MutableState<String?>,
    val slippage: MutableState<String?>,
    val spender: MutableState<String?>,
    val allowance: MutableState<String?>,
    val tokenSymbol: MutableState<String>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(sheet: ColumnScope, composer: Composer, mask: Int) {
        // Recomposes unless the mask's 0x11 bits equal 16; otherwise the else branch keeps the
        // previous output.
        if (composer.shouldExecute((mask and 0x11) != 16, mask and 1)) {
            val density = composer.consume(LocalDensity)
            // keyboard is shown when the IME inset has a bottom
            val z = A.d_2.e(composer).c.e().d > 0
            composer.startReplaceableGroup(-1408262297)
            // Window height is converted from pixels to dp so that all later arithmetic is in dp.
            val windowHeight = with(density) {
                composer.consume(LocalWindowInfo).containerSize.height.toDp()
            }.value
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1408259297)
            val d = A.d_2.e(composer).k.d(density)
            // Adds d to the larger of the keyboard bottom inset and a second inset, then converts
            // that pixel sum to dp.
            val dp = with(density) {
                (max(A.d_2.e(composer).c.e().d, A.d_2.e(composer).e.e().d) + d).toDp()
            }.value
            composer.endReplaceableGroup()
            // f is the window height left after that reserved space.
            val f = windowHeight - dp

            // On windows of at least 600 dp with no keyboard, a further 48 dp is taken off. For
            // example, an 800 dp window with 40 dp of insets gives f = 760 and f2 = 712.
            val max = if (!z && windowHeight.compareTo(600f) >= 0) 48f else 0f
            val f2 = f - max

            // The bound never drops below 48 dp, so an open keyboard or a small window cannot
            // collapse the content; for example, f2 = 30 gives 48.
            val max2 = if (f2 < 48f) 48f else f2

            // max2 and z are the only values computed here that reach the content.
            A.D0_2.a(
                androidx.compose.foundation.layout.e_2.h(androidx.compose.foundation.layout.e_2.a, 0.0f, max2, 1),
                null,
                i0.l_2.d(
                    -1859416244,
                    WalletScreenLambda(
                        z, sheetController, selectedWallet, pendingRequest,
                        connectionState, navigator, sheetState, coroutineScope,
                        dialogState, onConfirm, shortcutState, walletAddress,
                        chainId, isLoading, preferences, errorText,
                        onSelect, balance, onCancel, accountName,
                        client, onConnected, onFailed, onRejected,
                        isDarkMode, theme, sessionId, topic, pairingUri,
                        onSubmit, networkName, chainLabel, accounts, chains,
                        gasPrice, nonce, txHash, amount, recipient,
                        memo, fee, deadline, slippage, spender,
                        allowance, tokenSymbol
                    ),
                    composer
                ),
                composer,
                3072
            )
        } else {
            // Skipping leaves the previously composed sheet in place.
            composer.skipToGroupEnd()
        }
    }
}
