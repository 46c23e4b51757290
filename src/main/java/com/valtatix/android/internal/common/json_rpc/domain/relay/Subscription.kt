/*
 * Plain data holder for a message's two string forms, topic, publish time and optional
 * attestation.
 */
package com.valtatix.android.internal.common.json_rpc.domain.relay

import model.Topic

data class Subscription(val decryptedMessage: String, val encryptedMessage: String, val topic: Topic, val publishedAt: Long, val attestation: String?)
