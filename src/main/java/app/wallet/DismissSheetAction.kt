/*
 * Clears focus first, then launches DeferredInvokeCoroutine with the sheet state and dismiss
 * callback on the given scope, so the click returns without waiting.
 */
package app.wallet

import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DismissSheetAction(val focusManager: FocusManager, val scope: CoroutineScope, val sheetState: SheetState, val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        scope.launch { DeferredInvokeCoroutine(sheetState, onDismiss).invoke(this) }
    }
}
