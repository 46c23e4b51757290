/*
 * Shows one page per entry of keys in a horizontal pager that cannot be swiped, so pages change
 * only through the left and right arrow buttons beneath it, each animating to the adjacent page.
 * The pager state drives everything: the arrows read currentPage to decide whether they are
 * enabled and where to scroll, the counter renders it, and a collector watching it fires a haptic
 * and onSelect for each page it observes. content receives only the page index and decides what
 * that page shows.
 */
package app.wallet

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
fun StrategyList(
    keys: List<JSONObject>,
    modifier: Modifier,
    onSelect: (Int) -> Unit = {},
    content: @Composable (Int) -> Unit
) {
    // The lambda reads keys.size on each call, so the pager follows the list as it grows or
    // shrinks without recreating its state.
    val pagerState = rememberPagerState(pageCount = { keys.size })
    // Scrolls launched from the arrows run in this composition-bound scope and are cancelled when
    // StrategyList leaves the composition.
    val scope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    val offset = remember { Animatable(0f) }
    val dragOffset = remember { mutableFloatStateOf(0f) }
    val dragging = remember { mutableStateOf(false) }
    // While true, both arrow buttons are disabled.
    val animating = remember { mutableStateOf(false) }
    val pendingJob = remember { mutableStateOf<Job?>(null) }
    val pageCount = rememberUpdatedState(keys.size)
    // The page collector outlives recompositions, so it calls onSelect through this holder to
    // reach the latest callback without restarting the effect.
    val currentOnSelect = rememberUpdatedState(onSelect)

    // Cancels a pending page animation when the list leaves the composition.
    DisposableEffect(Unit) {
        onDispose { pendingJob.value?.cancel() }
    }

    // Reports every page change with a haptic tick.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page when collection starts and then only on changes, so
        // onSelect also fires once for the initial page, for example 0 on first display.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            currentOnSelect.value(page)
        }
    }

    // The pager takes all height left over by the weight, keeping the arrow row at its 48dp
    // minimum below it.
    Column(modifier.fillMaxWidth()) {
        // Neighbouring pages are composed one beyond the viewport, and the id key lets a page keep
        // its state when entries move, so each id should be unique within keys.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f).fillMaxWidth().clipToBounds(),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            beyondViewportPageCount = 1,
            pageSpacing = 12.dp,
            userScrollEnabled = false,
            key = { index -> keys[index].string("id") },
        ) { page ->
            content(page)
        }
        Row(
            Modifier.fillMaxWidth().heightIn(min = 48.dp).padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Enabled only off the first page, so currentPage - 1 never goes below 0.
            IconButton(
                onClick = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
                enabled = pagerState.currentPage > 0 && !animating.value && !pagerState.isScrollInProgress
            ) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
            }
            // The counter is 1-based: currentPage 2 with five keys reads 3 / 5.
            Text(
                (pagerState.currentPage + 1).toString() + " / " + keys.size,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            IconButton(
                onClick = {
                    scope.launch {
                        // The clamp keeps the target in range even if the list shrank before the
                        // click; on page 4 with lastIndex 4 it stays 4.
                        pagerState.animateScrollToPage((pagerState.currentPage + 1).coerceAtMost(keys.lastIndex))
                    }
                },
                enabled = pagerState.currentPage < keys.lastIndex && !animating.value && !pagerState.isScrollInProgress
            ) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}
