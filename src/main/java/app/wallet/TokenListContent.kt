/*
 * Builds the items of a lazy list from one of two unrelated sets of state, chosen by which
 * constructor was used. The fields are shared slots whose meaning depends on kind: each
 * constructor fills them with its own handlers or states, and invoke casts them back to those same
 * types before emitting items. Because an instance is a function over LazyListScope, it can be
 * passed where list content is expected, and it reads state values anew each time it is invoked.
 */
package app.wallet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// Lazy list content shared by two screens: kind 0 is a profile page, kind 1 is the tier list and its editor.
class TokenListContent : (LazyListScope) -> Unit {
    /**
     * Set to 0 or 1 by the constructor; invoke treats any value other than 0 as the tier screen.
     */
    private val kind: Int
    private val profileOrEditingState: MutableState<*>
    private val errorOrTierState: MutableState<*>
    private val userId: String
    private val viewModel: TokenViewModel
    private val tokens: ArrayList<JSONObject>
    private val keyOrScope: Any
    private val tokenHandlerOrState: Any
    private val entryHandlerOrDraftsState: Any
    private val pagesOrErrorState: MutableState<*>
    private val itemHandlerOrState: Any

    /**
     * Kind 0: tokenState lands in errorOrTierState and is read as an error message in invoke,
     * while pagesState supplies the token pages stored per key.
     */
    constructor(
        onTokenClick: (JSONObject) -> Unit,
        onEntryClick: (JSONObject) -> Unit,
        onItemClick: (JSONObject) -> Unit,
        profileState: MutableState<JSONObject?>,
        tokenState: MutableState<String?>,
        pagesState: MutableState<PagedListState>,
        currentUserId: String,
        key: String,
        tokens: ArrayList<JSONObject>,
        viewModel: TokenViewModel,
    ) {
        kind = 0
        profileOrEditingState = profileState
        errorOrTierState = tokenState
        userId = currentUserId
        this.viewModel = viewModel
        this.tokens = tokens
        keyOrScope = key
        tokenHandlerOrState = onTokenClick
        entryHandlerOrDraftsState = onEntryClick
        pagesOrErrorState = pagesState
        itemHandlerOrState = onItemClick
    }

    /**
     * Kind 1: priceState goes into pagesOrErrorState and its value is shown as an error banner;
     * the remaining states fill the slots that hold click handlers in kind 0.
     */
    constructor(
        viewModel: TokenViewModel,
        editingState: MutableState<Boolean>,
        tierState: MutableState<JSONObject?>,
        source: CoroutineScope,
        currentUserId: String,
        priceState: MutableState<String?>,
        preferredReferrerCodeState: MutableState<*>,
        listStatusState: MutableState<List<JSONObject>>,
        selectionState: MutableState<*>,
        tokens: ArrayList<JSONObject>,
    ) {
        kind = 1
        this.viewModel = viewModel
        profileOrEditingState = editingState
        errorOrTierState = tierState
        keyOrScope = source
        userId = currentUserId
        pagesOrErrorState = priceState
        tokenHandlerOrState = preferredReferrerCodeState
        entryHandlerOrDraftsState = listStatusState
        itemHandlerOrState = selectionState
        this.tokens = tokens
    }

