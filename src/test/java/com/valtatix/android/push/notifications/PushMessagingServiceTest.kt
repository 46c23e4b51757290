package com.valtatix.android.push.notifications

import com.google.firebase.messaging.RemoteMessage
import com.valtatix.android.Core
import com.valtatix.android.internal.common.crypto.RelayCrypto
import com.valtatix.android.internal.common.crypto.hexToBytes
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.relay.RelayClient
import com.valtatix.sign.engine.DecryptSignMessageUseCase
import com.valtatix.sign.engine.SignEngine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import relay.server.RelayServerStandIn

class PushMessagingServiceTest {
    private val server = RelayServerStandIn()
    private val wallet = SignEngine(RelayClient(server.url), AppMetaData("wallet", "http://localhost/wallet", emptyList(), "Wallet"))

    /**
     * Each callback completes with a different type, so the assertion can tell which path ran. A
     * deferred completes once, so each case needs a new instance.
     */
    private class Service(useCase: DecryptMessageUseCaseInterface) : PushMessagingService(useCase) {
        val outcome = CompletableDeferred<Any>()
        override fun onMessage(message: Core.Model.Message, originalMessage: RemoteMessage) { outcome.complete(message) }
        override fun onDefaultBehavior(message: RemoteMessage) { outcome.complete(message) }
        override fun onError(throwable: Throwable, defaultMessage: RemoteMessage) { outcome.complete(throwable) }
    }

    @After
    fun tearDown() {
        wallet.relay.disconnect(); server.close()
    }

    @Test
    fun pushOnAPairedTopicIsDecryptedAndOnAnUnknownTopicFails() = runBlocking {
        withTimeout(10_000) {
            wallet.relay.connect()
            val topic = "e".repeat(64)
            val symKey = "2".repeat(64)
            val paired = CompletableDeferred<Unit>()
            // Waits for the pairing so that the topic and its key are known before the push
            // arrives.
            wallet.pair("wc:$topic@2?relay-protocol=irn&symKey=$symKey", { paired.complete(Unit) }, { paired.completeExceptionally(it) })
            paired.await()
            // Encrypted with the pairing's own symKey, so only that topic's key decrypts it.
            val blob = RelayCrypto.encrypt(symKey.hexToBytes(), """{"id":7,"jsonrpc":"2.0","method":"wc_sessionPing","params":{}}""")

            val service = Service(DecryptSignMessageUseCase(wallet))
            service.onMessageReceived(RemoteMessage(mapOf("topic" to topic, "blob" to blob)))
            // The decrypted ping maps to topic, id 7, method, and the params object as the string
            // "{}".
            assertEquals(Core.Model.Message(topic, 7, "wc_sessionPing", "{}"), service.outcome.await())

            val unknown = Service(DecryptSignMessageUseCase(wallet))
            // The same blob on a topic that was never paired takes the error path.
            unknown.onMessageReceived(RemoteMessage(mapOf("topic" to "f".repeat(64), "blob" to blob)))
            assertTrue(unknown.outcome.await() is Throwable)
        }
    }
}
