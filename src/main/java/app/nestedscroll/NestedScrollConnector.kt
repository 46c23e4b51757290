/*
 * Adapts a caller's fling calls to the nested scroll nodes: each call looks up the parent of
 * dispatcher, but only while dispatcher is attached, and wraps the packed Long that node returns
 * in a Velocity. A missing node gives a zero velocity. scope reads the coroutine scope through the
 * provider stored in ssState.
 */
package app.nestedscroll

import androidx.compose.ui.unit.Velocity
import kotlin.Function0
import kotlin.jvm.internal.k_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

class NestedScrollConnector {
  @JvmField var dispatcher: ScrollFlow? = null
  @JvmField var spring: ScrollFlow? = null
  @JvmField var coroutineScope: CoroutineScope? = null
  /**
   * Provider built around this connector; scope casts it to Function0 and calls it each time it is
   * read.
   */
  @JvmField var ssState: Lambda<*> = ScopeProvider(0, this)

  // Goes to the attached parent when there is one, else to the fallback node.
  suspend fun preFling(velocity: Long, velocity2: Long): Velocity {
    val current = dispatcher
    val parent = if (current != null && current.isAttached) k_2.G(current) as ScrollFlow? else null
    val result: Long
    if (parent == null) {
      // Without an attached parent the call goes to spring, and a null spring or null result gives
      // 0, so the fling reports no consumed velocity.
      result = spring?.onPostFling(velocity, velocity2)?.packedValue ?: 0L
    } else {
      val node = dispatcher
      val attachedParent = if (node != null && node.isAttached) k_2.G(node) as ScrollFlow? else null
      result = attachedParent?.onPostFling(velocity, velocity2)?.packedValue ?: 0L
    }
    return Velocity(result)
  }

  /**
   * Only the attached parent is asked; with a null or detached dispatcher the result is
   * Velocity(0L) and spring is not consulted.
   */
  suspend fun postFling(velocity: Long): Velocity {
    val current = dispatcher
    val parent = if (current != null && current.isAttached) k_2.G(current) as ScrollFlow? else null
    val result = parent?.onPreFling(velocity)?.packedValue ?: 0L
    return Velocity(result)
  }

  /**
   * Throws while the provider returns null, so this must not be read before a dispatcher is
   * attached.
   */
  val scope: CoroutineScope
    get() = (ssState as Function0<*>).invoke() as CoroutineScope?
      ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
}
