/*
 * Turns an RPC method, its JSON params and a chain id into a triple of one-item lists and the
 * chain id.
 */
package app.rpc

import com.valtatix.sign.engine.model.tvf.EthSendTransaction
import com.squareup.moshi.Moshi

class RpcRequestParser(val moshi: Moshi) {
    fun toRequest(
        rpcMethod: String,
        rpcParams: String,
        chainId: String,
    ): Triple<List<*>, List<*>?, String> {
        val txHash =
            if (rpcMethod == "eth_sendTransaction") {
                // A parse error or an empty array yields null, and other methods skip parsing
                // entirely, so in those cases the second element is null.
                runCatching {
                    moshi.adapter(Array<EthSendTransaction>::class.java).fromJson(rpcParams)
                        ?.let { it.firstOrNull() as EthSendTransaction? }
                        // A transaction whose c field is "0x" yields nothing.
                        ?.takeUnless { it.c == "0x" }
                        ?.b
                }
                    .getOrNull() as String?
            } else {
                null
            }
        return Triple(
            listOf(rpcMethod),
            txHash?.let { listOf(it) },
            chainId,
        )
    }
}
