// Stand-in for Jetpack Compose's snapshot state (androidx.compose.runtime: State, MutableState,
// mutableStateOf, the Int/Long/Float primitive states, SnapshotMutationPolicy, derivedStateOf,
// snapshotFlow, rememberUpdatedState, ProduceStateScope). No snapshots: a state holds one value;
// reads made while a composition runs are recorded, and a write that changes the value notifies the
// compositions that read it (StateObservation), which then recompose.
@file:JvmName("SnapshotStateKt")

package androidx.compose.runtime

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KProperty
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface State<out T> {
    val value: T
}

interface MutableState<T> : State<T> {
    override var value: T
}

interface SnapshotMutationPolicy<T> {
    fun equivalent(a: T, b: T): Boolean
    fun merge(previous: T, current: T, applied: T): T? = null
}

private object StructuralEqualityPolicy : SnapshotMutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?) = a == b
    override fun toString() = "StructuralEqualityPolicy"
}

@Suppress("UNCHECKED_CAST")
fun <T> structuralEqualityPolicy(): SnapshotMutationPolicy<T> =
    StructuralEqualityPolicy as SnapshotMutationPolicy<T>

/** Records state reads during composition and passes state writes to the registered observers. */
internal object StateObservation {
    private val readObserver = ThreadLocal<((Any) -> Unit)?>()
    private val writeObservers = CopyOnWriteArrayList<(Any) -> Unit>()

    /** The registered write observers (Compose's globalWriteObservers). */
    val writeObserverList: List<(Any) -> Unit> get() = writeObservers

    fun <R> observeReads(onRead: (Any) -> Unit, block: () -> R): R {
        val previous = readObserver.get()
        readObserver.set(if (previous == null) onRead else { state -> previous(state); onRead(state) })
        try {
            return block()
        } finally {
            readObserver.set(previous)
        }
    }

    fun read(state: Any) {
        readObserver.get()?.invoke(state)
    }

    fun wrote(state: Any) {
        for (observer in writeObservers) observer(state)
    }

    fun registerWriteObserver(observer: (Any) -> Unit): () -> Unit {
        writeObservers.add(observer)
        return { writeObservers.remove(observer) }
    }
}

open class SnapshotMutableStateImpl<T>(
    value: T,
    val policy: SnapshotMutationPolicy<T>,
) : MutableState<T>, a0.b0_2<T> {
    /**
     * Writes take effect at once and are seen on every thread; Compose keeps a write in the
     * current snapshot until that snapshot is applied.
     */
    @Volatile
    private var current: T = value

    override var value: T
        get() {
            StateObservation.read(this)
            return current
        }
        set(newValue) {
            val old = current
            if (!policy.equivalent(old, newValue)) {
                current = newValue
                StateObservation.wrote(this)
            }
        }

    override fun toString() = "MutableState(value=$current)"
}

/** `@JvmOverloads` gives Java callers the one-argument `SnapshotStateKt.mutableStateOf(value)`. */
@JvmOverloads
fun <T> mutableStateOf(
    value: T,
    policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy(),
): MutableState<T> = SnapshotMutableStateImpl(value, policy)

@Suppress("NOTHING_TO_INLINE")
inline operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

@Suppress("NOTHING_TO_INLINE")
inline operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

// --- primitive states ---

interface IntState : State<Int> {
    val intValue: Int
    override val value: Int get() = intValue
}

interface MutableIntState : IntState, MutableState<Int> {
    override var value: Int
        get() = intValue
        set(value) {
            intValue = value
        }
    override var intValue: Int
}

open class SnapshotMutableIntStateImpl(value: Int) : MutableIntState {
    @Volatile
    private var current: Int = value

    override var intValue: Int
        get() {
            StateObservation.read(this)
            return current
        }
        set(newValue) {
            if (current != newValue) {
                current = newValue
                StateObservation.wrote(this)
            }
        }

    override fun toString() = "MutableIntState(value=$current)"
}

/** An a0.g0_2 (the name R8 gave the class, which the compiled callers construct and cast to). */
fun mutableIntStateOf(value: Int): MutableIntState = a0.g0_2(value)

interface LongState : State<Long> {
    val longValue: Long
    override val value: Long get() = longValue
}

interface MutableLongState : LongState, MutableState<Long> {
    override var value: Long
        get() = longValue
        set(value) {
            longValue = value
        }
    override var longValue: Long
}

open class SnapshotMutableLongStateImpl(value: Long) : MutableLongState, a0.h0_2 {
    @Volatile
    private var current: Long = value

    override var longValue: Long
        get() {
            StateObservation.read(this)
            return current
        }
        set(newValue) {
            if (current != newValue) {
                current = newValue
                StateObservation.wrote(this)
            }
        }

    override fun toString() = "MutableLongState(value=$current)"
}

fun mutableLongStateOf(value: Long): MutableLongState = SnapshotMutableLongStateImpl(value)

interface FloatState : State<Float> {
    val floatValue: Float
    override val value: Float get() = floatValue
}

interface MutableFloatState : FloatState, MutableState<Float> {
    override var value: Float
        get() = floatValue
        set(value) {
            floatValue = value
        }
    override var floatValue: Float
}

open class SnapshotMutableFloatStateImpl(value: Float) : MutableFloatState, a0.f0, runtime.MutableFloatValue {
    @Volatile
    private var current: Float = value

    override var floatValue: Float
        get() {
            StateObservation.read(this)
            return current
        }
        set(newValue) {
            // Same test as Compose: NaN equals NaN, and 0.0f differs from -0.0f.
            if (current.toRawBits() != newValue.toRawBits()) {
                current = newValue
                StateObservation.wrote(this)
            }
        }

    override fun toString() = "MutableFloatState(value=$current)"
}

fun mutableFloatStateOf(value: Float): MutableFloatState = SnapshotMutableFloatStateImpl(value)

// --- derived state, snapshotFlow, produceState scope ---

/** Computes on every read, so a composition that reads it also records the states it depends on. */
private class DerivedState<T>(private val calculation: () -> T) : State<T> {
    // Compose caches the result until a state it read changes; here the calculation runs again on
    // every read.
    override val value: T get() = calculation()
    override fun toString() = "DerivedState"
}

fun <T> derivedStateOf(calculation: () -> T): State<T> = DerivedState(calculation)

/**
 * Emits [block]'s result now and again whenever a state it read is written, skipping results equal
 * to the last one emitted.
 */
fun <T> snapshotFlow(block: () -> T): Flow<T> = flow {
    val readSet = java.util.Collections.newSetFromMap(java.util.concurrent.ConcurrentHashMap<Any, Boolean>())
    val changes = Channel<Unit>(Channel.CONFLATED)
    // This reruns the block as soon as a read state is written, whereas Compose waits until the
    // write's snapshot is applied.
    val unregister = StateObservation.registerWriteObserver { state ->
        if (state in readSet) changes.trySend(Unit)
    }
    try {
        var last: Any? = Composer.Empty
        while (true) {
            readSet.clear()
            val next = StateObservation.observeReads({ readSet.add(it) }) { block() }
            if (last === Composer.Empty || last != next) {
                last = next
                emit(next)
            }
            changes.receive()
        }
    } finally {
        unregister()
    }
}

/** The receiver of produceState's producer: the produced state plus the coroutine it runs in. */
interface ProduceStateScope<T> : MutableState<T>, kotlinx.coroutines.CoroutineScope

@Composable
fun <T> rememberUpdatedState(newValue: T): State<T> =
    remember { mutableStateOf(newValue) }.apply { value = newValue }
