package com.valtatix.android.internal.common.model.type

/**
 * Something the sign engine reports to the app: an expiry, an incoming event and the like.
 */
interface EngineEvent
