/*
 * Holds a pairing topic and a response topic; toString prints both under the label
 * GetListOfTopics.
 */
package app.topics

data class TopicPair(
    val pairingTopic: String,
    val responseTopic: String
) {
    override fun toString(): String =
        "GetListOfTopics(pairingTopic=$pairingTopic, responseTopic=$responseTopic)"
}
