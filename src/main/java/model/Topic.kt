package model

/**
 * A relay topic: the 64-hex-char channel name that messages are published to and subscribed on.
 */
data class Topic(val value: String)
