/*
 * Engine event value holding a topic string and a numeric id.
 */
package app.dispatch2

import com.valtatix.android.internal.common.model.type.EngineEvent

data class ExpiredRequest(val topic: String, val id: Long) : EngineEvent {
}
