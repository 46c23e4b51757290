package app.wallet

/**
 * Wraps one API request as a suspend function.
 */
class FetchProfileState(
    val repository: WalletViewModel,
    val params: NativeTrade,
) : suspend () -> Any? {

    /**
     * Returns whatever performRequest yields for these params, untyped.
     */
    override suspend fun invoke(): Any? =
    JsonUtils.performRequest(repository.api, params)
}
