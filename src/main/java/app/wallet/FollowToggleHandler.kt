/*
 * Builds toggle handlers. One stores a reparsed copy of the item with "following" flipped. The
 * other adds or removes the item's id from a set.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import org.json.JSONObject

fun FollowToggleHandler(
    item: JSONObject,
    state: MutableState<JSONObject?>,
): (JSONObject) -> Unit = { _ ->
    state.value = JSONObject(item.toString()).put("following", !item.optBoolean("following"))
}

private fun SelectionToggleHandler(
    item: JSONObject,
    following: MutableState<Set<String>>,
): (Boolean) -> Unit = { checked ->
    following.value = if (checked) following.value + item.string("id") else following.value - item.string("id")
}
