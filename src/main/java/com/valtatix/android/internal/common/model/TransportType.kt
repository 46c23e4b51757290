package com.valtatix.android.internal.common.model

/** How a JSON-RPC message travelled: over the relay or by a direct app link. */
enum class TransportType { RELAY, LINK_MODE }

/** Whose metadata a stored row is: this app's own or the peer's. */
enum class AppMetaDataType { SELF, PEER }
