package app.wallet

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The screen's state under the names the files read it by. */
typealias TokenUiState = AppState
typealias TradingState = AppState
typealias PagedListState = AppState
typealias OrderBook = Page
typealias CommentsState = PostReaction

/** The one view model; some files name it TokenViewModel. */
typealias TokenViewModel = WalletViewModel

/**
 * The app's view model: holds AppState, loads the boot document (signed-in profile, feeds, people),
 * the portfolio and the paged lists (feed posts, tokens, activity entries) from the backend through
 * api, and keeps like state per post. The access token comes from api.accessToken, which the start
 * sets after sign-in.
 */
class WalletViewModel(val api: ApiClient = ApiClient()) : ViewModel() {
    val apiClient: ApiClient get() = api
    val client: ApiClient get() = api

    val state = MutableStateFlow(AppState())

    /** Set when an action needs a signed-in user; the sign-in sheet follows it. */
    val signInRequested = MutableStateFlow(false)

    /** The token whose page is open (a market row); null when none is. */
    private val selected = MutableStateFlow<JSONObject?>(null)

    /** Running list loads by page key. */
    val jobs = LinkedHashMap<String, Job>()
    var job: Job? = null
    var refreshJob: Job? = null
    var requestJob: Job? = null
    var feedJob: Job? = null

    /** Recent replies by key, with the time they were fetched. */
    val cache = LinkedHashMap<String, Pair<Long, JSONObject>>()

    /** The signed-in user's profile from the boot document, or null when signed out. */
    fun profile(): JSONObject? = state.value.boot?.optJSONObject("me")
    fun account(): JSONObject? = profile()
    fun currentUser(): JSONObject? = profile()
    fun currentAccount(): JSONObject? = profile()

    fun showMessage(message: String?) = state.update { it.copy(message = message) }
    fun showError(message: String?) = showMessage(message)
    fun setError(error: String?) = state.update { it.copy(error = error) }
    fun showSignIn(visible: Boolean) { signInRequested.value = visible }

    fun selectedToken(): JSONObject? = selected.value
    fun setSelected(token: JSONObject?) { selected.value = token }

    fun setLoading(busy: Boolean) = state.update { it.copy(busy = busy) }
    fun setWalletOpen(open: Boolean) = state.update { it.copy(walletOpen = open, walletPanel = if (open) it.walletPanel else null) }

    /** Opens the wallet sheet on a panel ("send", "deposit") or on its overview when null. */
    fun openWallet(panel: String?) = state.update { it.copy(walletOpen = true, walletPanel = panel) }

    /** Ends a pending wallet connection and clears the message. */
    fun reset() = state.update { it.copy(connecting = false, connectionCode = null, message = null) }

