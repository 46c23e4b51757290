// Stand-in for Jetpack Compose's platform composition locals (androidx.compose.ui.platform:
// LocalDensity, LocalLayoutDirection, LocalFocusManager, LocalHapticFeedback, LocalWindowInfo,
// LocalClipboardManager, LocalSoftwareKeyboardController, LocalUriHandler, LocalConfiguration and
// their types). Each has a working default, so content runs without a provider: density from the
// system resources, focus/keyboard/haptics that only count calls, a clipboard backed by the
// Android ClipboardManager when a context is at hand, a uri handler that starts an ACTION_VIEW.
@file:JvmName("CompositionLocalsKt")

package androidx.compose.ui.platform

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

interface WindowInfo {
    val isWindowFocused: Boolean
    val containerSize: IntSize get() = IntSize.Zero
}

interface ClipboardManager {
    fun setText(annotatedString: AnnotatedString)
    fun getText(): AnnotatedString?
    fun hasText(): Boolean = getText()?.isNotEmpty() == true
}

interface SoftwareKeyboardController {
    fun show()
    fun hide()
}

interface UriHandler {
    fun openUri(uri: String)
}

/** Focus manager of the stand-in: clearFocus/moveFocus are counted, nothing else. */
class RecordingFocusManager : FocusManager, r0.i {
    var clearCount = 0
        private set

    override fun clearFocus(force: Boolean) {
        clearCount++
    }

    /**
     * Always false and focus never moves, unlike Compose, where the result tells whether focus
     * moved.
     */
    override fun moveFocus(focusDirection: FocusDirection): Boolean = false
}

/** Haptic feedback of the stand-in: the requested types, in order. */
class RecordingHapticFeedback : HapticFeedback, B0.a_2 {
    val performed = ArrayList<HapticFeedbackType>()

    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
        performed.add(hapticFeedbackType)
    }
}

/** Keyboard controller of the stand-in: whether the keyboard was last asked to show. */
class RecordingKeyboardController : SoftwareKeyboardController {
    var visible = false
        private set

    override fun show() { visible = true }
    override fun hide() { visible = false }
}

/** Clipboard kept in memory (ComposeView provides one backed by the Android clipboard). */
class InMemoryClipboardManager : ClipboardManager {
    private var text: AnnotatedString? = null
    override fun setText(annotatedString: AnnotatedString) { text = annotatedString }
    override fun getText(): AnnotatedString? = text
}

class AndroidClipboardManager(context: android.content.Context) : ClipboardManager {
    private val clipboard = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager

    override fun setText(annotatedString: AnnotatedString) {
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("plain text", annotatedString.text))
    }

    override fun getText(): AnnotatedString? =
        clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.let { AnnotatedString(it.toString()) }
}

class AndroidUriHandler(private val context: android.content.Context) : M0.k0_2 {
    override fun openUri(uri: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/**
 * Compose throws when these locals are read with no provider; here each falls back to the default
 * given.
 */
val LocalDensity: ProvidableCompositionLocal<Density> = staticCompositionLocalOf {
    val metrics = android.content.res.Resources.getSystem().displayMetrics
    Density(metrics.density, android.content.res.Resources.getSystem().configuration.fontScale)
}

val LocalLayoutDirection: ProvidableCompositionLocal<LayoutDirection> = staticCompositionLocalOf { LayoutDirection.Ltr }

val LocalFocusManager: ProvidableCompositionLocal<FocusManager> = staticCompositionLocalOf { RecordingFocusManager() }

val LocalHapticFeedback: ProvidableCompositionLocal<HapticFeedback> = staticCompositionLocalOf { RecordingHapticFeedback() }

val LocalSoftwareKeyboardController: ProvidableCompositionLocal<SoftwareKeyboardController?> =
    staticCompositionLocalOf { RecordingKeyboardController() }

val LocalClipboardManager: ProvidableCompositionLocal<ClipboardManager> = staticCompositionLocalOf { InMemoryClipboardManager() }

val LocalUriHandler: ProvidableCompositionLocal<UriHandler> = staticCompositionLocalOf {
    object : M0.k0_2 {
        override fun openUri(uri: String) {}
    }
}

val LocalWindowInfo: ProvidableCompositionLocal<WindowInfo> = staticCompositionLocalOf {
    object : WindowInfo {
        /**
         * Always focused here; in Compose this follows the window.
         */
        override val isWindowFocused: Boolean get() = true
    }
}
