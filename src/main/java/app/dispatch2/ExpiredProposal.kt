package app.dispatch2

/**
 * Pairing topic and proposer key of a proposal, with equality from both fields.
 */
data class ExpiredProposal(val pairingTopic: String, val proposerPublicKey: String) : D0.d_2() {
}
