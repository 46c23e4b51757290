package app.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import org.json.JSONObject

/*
 * The token row of the token lists (TokenRowContent2 draws it): logo, symbol and name, buyback line,
 * trailing chevron; a tap hands the token's id to onSelect.
 */

/** The row in compiled form, as TokenRowContent2 re-invokes it on recomposition: (token, onSelect, composer, $changed). */
fun TokenRow(token: JSONObject, onSelect: (String) -> Unit, composer: Composer, changed: Int) {
    // TokenRowContent2 takes the callback before the token, the reverse of this function's order;
    // composer and changed pass through untouched, and the composable overload always sends 0.
    TokenRowContent2(onSelect, token).invoke(composer, changed)
}

/** The row as the token lists call it. */
@Composable
fun TokenRow(token: JSONObject, onSelect: (String) -> Unit) = TokenRow(token, onSelect, currentComposer, 0)

/** A token's logo URL (logoURI) made absolute against the app's backend; full URLs stay as they are. */
fun resolveUrl(url: String): String = JsonUtils.assetUrl(url)

/** A token's logo: the image at url, size dp square (ImageRequest's form). */
fun TokenLogo(
    url: String, symbol: String?, size: Int, circle: Boolean, placeholder: Any?, fallback: Any?, modifier: Any?, onError: Any?,
    composer: Composer, changed: Int, default: Int,
) = ImageRequest(url, symbol, size, circle, placeholder, fallback, modifier, onError, composer, changed, default)
