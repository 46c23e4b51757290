/*
 * Immutable engine event that holds topic, name, data and chain id strings.
 */
package app.dispatch2

import com.valtatix.android.internal.common.model.type.EngineEvent

internal data class Event(
    val topic: String,
    val name: String,
    val data: String,
    val chainId: String
) : EngineEvent
