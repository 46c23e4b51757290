package app.wallet

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/** Modifier helpers of the app's controls. */
object ModifierExt {
    /** The sliding tab indicator (TabRowContent) sits inset in its cell. */
    @JvmStatic
    fun indicatorStyle(modifier: Modifier): Modifier = modifier.padding(3.dp)

    /** The submit button's press effect (compiled form: modifier, source, composer, $changed): slightly smaller while pressed. */
    @JvmStatic
    fun pressEffect(modifier: Modifier, source: MutableInteractionSource, composer: Composer, changed: Int): Modifier {
        val pressed = source.collectIsPressedAsState().value
        return if (pressed) modifier.graphicsLayer { scaleX = 0.97f; scaleY = 0.97f } else modifier
    }
}
