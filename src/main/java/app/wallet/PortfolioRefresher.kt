/*
 * Polls "/api/portfolio" for one account and wallet, makes at most 16 requests, and writes each
 * accepted response into the view model's state. It repeats while the response reports refreshing.
 * Polling stops without writing once the current order or profile no longer matches the ids. Any
 * other failure ends polling and sets portfolioError, keeping the last portfolio. invokeSuspend is
 * a state machine on label: 0 starts, 1 resumes with the fetch response, and 2 resumes after the
 * delay. The fields keep the locals across each suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.wallet

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Function2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.throwOnFailure
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import coroutines.DelayKt
import org.json.JSONObject

class PortfolioRefresher(
    val viewModel: TokenViewModel,
    val accountIdArg: String,
    val walletIdArg: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var attempt: Int = 0
    var retryCount: Int = 0
    var step: Int = 0
    lateinit var model: TokenViewModel
    lateinit var walletId: String
    lateinit var accountId: String
    var label: Int = 0
    var index: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PortfolioRefresher(this.viewModel, this.accountIdArg, this.walletIdArg, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as PortfolioRefresher).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val model: TokenViewModel
        val accountId: String
        val walletId: String
        val maxAttempts: Int
        var index: Int
        var attempt = 0
        var retryCount = 0
        var response: Any? = null
        // true when resumed with the result of the portfolio request
        var hasResponse = false
        when (this.label) {
            0 -> {
                value.throwOnFailure()
                // 16 caps requests: index counts them, and the loop returns once index reaches
                // maxAttempts without setting any error.
                maxAttempts = 16
                model = viewModel
                accountId = accountIdArg
                walletId = walletIdArg
                index = 0
            }
            1 -> {
                retryCount = this.retryCount
                attempt = this.attempt
                index = this.index
                maxAttempts = this.step
                walletId = this.walletId
                accountId = this.accountId
                model = this.model
                // hasResponse makes the first loop pass consume value instead of issuing a new
                // request.
                hasResponse = true
            }
            2 -> {
                val previous = this.index
                maxAttempts = this.step
                walletId = this.walletId
                accountId = this.accountId
                model = this.model
                // This call is outside the loop's try, so a failed delay propagates instead of
                // setting portfolioError; on success, the next request follows.
                value.throwOnFailure()
                index = previous + 1
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            if (hasResponse) {
                hasResponse = false
                try {
                    value.throwOnFailure()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    break
                }
                response = value.getOrThrow()
            } else {
                if (index >= maxAttempts) {
                    return Unit
                }
                try {
                    val client = model.client
                    // Every local is saved and label set to 1 before fetch, because fetch may
                    // suspend and later resume this object with the response.
                    this.model = model
                    this.accountId = accountId
                    this.walletId = walletId
                    this.step = maxAttempts
                    this.index = index
                    this.attempt = index
                    this.retryCount = 0
                    this.label = 1
                    response = client.fetch("/api/portfolio", this, true)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    break
                }
                if (response == suspended) {
                    return suspended
                }
                retryCount = 0
                attempt = index
            }
            val state = model.state
            try {
                val portfolio = response as JSONObject
                val wallet = model.currentOrder()
                // If the user leaves the account or wallet while the request is in flight, polling
                // ends quietly rather than as an error.
                if (wallet?.stringOr("id", "") != accountId) {
                    return Unit
                }
                if ((state.value as TokenUiState).profile?.stringOr("wallet", "") != walletId) {
                    return Unit
                }
                // A response for another wallet is raised as an exception so the catch below ends
                // polling with portfolioError set.
                if (!portfolio.stringOr("wallet", "").contains(walletId)) {
                    throw IllegalArgumentException("Wallet changed")
                }
                // compareAndSet retries the copy when state changed between the read and the
                // write, so a concurrent update to other fields is kept; portfolioError is cleared
                // here.
                while (true) {
                    val current = state.value
                    val next = (current as TokenUiState).copy(portfolio = portfolio, portfolioError = null)
                    if (state.compareAndSet(current, next)) break
                }
                if (!portfolio.optBoolean("refreshing")) {
                    return Unit
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                break
            }
            // attempt equals index, so only the wait after the first request is short. If every
            // response keeps refreshing, 16 requests run with waits of 350 + 15 × 1500 = 22850 ms
            // before the loop returns at index 16.
            val delayMs = if (attempt == 0) 350L else 1500L
            this.model = model
            this.accountId = accountId
            this.walletId = walletId
            this.step = maxAttempts
            this.index = index
            this.attempt = attempt
            this.retryCount = retryCount
            this.label = 2
            if (DelayKt.delay(delayMs, this) == suspended) {
                return suspended
            }
            index++
        }
        // This is reached only through break; the existing portfolio stays and only the error text
        // is set.
        val state = model.state
        while (true) {
            val value = state.value
            val next = (value as TokenUiState).copy(portfolioError = "Balances are temporarily unavailable. Your last snapshot is kept.")
            if (state.compareAndSet(value, next)) break
        }
        return Unit
    }
}
