/*
 * Hides the sheet, waiting for that to finish, then runs both actions in order.
 */
package app.wallet

import androidx.compose.material3.SheetState

suspend fun suspendSequence(source: SheetState, firstAction: () -> Unit, secondAction: () -> Unit) {
    source.hide()
    firstAction()
    secondAction()
}
