package com.valtatix.android

/**
 * The core SDK's public listeners, models and params.
 */
object Core {
    object Listeners {
        interface PairingPing {
            fun onSuccess(topic: String)
            fun onError(error: Model.Error)
        }
    }

    object Model {
        /**
         * Wraps the throwable rather than its message, so listeners keep the cause and stack
         * trace.
         */
        data class Error(val throwable: Throwable)

        /** A decrypted relay message: its topic, JSON-RPC id and method, and params as JSON. */
        data class Message(val topic: String, val id: Long, val method: String, val params: String)

        data class Pairing(val topic: String, val expiry: Long, val uri: String)
    }

    object Params {
        data class Pair(val uri: String)
    }
}
