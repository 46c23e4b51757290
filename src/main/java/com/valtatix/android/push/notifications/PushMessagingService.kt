package com.valtatix.android.push.notifications

import com.google.firebase.messaging.RemoteMessage
import com.valtatix.android.Core

/**
 * Receives push messages: one that carries a relay topic and an encrypted blob is decrypted and
 * handed to [onMessage] (or [onError]); any other goes to [onDefaultBehavior].
 */
abstract class PushMessagingService(private val decryptMessageUseCase: DecryptMessageUseCaseInterface) {
    fun onMessageReceived(message: RemoteMessage) {
        decryptNotification(message)
    }

    private fun decryptNotification(message: RemoteMessage) {
        // Both keys must be present; a message missing either is never decrypted.
        val topic = message.data["topic"]
        val blob = message.data["blob"]
        if (topic == null || blob == null) {
            onDefaultBehavior(message)
            return
        }
        // The original message goes with both handlers, so onMessage and onError can each reach
        // it.
        decryptMessageUseCase.decryptNotification(topic, blob, PushMessageDecryptHandler(this, message, 0), PushMessageDecryptHandler(this, message, 1))
    }

    abstract fun onMessage(message: Core.Model.Message, originalMessage: RemoteMessage)

    abstract fun onDefaultBehavior(message: RemoteMessage)

    abstract fun onError(throwable: Throwable, defaultMessage: RemoteMessage)
}