    /**
     * The casts below hold only because each constructor stored matching types; giving a slot a
     * different type for one kind would make invoke fail at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val key = keyOrScope as String
                val onTokenClick = tokenHandlerOrState as (JSONObject) -> Unit
                val onEntryClick = entryHandlerOrDraftsState as (JSONObject) -> Unit
                val onItemClick = itemHandlerOrState as (JSONObject) -> Unit
                val profileState = profileOrEditingState as MutableState<JSONObject?>
                val tokenState = errorOrTierState
                // The spinner shows only while neither a profile nor an error has arrived; once
                // either one is set, it is no longer emitted.
                if (profileState.value == null && tokenState.value == null) {
                    scope.item { LoadingIndicator() }
                }
                val error = tokenState.value as String?
                if (error != null) {
                    scope.item { ErrorMessage(error) }
                }
                val profileJson = profileState.value
                if (profileJson != null) {
                    val profile = JsonUtils.parseProfile(profileJson)
                    scope.item { ProfileHeader(profile) }
                    // Without a signed-in user this is null, which never equals the non-null
                    // userId, so the follow button is shown.
                    val currentUserId = viewModel.currentUser()?.string("id", "")
                    // Other users' profiles get a follow action.
                    if (userId != currentUserId) {
                        scope.item { FollowButton(viewModel, userId, profileJson, profileState) }
                    }
                    val bio = profileJson.string("bio", "")
                    if (bio.isNotBlank()) {
                        scope.item { ProfileBio(profileJson) }
                    }
                    val communityToken = profileJson.optJSONObject("communityToken")
                    if (communityToken != null) {
                        scope.item { CommunityTokenCard(onTokenClick, communityToken, profile) }
                    }
                    // The header depends on tokens being non-empty, but the items call below runs
                    // in every case and simply emits nothing for an empty list.
                    if (tokens.isNotEmpty()) {
                        scope.item { EntriesHeader() }
                    }
                    // Item keys come from optString; entries without an id are keyed by their
                    // position so that no two of them share the empty key.
                    scope.items(tokens.size, key = { i -> tokens[i].optString("id").ifEmpty { i } }) { i -> EntryRow(tokens[i], onEntryClick) }
                    scope.item { TokensHeader() }
                    // Tokens come from the page stored under key; a missing page gives an empty
                    // list, yet the header above is still shown.
                    val tokenList = (pagesOrErrorState.value as PagedListState).pages[key]?.tokens.orEmpty()
                    // Keys are addresses, so each address must appear only once per page, because
                    // lazy list keys have to be unique.
                    scope.items(tokenList, key = { it.optString("address") }) { token -> TokenRow(token) { onItemClick(token) } }
                }
            }
            else -> {
                val source = keyOrScope as CoroutineScope
                val preferredReferrerCodeState = tokenHandlerOrState as MutableState<*>
                val listStatusState = entryHandlerOrDraftsState as MutableState<List<JSONObject>>
                val selectionState = itemHandlerOrState as MutableState<*>
                val editingState = profileOrEditingState as MutableState<Boolean>
                val tierState = errorOrTierState as MutableState<JSONObject?>
                val priceState = pagesOrErrorState
                // Read mode lists the tiers and offers subscribe and edit actions; edit mode
                // renders the drafts held in listStatusState instead.
                if (!editingState.value) {
                    scope.item { TiersHeader() }
                    // When there is no tier data, this yields an empty list, so only the header
                    // shows.
                    val tiers = tierState.value?.jsonObjects("tiers").orEmpty()
                    scope.items(tiers.size, { tiers[it].optString("id") }) { i -> ListItemContent(tiers, tierState as a0.b0_2<*>, 1)(this as androidx.compose.foundation.lazy.LazyItemScope, i, androidx.compose.runtime.currentComposer as a0.r_2, 0) }
                    val token = tierState.value?.string("token", "")
                    // Subscribing needs both a non-empty token in the tier data and a signed-in
                    // user.
                    if (!token.isNullOrEmpty() && viewModel.currentUser() != null) {
                        scope.item {
                            SubscribeButton(tierState, priceState, preferredReferrerCodeState, userId, viewModel, source)
                        }
                    }
                    val tier = tierState.value
                    // optBoolean reads a missing editable flag as false, so the edit action stays
                    // hidden unless the flag is true.
                    if (tier != null && tier.optBoolean("editable")) {
                        scope.item { EditTiersButton(listStatusState, tierState, selectionState, editingState) }
                    }
                } else {
                    val drafts = listStatusState.value
                    scope.tierItems(drafts, listStatusState, tokens)
                    // At most five tiers can be drafted.
                    if (listStatusState.value.size < 5) {
                        scope.item { AddTierButton(listStatusState) }
                    }
                    scope.item { TierDraftOptions(tokens, selectionState) }
                    scope.item {
                        SaveTiersButton(
                            tierState,
                            listStatusState,
                            selectionState,
                            editingState,
                            priceState,
                            preferredReferrerCodeState,
                            viewModel,
                            source,
                        )
                    }
                }
                // In both modes, a non-null value here is treated as an error message and shown as
                // a banner after the tier content.
                val currentPrice = priceState.value as String?
                if (currentPrice != null) {
                    scope.item { ErrorBanner(currentPrice) }
                }
                // The spinner shows only while neither tier data nor an error is present; it is
                // emitted last, so it sits at the end of the list.
                if (tierState.value == null && priceState.value == null) {
                    scope.item { LoadingIndicator() }
                }
            }
        }
    }
}
