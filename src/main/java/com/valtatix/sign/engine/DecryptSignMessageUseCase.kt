package com.valtatix.sign.engine

import com.squareup.moshi.Types
import com.valtatix.android.Core
import com.valtatix.android.push.notifications.DecryptMessageUseCaseInterface

/**
 * Decrypts a sign message that came by push (its topic and encrypted blob) with the key the sign
 * engine holds for that topic, and reads the JSON-RPC request out of it.
 */
class DecryptSignMessageUseCase(private val engine: SignEngine) : DecryptMessageUseCaseInterface {
    /**
     * Reads any JSON-RPC object as a map, to pick out id, method and params.
     */
    private val mapAdapter = engine.relay.moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val anyAdapter = engine.relay.moshi.adapter(Any::class.java)

    override fun decryptNotification(topic: String, message: String, onSuccess: (Core.Model.Message) -> Any?, onFailure: (Throwable) -> Any?) {
        val decrypted = try {
            // No key for the topic is a failure, not a skip.
            val json = engine.decrypt(topic, message) ?: throw IllegalStateException("No key for topic: $topic")
            val rpc = mapAdapter.fromJson(json)!!
            // Moshi reads numbers as Double. Ids like 1.7e15 are below 2^53 (about 9.0e15), so
            // toLong is exact. A message without a method or id fails here.
            Core.Model.Message(topic, (rpc["id"] as Number).toLong(), rpc["method"] as String, anyAdapter.toJson(rpc["params"]))
        } catch (e: Exception) {
            onFailure(e)
            return
        }
        // Called outside the try, so an exception from onSuccess is not reported through
        // onFailure.
        onSuccess(decrypted)
    }
}
