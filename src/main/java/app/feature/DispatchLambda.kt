/*
 * Runs one of many small actions, chosen by kind, on a captured payload and the call's argument,
 * casting both to the types that kind expects, so mismatched types throw ClassCastException. Kinds
 * that only have side effects return Unit, the descriptor-describing kinds return Strings, and
 * other kinds return whatever their delegate returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.feature

import C3.h_2
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import app.tasks.DispatchTask
import app.wallet.OrderProgress
import app.wallet.TokenViewModel
import com.valtatix.android.internal.common.jwt.clientid.GenerateJwtStoreClientIdUseCase
import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.I_2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.tasks.TasksKt
import u.H_2

/** Single-argument function whose behaviour is selected by [kind]. */
class DispatchLambda(
    val kind: Int,
    val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> { val s = payload as c7.c_2; (arg as h_2).d(0, s.b); Unit }

        // Kinds 1 to 4 share one action, and kinds 0 and 5 perform the same action on a c7.c_2
        // payload.
        1, 2, 3, 4 -> {
            val s = payload as g7.b_2
            (arg as h_2).b(0, s.b); Unit
        }
        5 -> { val s = payload as c7.c_2; (arg as h_2).d(0, s.b); Unit }
        6 -> {
            val s = payload as c7.d_2
            arg as h_2
            arg.b(0, s.b)
            arg.d(1, s.c)
            Unit
        }
        7 -> (payload as f0.m_2).c(arg as Int)
        8 -> { (payload as DispatchTask).invoke(); Unit }
        9 -> { r0.i.a(payload as r0.i); Unit }
        10 -> {
            val tvm = payload as TokenViewModel
            val o = arg as OrderProgress
            // update retries its copy until compare-and-set succeeds, so a concurrent change to
            // uiState is not lost, and only the order field is replaced.
            tvm.uiState.update { it.copy(order = o) }
            Unit
        }
        11 -> {
            val player = payload as ExoPlayer
            val ctx = arg as Context
            // Each call builds a new l3.H_2 for the given context and returns it with the player
            // attached and controller use enabled.
            l3.H_2(ctx).apply {
                setPlayer(player)
                setUseController(true)
            }
        }
        12 -> {
            val proj = arg as kotlin.reflect.KTypeProjection
            val variance = proj.variance
            val ty: Any? = proj.type
            // A null variance marks a star projection, which renders as "*".
            if (variance == null) {
                "*"
            } else {
                var typeName = (ty as? I_2)?.a(true)
                if (typeName == null) typeName = ty.toString()
                // Ordinals follow the KVariance order INVARIANT, IN, OUT, so an IN projection of a
                // type named Foo renders as "in Foo".
                when (variance.ordinal) {
                    0 -> typeName
                    1 -> "in $typeName"
                    2 -> "out $typeName"
                    else -> throw Ae.p_2(1, false)
                }
            }
        }
        13 -> FutureKt.a(payload as CompletableFuture<*>, arg as Throwable?)
        14 -> TasksKt.c(payload as j5.a_2, arg as Throwable?)
        15 -> GenerateJwtStoreClientIdUseCase.a(
            payload as GenerateJwtStoreClientIdUseCase, arg as String,
        )
        16 -> T.N_2(5, payload as s.p0_2)
        17 -> {
            val tvm = payload as H_2
            if (tvm.t0) tvm.u0.invoke()
            Unit
        }
        18 -> {
            val w = payload as kotlinx.serialization.PolymorphicSerializer<*>
            val serial = arg as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
            serial.element("type", kotlinx.serialization.internal.StringSerializer.descriptor)
            // For example, if w.baseClass.simpleName returns Foo, the value element is named
            // "kotlinx.serialization.Polymorphic<Foo>".
            val typeRef = "kotlinx.serialization.Polymorphic<${w.baseClass.simpleName}>"
            serial.element("value", kotlinx.serialization.descriptors.buildSerialDescriptor(typeRef, kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL, *arrayOf<kotlinx.serialization.descriptors.SerialDescriptor>()))
            serial.annotations = emptyList()
            Unit
        }
        19 -> {
            // The element name and descriptor are read at the same idx, so both must hold one entry per element.
            val descriptor = payload as kotlinx.serialization.descriptors.SerialDescriptorImpl
            // For an element named id whose descriptor has the serialName kotlin.Int, idx 0 gives
            // "id: kotlin.Int".
            val idx = arg as Int
            "${descriptor.getElementName(idx)}: ${descriptor.getElementDescriptor(idx).serialName}"
        }
        20 -> {
            val descriptor = payload as kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
            val idx = arg as Int
            "${descriptor.getElementName(idx)}: ${descriptor.getElementDescriptor(idx).serialName}"
        }
        else -> {
            // Any kind not matched above, negatives included, lands here, so the payload must be a
            // zb.u0_2. The elements "first", "second" and "third" are added in that order, which
            // fixes their indices as 0, 1 and 2.
            val ns = payload as zb.u0_2
            val serial = arg as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
            serial.element("first", ns.a.a())
            serial.element("second", ns.b.a())
            serial.element("third", ns.c.a())
            Unit
        }
    }
}
