/*
 * Connects a user's on-device embedded wallet through the wallet web page and remembers each
 * successful connection per account address. When the page reports the wallet is not on the
 * device, it recovers the wallet there first. The entry points connectEmbeddedWallet, connect and
 * launchOnConnectEmbeddedWallet read the signed-in user from the auth state, pick a wallet and
 * call ensureConnected. That method returns early for a wallet already marked connected and
 * otherwise goes through connectWalletFor, which serialises connects with one mutex and calls
 * connectWallet. connectWallet sends a Connect request and, on a wallet_not_on_device error, calls
 * recoverWallet, which sends a Recover request and then connects once more with recovery turned
 * off. createWallet stands apart: it asks the page to create an Ethereum wallet and leaves the
 * connection map untouched.
 */
package wallet.webview.messages

import app.auth2.AuthStateManager
import app.auth.AuthenticatedState
import app.auth.AuthenticatedUser
import app.auth.EmbeddedWalletAccount
import app.errors.SdkException
import app.logging.Logger
import app.network.isDisconnected
import app.wallet.embedded.WalletType
import app.mapping.findPrimaryEmbeddedWallet as findEmbeddedWallet
import app.wallet.util.walletDetailsFor
import app.wallet.util.walletType
import app.webview2.ConnectWalletRequestData
import app.webview2.CreateEthereumWalletRequestData
import app.webview2.sendAlternateTimedIFrameRequest
import app.webview2.RecoverWalletRequestData
import app.webview.WalletWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration.Companion.seconds

/**
 * Manages the wallet connection state for WebView wallets.
 * Maintains connection states and provides thread-safe connection management per wallet.
 */
