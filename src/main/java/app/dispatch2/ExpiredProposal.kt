/*
 * Engine event value pairing a topic with a proposer public key.
 */
package app.dispatch2

import com.valtatix.android.internal.common.model.type.EngineEvent

data class ExpiredProposal(val pairingTopic: String, val proposerPublicKey: String) : EngineEvent {
}
