// Stand-in for Jetpack Compose's LayoutNode (androidx.compose.ui.node.LayoutNode), the node every
// layout emits. Here it only records: its kind, what the emitting stand-in set on it (text, click
// handler, text-field value and change handler, other attributes), what its modifier elements
// recorded, and its children. No measuring, no drawing. ComposeHost prints and searches this tree.
package androidx.compose.ui.node

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.NodeRecordingElement

class LayoutNode : ComposeUiNode, ComposerImpl.NodeParent {
    override var measurePolicy: MeasurePolicy = NoMeasurePolicy

    override var compositionLocalMap: CompositionLocalMap = CompositionLocalMap.Empty

    override var compositeKeyHash: Int = 0

    override var modifier: Modifier = Modifier
        set(value) {
            field = value
            fromModifier.clear()
            value.foldIn(Unit) { _, element ->
                if (element is NodeRecordingElement) element.recordOn(this)
            }
        }

    /** Kind shown in the dump; when null it comes from the measure policy ("Layout" if none). */
    var kind: String? = null

    /** Values set by the stand-in that emitted this node (Text's text, a field's value ...). */
    val attributes: MutableMap<String, Any?> = LinkedHashMap()

    /** Values recorded by the elements of the current modifier; reset when the modifier changes. */
    val fromModifier: MutableMap<String, Any?> = LinkedHashMap()

    private val _children = ArrayList<LayoutNode>()
    val children: List<LayoutNode> get() = _children

    var parent: LayoutNode? = null
        private set

    override fun replaceChildren(children: List<Any?>) {
        for (child in _children) if (child.parent === this) child.parent = null
        _children.clear()
        for (child in children) {
            if (child is LayoutNode) {
                child.parent = this
                _children.add(child)
            }
        }
    }

    /** An attribute, looked up first in what the emitter set, then in what the modifier recorded. */
    operator fun get(name: String): Any? = if (attributes.containsKey(name)) attributes[name] else fromModifier[name]

    var text: String?
        get() = get(TEXT) as String?
        set(value) {
            attributes[TEXT] = value
        }

    @Suppress("UNCHECKED_CAST")
    var onClick: (() -> Unit)?
        get() = get(ON_CLICK) as (() -> Unit)?
        set(value) {
            attributes[ON_CLICK] = value
        }

    /** The text a text field shows. */
    var value: String?
        get() = get(VALUE) as String?
        set(v) {
            attributes[VALUE] = v
        }

    @Suppress("UNCHECKED_CAST")
    var onValueChange: ((String) -> Unit)?
        get() = get(ON_VALUE_CHANGE) as ((String) -> Unit)?
        set(v) {
            attributes[ON_VALUE_CHANGE] = v
        }

    val kindName: String
        get() {
            kind?.let { return it }
            if (measurePolicy === NoMeasurePolicy) return "Layout"
            val policyName = measurePolicy.javaClass.simpleName
            if (policyName.endsWith("MeasurePolicy") && policyName.length > "MeasurePolicy".length) {
                return policyName.removeSuffix("MeasurePolicy")
            }
            return "Layout"
        }

    /** True when the node shows nothing by itself (no text, value, handler or attribute). */
    val isPlain: Boolean
        get() = kind == null && attributes.values.all { it == null } && fromModifier.values.all { it == null }

    /** One line: kind, "text", value, [clickable], [input] and the other non-null attributes. */
    fun describe(): String {
        val sb = StringBuilder(kindName)
        text?.let { sb.append(' ').append(quote(it)) }
        value?.let { sb.append(" value=").append(quote(it)) }
        val shown = setOf(TEXT, VALUE, ON_CLICK, ON_VALUE_CHANGE)
        val extra = LinkedHashMap<String, Any?>()
        for ((k, v) in fromModifier) if (k !in shown && v != null) extra[k] = v
        for ((k, v) in attributes) if (k !in shown && v != null) extra[k] = v
        for ((k, v) in extra) {
            sb.append(' ').append(k).append('=')
            if (v is String) sb.append(quote(v)) else sb.append(v)
        }
        if (onClick != null) sb.append(" [clickable]")
        if (onValueChange != null) sb.append(" [input]")
        return sb.toString()
    }

    override fun toString() = describe()

    companion object {
        const val TEXT = "text"
        const val ON_CLICK = "onClick"
        const val VALUE = "value"
        const val ON_VALUE_CHANGE = "onValueChange"

        val Constructor: () -> LayoutNode = { LayoutNode() }

        private fun quote(s: String) = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\""
    }
}

/** Policy of a node that was never given one. */
internal object NoMeasurePolicy : MeasurePolicy {
    override fun toString() = "NoMeasurePolicy"
}