    /** Reloads the boot document and, when signed in, the portfolio. */
    suspend fun refresh() {
        try {
            val boot = api.get("/api/boot", authenticated = true)
            state.update { it.copy(boot = boot, bootError = null) }
            if (boot.optJSONObject("me") != null) {
                try {
                    val portfolio = api.get("/api/portfolio", authenticated = true)
                    state.update { it.copy(portfolio = portfolio, portfolioError = null) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    state.update { it.copy(portfolioError = e.message) }
                }
            } else {
                state.update { it.copy(portfolio = null) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.update { it.copy(bootError = e.message) }
        }
    }

    fun reload(): Job {
        refreshJob?.cancel()
        return viewModelScope.launch { refresh() }.also { refreshJob = it }
    }

    /**
     * Loads the list under field of path into pages[key]; with append the items join the page
     * already there (a next-page path carries its own offset or cursor).
     */
    fun load(key: String, path: String, field: String, append: Boolean = false): Job {
        jobs.remove(key)?.cancel()
        state.update { it.copy(pages = it.pages + (key to (it.pages[key] ?: Page()).copy(loading = true, error = null))) }
        val job = viewModelScope.launch {
            try {
                val reply = api.get(path, authenticated = true)
                val list = reply.optJSONArray(field)
                val items = (0 until (list?.length() ?: 0)).map { list!!.get(it) }
                state.update {
                    val before = if (append) it.pages[key]?.items.orEmpty() else emptyList()
                    val page = Page(before + items, reply.optString("nextCursor").ifEmpty { null }, reply.optInt("total", before.size + items.size),
                        false, null, System.currentTimeMillis())
                    it.copy(pages = it.pages + (key to page))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.update { it.copy(pages = it.pages + (key to (it.pages[key] ?: Page()).copy(loading = false, error = e.message))) }
            }
        }
        jobs[key] = job
        job.invokeOnCompletion { if (jobs[key] === job) jobs.remove(key) }
        return job
    }

    fun loadFeed(key: String, path: String, field: String) = load(key, path, field)

    /**
     * Sends a signed-in POST of body to path (a post, a comment ...) and hands the reply to onDone; a
     * failure is shown as the message. The idempotency key lets a retried send count once.
     */
    fun post(path: String, body: JSONObject, idempotencyKey: String?, onDone: (JSONObject) -> Any?): Job = viewModelScope.launch {
        try {
            val reply = api.post(path, body, idempotencyKey)
            onDone(reply)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            showMessage(e.message ?: "Couldn't send. Try again.")
        }
    }

    internal fun applyReaction(post: Post, reaction: PostReaction) = state.update { it.copy(reactions = it.reactions + (post.id to reaction)) }

    /** Likes or unlikes a post at once, then takes the backend's count; a failure restores the old state. */
    fun toggleReaction(postId: String) {
        val previous = state.value.reactions[postId] ?: PostReaction(0, false)
        if (previous.pending) return
        state.update { it.copy(reactions = it.reactions + (postId to PostReaction((previous.likes + if (previous.liked) -1 else 1).coerceAtLeast(0), !previous.liked, true))) }
        viewModelScope.launch {
            try {
                val reply = api.post("/api/reaction", JSONObject().put("post", postId).put("kind", "like").put("active", !previous.liked), null)
                state.update { it.copy(reactions = it.reactions + (postId to PostReaction(reply.optInt("likes"), reply.optBoolean("liked")))) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.update { it.copy(reactions = it.reactions + (postId to previous)) }
                showMessage(e.message ?: "Couldn't save reaction. Try again.")
            }
        }
    }

    /**
     * Runs block as the running request of its kind (the one before is cancelled); a failure is shown
     * as the message.
     */
    fun execute(kind: String, block: suspend () -> Any?): Job {
        jobs.remove(kind)?.cancel()
        val job = viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showMessage(e.message ?: "Couldn't send. Try again.")
            }
        }
        jobs[kind] = job
        job.invokeOnCompletion { if (jobs[kind] === job) jobs.remove(kind) }
        return job
    }

    /** Reloads the signed-in user's holdings (the portfolio) after a trade, deposit or withdrawal. */
    suspend fun refreshTokens() {
        val portfolio = api.get("/api/portfolio", authenticated = true)
        state.update { it.copy(portfolio = portfolio, portfolioError = null) }
    }

    // --- members the M-Z screens use ---

    /** The state flow under the name some screens use. */
    val uiState: MutableStateFlow<AppState> get() = state

    /** The signed-in account (the boot document's "me"); null when signed out. */
    fun currentSession(): JSONObject? = profile()
    fun currentOrder(): JSONObject? = profile()

    /** The request generation of the API client: a sign-out or account switch starts a new one. */
    val generation: Int get() = api.generation

    /** Order status per asset id (lower case), as the last status poll returned it. */
    val orders = MutableStateFlow<Map<String, JSONObject>>(emptyMap())

    /** Holder lists per asset, at most 16 (the holders section). */
    val holders = MutableStateFlow<Map<String, JSONObject>>(emptyMap())

    /** Assets whose holder poll is running. */
    val inFlight: MutableSet<String> = LinkedHashSet()

    /** Running token lookups by lower-case token, with the time each started. */
    val tokenLookups = LinkedHashMap<String, Pair<Long, kotlinx.coroutines.Deferred<AssetMetadata?>>>()

    /** Reads the signed-in user's latest order in asset into orders (none leaves the entry out). */
    suspend fun updateOrder(asset: OrderFactory) {
        val latest = api.get("/api/orders?asset=" + android.net.Uri.encode(asset.id), authenticated = true).objectList("orders").firstOrNull()
        orders.update { if (latest == null) it - asset.id.lowercase() else it + (asset.id.lowercase() to latest) }
    }

    /** A quote for amount of asset on side ("buy" or "sell"). */
    suspend fun fetchQuote(asset: OrderFactory, side: String, amount: String?): JSONObject =
        api.get("/api/quote?asset=" + android.net.Uri.encode(asset.id) + "&side=" + android.net.Uri.encode(side) + "&amount=" + android.net.Uri.encode(amount.orEmpty()), authenticated = true)

    /** The price ticks of asset after cursor (with the feed's epoch, next cursor, source and stale flag). */
    suspend fun fetchPriceUpdates(asset: OrderFactory, cursor: Long): JSONObject =
        api.get("/api/prices?asset=" + android.net.Uri.encode(asset.id) + "&cursor=" + cursor)

    /**
     * Launches a token: saves the draft (draftId keeps a retried save to one draft), plans its creation
     * and checks the fee against the one the form showed (CreationFeeVerifier), then submits the
     * planned order and reloads the holdings. Returns the submitted order.
     */
    suspend fun submit(draft: JSONObject, draftId: String?, expectedFee: String): JSONObject {
        val plan = CreationFeeVerifier(draftId.orEmpty(), expectedFee, this, draft).invoke()
        val order = api.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), null)
        refreshTokens()
        return order
    }

    /** The hourly candles of a launchpad token (token, else the asset's own id). */
    suspend fun loadCandles(asset: OrderFactory, token: String?, auth: Boolean): JSONObject =
        api.fetchJson("/api/nadfun/chart?token=" + android.net.Uri.encode(token ?: asset.assetId) + "&interval=60", auth)

    /** Set when a required input was left blank (ConditionalAction); the form shows its hint. */
    val blankInput = MutableStateFlow(false)

    fun setBlankInput(blank: Boolean) { blankInput.value = blank }

    /** Whether the new-items counter is above zero (CounterUpdater). */
    val countPositive = MutableStateFlow(false)

    fun setCountPositive(positive: Boolean) { countPositive.value = positive }

    /** Loads an author's signals (the signed-in user's when owner is null) into pages["signals:<owner>"]. */
    suspend fun fetchSignals(owner: String?) {
        val id = owner ?: profile()?.string("id").orEmpty()
        load("signals:$id", "/api/signals?owner=" + android.net.Uri.encode(id), "signals").join()
    }

    fun setBusy(busy: Boolean) = setLoading(busy)

    /** Reloads the boot document; without force a reload already running is kept instead. */
    fun refresh(force: Boolean): Job {
        val running = refreshJob
        return if (!force && running != null && running.isActive) running else reload()
    }

    /** The sign-in side (sheet state and the auth SDK's AppContext); runAction hands it to each step. */
    val refresher = Refresher(api)

    /** Runs a sign-in step on the refresher, then reloads (SafeRunner); a failure is shown as the message. */
    fun runAction(step: suspend (Refresher) -> Unit): Job = viewModelScope.launch(block = SafeRunner(step, this))

    companion object {
        // Static forms the decompiled callers use; the trailing int is the default-argument mask of
        // the original call, whose optional arguments were all left at their defaults.
        @JvmStatic fun load(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field)
        @JvmStatic fun fetch(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field)
        @JvmStatic fun loadTokens(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field)
        @JvmStatic fun loadPosts(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field)
        @JvmStatic fun fetchFeed(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field)
        @JvmStatic fun requestList(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field)
        @JvmStatic fun loadMore(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field, append = true)
        @JvmStatic fun reload(vm: WalletViewModel) = vm.reload()
        /** refresh() started on a decompiled frame's continuation: Unit or COROUTINE_SUSPENDED. */
        @JvmStatic fun refresh(vm: WalletViewModel, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
            (suspend { vm.refresh() }).startCoroutineUninterceptedOrReturn(continuation)
        @JvmStatic suspend fun fetchSignals(vm: WalletViewModel, owner: String?) = vm.fetchSignals(owner)
    }
}

/** The view model as the league screen holds it (`appContainer.api`). */
typealias AppContainer = WalletViewModel

/** The paged list state as the token lists hold it. */
typealias TokenPage = Page
