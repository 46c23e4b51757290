package com.valtatix.android.internal.common.model

/**
 * CAIP-2 namespaces: what a dapp asks for in a proposal and what the wallet grants in a session.
 */
sealed class Namespace {
    /**
     * chains may be null, while methods and events are always lists, possibly empty.
     */
    data class Proposal(
        val chains: List<String>? = null,
        val methods: List<String>,
        val events: List<String>,
    ) : Namespace()

    data class Session(
        val chains: List<String>? = null,
        val accounts: List<String>,
        val methods: List<String>,
        val events: List<String>,
    ) : Namespace()
}
