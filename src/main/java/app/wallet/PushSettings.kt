package app.wallet

import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The push setting of the notifications screen: reads the user's push setup; then "Enable push"
 * runs the permission setup (PermissionSetupAction: with notifications allowed, or once the user
 * allows them, this device registers through EnablePushCoroutine), and once on, "Push on" registers
 * its token again (PushSetupLauncher: the message says so). A failure or a refusal shows below.
 * Returns the permission request, which the notifications screen hands to its account header.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PushSettings(vm: TokenViewModel): c.j_2<String> {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) } as a0.b0_2<Boolean>
    val loaded = remember { mutableStateOf(false) } as a0.b0_2<Boolean>
    val config = remember { mutableStateOf<JSONObject?>(null) } as a0.b0_2<JSONObject?>
    val token = remember { mutableStateOf<String?>(null) } as a0.b0_2<String?>
    val result = remember { mutableStateOf<String?>(null) } as a0.b0_2<String?>
    LaunchedEffect(vm) {
        try {
            loadPushDeviceState(vm, loaded, config, token)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            result.value = e.message
        }
    }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) scope.launch { EnablePushCoroutine(context, vm, loading, config, loaded, token, result) }
        else result.value = "Allow notifications in Android settings"
    }
    Column {
        if (!loaded.value) {
            // Nothing to switch until the push setup is read.
        } else if (token.value == null) {
            val allowed = ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
            Text("Enable push", Modifier.clickable(onClick = PermissionSetupAction(allowed, scope, permission, context, vm, loading, config, loaded, token, result)))
        } else {
            Text("Push on", Modifier.clickable(onClick = PushSetupLauncher(scope, vm, config.value?.optJSONObject("config") ?: JSONObject(),
                { vm.showMessage("Push on for this device") }, { result.value = it }, loading, loaded, result, token)))
        }
        result.value?.let { Text(it) }
    }
    return permission
}
