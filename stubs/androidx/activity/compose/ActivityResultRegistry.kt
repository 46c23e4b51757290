// Stand-in for androidx.activity:activity-compose's rememberLauncherForActivityResult and
// ManagedActivityResultLauncher (androidx.activity.compose ActivityResultRegistryKt): registers the
// contract with the context activity's ActivityResultRegistry under a remembered key while in the
// composition; launch goes through that registration, and results reach the latest onResult.
@file:JvmName("ActivityResultRegistryKt")

package androidx.activity.compose

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityOptionsCompat
import java.util.UUID

class ManagedActivityResultLauncher<I, O> internal constructor(
    private val launcherHolder: Array<ActivityResultLauncher<I>?>,
    private val currentContract: ActivityResultContract<I, O>,
) : c.j_2<I>() {
    override fun launch(input: I, options: ActivityOptionsCompat?) {
        val launcher = launcherHolder[0] ?: throw IllegalStateException("Launcher has not been initialized")
        launcher.launch(input, options)
    }

    override fun unregister() {
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
    }

    override val contract: ActivityResultContract<I, *> get() = currentContract
}

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    // Unlike the library, which reads LocalActivityResultRegistryOwner and throws without one, the
    // stub uses the context's ComponentActivity; with none, nothing is registered and launch
    // throws.
    val registry = LocalContext.current.findComponentActivity()?.activityResultRegistry
    // Plain remember, where the library uses rememberSaveable.
    val key = remember { UUID.randomUUID().toString() }
    val holder = remember { arrayOfNulls<ActivityResultLauncher<I>>(1) }
    val latest = remember { arrayOf<(O) -> Unit>(onResult) }
    SideEffect { latest[0] = onResult }
    val launcher = remember(contract) { ManagedActivityResultLauncher(holder, contract) }
    DisposableEffect(registry, key, contract) {
        holder[0] = registry?.register(key, contract) { latest[0](it) }
        onDispose { holder[0]?.unregister() }
    }
    return launcher
}
