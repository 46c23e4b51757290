// Stand-in for Jetpack Compose foundation's interactions (androidx.compose.foundation.interaction:
// Interaction, MutableInteractionSource, PressInteraction, HoverInteraction, FocusInteraction,
// DragInteraction, collectIsPressedAsState ...). A source is a shared flow of interactions; the
// collect*AsState helpers keep a remembered state updated from it.
@file:JvmName("PressInteractionKt")

package androidx.compose.foundation.interaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

interface Interaction

interface InteractionSource {
    val interactions: Flow<Interaction>
}

interface MutableInteractionSource : InteractionSource {
    suspend fun emit(interaction: Interaction)
    fun tryEmit(interaction: Interaction): Boolean
}

private class MutableInteractionSourceImpl : MutableInteractionSource {
    /**
     * Compose's source drops the oldest buffered interaction when full, but this flow keeps the
     * default suspend mode, so with a slow collector tryEmit can return false.
     */
    override val interactions = MutableSharedFlow<Interaction>(extraBufferCapacity = 16)
    override suspend fun emit(interaction: Interaction) = interactions.emit(interaction)
    override fun tryEmit(interaction: Interaction): Boolean = interactions.tryEmit(interaction)
}

fun MutableInteractionSource(): MutableInteractionSource = MutableInteractionSourceImpl()

interface PressInteraction : Interaction {
    class Press(val pressPosition: androidx.compose.ui.geometry.Offset) : PressInteraction
    class Release(val press: Press) : PressInteraction
    class Cancel(val press: Press) : PressInteraction
}

interface HoverInteraction : Interaction {
    class Enter : HoverInteraction
    class Exit(val enter: Enter) : HoverInteraction
}

interface FocusInteraction : Interaction {
    class Focus : FocusInteraction
    class Unfocus(val focus: Focus) : FocusInteraction
}

interface DragInteraction : Interaction {
    class Start : DragInteraction
    class Stop(val start: Start) : DragInteraction
    class Cancel(val start: Start) : DragInteraction
}

@Composable
private fun InteractionSource.collectActive(
    starts: (Interaction) -> Any?,
    ends: (Interaction) -> Any?,
): State<Boolean> {
    val active: MutableState<Boolean> = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        val open = ArrayList<Any>()
        interactions.collect { interaction ->
            starts(interaction)?.let { open.add(it) }
            ends(interaction)?.let { open.remove(it) }
            active.value = open.isNotEmpty()
        }
    }
    return active
}

@Composable
fun InteractionSource.collectIsPressedAsState(): State<Boolean> = collectActive(
    { it as? PressInteraction.Press },
    { (it as? PressInteraction.Release)?.press ?: (it as? PressInteraction.Cancel)?.press },
)

@Composable
fun InteractionSource.collectIsHoveredAsState(): State<Boolean> = collectActive(
    { it as? HoverInteraction.Enter },
    { (it as? HoverInteraction.Exit)?.enter },
)

@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> = collectActive(
    { it as? FocusInteraction.Focus },
    { (it as? FocusInteraction.Unfocus)?.focus },
)

@Composable
fun InteractionSource.collectIsDraggedAsState(): State<Boolean> = collectActive(
    { it as? DragInteraction.Start },
    { (it as? DragInteraction.Stop)?.start ?: (it as? DragInteraction.Cancel)?.start },
)
