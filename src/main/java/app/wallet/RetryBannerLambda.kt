/*
 * The two constructors take the same five types in different orders, and the order alone sets
 * kind; invoke then draws one of two list items. Both branches keep their click handler in the
 * composer's slot and read it back with O(). They build a fresh handler only when an input
 * reported a change or the slot holds a0.m_2.a, so unchanged inputs reuse the stored handler.
 */
package app.wallet

import actions.WalletAction

// List item for a page: error banner with retry (kind 0) or the page's action button (kind 1).
class RetryBannerLambda : (androidx.compose.foundation.lazy.LazyItemScope, a0.r_2, Int) -> Unit {
    private val kind: Int
    private val page: Page
    private val api: WalletViewModel
    private val endpoint: String
    private val token: String
    private val sessionId: String

    /**
     * Putting page first selects kind 0, the error banner.
     */
    constructor(
        page: Page,
        api: WalletViewModel,
        endpoint: String,
        token: String,
        sessionId: String,
    ) {
        kind = 0
        this.page = page
        this.api = api
        this.endpoint = endpoint
        this.token = token
        this.sessionId = sessionId
    }

    /**
     * Putting the view model first selects kind 1, the action button. The rest of the order also
     * differs, so arguments must follow the chosen overload.
     */
    constructor(
        api: WalletViewModel,
        endpoint: String,
        token: String,
        page: Page,
        sessionId: String,
    ) {
        kind = 1
        this.api = api
        this.endpoint = endpoint
        this.token = token
        this.page = page
        this.sessionId = sessionId
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: a0.r_2,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    val str = page.error
                    // Kotlin's or does not short-circuit, so all four checks run every time. page
                    // is not among them, and its error is read afresh on each pass.
                    val equals =
                        composer.h(api) or composer.f(endpoint) or composer.f(token) or composer.f(sessionId)
                    var span: Any? = composer.O()
                    if (equals || span === a0.m_2.a) {
                        val refreshAction2 =
                            RefreshAction2(
                                api,
                                endpoint,
                                token,
                                sessionId,
                                0,
                            )
                        composer.l0(refreshAction2)
                        span = refreshAction2
                    }
                    // The handler is a RefreshAction2 built with a trailing 0 and cast back to ()
                    // -> Unit; the banner's title and button texts are fixed strings.
                    DeepLinkActions.ErrorBanner("Connection interrupted", str, "Retry", span as () -> Unit, composer, 390, 0)
                } else {
                    composer.U()
                }
            }
            else -> {
                if (composer.R(changed and 1, (changed and 17) != 16)) {
                    // Unlike kind 0, page is part of the check here, because the WalletAction is
                    // built from it.
                    val bool =
                        composer.h(api) or composer.f(endpoint) or composer.f(token) or composer.h(page) or
                            composer.f(sessionId)
                    var onClick: Any? = composer.O()
                    if (bool || onClick === a0.m_2.a) {
                        val action =
                            WalletAction(
                                api,
                                endpoint,
                                token,
                                page,
                                sessionId,
                                2,
                            )
                        composer.l0(action)
                        onClick = action
                    }
                    // The button is enabled only while page.loading is false; its content is
                    // PageButtonContent(page, 0) passed through i0.l_2.d.
                    W.h2_2.d(
                        onClick as () -> Unit,
                        androidx.compose.foundation.layout.e_2.a,
                        !page.loading,
                        null,
                        null,
                        null,
                        i0.l_2.d(-817452346, PageButtonContent(page, 0), composer),
                        composer,
                        805306416,
                        504,
                    )
                } else {
                    composer.U()
                }
            }
        }
    }
}
