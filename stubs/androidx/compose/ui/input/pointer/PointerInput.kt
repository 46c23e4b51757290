// Stand-in for Jetpack Compose's pointer input API (androidx.compose.ui.input.pointer:
// PointerInputScope, AwaitPointerEventScope, PointerEvent, PointerInputChange, PointerId,
// PointerEventPass, PointerInputEventHandler, Modifier.pointerInput). The stand-in delivers no
// pointer events (a test clicks through the recorded handlers instead), so the handler is kept on
// its element and never started; awaiting an event suspends until cancelled.
@file:JvmName("SuspendingPointerInputFilterKt")

package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

enum class PointerEventPass { Initial, Main, Final }

@JvmInline
value class PointerId(val value: Long)

@JvmInline
value class PointerType(val value: Int) {
    companion object {
        val Unknown = PointerType(0)
        val Touch = PointerType(1)
        val Mouse = PointerType(2)
    }
}

class PointerInputChange(
    val id: PointerId,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    val previousUptimeMillis: Long,
    val previousPosition: Offset,
    val previousPressed: Boolean,
    val type: PointerType = PointerType.Touch,
) {
    var isConsumed: Boolean = false
        private set

    fun consume() {
        isConsumed = true
    }
}

/**
 * This ignores consumption; Compose's positionChange gives Offset.Zero for a consumed change.
 */
fun PointerInputChange.positionChange(): Offset = position - previousPosition
fun PointerInputChange.changedToUp(): Boolean = !isConsumed && previousPressed && !pressed
fun PointerInputChange.changedToDown(): Boolean = !isConsumed && !previousPressed && pressed

class PointerEvent(val changes: List<PointerInputChange>)

interface AwaitPointerEventScope : Density {
    val size: IntSize
    val currentEvent: PointerEvent
    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent
}

interface PointerInputScope : Density {
    val size: IntSize
    suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R
}

/**
 * The handler a pointerInput modifier runs. The node calls the receiver form; handlers written against
 * the scope under the code's other names (F0.PointerInputScope, F0.A_2, which the node's scope F0.Q_2
 * implements) override the overload taking that name, and each form hands on to the next.
 */
interface PointerInputEventHandler {
    /**
     * Here the receiver form has a default body that passes the call on; in Compose it is the one
     * abstract member.
     */
    suspend operator fun PointerInputScope.invoke() {
        if (this is F0.PointerInputScope) invoke(this)
    }

    suspend fun invoke(scope: F0.PointerInputScope) {
        if (scope is F0.A_2) invoke(scope)
    }

    suspend fun invoke(scope: F0.A_2) {
    }
}

/** The element a pointerInput modifier adds: its keys and handler (never started here). */
class SuspendPointerInputElement(
    val key1: Any?,
    val key2: Any?,
    val keys: Array<out Any?>?,
    val pointerInputEventHandler: PointerInputEventHandler,
) : Modifier.Element {
    override fun toString() = "pointerInput"
}

fun Modifier.pointerInput(key1: Any?, block: PointerInputEventHandler): Modifier =
    this.then(SuspendPointerInputElement(key1, null, null, block))

fun Modifier.pointerInput(key1: Any?, key2: Any?, block: PointerInputEventHandler): Modifier =
    this.then(SuspendPointerInputElement(key1, key2, null, block))

fun Modifier.pointerInput(vararg keys: Any?, block: PointerInputEventHandler): Modifier =
    this.then(SuspendPointerInputElement(null, null, keys, block))
