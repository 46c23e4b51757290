// Harness of the Compose stand-in (not a Jetpack Compose class): runs one composition and keeps what
// it emits as a tree of LayoutNode stand-ins, which the start prints and a test searches and clicks.
//  - setContent composes the root at once (source-level `() -> Unit` or compiled-form
//    `(Composer, Int) -> Unit` content);
//  - the states read during a pass are recorded; writing one of them invalidates the host, which
//    recomposes from the root on the next main-looper turn (or at once through recomposeIfInvalid,
//    which click/enterText call after running the handler);
//  - effects (LaunchedEffect, rememberCoroutineScope ...) run on AndroidUiDispatcher.Main in a scope
//    cancelled by dispose().
// NodeRecordingElement is the hook through which modifier stand-ins record on a node (clickable
// puts its onClick, semantics its description ...); recordNode is how UI stand-ins emit a node.
package androidx.compose.ui.platform

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.StateObservation
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A modifier element that records something on the node it is set on. */
interface NodeRecordingElement : Modifier.Element {
    fun recordOn(node: LayoutNode)
}

/**
 * For the UI stand-ins (Text, Button, text fields ...): emits one recorded LayoutNode of [kind] through
 * the same composer calls compiled Layout code makes, sets [modifier] on it, lets [update] set what it
 * shows (its attributes are cleared first on every pass), and makes the nodes [content] emits its
 * children.
 */
fun recordNode(
    composer: Composer,
    kind: String,
    modifier: Modifier = Modifier,
    update: (LayoutNode) -> Unit = {},
    content: (() -> Unit)? = null,
) {
    composer.startReplaceGroup(kind.hashCode())
    composer.startReusableNode()
    if (composer.inserting) composer.createNode(ComposeUiNode.Constructor) else composer.useNode()
    composer.apply<Unit, ComposeUiNode>(Unit) {
        val node = this as LayoutNode
        node.kind = kind
        node.attributes.clear()
        update(node)
    }
    Updater.set(ComposeUiNode.SetModifier, composer, modifier)
    content?.invoke()
    composer.endNode()
    composer.endReplaceGroup()
}

class ComposeHost(val context: Context? = null) {
    /** Root of the recorded tree; the content's top-level nodes are its children. */
    val root: LayoutNode = LayoutNode().apply { kind = "Root" }

    private val job = SupervisorJob()

    /** Context of the composition's effects: the main looper, cancelled by [dispose]. */
    val coroutineContext: CoroutineContext = AndroidUiDispatcher.Main + job

