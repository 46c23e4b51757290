/*
 * Checks that RpcRequestParser turns a method name, its JSON params and a chain id into a triple
 * of methods, contract target and chain. A target is given only when a transaction carries call
 * data.
 */
package app.rpc

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test

class RpcRequestParserTest {
    private val parser = RpcRequestParser(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())

    @Test
    fun aContractCallReportsItsTargetAndAPlainTransferNothing() {
        val call = """[{"from":"0x1","to":"0xc0ffee","data":"0xa9059cbb","value":"0x0"}]"""
        // The data "0xa9059cbb" is not empty, so the transaction's "to" address is reported as the
        // target, next to the method list and the unchanged chain id.
        assertEquals(Triple(listOf("eth_sendTransaction"), listOf("0xc0ffee"), "eip155:1"), parser.toRequest("eth_sendTransaction", call, "eip155:1"))
        val transfer = """[{"from":"0x1","to":"0xc0ffee","data":"0x","value":"0x1"}]"""
        // Here data is the bare "0x" and value is non-zero, a plain transfer, so there is no
        // target.
        assertEquals(null, parser.toRequest("eth_sendTransaction", transfer, "eip155:1").second)
        // personal_sign is not a transaction, so its params give no target either.
        assertEquals(null, parser.toRequest("personal_sign", """["0x00","0x1"]""", "eip155:1").second)
    }
}
