package app.events

import app.dispatch2.SessionBase

/** The sign client's notice about one session topic: the session on [topic] was deleted. */
class TopicEvent(val topic: String) : SessionBase()
