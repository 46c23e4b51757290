package com.valtatix.sign.common.model.vo.clientsync.session.payload

/**
 * An event a session peer emits: its name and its data as raw JSON.
 */
data class SessionEventVO(val name: String, val data: Any)
