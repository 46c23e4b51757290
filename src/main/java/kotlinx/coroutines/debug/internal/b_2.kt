@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.debug.internal

import app.api.ApiPath
import app.auth2.LogoutSessionResource
import app.auth2.OauthInitResource
import app.auth2.RefreshSessionResource
import app.auth2.RefreshUserResource
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The app's merged serializer initialisers of the auth route objects (the release build moved
 * this lambda group under a library package): each kind builds the object serializer that carries
 * its route's path. Kind 13 is the empty callback ({ }) compose-foundation's horizontal drag
 * detector takes as onDragEnd and onDragCancel by default (PointerInputHandler).
 */
class b_2(private val kind: Int) : () -> Any? {
    /**
     * Each route object's serializer carries its ApiPath, the path its request goes to.
     */
    override fun invoke(): Any? = when (kind) {
        8 -> ObjectSerializer("app.auth2.LogoutSessionResource", LogoutSessionResource.INSTANCE, arrayOf(ApiPath("sessions/logout")))
        9 -> ObjectSerializer("app.auth2.OauthInitResource", OauthInitResource.INSTANCE, arrayOf(ApiPath("oauth/init")))
        10 -> ObjectSerializer("app.auth2.RefreshSessionResource", RefreshSessionResource.INSTANCE, arrayOf(ApiPath("sessions")))
        11 -> ObjectSerializer("app.auth2.RefreshUserResource", RefreshUserResource.INSTANCE, arrayOf(ApiPath("users/me")))
        // Kind 13 does nothing and returns Unit; drag end and cancel need no action.
        13 -> Unit
        else -> throw IllegalArgumentException("no serializer of kind $kind")
    }
}
