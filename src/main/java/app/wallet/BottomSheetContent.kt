/*
 * Supplies a bottom sheet's content as a ColumnScope lambda: a full-width LazyColumn at most 720dp
 * tall, with 16dp padding and 12dp between items, whose rows come from BottomSheetItems built from
 * the same constructor values.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class BottomSheetContent(
    private val sheetState: (String) -> Unit,
    private val showSheet: (String) -> Unit,
    private val onConfirm: (String) -> Unit,
    private val selectedOption: MutableState<String?>,
    private val disablePackage: MutableState<String?>,
    private val query: MutableState<String?>,
    private val title: String,
    private val subtitle: String,
    private val options: ArrayList<String>,
    private val viewModel: TokenViewModel
) : (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val modifier = Modifier.fillMaxWidth().heightIn(max = 720.dp)
        val gapDp = 16.dp
        val padding = PaddingValues(gapDp)
        val spacing = Arrangement.spacedBy(12.dp)
        // Every constructor value is a remember key, so the items are rebuilt only when one of
        // them changes; the MutableState holders keep their identity while their values change, so
        // value updates alone do not rebuild them.
        val items = remember(selectedOption, disablePackage, title, viewModel, sheetState, options, showSheet, query, subtitle, onConfirm) {
            BottomSheetItems(sheetState, showSheet, onConfirm, selectedOption, disablePackage, query, title, subtitle, options, viewModel)
        }
        LazyColumn(modifier = modifier, contentPadding = padding, verticalArrangement = spacing, content = items)
    }
}
