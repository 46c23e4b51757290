// Stand-in for the app's own backend, the /api/... service the view model's HTTP client calls, which
// can't be had: a small local HTTP server that keeps its own state (users, posts and comments, likes,
// follows, notifications, orders and trades, positions, alerts, benefits, invoices, league entries,
// push devices)
// and serves market data (and the strategy catalog, "algorithmLibrary") from a data file that a run
// or test hands it (see MarketBook). Requests carry "Authorization: Bearer <token>"; any non-empty
// token is accepted as the user it names: the `sub` of a JWT-shaped token, else the token itself;
// per-user routes (activity, portfolio, orders ...) answer 401 without one. Payments stay unpaid
// unless a test calls markPaid.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.math.MathContext
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HttpError(val status: Int, message: String) : Exception(message)

class BackendServer(data: JSONObject) {
    constructor(json: String) : this(JSONObject(json))

    private class Call(val method: String, val path: String, val query: Map<String, String>, val raw: ByteArray,
                       val type: String, val token: String?, val user: String?, val key: String?) {
        val body: JSONObject by lazy { if (raw.isEmpty()) JSONObject() else JSONObject(String(raw)) }
        fun q(name: String) = query[name] ?: ""
        fun me(): String = user ?: throw HttpError(401, "Sign in first")
    }

    val market = MarketBook(data)
    /** The strategy catalog the app fetches as a static asset (/assets/algorithm-library-*.json), when the data file has one. */
    private val algorithmLibrary: JSONObject? = data.optJSONObject("algorithmLibrary")
    private var server: HttpServer? = null
    private var seq = 0L
    private val users = LinkedHashMap<String, JSONObject>()
    private val posts = LinkedHashMap<String, JSONObject>()
    private val likes = HashMap<String, MutableSet<String>>()
    private val follows = HashMap<String, MutableSet<String>>()
    private val notifications = ArrayList<JSONObject>()
    private val media = HashMap<String, Pair<String, ByteArray>>()
    private val drafts = HashMap<String, JSONObject>()
    private val orders = LinkedHashMap<String, JSONObject>()
    private val trades = ArrayList<JSONObject>()
    private val positions = HashMap<String, LinkedHashMap<String, DoubleArray>>()
    private val margin = HashMap<String, BigDecimal>()
    private val alerts = HashMap<String, LinkedHashMap<String, JSONObject>>()
    private val benefits = HashMap<String, JSONObject>()
    private val invoices = HashMap<String, JSONObject>()
    private val subscriptions = HashMap<String, HashMap<String, Long>>()
    private val league = LinkedHashMap<String, String>()
    private val communityTokens = HashMap<String, String>()
    private val members = HashMap<String, MutableSet<String>>()
    private val idempotent = HashMap<String, JSONObject>()
    private val revoked = HashSet<String>()
    private val devices = LinkedHashMap<String, JSONObject>()
    private val pushConfig: JSONObject = data.optJSONObject("push") ?: JSONObject().put("senderId", "rally-backend")
    /** Agent accounts the data file lists ("agents": [{id, name}]): users whose posts and people entries say agent. */
    init { data.optJSONArray("agents")?.let { a -> for (i in 0 until a.length()) a.getJSONObject(i).let { user(it.getString("id")).put("agent", true).put("name", it.optString("name", it.getString("id"))) } } }

    val baseUrl: String get() = "http://127.0.0.1:" + server!!.address.port

