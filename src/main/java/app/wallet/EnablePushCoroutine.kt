/*
 * Turns on push notifications for the signed-in profile. It raises the loading flag, reads the
 * nested "config" object and the profile id, registers through PushNotificationManager and then
 * reloads device state. A thrown exception's message goes to result, success clears result, and
 * loading drops whatever the outcome.
 */
package app.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import org.json.JSONObject

suspend fun EnablePushCoroutine(
    context: Context,
    session: TokenViewModel,
    loading: MutableState<Boolean>,
    config: MutableState<JSONObject?>,
    loaded: MutableState<Boolean>,
    token: MutableState<String?>,
    result: MutableState<String?>,
) {
    loading.value = true
    try {
        // error() throws, and so does getJSONObject when the key is absent, so a missing config or
        // profile ends up as the message in result.
        val pushConfig = config.value?.getJSONObject("config")
            ?: error("Push configuration unavailable")
        val profileId = session.profile()?.string("id") ?: error("Sign in first")
        PushNotificationManager.ensureRegistered(
            context = context,
            session = session.client,
            profileId = profileId,
            config = pushConfig,
        )
        // Device state is reloaded only after registration succeeds; push is on, so an earlier
        // refusal's hint goes.
        loadPushDeviceState(session, loaded, config, token)
        result.value = null
    } catch (error: Exception) {
        result.value = error.message
    } finally {
        loading.value = false
    }
}
