/*
 * Routes each call through one integer selector fixed at construction, so a single class can stand
 * in for many distinct one-argument callbacks. Each branch casts the captured object and the
 * incoming argument to the types that branch expects, performs one action, and returns a value or
 * Unit. A kind paired with the wrong captured type fails with ClassCastException only when
 * invoked. Any kind not matched from 0 to 28, negative ones included, falls to the final branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import A.B0_2
import C6.z0_2
import D.K_2
import D.Q_2
import D.X_2
import J0.g0_2
import M0.Z_2
import M7.F_2
import a0.v0_2
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.runtime.State
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import p.G_2
import p.N_2

/**
 * One-argument callback shared by several call sites: [kind] selects the behaviour and
 * [captured] is the value that behaviour works on.
 */
class DispatchLambda(
  @JvmField val kind: Int,
  @JvmField val captured: Any?,
) : (Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? =
      when (kind) {
        // Ignores the argument and hands back the captured value unchanged.
        0 -> captured
        1 -> {
          val state = captured as androidx.compose.foundation.lazy.LazyListState
          // The incoming drag amount is negated, and the branch negates again on return, so the
          // caller gets the amount actually used in its own sign.
          var delta = -(value as Float)
          // A negative delta while d() is false, or a positive one while c() is false, is dropped
          // to zero and nothing is accumulated.
          if (delta < 0.0f && !state.d() || delta > 0.0f && !state.c()) {
            delta = 0.0f
          } else {
            if (!(Math.abs(state.h) <= 0.5f)) {
              z.a_2.c("entered drag with non-zero pending scroll")
            }
            state.d = true
            // Deltas accumulate in h until their magnitude passes 0.5. For example, pending 0.2
            // plus -0.4 gives -0.2 and no step, while pending 0 plus -3.7 gives -3.7, which rounds
            // to -4.
            state.h += delta
            if (Math.abs(state.h) > 0.5f) {
              val pendingBefore = state.h
              val rounded = Math.round(pendingBefore)
              var result: C.v_2? = (state.f.getValue() as C.v_2).a(rounded, !state.b)
              // A non-null result from the first step is kept only if c is null or c also accepts
              // the same rounded amount. Otherwise the result is discarded and the fallback path
              // below runs.
              if (result != null) {
                val approach = state.c
                if (approach != null) {
                  val shifted = approach.a(rounded, true)
                  if (shifted != null) {
                    state.c = shifted
                  } else {
                    result = null
                  }
                }
              }
              if (result != null) {
                state.f(result, state.b, true)
                state.v.setValue(Unit)
                // h(...) receives how much of the pending amount the step used, measured against
                // the value saved before the step.
                state.h(pendingBefore - state.h, result)
              } else {
                state.k?.k()
                state.h(pendingBefore - state.h, state.g())
              }
            }
            // Any scroll left pending after the step is not consumed.
            if (!(Math.abs(state.h) <= 0.5f)) {
              delta -= state.h
              state.h = 0.0f
            }
          }
          -delta
        }
        // Kinds 2, 3 and 18 wrap the captured object in K_2 with selectors 0, 2 and 6
        // respectively.
        2 -> K_2(0, captured as D.L_2)
        3 -> K_2(2, captured as X_2)
        4 -> {
          // Kinds 4 and 26 accept any value when no validator is present.
          val validator = captured as j0.f_2?
          if (validator != null) validator.b(value) else true
        }
        5 -> {
          val text = captured as String
          val semantics = value as T0.k_2
          T0.w_2.b(semantics, text)
          T0.w_2.c(semantics, 5)
          Unit
        }
        6 -> {
          val plugin = captured as M7.E_2<Any, Any>
          val scope = value as G7.e_2
          val installed = scope.g0.a(F_2.a, B0_2(4)) as f8.e_2
          // The config for the plugin's key must already be registered, and a missing entry throws
          // from the non-null assertion.
          val config = scope.i0.b.get(plugin.getKey())!!
          val prepared = plugin.b(config as (Any) -> Unit)
          // The prepared plugin is set up on the scope before it is recorded under its key.
          plugin.g(prepared, scope)
          installed.e(plugin.getKey(), prepared)
          Unit
        }
        7 -> {
          (captured as io.ktor.client.engine.HttpClientEngine).close()
          Unit
        }
        8 -> {
          (captured as H3.e_2).i0 = true
          Unit
        }
        9 -> {
          val range = captured as TextFieldScrollerPosition
          var delta = value as Float
          val current = range.a
          val target = current.g() + delta
          val limit = range.b
          // Clamps the step so the position stays within 0 and the limit, and returns the step
          // actually applied. For example, current 10, limit 50 and delta 45 give target 55, so
          // delta becomes 40 and 40 is returned.
          if (target > limit.g()) {
            delta = limit.g() - current.g()
          } else if (target < 0.0f) {
            delta = -current.g()
          }
          current.i(current.g() + delta)
          delta
        }
        10 -> {
          // A null body makes this a no-op.
          val resource = captured as okhttp3.ResponseBody?
          resource?.close()
          Unit
        }
        11 -> {
          (captured as Q_2).invoke(value as M7.g_2)
          Unit
        }
        12 -> {
          val config = captured as io.ktor.client.HttpClientConfig<*>
          val validator = value as io.ktor.client.plugins.HttpCallValidatorConfig
          validator.expectSuccess = config.expectSuccess
          validator.validateResponse(M7.k_2(2, null))
          Unit
        }
        13 -> {
          val requestJob = captured as CompletableJob
          val cause = value as Throwable?
          val logger = io.ktor.util.logging.KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle")
          // The request job mirrors how the engine job ended: a failure cancels it with that
          // cause, and a normal finish completes it.
          if (cause != null) {
            logger.trace("Cancelling request because engine Job failed with error: $cause")
            requestJob.cancel("Engine failed", cause)
          } else {
            logger.trace("Cancelling request because engine Job completed")
            requestJob.complete()
          }
          Unit
        }
        14 -> {
          (captured as DisposableHandle).dispose()
          Unit
        }
        15 -> {
          (captured as Job).cancel()
          Unit
        }
        16 -> {
          val node = captured as O.b_2
          val event = value as K.a_2
          node.o0.invoke(event, L0.h_2.g(node, Z_2.b))
          Unit
        }
        17 -> {
          val plugin = captured as N8.b_2
          val builder = value as N7.b_2
          builder.a(N7.h_2.s, O8.o_2(plugin, null))
          builder.a(N7.h_2.X, M7.h_2(plugin, null, 1))
          Unit
        }
        18 -> K_2(6, captured as P.d_2)
        19 -> {
          val placeables = captured as ArrayList<*>
          val scope = value as J0.f0_2
          val size = placeables.size
          // Every collected placeable is placed at offset 0,0, so they stack at the origin in list
          // order.
          for (i in 0 until size) {
            J0.f0_2.g(scope, placeables[i] as g0_2, 0, 0)
          }
          Unit
        }
        20 -> {
          val builder = captured as StringBuilder
          val byte = value as Byte
          // A space (32) is written as %20. Bytes found in neither Y7.b_2.a nor Y7.b_2.c go
          // through h, and the rest are appended as the char with the same code.
          if (byte.toInt() == 32) {
            builder.append("%20")
          } else if (!Y7.b_2.a.contains(byte) && !Y7.b_2.c.contains(byte)) {
            builder.append(Y7.b_2.h(byte))
          } else {
            builder.append(byte.toInt().toChar())
          }
          Unit
        }
        21 -> {
          (captured as a0.x_2).z(value)
          Unit
        }
        22 -> {
          val recomposer = captured as a0.B0_2
          val cause = value as Throwable?
          val cancellation = CancellationException("Recomposer effect job completed", cause)
          // The runner check and the state write happen together under the b lock, so other
          // holders of that lock never see one without the other.
          synchronized(recomposer.b) {
            val runnerJob = recomposer.c
            // With a runner job still attached, the state becomes ShuttingDown and the final step
            // waits for that job to finish. With none, the cancellation is kept in d and the state
            // goes straight to ShutDown.
            if (runnerJob != null) {
              recomposer.t.setValue(v0_2.ShuttingDown)
              runnerJob.cancel(cancellation)
              recomposer.q = null
              runnerJob.invokeOnCompletion(z0_2(17, recomposer, cause))
            } else {
              recomposer.d = cancellation
              recomposer.t.setValue(v0_2.ShutDown)
            }
          }
          Unit
        }
        23 -> {
          val target = captured as N_2
          // k0.v_2 values get f(4) applied before the value is passed on to target.
          if (value is k0.v_2) {
            value.f(4)
          }
          target.a(value)
          Unit
        }
        24 -> {
          val resolver = captured as a1.j_2
          val request = value as a1.B_2
          val weight = request.b
          val style = request.c
          val synthesis = request.d
          val cacheKey = request.e
          // Resolves a copy of the request with its first field cleared to null, keeping the other
          // four fields, and returns the resolved value.
          resolver.a(a1.B_2(null, weight, style, synthesis, cacheKey)).getValue()
        }
        25 -> {
          val channel = captured as io.ktor.utils.io.ByteWriteChannel
          val cause = value as Throwable?
          if (cause != null && !channel.isClosedForWrite) {
            channel.cancel(cause)
          }
          Unit
        }
        26 -> {
          val validator = (captured as j0.d_2).X
          if (validator != null) validator.b(value) else true
        }
        27 -> {
          val snapshot = (captured as (Any?) -> Any?).invoke(value as k0.k_2) as k0.f_2
          // The shared d is read and replaced under the c lock, so concurrent callers cannot
          // overwrite each other's update.
          synchronized(k0.l_2.c) {
            k0.l_2.d = k0.l_2.d.i(snapshot.g())
          }
          snapshot
        }
        28 -> {
          val observer = captured as k0.s_2
          synchronized(observer.g) {
            // Both i and its current scope b must be set when this runs; the non-null assertions
            // throw otherwise.
            val scopeMap = observer.i!!
            val currentScope = scopeMap.b!!
            val token = scopeMap.d
            var scopeReads = scopeMap.c
            // The read set is created on the first read and registered in f under the current
            // scope, so later reads in that scope reuse it.
            if (scopeReads == null) {
              scopeReads = G_2()
              scopeMap.c = scopeReads
              scopeMap.f.m(currentScope, scopeReads)
            }
            scopeMap.c(value, token, currentScope, scopeReads)
          }
          Unit
        }
        else -> {
          // Treats captured as a State and writes its numeric value to both f and g of the layer;
          // a value of 1.5 sets both to 1.5.
          val scale = captured as State<*>
          val layer = value as t0.I_2
          layer.f((scale.value as Number).toFloat())
          layer.g((scale.value as Number).toFloat())
          Unit
        }
      }
}
