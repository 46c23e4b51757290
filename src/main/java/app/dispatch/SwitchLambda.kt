/*
 * Runs one of many single-argument bodies chosen by kind. The bodies configure Ktor client plugins
 * and pipelines, OkHttp and kotlinx JSON builders, or rebuild Compose state from saved lists.
 * Kinds 18 to 25 read the plugin's config once at install time and register hook handlers built
 * from those values. Kind 28 builds its own Json through SwitchLambda(29), which lands in the else
 * branch. The file-wide suppression lets this code reference members that are not normally
 * visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import M7.I_2
import M7.K_2
import M7.Q_2
import M7.c0_2
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.datastore.preferences.core.emptyPreferences
import auth.session.CustomAuth
import auth.session.DiscordOAuthAccount
import auth.session.EmailAddressAccount
import auth.session.GoogleOAuthAccount
import auth.session.LinkedAccount
import auth.session.MfaMethod
import auth.session.PasskeyAccount
import auth.session.PasskeyMfaMethod
import auth.session.PhoneNumberAccount
import auth.session.SmsMfaMethod
import auth.session.TotpMfaMethod
import auth.session.TwitterOAuthAccount
import auth.session.UnknownAccount
import auth.session.UnknownMfaMethod
import auth.session.WalletAccount
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpPlainTextConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.ReceiveError
import io.ktor.client.plugins.RenderRequestHook
import io.ktor.client.plugins.RequestError
import io.ktor.client.plugins.SetupRequestContext
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.SetupRequest
import io.ktor.client.plugins.api.TransformRequestBodyHook
import io.ktor.client.plugins.api.TransformResponseBodyHook
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import kotlin.math.roundToInt
import kotlinx.serialization.modules.SerializersModule
import okhttp3.OkHttpClient

// Several single-argument lambdas share this class; kind selects which body runs.
class SwitchLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Input is cast to the type each kind expects, so a mismatched input throws
     * ClassCastException; kinds 0, 10, 11, 13, 14 and 17 ignore it.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> null
            1 -> {
                val list = input as List<*>
                // Restores a list state from a saved list such as [3, 40]: first visible item 3 at
                // scroll offset 40. A list shorter than two entries throws
                // IndexOutOfBoundsException.
                LazyListState(list[0] as Int, list[1] as Int)
            }
            2 -> {
                val builder = input as kotlinx.serialization.json.JsonBuilder
                // Null properties are left out when encoding, and keys the target class lacks are
                // skipped instead of failing decoding.
                builder.explicitNulls = false
                builder.ignoreUnknownKeys = true
                Unit
            }
            // Returns a fresh empty preferences value whatever the input.
            3 -> emptyPreferences()
            // Identity: hands the input back unchanged.
            4 -> input
            5 -> {
                val builder = input as kotlinx.serialization.json.JsonBuilder
                builder.allowStructuredMapKeys = true
                builder.isLenient = true
                builder.ignoreUnknownKeys = true
                builder.explicitNulls = false
                // Registers the concrete subclasses so that values typed as LinkedAccount or
                // MfaMethod can be encoded and decoded polymorphically.
                val module = SerializersModule {
                    polymorphic(LinkedAccount::class, WalletAccount::class, WalletAccount.serializer())
                    polymorphic(LinkedAccount::class, CustomAuth::class, CustomAuth.serializer())
                    polymorphic(LinkedAccount::class, PhoneNumberAccount::class, PhoneNumberAccount.serializer())
                    polymorphic(LinkedAccount::class, EmailAddressAccount::class, EmailAddressAccount.serializer())
                    polymorphic(LinkedAccount::class, GoogleOAuthAccount::class, GoogleOAuthAccount.serializer())
                    polymorphic(LinkedAccount::class, TwitterOAuthAccount::class, TwitterOAuthAccount.serializer())
                    polymorphic(LinkedAccount::class, DiscordOAuthAccount::class, DiscordOAuthAccount.serializer())
                    polymorphic(LinkedAccount::class, PasskeyAccount::class, PasskeyAccount.serializer())
                    // A discriminator that matches no registered subclass decodes as
                    // UnknownAccount instead of throwing.
                    polymorphicDefaultDeserializer(LinkedAccount::class) { UnknownAccount.serializer() }

                    polymorphic(MfaMethod::class, SmsMfaMethod::class, SmsMfaMethod.serializer())
                    polymorphic(MfaMethod::class, TotpMfaMethod::class, TotpMfaMethod.serializer())
                    polymorphic(MfaMethod::class, PasskeyMfaMethod::class, PasskeyMfaMethod.serializer())
                    // Unregistered MFA discriminators likewise decode as UnknownMfaMethod.
                    polymorphicDefaultDeserializer(MfaMethod::class) { UnknownMfaMethod.serializer() }
                }
                // The JSON field named type carries each subclass's serial name and selects the
                // subclass on decoding.
                builder.classDiscriminator = "type"
                builder.serializersModule = module
                Unit
            }
            // Kinds 6 and 7 return the two fallback serializers themselves.
            6 -> UnknownAccount.serializer()
            7 -> UnknownMfaMethod.serializer()
            8 -> {
                (input as T0.k_2).h(T0.u_2.e, Unit)
                Unit
            }
            9 -> {
                val client = input as HttpClient
                // The Render phase gets one interceptor; the Parse phase then gets p_2 before s_2,
                // and intercept keeps that registration order within a phase.
                client.requestPipeline.intercept(HttpRequestPipeline.Render, G7.c_2(3, 1, null))
                val pipeline = client.responsePipeline
                val phase = HttpResponsePipeline.Parse
                pipeline.intercept(phase, M7.p_2(client, null))
                pipeline.intercept(phase, M7.s_2(3, null))
                Unit
            }
            10 -> Unit
            11 -> Unit
            12 -> {
                val builder = input as kotlinx.serialization.json.JsonBuilder
                builder.allowStructuredMapKeys = true
                builder.isLenient = true
                builder.ignoreUnknownKeys = true
                builder.explicitNulls = false
                Unit
            }
            13 -> Unit
            14 -> Unit
            15 -> {
                val list = input as List<*>
                // Element 1 picks the orientation and element 0 is the starting offset, so [12.5f,
                // true] gives a vertical position at 12.5.
                val orientation = if (list[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
                TextFieldScrollerPosition(orientation, list[0] as Float)
            }
            16 -> {
                val builder = input as OkHttpClient.Builder
                // Redirects are not followed, so 3xx responses reach the caller as they are;
                // connection failures may still be retried.
                builder.followRedirects(false)
                builder.followSslRedirects(false)
                builder.retryOnConnectionFailure(true)
                Unit
            }
            17 -> Unit
            18 -> {
                val plugin = input as ClientPluginBuilder<*>
                plugin.on(io.ktor.client.plugins.AfterRenderHook, M7.c_2(3, null))
                plugin.on(io.ktor.client.plugins.AfterReceiveHook, M7.d_2(2, null))
                Unit
            }
            19 -> {
                val plugin = input as ClientPluginBuilder<*>
                // Hooks into the receive pipeline's Before phase.
                plugin.client.receivePipeline.intercept(io.ktor.client.statement.HttpReceivePipeline.Before, G7.c_2(3, 2, null))
                Unit
            }
            20 -> {
                val plugin = input as ClientPluginBuilder<*>
                val config = plugin.pluginConfig as HttpCallValidatorConfig
                // toList copies both collections at install time, so later edits to the config do
                // not reach the handlers.
                val validators = config.responseValidators.toList()
                val handlers = config.responseExceptionHandlers.toList()
                val expectSuccess = config.expectSuccess
                plugin.on(SetupRequest, M7.y_2(expectSuccess, null))
                plugin.on(Send, G7.b_2(validators, null, 2))
                // Request and receive errors share one handler list; the last argument, 0 or 1,
                // tells the two handler objects apart.
                plugin.on(RequestError, M7.z_2(handlers, null, 0))
                plugin.on(ReceiveError, M7.z_2(handlers, null, 1))
                Unit
            }
            21 -> {
                val plugin = input as ClientPluginBuilder<*>
                val config = plugin.pluginConfig as HttpPlainTextConfig
                val filteredQuality = config.charsetQuality.toList()
                val withQuality = filteredQuality.sortedWith(K_2(1))
                val responseCharsetFallback = config.responseCharsetFallback
                // A charset that has a quality entry is left out here and appears only in the
                // weighted part, even when it is also in charsets.
                val withoutQuality = config.charsets.filter { !config.charsetQuality.containsKey(it) }
                val withoutQualitySorted = withoutQuality.sortedWith(K_2(0))
                val headerValue = buildString {
                    for (cs in withoutQualitySorted) {
                        if (isNotEmpty()) append(",")
                        append(cs.name())
                    }
                    for ((cs, quality) in withQuality) {
                        if (isNotEmpty()) append(",")
                        // A quality outside 0 to 1 makes check throw IllegalStateException while
                        // the header is built.
                        check(quality.toDouble() in 0.0..1.0)
                        // quality is rounded to two decimal places
                        val qualityRounded = (100 * quality).roundToInt() / 100.0
                        append(cs.name() + ";q=" + qualityRounded)
                    }
                    // With no charsets configured at all, the header falls back to the response
                    // charset fallback alone.
                    if (isEmpty()) append(responseCharsetFallback.name())
                }
                // Prefers the configured send charset, then the first unweighted charset, then the
                // first weighted one, and only then the fixed fallback.
                val requestCharset = config.sendCharset ?: withoutQualitySorted.firstOrNull() ?: withQuality.firstOrNull()?.first ?: kotlin.text.Charsets.UTF_8
                // Requests get the built header and the chosen charset; responses get the fallback
                // charset for body decoding.
                plugin.on(RenderRequestHook, I_2(headerValue, requestCharset, null))
                plugin.on(TransformResponseBodyHook, M7.J_2(responseCharsetFallback, null))
                Unit
            }
            22 -> {
                val plugin = input as ClientPluginBuilder<*>
                plugin.on(Send, G7.b_2(plugin, null, 3))
                Unit
            }
            23 -> {
                val plugin = input as ClientPluginBuilder<*>
                plugin.on(SetupRequestContext, Q_2(plugin, null))
                Unit
            }
            24 -> {
                val plugin = input as ClientPluginBuilder<*>
                val config = plugin.pluginConfig as HttpTimeoutConfig
                val requestTimeout = config.requestTimeoutMillis
                val connectTimeout = config.connectTimeoutMillis
                val socketTimeout = config.socketTimeoutMillis
                // The three timeouts are read from the config once here and passed to the Send
                // handler.
                plugin.on(Send, c0_2(requestTimeout, connectTimeout, socketTimeout, null))
                Unit
            }
            25 -> {
                val plugin = input as ClientPluginBuilder<*>
                val config = plugin.pluginConfig as ContentNegotiationConfig
                val registrations = config.registrations
                val ignoredTypes = config.ignoredTypes
                // Request and response body transforms share the same registrations and ignored
                // types.
                plugin.on(TransformRequestBodyHook, O7.d_2(null, plugin, registrations, ignoredTypes))
                plugin.on(TransformResponseBodyHook, O7.e_2(null, plugin, registrations, ignoredTypes))
                Unit
            }
            // Describes a converter registration by its converter's toString.
            26 -> (input as ContentNegotiationConfig.ConverterRegistration).converter.toString()
            27 -> {
                val config = input as HttpTimeoutConfig
                // The same 60000 ms value is checked and then stored as both the socket and the
                // request timeout.
                val timeout: Long? = 60000L
                // connectTimeoutMillis is not set here and keeps whatever value the config already
                // had.
                config.socketTimeoutMillis = timeout
                config.requestTimeoutMillis = timeout
                Unit
            }
            28 -> {
                val config = input as ContentNegotiationConfig
                // Kind 29 has no case of its own, so this Json gets the else branch's settings;
                // the cast to a JsonBuilder function holds because invoke accepts any input.
                val json = kotlinx.serialization.json.Json(builderAction = SwitchLambda(29) as (kotlinx.serialization.json.JsonBuilder) -> Unit)
                val contentType = ContentType.Application.Json
                val converter = KotlinxSerializationConverter(json)
                // For application/json, register picks Ktor's JSON content type matcher.
                config.register(contentType, converter)
                Unit
            }
            else -> {
                // Reached by kind 29, by any negative kind and by any kind above 29; it applies
                // the same settings as kind 12 without a polymorphic module.
                val builder = input as kotlinx.serialization.json.JsonBuilder
                builder.allowStructuredMapKeys = true
                builder.isLenient = true
                builder.ignoreUnknownKeys = true
                builder.explicitNulls = false
                Unit
            }
        }
    }
}
