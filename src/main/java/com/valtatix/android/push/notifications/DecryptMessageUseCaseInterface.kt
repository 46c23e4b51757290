package com.valtatix.android.push.notifications

import com.valtatix.android.Core

/**
 * Decrypts a push notification's encrypted message for its topic into a [Core.Model.Message].
 */
interface DecryptMessageUseCaseInterface {
    /**
     * The outcome arrives through the callbacks, not a return value, so an implementation may
     * finish later.
     */
    fun decryptNotification(topic: String, message: String, onSuccess: (Core.Model.Message) -> Any?, onFailure: (Throwable) -> Any?)
}
