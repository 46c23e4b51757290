/*
 * Bundles many roles into one object, chosen at construction. Its roles are authentication calls
 * that build Ktor requests from typed resource routes and turn raw JSON into session and user
 * results, and an email one-time-code flow layered on those calls. It also holds registries of
 * parsers and serializers, validating builders for cryptographic parameter objects, a queue-based
 * call dispatcher with a lazily created thread pool, a view-model store lookup, autofill setup,
 * per-index component evaluation and a once-only initialization guard. Each method casts the four
 * untyped slots, so it works only on an instance built by the matching constructor.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package shared

import A5.l_2
import A5.m_2
import A5.n_2
import M0.E_2
import N1.N_2
import S1.v_2
import S1.y_2
import io.ktor.resources.href
import android.graphics.Typeface
import android.view.autofill.AutofillManager
import androidx.lifecycle.T_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.d0_2
import auth.AuthenticateRoute
import app.auth2.RefreshUserResource as CurrentUserRoute
import app.auth2.PrivyAuthSession as InternalAuthManager
import app.auth2.AccessTokenType as LoginMethod
import app.auth2.LogoutSessionResource as LogoutRoute
import app.auth2.OauthInitResource as OAuthInitRoute
import app.auth2.OtpInitResponse
import app.auth2.SendOtpResource as OtpInitRoute
import app.auth2.RefreshSessionResource as RefreshSessionRoute
import conversion.toUser
import auth.session.RawAuthSessionResponse as AuthenticateResponse
import dto.JsonProvider
import dto.decodeOrNull
import auth.session.RefreshUserResponse as UserResponse
import errors.AppException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import java.io.InterruptedIOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayDeque
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlin.reflect.typeOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import logging.Logger
import logging.logError
import mapping.AuthResultMapper
import app.accounts.AccessToken as AuthenticateRequest
import app.accounts.RefreshUserResult as CurrentUser
import model.EmailLoginRequest
import network.ApiError
import network.ApiResult
import network.Authorization as BearerAuth
import network.PrivyHttpErrorResponse as ErrorResponse
import network.GenericError
import network.HttpError
import network.HeaderInterceptor as NetworkClient
import network.NoAuth
import network.NotConfiguredError
import network.SerializationError
import network.Success
import network.toResult
import oauth.OAuthInitRequest
import oauth.OAuthInitResponse
import otp.Email
import s.D_2
import s.s_2
import s.t_2
import s.x0_2
import app.auth2.AuthResult
import app.auth2.ClearSession
import app.auth2.IgnoreSession
import app.auth2.SessionTokens
import app.auth2.SessionUpdate
import app.auth2.SetSession
import z5.F_2
import z5.I_2
import z5.K_2

/**
 * Holds state for several unrelated roles; [variant] selects the role and
 * what the four slots [container], [primary], [secondary] and [tertiary] hold.
 */
class ApiClient : n0.f_2, x0_2 {
    /**
     * Chosen by the constructor; the meaning of every slot below depends on it, and no method here
     * changes it afterwards.
     */
    @JvmField
    var variant: Int = 0

    /**
     * Per role: the auth manager for the OTP role, the logger for the HTTP role, the IV size or
     * tag size for the crypto builders, the ready deque for the dispatcher, the parser map for
     * registries, the factory for view models, the completion deferred for initialization, the
     * m3.g_2 for handler dispatch, and the lazily made output of k.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Per role: the logger for the OTP role, the JsonProvider for the HTTP role, the
     * key-serializer map, the running deque, the tag size or hash type, the default extras, the
     * copied init tasks, the registered-handler set, the AutofillManager, the v_2 root, or the
     * lazily made output of g.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Per role: the email kept after a successful send, the AuthResultMapper, the key-parser map,
     * the third deque, the crypto variant, the T_2 lock, the data store, the enqueued-input set,
     * the autofill id, the typeface, or the lazily made output of u.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Per role: the HTTP-role ApiClient, the NetworkClient, the serializer map, the lazily created
     * executor, the key size, the view-model store, the view, the t_2 component source, the owner,
     * the metadata list or the mutex.
     */
    @JvmField
    var container: Any? = null

    /**
     * Leaves all four slots null, which the crypto builders need because their setters and build
     * methods treat null as not set; the Boolean is never read.
     */
    constructor(variant: Int, ignored: Boolean) {
        this.variant = variant
    }

    /**
     * OTP role: network calls go to an ApiClient in the HTTP role, logins go through the auth
     * manager, and tertiary starts null until sendOtp succeeds.
     */
    constructor(apiClient: ApiClient, internalAuthManager: InternalAuthManager, logger: Logger) {
        variant = 10
        container = apiClient
        primary = internalAuthManager
        secondary = logger
    }

    /**
     * View-model role: tertiary gets a fresh T_2 that getViewModel synchronizes on, so two
     * instances sharing one store do not share that lock.
     */
    constructor(store: d0_2, factory: b0_2, defaultExtras: c2.b_2) {
        variant = 4
        container = store
        primary = factory
        secondary = defaultExtras
        tertiary = T_2(7)
    }

