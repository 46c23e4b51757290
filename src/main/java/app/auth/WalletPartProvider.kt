package app.auth

import kotlin.jvm.internal.Ref

/**
 * Builds a part of a wallet's request providers by index: 25 and 27 the embedded-wallet
 * coordinator, the others the internal auth manager.
 */
class WalletPartProvider(
    val component: AppComponent,
    val managerRef: Ref.ObjectRef<Any?>,
    val i: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (i) {
            // Both indexes look up the same registry key; WalletFactory index 0 supplies the value
            // when getOrCreate needs one.
            25, 27 -> component.serviceRegistry.getOrCreate("io.privy.wallet.EmbeddedWalletManager", WalletFactory(component, managerRef, 0))
            else -> lateManager(managerRef)
        }
}