    fun start(port: Int = 0): BackendServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply { createContext("/") { handle(it) }; start() }
        return this
    }

    fun stop() { server?.stop(0); server = null }

    /** Test hook, not a route: marks an invoice paid, which opens its feed to the payer for the invoice's period. */
    @Synchronized fun markPaid(invoiceId: String) {
        val invoice = invoices[invoiceId] ?: throw IllegalArgumentException("No invoice $invoiceId")
        invoice.put("status", "paid").put("paid", true)
        subscriptions.getOrPut(invoice.getString("owner")) { HashMap() }[invoice.getString("feed")] =
            System.currentTimeMillis() + invoice.getInt("periodDays") * 86_400_000L
    }

    private fun handle(ex: HttpExchange) {
        var status = 200
        var type = "application/json"
        val bytes: ByteArray = try {
            val header = ex.requestHeaders.getFirst("Authorization") ?: ""
            val token = if (header.startsWith("Bearer ", true)) header.substring(7).trim().takeIf { it.isNotEmpty() } else null
            val call = Call(ex.requestMethod, ex.requestURI.path, query(ex.requestURI.rawQuery), ex.requestBody.readBytes(),
                ex.requestHeaders.getFirst("Content-Type") ?: "", token, token?.takeIf { it !in revoked }?.let(::subject),
                ex.requestHeaders.getFirst("Idempotency-Key")?.takeIf { it.isNotEmpty() })
            when (val result = synchronized(this) { call.user?.let(::user); route(call) }) {
                is Pair<*, *> -> { type = result.first as String; result.second as ByteArray }
                else -> result.toString().toByteArray()
            }
        } catch (e: HttpError) {
            status = e.status; JSONObject().put("error", e.message).toString().toByteArray()
        } catch (e: JSONException) {
            status = 400; JSONObject().put("error", "Malformed request: " + e.message).toString().toByteArray()
        } catch (e: Exception) {
            status = 500; JSONObject().put("error", e.toString()).toString().toByteArray()
        }
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(c: Call): Any = when ("${c.method} ${c.path}") {
        "GET /api/boot" -> boot(c.user)
        "GET /api/profile" -> profile(known(owner(c.q("id"))), c.user)
        "POST /api/profile" -> saveProfile(c.me(), c.body)
        "GET /api/push" -> c.me().let { me -> JSONObject().put("config", JSONObject(pushConfig.toString())).put("devices", arr(devices.values.filter { it.getString("owner") == me }.map(::publicCopy))) }
        "POST /api/push/devices" -> registerDevice(c.me(), c.body)
        "GET /api/posts" -> feed(c)
        "POST /api/posts" -> once(c) { createPost(c) }
        "GET /api/post" -> render(post(c.q("id")), c.user).put("comments", arr(posts.values.filter { it.getString("parent") == c.q("id") }.map { render(it, c.user) }))
        "POST /api/reaction" -> react(c.me(), c.body)
        "POST /api/follow" -> follow(c.me(), c.body)
        "POST /api/communities/join" -> c.me().let { me -> community(asset(str(c.body, "id")).also { members.getOrPut(it.id) { HashSet() }.add(me) }, me) }
        "GET /api/notifications" -> notificationsOf(c.me())
        "POST /api/notifications/read" -> markRead(c.me(), c.body)
        "POST /api/media" -> upload(c)
        "GET /api/media" -> media[c.q("id")] ?: throw HttpError(404, "No such media")
        "GET /api/portfolio" -> portfolio(c.me())
        "GET /api/activity" -> c.me().let { me -> page(trades.reversed().filter { it.getString("owner") == me }.map(::publicCopy), c, "entries", 20) }
        "GET /api/performance/leaderboard" -> c.q("audience").let { audience ->
            // "agent" keeps the agents, "human" the people; users who never traded are listed unranked.
            fun shown(id: String) = audience.isEmpty() || audience == "all" || (audience == "agent") == user(id).optBoolean("agent")
            page(leaderboard().filter { shown(it.getString("owner")) }, c, "entries", 20)
                .put("unranked", arr(users.keys.filter { it !in positions && shown(it) }.map { JSONObject().put("owner", it).put("author", person(it)) }))
                .put("basis", "Ranked by return on the cost of open positions")
        }
        // The spot tokens, then the perps markets (rows with a "perps" object, the Markets screen's Perps tab).
        "GET /api/markets" -> JSONObject().put("tokens", arr(market.assets.sortedBy { it.perps }.map(market::row)))
        "GET /api/market-asset" -> JSONObject().put("token", market.row(asset(c.q("address"))))
        "GET /api/market-catalog" -> page(market.tokens().filter { a -> listOf("symbol", "name", "address").any { a.row.optString(it).contains(c.q("query"), true) } }.map(market::row), c, "tokens", 8)
        "GET /api/nadfun/tokens" -> page(nadfunTokens(c.q("sort")).filter { c.q("creator").isEmpty() || it.optString("creator").equals(c.q("creator"), true) }, c, "tokens", 24)
        "GET /api/token-markets/references" -> JSONObject().put("tokens", arr(c.q("assets").split(',').mapNotNull { market.find(it.trim()) }.map(market::row)))
        "GET /api/token-holders" -> holders(asset(c.q("asset")))
        "GET /api/perps" -> JSONObject().put("markets", arr(market.assets.filter { it.perps }.map(market::row)))
        "GET /api/market-chart" -> asset(c.q("asset")).let { a ->
            JSONObject().put("asset", a.id).put("kind", c.q("kind")).put("period", c.q("period")).put("points", market.points(a, c.q("period")))
                .put("reference", market.source + " \u00b7 USD price").put("fetchedAt", System.currentTimeMillis())
        }
        "GET /api/nadfun/chart" -> asset(c.q("token")).let { a ->
            val interval = c.q("interval").toIntOrNull() ?: 60
            JSONObject().put("token", c.q("token")).put("interval", interval).put("candles", market.candles(a, interval))
                .put("fetchedAt", System.currentTimeMillis()).put("refreshing", false)
        }
        "GET /api/prices" -> asset(c.q("asset")).let { a ->
            val cursor = c.q("cursor").toLongOrNull() ?: 0
            JSONObject().put("asset", a.id).put("epoch", market.epoch.toString()).put("cursor", a.ticks.last().getLong("id"))
                .put("source", market.source).put("stale", market.stale(a)).put("ticks", arr(a.ticks.filter { it.getLong("id") > cursor }))
        }
        "GET /api/quote" -> quote(asset(c.q("asset")), c.q("side"), amount(c.q("amount")))
        "GET /api/nadfun/config" -> JSONObject(market.nadfun.toString())
        "POST /api/nadfun/draft" -> once(c) { draft(c.me(), c.body) }
        "POST /api/execution/plan" -> plan(c.me(), c.body)
        "POST /api/execution/submit" -> submit(c.me(), c.body)
        "GET /api/orders" -> JSONObject().put("orders", arr(orders.values.reversed().filter { it.getString("owner") == c.me() &&
            (c.q("id").isEmpty() || it.getString("id") == c.q("id")) && (c.q("asset").isEmpty() || it.optString("asset").equals(c.q("asset"), true)) }.map(::publicCopy)))
        "GET /api/trades/shareable" -> JSONObject().put("trades", arr(trades.reversed().filter { it.getString("owner") == c.me() }.map(::publicCopy)))
        "POST /api/trades/withdraw" -> withdraw(c.me(), str(c.body, "post"))
        "GET /api/market-alerts" -> JSONObject().put("alerts", arr(alerts[c.me()]?.values?.map(::publicCopy).orEmpty()))
        "POST /api/market-alerts" -> setAlert(c.me(), c.body)
        "GET /api/signals" -> signals(owner(c.q("owner")))
        "GET /api/benefits" -> benefitsOf(owner(c.q("owner")), c.user)
        "POST /api/benefits/save" -> saveBenefits(c.me(), c.body)
        "POST /api/benefits/refresh" -> owner(str(c.body, "owner")).let { benefit(it).put("fetchedAt", System.currentTimeMillis()); benefitsOf(it, c.user) }
        "POST /api/benefits/badge" -> owner(str(c.body, "owner")).let {
            if (it != c.me()) throw HttpError(403, "Only the owner can change the badge")
            benefit(it).put("showBadge", c.body.optBoolean("enabled")); benefitsOf(it, c.user)
        }
        "POST /api/payments/checkout" -> checkout(c.me(), feed(str(c.body, "feed")))
        "POST /api/feeds/remove" -> feed(str(c.body, "feed")).let { f -> subscriptions[c.me()]?.remove(f.getString("id")); feedFor(f, c.user) }
        "GET /api/payments/status" -> publicCopy(invoices[c.q("id")]?.takeIf { it.getString("owner") == c.me() } ?: throw HttpError(404, "No such invoice"))
        "GET /api/league" -> leagueOf(c.user)
        "GET /assets/algorithm-library-522b943bc850c786.json" -> algorithmLibrary ?: throw HttpError(404, "No algorithm library")
        "POST /api/league/enroll" -> feed(str(c.body, "feed")).let { league[it.getString("id")] = c.me(); leagueOf(c.user).put("enrolled", true).put("feed", it.getString("id")) }
        "POST /api/auth/logout" -> { c.me(); revoked.add(c.token!!); JSONObject().put("revoked", true) }
        else -> throw HttpError(404, "No route ${c.method} ${c.path}")
    }

    // ---- users, follows, notifications

    private fun subject(token: String): String {
        val parts = token.split('.')
        if (parts.size == 3) runCatching { JSONObject(String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')))).optString("sub") }
            .getOrNull()?.takeIf { it.isNotEmpty() }?.let { return it }
        return token
    }

    private fun user(id: String): JSONObject = users.getOrPut(id) {
        val name = id.substringBefore('@')
        JSONObject().put("id", id).put("name", name).put("handle", "@" + name.lowercase().filter { it.isLetterOrDigit() || it == '_' }.take(15))
            .put("image", JSONObject.NULL).put("agent", false).put("bio", "")
    }

    private fun known(id: String) = if (users.containsKey(id)) id else throw HttpError(404, "No such profile")

    private fun person(id: String) = user(id).let { u -> JSONObject().apply { for (k in listOf("id", "name", "handle", "image", "agent")) put(k, u.get(k)) } }

    private fun wallet(id: String) = "0x" + MessageDigest.getInstance("SHA-256").digest(id.toByteArray()).joinToString("") { "%02x".format(it) }.take(40)

    /** A user id, or the user whose wallet it is. */
    private fun owner(key: String) = users.keys.firstOrNull { it == key || wallet(it).equals(key, true) } ?: key.ifEmpty { throw HttpError(400, "Missing owner") }

    private fun followers(id: String) = follows.count { id in it.value }

    /** A profile (boot's "me", /api/profile): the user's fields, its photo also as "avatar" (what the profile screens read). */
    private fun profile(id: String, viewer: String?): JSONObject = JSONObject(user(id).toString()).put("avatar", user(id).get("image")).put("wallet", wallet(id))
        .put("followers", followers(id)).put("followingCount", follows[id]?.size ?: 0).put("following", follows[viewer]?.contains(id) == true)
        .put("posts", posts.values.count { it.getString("author") == id && it.getString("parent").isEmpty() })
        .put("communityToken", communityTokens[id]?.let { market.find(it) }?.let(market::row) ?: JSONObject.NULL)

    private fun boot(viewer: String?): JSONObject {
        val out = JSONObject().put("me", viewer?.let { profile(it, it) } ?: JSONObject.NULL).put("wallet", viewer?.let(::wallet) ?: "")
            .put("feeds", arr(market.feeds.map { feedFor(it, viewer) }))
            .put("people", arr(users.keys.filter { it != viewer }.map { person(it).put("following", follows[viewer]?.contains(it) == true) }))
            .put("communities", arr(market.tokens().map { community(it, viewer) }))
        if (viewer != null) out.put("watches", arr((positions[viewer]?.filter { it.value[0] > 0 }?.keys.orEmpty() + alerts[viewer]?.keys.orEmpty()).distinct()))
        return out
    }

    /** A listed token's community: its members, today's posts, whether viewer joined, and the token to buy. */
    private fun community(a: MarketAsset, viewer: String?): JSONObject {
        val row = market.row(a)
        val dayAgo = System.currentTimeMillis() - 86_400_000
        return JSONObject().put("id", a.id).put("name", row.optString("name")).put("logoURI", row.optString("logoURI"))
            .put("members", members[a.id]?.size ?: 0).put("joined", viewer != null && members[a.id]?.contains(viewer) == true)
            .put("posts24h", posts.values.count { it.getString("community") == a.id && it.getLong("created") >= dayAgo })
            .put("token", JSONObject().put("symbol", row.optString("symbol")).put("logoURI", row.optString("logoURI")).put("marketCap", row.opt("marketCap")).put("asset", row))
    }

    private fun notify(to: String, from: String?, kind: String, text: String, post: String = "", url: String = "") {
        if (to == from) return
        notifications.add(JSONObject().put("id", "n" + ++seq).put("owner", to).put("kind", kind).put("text", text).put("post", post).put("url", url)
            .put("actor", from?.let(::person) ?: JSONObject.NULL).put("read", false).put("created", System.currentTimeMillis()))
    }

    /** Updates the user's name, handle, bio and avatar (an uploaded media id; "" removes it). */
    private fun saveProfile(me: String, b: JSONObject): JSONObject {
        val u = user(me)
        val name = str(b, "name").trim()
        if (b.has("name") && name.isEmpty()) throw HttpError(400, "Enter your name")
        val handle = str(b, "handle").trim().removePrefix("@").lowercase()
        if (b.has("handle")) {
            if (!Regex("[a-z0-9_]{3,24}").matches(handle)) throw HttpError(400, "Use 3–24 letters, numbers or underscores")
            if (users.any { it.key != me && it.value.optString("handle").equals("@$handle", true) }) throw HttpError(409, "That handle is taken")
            u.put("handle", "@$handle")
        }
        if (b.has("name")) u.put("name", name)
        if (b.has("bio")) u.put("bio", str(b, "bio").trim())
        if (b.has("avatarMedia")) {
            val mediaId = str(b, "avatarMedia")
            if (mediaId.isNotEmpty() && mediaId !in media) throw HttpError(404, "No such media")
            u.put("image", if (mediaId.isEmpty()) JSONObject.NULL else "/api/media?id=$mediaId")
        }
        return profile(me, me)
    }

    /** Registers a device's push token for the signed-in user (one owner per token) under the backend's sender. */
    private fun registerDevice(me: String, b: JSONObject): JSONObject {
        val token = str(b, "token").ifEmpty { throw HttpError(400, "Missing device token") }
        if (str(b, "profile").isNotEmpty() && str(b, "profile") != me) throw HttpError(403, "Devices register for the signed-in user only")
        if (str(b, "sender").isNotEmpty() && str(b, "sender") != pushConfig.optString("senderId")) throw HttpError(400, "Unknown push sender")
        val device = JSONObject().put("token", token).put("owner", me).put("platform", str(b, "platform").ifEmpty { "android" })
            .put("registered", devices[token]?.optLong("registered") ?: System.currentTimeMillis())
        devices[token] = device
        return publicCopy(device)
    }

    private fun notificationsOf(me: String): JSONObject {
        val mine = notifications.filter { it.getString("owner") == me }.reversed()
        return JSONObject().put("notifications", arr(mine.map(::publicCopy))).put("unread", mine.count { !it.getBoolean("read") })
    }

    private fun markRead(me: String, body: JSONObject): JSONObject {
        val ids = body.optJSONArray("ids") ?: throw HttpError(400, "Missing ids")
        val wanted = (0 until ids.length()).map { ids.optString(it) }.toSet()
        val hit = notifications.filter { it.getString("owner") == me && it.getString("id") in wanted && !it.getBoolean("read") }
        hit.forEach { it.put("read", true) }
        return JSONObject().put("read", hit.size).put("unread", notifications.count { it.getString("owner") == me && !it.getBoolean("read") })
    }

    private fun follow(me: String, body: JSONObject): JSONObject {
        val id = known(str(body, "id"))
        if (id == me) throw HttpError(400, "You can't follow yourself")
        val set = follows.getOrPut(me) { HashSet() }
        if (body.optBoolean("active")) {
            if (set.add(id)) notify(id, me, "follow", user(me).getString("name") + " followed you")
        } else set.remove(id)
        return JSONObject().put("id", id).put("following", id in set).put("followers", followers(id))
    }

    // ---- posts, comments, reactions, media

    private fun post(id: String) = posts[id] ?: throw HttpError(404, "No such post")

    private fun render(p: JSONObject, viewer: String?): JSONObject {
        val id = p.getString("id")
        val out = JSONObject().put("id", id).put("author", person(p.getString("author"))).put("text", p.getString("text"))
            .put("asset", p.getString("asset")).put("community", p.getString("community")).put("parent", p.getString("parent"))
            .put("created", p.getLong("created")).put("likes", likes[id]?.size ?: 0).put("liked", likes[id]?.contains(viewer) == true)
            .put("replies", posts.values.count { it.getString("parent") == id })
            .put("source", if (user(p.getString("author")).optBoolean("agent")) "agent" else "user")
            .put("media", media[p.getString("media")]?.let { JSONObject().put("id", p.getString("media")).put("type", it.first).put("url", "/api/media?id=" + p.getString("media")) } ?: JSONObject.NULL)
        p.optJSONObject("signal")?.let { out.put("signal", it) }
        p.optJSONObject("trade")?.let { out.put("trade", it).put("withdrawn", it.optBoolean("withdrawn")) }
        return out
    }

    private fun feed(c: Call): JSONObject {
        var list = posts.values.filter { it.getString("parent") == c.q("parent") }
        if (c.q("mode") == "following") list = list.filter { it.getString("author") == c.user || follows[c.user]?.contains(it.getString("author")) == true }
        for (k in listOf("asset", "author", "community")) if (c.q(k).isNotEmpty()) list = list.filter { it.getString(k).equals(c.q(k), true) }
        list = if (c.q("feed") == "top") list.sortedWith(compareByDescending<JSONObject> { likes[it.getString("id")]?.size ?: 0 }.thenByDescending { it.getLong("created") })
        else list.reversed()
        return page(list.map { render(it, c.user) }, c, "posts", 20)
    }

    private fun createPost(c: Call): JSONObject {
        val me = c.me()
        val b = c.body
        val text = str(b, "text").trim()
        val mediaId = str(b, "media")
        if (mediaId.isNotEmpty() && mediaId !in media) throw HttpError(404, "No such media")
        if (text.isEmpty() && mediaId.isEmpty()) throw HttpError(400, "Write something first")
        val parent = str(b, "parent").also { if (it.isNotEmpty()) post(it) }
        val id = "p" + ++seq
        val now = System.currentTimeMillis()
        val p = JSONObject().put("id", id).put("author", me).put("text", text).put("asset", str(b, "asset")).put("community", str(b, "community"))
            .put("media", mediaId).put("parent", parent).put("created", now)
        b.optJSONObject("signal")?.let { s ->
            val a = market.find(str(b, "asset")) ?: throw HttpError(400, "A signal needs a listed asset")
            p.put("signal", JSONObject().put("direction", str(s, "direction")).put("target", str(s, "target")).put("invalidation", str(s, "invalidation"))
                .put("hours", s.optInt("hours", 24)).put("price", a.price).put("observedAt", now).put("expires", now + s.optInt("hours", 24) * 3_600_000L))
        }
        if (str(b, "trade").isNotEmpty()) {
            val trade = trades.firstOrNull { it.getString("id") == str(b, "trade") && it.getString("owner") == me } ?: throw HttpError(404, "No such trade")
            trade.put("sharedPost", id)
            p.put("trade", publicCopy(trade))
        }
        posts[id] = p
        user(me)
        if (parent.isNotEmpty()) notify(posts[parent]!!.getString("author"), me, "reply", user(me).getString("name") + " replied: " + text.take(80), parent)
        return render(p, me)
    }

    private fun react(me: String, body: JSONObject): JSONObject {
        val p = post(str(body, "post"))
        if (str(body, "kind") != "like") throw HttpError(400, "Unknown reaction")
        val set = likes.getOrPut(p.getString("id")) { HashSet() }
        if (body.optBoolean("active")) {
            if (set.add(me)) notify(p.getString("author"), me, "like", user(me).getString("name") + " liked your post", p.getString("id"))
        } else set.remove(me)
        return JSONObject().put("post", p.getString("id")).put("kind", "like").put("liked", me in set).put("likes", set.size)
    }

    private fun upload(c: Call): JSONObject {
        c.me()
        if (c.raw.isEmpty()) throw HttpError(400, "Empty upload")
        if (c.raw.size > 26_214_400) throw HttpError(413, "Media is larger than 25 MB")
        val id = "m" + ++seq
        media[id] = c.type.ifEmpty { "application/octet-stream" } to c.raw
        return JSONObject().put("id", id).put("type", media[id]!!.first).put("size", c.raw.size).put("url", "/api/media?id=$id")
    }

    // ---- markets, trades, orders, portfolio

    private fun asset(key: String) = market.find(key) ?: throw HttpError(404, "Unknown asset $key")

    private fun amount(text: String) = text.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: throw HttpError(400, "Enter an amount")

    private fun nadfunTokens(sort: String): List<JSONObject> {
        val rows = market.tokens().filter { it.row.optBoolean("nadfun") }.map(market::row)
        return if (sort == "cap") rows.sortedByDescending { it.optDouble("marketCap", 0.0) } else rows.reversed()
    }

    private fun holders(a: MarketAsset): JSONObject {
        val total = a.holders.values.sum()
        val list = a.holders.filter { it.value > 0 }.entries.sortedByDescending { it.value }
        return JSONObject().put("asset", a.id).put("total", list.size).put("refreshing", false).put("waiting", false).put("fetchedAt", System.currentTimeMillis())
            .put("holders", arr(list.map { JSONObject().put("address", it.key).put("balance", number(it.value)).put("share", if (total > 0) it.value / total else 0.0) }))
    }

    private fun quote(a: MarketAsset, side: String, usd: BigDecimal): JSONObject {
        if (side != "buy" && side != "sell") throw HttpError(400, "Side must be buy or sell")
        if (a.price <= 0) throw HttpError(400, "${a.row.optString("symbol")} has no price")
        val after = a.row.optDouble("liquidity", 0.0).let { if (it > 0) a.price * (1 + (if (side == "buy") 1 else -1) * usd.toDouble() / it) else a.price }
        return JSONObject().put("asset", a.id).put("symbol", a.row.optString("symbol")).put("side", side).put("amount", usd.toPlainString())
            .put("price", a.price).put("quantity", number(usd.toDouble() / a.price)).put("priceImpactBps", Math.abs(after - a.price) / a.price * 10_000)
    }

    private fun held(me: String, id: String) = positions.getOrPut(me) { LinkedHashMap() }.getOrPut(id) { DoubleArray(2) }

    private fun draft(me: String, body: JSONObject): JSONObject {
        if (str(body, "name").isBlank() || str(body, "symbol").isBlank()) throw HttpError(400, "Name and symbol are required")
        val id = str(body, "id").takeIf { drafts[it]?.getString("owner") == me } ?: ("d" + ++seq)
        drafts[id] = JSONObject(body.toString()).put("id", id).put("owner", me).put("created", System.currentTimeMillis())
        return publicCopy(drafts[id]!!)
    }

    private fun plan(me: String, b: JSONObject): JSONObject {
        val kind = str(b, "kind")
        val summary = JSONObject()
        val order = JSONObject().put("id", "o" + ++seq).put("owner", me).put("venue", str(b, "venue")).put("kind", kind).put("status", "planned")
            .put("waiting", true).put("refreshing", false).put("created", System.currentTimeMillis())
        when (kind) {
            "create" -> {
                val d = drafts[str(b, "draft")]?.takeIf { it.getString("owner") == me } ?: throw HttpError(404, "No such draft")
                summary.put("amount", market.nadfun.optString("creationFeeMON")).put("currency", "MON").put("name", d.optString("name")).put("symbol", d.optString("symbol"))
                order.put("draft", d.getString("id"))
            }
            "deposit", "withdraw" -> {
                val amount = amount(str(b, "amount"))
                if (kind == "withdraw" && amount > (margin[me] ?: BigDecimal.ZERO)) throw HttpError(400, "Not enough margin to withdraw")
                summary.put("amount", amount.toPlainString()).put("currency", "USD")
            }
            "buy", "sell" -> {
                val a = asset(str(b, "asset"))
                val usd = amount(str(b, "amount"))
                if (a.price <= 0) throw HttpError(400, "${a.row.optString("symbol")} has no price")
                if (kind == "sell" && (positions[me]?.get(a.id)?.get(0) ?: 0.0) * a.price < usd.toDouble() * 0.999999) throw HttpError(400, "Not enough ${a.row.optString("symbol")}")
                summary.put("amount", usd.toPlainString()).put("currency", "USD").put("asset", a.id).put("symbol", a.row.optString("symbol"))
                    .put("side", kind).put("price", a.price).put("quantity", number(usd.toDouble() / a.price))
                order.put("asset", a.id)
            }
            else -> throw HttpError(400, "Unknown plan kind $kind")
        }
        orders[order.getString("id")] = order.put("summary", summary)
        return publicCopy(order)
    }

    /** Confirms a planned order (after the app has signed it) and applies its effect. */
    private fun submit(me: String, b: JSONObject): JSONObject {
        val order = orders[str(b, "id")]?.takeIf { it.getString("owner") == me } ?: throw HttpError(404, "No such order")
        if (order.getString("status") != "planned") throw HttpError(409, "Order already ${order.getString("status")}")
        val summary = order.getJSONObject("summary")
        val label: String
        when (order.getString("kind")) {
            "create" -> {
                val d = drafts[order.getString("draft")]!!
                val address = wallet("token:" + d.getString("id"))
                val supply = market.nadfun.optDouble("launchSupply", 1e9)
                val a = MarketAsset(JSONObject().put("id", address).put("address", address).put("symbol", d.optString("symbol")).put("name", d.optString("name"))
                    .put("description", d.optString("description")).put("decimals", 18).put("kind", "spot").put("venue", "nad.fun").put("nadfun", true)
                    .put("graduated", false).put("creator", wallet(me)).put("supply", supply).put("liquidity", market.nadfun.optDouble("launchLiquidity", 0.0))
                    .put("created", System.currentTimeMillis()).put("image", media[str(d, "media")]?.let { "/api/media?id=" + str(d, "media") })
                    .put("allocations", d.optJSONObject("allocations") ?: JSONObject()), false)
                market.add(a, market.nadfun.optDouble("launchPrice", 0.0))
                a.holders[wallet(me)] = supply * (d.optJSONObject("allocations")?.optInt("creator", 10_000) ?: 10_000) / 10_000
                held(me, address)[0] = a.holders[wallet(me)]!!
                communityTokens[me] = address
                order.put("asset", address)
                label = "Launched ${d.optString("symbol")}"
            }
            "deposit", "withdraw" -> {
                val amount = BigDecimal(summary.getString("amount"))
                val now = margin[me] ?: BigDecimal.ZERO
                if (order.getString("kind") == "withdraw" && amount > now) throw HttpError(400, "Not enough margin to withdraw")
                margin[me] = if (order.getString("kind") == "deposit") now + amount else now - amount
                label = "${order.getString("kind").replaceFirstChar { it.uppercase() }} ${amount.toPlainString()} USD"
            }
            else -> {
                val trade = fill(me, asset(order.getString("asset")), order.getString("kind"), summary.getString("amount").toDouble())
                order.put("trade", trade.getString("id"))
                label = trade.getString("label") + " " + trade.getString("quantity") + " " + trade.getString("symbol")
            }
        }
        order.put("status", "confirmed").put("waiting", false).put("tx", str(b, "transaction")).put("signature", str(b, "signature")).put("confirmedAt", System.currentTimeMillis())
        notify(me, null, "order", "Order confirmed: $label", url = if (order.has("asset")) "https://links.example/?view=token&token=" + order.getString("asset") else "")
        return publicCopy(order)
    }

    private fun fill(me: String, a: MarketAsset, side: String, usd: Double): JSONObject {
        val price = a.price
        val quantity = usd / price
        val position = held(me, a.id)
        if (side == "sell") {
            if (position[0] * price < usd * 0.999999) throw HttpError(400, "Not enough ${a.row.optString("symbol")}")
            position[1] -= position[1] * (quantity / position[0]).coerceAtMost(1.0)
            position[0] = (position[0] - quantity).coerceAtLeast(0.0)
        } else {
            position[0] += quantity; position[1] += usd
        }
        a.holders[wallet(me)] = position[0]
        val previous = market.move(a, market.trade(a, if (side == "buy") usd else -usd))
        checkAlerts(a, previous)
        val trade = JSONObject().put("id", "t" + ++seq).put("owner", me).put("author", person(me)).put("asset", a.id).put("symbol", a.row.optString("symbol"))
            .put("side", side).put("quantity", number(quantity)).put("price", price).put("amount", usd).put("venue", a.row.optString("venue"))
            .put("label", if (side == "buy") "Bought" else "Sold").put("created", System.currentTimeMillis()).put("sharedPost", "").put("withdrawn", false)
        trades.add(trade)
        return trade
    }

    private fun withdraw(me: String, postId: String): JSONObject {
        val trade = trades.firstOrNull { it.getString("owner") == me && it.getString("sharedPost") == postId && postId.isNotEmpty() } ?: throw HttpError(404, "No shared trade for that post")
        trade.put("withdrawn", true)
        posts[postId]?.optJSONObject("trade")?.put("withdrawn", true)
        return publicCopy(trade)
    }

    private fun performance(me: String): JSONObject {
        var value = 0.0
        var cost = 0.0
        for ((id, p) in positions[me].orEmpty()) { value += p[0] * (market.find(id)?.price ?: 0.0); cost += p[1] }
        return JSONObject().put("value", value).put("cost", cost).put("pnl", value - cost).put("roi", if (cost > 0) (value - cost) / cost * 100 else 0.0)
    }

    private fun portfolio(me: String): JSONObject {
        val list = positions[me].orEmpty().filter { it.value[0] > 0 }.mapNotNull { (id, p) ->
            market.find(id)?.let { a -> JSONObject().put("asset", id).put("symbol", a.row.optString("symbol")).put("name", a.row.optString("name"))
                .put("quantity", number(p[0])).put("price", a.price).put("value", p[0] * a.price).put("cost", p[1]) }
        }
        return performance(me).put("wallet", wallet(me)).put("refreshing", false).put("positions", arr(list))
            .put("perps", (margin[me] ?: BigDecimal.ZERO).toPlainString().let { JSONObject().put("margin", it).put("balance", it) })
    }

    private fun leaderboard(): List<JSONObject> = positions.keys.map { it to performance(it) }.sortedByDescending { it.second.getDouble("roi") }
        .mapIndexed { i, (id, perf) -> JSONObject().put("owner", id).put("author", person(id)).put("rank", i + 1).put("performance", perf) }

    // ---- alerts, signals

    private fun setAlert(me: String, b: JSONObject): JSONObject {
        val a = asset(str(b, "asset"))
        alerts.getOrPut(me) { LinkedHashMap() }[str(b, "asset")] = JSONObject().put("asset", str(b, "asset")).put("enabled", b.optBoolean("enabled"))
            .put("thresholdBps", b.optInt("thresholdBps", 500)).put("basePrice", a.price)
        return JSONObject().put("alerts", arr(alerts[me]!!.values.map(::publicCopy)))
    }

    /** Notifies every user with an enabled alert on the asset once its price moved past the threshold. */
    private fun checkAlerts(a: MarketAsset, previous: Double) {
        for ((owner, list) in alerts) for (alert in list.values) {
            if (!alert.getBoolean("enabled") || !a.matches(alert.getString("asset"))) continue
            val base = alert.optDouble("basePrice", previous)
            val moveBps = (a.price - base) / base * 10_000
            if (Math.abs(moveBps) >= alert.getInt("thresholdBps")) {
                notify(owner, null, "alert", "${a.row.optString("symbol")} moved ${"%+.1f".format(moveBps / 100)}%", url = "https://links.example/?view=token&token=" + a.id)
                alert.put("basePrice", a.price)
            }
        }
    }

    private fun signals(owner: String): JSONObject {
        val list = posts.values.filter { it.getString("author") == owner && it.has("signal") }.reversed().map { p ->
            val s = p.getJSONObject("signal")
            val a = market.find(p.getString("asset"))
            val up = s.getString("direction") == "up"
            val target = s.getString("target").toDoubleOrNull()
            val invalidation = s.getString("invalidation").toDoubleOrNull()
            // The first recorded price after publication that reaches the target or the invalidation level decides.
            val decided = a?.history?.filter { it.first * 1000 >= s.getLong("observedAt") - 999 }?.firstNotNullOfOrNull { (_, v) ->
                when {
                    target != null && (if (up) v >= target else v <= target) -> "target_hit"
                    invalidation != null && (if (up) v <= invalidation else v >= invalidation) -> "invalidated"
                    else -> null
                }
            }
            val state = decided ?: if (System.currentTimeMillis() > s.getLong("expires")) "expired" else "open"
            val published = s.getDouble("price")
            val now = a?.price ?: published
            JSONObject().put("id", p.getString("id")).put("post", p.getString("id")).put("asset", p.getString("asset")).put("author", person(owner))
                .put("signal", JSONObject().put("direction", s.getString("direction")).put("target", s.getString("target")).put("invalidation", s.getString("invalidation")).put("hours", s.getInt("hours")))
                .put("event", JSONObject().put("price", number(published)).put("source", market.source).put("observedAt", s.getLong("observedAt")))
                .put("detail", JSONObject().put("state", state).put("priceChangePercent", (now - published) / published * 100).put("stale", a == null || market.stale(a)))
                .put("price", JSONObject().put("price", number(now)))
        }
        return JSONObject().put("owner", owner).put("signals", arr(list))
    }

    // ---- benefits, feeds, payments, league

    private fun benefit(owner: String) = benefits.getOrPut(owner) { JSONObject().put("tiers", JSONArray()).put("gatedFeeds", JSONArray()).put("showBadge", false).put("fetchedAt", System.currentTimeMillis()) }

    private fun benefitsOf(owner: String, viewer: String?): JSONObject = JSONObject(benefit(owner).toString()).put("owner", owner).put("wallet", wallet(owner))
        .put("token", communityTokens[owner] ?: "").put("editable", owner == viewer).put("members", followers(owner)).put("tier", tierOf(owner, viewer))
        .put("verified", tierOf(owner, viewer) != JSONObject.NULL).put("observedBlock", seq)
        .put("alerts", arr(if (owner == viewer) alerts[owner]?.values?.map(::publicCopy).orEmpty() else emptyList()))

    /** The viewer's tier: of the owner's tiers, the one with the highest minimum that the viewer's holding of the owner's token reaches; null when none or signed out. */
    private fun tierOf(owner: String, viewer: String?): Any {
        val held = viewer?.let { v -> communityTokens[owner]?.let(market::find)?.holders?.get(wallet(v)) } ?: 0.0
        if (held <= 0) return JSONObject.NULL
        return MarketBook.objects(benefit(owner).optJSONArray("tiers")).filter { (str(it, "minimum").toDoubleOrNull() ?: Double.MAX_VALUE) <= held }
            .maxByOrNull { str(it, "minimum").toDouble() }?.let { JSONObject(it.toString()) } ?: JSONObject.NULL
    }

    private fun saveBenefits(me: String, b: JSONObject): JSONObject {
        val tiers = b.optJSONArray("tiers") ?: JSONArray()
        for (i in 0 until tiers.length()) tiers.optJSONObject(i)?.let { if (str(it, "id").isEmpty()) it.put("id", "tier-${i + 1}") }
        benefit(me).put("tiers", tiers).put("gatedFeeds", b.optJSONArray("gatedFeeds") ?: JSONArray()).put("fetchedAt", System.currentTimeMillis())
        return benefitsOf(me, me)
    }

    private fun feed(id: String) = market.feeds.firstOrNull { it.optString("id") == id } ?: throw HttpError(404, "No such feed")

    private fun feedFor(f: JSONObject, viewer: String?): JSONObject {
        val subscribed = (subscriptions[viewer]?.get(f.optString("id")) ?: 0) > System.currentTimeMillis()
        return JSONObject(f.toString()).put("subscribed", subscribed).put("access", subscribed || (viewer != null && f.optString("owner") == viewer))
    }

    private fun checkout(me: String, f: JSONObject): JSONObject {
        val raw = f.optString("priceRaw").toBigIntegerOrNull() ?: BigDecimal(f.optString("price", "0")).movePointRight(6).toBigInteger()
        if (raw.signum() <= 0) throw HttpError(400, "This feed is free")
        val id = "inv" + ++seq
        invoices[id] = JSONObject().put("id", id).put("owner", me).put("feed", f.getString("id")).put("amountRaw", raw.toString())
            .put("amount", f.optString("price")).put("currency", "USDC").put("periodDays", f.optInt("periodDays", 30)).put("status", "unpaid").put("paid", false)
            .put("created", System.currentTimeMillis())
        if (f.has("version")) invoices[id]!!.put("version", f.optString("version"))
        return publicCopy(invoices[id]!!)
    }

    /** The current UTC week as the league header shows it (CategoryHeader 17 reads the reply's top-level "week"), e.g. "2026-W50". */
    private fun isoWeek(): String = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)
        .let { "%d-W%02d".format(it.get(java.time.temporal.IsoFields.WEEK_BASED_YEAR), it.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR)) }

    private fun leagueOf(viewer: String?): JSONObject {
        val week = System.currentTimeMillis() / 604_800_000L
        val entries = league.entries.map { (feedId, by) -> Triple(feedId, by, performance(feed(feedId).optString("owner", by))) }
            .sortedByDescending { it.third.getDouble("roi") }
            .mapIndexed { i, (feedId, by, perf) -> JSONObject().put("feed", feedId).put("name", feed(feedId).optString("name")).put("owner", by).put("author", person(by)).put("rank", i + 1).put("performance", perf) }
        return JSONObject().put("league", JSONObject().put("id", "week-$week").put("week", week).put("name", "Weekly league").put("endsAt", (week + 1) * 604_800_000L))
            .put("week", isoWeek()).put("entries", arr(entries)).put("mine", arr(league.filter { it.value == viewer }.keys.toList()))
    }

    // ---- helpers

    /** Repeats the first answer for a request sent again with the same Idempotency-Key by the same user. */
    private fun once(c: Call, block: () -> JSONObject): JSONObject {
        val key = c.key?.let { c.me() + " " + c.path + " " + it } ?: return block()
        return idempotent.getOrPut(key, block)
    }

    private fun page(items: List<JSONObject>, c: Call, key: String, size: Int): JSONObject {
        val offset = (c.query["cursor"] ?: c.query["offset"])?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val slice = items.drop(offset).take(c.q("limit").toIntOrNull()?.coerceAtLeast(1) ?: size)
        val next = offset + slice.size
        return JSONObject().put(key, arr(slice)).put("total", items.size).put("nextCursor", if (next < items.size) next.toString() else "")
    }

    private fun publicCopy(o: JSONObject) = JSONObject(o.toString()).apply { remove("owner"); remove("basePrice") }

    private fun arr(items: Iterable<Any>) = JSONArray().apply { items.forEach { put(it) } }

    /** A string field; absent or JSON null reads as "". */
    private fun str(o: JSONObject, key: String) = if (o.isNull(key)) "" else o.optString(key)

    private fun number(v: Double) = BigDecimal(v).round(MathContext(8)).stripTrailingZeros().toPlainString()

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    companion object {
        /** Reads the data file at path, or the classpath resource of that name when no such file exists. */
        @JvmStatic fun load(path: String): BackendServer {
            val file = File(path)
            val text = if (file.exists()) file.readText()
            else (BackendServer::class.java.getResourceAsStream(if (path.startsWith("/")) path else "/$path") ?: throw IllegalArgumentException("No data file $path")).reader().readText()
            return BackendServer(text)
        }

        /** Runs the server on its own: args = data file (default the sample one), port (default a free one). */
        @JvmStatic fun main(args: Array<String>) {
            val server = load(args.getOrElse(0) { "src/test/resources/backend/market-data.json" }).start(args.getOrNull(1)?.toInt() ?: 0)
            println("Backend stand-in at " + server.baseUrl)
        }
    }
}
