/*
 * Saves the edited benefit tiers and gated feeds by posting them as one JSON body, then leaves
 * edit mode and refreshes the view model. busy stays true for the whole call and is cleared in
 * finally, whatever the outcome.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun benefitsSaveCoroutine(
    viewModel: TokenViewModel,
    busy: MutableState<Boolean>,
    tiers: MutableState<List<Map<String, Any>>>,
    gatedFeeds: MutableState<Set<String>>,
    resultState: MutableState<JSONObject?>,
    editing: MutableState<Boolean>,
    errorState: MutableState<String?>,
) {
    busy.value = true
    try {
        val body = JSONObject().put("tiers", JSONArray(tiers.value)).put("gatedFeeds", JSONArray(gatedFeeds.value.toList()))
        resultState.value = viewModel.client.post("/api/benefits/save", body, null)
        // Edit mode is left and refresh runs only after post returns. If post throws, editing
        // stays true and the exception's message, which may be null, goes to errorState.
        editing.value = false
        viewModel.refresh()
    } catch (error: Exception) {
        errorState.value = error.message
    } finally {
        busy.value = false
    }
}
