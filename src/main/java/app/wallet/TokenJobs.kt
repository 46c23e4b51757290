package app.wallet

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import org.json.JSONObject

/** A token as the token screen loads it (LoadDataCoroutine2's produced state): the market asset. */
typealias LoadState = OrderFactory

/** A request to show the asset with id or address asset. */
data class AssetRequest(val asset: String)

/**
 * Looks asset (an id or address) up in the market references and returns it as a market asset on
 * market (its own "market"/"kind" when null); an unknown asset fails.
 */
class LoadTokenAction(
    private val market: String?,
    private val asset: String,
    private val viewModel: WalletViewModel,
) : suspend (CoroutineScope) -> LoadState {
    override suspend fun invoke(scope: CoroutineScope): LoadState {
        // The asset is encoded so an address stays a single query value. Only the first matching
        // token row is used.
        val row = viewModel.api.get("/api/token-markets/references?assets=" + Uri.encode(asset)).objectList("tokens").firstOrNull()
            ?: throw IllegalArgumentException("Token not found")
        // An explicit market wins. Otherwise it is the row's "kind", and "spot" when the row has
        // none.
        return OrderFactory.from(row, market ?: row.string("kind", "spot"))
    }
}

/**
 * A trade from the trade sheet: plans it on the asset's venue (JsonUtils.performRequest), submits the
 * planned order (idempotencyKey lets a retried submit count once), signed by the sheet's wallet when it
 * selected one (ExecutionRequest), then reloads the holdings and reads the asset's order status.
 * Returns the submitted order.
 */
class SubmitTradeTask(
    private val viewModel: TokenViewModel,
    private val trade: NativeTrade,
    private val idempotencyKey: String?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The plan comes first because both submit paths need it.
        val plan = JsonUtils.performRequest(viewModel.api, trade)
        // With a signer the plan is signed and sent through ExecutionRequest. A null result there
        // also falls through to the plain submit.
        val order = viewModel.signer?.let { sign -> ExecutionRequest(idempotencyKey, sign(plan), "", viewModel, plan)() }
            ?: viewModel.api.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), idempotencyKey).also { viewModel.refreshTokens() }
        // Runs after either path. A failing submit throws before reaching it.
        viewModel.updateOrder(trade.asset)
        return order
    }
}

/**
 * Loads the signed-in user's profile into profileState, and its community token's address and
 * price into tokenState and priceState (null when the user has none).
 */
suspend fun loadTokenData(
    viewModel: TokenViewModel,
    profileState: MutableState<JSONObject?>,
    tokenState: MutableState<String?>,
    priceState: MutableState<String?>,
) {
    // Without a signed-in user nothing is loaded, and the three states keep their old values.
    val id = viewModel.currentUser()?.string("id") ?: return
    val profile = viewModel.api.get("/api/profile?id=" + Uri.encode(id), authenticated = true)
    profileState.value = profile
    val token = profile.optJSONObject("communityToken")
    // An empty address becomes null, so callers test only for null.
    tokenState.value = token?.string("address")?.ifEmpty { null }
    // A missing or non-numeric price leaves null. formatPrice gets Double's text, e.g. 1.5 as
    // "1.5" and 0.00001 as "1.0E-5".
    priceState.value = token?.doubleOrNull("price")?.let { formatPrice(it.toString()) }
}

/**
 * Loads the market catalog of scope matching query into pages[key], then follows the view model's
 * state: tokensEnabled tells whether that page holds any token (true while it loads). Suspends
 * until cancelled.
 */
suspend fun collectTokenCatalog(
    viewModel: TokenViewModel,
    scope: String,
    query: String,
    key: String,
    tokensEnabled: MutableState<Boolean>,
) {
    // At most 8 entries are asked for. An empty query is still sent as "query=".
    viewModel.load(key, "/api/market-catalog?scope=" + Uri.encode(scope) + "&limit=8&query=" + Uri.encode(query), "tokens")
    // collect does not return while the flow runs. No page under key yet counts as enabled (true).
    viewModel.state.collect { state -> tokensEnabled.value = state.pages[key]?.let { it.loading || it.tokens.isNotEmpty() } ?: true }
}

