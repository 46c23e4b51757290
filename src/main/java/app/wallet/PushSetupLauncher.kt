/*
 * Returns a callback that launches runPushSetup in the given scope on each call. Repeated calls
 * start separate coroutines that share the same state holders.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

fun PushSetupLauncher(
    scope: CoroutineScope,
    session: TokenViewModel,
    config: JSONObject,
    onSuccess: (JSONObject) -> Unit,
    onFailure: (String?) -> Unit,
    loading: MutableState<Boolean>,
    loaded: MutableState<Boolean>,
    result: MutableState<String?>,
    token: MutableState<String?>,
): () -> Unit = {
    scope.launch {
        runPushSetup(session, config, onSuccess, onFailure, loading, loaded, result, token)
    }
}
