/*
 * Composes the benefits sheet from three parts: a computed title, the main BenefitsScreenBody, and
 * overlays that each appear while one nullable or boolean state is set. The chained overlays pass
 * control to one another through shared state: the session sheet opens a community or a group, the
 * group message view opens a channel or a post summary, the summary reopens a group, and the
 * channel view jumps to its community. At each hand-off the current overlay's state is cleared
 * before the next one is set. The wallet, message and connecting overlays follow AppState flags
 * instead.
 */
package k6

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import app.wallet.AccountSession
import app.wallet.AppState
import app.wallet.Banner
import app.wallet.BenefitsScreenBody
import app.wallet.Connecting
import app.wallet.DeepLinkActions
import app.wallet.Details
import app.wallet.MessageContent
import app.wallet.Post
import app.wallet.ScreenHelpers
import app.wallet.SessionSheet
import app.wallet.SummaryContent
import app.wallet.TokenItemView
import app.wallet.TokenUiState
import app.wallet.TokenViewModel
import app.wallet.Wallet
import app.wallet.applySystemBarColors
import app.wallet.arr
import app.wallet.openDestination
import app.wallet.text
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

@Composable
fun BenefitsSheetContent(tokenState: MutableState<TokenUiState>, repository: TokenViewModel, onAction: (String) -> (Unit), showSheet: MutableState<Boolean>, showBanner: MutableState<Boolean>,
    titleState: MutableState<String?>,
    communitySelection: MutableIntState,
    bannerId: MutableState<String?>,
    benefits: MutableState<AppState>,
     prefs: SharedPreferences,
     context: Context,
     navController: W.R2_2,
     benefitError: MutableState<String?>,
    communityOwner: String,
    expanded: LinkedHashSet<String>,
    anchors: j0.c_2,
    powState: MutableState<AccountSession?>,
    activeChannel: MutableState<JSONObject?>,
     sharedScope: CoroutineScope,
     benefitLoading: MutableState<Boolean>,
     activeGroup: MutableState<String?>,
     activeGroupState: MutableState<Post?>
    ){
    val view = LocalView.current
    val backgroundColor = MaterialTheme.colorScheme.background.toArgb()
    // SideEffect runs after every successful recomposition, so the bar colors are applied again
    // whenever the theme background changes.
    SideEffect { applySystemBarColors(backgroundColor, view, tokenState) }

    // Prefixed titles are shown under a fixed caption; otherwise the title follows the selected tab
    val sheetTitle = titleState.value?.let { title ->
        when {
            // Only the prefix is checked, so "Benefits: Gold" becomes "Token benefits" and
            // "Rewards" is shown unchanged.
            title.startsWith("Benefits:") -> "Token benefits"
            title.startsWith("Signals:") -> "Signal record"
            else -> title
        }
    } ?: when {
        // With no title set, tab 0 gets a fixed caption. Tab 1 with no bannerId, and any other
        // index, falls through to the tab label, so communitySelection must be a valid index into
        // DeepLinkActions.tabs.
        communitySelection.intValue == 0 -> "rally."
        // With bannerId "c7", the community whose id is "c7" is found in the boot data and its
        // name is used. If boot is null or no community matches, "Community" is shown.
        communitySelection.intValue == 1 && bannerId.value != null -> benefits.value.boot?.let { boot ->
            boot.arr("communities").firstOrNull { c -> c.text("id", "") == bannerId.value }?.text("name", "")
        } ?: "Community"
        else -> DeepLinkActions.tabs[communitySelection.intValue].label
    }

    // The body gets the same state objects that the overlays below read and write, so a change
    // made on either side is seen by both.
    BoxWithConstraints(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        BenefitsScreenBody(
            communitySelection,
            titleState,
            bannerId,
            sheetTitle,
            tokenState,
            prefs,
            context,
            navController,
            benefitError,
            communityOwner,
            expanded,
            anchors,
            benefits,
            powState,
            activeChannel,
            showSheet,
            repository,
            sharedScope,
            benefitLoading,
            showBanner,
            activeGroup,
            onAction,
            activeGroupState,
        )
    }

    // Choosing a community switches to tab 1 on that community. Choosing a group opens the message
    // overlay below.
    powState.value?.let { session ->
        SessionSheet(
            session,
            repository,
            { powState.value = null },
            onAction,
            { communityId ->
                powState.value = null
                bannerId.value = communityId
                communitySelection.intValue = 1
            },
            { groupId ->
                powState.value = null
                activeGroup.value = groupId
            },
            { target -> openDestination(bannerId, titleState, communitySelection)(target) },
        )
    }
    // Choosing a group in the summary replaces it with the message overlay for that group id.
    activeGroupState.value?.let { groupPost ->
        ScreenHelpers.SummaryContent(
            groupPost,
            repository,
            { activeGroupState.value = null },
            { target -> openDestination(bannerId, titleState, communitySelection)(target) },
            onAction,
            { groupId ->
                activeGroupState.value = null
                activeGroup.value = groupId
            },
        )
    }
    activeGroup.value?.let { groupId ->
        ScreenHelpers.MessageContent(
            groupId,
            repository,
            { activeGroup.value = null },
            { target ->
                activeGroup.value = null
                openDestination(bannerId, titleState, communitySelection)(target)
            },
            { channel ->
                activeGroup.value = null
                activeChannel.value = channel
            },
            { post ->
                activeGroup.value = null
                activeGroupState.value = post
            },
        )
    }
    // The last callback treats the channel's "id" as a community id and switches to tab 1. It also
    // clears titleState, so the title is rebuilt from the community list.
    activeChannel.value?.let { channel ->
        TokenItemView.show(
            channel,
            repository,
            { activeChannel.value = null },
            onAction,
            { target ->
                activeChannel.value = null
                openDestination(bannerId, titleState, communitySelection)(target)
            },
            {
                activeChannel.value = null
                bannerId.value = channel.text("id", "")
                communitySelection.intValue = 1
                titleState.value = null
            },
        )
    }

    // These overlays close through repository calls, not by writing local state.
    if (benefits.value.walletOpen) ScreenHelpers.Wallet(repository) { repository.closeWallet() }
    benefits.value.message?.let { message -> ScreenHelpers.Details(repository, message) { repository.clearMessage() } }
    if (benefits.value.connecting) ScreenHelpers.Connecting(repository, { repository.cancelConnecting() }, onAction)

    if (showSheet.value) TokenItemView.banner(repository) { showSheet.value = false }
    // The community banner gets showBack true only on tab 1 when no community is chosen.
    if (showBanner.value) {
        ScreenHelpers.Banner(
            repository,
            bannerId.value,
            { showBanner.value = false },
            showBack = communitySelection.intValue == 1 && bannerId.value == null,
        )
    }

}
