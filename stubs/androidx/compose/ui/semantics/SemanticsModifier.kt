// Stand-in for Jetpack Compose's semantics modifier (androidx.compose.ui.semantics:
// Modifier.semantics, clearAndSetSemantics, SemanticsPropertyReceiver, SemanticsPropertyKey).
// The properties block runs when the element is set on a node; what it sets (content description,
// role, selected, test tag ...) is recorded on that node.
@file:JvmName("SemanticsModifierKt")

package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.NodeRecordingElement

class SemanticsPropertyKey<T>(val name: String) {
    override fun toString() = "SemanticsPropertyKey: $name"
}

interface SemanticsPropertyReceiver {
    operator fun <T> set(key: SemanticsPropertyKey<T>, value: T)
}

/** The receiver the properties block writes into: the recorded values, by property name. */
class SemanticsConfiguration : T0.k_2 {
    val values = LinkedHashMap<String, Any?>()

    override fun <T> set(key: SemanticsPropertyKey<T>, value: T) {
        values[key.name] = value
    }
}

class SemanticsElement(
    val mergeDescendants: Boolean,
    val properties: SemanticsPropertyReceiver.() -> Unit,
) : NodeRecordingElement {
    override fun recordOn(node: LayoutNode) {
        val config = SemanticsConfiguration()
        config.properties()
        for ((k, v) in config.values) {
            if (v == null || v is Function<*>) continue
            node.fromModifier[k] = if (v is List<*> && v.size == 1) v[0] else v
        }
    }

    override fun toString() = "semantics"
}

fun Modifier.semantics(mergeDescendants: Boolean = false, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    this.then(SemanticsElement(mergeDescendants, properties))

/**
 * Descendants' semantics are not cleared here, unlike Compose; this records just as semantics()
 * does.
 */
fun Modifier.clearAndSetSemantics(properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    this.then(SemanticsElement(false, properties))
