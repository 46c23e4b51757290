package com.valtatix.sign.common.model.vo.clientsync.session.params

/**
 * wc_sessionPing carries an empty params object.
 */
class SessionPingParams {
    /**
     * Every instance equals every other, since there are no fields to compare.
     */
    override fun equals(other: Any?): Boolean = other is SessionPingParams
    override fun hashCode(): Int = 0
    override fun toString(): String = "SessionPingParams()"
}
