/*
 * Serves as the continuation that TokenRefresher.refresh receives. When resumed, it keeps the
 * delivered result, flags resultState and calls refresh again with itself, so refresh can carry on
 * from where it suspended. The other fields are storage that travels with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.wallet

import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.session.TokenRefresher
import java.io.Serializable
import org.json.JSONObject

class FetchContinuation3(
    val step: TokenRefresher,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var accountId: String? = null
    var walletId: String? = null
    var request: Function1<*, *>? = null
    var result: Any? = null
    var step2: String? = null
    /**
     * Or-ing with Int.MIN_VALUE sets only the sign bit and keeps the low bits, so a value of 1
     * becomes 0x80000001, which is negative.
     */
    var resultState: Int = 0
    var portfolioRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    var walletRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    var stateRef: kotlin.jvm.internal.x_2? = null
    var stepIndex: Serializable? = null
    var resultObject: JSONObject? = null
    var resultRaw: JSONObject? = null
    var resultExtra: JSONObject? = null
    var requestId: String? = null
    var walletName: String? = null
    var count: Int = 0
    var total: Int = 0
    var offset: Int = 0
    var position: Int = 0
    var retries: Int = 0
    var index: Int = 0
    var flags: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // marks the call as a resumption before re-entering the suspended function
        this.resultState = this.resultState or Int.MIN_VALUE
        return step.refresh(null, null, this)
    }
}
