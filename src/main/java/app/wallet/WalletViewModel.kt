package app.wallet

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.session.TokenRefresher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The screen's state under the names the files read it by. */
typealias TokenUiState = AppState
/**
 * These names are aliases, not types. A change to AppState or Page reaches every one of them.
 */
typealias WalletUiState = AppState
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

    /**
     * Every write goes through state.update, which retries on conflict, so changes made from
     * concurrent coroutines are not lost.
     */
    val state = MutableStateFlow(AppState())

    /** Set when an action needs a signed-in user; the sign-in sheet follows it. */
    val signInRequested = MutableStateFlow(false)

    /** The token whose page is open (a market row); null when none is. */
    private val selected = MutableStateFlow<JSONObject?>(null)

    /** Running list loads by page key. */
    val jobs = LinkedHashMap<String, Job>()
    /**
     * The Google sign-in step running under runTask; cancelConnecting cancels it.
     */
    var job: Job? = null
    /**
     * The boot reload started by reload(); the next reload cancels it.
     */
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
    fun clearMessage() = showMessage(null)
    /**
     * showError writes to message, not error; only setError changes error.
     */
    fun showError(message: String?) = showMessage(message)
    fun setError(error: String?) = state.update { it.copy(error = error) }
    fun showSignIn(visible: Boolean) { signInRequested.value = visible }

    fun selectedToken(): JSONObject? = selected.value
    fun setSelected(token: JSONObject?) { selected.value = token }

    fun setLoading(busy: Boolean) = state.update { it.copy(busy = busy) }
    /**
     * Closing also drops the panel. setWalletOpen(true) keeps the last panel, while openWallet
     * sets it.
     */
    fun setWalletOpen(open: Boolean) = state.update { it.copy(walletOpen = open, walletPanel = if (open) it.walletPanel else null) }
    fun closeWallet() = setWalletOpen(false)

    /** Opens the wallet sheet on a panel ("send", "deposit") or on its overview when null. */
    fun openWallet(panel: String?) = state.update { it.copy(walletOpen = true, walletPanel = panel) }

    /** Ends a pending wallet connection and clears the message. */
    fun reset() = state.update { it.copy(connecting = false, connectionCode = null, message = null) }

    /** Ends the connection in progress (job, the Google step's wait on the secure browser; runTask). */
    fun cancelConnecting() {
        // connecting is cleared at once here rather than waiting for the cancelled job to finish.
        job?.cancel()
        state.update { it.copy(connecting = false, connectionCode = null) }
    }

    /** Boot loads started, and the latest of them whose reply is shown (replies can come back out of order). */
    private val bootLoads = java.util.concurrent.atomic.AtomicInteger()
    private val bootShown = java.util.concurrent.atomic.AtomicInteger()

    /**
     * Reloads the boot document and, when signed in, the portfolio. A reply that comes back after a
     * later load's is dropped, so a signed-out boot still on its way can't undo a sign-in.
     */
    suspend fun refresh() {
        // Each load takes a rising number. Example: load 1 (signed out) and load 2 (signed in)
        // start, and 2 replies first. When 1's reply arrives, bootShown is already 2, so it is
        // dropped.
        val load = bootLoads.incrementAndGet()
        try {
            val boot = api.get("/api/boot", authenticated = true)
            // getAndUpdate checks and claims in one atomic step, so two replies arriving together
            // cannot both pass as latest.
            if (bootShown.getAndUpdate { maxOf(it, load) } > load) return
            state.update { it.copy(boot = boot, bootError = null) }
            if (boot.optJSONObject("me") != null) {
                try {
                    val portfolio = api.get("/api/portfolio", authenticated = true)
                    // Only checked, not claimed: a later load's boot already shown means this
                    // portfolio belongs to an older state.
                    if (bootShown.get() > load) return
                    state.update { it.copy(portfolio = portfolio, portfolioError = null) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failure is shown only while no later load has been shown.
                    if (bootShown.get() <= load) state.update { it.copy(portfolioError = e.message) }
                }
            } else {
                // Signed out, the old holdings are dropped so another account's portfolio is not
                // shown.
                state.update { it.copy(portfolio = null) }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so reload() can really stop this refresh.
            throw e
        } catch (e: Exception) {
            if (bootShown.get() <= load) state.update { it.copy(bootError = e.message) }
        }
    }

    fun reload(): Job {
        // Only loads started through reload are cancelled here. Direct refresh() calls rely on the
        // counter alone.
        refreshJob?.cancel()
        return viewModelScope.launch { refresh() }.also { refreshJob = it }
    }

    /**
     * Loads the list under field of path into pages[key]; with append the items join the page
     * already there (a next-page path carries its own offset or cursor).
     */
    fun load(key: String, path: String, field: String, append: Boolean = false): Job {
        // A running load of the same key is cancelled. The page keeps its items but is marked
        // loading, with its error cleared.
        jobs.remove(key)?.cancel()
        state.update { it.copy(pages = it.pages + (key to (it.pages[key] ?: Page()).copy(loading = true, error = null))) }
        val job = viewModelScope.launch {
            try {
                val reply = api.get(path, authenticated = true)
                val list = reply.optJSONArray(field)
                // A missing field gives no items; without append this replaces the page with an
                // empty one. Entries are kept as whatever type get returns.
                val items = (0 until (list?.length() ?: 0)).map { list!!.get(it) }
                state.update {
                    // Append reads the page as it is when the reply lands, not when the request
                    // was made.
                    val before = if (append) it.pages[key]?.items.orEmpty() else emptyList()
                    // A missing or empty nextCursor means there is no next page. A missing total
                    // falls back to the item count: 20 earlier plus 10 new gives 30.
                    val page = Page(before + items, reply.optString("nextCursor").ifEmpty { null }, reply.optInt("total", before.size + items.size),
                        false, null, System.currentTimeMillis())
                    it.copy(pages = it.pages + (key to page))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // On failure the old items stay and only loading and error change.
                state.update { it.copy(pages = it.pages + (key to (it.pages[key] ?: Page()).copy(loading = false, error = e.message))) }
            }
        }
        jobs[key] = job
        // The entry is removed only if it is still this job. A cancelled load finishing late then
        // leaves a newer load of the same key in place.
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
            // onDone runs inside the try, so an exception it throws is also shown as the message.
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
        // A reaction still waiting for its reply blocks further taps on that post.
        if (previous.pending) return
        // Optimistic change: the count moves by one in the new direction and never below 0, and
        // the entry is marked pending.
        state.update { it.copy(reactions = it.reactions + (postId to PostReaction((previous.likes + if (previous.liked) -1 else 1).coerceAtLeast(0), !previous.liked, true))) }
        viewModelScope.launch {
            try {
                // The wanted state (active) is sent rather than a toggle, so a retried request
                // cannot flip the like twice.
                val reply = api.post("/api/reaction", JSONObject().put("post", postId).put("kind", "like").put("active", !previous.liked), null)
                state.update { it.copy(reactions = it.reactions + (postId to PostReaction(reply.optInt("likes"), reply.optBoolean("liked")))) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // On failure the exact state before the tap comes back, including its count.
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
        // Kinds share the jobs map with page keys, so a kind equal to a page key cancels that
        // page's load.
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
        // Same identity check as in load: a replaced job must not remove its successor's entry.
        job.invokeOnCompletion { if (jobs[kind] === job) jobs.remove(kind) }
        return job
    }

    /** Reloads the signed-in user's holdings (the portfolio) after a trade, deposit or withdrawal. */
    suspend fun refreshTokens() {
        // Failures propagate to the caller; nothing here catches them.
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
        // The first entry of the reply's orders is taken as the latest. The query sends the id as
        // given.
        val latest = api.get("/api/orders?asset=" + android.net.Uri.encode(asset.id), authenticated = true).objectList("orders").firstOrNull()
        // The map key is the lower-cased id; when there is no order the key is removed rather than
        // set to null.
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
        // If the verifier throws, nothing is submitted.
        val plan = CreationFeeVerifier(draftId.orEmpty(), expectedFee, this, draft).invoke()
        // Only the plan's id is sent; the backend holds the planned order itself.
        val order = api.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), null)
        // The order is already placed when this reload runs, and a failure here still reaches the
        // caller.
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
        // With owner null and signed out, the id is "", so the key is "signals:" and owner is sent
        // empty.
        val id = owner ?: profile()?.string("id").orEmpty()
        // join only waits; a failed load ends up in the page's error and is not thrown here.
        load("signals:$id", "/api/signals?owner=" + android.net.Uri.encode(id), "signals").join()
    }

    fun setBusy(busy: Boolean) = setLoading(busy)

    /** Reloads the boot document; without force a reload already running is kept instead. */
    fun refresh(force: Boolean): Job {
        val running = refreshJob
        // Forcing, or having no active reload, goes through reload(), which cancels the running
        // one.
        return if (!force && running != null && running.isActive) running else reload()
    }

    /** The sign-in side (sheet state and the auth SDK's AppContext); runAction hands it to each step. */
    val refresher = Refresher(api)

    /** Runs a sign-in step on the refresher, then reloads (SafeRunner); a failure is shown as the message. */
    fun runAction(step: suspend (Refresher) -> Unit): Job = viewModelScope.launch(block = SafeRunner(step, this))

    /** Runs block as the running request of its kind (execute), as the execution step (ExecutionRequest) is handed over. */
    fun runAction(kind: String, block: suspend () -> Any?): Job = execute(kind, block)

    /** A community's posts (for-you feed narrowed to the community of asset, named name). */
    fun fetchCommunity(asset: OrderFactory, name: String): kotlinx.coroutines.Deferred<JSONObject> = viewModelScope.async {
        // async starts at once; a failure is held until the caller awaits the result.
        api.get("/api/posts?mode=for-you&feed=latest&community=" + android.net.Uri.encode(name) + "&asset=" + android.net.Uri.encode(asset.id), authenticated = true)
    }

    /** The state flow under the name the price poll reads the token pages by. */
    val portfolio: MutableStateFlow<AppState> get() = state

    /** A link handed back to the app (handleResponse) that the details action opens. */
    var pendingLink: String? = null

    /** Runs a trade task as the running request of its kind ("spot", "execution"); a failure is shown as the message. */
    fun send(kind: String, block: suspend () -> Any?): Job = execute(kind, block)

    /** Posts body to path (without an idempotency key) and hands the reply to onDone. */
    fun send(path: String, body: JSONObject, onDone: (JSONObject) -> Any?): Job = post(path, body, null, onDone)

    /** Loads asset's chart for period into the chart cache once the returned job is started; a failure leaves the cache as it was. */
    fun loadChart(asset: OrderFactory, period: String): Job = viewModelScope.launch(start = kotlinx.coroutines.CoroutineStart.LAZY) {
        try {
            fetchChart(asset, period, false)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }

    /** Reloads asset's market row into pages["token:<id>"], the page the token screen shows. */
    fun refreshAsset(asset: OrderFactory): Job =
        load("token:" + asset.id, "/api/token-markets/references?assets=" + android.net.Uri.encode(asset.id), "tokens")

    /** Replaces the token rows of pages[key] with their current market rows (new prices); rows the backend no longer lists stay. */
    suspend fun refreshPrices(key: String) {
        // Rows without an id are skipped; with no ids left, no request is made.
        val ids = state.value.pages[key]?.tokens.orEmpty().map { it.string("id") }.filter { it.isNotEmpty() }
        if (ids.isEmpty()) return
        // The ids are joined by commas and encoded as one parameter, so the commas go out as %2C.
        val fresh = api.get("/api/token-markets/references?assets=" + android.net.Uri.encode(ids.joinToString(","))).objectList("tokens").associateBy { it.string("id") }
        state.update { s ->
            val page = s.pages[key] ?: return@update s
            // Rows are matched by id. Items that are not JSON objects, and rows missing from the
            // reply, stay as they were.
            s.copy(pages = s.pages + (key to page.copy(items = page.items.map { (it as? JSONObject)?.let { row -> fresh[row.string("id")] } ?: it })))
        }
    }

    /** Reloads the token list of pages[key] from path, reading the list under field. */
    fun refreshTokens(key: String, path: String, field: String): Job = load(key, path, field)

    /**
     * An answer handed back to the app (a wallet's response, a returning link): its error, else its
     * message, is shown, the link is kept as pendingLink, and the boot document reloads.
     */
    suspend fun handleResponse(response: JSONObject?, uri: android.net.Uri?) {
        // error takes priority over message. When both are empty the shown message is cleared, not
        // kept.
        response?.let { showMessage(it.string("error").ifEmpty { it.string("message") }.ifEmpty { null }) }
        // A null uri leaves an earlier pendingLink in place; a new one overwrites it.
        uri?.let { pendingLink = it.toString() }
        refresh()
    }

    /** Runs a checkout step as the running request of kind ("payment"); its progress shows in state.order. */
    fun startCheckout(kind: String, block: suspend () -> Any?): Job {
        // The progress is set before execute, which cancels a running step of the same kind.
        state.update { it.copy(order = OrderProgress("preparing", "Starting checkout")) }
        return execute(kind) {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The failure is recorded in the order progress, then rethrown so execute also
                // shows it as the message.
                state.update { it.copy(order = OrderProgress("failed", "Checkout failed", error = e.message)) }
                throw e
            }
        }
    }

    /**
     * Opens a checkout for the feed whose terms request holds ("id", price, period, version): the
     * backend's invoice, checked against those terms (CheckoutRequest); it stays unpaid until the
     * payment lands.
     */
    suspend fun submitPayment(request: JSONObject): JSONObject {
        val invoice = CheckoutRequest(this, request).checkout()
        val paid = invoice.optBoolean("paid")
        // Only a paid invoice counts as completed; anything else is pending.
        state.update { it.copy(order = OrderProgress(if (paid) "completed" else "pending", if (paid) "Subscription active" else "Awaiting payment", invoice.string("id"), completed = paid)) }
        return invoice
    }

    /** Reloads the boot document and tells onResult whether feed topic is open to the user now (false on a failure). */
    fun resolvePayment(topic: String, onResult: (Boolean) -> Unit): Job = viewModelScope.launch {
        refresh()
        // refresh handles its own failures, so this reads whatever boot document is current; with
        // none it gives false.
        onResult(state.value.boot?.objectList("feeds").orEmpty().any { it.string("id") == topic && it.optBoolean("access") })
    }

    /** Saves the signed-in user's profile fields in body, uploading avatar first when one is picked, then reloads the boot document. */
    suspend fun updateProfile(body: JSONObject, avatar: android.net.Uri?): JSONObject {
        // avatarMedia is put into the caller's body object. If the upload fails, nothing is saved.
        if (avatar != null) body.put("avatarMedia", kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { api.fetch(avatar, true, api.uploadMode, api.uploadScope, 26214400) }.string("id"))
        val saved = api.post("/api/profile", body, null)
        refresh()
        return saved
    }

    /** A post's like button (ActionDispatcher): likes or unlikes the post. */
    fun handlePost(post: Post) { toggleReaction(post) }

    /** Opens a signal's record (RunAction): loads its author's signals into pages["signals:<author>"]. */
    fun runSignal(signal: Post): Job = viewModelScope.launch { fetchSignals(signal.author.id) }

    /**
     * The price alert set on token (an asset id), or null when there is none. Alerts belong to the
     * signed-in wallet, so a walletId naming another wallet has none.
     */
    suspend fun loadConfig(walletId: String?, token: String): JSONObject? {
        // A null or empty walletId means the signed-in wallet. Otherwise it must match the boot's
        // "wallet", ignoring case.
        if (!walletId.isNullOrEmpty() && !walletId.equals(state.value.boot?.string("wallet"), true)) return null
        // The first alert whose asset matches, ignoring case, is returned.
        return api.get("/api/market-alerts", authenticated = true).objectList("alerts").firstOrNull { it.string("asset").equals(token, true) }
    }

    /** Loads the feed's page after cursor (the first page when null) into pages["feed"], stamped with at. */
    suspend fun loadPage(cursor: String?, at: Long) {
        // A null cursor loads the first page, which replaces the feed; any other cursor appends to
        // it.
        val path = "/api/posts?mode=for-you&feed=latest" + (cursor?.let { "&cursor=" + android.net.Uri.encode(it) } ?: "")
        val reply = api.get(path, authenticated = true)
        val posts = reply.objectList("posts")
        state.update {
            val before = if (cursor != null) it.pages["feed"]?.items.orEmpty() else emptyList()
            // The page is stamped with the given at, not the current time.
            it.copy(pages = it.pages + ("feed" to Page(before + posts, reply.optString("nextCursor").ifEmpty { null }, reply.optInt("total", before.size + posts.size), at = at)))
        }
    }

    /** The signed-in user's profile as JSON (null when signed out): the account the post drafts are kept for. */
    fun currentUserJson(): JSONObject? = profile()

    /** Unsent post drafts, most recent last, kept per account (CacheOnDispose stores, FieldLoaderAction restores). */
    val draftCache = DraftCache { currentUserJson()?.let { JsonUtils2.optStringOr(it, "id", "") } ?: "guest" }

    /**
     * Shares a finished trade (an activity entry) as a post and hands the post to onOpen; working is
     * set while it runs, status says "Shared" once done, error holds a failure's message.
     */
    suspend fun share(activity: JSONObject, onOpen: (JSONObject) -> Unit, working: androidx.compose.runtime.MutableState<Boolean>, status: androidx.compose.runtime.MutableState<String?>, error: androidx.compose.runtime.MutableState<String?>) {
        tracked(working, error) {
            val text = (if (activity.string("side") == "buy") "Bought " else "Sold ") + activity.string("quantity") + " " + activity.string("symbol")
            // The key "share-<id>" makes a repeated share of the same trade count once.
            val post = api.post("/api/posts", JSONObject().put("text", text).put("asset", activity.string("asset")).put("trade", activity.string("id")), "share-" + activity.string("id"))
            // Shared is set only after the post call has returned.
            status.value = "Shared"
            onOpen(post)
        }
    }

    /** Runs block with working on and error cleared; a failure lands in error. */
    private suspend fun tracked(working: androidx.compose.runtime.MutableState<Boolean>, error: androidx.compose.runtime.MutableState<String?>, block: suspend () -> Unit) {
        // working is cleared in finally, so it also ends on cancellation; a cancellation is never
        // written to error.
        working.value = true
        error.value = null
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.message
        } finally {
            working.value = false
        }
    }

    /** Withdraws a shared trade's post (the trade stays in the counts); working, status and error as for share. */
    suspend fun withdraw(activity: JSONObject, working: androidx.compose.runtime.MutableState<Boolean>, status: androidx.compose.runtime.MutableState<String?>, error: androidx.compose.runtime.MutableState<String?>) {
        tracked(working, error) {
            api.post("/api/trades/withdraw", JSONObject().put("post", activity.string("sharedPost")), null)
            status.value = "Withdrawn"
        }
    }

    /** Renews a closed paid feed: opens its checkout (submitPayment); status tells whether it is active or awaiting payment. */
    fun renewFeed(id: String, feed: JSONObject, working: androidx.compose.runtime.MutableState<Boolean>, status: androidx.compose.runtime.MutableState<String?>, error: androidx.compose.runtime.MutableState<String?>): Job = viewModelScope.launch {
        tracked(working, error) {
            // The feed is copied through its JSON text, so putting id does not change the caller's
            // object.
            val invoice = submitPayment(JSONObject(feed.toString()).put("id", id))
            status.value = if (invoice.optBoolean("paid")) "Subscription active" else "Awaiting payment of " + invoice.string("amount") + " " + invoice.string("currency")
        }
    }

    /** Takes feed id off the signed-in user's feeds (its subscription ends), then reloads the boot document; status tells how it went. */
    fun removeFeed(id: String, status: androidx.compose.runtime.MutableState<String?>): Job = viewModelScope.launch {
        try {
            api.post("/api/feeds/remove", JSONObject().put("feed", id), null)
            // The boot reloads before status changes, so the removed feed is already gone when
            // "Feed removed" shows.
            refresh()
            status.value = "Feed removed"
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            status.value = e.message
        }
    }

    // --- members the sign-out, account switch, reaction and subscription actions use ---

    /** The auth SDK's start object as the start completes it (the refresher's appContext). */
    val app: kotlinx.coroutines.CompletableDeferred<app.auth3.AppContext> get() = refresher.appContext

    /**
     * Signs a planned order with the wallet the open trade sheet selected (set by the sheet while it has
     * one): the signature its submit carries (SubmitTradeTask).
     */
    var signer: (suspend (JSONObject) -> String)? = null

    /** The wallet sheet's rows and the row picked in it (emptied at sign-out). */
    val walletState = WalletSelection()

    /** Closes the wallet sheet and drops the signed-out account's holdings from the state. */
    fun clearWalletState() = state.update { it.copy(walletOpen = false, walletPanel = null, portfolio = null, portfolioError = null) }

    /**
     * Makes a sign-out take effect everywhere (LogoutTask): the auth SDK drops its session, so the
     * next start restores none, and the boot document reloads signed out.
     */
    fun publish(): Job = viewModelScope.launch {
        try {
            // A failed sign-out is shown, but the boot document still reloads.
            refresher.awaitAppContext().sessionManager.signOut()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            showMessage(e.message)
        }
        refresh()
    }

    /** Reloads the boot document with the holdings, and the markets and posts lists of the home tab. */
    fun refreshAll(): Job {
        // The list loads run on their own; only the boot reload's job is returned.
        load("markets", "/api/markets", "tokens")
        load("feed", "/api/posts?mode=for-you&feed=latest", "posts")
        return reload()
    }

    /**
     * Runs a sign-in sheet step (BackgroundTask, PendingTask, QueuedTask) as runAction does. The Google step
     * (BackgroundTask) waits on the secure browser: it is the connection in progress (job, connecting) until it ends.
     */
    fun runTask(task: suspend (Refresher) -> Unit): Job {
        // Only the Google step marks connecting; other steps run as plain runAction.
        if (task !is BackgroundTask) return runAction(task)
        // A Google step still waiting is cancelled before the new one starts.
        job?.cancel()
        state.update { it.copy(connecting = true) }
        return runAction(task).also { started ->
            job = started
            // Only the current job clears connecting, so an older cancelled step finishing late
            // does not end a newer wait.
            started.invokeOnCompletion { if (job === started) state.update { s -> s.copy(connecting = false) } }
        }
    }

    /** Account-bound work one at a time per key (switchAccount), and signed-in fetches into cache. */
    val tokenRefresher = TokenRefresher(api, cache)

    /** Waits until the boot document names a signed-in account, and returns it. */
    suspend fun awaitAccount(): JSONObject = state.first { it.profile != null }.profile!!

    /** Loads the signed-in account afresh (the boot document with its holdings). */
    fun loadAccount(): Job = reload()

    /** Marks the account's data loaded (ends the busy state), or loading again. */
    fun setLoaded(loaded: Boolean) = setLoading(!loaded)

    /** Loads the market rows matching a token page's category (its symbol, else its name) into pages["category:<category>"]. */
    fun loadCategory(symbol: String, name: String, category: String): Job =
        load("category:$category", "/api/market-catalog?query=" + android.net.Uri.encode(symbol.ifEmpty { name }), "tokens")

    /** Makes feed id the one shown: its posts load into pages["feed"], then onDone runs. */
    fun fetchFeed(id: String, onDone: () -> Any?): Job = viewModelScope.launch {
        // onDone runs after the load ends, even when the load failed.
        load("feed", "/api/posts?mode=for-you&feed=" + android.net.Uri.encode(id), "posts").join()
        onDone()
    }

    /**
     * Runs action for route once the boot document (with the feeds' access) is there: at once when it
     * is; a later call for the same route replaces one still waiting.
     */
    fun runWhenReady(route: String, action: () -> Any?): Job {
        // The waiter for this route is replaced; waiters for other routes keep running.
        jobs.remove("ready:$route")?.cancel()
        val job = viewModelScope.launch {
            // first returns at once when the boot document is already there.
            state.first { it.boot != null }
            action()
        }
        jobs["ready:$route"] = job
        return job
    }

    /**
     * Likes or unlikes post at once and has the backend confirm it (ToggleReactionAction): a reply for
     * another account or an older session is dropped, a failure restores the state before.
     */
    fun toggleReaction(post: Post): Job? {
        // Without an earlier reaction, the post's own count and like state are the starting point.
        val before = state.value.reactions[post.id] ?: PostReaction(post.likes, post.liked)
        if (before.pending) return null
        val next = PostReaction((before.likes + if (before.liked) -1 else 1).coerceAtLeast(0), !before.liked, true)
        applyReaction(post, next)
        // The generation and account id are captured at the tap, so a reply after a sign-out or
        // switch can be told apart.
        return viewModelScope.launch { ToggleReactionAction(this@WalletViewModel, post, next, api.generation, account()?.string("id").orEmpty(), before)() }
    }

    /** Joins community id (signed out, the sign-in sheet opens instead), reloads the boot document that lists it, then runs onJoined. */
    fun joinCommunity(id: String, onJoined: () -> Unit): Job? {
        // Signed out, only the sign-in sheet opens and null is returned.
        if (profile() == null) { showSignIn(true); return null }
        return execute("join:$id") {
            // busy is cleared in finally on every path. onJoined runs only after the join and the
            // reload have both succeeded.
            setLoading(true)
            try {
                api.post("/api/communities/join", JSONObject().put("id", id), null)
                reload().join()
            } finally {
                setLoading(false)
            }
            onJoined()
        }
    }

    companion object {
        // Static forms the decompiled callers use; the trailing int is the default-argument mask of
        // the original call, whose optional arguments were all left at their defaults.
        @JvmStatic fun load(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field)
        /** A mask without bit 16 passed the append flag: a next page (TokenPageFetcher) joins the page already there. */
        @JvmStatic fun fetch(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field, append = mask and 16 == 0)
        @JvmStatic fun loadTokens(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field)
        @JvmStatic fun loadPosts(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field)
        @JvmStatic fun fetchFeed(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field)
        @JvmStatic fun requestList(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field)
        /**
         * Always appends, whatever the mask.
         */
        @JvmStatic fun loadMore(vm: WalletViewModel, key: String, path: String, field: String, mask: Int) = vm.load(key, path, field, append = true)
        @JvmStatic fun reload(vm: WalletViewModel) = vm.reload()
        /** refresh() started on a decompiled frame's continuation: Unit or COROUTINE_SUSPENDED. */
        @JvmStatic fun refresh(vm: WalletViewModel, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
            (suspend { vm.refresh() }).startCoroutineUninterceptedOrReturn(continuation)
        @JvmStatic suspend fun fetchSignals(vm: WalletViewModel, owner: String?) = vm.fetchSignals(owner)
        /** The pages to keep: at most 32, dropping the least recently loaded (pages still loading stay). */
        @JvmStatic fun normalizePages(pages: Map<String, Page>): Map<String, Page> {
            // Example: 35 pages, 2 of them loading, leaves 33 candidates. The 3 oldest by at are
            // dropped, leaving 32.
            if (pages.size <= 32) return pages
            // Pages still loading are never dropped. When too few have finished loading, more than
            // 32 stay.
            val drop = pages.entries.filter { !it.value.loading }.sortedBy { it.value.at }.take(pages.size - 32).map { it.key }.toSet()
            return pages.filterKeys { it !in drop }
        }
    }
}

/** The view model as the league screen holds it (`appContainer.api`). */
typealias AppContainer = WalletViewModel

/** The paged list state as the token lists hold it. */
typealias TokenPage = Page
