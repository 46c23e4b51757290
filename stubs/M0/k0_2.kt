// Stand-in for Compose's UriHandler under the name R8 gave it here (M0.k0_2): a(uri) = openUri(uri).
// The stand-in's UriHandlers (AndroidUriHandler, LocalUriHandler's default) implement it.
package M0

import androidx.compose.ui.platform.UriHandler

interface k0_2 : UriHandler {
    fun a(uri: String) = openUri(uri)
}
