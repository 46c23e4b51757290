/*
 * Builds Compose list content and input callbacks that write user input into MutableState holders
 * owned by the caller. Text handlers cut or filter the input and then call markEdited with the
 * shared edited flag. Choice handlers store the value and replace a request id with a fresh random
 * UUID string. Pick handlers clear a pending value before setting the selected one. The object has
 * no fields, so all state lives in the arguments each returned lambda captures.
 */
package app.wallet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import org.json.JSONObject
import java.util.UUID

internal object InputHandler {
    /**
     * The All chip is emitted first, even when sourcesResponse is null or holds no sources; then
     * the list falls back to empty. Items are keyed by each source's id, and Compose lazy lists
     * need these keys to be distinct.
     */
    internal fun sourcePickerContent(
        selectedSource: MutableState<String?>,
        sourcesResponse: MutableState<JSONObject?>,
    ): LazyListScope.() -> Unit = {
        item { AllSourcesChip(selectedSource) }
        val sources = sourcesResponse.value?.let { jsonObjectList(it, "sources") } ?: emptyList()
        items(sources, key = { source -> source.optString("id") }) { source ->
            SourceChip(source, selectedSource)
        }
    }

    /**
     * Clearing error before storing the result means a success after a failure hides the earlier
     * message.
     */
    internal fun onJsonResult(
        error: MutableState<String?>,
        result: MutableState<JSONObject?>,
    ): (JSONObject) -> Unit = {
        error.value = null
        result.value = it
    }

    /**
     * The option leaves the pending slot and becomes the selected one, so the two never hold it at
     * the same time after this runs.
     */
    internal fun onPickedOption(
        pending: MutableState<PickedOption?>,
        selected: MutableState<PickedOption?>,
    ): (PickedOption) -> Unit = {
        pending.value = null
        selected.value = it
    }

    /**
     * Picking a hashtag clears the selected community, so afterwards only the hashtag filter is
     * set.
     */
    internal fun btnSearch(
        selectedCommunity: MutableState<String?>,
        hashtagFeed: MutableState<String?>,
    ): (String) -> Unit = {
        selectedCommunity.value = null
        hashtagFeed.value = it
    }

    internal fun onSuggestionPicked(
        pending: MutableState<String?>,
        selected: MutableState<String?>,
    ): (String) -> Unit = {
        pending.value = null
        selected.value = it
    }

    /**
     * Longer input is cut to its first 32 characters, not rejected. markEdited runs on every call,
     * even when the stored text ends up unchanged.
     */
    internal fun onNameChange(
        name: MutableState<String>,
        edited: MutableState<Boolean>,
    ): (String) -> Unit = {
        name.value = it.take(32)
        markEdited(edited)
    }

    /**
     * Example: "ab-12é3xyz99" loses '-' and 'é', which gives "ab123xyz99", exactly 10 characters.
     */
    internal fun onAlphanumericChange(
        text: MutableState<String>,
        edited: MutableState<Boolean>,
    ): (String) -> Unit = {
        // Keeps ASCII letters and digits only, at most 10 characters.
        text.value = it.filter { c -> c.isLetterOrDigit() && c < '\u0080' }.take(10)
        markEdited(edited)
    }

    /**
     * Text past 500 characters is dropped silently.
     */
    internal fun onDetailsChange(
        details: MutableState<String>,
        edited: MutableState<Boolean>,
    ): (String) -> Unit = {
        details.value = it.take(500)
        markEdited(edited)
    }

    /**
     * Non-digits are removed before the cap, so "1a2b34" becomes "123". isDigit also accepts
     * non-ASCII Unicode digits, unlike the check in onAlphanumericChange.
     */
    internal fun onFirstNumberChange(
        number: MutableState<String>,
        edited: MutableState<Boolean>,
    ): (String) -> Unit = {
        number.value = it.filter { c -> c.isDigit() }.take(3)
        markEdited(edited)
    }

    /**
     * Same rules as the first number: "-42" becomes "42".
     */
    internal fun onSecondNumberChange(
        number: MutableState<String>,
        edited: MutableState<Boolean>,
    ): (String) -> Unit = {
        number.value = it.filter { c -> c.isDigit() }.take(3)
        markEdited(edited)
    }

    /**
     * Only the exact string "Upside" maps to "up". Any other value, including "upside" or an empty
     * string, maps to "down".
     */
    internal fun onDirectionChange(
        direction: MutableState<String>,
        requestId: MutableState<String?>,
    ): (String) -> Unit = {
        direction.value = if (it == "Upside") "up" else "down"
        requestId.value = "android-${UUID.randomUUID()}"
    }

    /**
     * A new request id is issued on every call, even when the same choice is picked again.
     */
    internal fun onChoiceChange(
        choice: MutableState<String>,
        requestId: MutableState<String?>,
    ): (String) -> Unit = {
        choice.value = it
        requestId.value = "android-${UUID.randomUUID()}"
    }

    internal fun onFilterChange(
        filter: MutableState<String>,
        requestId: MutableState<String?>,
    ): (String) -> Unit = {
        filter.value = it
        requestId.value = "android-${UUID.randomUUID()}"
    }

    internal fun onOptionChange(
        option: MutableState<String>,
        requestId: MutableState<String?>,
    ): (String) -> Unit = {
        option.value = it
        requestId.value = "android-${UUID.randomUUID()}"
    }

    internal fun onTabChange(
        tab: MutableState<String>,
        requestId: MutableState<String?>,
    ): (String) -> Unit = {
        tab.value = it
        requestId.value = "android-${UUID.randomUUID()}"
    }

    /**
     * The request id changes on every toggle, in either direction.
     */
    internal fun onToggleChange(
        enabled: MutableState<Boolean>,
        requestId: MutableState<String?>,
    ): (Boolean) -> Unit = {
        enabled.value = it
        requestId.value = "android-${UUID.randomUUID()}"
    }

    /**
     * The request id here uses the "android-comment-" prefix, unlike the "android-" prefix in the
     * other handlers.
     */
    internal fun countryCode(
        inputText: MutableState<String>,
        commentRequestId: MutableState<String?>,
    ): (String) -> Unit = { tagAndMentionPrefix ->
        inputText.value = tagAndMentionPrefix
        commentRequestId.value = "android-comment-" + UUID.randomUUID()
    }

    internal fun onActiveChange(
        locked: MutableState<Boolean>,
        active: MutableState<Boolean>,
    ): (W0.J_2) -> Unit = {
        if (!locked.value) {
            // While locked is true the callback does nothing, and active keeps its value.
            active.value = it.d()
        }
    }
}
