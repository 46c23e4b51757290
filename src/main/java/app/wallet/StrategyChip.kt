package app.wallet

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * One strategy of the post composer's picker (SelectionCallbacks.strategyPickerContent): selected while
 * it is the chosen one; picking it makes it the choice and drops the request made for the last one.
 */
@Composable
internal fun StrategyChip(
    strategy: String,
    selectedStrategy: MutableState<String?>,
    draftText: MutableState<String>,
    requestId: MutableState<String?>,
) {
    // Picking the already-selected strategy still clears requestId.
    FilterChip(
        selected = selectedStrategy.value == strategy,
        onClick = {
            selectedStrategy.value = strategy
            requestId.value = null
        },
        label = { Text(strategy) },
    )
}
