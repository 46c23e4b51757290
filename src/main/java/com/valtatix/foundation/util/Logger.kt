package com.valtatix.foundation.util

/**
 * The SDK's log sink.
 */
interface Logger {
    /**
     * message may be null.
     */
    fun log(message: String?)
    fun error(message: String?)
    fun error(throwable: Throwable?)
}

/**
 * Writes SDK log lines to standard output.
 */
object PrintLogger : Logger {
    /**
     * A null message prints as "SDK: null".
     */
    override fun log(message: String?) = println("SDK: $message")
    override fun error(message: String?) = println("SDK error: $message")
    /**
     * A null throwable prints as "null".
     */
    override fun error(throwable: Throwable?) = println("SDK error: $throwable")
}
