// Stand-in for Jetpack Compose foundation's clickable (androidx.compose.foundation.ClickableKt:
// Modifier.clickable, combinedClickable, Indication, LocalIndication). The element records its
// click handler (and label/role) on the node it is set on, so the harness can click it; a disabled
// clickable records no handler. The compiled callers' default-args form takes
// (enabled, onClickLabel, role, onClick, $default); a defaulted `enabled` means true.
@file:JvmName("ClickableKt")

package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.NodeRecordingElement
import androidx.compose.ui.semantics.Role

interface Indication

val LocalIndication: ProvidableCompositionLocal<Indication?> = staticCompositionLocalOf { null }

class ClickableElement(
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val onClick: () -> Unit,
    val onLongClick: (() -> Unit)? = null,
) : NodeRecordingElement {
    override fun recordOn(node: LayoutNode) {
        if (!enabled) return
        node.fromModifier[LayoutNode.ON_CLICK] = onClick
        if (onLongClick != null) node.fromModifier["onLongClick"] = onLongClick
        if (onClickLabel != null) node.fromModifier["onClickLabel"] = onClickLabel
        if (role != null) node.fromModifier["role"] = role.toString()
    }

    override fun equals(other: Any?) = other is ClickableElement && other.enabled == enabled &&
        other.onClickLabel == onClickLabel && other.role == role && other.onClick === onClick && other.onLongClick === onLongClick
    override fun hashCode() = onClick.hashCode()
    override fun toString() = "clickable"
}

fun Modifier.clickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = this.then(ClickableElement(enabled, onClickLabel, role, onClick))

/**
 * interactionSource and indication are ignored here, so no press interactions are emitted, unlike
 * Compose.
 */
fun Modifier.clickable(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = this.then(ClickableElement(enabled, onClickLabel, role, onClick))

/** Compiled default-args form as written: (enabled, onClickLabel, role, onClick, $default). */
fun Modifier.clickable(enabled: Boolean, onClickLabel: String?, role: Any?, onClick: () -> Unit, default: Int): Modifier =
    this.then(ClickableElement(if ((default and 1) != 0) true else enabled, onClickLabel, role as? Role, onClick))

/**
 * onDoubleClick and onLongClickLabel are dropped here; Compose handles both.
 */
fun Modifier.combinedClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onLongClickLabel: String? = null,
    onLongClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    onClick: () -> Unit,
): Modifier = this.then(ClickableElement(enabled, onClickLabel, role, onClick, onLongClick))
