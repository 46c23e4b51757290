// Stand-in for Jetpack Compose's ComposerImpl (androidx.compose.runtime.ComposerImpl), the composer
// that runs composable bodies. Plain model, no slot table arrays:
//  - a group is a node of a tree (key, optional data key, slots, child groups, emitted node);
//    a group started under a parent is matched by key at the parent's next child position (or
//    found further on and moved there), else created (then `inserting` is true inside it);
//  - remembered values and changed() keys are slots of the current group, read and written in
//    order, so they survive recompositions as long as the same groups are entered again;
//  - children and slots a pass does not reach are removed at the group's end, and remembered
//    RememberObservers in them are forgotten;
//  - shouldExecute always answers true: every pass runs every body (no skipping);
//  - emitted nodes (createNode/useNode ... endNode) are collected into their parent node, so the
//    node tree is rebuilt on every pass from the same node objects.
// Recomposition is driven by androidx.compose.ui.platform.ComposeHost, which recomposes from the root.
package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext

class ComposerImpl(
    /** Node that receives the top-level emitted nodes. */
    private val rootNode: Any?,
    override val applyCoroutineContext: CoroutineContext,
    rootLocals: CompositionLocalMap = CompositionLocalMap.Empty,
) : Composer, a0.r_2, a0.Composer,
    // The invented names the app's files give the Composer (stubs/runtime, stubs/app/runtime).
    runtime.Composer, runtime.UiComposer, runtime.RuntimeComposer, app.runtime.Composer, app.runtime.CompositionWriter {

    // Members that more than one of the Composer's names declare alike: one forwarding each.
    override fun end(node: Boolean) = super<runtime.Composer>.end(node)
    override fun endGroup(node: Boolean) = super<runtime.RuntimeComposer>.endGroup(node)
    override fun currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
    override fun currentLocals(): CompositionLocalMap = currentCompositionLocalMap
    override fun changedInt(value: Int): Boolean = changed(value)
    override fun changedValue(value: Any?): Boolean = changed(value)

    internal class Group(val key: Int, val dataKey: Any?) {
        val slots = ArrayList<Any?>()
        val children = ArrayList<Group>()
        var node: Any? = null
        var restartBlock: ((Composer, Int) -> Unit)? = null
    }

    private class Frame(val group: Group, val inserting: Boolean, val hash: Long) {
        var child = 0
        var slot = 0
        var lastRead = -1
        var skipped = false
    }

    /** A node being emitted and the children collected for it in this pass. */
    private class NodeFrame(val node: Any?) {
        val children = ArrayList<Any?>()
    }

    private val root = Group(0, null)
    private val frames = ArrayList<Frame>()
    private val nodeFrames = ArrayList<NodeFrame>()
    private val localsStack = ArrayList<CompositionLocalMapImpl>()
    private var rootLocals: CompositionLocalMapImpl =
        (rootLocals as? CompositionLocalMapImpl) ?: CompositionLocalMapImpl(emptyMap())

    private val pendingRemembers = ArrayList<RememberObserver>()
    private val pendingForgets = ArrayList<RememberObserver>()
    private val sideEffects = ArrayList<() -> Unit>()

    /** True while [compose] runs. */
    var isComposing = false
        private set

    private val top: Frame get() = frames[frames.size - 1]

    /** Replaces the composition locals provided at the root (takes effect on the next pass). */
    fun setRootLocals(locals: Array<out ProvidedValue<*>>) {
        rootLocals = CompositionLocalMapImpl(emptyMap()).plus(locals)
    }

    // ---------------------------------------------------------------------------------------
    // one pass

    /**
     * Runs [content] as the root of the composition, then applies what the pass remembered,
     * forgot and recorded as side effects. Returns the nodes emitted at the top level.
     */
    fun compose(content: (Composer, Int) -> Unit): List<Any?> {
        check(!isComposing) { "Recursive composition" }
        val previous = currentHolder.get()
        currentHolder.set(this)
        isComposing = true
        frames.clear()
        nodeFrames.clear()
        localsStack.clear()
        localsStack.add(rootLocals)
        frames.add(Frame(root, inserting = false, hash = 0L))
        val rootFrame = NodeFrame(rootNode)
        nodeFrames.add(rootFrame)
        try {
            startGroup(ROOT_KEY, null)
            content(this, 1)
            endGroup()
            finishFrame(top)
        } finally {
            frames.clear()
            nodeFrames.clear()
            isComposing = false
            currentHolder.set(previous)
        }
        applyChanges()
        return rootFrame.children
    }

    /** Forgets everything remembered (the composition is disposed). */
    fun dispose() {
        for (child in root.children) collectObservers(child, pendingForgets)
        for (slot in root.slots) if (slot is RememberObserver) pendingForgets.add(slot)
        root.children.clear()
        root.slots.clear()
        pendingRemembers.clear()
        sideEffects.clear()
        applyChanges()
    }

    private fun applyChanges() {
        if (pendingForgets.isNotEmpty()) {
            val forgets = ArrayList(pendingForgets)
            pendingForgets.clear()
            for (observer in forgets.asReversed()) observer.onForgotten()
        }
        if (pendingRemembers.isNotEmpty()) {
            val remembers = ArrayList(pendingRemembers)
            pendingRemembers.clear()
            for (observer in remembers) observer.onRemembered()
        }
        if (sideEffects.isNotEmpty()) {
            val effects = ArrayList(sideEffects)
            sideEffects.clear()
            for (effect in effects) effect()
        }
    }

    internal fun recordSideEffect(effect: () -> Unit) {
        sideEffects.add(effect)
    }

    // ---------------------------------------------------------------------------------------
    // groups

    private fun startGroup(key: Int, dataKey: Any?) {
        check(isComposing) { "The composer is not composing" }
        val parent = top
        val children = parent.group.children
        var group: Group? = null
        if (!parent.inserting) {
            for (i in parent.child until children.size) {
                val candidate = children[i]
                if (candidate.key == key && candidate.dataKey == dataKey) {
                    if (i != parent.child) {
                        children.removeAt(i)
                        children.add(parent.child, candidate)
                    }
                    group = candidate
                    break
                }
            }
        }
        val inserting = group == null
        if (group == null) {
            group = Group(key, dataKey)
            children.add(parent.child, group)
        }
        parent.child++
        val hash = (java.lang.Long.rotateLeft(parent.hash, 3) xor key.toLong()) xor (dataKey?.hashCode()?.toLong() ?: 0L)
        frames.add(Frame(group, inserting || parent.inserting, hash))
    }

    private fun endGroup() {
        check(frames.size > 1) { "endGroup without a matching start" }
        val frame = frames.removeAt(frames.size - 1)
        finishFrame(frame)
    }

    /** Removes what the pass did not reach in the frame's group. */
    private fun finishFrame(frame: Frame) {
        if (frame.skipped) return
        val group = frame.group
        while (group.children.size > frame.child) {
            collectObservers(group.children.removeAt(group.children.size - 1), pendingForgets)
        }
        while (group.slots.size > frame.slot) {
            val slot = group.slots.removeAt(group.slots.size - 1)
            if (slot is RememberObserver) forget(slot)
        }
    }

    private fun collectObservers(group: Group, into: MutableList<RememberObserver>) {
        for (slot in group.slots) if (slot is RememberObserver) into.add(slot)
        for (child in group.children) collectObservers(child, into)
    }

    private fun forget(observer: RememberObserver) {
        if (!pendingRemembers.remove(observer)) pendingForgets.add(observer) else observer.onAbandoned()
    }

    override val inserting: Boolean get() = top.inserting

    override val compositeKeyHashCode: Long get() = top.hash

    override val currentCompositionLocalMap: CompositionLocalMap get() = localsStack[localsStack.size - 1]

    override fun startReplaceGroup(key: Int) = startGroup(key, null)

    override fun endReplaceGroup() = endGroup()

    override fun startReplaceableGroup(key: Int) = startGroup(key, null)

    override fun endReplaceableGroup() = endGroup()

    override fun startMovableGroup(key: Int, dataKey: Any?) = startGroup(key, dataKey)

    override fun endMovableGroup() = endGroup()

    override fun startRestartGroup(key: Int): Composer {
        startGroup(key, null)
        return this
    }

    /**
     * This always gives a scope. Compose gives null when the group's restart scope was not used.
     */
    override fun endRestartGroup(): ScopeUpdateScope? {
        val group = top.group
        endGroup()
        return object : ScopeUpdateScope {
            override fun updateScope(block: (Composer, Int) -> Unit) {
                group.restartBlock = block
            }
        }
    }

    /**
     * This always answers true. Compose answers false when the parameters are unchanged and
     * skipping is allowed, so here every pass reruns every body.
     */
    override fun shouldExecute(parametersChanged: Boolean, flags: Int): Boolean = true

    override fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = true

    /**
     * Keeps the rest of the current group as it was (its slots, child groups and their nodes).
     * Not reached while shouldExecute answers true, but kept consistent for callers that skip.
     */
    override fun skipToGroupEnd() {
        val frame = top
        val group = frame.group
        for (i in frame.child until group.children.size) collectNodes(group.children[i])
        frame.child = group.children.size
        frame.slot = group.slots.size
        frame.skipped = true
    }

    private fun collectNodes(group: Group) {
        val node = group.node
        if (node != null) {
            nodeFrames[nodeFrames.size - 1].children.add(node)
        } else {
            for (child in group.children) collectNodes(child)
        }
    }

    // ---------------------------------------------------------------------------------------
    // slots

    private fun nextSlot(): Any? {
        val frame = top
        val value = if (frame.slot < frame.group.slots.size) frame.group.slots[frame.slot] else Composer.Empty
        frame.lastRead = frame.slot
        frame.slot++
        return value
    }

    /** Writes the slot last read by [nextSlot] (or the next one when none was read). */
    private fun updateSlot(value: Any?) {
        val frame = top
        val slots = frame.group.slots
        val index = if (frame.lastRead >= 0 && frame.lastRead == frame.slot - 1) {
            frame.lastRead
        } else {
            frame.slot++
            frame.slot - 1
        }
        frame.lastRead = -1
        while (slots.size <= index) slots.add(Composer.Empty)
        val old = slots[index]
        slots[index] = value
        if (old !== value) {
            if (old is RememberObserver) forget(old)
            if (value is RememberObserver) pendingRemembers.add(value)
        }
    }

    override fun rememberedValue(): Any? = nextSlot()

    override fun updateRememberedValue(value: Any?) = updateSlot(value)

    override fun changed(value: Any?): Boolean {
        if (nextSlot() != value) {
            updateSlot(value)
            return true
        }
        return false
    }

    override fun changed(value: Boolean): Boolean = changed(value as Any?)

    override fun changed(value: Int): Boolean = changed(value as Any?)

    override fun changed(value: Long): Boolean = changed(value as Any?)

    override fun changed(value: Float): Boolean = changed(value as Any?)

    override fun changedInstance(value: Any?): Boolean {
        if (nextSlot() !== value) {
            updateSlot(value)
            return true
        }
        return false
    }

    // ---------------------------------------------------------------------------------------
    // nodes

    override fun startReusableNode() = startGroup(NODE_KEY, null)

    override fun <T> createNode(factory: () -> T) {
        val node = factory()
        top.group.node = node
        nodeFrames.add(NodeFrame(node))
    }

    override fun useNode() {
        val node = top.group.node ?: throw IllegalStateException("useNode: no node in this group")
        nodeFrames.add(NodeFrame(node))
    }

    override fun endNode() {
        val frame = nodeFrames.removeAt(nodeFrames.size - 1)
        val node = frame.node
        // The node's whole child list is handed over at node end. Compose instead inserts, moves
        // and removes child nodes one by one through an Applier.
        if (node is NodeParent) node.replaceChildren(frame.children)
        nodeFrames[nodeFrames.size - 1].children.add(node)
        endGroup()
    }

    /**
     * This runs the block on the node at once, during composition. Compose records it and applies
     * it to the node only after the pass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V, T> apply(value: V, block: T.(V) -> Unit) {
        val node = nodeFrames[nodeFrames.size - 1].node as T
        node.block(value)
    }

    // ---------------------------------------------------------------------------------------
    // composition locals

    override fun <T> consume(key: CompositionLocal<T>): T = localsStack[localsStack.size - 1][key]

    override fun startProviders(values: Array<out ProvidedValue<*>>) {
        startGroup(PROVIDER_KEY, null)
        localsStack.add(localsStack[localsStack.size - 1].plus(values))
    }

    override fun endProviders() {
        localsStack.removeAt(localsStack.size - 1)
        endGroup()
    }

    /** A node that takes the children emitted inside it (the recorded LayoutNode does). */
    interface NodeParent {
        fun replaceChildren(children: List<Any?>)
    }

    companion object {
        private const val ROOT_KEY = 100
        private const val NODE_KEY = 125
        private const val PROVIDER_KEY = 201

        private val currentHolder = ThreadLocal<ComposerImpl?>()

        /** The composer composing on this thread, if any. */
        val current: ComposerImpl? get() = currentHolder.get()
    }
}
