package model

/**
 * How long, in seconds, the relay keeps a published message.
 */
data class Ttl(val seconds: Long)
