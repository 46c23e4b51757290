package app.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import org.json.JSONObject

/**
 * The profile tab's line on the signed-in user's community token (LoadTokenCoroutine): its address
 * and price once loaded; a load failure shows instead.
 */
@Composable
fun CommunityTokenLine(vm: TokenViewModel, userId: String) {
    val profile = remember { mutableStateOf<JSONObject?>(null) }
    val token = remember { mutableStateOf<String?>(null) }
    val price = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // The load is keyed on userId, so it restarts when the user changes. The states are remembered
    // without a key and keep their old values until the coroutine writes them.
    LaunchedEffect(userId) { LoadTokenCoroutine(vm, profile, token, price, error).run() }
    // Only the first 8 characters of the address show, followed by an ellipsis. The price is
    // appended only once it has loaded.
    token.value?.let { Text("Your token " + it.take(8) + "…" + (price.value?.let { p -> " · $p" } ?: "")) }
    error.value?.let { Text(it) }
}
