// Stand-in for Tink's com.google.crypto.tink.internal.ConscryptUtil under the invented name
// keys.ConscryptSupport (CommonHelpers.buildMacSet/createCmac): the Conscrypt provider, or null when
// none is installed; forwards to the real ConscryptUtil.providerOrNull().
package keys

import com.google.crypto.tink.internal.ConscryptUtil
import java.security.Provider

object ConscryptSupport {
    @JvmStatic
    fun provider(): Provider? = ConscryptUtil.providerOrNull()
}
