/*
 * Calls onReset on the store only when the session event's topic equals the "topic" string read
 * from its last message.
 */
package app.wallet

import com.valtatix.sign.client.Sign.Model.SessionEvent

class TopicMatchAction(
    private val event: SessionEvent,
    private val viewModel: PortfolioStore
) {
    fun run() {
        if (event.topic == viewModel.lastMessage?.let { JsonUtils2.optStringOr(it, "topic", "") }) {
            viewModel.onReset()
        }
    }
}
