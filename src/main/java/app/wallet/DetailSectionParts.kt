package app.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/*
 * The callbacks and contents DetailSectionLambda builds for its sections (post cards, the comment
 * input, the profile header, the strategy sheet, the membership check), each kind a call site.
 */

/** The input row's toggle (case 3): the same Boolean flip as toggle.ToggleStateLambda. */
typealias StateToggleLambda = toggle.ToggleStateLambda

/** Hands json to callback: a community row opened (kind 3), a strategy selected (kind 1). */
@Suppress("UNCHECKED_CAST")
class JsonCallbackLambda(private val callback: Function1<*, *>, private val json: JSONObject, private val kind: Int) : () -> Unit {
    /**
     * The callback arrives star-projected and the cast lets json through. kind only tells call
     * sites apart.
     */
    override fun invoke() {
        (callback as (Any?) -> Any?)(json)
    }
}

/** A post card's text (kind 0) or comments (kind 1): onBeforeOpen runs, then the post goes to onOpenPost. */
@Suppress("UNCHECKED_CAST")
class PostActionLambda(private val onBeforeOpen: Function0<*>, private val onOpenPost: Function1<*, *>, private val post: Post, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // onBeforeOpen runs first, so its effect is in place before the post opens.
        onBeforeOpen()
        (onOpenPost as (Any?) -> Any?)(post)
    }
}

/** A post card's like (kind 0): the reaction turns the other way through the view model. */
class PostViewModelLambda(private val viewModel: WalletViewModel, private val post: Post, private val kind: Int) : () -> Unit {
    /**
     * Only the post's id is passed; which way the reaction turns is decided by the view model.
     */
    override fun invoke() = viewModel.toggleReaction(post.id)
}

/** A post card's author (kind 2): the author's id goes to onOpenAuthor (their page). */
@Suppress("UNCHECKED_CAST")
class PostCallbackLambda(private val onOpenAuthor: Function1<*, *>, private val post: Post, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (onOpenAuthor as (Any?) -> Any?)(post.author.id)
    }
}

/** A post card's link (kind 9): onBeforeOpen runs, then what the card hands on goes to onOpenPost. */
@Suppress("UNCHECKED_CAST")
class CallbackPairLambda(private val kind: Int, private val onBeforeOpen: Function0<*>, private val onOpenPost: Function1<*, *>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The order matches PostActionLambda: onBeforeOpen first, then the value is handed on.
        onBeforeOpen()
        (onOpenPost as (Any?) -> Any?)(value)
    }
}

/** A field's value setter (kind 1: the comment text). */
@Suppress("UNCHECKED_CAST")
class StateSetterLambda(private val state: a0.b0_2<*>, private val kind: Int) : (Any?) -> Unit {
    /**
     * Any value is written without a check, so the state's real type must match what the field
     * hands on.
     */
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}

/** The profile header's avatar as DetailSectionLambda calls it: (url, name, size, initials, modifier, composer, $changed, $default). */
object Avatars {
    /**
     * size is truncated to an Int, so 40.7 gives 40. Modifier, composer, changed and default are
     * not passed on.
     */
    @JvmStatic
    fun Avatar(url: String?, name: String, size: Float, initials: String, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        app.wallet.Avatar(url, name, size.toInt(), initials)
}

/** The card in place of the profile header while there is no profile: set it up (onSetup gets the setup state's value). */
@Suppress("UNCHECKED_CAST")
class ProfileSetupContent(
    private val viewModel: WalletViewModel, private val setupState: a0.b0_2<*>, private val onSetup: Function1<*, *>, private val kind: Int,
) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, changed: Int): Any? = Column {
        Text("Set up your profile")
        // The setup state's value is read at tap time, not when the card is drawn.
        TextButton({ (onSetup as (Any?) -> Any?)(setupState.value) }) { Text("Get started") }
    }
}

/** The profile's community token in the header's card: a tap hands the token to onOpenCommunity. */
@Suppress("UNCHECKED_CAST")
class CommunityTokenContent(private val onOpenCommunity: Function1<*, *>, private val token: JSONObject) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, changed: Int): Any? = Column {
        Text("Community token")
        // The whole token object goes to onOpenCommunity, not only its address.
        TokenItemView(token) { (onOpenCommunity as (Any?) -> Any?)(token) }
    }
}

/**
 * A button's label from a state: kind 2 the strategy sheet's details toggle (expanded or not),
 * kind 15 the membership check (the status says whether the membership is verified).
 */
class StateContentLambda(private val state: a0.b0_2<*>, private val kind: Int) : (RowScope, Composer, Int) -> Any? {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int): Any? = Text(
        when (kind) {
            // Only a Boolean true counts as expanded; any other value shows "Show method".
            2 -> if (state.value == true) "Hide method" else "Show method"
            else -> if ((state.value as JSONObject?)?.optBoolean("verified") == true) "Verified member" else "Verify membership"
        },
    )
}

/** The strategy sheet's select button's label: whether the strategy is among the selected ones (a set of ids). */
class StrategyButtonContent(private val strategy: JSONObject, private val selectedState: a0.b0_2<*>, private val kind: Int) : (RowScope, Composer, Int) -> Any? {
    /**
     * A state that is not a Set, or a strategy without that id in it, reads as not added.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int): Any? =
        Text(if ((selectedState.value as? Set<*>)?.contains(strategy.string("id")) == true) "Added" else "Add strategy")
}

/**
 * The membership check of address's holder benefits: the backend refreshes the viewer's holding
 * (POST /api/benefits/refresh), whose reply is the status (verified or not); loading while it runs,
 * a failure into error.
 */
@Suppress("UNCHECKED_CAST")
class VerifyMembershipAction(
    private val loading: a0.b0_2<*>, private val status: a0.b0_2<*>, private val error: a0.b0_2<*>, private val address: String,
    private val viewModel: WalletViewModel, private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // loading is set inside the coroutine, so it turns on when the launch runs, not at the tap
        // itself.
        scope.launch {
            (loading as MutableState<Any?>).value = true
            // Success clears any earlier error. A failure keeps the last status in place.
            try {
                (status as MutableState<Any?>).value = viewModel.api.post("/api/benefits/refresh", JSONObject().put("owner", address), null)
                (error as MutableState<Any?>).value = null
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it never shows as an error message.
                throw e
            } catch (e: Exception) {
                (error as MutableState<Any?>).value = e.message
            } finally {
                // This runs on success, failure and cancellation alike, so loading never stays on.
                loading.value = false
            }
        }
    }
}