    /**
     * Variant 12 gets four empty registry maps; any other value gets three empty deques and leaves
     * container null, so getExecutor builds the pool on first use.
     */
    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            12 -> {
                container = HashMap<Any?, Any?>()
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
                tertiary = HashMap<Any?, Any?>()
            }
            else -> {
                primary = ArrayDeque<Any?>()
                secondary = ArrayDeque<Any?>()
                tertiary = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Throws IllegalStateException when the context has no AutofillManager, and checkNotNull
     * throws the same when the view has no autofillId; 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
     */
    constructor(view: E_2, autofillTree: n0.j_2) {
        variant = 6
        container = view
        primary = autofillTree
        val autofillManager = view.context.getSystemService(AutofillManager::class.java)
            ?: throw IllegalStateException("Autofill service could not be located.")
        secondary = autofillManager
        view.importantForAutofill = 1
        tertiary = checkNotNull(view.autofillId)
    }

    /**
     * HTTP role used by refreshSession, fetchUserInfo, requestOtp, authenticate, startOAuth and
     * logout; parseAuthResponse reads primary, secondary and tertiary of this same instance.
     */
    constructor(networkClient: NetworkClient, logger: Logger, jsonProvider: JsonProvider, mapper: AuthResultMapper) {
        variant = 11
        container = networkClient
        primary = logger
        secondary = jsonProvider
        tertiary = mapper
    }

    /**
     * HashMap copies mean registrations made here never change the maps inside the given K_2,
     * though the entries themselves are shared.
     */
    constructor(registry: K_2) {
        variant = 12
        container = HashMap(registry.a)
        primary = HashMap(registry.b)
        secondary = HashMap(registry.c)
        tertiary = HashMap(registry.d)
    }

    /**
     * Handler-dispatch role: enqueue, updateState and registerHandler all use the m3.g_2 in
     * primary, while the two sets drop handlers or inputs that were already added.
     */
    constructor(owner: D1.e_2) {
        variant = 5
        container = owner
        primary = m3.g_2()
        LinkedHashSet<Any?>()
        secondary = LinkedHashSet<Any?>()
        tertiary = LinkedHashSet<Any?>()
    }

    /**
     * Builds a char table and a v_2 root from metadataList. Each count is read the same way: if
     * a(6) is zero the count is 0, otherwise the int at a(6) plus a is a relative offset whose
     * target int is the count.
     */
    constructor(typeface: Typeface, metadataList: T1.b_2) {
        variant = 3
        tertiary = typeface
        container = metadataList
        secondary = v_2(1024)
        val listOffset = metadataList.a(6)
        val listLength = if (listOffset != 0) {
            val vectorOffset = listOffset + metadataList.a
            val vectorStart = metadataList.b.getInt(vectorOffset) + vectorOffset
            metadataList.b.getInt(vectorStart)
        } else {
            0
        }
        // Two chars per entry, because Character.toChars writes a surrogate pair for a
        // supplementary code point; 3 entries give 6 chars, with entry 1 written from index 2.
        primary = CharArray(listLength * 2)
        // Repeats the listLength computation, so count equals listLength and every toChars write
        // stays inside primary.
        val countOffset = metadataList.a(6)
        val count = if (countOffset != 0) {
            val vectorOffset = countOffset + metadataList.a
            val vectorStart = metadataList.b.getInt(vectorOffset) + vectorOffset
            metadataList.b.getInt(vectorStart)
        } else {
            0
        }
        for (index in 0 until count) {
            val metadata = y_2(this, index)
            val idItem = metadata.b()
            val idOffset = idItem.a(4)
            // If a(4) is zero, code point 0 is written; toChars throws IllegalArgumentException
            // for a value outside the Unicode range, which ends construction.
            Character.toChars(if (idOffset != 0) idItem.b.getInt(idOffset + idItem.a) else 0, primary as CharArray, index * 2)
            val lengthItem = metadata.b()
            val codepointsOffset = lengthItem.a(16)
            val codepointsLength = if (codepointsOffset != 0) {
                val vectorOffset = codepointsOffset + lengthItem.a
                val vectorStart = lengthItem.b.getInt(vectorOffset) + vectorOffset
                lengthItem.b.getInt(vectorStart)
            } else {
                0
            }
            // An entry whose a(16) count is zero or absent throws IllegalArgumentException and
            // aborts construction.
            require(codepointsLength > 0) { "invalid metadata codepoint length" }
            val root = secondary as v_2
            val putItem = metadata.b()
            val putOffset = putItem.a(16)
            val putLength = if (putOffset != 0) {
                val vectorOffset = putOffset + putItem.a
                val vectorStart = putItem.b.getInt(vectorOffset) + vectorOffset
                putItem.b.getInt(vectorStart)
            } else {
                0
            }
            // putLength repeats the a(16) read that was checked above, so it is at least 1 and the
            // end index is at least 0; a count of 3 passes the range 0 to 2.
            root.a(metadata, 0, putLength - 1)
        }
    }

    /**
     * Initialization role: the mutex and deferred let withLock run initialize once, and the task
     * list is copied, so later changes to the caller's list are not seen.
     */
    constructor(dataStore: N_2, initTasks: List<*>) {
        variant = 2
        tertiary = dataStore
        container = Mutex()
        primary = CompletableDeferred<Unit>()
        secondary = initTasks.toList()
    }

    /**
     * Component role: b, g, k and u ask this t_2 for the element at each index.
     */
    constructor(animations: t_2) {
        variant = 9
        container = animations
    }

    /**
     * Every index gets the same spec, so all components behave alike.
     */
    constructor(spec: D_2) : this(object : t_2 {
        override fun get(index: Int): D_2 = spec
    })

    /**
     * Posts the refresh token as a JSON map with the access token as bearer auth, reads the reply
     * as raw text and passes it with loginMethod to parseAuthResponse. A blank app id skips the
     * network and gives NotConfiguredError, which parseAuthResponse returns unchanged.
     */
    suspend fun refreshSession(token: String, refreshToken: String, loginMethod: LoginMethod): ApiResult<Any> {
        val networkClient = container as NetworkClient
        val route = RefreshSessionRoute.INSTANCE
        val body = mapOf("refresh_token" to refreshToken)
        val auth = BearerAuth(token)
        val result: ApiResult<Any> = if (networkClient.config.appId().isBlank()) {
            NotConfiguredError
        } else {
            val httpClient = networkClient.clientHolder.httpClient
            // Exceptions inside the try become ApiResult values; Errors, which are not Exceptions,
            // still propagate.
            try {
                val resources = httpClient.plugin(Resources)
                val builder = HttpRequestBuilder()
                // plugin throws if Resources is not installed, and the generic catch turns that
                // into GenericError; href writes the encoded route into builder.url.
                href(resources.resourcesFormat, RefreshSessionRoute.serializer(), route, builder.url)
                networkClient.applyHeaders(builder, auth)
                if (body is OutgoingContent) {
                    builder.body = body
                    builder.bodyType = null
                } else {
                    // bodyType lets content negotiation serialize the map; when typeOf fails,
                    // TypeInfo keeps only the Map class with a null Kotlin type.
                    builder.body = body
                    val bodyType = try { typeOf<Map<String, String>>() } catch (e: Throwable) { null }
                    builder.bodyType = TypeInfo(Map::class, bodyType)
                }
                builder.method = HttpMethod.Post
                val response = HttpStatement(builder, httpClient).execute()
                // The body is read as plain text so that parseAuthResponse can decode it with the
                // app's JsonProvider; a failed read becomes GenericError rather than an exception.
                val decoded = runCatching {
                    val responseType = try { typeOf<String>() } catch (e: Throwable) { null }
                    response.call.bodyNullable(TypeInfo(String::class, responseType)) as String
                }
                val failure = decoded.exceptionOrNull()
                if (failure == null) {
                    Success(decoded.getOrThrow())
                } else {
                    GenericError(failure, "The was an issue decoding the network response.")
                }
            } catch (e: ResponseException) {
                // The failed response's body is decoded as ErrorResponse if possible, else null;
                // the status code is kept either way, with the server's error text or a fixed
                // message.
                val errorResponse = runCatching {
                    val errorType = try { typeOf<ErrorResponse?>() } catch (t: Throwable) { null }
                    e.response.call.bodyNullable(TypeInfo(ErrorResponse::class, errorType)) as ErrorResponse?
                }.getOrNull()
                HttpError(e.response.status.value, errorResponse, e, errorResponse?.error ?: "Something went wrong")
            } catch (e: SerializationException) {
                // Caught before Exception so that it maps to SerializationError instead of
                // GenericError.
                SerializationError(e, "Something went wrong while serializing the response")
            } catch (e: Exception) {
                GenericError(e, "Something went wrong")
            }
        }
        return parseAuthResponse(result, loginMethod)
    }

    /**
     * Sends a GET for the current user with bearer auth, then maps in two stages: raw text to
     * UserResponse, then to CurrentUser built from toUser and the identity token. Any ApiError
     * from the request or from the first stage passes through both stages unchanged.
     */
    suspend fun fetchUserInfo(token: String): ApiResult<Any> {
        val networkClient = container as NetworkClient
        val route = CurrentUserRoute.INSTANCE
        val auth = BearerAuth(token)
        var result: ApiResult<Any> = if (networkClient.config.appId().isBlank()) {
            NotConfiguredError
        } else {
            val httpClient = networkClient.clientHolder.httpClient
            try {
                val resources = httpClient.plugin(Resources)
                val builder = HttpRequestBuilder()
                href(resources.resourcesFormat, CurrentUserRoute.serializer(), route, builder.url)
                networkClient.applyHeaders(builder, auth)
                builder.method = HttpMethod.Get
                val response = HttpStatement(builder, httpClient).execute()
                val decoded = runCatching {
                    val responseType = try { typeOf<String>() } catch (e: Throwable) { null }
                    response.call.bodyNullable(TypeInfo(String::class, responseType)) as String
                }
                val failure = decoded.exceptionOrNull()
                if (failure == null) {
                    Success(decoded.getOrThrow())
                } else {
                    GenericError(failure, "The was an issue decoding the network response.")
                }
            } catch (e: ResponseException) {
                val errorResponse = runCatching {
                    val errorType = try { typeOf<ErrorResponse?>() } catch (t: Throwable) { null }
                    e.response.call.bodyNullable(TypeInfo(ErrorResponse::class, errorType)) as ErrorResponse?
                }.getOrNull()
                HttpError(e.response.status.value, errorResponse, e, errorResponse?.error ?: "Something went wrong")
            } catch (e: SerializationException) {
                SerializationError(e, "Something went wrong while serializing the response")
            } catch (e: Exception) {
                GenericError(e, "Something went wrong")
            }
        }
        result = when (result) {
            is Success -> {
                val json = result.value as String
                (primary as Logger).debug("users/me response:\n$json")
                // decodeOrNull gives null for JSON it cannot map. The import alias does not change
                // simpleName, so the message names RefreshUserResponse.
                val userResponse = (secondary as JsonProvider).json.decodeOrNull(json, UserResponse.serializer())
                if (userResponse == null) {
                    val message = "Failed to map ${String::class.simpleName} to ${UserResponse::class.simpleName}"
                    SerializationError(Throwable(message), message)
                } else {
                    Success(userResponse)
                }
            }
            is ApiError -> result
        }
        result = when (result) {
            is Success<*> -> {
                // Reached only when the first stage has replaced the text with a UserResponse.
                val userResponse = result.value as UserResponse
                val user = toUser(userResponse.user)
                Success(CurrentUser(user, userResponse.identityToken))
            }
            is ApiError -> result
        }
        return result
    }

    /**
     * Parsers go in primary under I_2(z5.E_2 class, parser.a). Registering an equal parser again
     * does nothing, and both existing.equals(parser) and parser.equals(existing) must hold. A
     * different parser under the same key throws GeneralSecurityException and leaves the map
     * unchanged.
     */
    @Throws(GeneralSecurityException::class)
    fun registerParser(parser: z5.c_2) {
        val index = I_2(z5.E_2::class.java, parser.a)
        val map = primary as HashMap<Any?, Any?>
        if (map.containsKey(index)) {
            val existing = map[index] as z5.c_2
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $index",
                )
            }
            return
        }
        map[index] = parser
    }

    /**
     * Serializers go in container under J_2(serializer.a, z5.E_2 class), with the same rule for
     * duplicates; note that J_2 takes its arguments in the reverse order of the parser's I_2 key.
     */
    @Throws(GeneralSecurityException::class)
    fun registerSerializer(serializer: z5.e_2) {
        val index = z5.J_2(serializer.a, z5.E_2::class.java)
        val map = container as HashMap<Any?, Any?>
        if (map.containsKey(index)) {
            val existing = map[index] as z5.e_2
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $index",
                )
            }
            return
        }
        map[index] = serializer
    }

    /**
     * Key parsers go in tertiary under I_2(F_2 class, parser.a), so they never collide with the
     * parsers in primary.
     */
    @Throws(GeneralSecurityException::class)
    fun registerKeyParser(parser: z5.r_2) {
        val index = I_2(F_2::class.java, parser.a)
        val map = tertiary as HashMap<Any?, Any?>
        if (map.containsKey(index)) {
            val existing = map[index] as z5.r_2
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $index",
                )
            }
            return
        }
        map[index] = parser
    }

    /**
     * Key serializers go in secondary under J_2(serializer.a, F_2 class), with the same rule for
     * duplicates.
     */
    @Throws(GeneralSecurityException::class)
    fun registerKeySerializer(serializer: z5.t_2) {
        val index = z5.J_2(serializer.a, F_2::class.java)
        val map = secondary as HashMap<Any?, Any?>
        if (map.containsKey(index)) {
            val existing = map[index] as z5.t_2
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $index",
                )
            }
            return
        }
        map[index] = serializer
    }

    /** Runs [initialize] once under the mutex and marks the deferred as completed. */
    suspend fun withLock() {
        // Fast path without the lock: once the deferred is complete, later callers return at once.
        if ((primary as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        (container as Mutex).withLock {
            // Checked again under the lock, because another coroutine may have finished while this
            // one waited; withLock is inline, so this return leaves the method and the mutex is
            // released.
            if ((primary as CompletableDeferred<Unit>).isCompleted) {
                return
            }
            // If initialize throws, complete is never reached, the mutex is still released, and
            // the next call tries again.
            initialize()
            (primary as CompletableDeferred<Unit>).complete(Unit)
        }
    }

    /**
     * Sends a code through the HTTP-role client and converts the ApiResult to a Result. The email
     * is stored only on success, so after a failed send sendEmailOtp still defaults to the
     * previous address.
     */
    suspend fun sendOtp(email: String): Result<Any?> {
        val apiClient = container as ApiClient
        val result = apiClient.requestOtp(Email(email))
        val outcome = result.toResult()
        if (outcome.isSuccess) {
            tertiary = email
        }
        val failure = outcome.exceptionOrNull()
        if (failure != null) {
            // Failures are logged and still returned to the caller.
            logError(secondary as Logger, "Error sending OTP: " + failure.message)
        }
        return outcome
    }

    /**
     * The destination supplies both the path segment (z_2.c) and the body (z_2.d). The reply's
     * success flag decides the result: true gives Success(Unit), and false gives GenericError
     * wrapping an AppException, so callers never receive the OtpInitResponse itself.
     */
    suspend fun requestOtp(destination: Email): ApiResult<Any> {
        val otpTypeApiPath = io.ktor.utils.io.z_2.c(destination)
        val route = OtpInitRoute(otpTypeApiPath)
        val networkClient = container as NetworkClient
        val body = io.ktor.utils.io.z_2.d(destination)
        val auth = NoAuth
        val result: ApiResult<Any> = if (networkClient.config.appId().isBlank()) {
            NotConfiguredError
        } else {
            val httpClient = networkClient.clientHolder.httpClient
            try {
                val resources = httpClient.plugin(Resources)
                val builder = HttpRequestBuilder()
                href(resources.resourcesFormat, OtpInitRoute.serializer(), route, builder.url)
                networkClient.applyHeaders(builder, auth)
                // A null body is sent as NullBody, but the Map bodyType is still recorded.
                if (body == null) {
                    builder.body = NullBody
                    val bodyType = try { typeOf<Map<String, String>>() } catch (e: Throwable) { null }
                    builder.bodyType = TypeInfo(Map::class, bodyType)
                } else if (body is OutgoingContent) {
                    builder.body = body
                    builder.bodyType = null
                } else {
                    builder.body = body
                    val bodyType = try { typeOf<Map<String, String>>() } catch (e: Throwable) { null }
                    builder.bodyType = TypeInfo(Map::class, bodyType)
                }
                builder.method = HttpMethod.Post
                val response = HttpStatement(builder, httpClient).execute()
                val decoded = runCatching {
                    val responseType = try { typeOf<OtpInitResponse>() } catch (e: Throwable) { null }
                    response.call.bodyNullable(TypeInfo(OtpInitResponse::class, responseType)) as OtpInitResponse
                }
                val failure = decoded.exceptionOrNull()
                if (failure == null) {
                    Success(decoded.getOrThrow())
                } else {
                    GenericError(failure, "The was an issue decoding the network response.")
                }
            } catch (e: ResponseException) {
                val errorResponse = runCatching {
                    val errorType = try { typeOf<ErrorResponse?>() } catch (t: Throwable) { null }
                    e.response.call.bodyNullable(TypeInfo(ErrorResponse::class, errorType)) as ErrorResponse?
                }.getOrNull()
                HttpError(e.response.status.value, errorResponse, e, errorResponse?.error ?: "Something went wrong")
            } catch (e: SerializationException) {
                SerializationError(e, "Something went wrong while serializing the response")
            } catch (e: Exception) {
                GenericError(e, "Something went wrong")
            }
        }
        return when (result) {
            is ApiError -> result
            is Success -> {
                if ((result.value as OtpInitResponse).success) {
                    Success(Unit)
                } else {
                    val error = AppException("Error sending OTP.", 19, '\u0000')
                    GenericError(error, "Error sending OTP.")
                }
            }
        }
    }

    /**
     * Stores 12 without checks, whereas setIvSize only accepts 12 or 16.
     */
    fun useDefaultIvSize() {
        primary = 12
    }

    /**
     * For example, 16 is stored, while 24 throws GeneralSecurityException and primary keeps its
     * old value.
     */
    @Throws(GeneralSecurityException::class)
    fun setIvSize(ivSizeInBytes: Int) {
        if (ivSizeInBytes != 12 && ivSizeInBytes != 16) {
            throw GeneralSecurityException(
                String.format(
                    "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                    ivSizeInBytes,
                ),
            )
        }
        primary = ivSizeInBytes
    }

    /**
     * Stores 16, 24 or 32 in container; any other value throws InvalidAlgorithmParameterException
     * and leaves the old size in place.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySizeBytes: Int) {
        when (variant) {
            7 -> {
                if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
                    throw InvalidAlgorithmParameterException(
                        String.format(
                            "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                            keySizeBytes,
                        ),
                    )
                }
                container = keySizeBytes
            }
            else -> {
                if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
                    throw InvalidAlgorithmParameterException(
                        String.format(
                            "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                            keySizeBytes,
                        ),
                    )
                }
                container = keySizeBytes
            }
        }
    }

    /**
     * Fixes the tag size in secondary at 16 bytes.
     */
    fun setTagSize() {
        when (variant) {
            7 -> secondary = 16
            else -> secondary = 16
        }
    }

    /**
     * Returns the largest c result over all components, starting from 0, so no components give 0;
     * components returning 100 and 250 give 250. Each component gets the entries at its own index
     * from the three arguments.
     */
    override fun b(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): Long {
        val size = initialValue.b()
        var maxDuration = 0L
        for (index in 0 until size) {
            maxDuration = Math.max(
                maxDuration,
                (container as t_2).get(index).c(initialValue.a(index), targetValue.a(index), initialVelocity.a(index)),
            )
        }
        return maxDuration
    }

    /**
     * Inputs already in tertiary are ignored, so each input reaches g_2.a at most once, with -1 as
     * the priority.
     */
    fun enqueue(input: m3.f_2) {
        if ((tertiary as LinkedHashSet<Any?>).add(input)) {
            (primary as m3.g_2).a(this, input, -1)
        }
    }

    /**
     * Only 0 and 1 are accepted, and others throw before any state changes. It shares the tertiary
     * set with enqueue, so an input seen by either method is not passed on again.
     */
    fun enqueueWithPriority(input: m3.k_2, priority: Int) {
        if (priority != 1 && priority != 0) {
            throw IllegalArgumentException("Unsupported priority value: $priority")
        }
        if ((tertiary as LinkedHashSet<Any?>).add(input)) {
            (primary as m3.g_2).a(this, input, priority)
        }
    }

    /**
     * Builds the route from z_2.b(request) and the body from z_2.e(request), and passes
     * z_2.f(request) on as the login method. Requests and errors are handled as in refreshSession,
     * then the result goes through parseAuthResponse. A blank app id returns early, also through
     * parseAuthResponse.
     */
    suspend fun authenticate(request: AuthenticateRequest): ApiResult<Any> {
        val networkClient = container as NetworkClient
        val route = AuthenticateRoute(io.ktor.utils.io.z_2.b(request))
        val body = io.ktor.utils.io.z_2.e(request)
        val auth = NoAuth
        if (networkClient.config.appId().isBlank()) {
            return parseAuthResponse(NotConfiguredError, io.ktor.utils.io.z_2.f(request))
        }
        val httpClient = networkClient.clientHolder.httpClient
        val result: ApiResult<Any> = try {
            val resources = httpClient.plugin(Resources)
            val builder = HttpRequestBuilder()
            href(resources.resourcesFormat, AuthenticateRoute.serializer(), route, builder.url)
            networkClient.applyHeaders(builder, auth)
            if (body == null) {
                builder.body = NullBody
                val bodyType = try { typeOf<Map<String, String>>() } catch (e: Throwable) { null }
                builder.bodyType = TypeInfo(Map::class, bodyType)
            } else if (body is OutgoingContent) {
                builder.body = body
                builder.bodyType = null
            } else {
                builder.body = body
                val bodyType = try { typeOf<Map<String, String>>() } catch (e: Throwable) { null }
                builder.bodyType = TypeInfo(Map::class, bodyType)
            }
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, httpClient).execute()
            val decoded = runCatching {
                val responseType = try { typeOf<String>() } catch (e: Throwable) { null }
                response.call.bodyNullable(TypeInfo(String::class, responseType)) as String
            }
            val failure = decoded.exceptionOrNull()
            if (failure == null) {
                Success(decoded.getOrThrow())
            } else {
                GenericError(failure, "The was an issue decoding the network response.")
            }
        } catch (e: ResponseException) {
            val errorResponse = runCatching {
                val errorType = try { typeOf<ErrorResponse?>() } catch (t: Throwable) { null }
                e.response.call.bodyNullable(TypeInfo(ErrorResponse::class, errorType)) as ErrorResponse?
            }.getOrNull()
            HttpError(e.response.status.value, errorResponse, e, errorResponse?.error ?: "Something went wrong")
        } catch (e: SerializationException) {
            SerializationError(e, "Something went wrong while serializing the response")
        } catch (e: Exception) {
            GenericError(e, "Something went wrong")
        }
        return parseAuthResponse(result, io.ktor.utils.io.z_2.f(request))
    }

    /**
     * Made from initialVelocity.c() on the first call and reused after that, with each entry
     * overwritten by component b; a caller holding an earlier result sees it change.
     */
    override fun g(playTimeNanos: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2 {
        if (secondary as s_2? == null) {
            secondary = initialVelocity.c()
        }
        val velocityVector = secondary as s_2?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
        val size = velocityVector.b()
        for (index in 0 until size) {
            velocityVector.e(
                index,
                (container as t_2).get(index).b(playTimeNanos, initialValue.a(index), targetValue.a(index), initialVelocity.a(index)),
            )
        }
        return velocityVector
    }

    /**
     * Null checks run in the order key size, tag size, hash type, variant, and the first one
     * missing names the exception. Then the key must be at least 16 and the tag at least 10, with
     * an upper bound set by the hash type. InvalidAlgorithmParameterException is a subtype of
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun buildVariantParameters(): n_2 {
        val keySize = container as Int?
            ?: throw GeneralSecurityException("key size is not set")
        if (primary as Int? == null) {
            throw GeneralSecurityException("tag size is not set")
        }
        if (secondary as l_2? == null) {
            throw GeneralSecurityException("hash type is not set")
        }
        if (tertiary as m_2? == null) {
            throw GeneralSecurityException("variant is not set")
        }
        if (keySize < 16) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size in bytes %d; must be at least 16 bytes",
                    container as Int?,
                ),
            )
        }
        val tagSize = primary as Int
        val hashType = secondary as l_2
        if (tagSize < 10) {
            throw GeneralSecurityException(
                String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize),
            )
        }
        // The bounds follow the messages: 20 for SHA1, 28 for SHA224, 32 for SHA256, 48 for SHA384
        // and 64 for SHA512. A tag of 24 passes the SHA256 branch but throws in the SHA1 branch.
        if (hashType == l_2.b) {
            if (tagSize > 20) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize),
                )
            }
        } else if (hashType == l_2.c) {
            if (tagSize > 28) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize),
                )
            }
        } else if (hashType == l_2.d) {
            if (tagSize > 32) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize),
                )
            }
        } else if (hashType == l_2.e) {
            if (tagSize > 48) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize),
                )
            }
        } else {
            // A hash value other than the five compared constants is rejected before any tag
            // check.
            if (hashType != l_2.f) {
                throw GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512")
            }
            if (tagSize > 64) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize),
                )
            }
        }
        // n_2 takes the variant (tertiary) before the hash type (secondary).
        return n_2(container as Int, primary as Int, tertiary as m_2, secondary as l_2)
    }

    /**
     * Only null checks, in the order key, IV, variant, tag. Range checks happen in setKeySize and
     * setIvSize, so a value written to a slot directly reaches r5.l_2 unchecked.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesGcmParameters(): r5.l_2 {
        val keySize = container as Int?
            ?: throw GeneralSecurityException("Key size is not set")
        if (primary as Int? == null) {
            throw GeneralSecurityException("IV size is not set")
        }
        if (tertiary as r5.h_2? == null) {
            throw GeneralSecurityException("Variant is not set")
        }
        if (secondary as Int? == null) {
            throw GeneralSecurityException("Tag size is not set")
        }
        return r5.l_2(keySize, primary as Int, secondary as Int, tertiary as r5.h_2)
    }

    /**
     * The same checks as buildAesGcmParameters, but the variant is checked before the IV; with
     * both missing, the message names the variant.
     */
    @Throws(GeneralSecurityException::class)
    fun buildTagParameters(): r5.o_2 {
        val keySize = container as Int?
            ?: throw GeneralSecurityException("Key size is not set")
        if (tertiary as r5.h_2? == null) {
            throw GeneralSecurityException("Variant is not set")
        }
        if (primary as Int? == null) {
            throw GeneralSecurityException("IV size is not set")
        }
        if (secondary as Int? == null) {
            throw GeneralSecurityException("Tag size is not set")
        }
        return r5.o_2(keySize, primary as Int, secondary as Int, tertiary as r5.h_2)
    }

    /**
     * Made from initialValue.c() on the first call and reused after that, with each entry
     * overwritten by component e; earlier results change too.
     */
    override fun k(playTimeNanos: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2 {
        if (primary as s_2? == null) {
            primary = initialValue.c()
        }
        val valueVector = primary as s_2?
            ?: throw UninitializedPropertyAccessException("lateinit property valueVector has not been initialized")
        val size = valueVector.b()
        for (index in 0 until size) {
            valueVector.e(
                index,
                (container as t_2).get(index).e(playTimeNanos, initialValue.a(index), targetValue.a(index), initialVelocity.a(index)),
            )
        }
        return valueVector
    }

    /**
     * Two stages: raw JSON text becomes AuthenticateResponse, which then becomes an AuthResult
     * carrying the optional user, the session update and the caller's loginMethod. Errors from
     * earlier steps pass through unchanged. Debug output goes to primary, and problems with the
     * session action go to the mapper's logger.
     */
    fun parseAuthResponse(response: ApiResult<Any>, loginMethod: LoginMethod): ApiResult<Any> {
        val logger = primary as Logger
        val parsed: ApiResult<Any> = when (response) {
            is Success -> {
                val json = response.value as String
                logger.debug("Authenticate API raw JSON response:\n$json")
                val authResponse = (secondary as JsonProvider).json.decodeOrNull(json, AuthenticateResponse.serializer())
                if (authResponse == null) {
                    val message = "Failed to map ${String::class.simpleName} to ${AuthenticateResponse::class.simpleName}"
                    SerializationError(Throwable(message), message)
                } else {
                    Success(authResponse)
                }
            }
            is ApiError -> response
        }
        return when (parsed) {
            is Success -> {
                val authResponse = parsed.value as AuthenticateResponse
                logger.debug("Authenticate API response: $authResponse")
                val mapperLogger = (tertiary as AuthResultMapper).logger
                // Tokens exist only when both the token and the refresh token are non-null and
                // non-empty, while the identity token may be missing. A token of a with an empty
                // refresh token gives null.
                val tokens = if (!authResponse.token.isNullOrEmpty() && !authResponse.refreshToken.isNullOrEmpty()) {
                    SessionTokens(authResponse.token, authResponse.refreshToken, authResponse.identityToken)
                } else {
                    null
                }
                // lowercase makes SET and set match alike.
                val action = authResponse.sessionUpdateAction.lowercase()
                var sessionUpdate: SessionUpdate = ClearSession
                // The result stays ClearSession for clear, for set without tokens and for any
                // unknown action, the last two being logged. Ignore passes the raw token values,
                // even when they are null or empty.
                when (action) {
                    "ignore" -> sessionUpdate = IgnoreSession(authResponse.token, authResponse.refreshToken, authResponse.identityToken)
                    "set" -> {
                        if (tokens == null) {
                            logError(
                                mapperLogger,
                                "Privy backend failed to return session tokens. Please reach out to customer support.",
                            )
                        } else {
                            sessionUpdate = SetSession(tokens)
                        }
                    }
                    "clear" -> {}
                    else -> logError(mapperLogger, "Unexpected session update action received. Please reach out to customer support.")
                }
                // A missing user gives an AuthResult with a null user rather than an error.
                val user = authResponse.user?.let { toUser(it) }
                Success(AuthResult(user, sessionUpdate, loginMethod))
            }
            is ApiError -> parsed
        }
    }

    /**
     * Acts only while registry.h is 0: it stores c(-1) in g, sets h to -1 and records input in i,
     * so later calls do nothing until h is 0 again. A given event goes to the handler's d, which
     * is skipped if c returned null, and m3.i(event) is written to registry.a.value either way.
     */
    fun updateState(input: m3.f_2, event: m3.b_2?) {
        val registry = primary as m3.g_2
        if (registry.h == 0) {
            val handler = registry.c(-1)
            registry.g = handler
            registry.h = -1
            registry.i = input
            if (event != null) {
                handler?.d(event)
                registry.a.value = m3.i(event)
            }
        }
    }

    /** Runs the init tasks, if any, and publishes the resulting state. */
    suspend fun initialize() {
        // Has no guard of its own; withLock is what makes it run once. A null or empty task list
        // takes the N_2.g path with false; otherwise this instance is passed in through N1.l_2.
        // Either result is published through f0.c.
        val dataStore = tertiary as N_2
        val initTasks = secondary as List<*>?
        val state = if (initTasks != null && !initTasks.isEmpty()) {
            dataStore.h().b(N1.l_2(dataStore, this, null)) as N1.c_2
        } else {
            N_2.g(dataStore, false) as N1.c_2
        }
        (tertiary as N_2).f0.c(state)
    }

    /**
     * Synchronized, so only one pool is created per instance. With core size 0, an unbounded
     * maximum and a SynchronousQueue, each task goes straight to an idle thread or a new one, and
     * idle threads end after 60 seconds.
     */
    @Synchronized
    fun getExecutor(): ExecutorService {
        if (container as ThreadPoolExecutor? == null) {
            container = ThreadPoolExecutor(
                0,
                Int.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                SynchronousQueue(),
                Fb.e_2.l(Fb.e_2.b + " Dispatcher", false),
            )
        }
        val executorService = container as ThreadPoolExecutor?
        return executorService!!
    }

    /**
     * Searches the running deque before the ready deque and returns the first call whose X.s.a.d
     * equals host, or null if none matches. It takes no lock itself.
     */
    fun findCall(host: String): Ib.l_2? {
        for (call in secondary as ArrayDeque<Ib.l_2>) {
            if (call.X.s.a.d == host) {
                return call
            }
        }
        for (call in primary as ArrayDeque<Ib.l_2>) {
            if (call.X.s.a.d == host) {
                return call
            }
        }
        return null
    }

    /**
     * Throws AssertionError if the call is not in the deque, for example when it finishes twice.
     * dispatchCalls runs after the lock is released, so the freed slot can be filled.
     */
    fun removeFinished(calls: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!calls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        dispatchCalls()
    }

    /**
     * Undoes the increment of s made when dispatchCalls promoted the call, then removes the call
     * from the running deque.
     */
    fun finished(call: Ib.l_2) {
        call.s.decrementAndGet()
        removeFinished(secondary as ArrayDeque<Any?>, call)
    }

    /**
     * Made from initialVelocity.c() on the first call and reused after that, with each entry
     * overwritten by component d, which takes no play time.
     */
    override fun u(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2 {
        if (tertiary as s_2? == null) {
            tertiary = initialVelocity.c()
        }
        val endVelocityVector = tertiary as s_2?
            ?: throw UninitializedPropertyAccessException("lateinit property endVelocityVector has not been initialized")
        val size = endVelocityVector.b()
        for (index in 0 until size) {
            endVelocityVector.e(
                index,
                (container as t_2).get(index).d(initialValue.a(index), targetValue.a(index), initialVelocity.a(index)),
            )
        }
        return endVelocityVector
    }

    /**
     * Posts the provider converted by z_2.g, the redirect, the code challenge and the state code,
     * and returns the OAuthInitResponse as it is, with no parseAuthResponse step. A blank app id
     * returns NotConfiguredError before any request.
     */
    suspend fun startOAuth(request: OAuthInitRequest): ApiResult<Any> {
        val networkClient = container as NetworkClient
        val route = OAuthInitRoute.INSTANCE
        val body = mapOf(
            "provider" to io.ktor.utils.io.z_2.g(request.provider),
            "redirect_to" to request.redirectUri,
            "code_challenge" to request.codeChallenge,
            "state_code" to request.stateCode,
        )
        val auth = NoAuth
        if (networkClient.config.appId().isBlank()) {
            return NotConfiguredError
        }
        val httpClient = networkClient.clientHolder.httpClient
        return try {
            val resources = httpClient.plugin(Resources)
            val builder = HttpRequestBuilder()
            href(resources.resourcesFormat, OAuthInitRoute.serializer(), route, builder.url)
            networkClient.applyHeaders(builder, auth)
            if (body is OutgoingContent) {
                builder.body = body
                builder.bodyType = null
            } else {
                builder.body = body
                val bodyType = try { typeOf<Map<String, String>>() } catch (e: Throwable) { null }
                builder.bodyType = TypeInfo(Map::class, bodyType)
            }
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, httpClient).execute()
            val decoded = runCatching {
                val responseType = try { typeOf<OAuthInitResponse>() } catch (e: Throwable) { null }
                response.call.bodyNullable(TypeInfo(OAuthInitResponse::class, responseType)) as OAuthInitResponse
            }
            val failure = decoded.exceptionOrNull()
            if (failure == null) {
                Success(decoded.getOrThrow())
            } else {
                GenericError(failure, "The was an issue decoding the network response.")
            }
        } catch (e: ResponseException) {
            val errorResponse = runCatching {
                val errorType = try { typeOf<ErrorResponse?>() } catch (t: Throwable) { null }
                e.response.call.bodyNullable(TypeInfo(ErrorResponse::class, errorType)) as ErrorResponse?
            }.getOrNull()
            HttpError(e.response.status.value, errorResponse, e, errorResponse?.error ?: "Something went wrong")
        } catch (e: SerializationException) {
            SerializationError(e, "Something went wrong while serializing the response")
        } catch (e: Exception) {
            GenericError(e, "Something went wrong")
        }
    }

    /**
     * The lookup and the store update happen under the T_2 lock. An existing instance of
     * modelClass is reused, and if the factory is an X_2 with a non-null d, the instance is passed
     * with e and d to k_2.i. Otherwise a new instance is made and stored under key.
     */
    fun <T : Z_2> getViewModel(key: String, modelClass: KClass<T>): T {
        val viewModel: T
        synchronized(tertiary as T_2) {
            val store = container as d0_2
            val existing = store.a.get(key) as Z_2?
            if (modelClass.isInstance(existing)) {
                val factory = primary as b0_2
                if (factory is androidx.lifecycle.X_2) {
                    val instance = existing!!
                    val lifecycle = factory.d
                    if (lifecycle != null) {
                        val registry = factory.e!!
                        kotlin.jvm.internal.k_2.i(instance, registry, lifecycle)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                viewModel = existing as T
            } else {
                // A new extras object is built from the defaults and gets the key under U.e, so
                // the defaults themselves stay unchanged.
                val extras = c2.c_2(secondary as c2.b_2)
                extras.a.put(androidx.lifecycle.U.e, key)
                val factory = primary as b0_2
                // AbstractMethodError means the factory's class lacks that overload; the code
                // falls back from the KClass form to the Class-with-extras form and then to the
                // Class-only form.
                viewModel = try {
                    factory.b(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.c(modelClass.java, extras)
                    } catch (e2: AbstractMethodError) {
                        factory.a(modelClass.java)
                    }
                }
                val targetStore = container as d0_2
                // A value that was already stored under the key, such as an instance of another
                // class, is replaced and has b() called on it.
                val previous = targetStore.a.put(key, viewModel) as Z_2?
                previous?.b()
            }
        }
        return viewModel
    }

    suspend fun sendEmailOtp(code: String, email: String?): Result<Any?> {
        // Uses the given email, else the one kept by a successful sendOtp; with neither, it fails
        // without any network call.
        val address = email
            ?: (tertiary as String?)
            ?: return Result.failure(AppException("Email address not specified.", 19, '\u0000'))
        val internalAuthManager = primary as InternalAuthManager
        return internalAuthManager.loginWithEmail(EmailLoginRequest(address, code))
    }

    /**
     * Posts an empty JSON object with bearer auth and reads the reply as Unit; a blank app id
     * returns NotConfiguredError before any request.
     */
    suspend fun logout(token: String): ApiResult<Any> {
        val networkClient = container as NetworkClient
        val route = LogoutRoute.INSTANCE
        val body = emptyMap<String, String>()
        val auth = BearerAuth(token)
        if (networkClient.config.appId().isBlank()) {
            return NotConfiguredError
        }
        val httpClient = networkClient.clientHolder.httpClient
        return try {
            val resources = httpClient.plugin(Resources)
            val builder = HttpRequestBuilder()
            href(resources.resourcesFormat, LogoutRoute.serializer(), route, builder.url)
            networkClient.applyHeaders(builder, auth)
            if (body is OutgoingContent) {
                builder.body = body
                builder.bodyType = null
            } else {
                builder.body = body
                val bodyType = try { typeOf<Map<String, String>>() } catch (e: Throwable) { null }
                builder.bodyType = TypeInfo(Map::class, bodyType)
            }
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, httpClient).execute()
            val decoded = runCatching {
                val responseType = try { typeOf<Unit>() } catch (e: Throwable) { null }
                response.call.bodyNullable(TypeInfo(Unit::class, responseType)) as Unit
            }
            val failure = decoded.exceptionOrNull()
            if (failure == null) {
                Success(decoded.getOrThrow())
            } else {
                GenericError(failure, "The was an issue decoding the network response.")
            }
        } catch (e: ResponseException) {
            val errorResponse = runCatching {
                val errorType = try { typeOf<ErrorResponse?>() } catch (t: Throwable) { null }
                e.response.call.bodyNullable(TypeInfo(ErrorResponse::class, errorType)) as ErrorResponse?
            }.getOrNull()
            HttpError(e.response.status.value, errorResponse, e, errorResponse?.error ?: "Something went wrong")
        } catch (e: SerializationException) {
            SerializationError(e, "Something went wrong while serializing the response")
        } catch (e: Exception) {
            GenericError(e, "Something went wrong")
        }
    }

    /** Moves ready calls into the running queue and hands them to the executor. */
    fun dispatchCalls() {
        Fb.e_2.b(this)
        val executableCalls = ArrayList<Ib.l_2>()
        synchronized(this) {
            // Walks the ready deque in order. It stops once 64 calls are running and leaves queued
            // any call whose s is 5 or more. With 63 running and ready calls A (s=2), B (s=5) and
            // C (s=0), A moves over, running reaches 64, the loop stops at B, and C waits.
            val iterator = (primary as ArrayDeque<Ib.l_2>).iterator()
            while (iterator.hasNext()) {
                val call = iterator.next()
                if ((secondary as ArrayDeque<Ib.l_2>).size >= 64) {
                    break
                }
                if (call.s.get() < 5) {
                    iterator.remove()
                    // This increment is undone by finished, or by the shutdown branch below.
                    call.s.incrementAndGet()
                    executableCalls.add(call)
                    (secondary as ArrayDeque<Ib.l_2>).add(call)
                }
            }
            synchronized(this) {
                (secondary as ArrayDeque<*>).size
                (tertiary as ArrayDeque<*>).size
            }
        }
        // The executor is used outside the lock, and getExecutor may create the pool here.
        val shutdown = (getExecutor() as ThreadPoolExecutor).isShutdown
        if (shutdown) {
            // On shutdown each promoted call is rolled back: its counter goes down, it is removed
            // from the running deque, and it fails with InterruptedIOException through X.j and
            // e.w0. The removal is direct, so dispatchCalls does not run again.
            for (index in 0 until executableCalls.size) {
                val call = executableCalls[index]
                call.s.decrementAndGet()
                synchronized(this) {
                    (secondary as ArrayDeque<Ib.l_2>).remove(call)
                }
                val rejected = InterruptedIOException("executor rejected")
                rejected.initCause(null)
                val realCall = call.X
                realCall.j(rejected)
                call.e.w0(realCall, rejected)
            }
        } else {
            for (index in 0 until executableCalls.size) {
                val call = executableCalls[index]
                val executorService = getExecutor()
                val realCall = call.X
                Fb.e_2.b(realCall.e.a)
                var submitted = false
                // A RejectedExecutionException fails the call the same way, with the rejection as
                // the cause. finally then calls finished on realCall.e.a, which removes the call
                // from that dispatcher's running deque and dispatches again.
                try {
                    executorService.execute(call)
                    submitted = true
                } catch (e: RejectedExecutionException) {
                    val rejected = InterruptedIOException("executor rejected")
                    rejected.initCause(e)
                    val failedCall = call.X
                    failedCall.j(rejected)
                    call.e.w0(failedCall, rejected)
                } finally {
                    if (!submitted) {
                        realCall.e.a.finished(call)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun registerHandler(dispatcher: ApiClient, handler: m3.d_2) {
            if ((dispatcher.secondary as LinkedHashSet<Any?>).add(handler)) {
                val registry = dispatcher.primary as m3.g_2
                require(handler.c == null) { "Handler '$handler' is already registered with a dispatcher" }
                registry.f.addFirst(handler)
                handler.c = dispatcher
                registry.b()
            }
        }
    }

    /** [sendOtp] under the name the app's screens use (EmailSubmitter). */
    suspend fun sendEmailCode(email: String): Result<Any?> = sendOtp(email)

    /** [sendEmailOtp] under the name R8 gave it in the app's code (SixDigitCodeSubmitter). */
    suspend fun x(code: String, email: String?): Result<Any?> = sendEmailOtp(code, email)
}
