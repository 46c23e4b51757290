package app.auth3

import android.os.Looper
import app.accounts.EmbeddedEthereumWalletAccount
import app.accounts.PrivyUser
import app.auth.AuthComponent
import app.config2.WalletMode
import app.rpc.RpcRequest
import app.wallet.embedded.EmbeddedWalletCoordinator
import app.wallet.embedded.WalletConfig
import app.wallet.embedded.WalletFlow
import app.wallet.util.walletDetailsFor
import authserver.AuthServerStandIn
import com.rallydot.app.RallyActivity
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import network.Config
import org.bouncycastle.asn1.sec.SECNamedCurves
import org.bouncycastle.crypto.digests.KeccakDigest
import org.bouncycastle.math.ec.ECAlgorithms
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import app.wallet.embedded.EmbeddedWalletDetails
import app.wallet.embedded.WalletEntropy
import org.junit.Test
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeHost
import app.wallet.objectList
import app.wallet.string
import app.wallet.FeedActionDispatcher
import app.wallet.enabled
import app.wallet.waitFor
import backend.BackendServer
import java.util.concurrent.TimeUnit
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import walletui.WalletController
import walletpage.WalletPageStandIn

@RunWith(RobolectricTestRunner::class)
class EmbeddedWalletStartTest {
    /**
     * The override is set in the initializer, so it is in place whenever a test builds the
     * activity.
     */
    private val server = AuthServerStandIn().also { Config.baseUrlOverride = it.baseUrl }

    @After
    fun stop() {
        Config.baseUrlOverride = null
        server.close()
    }

    /** Runs [block] off the main thread while the main looper runs the WebView's posts. */
    private fun <T> onBridge(block: suspend () -> T): T {
        // The block runs on IO so the test thread stays free to pump the main looper below.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        val end = System.currentTimeMillis() + 20_000
        // Each pass runs every task due on the main looper and then sleeps 2 ms. Pumping stops on
        // completion or after 20 seconds.
        while (!job.isCompleted && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(2) }
        // await returns the block's result or rethrows its exception.
        return runBlocking { job.await() }
    }

    /**
     * Keccak-256 with the original Keccak padding, which Ethereum hashing uses, rather than
     * SHA3-256.
     */
    private fun keccak(bytes: ByteArray) = ByteArray(32).also { KeccakDigest(256).run { update(bytes, 0, bytes.size); doFinal(it, 0) } }

    /** The started app's signed-in user with a new embedded wallet, its coordinator, each answer the page posts, and the app. */
    private fun withWallet(block: (WalletController, EmbeddedWalletCoordinator, List<String>, ActivityController<RallyActivity>) -> Unit) =
        Robolectric.buildActivity(RallyActivity::class.java).setup().use { controller ->
            val app = controller.get().authContext
            val bridge = (app.authManager.component as AuthComponent).webView
            // Replies are added from the page callback and read from the test thread, so the list
            // is synchronized.
            val replies = java.util.Collections.synchronizedList(mutableListOf<String>())
            // The page stand-in answers for the provider's page; a created wallet is reported to the service.
            bridge.page = WalletPageStandIn { reply ->
                replies += reply
                // Only a wallet-create reply is matched. Its 40-hex-digit address is linked to the
                // user on the server, so later user reads list the wallet.
                Regex("\"address\":\"(0x[0-9a-f]{40})\"").find(reply)?.takeIf { "privy:wallet:create" in reply }
                    ?.let { server.linkEmbeddedWallet("gil@example.test", it.groupValues[1]) }
                // Each reply is posted back through the bridge, as the provider's page would post
                // it.
                bridge.jsBridge.postMessage(reply)
            }
            // The email sign-in runs inside onBridge because the wallet bridge relies on
            // main-looper work.
            val user = onBridge {
                app.fetchSession()
                app.tokenStore.sendOtp("gil@example.test").getOrThrow()
                app.tokenStore.sendEmailOtp(server.codeFor("gil@example.test")!!, null).getOrThrow()
                app.fetchSession() as PrivyUser
            }
            val wallet = onBridge { user.createEmbeddedWallet() }.getOrThrow() as WalletController
            // The coordinator is the value of the lazy first entry in the provider's parts.
            // Reading value creates it if needed.
            block(wallet, (wallet.ethereumProvider.parts[0] as Lazy<*>).value as EmbeddedWalletCoordinator, replies, controller)
        }

    private fun flowOf(wallet: WalletController, details: EmbeddedWalletDetails) = object : WalletFlow {
        // A minimal flow carrying the wallet's address, the given details and an empty
        // WalletConfig.
        override fun kind() = WalletMode.LEGACY_EMBEDDED_WALLETS_ONLY
        override val address = wallet.address
        override val walletDetails = details
        override val walletConfig = WalletConfig(null, null)
    }

    @Test
    fun signedInUserCreatesTheEmbeddedWalletAndPersonalSignsThroughIt() = withWallet { wallet, coordinator, _, _ ->
        val account = EmbeddedEthereumWalletAccount(null, wallet.address, null, null, 0, false)
        val flow = flowOf(wallet, walletDetailsFor(account, account))

        // The hex message parameter is signed through the page. personalSigner below checks the
        // result as a signature over "hello".
        val response = onBridge { coordinator.sendRpcRequest(flow, RpcRequest("personal_sign", listOf("0x68656c6c6f", wallet.address))) }.getOrThrow()

        // The recovered address equals the wallet's only if the wallet's key signed exactly that
        // message.
        assertEquals(wallet.address, personalSigner(response.result, "hello"))
    }

