/*
 * Turns a value passed in at call time into a component, with index i choosing the kind: 0 wraps
 * an InternalAuthManager in an AuthManager, and any other index wraps an EmbeddedWallet in a
 * WalletController. managerRef is passed unchanged to every nested factory, so all of them read
 * the same reference once the manager has been stored in it.
 */
package app.auth

import authflow.AuthFlowHandler
import authservice.AuthManager
import bridge.ScopedCallback
import core.Adapter
import handlers.LoggingHandler
import internalauth.InternalAuthManager
import kotlin.jvm.internal.Ref
import parts.PartHolder
import shared.SharedState
import wallet.EmbeddedWallet
import wallet.EmbeddedWalletManager
import walletui.WalletController

class ComponentFactory(
    val scope: AppComponent,
    val managerRef: Ref.ObjectRef<Any?>,
    val i: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (i) {
            0 -> {
                // A value of the wrong type fails this cast with ClassCastException, so the
                // argument must match the index.
                val manager = value as InternalAuthManager
                val component = scope
                val ref = managerRef
                // The wallet manager comes from the registry with WalletFactory index 0 as its
                // builder. The three lazy arguments run their factories only when first read.
                // Index 1 of this same class is nested here to build wallet controllers.
                AuthManager(
                    manager,
                    Adapter(22, ComponentFactory(component, ref, 1)),
                    androidx.lifecycle.T_2(6),
                    component.serviceRegistry.getOrCreate(
                        "io.privy.wallet.EmbeddedWalletManager",
                        WalletFactory(component, ref, 0),
                    ) as EmbeddedWalletManager,
                    AuthFlowHandler(
                        component.authApi(),
                        component.logger(),
                        component.internalAuthStateRepository(),
                        component.sharedState as SharedState,
                        component.sessionStateTracker(),
                        LoggingHandler(12, component.logger()),
                    ),
                    component.logger(),
                    lazy(WalletFactory(component, ref, 1)),
                    lazy(WalletFactory(component, ref, 2)),
                    lazy(ServiceProvider(component, 14)),
                )
            }
            else -> {
                val wallet = value as EmbeddedWallet
                val component = scope
                val ref = managerRef
                // Each PartHolder wraps two lazy WalletPartProvider results that share managerRef,
                // so none of those providers runs until its lazy is read.
                WalletController(
                    wallet,
                    ScopedCallback(6, component, ref),
                    PartHolder(
                        lazy(WalletPartProvider(component, ref, 25)),
                        lazy(WalletPartProvider(component, ref, 26)),
                        component.logger(),
                        11,
                    ),
                    PartHolder(
                        lazy(WalletPartProvider(component, ref, 27)),
                        lazy(WalletPartProvider(component, ref, 28)),
                        component.logger(),
                        16,
                    ),
                )
            }
        }
}
