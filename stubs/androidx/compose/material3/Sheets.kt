// Stand-in for Material 3's bottom sheet, dialog and snackbar (androidx.compose.material3:
// ModalBottomSheet, SheetState, SheetValue, rememberModalBottomSheetState, AlertDialog,
// SnackbarHostState, SnackbarHost, Snackbar, SnackbarData, SnackbarResult, SnackbarDuration).
// A sheet/dialog records a node (with its dismiss handler) holding its content; hide/show change the
// sheet's state at once. SnackbarHostState.showSnackbar shows the message (SnackbarHost records it as
// a "Snackbar" node with its action) until dismissed or its action is clicked.
@file:JvmName("ModalBottomSheetKt")

package androidx.compose.material3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.recordNode
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterial3Api

enum class SheetValue { Hidden, Expanded, PartiallyExpanded }

class SheetState(
    val skipPartiallyExpanded: Boolean = false,
    initialValue: SheetValue = SheetValue.Hidden,
    val confirmValueChange: (SheetValue) -> Boolean = { true },
    val skipHiddenState: Boolean = false,
) : W.D2_2, app.material.Delayer, app.material.PanelController {
    private val value = mutableStateOf(initialValue)

    val currentValue: SheetValue get() = value.value
    // targetValue always equals currentValue here. The library reports the destination while a
    // show or hide animation is running.
    val targetValue: SheetValue get() = value.value
    val isVisible: Boolean get() = value.value != SheetValue.Hidden

    suspend fun show() {
        value.value = if (skipPartiallyExpanded) SheetValue.Expanded else SheetValue.PartiallyExpanded
    }

    suspend fun expand() {
        value.value = SheetValue.Expanded
    }

    suspend fun partialExpand() {
        value.value = SheetValue.PartiallyExpanded
    }

    // skipHiddenState is never checked. The library's hide fails with an IllegalStateException
    // when skipHiddenState is true.
    suspend fun hide() {
        value.value = SheetValue.Hidden
    }
}

@Composable
fun rememberModalBottomSheetState(
    skipPartiallyExpanded: Boolean = false,
    confirmValueChange: (SheetValue) -> Boolean = { true },
): SheetState = remember { SheetState(skipPartiallyExpanded, SheetValue.Hidden, confirmValueChange) }

@Composable
fun ModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    sheetMaxWidth: Float = 640f,
    shape: Shape? = null,
    containerColor: Color = 16L,
    contentColor: Color = 16L,
    tonalElevation: Float = 0f,
    scrimColor: Color = 16L,
    dragHandle: @Composable (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The content is recorded whatever the sheet state is, and dragHandle is never run. The
    // library's sheet calls show on the state when it enters composition, and it draws a default
    // drag handle.
    recordNode(currentComposer, "BottomSheet", modifier, { it.attributes["onDismissRequest"] = onDismissRequest }) {
        ColumnScopeInstance.content()
    }
}

@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    shape: Shape? = null,
    containerColor: Color = 16L,
) {
    recordNode(currentComposer, "Dialog", modifier, { it.attributes["onDismissRequest"] = onDismissRequest }) {
        icon?.invoke()
        title?.invoke()
        text?.invoke()
        confirmButton()
        dismissButton?.invoke()
    }
}

enum class SnackbarResult { Dismissed, ActionPerformed }

enum class SnackbarDuration { Short, Long, Indefinite }

interface SnackbarVisuals {
    val message: String
    val actionLabel: String?
    val withDismissAction: Boolean
    val duration: SnackbarDuration
}

interface SnackbarData {
    val visuals: SnackbarVisuals
    fun performAction()
    fun dismiss()
}

class SnackbarHostState : W.R2_2 {
    private val current = mutableStateOf<SnackbarData?>(null)

    val currentSnackbarData: SnackbarData? get() = current.value

    private class Visuals(
        override val message: String,
        override val actionLabel: String?,
        override val withDismissAction: Boolean,
        override val duration: SnackbarDuration,
    ) : SnackbarVisuals

    private inner class Data(override val visuals: SnackbarVisuals, val continuation: CancellableContinuation<SnackbarResult>) : SnackbarData {
        override fun performAction() = finish(SnackbarResult.ActionPerformed)
        override fun dismiss() = finish(SnackbarResult.Dismissed)

        private fun finish(result: SnackbarResult) {
            if (current.value === this) current.value = null
            if (continuation.isActive) continuation.resume(result)
        }
    }

    suspend fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        withDismissAction: Boolean = false,
        duration: SnackbarDuration = if (actionLabel == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,
    ): SnackbarResult = showSnackbar(Visuals(message, actionLabel, withDismissAction, duration))

    /**
     * There is no queue, so a second call replaces the shown data at once. The library's
     * SnackbarHostState makes later calls wait until the current snackbar finishes.
     */
    suspend fun showSnackbar(visuals: SnackbarVisuals): SnackbarResult = try {
        suspendCancellableCoroutine { continuation -> current.value = Data(visuals, continuation) }
    } finally {
        current.value = null
    }
}

/**
 * No timer runs, so Short and Long snackbars never time out. The library's SnackbarHost dismisses
 * them after their duration.
 */
@Composable
fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier, snackbar: @Composable (SnackbarData) -> Unit = { Snackbar(it) }) {
    val data = hostState.currentSnackbarData ?: return
    snackbar(data)
}

@Composable
fun Snackbar(snackbarData: SnackbarData, modifier: Modifier = Modifier) {
    val visuals = snackbarData.visuals
    // withDismissAction is ignored, so no dismiss icon is recorded, unlike the library's Snackbar.
    recordNode(currentComposer, "Snackbar", modifier, { it.text = visuals.message }) {
        val label = visuals.actionLabel
        if (label != null) {
            recordClickable(currentComposer, "TextButton", Modifier, true, { snackbarData.performAction() }) {
                recordText(currentComposer, label, Modifier, Int.MAX_VALUE)
            }
        }
    }
}