internal class WebViewWalletConnector(
    private val walletService: WalletWebView,
    private val logger: Logger,
    private val authState: AuthStateManager,
) {
    /**
     * SupervisorJob keeps one failed background connect from cancelling the scope's other
     * coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Connection state per wallet address
    private val connectionStates = mutableMapOf<String, MutableStateFlow<WalletConnectionState>>()
    /**
     * A single lock for all wallets, so at most one connect or recovery exchange with the page
     * runs at a time through connectWalletFor.
     */
    private val connectMutex = Mutex()

    init {
        scope.launch {
        }
    }

    /** Connects the user's embedded wallet in the background. */
    fun launchOnConnectEmbeddedWallet() {
        // The returned Result is dropped, so the caller gets nothing back from this call.
        scope.launch { connectEmbeddedWallet() }
    }

    /**
     * Asks the wallet page to create an Ethereum wallet for the user and returns its address.
     */
    suspend fun createWallet(accessToken: String): Result<String> {
        val id = UUID.randomUUID().toString().lowercase(Locale.ROOT)
        // Sends a Create request with a null second field, using the same lowercase-UUID id scheme
        // as the other requests.
        val request = PrivyIFrameRequest<CreateEthereumWalletRequestData>(id, RequestType.Create, CreateEthereumWalletRequestData(accessToken, null))
        // Unlike connect and recover, this path skips the network check and the MFA manager and
        // passes the stored mfaToken instead; a success must hold a CreateEthereumWalletResponse.
        return when (val response = walletService.sendAlternateTimedIFrameRequest(request, 30.seconds, walletService.mfaToken)) {
            is ErrorState -> Result.failure(SdkException(response.message))
            is SuccessState -> Result.success((response.value as CreateEthereumWalletResponse).data.address)
        }
    }

    suspend fun ensureConnected(user: AuthenticatedUser, wallet: EmbeddedWalletAccount): Result<String> {
        // Only on-device wallets are connected through the page; any other type returns a failure
        // and logs a warning.
        if (walletType(wallet) != WalletType.OnDevice) {
            return Result.failure<String>(SdkException("Wallet type does not need to be connected via webview."))
                .also {
                    logger.warn("This wallet type does not need to be connected via webview.")
                }
        }
        
        // The map is keyed by the account address, while the value it holds and returns is the
        // entropy id recorded at connect time.
        val currentState = connectionStates[wallet.address]?.value
        if (currentState is ConnectedState) return Result.success(currentState.walletAddress).also {
            logger.verbose("Wallet already connected.")
        }

        logger.verbose("Wallet exists and is not connected, attempting to connect.")
        return connectWalletFor(user.accessToken, wallet)
    }

    suspend fun connect(wallet: EmbeddedWalletAccount): Result<WalletConnection> {
        // An unauthenticated user ends the call with that failure before any request is made.
        val user = getAuthenticatedUser().getOrElse { return Result.failure(it) }
        // Pairs the session's access token with the address that ensureConnected returned.
        return ensureConnected(user, wallet).map { WalletConnection(user.accessToken, it) }
    }

    suspend fun connectEmbeddedWallet(): Result<WalletConnection> {
        val user = getAuthenticatedUser().getOrElse { return Result.failure(it) }
        // A user with no primary embedded wallet among the linked accounts gets a failure.
        val wallet = findEmbeddedWallet(user.user.linkedAccounts)
            ?: return Result.failure(SdkException("User doesn't have an embedded wallet."))
        return ensureConnected(user, wallet).map { WalletConnection(user.accessToken, it) }
    }

    /**
     * Connects the wallet while holding the connect lock, recovering the wallet if needed.
     */
    suspend fun connectWalletFor(accessToken: String, wallet: EmbeddedWalletAccount): Result<String> {
        // A fast check outside the lock, so already-connected wallets skip waiting on the mutex.
        val currentState = connectionStates[wallet.address]?.value
        if (currentState is ConnectedState) return Result.success(currentState.walletAddress).also {
            logger.debug("Wallet already connected, no op.")
        }
        // connectWallet checks the state again inside the lock, so a caller that queued behind a
        // successful connect returns its address without sending a second request.
        return connectMutex.withLock {
            connectWallet(accessToken, wallet, true)
        }
    }

    /**
     * Attempts to connect to a wallet and handles recovery if needed.
     *
     * @param allowRecovery If true, will attempt to recover the wallet if not found on device
     * @return Result containing the wallet address if successful
     */
    suspend fun connectWallet(accessToken: String, wallet: EmbeddedWalletAccount, allowRecovery: Boolean): Result<String> {
        val currentState = connectionStates[wallet.address]?.value
        if (currentState is ConnectedState) return Result.success(currentState.walletAddress).also {
            logger.debug("Wallet already connected, no op.")
        }
        // The same account is passed as both arguments.
        val walletDetails = walletDetailsFor(wallet, wallet)
        val id = UUID.randomUUID().toString().lowercase(Locale.ROOT)
        val request = IFrameRequest(id, RequestType.Connect, ConnectWalletRequestData(accessToken, walletDetails))
        val timeout = 30.seconds
        // This is the same offline and MFA-manager gating that the RPC connector uses; either
        // failure becomes an ErrorState here.
        val result = if (walletService.networkMonitor.currentState().isDisconnected()) {
            ErrorState(type = "device_not_connected", message = "The device is not connected to the internet.")
        } else {
            val mgr = walletService.mfaManager?.value
            if (mgr == null) {
                walletService.logError("MFA manager not available for ${request.event} request")
                ErrorState(type = "mfa_manager_not_available", message = "MFA manager is not initialized. This should never happen.")
            } else {
                mgr.runWithMfa(
                    { walletService.send(request, timeout) },
                    { walletService.onMfaRequired() },
                    { response -> response.requiresMfa },
                )
            }
        }

        return when (result) {
            is ErrorState -> {
                // Recovery runs only for the wallet_not_on_device error and only when
                // allowRecovery is true; every other error becomes a failure with the page's
                // message.
                if (result.type == "wallet_not_on_device" && allowRecovery) {
                    logger.debug("Wallet needs recovery. Attempting to recover.")
                    // This runs still under the caller's lock when reached through
                    // connectWalletFor; recoverWallet takes no lock itself, so the non-reentrant
                    // mutex is not taken twice.
                    recoverWallet(accessToken, wallet)
                } else {
                    val message = result.message
                    logger.error("Error connecting wallet: $message")
                    Result.failure(SdkException(message))
                }
            }

            is SuccessState -> {
                logger.debug("Wallet '${wallet.address}' connected!")
                // The returned address is the response's entropyId, not wallet.address; for
                // example, a wallet with address A and entropyId E is stored under key A with
                // ConnectedState(E).
                val walletAddress = (result.value as ConnectWalletResponse).data.entropyId
                // The entry is created only on the first success; nothing in this class removes an
                // entry or sets it back to NotConnectedState.
                val connectionState = connectionStates.getOrPut(wallet.address) {
                    MutableStateFlow<WalletConnectionState>(NotConnectedState)
                }
                // Set state regardless of initial value
                connectionState.value = ConnectedState(walletAddress)
                Result.success(walletAddress)
            }
        }
    }

    /**
     * Recovers a wallet that isn't found on the device, then connects it again.
     *
     * @return Result containing the wallet address if recovery successful
     */
    suspend fun recoverWallet(accessToken: String, wallet: EmbeddedWalletAccount): Result<String> {
        val walletDetails = walletDetailsFor(wallet, wallet)
        val id = UUID.randomUUID().toString().lowercase(Locale.ROOT)
        // The recover request carries the entropy id and its verifier from the wallet details
        // rather than the full details.
        val request = IFrameRequest(
            id,
            RequestType.Recover,
            RecoverWalletRequestData(accessToken, walletDetails.wallet.entropyId, walletDetails.wallet.entropyIdVerifier),
        )
        val timeout = 30.seconds
        // The send goes through the same offline and MFA gating as connectWallet.
        val response = if (walletService.networkMonitor.currentState().isDisconnected()) {
            ErrorState(type = "device_not_connected", message = "The device is not connected to the internet.")
        } else {
            val mgr = walletService.mfaManager?.value
            if (mgr == null) {
                walletService.logError("MFA manager not available for ${request.event} request")
                ErrorState(type = "mfa_manager_not_available", message = "MFA manager is not initialized. This should never happen.")
            } else {
                mgr.runWithMfa(
                    { walletService.send(request, timeout) },
                    { walletService.onMfaRequired() },
                    { result -> result.requiresMfa },
                )
            }
        }
        return when (response) {
            is ErrorState -> {
                val message = response.message
                logger.error("Error recovering wallet: $message")
                Result.failure(SdkException(message))
            }

            is SuccessState -> {
                // Wallet recovered, try connecting again
                logger.debug("Successfully recovered wallet. Attempting to connect wallet now.")
                // Passing false means a second wallet_not_on_device error ends as a failure, so
                // connect and recover cannot loop.
                connectWallet(accessToken, wallet, false)
            }
        }
    }

    fun getAuthenticatedUser(): Result<AuthenticatedUser> {
        // This reads the current auth state once, with no waiting; any state other than
        // AuthenticatedState counts as not signed in.
        val state = authState.stateFlow.value
        if (state is AuthenticatedState) {
            return Result.success(state.session)
        }
        return Result.failure(SdkException("User is not authenticated."))
    }
}
