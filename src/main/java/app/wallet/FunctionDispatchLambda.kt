/*
 * Maps an integer kind to one of twenty-nine fixed bodies plus a fallback, so one class stands in
 * for many single-argument callbacks. Each call casts its argument to the type its kind expects.
 * It then returns a value read from that argument, returns what a static helper gives back for it,
 * or performs an effect and returns Unit. A wrong argument type for the chosen kind fails at the
 * cast.
 */
package app.wallet

import android.content.Context
import com.valtatix.android.Core
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.android.pairing.handler.PairingControllerInterface
import com.valtatix.foundation.crypto.data.repository.ClientIdJwtRepository
import com.valtatix.foundation.util.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import org.json.JSONObject

// One-argument lambdas shared through one class; [kind] picks the body.
class FunctionDispatchLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The else branch catches every kind outside 0 to 28, negative kinds included, so all of them
     * run the composition-local lookup at the end.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        // Kinds 0 and 3 have identical bodies.
        0 -> JsonFields.string(p as JSONObject, "id", "")
        1 -> JsonFields.string(p as JSONObject, "post", "")
        2 -> JsonFields.string(p as JSONObject, "feed", "")
        3 -> JsonFields.string(p as JSONObject, "id", "")
        4 -> {
            // Kinds 4, 7, 21 and 25 only cast, so their sole effect is to throw when p is null or
            // of another type; otherwise they return Unit.
            p as Int
            Unit
        }
        5 -> JsonFields.string(p as JSONObject, "asset", "")
        6 -> DebugProbesImpl.b(p as DebugProbesImpl.CoroutineOwner)
        7 -> {
            p as s6.d_2
            Unit
        }
        // Kinds 8 to 17 pass p straight to a static method of RelayJsonRpcInteractorInterface and
        // return its result. Most of them take a Throwable, but 8, 13 and 16 take a WCRequest, an
        // s6.d_2 and a List.
        8 -> RelayJsonRpcInteractorInterface.j(p as WCRequest)
        9 -> RelayJsonRpcInteractorInterface.b(p as Throwable)
        10 -> RelayJsonRpcInteractorInterface.e(p as Throwable)
        11 -> RelayJsonRpcInteractorInterface.p(p as Throwable)
        12 -> RelayJsonRpcInteractorInterface.r(p as Throwable)
        13 -> RelayJsonRpcInteractorInterface.l(p as s6.d_2)
        14 -> RelayJsonRpcInteractorInterface.a(p as Throwable)
        15 -> RelayJsonRpcInteractorInterface.g(p as Throwable)
        16 -> RelayJsonRpcInteractorInterface.d(p as List<*>)
        17 -> RelayJsonRpcInteractorInterface.n(p as Throwable)
        // Kinds 18 to 20 do the same for PairingControllerInterface, each taking a
        // Core.Model.Error.
        18 -> PairingControllerInterface.a(p as Core.Model.Error)
        19 -> PairingControllerInterface.b(p as Core.Model.Error)
        20 -> PairingControllerInterface.c(p as Core.Model.Error)
        21 -> {
            p as s.l_2
            Unit
        }
        // The Function0 result is discarded, so callers always receive Unit.
        22 -> {
            (p as Function0<*>).invoke()
            Unit
        }
        23 -> ClientIdJwtRepository.a(p as String)
        24 -> {
            (p as L0.N_2).b()
            Unit
        }
        25 -> {
            p as Long
            Unit
        }
        26 -> {
            val receiver = p as T0.k_2
            val value = T0.g_2.c
            val properties = T0.w_2.a
            val key = T0.u_2.c
            val property = T0.w_2.a[1]
            key.a(receiver, value)
            Unit
        }
        27 -> {
            // Registers the Moshi related singletons in the given module.
            val module = p as Sd.a_2
            // The three registered definitions come from b_2 with arguments 2, 3 and 4, one per
            // type, and all share the same scope qualifier and singleton kind.
            val adapterFactoryDefinition = kotlinx.coroutines.reactive.b_2(2)
            val scopeQualifier = Vd.a_2.c
            val singleton = Od.b_2.Singleton
            val reflection: kotlin.jvm.internal.D_2 = kotlin.jvm.internal.C_2.a
            kotlinx.coroutines.internal.a_2.p(
                Od.a_2(scopeQualifier, reflection.b(KotlinJsonAdapterFactory::class.java), null,
                    adapterFactoryDefinition, singleton),
                module
            )
            // Only the Moshi definition carries a qualifier, built from v6.b_2.MOSHI; the adapter
            // factory and Logger pass null in that slot.
            val moshiQualifier = a.b_2.f0(v6.b_2.MOSHI)
            val moshiDefinition = kotlinx.coroutines.reactive.b_2(3)
            val moshiBean = Od.a_2(scopeQualifier, reflection.b(Moshi::class.java), moshiQualifier, moshiDefinition,
                singleton)
            // Unlike the other two, the Moshi bean is wrapped in Qd.d_2 and added through module.a
            // rather than through a_2.p.
            module.a(Qd.d_2(moshiBean))
            val loggerDefinition = kotlinx.coroutines.reactive.b_2(4)
            kotlinx.coroutines.internal.a_2.p(
                Od.a_2(scopeQualifier, reflection.b(Logger::class.java), null, loggerDefinition, singleton),
                module
            )
            Unit
        }
        28 -> {
            (p as Ab.i).c = true
            Unit
        }
        else -> {
            // Picks the variant for TV (leanback) devices or for all others.
            val node = p as androidx.compose.runtime.CompositionLocalMap
            val localContext = M0.Z_2.b
            // The cast assumes the composition local resolves to a Context; if it does not, the
            // call throws before the feature check.
            val context = a0.y_2.m(node, localContext) as Context
            if (!context.packageManager.hasSystemFeature("android.software.leanback")) w.b_2.c else w.e_2.b
        }
    }
}
