/*
 * Ignores any event that is not a TopicEvent. On a matching topic, it clears the last message and
 * the cache before calling onReset.
 */
package app.wallet

import app.dispatch2.SessionBase
import app.events.TopicEvent

class TopicResetAction(
    private val event: SessionBase,
    private val viewModel: PortfolioStore
) {
    fun run() {
        val topicEvent = event as? TopicEvent ?: return
        if (topicEvent.topic != viewModel.lastMessage?.let { JsonUtils2.optStringOr(it, "topic", "") }) return
        viewModel.lastMessage = null
        viewModel.cache.clear()
        viewModel.onReset()
    }
}