    /** The address whose key made signature, a 65-byte personal_sign signature over the EIP-191 hash of message. */
    private fun personalSigner(signature: String, message: String): String {
        val curve = SECNamedCurves.getByName("secp256k1")
        // Hex pairs become bytes: r is bytes 0–31, s is bytes 32–63, and v is the last byte.
        val sig = signature.removePrefix("0x").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val r = BigInteger(1, sig.copyOfRange(0, 32))
        val s = BigInteger(1, sig.copyOfRange(32, 64))
        // R is rebuilt as a compressed point from r. A v of 27 gives prefix 2 (even y) and 28
        // gives prefix 3 (odd y).
        val point = curve.curve.decodePoint(byteArrayOf((2 + sig[64] - 27).toByte()) + sig.copyOfRange(0, 32))
        // The prefix uses message.length, which counts characters and so equals the byte count
        // only for ASCII. For "hello" it is "…Message:\n5hello".
        val e = BigInteger(1, keccak("\u0019Ethereum Signed Message:\n${message.length}$message".encodeToByteArray()))
        val rInv = r.modInverse(curve.n)
        // Recovers the public key as r⁻¹(sR − eG), computed as (−e·r⁻¹)G + (s·r⁻¹)R with one
        // double multiplication, all mod n.
        val key = ECAlgorithms.sumOfTwoMultiplies(curve.g, (curve.n - e).mod(curve.n).multiply(rInv).mod(curve.n), point, s.multiply(rInv).mod(curve.n))
            .normalize().getEncoded(false)
        // The address is the last 20 bytes of the Keccak hash of the 64-byte key, with the 0x04
        // prefix of the uncompressed form dropped, written as lowercase hex.
        return "0x" + keccak(key.copyOfRange(1, 65)).copyOfRange(12, 32).joinToString("") { "%02x".format(it) }
    }

    @Test
    fun theTradeSheetSignsTheOrderWithTheUsersEmbeddedWalletItPicked() {
        val backend = BackendServer.load("/backend/market-data.json").start().also { System.setProperty("rally.baseUrl", it.baseUrl) }
        try {
            withWallet { wallet, _, _, controller ->
                val host = ComposeHost.of(controller.get())!!
                // The app takes the SDK's session as a start would (FeedActionDispatcher 16).
                val vm = controller.get().viewModel
                FeedActionDispatcher(vm, 16)()
                val signedIn = System.currentTimeMillis() + 10_000
                // This waits up to 10 seconds for the view model to hold a profile, so the trade
                // flow runs as a signed-in user.
                while (vm.profile() == null && System.currentTimeMillis() < signedIn) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
                // The link opens the token view for MON in the running activity.
                controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?view=token&token=MON")))
                host.waitFor("Trade")
                host.click("Trade")
                // Connect account picks the signed-in user's embedded wallet as the one that signs.
                host.waitFor("Connect account")
                host.click("Connect account")
                // The sheet naming this address shows it picked the user's embedded wallet.
                host.waitFor("Wallet " + wallet.address)
                host.enterText("Amount (USD)", "10")
                // The quote comes once typing pauses (the clock moves on meanwhile).
                val end = System.currentTimeMillis() + 10_000
                while (!host.enabled("Buy MON") && System.currentTimeMillis() < end) {
                    // Each pass moves the looper clock forward 100 ms so a debounce can fire, then
                    // recomposes so the button's enabled state is redrawn.
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); host.recomposeIfInvalid(); Thread.sleep(10)
                }
                host.click("Buy MON")
                host.waitFor("Order confirmed")
                // The order went out signed by the wallet: its plan's id, personal_sign-ed through the coordinator.
                val order = runBlocking { vm.api.get("/api/orders?asset=MON", authenticated = true) }.objectList("orders").single()
                // The order's signature must recover to the wallet's address over the order's id.
                assertEquals(wallet.address, personalSigner(order.string("signature"), order.string("id")))
            }
        } finally {
            System.clearProperty("rally.baseUrl")
            backend.stop()
        }
    }

    @Test
    fun aSolanaSignMessageGoesToThePageInItsOwnFormAndVerifiesAgainstTheWalletsSolanaKey() = withWallet { wallet, coordinator, replies, _ ->
        val details = EmbeddedWalletDetails("solana", 0, WalletEntropy(wallet.address, "ethereum-address-verifier"))
        val message = "hello".encodeToByteArray()
        // The message goes in as standard Base64 of its bytes.
        val request = RpcRequest("signMessage", listOf(java.util.Base64.getEncoder().encodeToString(message)))

        val response = onBridge { coordinator.sendRpcRequest(flowOf(wallet, details), request) }.getOrThrow()

        // The page's answer names the wallet's Solana address: its Ed25519 public key in Base58.
        val address = Regex("\"address\":\"([1-9A-HJ-NP-Za-km-z]+)\"").find(replies.last { "privy:wallets:rpc" in it })!!.groupValues[1]
        // Base58 decoding: each character's index in the alphabet is one base-58 digit, folded in
        // big-endian order, so "21" gives 1·58+0 = 58. The bytes are then right-aligned into 32
        // bytes. Zero-fill covers a short array, and cutting from the end drops any sign byte.
        val key = address.fold(BigInteger.ZERO) { n, c -> n * BigInteger.valueOf(58) + BigInteger.valueOf("123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".indexOf(c).toLong()) }
            .toByteArray().let { b -> ByteArray(32) { i -> b.getOrElse(b.size - 32 + i) { 0 } } }
        val signature = java.util.Base64.getDecoder().decode(Regex("\"signature\":\"([^\"]+)\"").find(response.result)!!.groupValues[1])
        val verifier = Ed25519Signer().apply { init(false, Ed25519PublicKeyParameters(key, 0)); update(message, 0, message.size) }
        // Ed25519 verification runs over the raw message bytes, not their Base64 form.
        assertTrue(verifier.verifySignature(signature))
    }
}
