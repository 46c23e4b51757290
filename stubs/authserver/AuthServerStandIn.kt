// Stands in for the bundled auth SDK's sign-in service (its HTTP API), on a free local port.
package authserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * Answers the SDK's routes under [basePath]:
 * - POST `{otpType}/init` {"email"} or {"phoneNumber"}: makes a one-time code for that address
 *   (read with [codeFor]; the real service mails or texts it).
 * - POST `{otpType}/authenticate` {"email"|"phoneNumber", "code"}: signs the user in (created on
 *   first sign-in) and answers a session with `session_update_action` "set".
 * - POST `custom_jwt_account/authenticate` {"token"}: signs in the user of a custom-auth JWT (HS256
 *   over [customAuthKey], the key the app's own auth provider signs with; `sub` is the custom user
 *   id), answering a session like a code sign-in.
 * - POST `sessions` {"refresh_token"} with the Bearer access token: rotates the session's tokens;
 *   a refresh token already used or revoked gets 401.
 * - GET `users/me` with the Bearer access token: the user and a fresh identity token.
 * - POST `sessions/logout` with the Bearer access token: revokes the session.
 * - POST `oauth/init` {"provider", "redirect_to", "code_challenge", "state_code"}: the URL to
 *   send the browser to.
 * - GET `oauth/authorize?state=..&login_hint=<email>`: the provider's page, where that account
 *   signs in (google-user@example.test when no hint): redirects to the app with an authorization code.
 * - POST `oauth/authenticate` {"authorization_code", "code_verifier", "state_code"}: exchanges a
 *   code once, when the verifier hashes to the init's challenge; signs in the provider account's user.
 * - GET `apps/{appId}`: the app's config, its embedded wallet [walletMode].
 * - POST `wallets` {"chain_type"} with the Bearer access token: makes a server wallet for the user
 *   (a fresh random address) and answers {"id", "address", "chain_type"}.
 * Access and identity tokens are JWT-shaped (HS256 over the server's own key) with an `exp`
 * [accessTtlSeconds] after issue; an expired or unknown access token gets 401. Errors carry the
 * SDK's error body {"error", "code"}.
 */
class AuthServerStandIn(
    private val accessTtlSeconds: Long = 3600,
    private val clock: () -> Long = { System.currentTimeMillis() / 1000 },
) : AutoCloseable {
    val basePath = "/api/v1/"
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val random = SecureRandom()

    private class User(val id: String, val email: String?, val phone: String?, val createdAt: Long, val customId: String? = null, val google: String? = null)
    private class OAuthFlow(val provider: String, val challenge: String, val redirect: String, var code: String? = null, var account: String? = null)
    private val oauthFlows = ConcurrentHashMap<String, OAuthFlow>()
    private class Session(val id: String, val userId: String, var refreshToken: String, var revoked: Boolean = false)

    private val codes = ConcurrentHashMap<String, String>()
    private val users = ConcurrentHashMap<String, User>()
    private val sessions = ConcurrentHashMap<String, Session>()

    /** The embedded wallet mode the app config answers. */
    @Volatile
    var walletMode = "legacy-embedded-wallets-only"

    /** The key custom-auth JWTs are checked against (the real service reads the app's JWKS). */
    @Volatile
    var customAuthKey: ByteArray? = null

    /** Requests per route (path after [basePath]), for runs that want to see what was called. */
    val calls = ConcurrentHashMap<String, AtomicInteger>()

    /** The client analytics ids (`privy-ca-id` header) the requests carried. */
    val clientAnalyticsIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The base URL to give Config.baseUrlOverride / the `auth.baseUrl` property. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}$basePath"

    init {
        server.createContext(basePath) { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, error("internal_error", e.toString()))
            }
        }
        server.start()
    }

    /** The one-time code last issued for [address], or null. */
    fun codeFor(address: String): String? = codes[address.lowercase()]

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val route = exchange.requestURI.path.removePrefix(basePath).trim('/')
        calls.getOrPut(route) { AtomicInteger() }.incrementAndGet()
        exchange.requestHeaders.getFirst("privy-ca-id")?.let { clientAnalyticsIds += it }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
        val method = exchange.requestMethod
        when {
            method == "POST" && route.endsWith("/init") && route != "oauth/init" -> sendCode(exchange, body)
            method == "POST" && route == "custom_jwt_account/authenticate" -> customAuthenticate(exchange, body)
            method == "POST" && route == "oauth/authenticate" -> oauthAuthenticate(exchange, body)
            method == "GET" && route == "oauth/authorize" -> oauthAuthorize(exchange)
            method == "POST" && route.endsWith("/authenticate") -> authenticate(exchange, body)
            method == "POST" && route == "sessions" -> refresh(exchange, body)
            method == "GET" && route == "users/me" -> currentUser(exchange)
            method == "POST" && route == "sessions/logout" -> logout(exchange)
            method == "POST" && route == "oauth/init" -> oauthInit(exchange, body)
            method == "POST" && route == "wallets" -> createWallet(exchange, body)
            method == "GET" && route.startsWith("apps/") -> respond(exchange, 200, buildJsonObject {
                put("embedded_wallet_config", buildJsonObject { put("mode", walletMode) })
            })
            else -> respond(exchange, 404, error("not_found", "No route $method /$route"))
        }
    }

    private fun address(body: JsonObject): String? =
        (body["email"] ?: body["phoneNumber"] ?: body["phone_number"])?.jsonPrimitive?.content?.lowercase()

    private fun sendCode(exchange: HttpExchange, body: JsonObject) {
        val address = address(body) ?: return respond(exchange, 400, error("invalid_data", "Missing address"))
        codes[address] = (random.nextInt(900000) + 100000).toString()
        respond(exchange, 200, buildJsonObject { put("success", true) })
    }

    private fun authenticate(exchange: HttpExchange, body: JsonObject) {
        val address = address(body) ?: return respond(exchange, 400, error("invalid_data", "Missing address"))
        val code = body["code"]?.jsonPrimitive?.content
        if (code == null || codes[address] != code) {
            return respond(exchange, 401, error("invalid_credentials", "Invalid code"))
        }
        codes.remove(address)
        val isEmail = body.containsKey("email")
        val user = users.values.firstOrNull { (if (isEmail) it.email else it.phone) == address }
            ?: User("did:user:" + UUID.randomUUID(), address.takeIf { isEmail }, address.takeIf { !isEmail }, clock())
                .also { users[it.id] = it }
        val session = Session(UUID.randomUUID().toString(), user.id, newRefreshToken())
        sessions[session.id] = session
        respond(exchange, 200, sessionResponse(session, user))
    }

    private fun customAuthenticate(exchange: HttpExchange, body: JsonObject) {
        val parts = body["token"]?.jsonPrimitive?.content?.split('.').orEmpty()
        val key = customAuthKey
        if (parts.size != 3 || key == null ||
            b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
                .doFinal((parts[0] + "." + parts[1]).toByteArray())) != parts[2]
        ) {
            return respond(exchange, 401, error("invalid_credentials", "Invalid custom auth token"))
        }
        val claims = Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject
        val exp = claims["exp"]?.jsonPrimitive?.longOrNull
        val customId = claims["sub"]?.jsonPrimitive?.content
        if (customId == null || (exp != null && clock() >= exp)) {
            return respond(exchange, 401, error("invalid_credentials", "Expired or subject-less custom auth token"))
        }
        val user = users.values.firstOrNull { it.customId == customId }
            ?: User("did:user:" + UUID.randomUUID(), null, null, clock(), customId).also { users[it.id] = it }
        val session = Session(UUID.randomUUID().toString(), user.id, newRefreshToken())
        sessions[session.id] = session
        respond(exchange, 200, sessionResponse(session, user))
    }

    private fun refresh(exchange: HttpExchange, body: JsonObject) {
        val session = bearerSession(exchange, requireUnexpired = false)
            ?: return respond(exchange, 401, error("invalid_auth_token", "Invalid access token"))
        val refreshToken = body["refresh_token"]?.jsonPrimitive?.content
        if (session.revoked || refreshToken != session.refreshToken) {
            return respond(exchange, 401, error("invalid_refresh_token", "Invalid refresh token"))
        }
        session.refreshToken = newRefreshToken()
        respond(exchange, 200, sessionResponse(session, users.getValue(session.userId)))
    }

    private fun currentUser(exchange: HttpExchange) {
        val session = bearerSession(exchange, requireUnexpired = true)
            ?: return respond(exchange, 401, error("invalid_auth_token", "Invalid or expired access token"))
        val user = users.getValue(session.userId)
        respond(exchange, 200, buildJsonObject {
            put("user", userJson(user))
            put("identity_token", jwt(user, session, "identity"))
        })
    }

    private fun logout(exchange: HttpExchange) {
        val session = bearerSession(exchange, requireUnexpired = false)
            ?: return respond(exchange, 401, error("invalid_auth_token", "Invalid access token"))
        session.revoked = true
        respond(exchange, 200, JsonObject(emptyMap()))
    }

    private fun oauthInit(exchange: HttpExchange, body: JsonObject) {
        val provider = body["provider"]?.jsonPrimitive?.content
        val redirect = (body["redirect_to"] ?: body["redirect_uri"] ?: body["redirectUri"])?.jsonPrimitive?.content
        val state = (body["state_code"] ?: body["stateCode"])?.jsonPrimitive?.content
        if (provider == null || redirect == null || state == null) {
            return respond(exchange, 400, error("invalid_data", "provider, redirect and state are required"))
        }
        val challenge = (body["code_challenge"] ?: body["codeChallenge"])?.jsonPrimitive?.content
            ?: return respond(exchange, 400, error("invalid_data", "code_challenge is required"))
        oauthFlows[state] = OAuthFlow(provider, challenge, redirect)
        val url = "${baseUrl}oauth/authorize?provider=$provider&state=$state&redirect_uri=" +
            java.net.URLEncoder.encode(redirect, "UTF-8")
        respond(exchange, 200, buildJsonObject { put("url", url) })
    }

    private fun oauthAuthorize(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').associate {
            java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val flow = query["state"]?.let { oauthFlows[it] } ?: return respond(exchange, 400, error("invalid_data", "Unknown state"))
        flow.account = query["login_hint"]?.lowercase() ?: "google-user@example.test"
        flow.code = newRefreshToken()
        val sep = if ('?' in flow.redirect) "&" else "?"
        exchange.responseHeaders.add("Location", flow.redirect + sep + "privy_oauth_code=" + flow.code + "&privy_oauth_state=" + query["state"])
        exchange.sendResponseHeaders(302, -1)
        exchange.close()
    }

    private fun oauthAuthenticate(exchange: HttpExchange, body: JsonObject) {
        val state = body["state_code"]?.jsonPrimitive?.content
        val flow = state?.let { oauthFlows[it] }
        val code = body["authorization_code"]?.jsonPrimitive?.content
        val verifier = body["code_verifier"]?.jsonPrimitive?.content.orEmpty()
        val hashed = b64(java.security.MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        if (flow == null || flow.code == null || code != flow.code || hashed != flow.challenge) {
            return respond(exchange, 401, error("invalid_credentials", "Invalid authorization code"))
        }
        oauthFlows.remove(state)
        val account = flow.account!!
        val user = users.values.firstOrNull { it.google == account }
            ?: User("did:user:" + UUID.randomUUID(), null, null, clock(), google = account).also { users[it.id] = it }
        val session = Session(UUID.randomUUID().toString(), user.id, newRefreshToken())
        sessions[session.id] = session
        respond(exchange, 200, sessionResponse(session, user))
    }

    private fun createWallet(exchange: HttpExchange, body: JsonObject) {
        bearerSession(exchange, requireUnexpired = true)
            ?: return respond(exchange, 401, error("invalid_auth_token", "Invalid or expired access token"))
        val chainType = body["chain_type"]?.jsonPrimitive?.content
            ?: return respond(exchange, 400, error("invalid_data", "Missing chain_type"))
        val address = "0x" + ByteArray(20).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        val wallet = buildJsonObject {
            put("id", UUID.randomUUID().toString())
            put("address", address)
            put("chain_type", chainType)
        }
        respond(exchange, 200, wallet)
    }

    private fun sessionResponse(session: Session, user: User): JsonObject = buildJsonObject {
        put("user", userJson(user))
        put("token", jwt(user, session, "access"))
        put("refresh_token", session.refreshToken)
        put("identity_token", jwt(user, session, "identity"))
        put("session_update_action", "set")
    }

    private fun userJson(user: User): JsonObject = buildJsonObject {
        put("id", user.id)
        put("linked_accounts", JsonArray(listOfNotNull(
            user.email?.let { buildJsonObject { put("type", "email"); put("address", it) } },
            user.phone?.let { buildJsonObject { put("type", "phone"); put("phoneNumber", it) } },
            user.google?.let {
                buildJsonObject {
                    // The subject comes from a hash of the email, not from an account id issued by
                    // the provider.
                    put("type", "google_oauth"); put("subject", "google-" + it.hashCode().toUInt()); put("email", it); put("name", JsonNull)
                    put("first_verified_at", JsonNull); put("latest_verified_at", JsonNull)
                }
            },
            user.customId?.let {
                buildJsonObject {
                    put("type", "custom_auth"); put("custom_user_id", it)
                    put("first_verified_at", JsonNull); put("latest_verified_at", JsonNull)
                }
            },
        ) + wallets[user.id].orEmpty().map { walletJson(it) }))
        put("mfa_methods", JsonArray(emptyList()))
        put("created_at", user.createdAt)
    }

    private fun newRefreshToken(): String =
        ByteArray(24).also { random.nextBytes(it) }.let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    private fun jwt(user: User, session: Session, kind: String): String {
        val now = clock()
        val header = buildJsonObject { put("alg", "HS256"); put("typ", "JWT") }
        val payload = buildJsonObject {
            put("sub", user.id)
            put("sid", session.id)
            put("kind", kind)
            put("iat", now)
            put("exp", now + accessTtlSeconds)
            put("jti", UUID.randomUUID().toString())
        }
        val signingInput = b64(header.toString().toByteArray()) + "." + b64(payload.toString().toByteArray())
        return signingInput + "." + b64(sign(signingInput))
    }

    /** The session of a well-signed Bearer access token (and unexpired, when asked). */
    private fun bearerSession(exchange: HttpExchange, requireUnexpired: Boolean): Session? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim() ?: return null
        val parts = token.split('.')
        if (parts.size != 3 || b64(sign(parts[0] + "." + parts[1])) != parts[2]) return null
        val claims = Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject
        if (claims["kind"]?.jsonPrimitive?.content != "access") return null
        val exp = claims["exp"]?.jsonPrimitive?.longOrNull ?: return null
        if (requireUnexpired && clock() >= exp) return null
        return sessions[claims["sid"]?.jsonPrimitive?.content]?.takeIf { !it.revoked }
    }

    private fun sign(input: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(input.toByteArray())

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun error(code: String, message: String): JsonElement =
        buildJsonObject { put("error", message); put("code", code); put("data", JsonNull) }

    private fun respond(exchange: HttpExchange, status: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private val wallets = ConcurrentHashMap<String, MutableList<String>>()

    /**
     * Links an embedded wallet the wallet page made on the device to the user signed in with
     * [email] (the real page reports it to the service), so later user reads list it.
     */
    fun linkEmbeddedWallet(email: String, address: String) {
        val user = users.values.first { it.email == email.lowercase() }
        wallets.computeIfAbsent(user.id) { java.util.concurrent.CopyOnWriteArrayList() } += address
    }

    private fun walletJson(address: String): JsonObject = buildJsonObject {
        put("type", "wallet"); put("id", JsonNull); put("address", address); put("chain_id", "eip155:1")
        put("chain_type", "ethereum"); put("wallet_client_type", "privy"); put("connector_type", "embedded")
        put("recovery_method", "privy"); put("wallet_index", 0); put("first_verified_at", JsonNull)
        put("latest_verified_at", JsonNull); put("imported", false)
    }
}
