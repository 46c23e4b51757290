package com.valtatix.android.relay

import com.valtatix.android.Core

/**
 * Connecting to the relay, with an error callback that by default ([RelayQueryDispatcher] case 0)
 * ignores the error.
 */
interface RelayConnectionInterface {
    @Suppress("UNCHECKED_CAST")
    fun connect(onError: (Core.Model.Error) -> Unit = RelayQueryDispatcher(0) as (Core.Model.Error) -> Unit)

    /**
     * Returns Unit without reading the error, so the connection error is ignored.
     */
    companion object {
        @JvmStatic
        fun onConnectionError(error: Core.Model.Error): Any = Unit
    }
}
