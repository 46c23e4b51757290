package app.dispatch

import C.C_2
import I.V0_2
import M7.G_2
import M7.I_2
import M7.K_2
import M7.Q_2
import M7.Z_2
import M7.c0_2
import auth.session.Account
import auth.session.CustomAuth
import auth.session.DiscordOAuthAccount
import auth.session.EmailAddressAccount
import auth.session.GoogleOAuthAccount
import auth.session.MfaMethod
import auth.session.PasskeyAccount
import auth.session.PasskeyMfaMethod
import auth.session.PhoneNumberAccount
import auth.session.SmsMfaMethod
import auth.session.SocialAccount
import auth.session.TotpMfaMethod
import auth.session.UnknownAccount
import auth.session.UnknownMfaMethod
import auth.session.WalletAccount
import kotlin.math.roundToInt
import kotlinx.serialization.modules.SerializersModule
import w.p0_2

// Several single-argument lambdas share this class; kind selects which body runs.
class SwitchLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The kind decides how input is cast, so a lambda built with one kind must only receive the
     * argument type that branch expects; a wrong type fails with a ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> null
            1 -> {
                // Expects at least two Int elements; a shorter list throws
                // IndexOutOfBoundsException.
                val list = input as List<*>
                C_2(list[0] as Int, list[1] as Int)
            }
            2 -> {
                val builder = input as kotlinx.serialization.json.JsonBuilder
                builder.b = false
                builder.c = true
                Unit
            }
            3 -> R1.c_2(true)
            4 -> input
            5 -> {
                val builder = input as kotlinx.serialization.json.JsonBuilder
                builder.e = true
                builder.d = true
                builder.c = true
                builder.b = false
                // Each subtype is registered under its base class, and the default deserializers
                // catch any discriminator not listed, so an unrecognised account or method type
                // decodes as the Unknown variant instead of failing.
                val module = SerializersModule {
                    polymorphic(Account::class, WalletAccount::class, WalletAccount.serializer())
                    polymorphic(Account::class, CustomAuth::class, CustomAuth.serializer())
                    polymorphic(Account::class, PhoneNumberAccount::class, PhoneNumberAccount.serializer())
                    polymorphic(Account::class, EmailAddressAccount::class, EmailAddressAccount.serializer())
                    polymorphic(Account::class, GoogleOAuthAccount::class, GoogleOAuthAccount.serializer())
                    polymorphic(Account::class, SocialAccount::class, SocialAccount.serializer())
                    polymorphic(Account::class, DiscordOAuthAccount::class, DiscordOAuthAccount.serializer())
                    polymorphic(Account::class, PasskeyAccount::class, PasskeyAccount.serializer())
                    polymorphicDefaultDeserializer(Account::class) { UnknownAccount.serializer() }

                    polymorphic(MfaMethod::class, SmsMfaMethod::class, SmsMfaMethod.serializer())
                    polymorphic(MfaMethod::class, TotpMfaMethod::class, TotpMfaMethod.serializer())
                    polymorphic(MfaMethod::class, PasskeyMfaMethod::class, PasskeyMfaMethod.serializer())
                    polymorphicDefaultDeserializer(MfaMethod::class) { UnknownMfaMethod.serializer() }
                }
                // The class discriminator field is named "type", so serialized subtypes carry that
                // key.
                builder.classDiscriminator = "type"
                builder.serializersModule = module
                Unit
            }
            6 -> UnknownAccount.serializer()
            7 -> UnknownMfaMethod.serializer()
            8 -> {
                (input as T0.k_2).h(T0.u_2.e, Unit)
                Unit
            }
            9 -> {
                val client = input as G7.e_2
                client.Z.f(U7.f_2.j, G7.c_2(3, 1, null))
                val pipeline = client.d0
                val phase = V7.a_2.k
                pipeline.f(phase, M7.p_2(client, null))
                pipeline.f(phase, M7.s_2(3, null))
                Unit
            }
            10 -> Unit
            11 -> Unit
            12 -> {
                val builder = input as kotlinx.serialization.json.JsonBuilder
                builder.e = true
                builder.d = true
                builder.c = true
                builder.b = false
                Unit
            }
            13 -> Unit
            14 -> Unit
            15 -> {
                val list = input as List<*>
                // The second element picks the orientation and the first is passed on as the Float
                // value.
                val orientation = if (list[1] as Boolean) p0_2.Vertical else p0_2.Horizontal
                V0_2(orientation, list[0] as Float)
            }
            16 -> {
                val builder = input as Eb.B_2
                builder.i = false
                builder.j = false
                builder.f = true
                Unit
            }
            17 -> Unit
            18 -> {
                val plugin = input as N7.b_2
                val shouldWrapPort1 = M7.a_2.X
                plugin.a(shouldWrapPort1, M7.c_2(3, null))
                plugin.a(M7.a_2.s, M7.d_2(2, null))
                Unit
            }
            19 -> {
                val plugin = input as N7.b_2
                plugin.a.f0.f(V7.a_2.g, G7.c_2(3, 2, null))
                Unit
            }
            20 -> {
                val plugin = input as N7.b_2
                val config = plugin.b as M7.v_2
                val HttpResponseFormatter2 = config.a.toList()
                val handlers = config.b.toList()
                val HttpResponseFormatter1 = config.c
                plugin.a(N7.h_2.Z, M7.y_2(HttpResponseFormatter1, null))
                plugin.a(N7.h_2.Y, G7.b_2(HttpResponseFormatter2, null, 2))
                plugin.a(M7.a_2.d0, M7.z_2(handlers, null, 0))
                plugin.a(M7.a_2.Y, M7.z_2(handlers, null, 1))
                Unit
            }
            21 -> {
                val plugin = input as N7.b_2
                val config = plugin.b as G_2
                val filteredQuality = config.b.toList()
                // Entries with an explicit quality are sorted separately from those without one.
                val sortedCharsets1 = filteredQuality.sortedWith(K_2(1))
                val HttpResponseFormatter1 = config.c
                // Charsets that already carry a quality are dropped here, so no charset appears
                // twice in the header.
                val HttpResponseFormatter3 = config.a.filter { !config.b.containsKey(it) }
                val sortedCharsets2 = HttpResponseFormatter3.sortedWith(K_2(0))
                val headerValue = buildString {
                    // Charsets without a quality come first, then the weighted ones; each entry
                    // after the first is preceded by a comma.
                    for (cs in sortedCharsets2) {
                        if (isNotEmpty()) append(",")
                        append(i1.a_2.B(cs))
                    }
                    for ((cs, quality) in sortedCharsets1) {
                        if (isNotEmpty()) append(",")
                        // A quality outside 0 to 1 throws IllegalStateException rather than
                        // producing an invalid header.
                        check(quality.toDouble() in 0.0..1.0)
                        // quality is rounded to two decimal places
                        val qualityRounded = (100 * quality).roundToInt() / 100.0
                        append(i1.a_2.B(cs) + ";q=" + qualityRounded)
                    }
                    // With no charsets configured at all, the header falls back to the single
                    // value from config.c.
                    if (isEmpty()) append(i1.a_2.B(HttpResponseFormatter1))
                }
                // Prefers the first unweighted charset, then the first weighted one, and only then
                // the fixed fallback.
                val HttpResponseFormatter2 = sortedCharsets2.firstOrNull() ?: sortedCharsets1.firstOrNull()?.first ?: kotlin.text.Charsets.UTF_8
                plugin.a(M7.a_2.Z, I_2(headerValue, HttpResponseFormatter2, null))
                plugin.a(N7.h_2.e0, M7.J_2(HttpResponseFormatter1, null))
                Unit
            }
            22 -> {
                val plugin = input as N7.b_2
                plugin.a(N7.h_2.Y, G7.b_2(plugin, null, 3))
                Unit
            }
            23 -> {
                val plugin = input as N7.b_2
                plugin.a(M7.a_2.e0, Q_2(plugin, null))
                Unit
            }
            24 -> {
                val plugin = input as N7.b_2
                val config = plugin.b as Z_2
                val maxJitterMs1 = config.a
                val maxRetries1 = config.b
                val baseDelayMs1 = config.c
                plugin.a(N7.h_2.Y, c0_2(maxJitterMs1, maxRetries1, baseDelayMs1, null))
                Unit
            }
            25 -> {
                val plugin = input as N7.b_2
                val config = plugin.b as O7.b_2
                val shouldApplyCompressionDynamic1 = config.b
                val httpResponseFormatter2 = config.a
                plugin.a(N7.h_2.d0, O7.d_2(null, plugin, shouldApplyCompressionDynamic1, httpResponseFormatter2))
                plugin.a(N7.h_2.e0, O7.e_2(null, plugin, shouldApplyCompressionDynamic1, httpResponseFormatter2))
                Unit
            }
            26 -> (input as O7.a_2).a.toString()
            27 -> {
                val config = input as Z_2
                // The same 60000 ms value is checked and then stored into both config.c and
                // config.a.
                val timeout: Long? = 60000L
                Z_2.a(timeout)
                config.c = timeout
                Z_2.a(timeout)
                config.a = timeout
                Unit
            }
            28 -> {
                val config = input as O7.b_2
                // The Json settings come from kind 29, which takes the else branch below.
                val json = kotlinx.serialization.json.Json(builderAction = SwitchLambda(29) as (kotlinx.serialization.json.JsonBuilder) -> Unit)
                val contentType = Y7.c_2.a
                val converter = d8.j_2(json)
                // The comparison is always true, so the matcher is always O7.j_2.e.
                val matcher: Y7.f_2 = if (contentType == contentType) O7.j_2.e else Aa.e_2(9, contentType)
                config.b.add(O7.a_2(converter, contentType, matcher))
                Unit
            }
            else -> {
                val builder = input as kotlinx.serialization.json.JsonBuilder
                builder.e = true
                builder.d = true
                builder.c = true
                builder.b = false
                Unit
            }
        }
    }
}
