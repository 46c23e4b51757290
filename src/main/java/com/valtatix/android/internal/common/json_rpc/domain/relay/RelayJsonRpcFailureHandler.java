/*
 * Adapts a failure callback into a one-argument Kotlin function. invoke() casts its argument to
 * Throwable and passes it, with the stored handler and interactor, to a static
 * RelayJsonRpcInteractor failure method. The index fixed at construction picks the request path
 * (0) or the response path (any other value).
 */
package com.valtatix.android.internal.common.json_rpc.domain.relay;

import kotlin.jvm.functions.Function1;

public final class RelayJsonRpcFailureHandler implements Function1 {
    // Selects which call invoke() makes.
    public final int switch_field;
    public final Function1 handler;
    public final RelayJsonRpcInteractor interactor;

    public RelayJsonRpcFailureHandler(Function1 handler, RelayJsonRpcInteractor interactor, int i) {
        switch_field = i;
        this.handler = handler;
        this.interactor = interactor;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.switch_field) {
            case 0:
                {
                    RelayJsonRpcInteractor interactor = this.interactor;
                    // A non-Throwable argument throws ClassCastException here, before the
                    // interactor sees it; a null argument passes the cast and is forwarded as
                    // null.
                    Throwable e = (Throwable) o;
                    return RelayJsonRpcInteractor.onRequestFailure(handler, interactor, e);
                }
            // Every index other than 0, negatives included, routes to onResponseFailure.
            default:
                {
                    RelayJsonRpcInteractor interactor = this.interactor;
                    Throwable e = (Throwable) o;
                    return RelayJsonRpcInteractor.onResponseFailure(handler, interactor, e);
                }
        }
    }
}
