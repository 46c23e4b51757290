/*
 * Acts as a function object that AppContext passes to lazy, so the web view can fetch auth
 * services on first use. Each call reads the component from the owner's authManager at that
 * moment. Kind 0 returns the auth session, kind 1 resolves the MFA manager through the registry,
 * and every other kind returns the client config.
 */
package app.auth3

import app.auth.AuthComponent
import app.auth.MfaManagerProvider
import mfa.MfaManager
import Bb.ServiceRegistry

class ManagerProvider(
    private val owner: AppContext,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (owner.authManager.component as AuthComponent).authSession()
            1 -> {
                val component = owner.authManager.component as AuthComponent
                (component.registry as ServiceRegistry).resolve(
                    "io.privy.auth.mfa.RealMfaManager",
                    MfaManagerProvider(component, 0),
                ) as MfaManager
            }
            else -> (owner.authManager.component as AuthComponent).clientConfig()
        }
    }
}
