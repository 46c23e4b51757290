/*
 * Turns a RelayJsonRpcInteractor into a one-argument function. With index 0, invoke() forwards a
 * Throwable to handleError; with any other index, it forwards a Map to handleResultMap.
 */
package com.valtatix.android.internal.common.json_rpc.domain.relay;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class RelayJsonRpcResultHandler implements Function1 {
    // Selects which call invoke() makes.
    public final int switch_field;
    public final RelayJsonRpcInteractor interactor;

    public RelayJsonRpcResultHandler(RelayJsonRpcInteractor interactor, int i) {
        switch_field = i;
        this.interactor = interactor;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switch_field) {
            case 0:
                return RelayJsonRpcInteractor.handleError(interactor, (Throwable) o);
            default:
                // An argument that is not a Map throws ClassCastException before handleResultMap
                // runs; the cast checks only the raw Map type, not its entries.
                return RelayJsonRpcInteractor.handleResultMap(interactor, (Map) o);
        }
    }
}
