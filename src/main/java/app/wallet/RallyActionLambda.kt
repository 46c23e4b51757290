/*
 * Packs fourteen small function bodies into one two-argument class, picked by the int given to the
 * constructor. Cases 0 to 7 take a composer and an int change mask and return Unit; all but case 3
 * pass the composer to one call. Cases 8 to 11 forward to coroutine-context and flow helpers. Case
 * 12 and every other value build a kotlinx.serialization serializer for a class from its type
 * arguments. The file-level Suppress lets the code reach internal members of those libraries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet

import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters

/** Bodies of several small lambdas sharing one class; [capturedValue] selects which one runs. */
class ActionLambda(private val capturedValue: Int) : (Any?, Any?) -> Any? {

    /**
     * The first argument is discarded; only capturedValue is kept.
     */
    constructor(unused: Int, capturedValue: Int) : this(capturedValue)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (capturedValue) {
            0 -> {
                val composer = arg1 as a0.r_2
                val changed = arg2 as Int
                // Draws only when the composer asks for it, otherwise skips the group.
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    W.E0_2.b(i8.j_2.I(), "Show chart", null, 0L, composer, 48, 12)
                } else {
                    composer.U()
                }
            }
            1 -> {
                val composer = arg1 as a0.r_2
                val changed = arg2 as Int
                // Same mask test as case 0: changed = 2 makes the second argument false and
                // changed = 3 makes it true, while bit 0 is passed on its own.
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    W.E0_2.b(h2.f_2.B(), "Close token", null, 0L, composer, 48, 12)
                } else {
                    composer.U()
                }
            }
            2 -> {
                val composer = arg1 as a0.r_2
                val changed = arg2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    // Only the label text is given; every other parameter is a null, zero or false
                    // value, with fixed trailing ints 6, 0 and 131070.
                    W.D3_2.b("Protection price \u00b7 USD", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 131070)
                } else {
                    composer.U()
                }
            }
            3 -> {
                val composer = arg1 as a0.r_2
                val changed = arg2 as Int
                // Case 3 has no drawing branch and only calls U when R returns false.
                if (!composer.R(changed and 1, (changed and 3) != 2)) {
                    composer.U()
                }
            }
            4 -> {
                val composer = arg1 as a0.r_2
                val changed = arg2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    W.E0_2.b(h2.f_2.z(), "Launch a token", null, 0L, composer, 48, 12)
                } else {
                    composer.U()
                }
            }
            5 -> {
                val composer = arg1 as a0.r_2
                val changed = arg2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    W.E0_2.b(kotlin.jvm.internal.k_2.K(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.U()
                }
            }
            // arg2 is ignored here and in case 7; only the composer is passed on.
            6 -> SectionViews.section(a0.y_2.s(1), arg1 as a0.r_2)
            7 -> ColorTokens.panel(a0.y_2.s(1), arg1 as a0.r_2)
            // Cases 8 to 10 cast their arguments to the types the helpers take and return the
            // helper's result.
            8 -> return CoroutineContextKt.c(arg1 as Boolean, arg2 as kotlin.coroutines.CoroutineContext.Element)
            9 -> return CoroutineContextKt.b(arg1 as kotlin.coroutines.CoroutineContext, arg2 as kotlin.coroutines.CoroutineContext.Element)
            10 -> return SafeCollector.b(arg1 as Int, arg2 as kotlin.coroutines.CoroutineContext.Element)
            // arg1 is ignored; the result comes from field a of arg2.
            11 -> return (arg2 as u.A0_2).a.g()
            12 -> {
                val clazz = arg1 as kotlin.reflect.KClass<Any>
                val types = arg2 as List<*>
                // The !! throws NullPointerException if serializersForParameters returns null.
                val serializers = kotlinx.serialization.modules.EmptySerializersModule().serializersForParameters(types as List<kotlin.reflect.KType>, true)!!
                // Eb.q_2 receives the type list and 1, and a null from
                // parametrizedSerializerOrNull is returned as is.
                return clazz.parametrizedSerializerOrNull(serializers, Eb.q_2(types, 1))
            }
            else -> {
                val clazz = arg1 as kotlin.reflect.KClass<Any>
                val types = arg2 as List<*>
                val serializers = kotlinx.serialization.modules.EmptySerializersModule().serializersForParameters(types as List<kotlin.reflect.KType>, true)!!
                // Same lookup as case 12, but with E.c_2(types, 2) in place of Eb.q_2.
                val serializer = clazz.parametrizedSerializerOrNull(serializers, E.c_2(types, 2))
                // A null result is returned as null, not wrapped by nullable.
                return if (serializer != null) serializer.nullable else null
            }
        }
        // Only cases 0 to 7 reach this line, because cases 8 and up return inside the when.
        return Unit
    }
}