    private val composer = ComposerImpl(root, coroutineContext)
    private var content: ((Composer, Int) -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var observed: MutableSet<Any> = newStateSet()

    @Volatile
    private var invalid = false
    private val scheduled = AtomicBoolean(false)

    /** Number of composition passes run so far. */
    var passes = 0
        private set

    var isDisposed = false
        private set

    private val unregister = StateObservation.registerWriteObserver { state ->
        if (state in observed) invalidate()
    }

    init {
        synchronized(hosts) { hosts.add(WeakReference(this)) }
    }

    /** Sets the composition locals provided at the root (used from the next pass on). */
    fun provide(vararg values: ProvidedValue<*>) {
        composer.setRootLocals(values)
    }

    fun setContent(content: @Composable () -> Unit) {
        setContent { _: Composer, _: Int -> content() }
    }

    fun setContent(content: (Composer, Int) -> Unit) {
        check(!isDisposed) { "The composition is disposed" }
        this.content = content
        composeNow()
    }

    /** True when a state read by the last pass has changed since. */
    val isInvalid: Boolean get() = invalid

    /** Recomposes now if a state read by the last pass changed; returns whether it did. */
    fun recomposeIfInvalid(): Boolean {
        if (!invalid || isDisposed || content == null) return false
        composeNow()
        return true
    }

    private fun composeNow() {
        val body = content ?: return
        var rounds = 0
        do {
            invalid = false
            val reads = newStateSet()
            StateObservation.observeReads({ reads.add(it) }) {
                val top = composer.compose(body)
                root.replaceChildren(top)
            }
            observed = reads
            passes++
            rounds++
        } while (invalid && rounds < MAX_ROUNDS_PER_CALL)
        if (invalid) schedule()
    }

    private fun invalidate() {
        invalid = true
        if (!composer.isComposing || Looper.myLooper() !== Looper.getMainLooper()) schedule()
    }

    private fun schedule() {
        if (scheduled.compareAndSet(false, true)) {
            handler.post {
                scheduled.set(false)
                recomposeIfInvalid()
            }
        }
    }

    /** Leaves the composition: forgets what it remembered and cancels its coroutines. */
    fun dispose() {
        if (isDisposed) return
        isDisposed = true
        unregister()
        composer.dispose()
        root.replaceChildren(emptyList())
        job.cancel()
        synchronized(hosts) { hosts.removeAll { it.get() == null || it.get() === this } }
    }

    // ---------------------------------------------------------------------------------------
    // reading the tree

    /** All recorded nodes, depth first, root first. */
    fun allNodes(): List<LayoutNode> {
        val out = ArrayList<LayoutNode>()
        fun walk(node: LayoutNode) {
            out.add(node)
            node.children.forEach(::walk)
        }
        walk(root)
        return out
    }

    /**
     * The first node whose text (or text-field value, or content description, as an icon-only
     * button's icon has) is [text]; with exact=false, contains it.
     */
    fun findByText(text: String, exact: Boolean = true): LayoutNode? =
        allNodes().firstOrNull { matches(it, text, exact) }

    fun findAllByText(text: String, exact: Boolean = true): List<LayoutNode> =
        allNodes().filter { matches(it, text, exact) }

    private fun matches(node: LayoutNode, text: String, exact: Boolean): Boolean {
        val candidates = listOf(node.text, node.value, node["contentDescription"] as? String)
        return candidates.any { it != null && (if (exact) it == text else it.contains(text)) }
    }

    /**
     * Clicks the node showing [text]: runs the click handler of that node or of its nearest
     * clickable ancestor, then recomposes what the click changed.
     */
    fun click(text: String, exact: Boolean = true) {
        val node = findByText(text, exact) ?: throw AssertionError("No node shows \"$text\"\n" + dump())
        click(node)
    }

    fun click(node: LayoutNode) {
        val target = generateSequence(node) { it.parent }.firstOrNull { it.onClick != null }
            ?: throw AssertionError("Neither \"${node.describe()}\" nor an ancestor is clickable")
        target.onClick!!.invoke()
        recomposeIfInvalid()
    }

    /**
     * Types [value] into the text field found by [find] (its current value, or a text inside or
     * around it such as its label): calls its change handler, then recomposes.
     */
    fun enterText(find: String, value: String) {
        val node = findByText(find) ?: throw AssertionError("No node shows \"$find\"\n" + dump())
        val field = generateSequence(node) { it.parent }.firstOrNull { it.onValueChange != null }
            ?: node.children.firstOrNull { it.onValueChange != null }
            ?: throw AssertionError("\"${node.describe()}\" is not in a text field")
        field.onValueChange!!.invoke(value)
        recomposeIfInvalid()
    }

    /**
     * The tree as indented text, one node a line. With compact=true, nodes that show nothing by
     * themselves (plain layouts) are left out and their children moved up.
     */
    fun dump(compact: Boolean = true): String {
        val sb = StringBuilder()
        fun walk(node: LayoutNode, depth: Int) {
            val show = !compact || node === root || !node.isPlain
            if (show) {
                repeat(depth) { sb.append("  ") }
                sb.append(node.describe()).append('\n')
            }
            val next = if (show) depth + 1 else depth
            node.children.forEach { walk(it, next) }
        }
        walk(root, 0)
        return sb.toString()
    }

    /** All texts shown, in tree order. */
    fun texts(): List<String> = allNodes().mapNotNull { it.text }

    override fun toString() = dump()

    companion object {
        private const val MAX_ROUNDS_PER_CALL = 10

        private val hosts = ArrayList<WeakReference<ComposeHost>>()

        private fun newStateSet(): MutableSet<Any> = Collections.newSetFromMap(ConcurrentHashMap())

        /** The live compositions, oldest first. */
        val all: List<ComposeHost>
            get() = synchronized(hosts) { hosts.mapNotNull { it.get() }.filter { !it.isDisposed } }

        /** The composition an activity's setContent made, if any. */
        fun of(activity: Activity): ComposeHost? = find(activity.window?.decorView)

        private fun find(view: View?): ComposeHost? {
            if (view is ComposeView) return view.host
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            }
            return null
        }
    }
}
