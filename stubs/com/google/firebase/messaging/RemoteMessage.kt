// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage
// (firebase-messaging, on Google's Maven, not served here): a push message's data payload.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val messageId: String? = null)
