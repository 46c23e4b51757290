package com.valtatix.android.internal.common.json_rpc.domain.relay;

import D9.p_2;

import S9.l_2;

/**
 * Carries the supplier, interactor and handler so one class can serve as both the request-result
 * and the response-result callback.
 */
public final class RelayJsonRpcHandler implements l_2 {
    // Selects which call invoke() makes.
    public final int switch_field;
    public final S9.a_2 supplier;
    public final RelayJsonRpcInteractor interactor;
    public final l_2 handler;

    public RelayJsonRpcHandler(S9.a_2 supplier, RelayJsonRpcInteractor interactor, l_2 handler, int i) {
        switch_field = i;
        this.supplier = supplier;
        this.interactor = interactor;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object o) {
        // 0 routes to onRequestResult; every other value routes to onResponseResult with the same
        // captured arguments.
        switch (switch_field) {
            case 0:
                {
                    l_2 handler = this.handler;
                    // The argument must be a p_2, or the cast throws ClassCastException before the
                    // interactor is reached.
                    p_2 result = (p_2) o;
                    return RelayJsonRpcInteractor.onRequestResult(supplier, interactor, handler, result);
                }
            default:
                {
                    l_2 handler = this.handler;
                    p_2 result = (p_2) o;
                    return RelayJsonRpcInteractor.onResponseResult(supplier, interactor, handler, result);
                }
        }
    }
}
