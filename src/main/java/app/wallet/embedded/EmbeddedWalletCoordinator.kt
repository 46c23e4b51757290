/*
 * Connects, creates and serves the user's embedded Ethereum wallet. Access tokens come from the
 * session repository held in rpcClientLazy and are passed to the web view connector or an RPC
 * service. Outcomes are reported through analytics.t as initialization or request metrics. The
 * only mutable field, currentState, starts as Idle and is read only by handleRequest.
 */
package app.wallet.embedded

import app.accounts.SessionRepository
import app.config.AuthConfig
import app.auth2.AuthState
import app.auth2.AuthStateManager
import app.auth2.SessionData
import app.config2.AppConfigRepository
import app.errors.AdditionalWalletException
import app.errors.SdkException
import app.logging.Clock2
import app.logging.Logs
import app.mapping.findPrimaryEmbeddedWallet
import app.rpc.RpcTarget as ClientState
import app.rpc.CustomRpcTarget as Idle
import app.rpc.RpcRequest
import app.rpc2.RpcService
import wallet.LazyPair
import wallet.WalletCreator
import kotlinx.coroutines.flow.StateFlow
import wallet.webview.messages.WebViewWalletConnector

class EmbeddedWalletCoordinator internal constructor(
    private val logger: Clock2,
    private val walletStorage: AuthStateManager,
    private val webViewWalletConnector: WebViewWalletConnector,
    private val walletFlowSource: LazyPair<*>,
    private val rpcClientLazy: Lazy<*>,
    private val appConfigRepository: AppConfigRepository,
    private val walletStateSource: LazyPair<*>,
    private val embeddedWalletRepository: RpcClient,
    private val analytics: AuthConfig,

    ) {

    /**
     * Target handed to embeddedWalletRepository on every handleRequest call; nothing in this class
     * reassigns it.
     */
    private var currentState: ClientState = Idle

    /** The auth state the coordinator's wallet work follows. */
    val state: StateFlow<AuthState> get() = walletStorage.stateFlow

    internal fun getWebViewWalletConnector(): WebViewWalletConnector = webViewWalletConnector

    /**
     * Creates the user's embedded Ethereum wallet through the wallet page and returns its address.
     */
    suspend fun createWallet(): Result<String> =
        (rpcClientLazy.value as SessionRepository).runWithAuth { tokens ->
            webViewWalletConnector.createWallet(tokens.accessToken)
        }

    /** Connects the user's primary embedded wallet on this device and returns its address. */
    private suspend fun getExistingWallet(tokens: SessionData): Result<String> {
        // The primary wallet is picked from the user's linked accounts. With none, the method
        // fails with SdkException before the connector is ever called.
        val wallet = findPrimaryEmbeddedWallet(tokens.user.linkedAccounts)
            ?: return Result.failure(SdkException("User doesn't have an embedded wallet."))
        return webViewWalletConnector.connectWalletFor(tokens.accessToken, wallet)
    }

    /**
     * Whatever the arguments, this logs the warning and returns a failed Result carrying an
     * AdditionalWalletException with the same text.
     */
    private suspend fun rejectIfWalletExists(
        ownerHash: String,
        nonce: Int,
        provider: WalletProvider
    ): Result<EmbeddedWallet> {
        Logs.warn(
            logger,
            "User already has an embedded wallet. To create an additional wallet, set allowAdditional to true."
        )
        val exception = AdditionalWalletException(
            "User already has an embedded wallet. To create an additional wallet, set allowAdditional to true."
        )
        return Result.failure(exception)
    }

    private suspend fun loadWalletState(
        address: String,
        path: String
    ): Result<EmbeddedWallet> {
        // A config fetch failure is returned as is, so no wallet creator is looked up.
        val config = appConfigRepository.fetchConfig().getOrElse {
            return Result.failure(it)
        }
        val walletMode = config.embeddedWalletConfig.mode
        // The configured embedded wallet mode selects which creator walletStateSource supplies.
        // The given address is passed to it as userId.
        val walletService = walletStateSource.from(walletMode) as WalletCreator
        return walletService.create(
            path = path,
            userId = address
        )
    }

    suspend fun initialize(): Result<String> {
        analytics.t(
            WalletInitializationMetrics.Started(type = "ethereum")
        )

        // Initialization only connects an existing wallet through getExistingWallet and creates
        // none, so a user without one ends in the SdkException failure.
        val result = (rpcClientLazy.value as SessionRepository).runWithAuth { tokens ->
            getExistingWallet(tokens)
        }
        // Exactly one of Succeeded or Failed is sent, because a Result is either a success or
        // holds an exception.
        if (result.isSuccess) {
            analytics.t(
                WalletInitializationMetrics.Succeeded(
                    type = "ethereum"
                )
            )
        }

        result.exceptionOrNull()?.let {

            // When the exception has a null message, its toString is sent instead.
            analytics.t(
                WalletInitializationMetrics.Failed(
                    type = "ethereum",
                    error = it.message ?: it.toString()
                )
            )

        }
        return result
    }


    suspend fun sendRpcRequest(
        flow: WalletFlow,
        request: RpcRequest
    ): Result<RpcResponse> {
        // The service is chosen by the flow's kind, so each kind of flow can route to a different
        // RPC service.
        val service = walletFlowSource.from(flow.kind()) as RpcService
        // fold flattens the token result into the service's result. A token fetch failure is
        // passed on unchanged and service.send is not called.
        val response = (rpcClientLazy.value as SessionRepository).fetchAuthTokens()
            .map { it.accessToken }
            .fold(
                onSuccess = { accessToken ->
                    service.send(
                        request = request,
                        walletFlow = flow,
                        accessToken = accessToken,
                    )
                },
                onFailure = { Result.failure(it) }
            )

        // Only failures are tracked here, whether they come from fetching tokens or from the
        // service.
        response.exceptionOrNull()?.let {
            analytics.t(
                WalletRequestMetrics.Failed(
                    operation = "ethereumRpc",
                    errorMessage = it.message ?: it.toString()
                )
            )
        }

        return response
    }

    /**
     * Unlike sendRpcRequest, this fetches no access token and records no metrics; it forwards the
     * request with the current target.
     */
    suspend fun handleRequest(request: RpcRequest): Result<RpcResponse> {
        return embeddedWalletRepository.sendRequest(
            request = request,
            target = currentState
        )
    }

}
