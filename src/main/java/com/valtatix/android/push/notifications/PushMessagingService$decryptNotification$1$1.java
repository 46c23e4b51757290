package com.valtatix.android.push.notifications;

import com.google.firebase.messaging.RemoteMessage;
import com.valtatix.android.Core;
import kotlin.Unit;

/**
 * The two outcomes of decrypting a push message, reported to the service against the message
 * they came from.
 */
public final class PushMessagingService$decryptNotification$1$1 {
    /**
     * Holds static callbacks only; no instance is ever made.
     */
    private PushMessagingService$decryptNotification$1$1() {
    }

    /**
     * Both outcomes pass the original RemoteMessage along, so the service still has its data.
     */
    public static Object onDecrypted(PushMessagingService service, RemoteMessage message, Core.Model.Message decrypted) {
        service.onMessage(decrypted, message);
        return Unit.INSTANCE;
    }

    public static Object onDecryptFailed(PushMessagingService service, RemoteMessage message, Throwable e) {
        service.onError(e, message);
        return Unit.INSTANCE;
    }
}
