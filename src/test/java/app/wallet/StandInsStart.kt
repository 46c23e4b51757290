package app.wallet

import authserver.AuthServerStandIn
import backend.BackendServer
import kotlinx.coroutines.Job
import network.Config
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.shadows.ShadowLooper

/** Tests of the app from its start against the sign-in and backend stand-ins, which the settings point at for each test. */
abstract class StandInsStart {
    protected val auth = AuthServerStandIn()
    protected val backend = BackendServer.load("/backend/market-data.json").start()

    @Before fun pointAtStandIns() {
        // These settings are set before each test and cleared in stop(), so no test inherits
        // another's addresses.
        Config.baseUrlOverride = auth.baseUrl
        System.setProperty("rally.baseUrl", backend.baseUrl)
    }

    @After fun stop() {
        Config.baseUrlOverride = null
        System.clearProperty("rally.baseUrl")
        backend.stop()
        auth.close()
    }

    /** Runs the main looper until done holds (15 s at most), then asserts that it does. */
    protected fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // done() is checked once more after the loop, so a condition met right at the deadline
        // still passes.
        assertTrue(what, done())
    }

    /**
     * isCompleted also holds for a cancelled or failed job. This waits for the job to end, not for
     * it to succeed.
     */
    protected fun await(job: Job) = await("job done") { job.isCompleted }
}
