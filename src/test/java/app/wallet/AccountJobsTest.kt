/*
 * Robolectric tests that start RallyActivity against the auth and backend servers provided by
 * StandInsStart. Each test drives the Compose tree through ComposeHost clicks, text entry and text
 * lookups. await then polls until the UI or those servers reach the expected state. signedIn runs
 * the view model's email and code actions before it hands over the activity. startGoogle runs the
 * Google step on a test scheduler, so its five-minute limit can be crossed in virtual time. buyMon
 * and direct ApiClient calls seed backend data such as trades, posts, reactions and follows, so
 * the notifications, wallet and tool screens have something to show.
 */
package app.wallet

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeHost
import androidx.lifecycle.viewModelScope
import app.accounts.PrivyUser
import com.rallydot.app.RallyActivity
import io.privy.sdk.oAuth.PrivyRedirectActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import oauth.OAuthFlowManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Sign-out, account switch, Google sign-in and the portfolio from the app's start, against the sign-in and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : StandInsStart() {
    /** Starts the app (at link when given) and signs in with the email code, as the sign-in sheet's steps do. */
    private fun signedIn(email: String, link: Intent? = null, block: (RallyActivity, WalletViewModel) -> Unit) =
        Robolectric.buildActivity(RallyActivity::class.java, link).setup().use { controller ->
            val vm = controller.get().viewModel
            // The email step must finish first, since the next line reads the code that the auth
            // server issued for this email; the !! fails if no code was sent.
            await(vm.runAction(CollectTextCoroutine(mutableStateOf<String?>(email))))
            // The code is submitted through refresh, so the view model reloads as the signed-in
            // user before block runs.
            await(vm.runAction { it.refresh(SixDigitCodeSubmitter(auth.codeFor(email)!!, it)) })
            // block runs while the controller is still open, and use() closes the activity once
            // block returns or throws.
            block(controller.get(), vm)
        }

    /** Buys 10 USD of MON for the signed-in user (plan, then submit); returns the bought quantity. */
    private fun buyMon(vm: WalletViewModel): String = runBlocking {
        // The plan's id ties the submit to this plan; the bought quantity is read from the plan's
        // summary, not from the submit reply.
        val plan = vm.api.post("/api/execution/plan", JSONObject().put("kind", "buy").put("asset", "MON").put("amount", "10").put("venue", "spot"), null)
        vm.api.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), null)
        plan.getJSONObject("summary").string("quantity")
    }

    @Test
    fun theProfileTabsSignInOpensTheSheetWhoseEmailAndCodeStepsSignTheUserIn() = Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
        val host = ComposeHost.of(controller.get())!!
        host.click("Profile")
        // recomposeIfInvalid runs before each lookup so the search sees the state the last click
        // produced.
        await("profile tab") { host.recomposeIfInvalid(); host.findByText("Sign in") != null }
        host.click("Sign in")
        await("sheet") { host.recomposeIfInvalid(); host.findByText("Send code") != null }
        host.enterText("Email", "ivy@example.test")
        host.click("Send code")
        await("code sent") { host.recomposeIfInvalid(); host.findByText("Verify") != null }
        host.enterText("6-digit code", auth.codeFor("ivy@example.test")!!)
        host.click("Verify")
        // Both conditions are needed: "Sign out" shows that the user is signed in, and the missing
        // "Verify" shows that the sheet has closed.
        await("signed in, sheet closed") { host.recomposeIfInvalid(); host.findByText("Sign out") != null && host.findByText("Verify") == null }
    }

    @Test
    fun signOutFromTheProfileTabEndsTheSdkAndBackendSessions() = signedIn("ann@example.test") { activity, vm ->
        val token = vm.api.accessToken!!
        // A separate host renders FallbackScreen with the same view model, apart from the
        // activity's own content.
        val host = ComposeHost()
        host.setContent { ScreenComposables.FallbackScreen(vm, {}, {}, {}) }
        await("signed in") { host.recomposeIfInvalid(); host.findByText("Sign out") != null }
        host.click("Sign out")
        // The wait also requires the auth server to have counted exactly one logout call, so the
        // SDK session is ended as well as the UI.
        await("signed out") { host.recomposeIfInvalid(); host.findByText("Sign in") != null && auth.calls["sessions/logout"]?.get() == 1 }
        assertNull(vm.api.accessToken)
        assertNull(runBlocking { activity.authContext.fetchSession() })
        // The backend revoked the token: a call with it is a signed-out one.
        assertTrue(runBlocking { ApiClient(backend.baseUrl).apply { accessToken = token }.get("/api/boot", true) }.isNull("me"))
        host.dispose()
    }

    @Test
    fun aNewStartTakesTheSessionTheSdkRestoredAndItsSignOutEndsBothSessionsAndTheOneSignerKey() {
        // The first start signs in and closes; the second start below must find the session
        // through what the SDK restores.
        signedIn("joy@example.test") { _, _ -> }
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val host = ComposeHost.of(activity)!!
            host.click("Profile")
            await("the restored account") { host.recomposeIfInvalid(); host.findByText("Sign out") != null }
            assertTrue(activity.viewModel.api.accessToken != null && activity.viewModel.profile() != null)
            // The wallet API client's signer reads the key holder that sign-out clears.
            val signer = (activity.authContext.authManager.component as app.auth.AuthComponent).userSignerRepository()
            // A key is set first so that getSignerKey succeeds; after sign-out the same signer
            // fails, which shows that sign-out cleared the holder it reads.
            activity.authContext.mfaService.signerKey = valrinix.PersistedUserSignerKey("a2V5", Long.MAX_VALUE)
            assertTrue(runBlocking { signer.getSignerKey("joy", "token") }.isSuccess)
            host.click("Sign out")
            await("signed out") { host.recomposeIfInvalid(); host.findByText("Sign in") != null && auth.calls["sessions/logout"]?.get() == 1 }
            assertNull(runBlocking { activity.authContext.fetchSession() })
            assertTrue(runBlocking { signer.getSignerKey("joy", "token") }.isFailure)
        }
        // A start with no session stays signed out, with no error shown.
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val vm = controller.get().viewModel
            // The wait ends on either a boot or a boot error, so the assertions below can tell a
            // clean signed-out start from a failed one.
            await("the signed-out boot") { vm.state.value.boot != null || vm.state.value.bootError != null }
            assertNull(vm.state.value.bootError)
            assertNull(vm.profile())
            assertNull(vm.state.value.message)
        }
    }

    @Test
    fun anAccountSwitchRunsItsStepForTheSameAccountAndReloadsIt() = signedIn("bo@example.test") { _, vm ->
        val me = vm.currentAccount()!!.string("id")
        var ran = false
        vm.setLoaded(false)
        // The switch targets the account that is already current; the launched job is awaited, so
        // the step has run by the time the reload is checked.
        await(vm.viewModelScope.launch { vm.switchAccount(me) { ran = true } })
        // Both must hold: busy has cleared and the refresh job the switch started has completed.
        await("reloaded") { !vm.state.value.busy && vm.refreshJob?.isCompleted == true }
        assertTrue(ran)
        assertEquals(me, vm.currentAccount()!!.string("id"))
        assertNull(vm.state.value.message)
    }

    /** Runs the Google step on a test clock until the provider's page is opened; returns the step and the page's intent. */
    private fun startGoogle(vm: WalletViewModel, scheduler: TestCoroutineScheduler): Pair<kotlinx.coroutines.Deferred<Unit>, Intent> {
        // Work on a StandardTestDispatcher runs only when the scheduler is driven, so the loop
        // below pushes the step forward, and its delays pass only through advanceTimeBy.
        val flow = CoroutineScope(StandardTestDispatcher(scheduler)).async { GoogleSignInFlow(vm.refresher)() }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var page: Intent? = null
        // The loop is bounded by 15 seconds of real time, since opening the page also depends on
        // the main looper and on wall-clock waits.
        val end = System.currentTimeMillis() + 15_000
        while (page == null && System.currentTimeMillis() < end) {
            // runCurrent runs due coroutine work without moving virtual time, idleMainLooper runs
            // posted main-thread tasks, and nextStartedActivity stays null until the provider's
            // page is started.
            scheduler.runCurrent(); ShadowLooper.idleMainLooper(); page = app.nextStartedActivity; Thread.sleep(10)
        }
        assertEquals(PrivyRedirectActivity::class.java.name, page!!.component!!.className)
        assertTrue(page.dataString!!.contains("provider=google"))
        assertEquals("Continue in Google", vm.refresher.state.value.phase)
        return flow to page
    }

    @Test
    fun googleSignInGivesUpFiveMinutesAfterThePageOpened() = Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
        val scheduler = TestCoroutineScheduler()
        val (flow, _) = startGoogle(controller.get().viewModel, scheduler)
        // Virtual time is now 5 × 60_000 − 1_000 = 299_000 ms after the page opened, just short of
        // the limit, so the step must still be active.
        scheduler.advanceTimeBy(5 * 60_000L - 1_000); scheduler.runCurrent()
        assertTrue(flow.isActive)
        // Two more seconds bring the total to 301_000 ms, past 300_000, so await rethrows the
        // timeout and the test checks its type.
        scheduler.advanceTimeBy(2_000); scheduler.runCurrent()
        assertTrue(runCatching { runBlocking { flow.await() } }.exceptionOrNull() is TimeoutCancellationException)
        // After the timeout no continuation is left pending and no session exists.
        assertNull(OAuthFlowManager.pendingContinuation)
        assertNull(runBlocking { controller.get().authContext.fetchSession() })
    }

    @Test
    fun googleSignInCompletesWhenTheProviderRedirectsBack() = Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
        val vm = controller.get().viewModel
        val scheduler = TestCoroutineScheduler()
        val (flow, page) = startGoogle(vm, scheduler)
        // The provider's page signs the account in and redirects to the app with the code.
        val authorize = URL(page.dataString + "&login_hint=gil@example.test").openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        val redirect = authorize.getHeaderField("Location")
        Robolectric.buildActivity(PrivyRedirectActivity::class.java, page).setup().get().n(redirect)
        val end = System.currentTimeMillis() + 15_000
        // No virtual time needs to pass here: running the current work and the main looper is
        // enough, again bounded by 15 real seconds.
        while (!flow.isCompleted && System.currentTimeMillis() < end) { scheduler.runCurrent(); ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        runBlocking { flow.await() }
        val user = runBlocking { controller.get().authContext.fetchSession() } as PrivyUser
        // A session has been created for a user whose id has the "did:user:" prefix, and the view
        // model now holds a token.
        assertTrue(user.id.startsWith("did:user:"))
        assertTrue(vm.api.accessToken != null)
        // The phase is cleared back to null once the step has completed.
        assertNull(vm.refresher.state.value.phase)
    }

    /**
     * The failure message is built before await starts, so it lists the texts present when the
     * wait began.
     */
    private fun ComposeHost.waitForStart(text: String) = await("no \"$text\" in ${texts()}") { recomposeIfInvalid(); texts().any { it.startsWith(text) } }

    @Test
    fun theSignedInPortfolioShowsTheAccountAndAWatchedTokenRefreshesToANewNotificationAndItsAlertSwitchSetsTheAlert() = signedIn("ann@example.test") { activity, vm ->
        await("signed in") { vm.profile() != null }
        // The buy gives the portfolio a holding, and refresh reloads the view model before the
        // route is shown.
        buyMon(vm)
        runBlocking { vm.refresh() }
        showRoute("Notifications", vm, activity) { host ->
            val wallet = vm.profile()!!.string("wallet")
            host.waitFor(wallet)
            host.waitForStart("Value $")
            host.waitFor("Watched-token alerts")
            // The first watched asset in the boot is the one whose alert switch is tested below.
            val watched = vm.state.value.boot!!.getJSONArray("watches").getString(0)
            host.waitFor(watched)
            // The header's Refresh reloads the notifications: bob's like on ann's post shows.
            runBlocking {
                val post = vm.api.post("/api/posts", JSONObject().put("text", "ann's post"), null)
                // A second client with bob's email as its access token acts as another user, whose
                // like on ann's post produces her notification.
                ApiClient(backend.baseUrl).apply { accessToken = "bob@example.test" }
                    .post("/api/reaction", JSONObject().put("post", post.string("id")).put("kind", "like").put("active", true), null)
            }
            host.click("Refresh")
            host.waitForStart("bob liked your post")
            // Waiting for "Refresh" to show again makes the reload finish before the switch is
            // touched.
            host.waitFor("Refresh")
            // The switch sets the alert on the backend, and the reload hands the alerts to the switch (refreshAll's order).
            val switch = host.allNodes().first { it.kind == "Switch" }
            assertEquals(false, switch["checked"])
            host.click(switch)
            // The nodes are looked up afresh on each poll, because recomposition replaces the tree
            // the earlier node came from.
            await("alert on") { host.recomposeIfInvalid(); host.allNodes().first { it.kind == "Switch" }["checked"] == true }
            // The backend must hold exactly one alert, for the watched asset and enabled.
            val alert = runBlocking { vm.api.get("/api/market-alerts", true) }.objectList("alerts").single()
            assertEquals(watched, alert.string("asset"))
            assertTrue(alert.optBoolean("enabled"))
            assertTrue(host.texts().any { it.startsWith("bob liked your post") })
        }
    }

    /**
     * This view link opens the app on notifications when it is passed as the launch intent to
     * signedIn.
     */
    private val notifications = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://links.example/?view=notifications"))

    @Test
    fun aNotificationOpensItsPostInTheSheetOrItsTokensPage() = signedIn("ann@example.test", notifications) { activity, vm ->
        await("signed in") { vm.profile() != null }
        runBlocking {
            val post = vm.api.post("/api/posts", JSONObject().put("text", "ann's post"), null)
            val bob = ApiClient(backend.baseUrl).apply { accessToken = "bob@example.test" }
            bob.post("/api/posts", JSONObject().put("text", "nice one").put("parent", post.string("id")), null)
            bob.post("/api/follow", JSONObject().put("id", vm.profile()!!.string("id")).put("active", true), null)
            // The buy produces the "Order confirmed" notification that is clicked at the end of
            // the test.
            val plan = vm.api.post("/api/execution/plan", JSONObject().put("kind", "buy").put("asset", "MON").put("amount", "10").put("venue", "spot"), null)
            vm.api.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), null)
        }
        val host = ComposeHost.of(activity)!!
        await("the signed-in header") { host.recomposeIfInvalid(); host.findByText("Refresh") != null }
        host.click("Refresh")
        host.waitForStart("bob replied")
        // Clicking the reply notification opens its post, together with the reply, in a bottom
        // sheet.
        host.click(host.texts().first { it.startsWith("bob replied") })
        await("the post with its reply") { host.recomposeIfInvalid(); host.findByText("ann's post") != null && host.findByText("nice one") != null }
        // The sheet is closed by calling the onDismissRequest stored on its node directly, cast to
        // a function with no arguments.
        @Suppress("UNCHECKED_CAST") (host.allNodes().first { it.kind == "BottomSheet" }["onDismissRequest"] as () -> Unit)()
        // A follow marks its notification read and opens nothing.
        host.click(host.texts().first { it.startsWith("bob followed you") })
        // The follow notification's read flag is read from the backend, not from the UI.
        fun followRead() = runBlocking { vm.api.get("/api/notifications", true) }.objectList("notifications").first { it.string("kind") == "follow" }.optBoolean("read")
        await("the follow read") { followRead() }
        val end = System.currentTimeMillis() + 1_000
        // For one second the test keeps checking that "Token not found" never shows, which proves
        // the follow click opened no token page.
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); host.recomposeIfInvalid(); assertNull(host.findByText("Token not found")); Thread.sleep(10) }
        host.click(host.texts().first { it.startsWith("Order confirmed") })
        // The missing "Refresh" shows that the token page replaced the header, and the selected
        // token is the MON that was bought.
        await("the token's page") { host.recomposeIfInvalid(); host.findByText("Refresh") == null && vm.selectedToken()?.string("symbol") == "MON" }
    }

    @Test
    fun theSettingsHintOfARefusalGoesOncePushIsOn() = signedIn("cy@example.test", notifications) { activity, _ ->
        val host = ComposeHost.of(activity)!!
        await("the push setting") { host.recomposeIfInvalid(); host.findByText("Enable push") != null }
        // The user refuses notifications when asked.
        host.click("Enable push")
        // The permission request the click made is answered with a denial, using its own request
        // code and permissions.
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        host.waitFor("Allow notifications in Android settings")
        // Then allows them in Android's settings and enables push again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        host.click("Enable push")
        host.waitFor("Push on")
        assertNull(host.findByText("Allow notifications in Android settings"))
        // "Push on" registers the device again and says so.
        host.click("Push on")
        host.waitFor("Push on for this device")
    }

    @Test
    fun aSharedTradeAndASignalsEvidenceOpenTheirPostsInTheSheet() = signedIn("dee@example.test") { activity, vm ->
        await("signed in") { vm.profile() != null }
        runBlocking {
            val plan = vm.api.post("/api/execution/plan", JSONObject().put("kind", "buy").put("asset", "MON").put("amount", "10").put("venue", "spot"), null)
            vm.api.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), null)
            val signal = JSONObject().put("direction", "up").put("target", "999999").put("invalidation", "0.000001")
            vm.api.post("/api/posts", JSONObject().put("text", "Up only").put("asset", "MON").put("signal", signal), null)
        }
        val host = ComposeHost.of(activity)!!
        // The tool helper opens Tools and expands "More tools" when the wanted entry is not listed
        // yet.
        fun tool(name: String) {
            host.waitFor("Tools")
            host.click("Tools")
            if (host.findByText(name) == null) host.click("More tools")
            host.click(name)
        }
        fun closeSheet() = @Suppress("UNCHECKED_CAST") (host.allNodes().first { it.kind == "BottomSheet" }["onDismissRequest"] as () -> Unit)()
        tool("Share trades")
        host.waitFor("Share")
        host.click("Share")
        // At least two texts starting with "Bought " must show inside a bottom sheet, which means
        // the shared trade's post is open.
        await("the shared trade's post") { host.recomposeIfInvalid(); host.allNodes().any { it.kind == "BottomSheet" } && host.texts().count { it.startsWith("Bought ") } >= 2 }
        closeSheet()
        // Back leaves the shared-trades tool, so the next tool is opened from Tools again.
        activity.onBackPressedDispatcher.onBackPressed()
        tool("Signal record")
        host.waitFor("Evidence")
        host.click("Evidence")
        await("the signal's post") { host.recomposeIfInvalid(); host.allNodes().any { it.kind == "BottomSheet" } && host.findByText("Up only") != null }
    }

    @Test
    fun theProfileTabsWalletShowsTheSignedInUsersHoldingsAfterABuy() = signedIn("cy@example.test") { activity, vm ->
        await("signed in") { vm.profile() != null }
        // The wallet lists the holding as "MON" followed by the quantity that the plan's summary
        // reported.
        val quantity = buyMon(vm)
        val host = ComposeHost.of(activity)!!
        host.click("Profile")
        host.waitFor("Sign out")
        host.click("Wallet")
        host.waitFor(vm.profile()!!.string("wallet"))
        host.waitFor("MON $quantity")
        // The activity button loads the user's trades into the sheet's transactions.
        host.click("Load activity")
        host.waitFor("Bought MON")
        // Back closes the sheet (closeWallet).
        host.click("Back")
        // Closing needs both: the holding's text has gone and walletOpen is false in the state.
        await("closed") { host.recomposeIfInvalid(); host.findByText("MON $quantity") == null && !vm.state.value.walletOpen }
    }

    @Test
    fun toolsWalletDepositOpensTheSheetOnItsDepositPanelWhosePerplCardDepositsAndWithdraws() = signedIn("dee@example.test") { activity, vm ->
        await("signed in") { vm.profile() != null }
        val host = ComposeHost.of(activity)!!
        host.click("Tools")
        host.click("Wallet")
        host.click("Deposit")
        host.waitFor("Copy address")
        // The Deposit action opens the wallet on its deposit panel, which the state records as
        // "deposit".
        assertEquals("deposit", vm.state.value.walletPanel)
        await("the address's QR code") { host.recomposeIfInvalid(); host.findByText("Deposit address QR code") != null }
        // The Perpl card: a deposit, then a withdraw within the balance, each planned and submitted.
        host.waitFor("0 AUSD")
        host.enterText("Amount", "25")
        // "Deposit" also labels the tab, so the last match is taken as the card's button.
        host.click(host.findAllByText("Deposit").last())
        host.waitFor("25 AUSD")
        host.enterText("Amount", "10")
        host.click("Withdraw")
        // The balance goes from 0 to 25 after the deposit, then 25 − 10 = 15 after the withdrawal.
        host.waitFor("15 AUSD")
        // One past it shows the backend's refusal.
        host.enterText("Amount", "20")
        host.click("Withdraw")
        // A withdrawal of 20 is more than the 15 held, so the backend refuses it, and the margin
        // stays at "15".
        host.waitFor("Not enough margin to withdraw")
        assertEquals("15", runBlocking { vm.api.get("/api/portfolio", true) }.getJSONObject("perps").string("margin"))
    }

    @Test
    fun signedOutTheWalletSheetShowsTheConnectPanel() = Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
        val host = ComposeHost.of(controller.get())!!
        host.click("Profile")
        host.click("Wallet")
        host.waitFor("Welcome to Rally")
        // Signed out, the sheet shows Connect and no Overview.
        assertTrue(host.findByText("Connect") != null && host.findByText("Overview") == null)
    }

    @Test
    fun theWalletsCopiedAddressShowsAsAMessageUntilItIsDismissed() = signedIn("eli@example.test") { activity, vm ->
        await("signed in") { vm.profile() != null }
        val host = ComposeHost.of(activity)!!
        host.click("Profile")
        host.waitFor("Sign out")
        host.click("Wallet")
        // The sheet's Deposit tab (FeedActionDispatcher 11), then its copy button.
        host.waitFor("Deposit")
        host.click("Deposit")
        host.waitFor("Copy address")
        host.click("Copy address")
        host.waitFor("Address copied")
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)!!
        // The copied text is the signed-in user's wallet address.
        assertEquals(vm.profile()!!.string("wallet"), clipboard.primaryClip!!.getItemAt(0).text)
        host.click("OK")
        // Clicking OK clears the message from the state before the text disappears from the UI.
        assertNull(vm.state.value.message)
        await("dismissed") { host.recomposeIfInvalid(); host.findByText("Address copied") == null }
    }

    @Test
    fun theGoogleStepShowsTheConnectionInProgressUntilItIsCancelled() = Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
        val vm = controller.get().viewModel
        val host = ComposeHost.of(controller.get())!!
        host.click("Profile")
        host.click("Sign in")
        host.waitFor("Continue with Google")
        host.click("Continue with Google")
        host.waitFor("Finish connecting in the secure browser")
        // The Google step's job is captured before Cancel is clicked; the !! requires that the
        // step has started one.
        val google = vm.job!!
        host.click("Cancel")
        // The job must be cancelled and the in-progress text gone, and afterwards connecting must
        // be false.
        await("cancelled") { host.recomposeIfInvalid(); google.isCancelled && host.findByText("Finish connecting in the secure browser") == null }
        assertTrue(!vm.state.value.connecting)
    }

    @Test
    fun signedOutThePortfolioShowsOnlyTheSignInItem() = Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
        showRoute("Notifications", controller.get().viewModel, controller.get()) { host ->
            host.waitForStart("Sign in to see your portfolio")
            assertNull(host.findByText("Refresh"))
            assertNull(host.findByText("Watched-token alerts"))
        }
    }
}
