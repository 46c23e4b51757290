/*
 * Captures a PushMessagingService and the incoming RemoteMessage so that a decryption outcome can
 * be delivered later together with its source message. Index 0 expects the decrypted
 * Core.Model.Message and calls onDecrypted. Any other index expects a Throwable and calls
 * onDecryptFailed.
 */
package com.valtatix.android.push.notifications;

import kotlin.jvm.functions.Function1;

import com.google.firebase.messaging.RemoteMessage;
import com.valtatix.android.Core;

public final class PushMessageDecryptHandler implements Function1<Object, Object> {
    // Selects which call invoke() makes.
    public final int switch_field;
    public final PushMessagingService service;
    /**
     * Both the success and the failure callback receive this same stored message alongside the
     * outcome.
     */
    public final RemoteMessage message;

    public PushMessageDecryptHandler(PushMessagingService service, RemoteMessage message, int i) {
        switch_field = i;
        this.service = service;
        this.message = message;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.switch_field) {
            case 0:
                {
                    RemoteMessage message = this.message;
                    Core.Model.Message decrypted = (Core.Model.Message) o;
                    return PushMessagingService$decryptNotification$1$1.onDecrypted(service, message, decrypted);
                }
            // The failure path passes the same service and message as the success path; only the
            // argument's type and the callee differ.
            default:
                {
                    RemoteMessage message = this.message;
                    Throwable e = (Throwable) o;
                    return PushMessagingService$decryptNotification$1$1.onDecryptFailed(service, message, e);
                }
        }
    }
}
