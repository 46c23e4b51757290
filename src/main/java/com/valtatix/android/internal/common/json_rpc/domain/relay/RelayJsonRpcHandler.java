/*
 * Adapts a Result callback into a one-argument Kotlin function. invoke() casts its argument to
 * kotlin.Result and hands it, with the stored supplier, interactor and handler, to a static
 * RelayJsonRpcInteractor method. Index 0 takes the request path and every other index takes the
 * response path. The three captured references are passed through unchanged on both paths.
 */
package com.valtatix.android.internal.common.json_rpc.domain.relay;

import kotlin.Result;

import kotlin.jvm.functions.Function1;

public final class RelayJsonRpcHandler implements Function1 {
    // Selects which call invoke() makes.
    public final int switch_field;
    /**
     * This class never calls the supplier; it only forwards it to the interactor callback.
     */
    public final kotlin.jvm.functions.Function0 supplier;
    public final RelayJsonRpcInteractor interactor;
    public final Function1 handler;

    public RelayJsonRpcHandler(kotlin.jvm.functions.Function0 supplier, RelayJsonRpcInteractor interactor, Function1 handler, int i) {
        switch_field = i;
        this.supplier = supplier;
        this.interactor = interactor;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switch_field) {
            case 0:
                {
                    Function1 handler = this.handler;
                    // The argument must be a Result, or the cast throws ClassCastException before the
                    // interactor is reached.
                    Result result = (Result) o;
                    return RelayJsonRpcInteractor.onRequestResult(supplier, interactor, handler, result);
                }
            // The response path applies the same Result cast as case 0, so a wrong argument type
            // fails the same way.
            default:
                {
                    Function1 handler = this.handler;
                    Result result = (Result) o;
                    return RelayJsonRpcInteractor.onResponseResult(supplier, interactor, handler, result);
                }
        }
    }
}