/** This device's registration for push notifications with the app's backend. */
object PushNotificationManager {
    /**
     * Registers this device (its push token, kept in the app's "push" preferences) for profileId's
     * notifications with the sender config names (POST /api/push/devices); registering again is
     * harmless.
     */
    suspend fun ensureRegistered(context: Context, session: ApiClient, profileId: String, config: JSONObject) {
        val prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE)
        // The token is made once as a random UUID and saved, so later calls register the same
        // token. apply() writes the preference in the background.
        val token = prefs.getString("token", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
        // No idempotency key is sent.
        session.post("/api/push/devices", JSONObject().put("profile", profileId).put("token", token).put("platform", "android")
            .put("sender", config.string("senderId")), null)
    }
}

/**
 * Reads the push setup of the signed-in user (GET /api/push): the reply ({config, devices}) into
 * config, this user's first device token into token, and marks it loaded.
 */
suspend fun loadPushDeviceState(
    viewModel: TokenViewModel,
    loaded: MutableState<Boolean>,
    config: MutableState<JSONObject?>,
    token: MutableState<String?>,
) {
    val reply = viewModel.api.get("/api/push", authenticated = true)
    config.value = reply
    // Only the first device's token is used, and an empty one becomes null.
    token.value = reply.objectList("devices").firstOrNull()?.string("token")?.ifEmpty { null }
    // Set last, so whoever sees loaded also sees config and token. If the get throws, loaded stays
    // false.
    loaded.value = true
}

/**
 * Registers the device token in token for the signed-in user with the sender config names, then
 * hands the registration to onSuccess; a failure's message goes to onFailure. loading is on while
 * it runs.
 */
suspend fun runPushSetup(
    viewModel: TokenViewModel,
    config: JSONObject,
    onSuccess: (JSONObject) -> Unit,
    onFailure: (String?) -> Unit,
    loading: MutableState<Boolean>,
    loaded: MutableState<Boolean>,
    result: MutableState<String?>,
    token: MutableState<String?>,
) {
    // Set before the try so the finally clears it on success, failure and cancellation alike.
    loading.value = true
    try {
        // error() throws IllegalStateException, which the catch below turns into onFailure("Sign
        // in first").
        val profileId = viewModel.profile()?.string("id") ?: error("Sign in first")
        // The token comes from the state, not from the "push" preferences that ensureRegistered
        // uses.
        val device = token.value ?: error("Enable notifications first")
        val reply = viewModel.api.post("/api/push/devices", JSONObject().put("profile", profileId).put("token", device).put("platform", "android")
            .put("sender", config.string("senderId")), null)
        // result is cleared only on success. A failure leaves the previous value.
        loaded.value = true
        result.value = null
        onSuccess(reply)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        onFailure(e.message)
    } finally {
        loading.value = false
    }
}

/**
 * The setup step once notifications are allowed (PermissionSetupAction): enables push for this
 * device (EnablePushCoroutine) with the states in its order. completion is the decompiled frame's
 * slot, null where it is created.
 */
class FinishPermissionSetup(
    private val context: Context,
    private val viewModel: TokenViewModel,
    private val loading: MutableState<Boolean>,
    private val config: MutableState<JSONObject?>,
    private val loaded: MutableState<Boolean>,
    private val token: MutableState<String?>,
    private val result: MutableState<String?>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The constructor takes loaded after config, unlike LegacyPermissionSetup. Their types differ,
     * so a positional mix-up does not compile.
     */
    override suspend fun invoke(scope: CoroutineScope) = EnablePushCoroutine(context, viewModel, loading, config, loaded, token, result)
}

/**
 * The setup step below Android 13, where notifications need no runtime permission: enables push at
 * once (EnablePushCoroutine). It takes the loaded flag before the config, the order
 * PermissionSetupAction passes them in. completion as in FinishPermissionSetup.
 */
class LegacyPermissionSetup(
    private val context: Context,
    private val viewModel: TokenViewModel,
    private val loading: MutableState<Boolean>,
    private val loaded: MutableState<Boolean>,
    private val config: MutableState<JSONObject?>,
    private val token: MutableState<String?>,
    private val result: MutableState<String?>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Same call as FinishPermissionSetup. Only the constructor order of loaded and config differs.
     */
    override suspend fun invoke(scope: CoroutineScope) = EnablePushCoroutine(context, viewModel, loading, config, loaded, token, result)
}
