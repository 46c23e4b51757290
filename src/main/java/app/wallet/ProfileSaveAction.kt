/*
 * Validates a profile form when invoked: the name must be non-empty and the handle must fit a
 * fixed pattern. Only then does it mark the form saving and launch saveProfile with the form
 * states.
 */
package app.wallet

import kotlin.Function0
import kotlin.Function3
import W.D2_2
import a0.b0_2
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProfileSaveAction(
    private val editor: r0.i,
    private val scope: CoroutineScope,
    private val handle: b0_2<String>,
    private val name: b0_2<String>,
    private val nameError: b0_2<String?>,
    private val saving: b0_2<Boolean>,
    private val onSaved: Function3<Any?, Any?, Any?, Any?>,
    private val api: D2_2,
    private val onSuccess: Function0<Unit>,
    private val email: b0_2<String>,
    private val location: b0_2<Boolean>,
    private val website: b0_2<String?>,
) : Function0<Unit> {
    override fun invoke() {
        r0.i.a(editor)
        // Normalises the handle, so " @Alice_1 " becomes "alice_1"; a leading @ or capitals never
        // fail the check.
        val handleValue = handle.value.trim().removePrefix("@").lowercase()
        val nameValue = name.value.trim()
        // Checks run in order, and only the first failure writes nameError; then nothing is
        // launched or marked saving.
        when {
            nameValue.isEmpty() -> nameError.value = "Enter your name"
            // The whole string must match, so "al" (too short) and "a.b" (dot) both fail.
            !Pattern.compile("[a-z0-9_]{3,24}").matcher(handleValue).matches() ->
                nameError.value = "Use 3–24 letters, numbers or underscores"
            else -> {
                // Saving is set before the launch so the form shows saving while saveProfile runs;
                // saving and nameError are passed to it too.
                saving.value = true
                nameError.value = null
                scope.launch {
                    saveProfile(
                        handleValue,
                        onSaved as suspend (org.json.JSONObject, android.net.Uri?) -> Any?,
                        api,
                        onSuccess,
                        name,
                        email,
                        location,
                        website,
                        saving,
                        nameError
                    )
                }
            }
        }
        return Unit
    }
}
