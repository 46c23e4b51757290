/*
 * kind selects the behavior: kind 0 runs block on an L0.N_2 scope, then calls the scope's b(); any
 * other kind turns a packed size into a packed offset.
 */
package app.layout.draw

import kotlin.Unit
import kotlin.Function1

class ConvertingLambda(
  val kind: Int,
  val block: Function1<Any?, Any?>
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(input: Any?): Any {
    return when (kind) {
      0 -> {
        val scope = input as L0.N_2
        block.invoke(scope)
        scope.b()
        Unit
      }
      else -> {
        val wholeSize = (input as i1.n_2).a
        val offsetX = (block.invoke(
          (wholeSize shr 32).toInt()
        ) as Number).toInt().toLong()

        // block's result becomes the high 32 bits and the low half is zero. For example, a = (100
        // shl 32) or 50 gives block 100, and a return of 30 yields 30 shl 32.
        val intOffset = i1.l_2(
          (offsetX shl 32) or (0L and 0xffffffffL)
        )

        intOffset
      }
    }


  }
}
