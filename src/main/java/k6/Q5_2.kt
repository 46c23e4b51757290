/*
 * Lays out a post sheet as a LazyColumn inside a column-scoped sheet and passes every state and
 * callback on to postSheetItems, which is called in the list's item scope.
 */
package k6

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun ColumnScope.ModalSheetContent(sheetState: Post, stakedState: MutableState<BoolJob?>, userInput: () -> (Unit), onDismiss: (String) -> (Unit), repository: TokenViewModel,
                              confirmAction: (SourceJob) -> (Unit), pinAction: (String) -> (Unit), pinState: TokenPage, errorMessage: MutableState<String?>,
                              communityName: String,
                              communityKey: String
) {
    // Capping the height at 760dp makes a long post scroll inside the sheet. Navigation-bar
    // padding keeps the last rows clear of the system bar.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().heightIn(max = 760.dp).navigationBarsPadding(),
        contentPadding = PaddingValues(24.dp),
    ) {
        // Arguments go in positionally, in a different order from this function's parameters, so
        // any change to postSheetItems' signature must be matched here.
        postSheetItems(
            userInput,
            onDismiss,
            confirmAction,
            pinAction,
            stakedState,
            errorMessage,
            communityName,
            communityKey,
            pinState,
            sheetState,
            repository,
        )
    }
}
