package com.valtatix.android

/** The core client's entry; its error callbacks hear failures as [Core.Model.Error]. */
object CoreProtocol {
    /**
     * Always wraps the throwable as Core.Model.Error first; the callback's own result passes back
     * unchanged.
     */
    @JvmStatic
    fun d(onError: (Any?) -> Any?, error: Throwable): Any? = onError(Core.Model.Error(error))
}
