// Stands in for OkHttp's RealCall.AsyncCall under the name R8 gave it here (Ib.l_2), as the merged
// Dispatcher copy in shared.ApiClient drives it: X = the call, s = the calls running to the same
// host, e = the response callback (w0 = onFailure). run() executes the call, reports a failure to
// the callback and always hands the call back to the client's dispatcher (X.e.a.finished).
package Ib

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

class l_2(@JvmField val X: Call, @JvmField val e: Callback) : Runnable {
    @JvmField
    val s = AtomicInteger(0)

    override fun run() {
        try {
            // Only IOException reaches onFailure here; OkHttp also reports other throwables, then
            // rethrows them.
            X.execute()
        } catch (failure: IOException) {
            e.w0(X, X.j(failure))
        } finally {
            X.e.a.finished(this)
        }
    }

    /** RealCall: e = the client, s = the original request; j(e) = noMoreExchanges, the failure. */
    class Call(@JvmField val e: Client, @JvmField val s: Request, private val body: () -> Unit) {
        @Volatile
        var canceled: Boolean = false
            private set

        fun execute() = body()

        fun j(failure: IOException): IOException {
            canceled = true
            return failure
        }
    }

    /** OkHttpClient: a = its dispatcher. */
    class Client(@JvmField val a: shared.ApiClient)

    /** Request: a = its URL. */
    class Request(@JvmField val a: Url)

    /** HttpUrl: d = its host. */
    class Url(@JvmField val d: String)

    /** Callback: w0(call, e) = onFailure. */
    fun interface Callback {
        fun w0(call: Call, e: IOException)
    }
}
