package com.valtatix.android.pairing.handler

import com.valtatix.android.Core

/** Pairing control for the other SDK clients; its error callbacks hear failures as [Core.Model.Error]. */
object PairingController {
    /**
     * Wraps the throwable as Core.Model.Error; the callback's own result passes back unchanged.
     */
    @JvmStatic
    fun g(onError: (Any?) -> Any?, error: Throwable): Any? = onError(Core.Model.Error(error))
}
