/*
 * Adapts a one-argument callback. Each call casts its argument to the type the selected case
 * expects, then either reshapes it for delegate or hands both the delegate and the value to a
 * static handler. An argument of the wrong type throws ClassCastException at call time. The only
 * state is the case number and the delegate, so one instance can be invoked any number of times.
 */
package app.dispatch2

import com.valtatix.sign.client.Sign

import com.valtatix.android.Core
import com.valtatix.android.CoreProtocol
import com.valtatix.android.internal.common.json_rpc.domain.relay.RelayJsonRpcInteractor
import com.valtatix.android.pairing.client.PairingProtocol
import com.valtatix.android.pairing.engine.domain.PairingEngine
import com.valtatix.android.pairing.handler.PairingController
import com.valtatix.android.relay.RelayClient
import com.valtatix.android.verify.domain.ResolveAttestationIdUseCase
import com.valtatix.android.verify.model.VerifyContext

/**
 * caseId fixes the handling for the instance's whole lifetime.
 */
class ExceptionHandlingCallback(val caseId: Int, val delegate: (Any?) -> Any?) : (Any?) -> Any? {

    /**
     * Cases 0 to 2 wrap the throwable in Sign.Model.Error, case 3 unwraps an error model's throwable, and cases
     * 4 to 21 pass the delegate and value to external handlers.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {

        // Cases 0, 1 and 2 behave identically and return Unit whatever the delegate returns.
        0 ->  {
            delegate.invoke(Sign.Model.Error(p1 as Throwable))
            Unit
        }
        1 ->  {
            delegate.invoke(Sign.Model.Error(p1 as Throwable))
            Unit
        }
        2 ->  {
            delegate.invoke(Sign.Model.Error(p1 as Throwable))
            Unit
        }
        // The delegate receives the bare throwable taken out of the error model.
        3 ->  {
            delegate.invoke((p1 as Core.Model.Error).throwable)
            Unit
        }
        // Cases 4 to 21 return whatever the static handler returns rather than Unit.
        4 ->  {
            RelayJsonRpcInteractor.A(delegate, p1 as Throwable)
        }
        5 ->  {
            RelayJsonRpcInteractor.o(delegate, p1 as Throwable)
        }
        6 ->  {
            PairingProtocol.q(delegate, p1 as Throwable)
        }
        7 ->  {
            PairingProtocol.h(delegate, p1 as Throwable)
        }
        8 ->  {
            PairingProtocol.m(delegate, p1 as Throwable)
        }
        9 ->  {
            PairingProtocol.k(delegate, p1 as Throwable)
        }
        10 ->  {
            PairingProtocol.i(delegate, p1 as Throwable)
        }
        11 ->  {
            PairingEngine.i(delegate, p1 as Throwable)
        }
        12 ->  {
            RelayClient.i(delegate, p1 as Throwable)
        }
        13 ->  {
            // Cases 13 to 18 require a VerifyContext argument, not a Throwable.
            ResolveAttestationIdUseCase.h(delegate, p1 as VerifyContext)
        }
        14 ->  {
            ResolveAttestationIdUseCase.a(delegate, p1 as VerifyContext)
        }
        15 ->  {
            ResolveAttestationIdUseCase.b(delegate, p1 as VerifyContext)
        }
        16 ->  {
            ResolveAttestationIdUseCase.g(delegate, p1 as VerifyContext)
        }
        17 ->  {
            ResolveAttestationIdUseCase.f(delegate, p1 as VerifyContext)
        }
        18 ->  {
            ResolveAttestationIdUseCase.d(delegate, p1 as VerifyContext)
        }
        19 ->  {
            ExceptionsConstructorKt.b(delegate, p1 as Throwable)
        }
        20 ->  {
            CoreProtocol.d(delegate, p1 as Throwable)
        }
        21 ->  {
            PairingController.g(delegate, p1 as Throwable)
        }
        22 ->  {
            // Case 22 passes the value on as a Long and returns the delegate's own result.
            delegate.invoke(p1 as Long)
        }
        23 ->  {
            // Cases 23 to 27 wrap the throwable in a failed Result and return Unit.
            delegate.invoke(Result.failure<Any?>(p1 as Throwable))
            Unit
        }
        24 ->  {
            delegate.invoke(Result.failure<Any?>(p1 as Throwable))
            Unit
        }
        25 ->  {
            delegate.invoke(Result.failure<Any?>(p1 as Throwable))
            Unit
        }
        26 ->  {
            delegate.invoke(Result.failure<Any?>(p1 as Throwable))
            Unit
        }
        27 ->  {
            delegate.invoke(Result.failure<Any?>(p1 as Throwable))
            Unit
        }
        else ->  {
            // Any caseId outside 0 to 27, negatives included, behaves like cases 23 to 27.
            delegate.invoke(Result.failure<Any?>(p1 as Throwable))
            Unit
        }

    }
}
