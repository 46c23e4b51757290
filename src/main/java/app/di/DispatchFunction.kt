/*
 * Implements a one-argument function whose body is chosen by the integer kind fixed at
 * construction; invoke casts the argument to the type that branch expects and returns the branch's
 * result, often Unit. The branches build a serial descriptor of five JSON element names, format a
 * map entry as key and value, call static SignInterface methods, compute offset pairs from a C0_2
 * selection, split an annotated range, list PROCESS_TEXT activities, and fill dependency modules
 * with singleton definitions. The only state is kind. Kind 23 builds three fresh modules through
 * kinds 22, 24 and 25 before adding its own definitions, so those branches must keep accepting an
 * empty Sd.a_2.
 */
package app.di

import Bb.U

import C6.a0_2

import D.o0_2

import T.C0_2

import T6.H_2
import T6.g0_2

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

import com.valtatix.android.internal.common.di.AndroidCommonDITags
import com.valtatix.android.internal.common.signing.cacao.CacaoVerifier
import com.valtatix.android.push.notifications.DecryptMessageUseCaseInterface
import com.valtatix.sign.client.SignInterface
import com.valtatix.sign.common.model.vo.clientsync.session.SignRpc
import com.valtatix.sign.common.model.vo.clientsync.session.payload.SessionEventVO
import com.valtatix.sign.common.model.vo.clientsync.session.payload.SessionRequestVO
import com.valtatix.sign.engine.use_case.calls.ApproveSessionAuthenticateUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.ApproveSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.DisconnectSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.EmitEventUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.ExtendSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.FormatAuthenticateMessageUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetListOfVerifyContextsUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetPairingsUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetPendingAuthenticateRequestUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetSessionProposalsUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetSessionsUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetVerifyContextByIdUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.PairUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.PingUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.ProposeSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.RejectSessionAuthenticateUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.RejectSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.RespondSessionRequestUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.SessionAuthenticateUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.SessionRequestUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.SessionUpdateUseCaseInterface
import com.valtatix.sign.json_rpc.domain.GetPendingRequestsUseCaseByTopicInterface
import com.valtatix.sign.json_rpc.domain.GetPendingSessionRequestByTopicUseCaseInterface

import kotlin.reflect.KClass

// Several single-argument function bodies, selected by [kind].
class DispatchFunction(val kind: Int) : (Any?) -> Any? {

  /**
   * Ignores both arguments and always builds kind 2, whose branch only type-checks its argument
   * and returns Unit.
   */
  constructor(kind: Int, source: C.v_2?) : this(2)

  /**
   * A wrong argument type makes the cast in the chosen branch throw; no branch catches it, so the
   * exception reaches the caller.
   */
  override fun invoke(p0: Any?): Any? {
    return when (kind) {
      // Elements are added in this order, so JsonPrimitive through JsonArray get element indices 0
      // to 4, matching the argument passed to Ab.q_2 for each.
      0 -> {
        val builder = p0 as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
        val primitive = Ab.q_2(0)
        builder.element("JsonPrimitive", Ab.s_2(primitive))
        val jsonNull = Ab.q_2(1)
        builder.element("JsonNull", Ab.s_2(jsonNull))
        val literal = Ab.q_2(2)
        builder.element("JsonLiteral", Ab.s_2(literal))
        val jsonObject = Ab.q_2(3)
        builder.element("JsonObject", Ab.s_2(jsonObject))
        val jsonArray = Ab.q_2(4)
        builder.element("JsonArray", Ab.s_2(jsonArray))
        Unit
      }
      // Returns a string made of whatever U.a appended for the key, then a colon, then the value's
      // text; a null value appends the word null.
      1 -> {
        val entry = p0 as Map.Entry<*, *>
        val key = entry.key as String?
        val value = entry.value as kotlinx.serialization.json.JsonElement?
        val builder = StringBuilder()
        U.a(key, builder)
        builder.append(':').append(value).toString()
      }
      2 -> {
        p0 as o0_2?
        Unit
      }
      // Kinds 3, 4, 5, 6, 8 and 10 take no real input: any non-null argument throws
      // ClassCastException, and null returns the SignInterface call's result.
      3 -> {
        if (p0 != null) {
          throw ClassCastException()
        }
        SignInterface.i()
      }
      4 -> {
        if (p0 != null) {
          throw ClassCastException()
        }
        SignInterface.a()
      }
      5 -> {
        if (p0 != null) {
          throw ClassCastException()
        }
        SignInterface.h()
      }
      6 -> {
        if (p0 != null) {
          throw ClassCastException()
        }
        SignInterface.d()
      }
      // Kinds 7 and 9 forward the argument after a nullable cast, so null passes through to the
      // SignInterface call.
      7 -> SignInterface.f(p0 as C6.y_2?)
      8 -> {
        if (p0 != null) {
          throw ClassCastException()
        }
        SignInterface.g()
      }
      9 -> SignInterface.b(p0 as a0_2?)
      10 -> {
        if (p0 != null) {
          throw ClassCastException()
        }
        SignInterface.e()
      }
      // The list must hold an Int at index 0 and a Float at index 1; a shorter list throws before
      // E.d_2 runs.
      11 -> {
        val list = p0 as List<*>
        val page = list[0] as Int
        val pageOffset = list[1] as Float
        E.d_2(page, pageOffset, E.c_2(list, 0))
      }
      // Returns the argument unchanged, only checked to be a Long.
      12 -> p0 as Long
      // Gives the distance back to the boundary before the position held in the low 32 bits of
      // selection.f, or null at position 0.
      13 -> {
        val selection = p0 as C0_2
        val text = selection.g.s
        // Masking with 0xffffffffL keeps only the low 32 bits before toInt; for example, a value
        // of 0x0000000300000005 gives position 5.
        val position = (selection.f and 0xffffffffL).toInt()
        val previousOffset: Int
        if (position > 0) {
          val iterator = S4.a_2.w()
          if (iterator == null) {
            previousOffset = if (position > 0) Character.offsetByCodePoints(text, position, -1) else -1
          } else {
            // An iterator result below zero falls back to stepping one code point back, so a
            // surrogate pair is never split.
            val preceding = iterator.b(text, position - 1)
            previousOffset = if (preceding < 0) {
              if (position > 0) Character.offsetByCodePoints(text, position, -1) else -1
            } else {
              preceding
            }
          }
        } else {
          previousOffset = -1
        }
        var offset: b1.f_2? = null
        // Example: text "ab" at position 2 with no iterator steps back to offset 1, giving
        // b1.f_2(1, 0); if the character before position 2 were a surrogate pair, the step back
        // reaches offset 0 and the first value becomes 2.
        if (previousOffset != -1) {
          offset = b1.f_2((selection.f and 0xffffffffL).toInt() - previousOffset, 0)
        }
        offset
      }
      // Kinds 14, 16 and 18 put target minus the low 32 bits of h() in the second argument; for
      // example, target 9 with h() low bits 5 gives b1.f_2(0, 4).
      14 -> {
        val selection = p0 as C0_2
        val target = selection.e()
        var offset: b1.f_2? = null
        // A target of -1 from e() yields null instead of a pair.
        if (target != -1) {
          val range = selection.h()
          offset = b1.f_2(0, target - (range and 0xffffffffL).toInt())
        }
        offset
      }
      // Kinds 15 and 17 put the low bits of h() minus the target in the first argument; for
      // example, h() low bits 7 and target 3 give b1.f_2(4, 0). A null from g() or d() yields
      // null.
      15 -> {
        val selection = p0 as C0_2
        val number = selection.g()
        var offset: b1.f_2? = null
        if (number != null) {
          val target = number.toInt()
          val range = selection.h()
          offset = b1.f_2((range and 0xffffffffL).toInt() - target, 0)
        }
        offset
      }
      16 -> {
        val selection = p0 as C0_2
        val number = selection.f()
        var offset: b1.f_2? = null
        if (number != null) {
          val target = number.toInt()
          val range = selection.h()
          offset = b1.f_2(0, target - (range and 0xffffffffL).toInt())
        }
        offset
      }
      17 -> {
        val selection = p0 as C0_2
        val number = selection.d()
        var offset: b1.f_2? = null
        if (number != null) {
          val target = number.toInt()
          val range = selection.h()
          offset = b1.f_2((range and 0xffffffffL).toInt() - target, 0)
        }
        offset
      }
      18 -> {
        val selection = p0 as C0_2
        val number = selection.c()
        var offset: b1.f_2? = null
        if (number != null) {
          val target = number.toInt()
          val range = selection.h()
          offset = b1.f_2(0, target - (range and 0xffffffffL).toInt())
        }
        offset
      }
      // Returns two ranges when the annotation is a W0.n_2 whose a() has any of its fields a, b, c
      // or d set, otherwise only the input range.
      19 -> {
        val range = p0 as W0.e_2
        val annotation = range.a
        if (annotation is W0.n_2) {
          val styles = annotation.a()
          if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
            val linkStyles = (range.a as W0.n_2).a()
            var style: W0.E_2? = linkStyles?.a
            // When no style is available, a W0.E_2 built from zeros and nulls is used, so the
            // added range always has a non-null style.
            if (linkStyles == null || style == null) {
              style = W0.E_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                null, 65535)
            }
            val ranges = arrayOfNulls<W0.e_2>(2)
            val start = range.b
            val end = range.c
            ranges[0] = range
            // The second range copies the start and end of the input, so both results cover the
            // same span.
            ranges[1] = W0.e_2(start, end, style)
            // Returns from invoke directly, skipping the single-range result below.
            return Pb.g_2.g(*ranges)
          }
        }
        Pb.g_2.g(*arrayOf(range))
      }
      20 -> {
        (p0 as T0.k_2).h(T0.u_2.z, Unit)
        Unit
      }
      21 -> {
        val context = p0 as Context
        // Finds activities that handle the PROCESS_TEXT action for plain text, with flags 0, and
        // keeps them in the order returned.
        val list = context.packageManager
          .queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT")
            .setType("text/plain"), 0)
        val size = list.size
        val result = ArrayList<ResolveInfo>(size)
        val count = list.size
        var index = 0
        while (index < count) {
          val info = list[index]
          // Activities of other apps must be exported and allowed to this app.
          if (context.packageName != info.activityInfo.packageName) {
            val activityInfo = info.activityInfo
            if (!activityInfo.exported) {
              // The while loop has no increment of its own, so each continue must advance index
              // first or the loop would never end.
              index++
              continue
            }
            val permission = activityInfo.permission
            // A result of 0 is PERMISSION_GRANTED; an activity with no declared permission is
            // kept, and the app's own activities are kept without either check.
            if (permission != null && context.checkSelfPermission(permission) != 0) {
              index++
              continue
            }
          }
          result.add(info)
          index++
        }
        result
      }
      // Registers singletons under the root qualifier, each pairing an interface type with the
      // factory E.b_2(n). Across kinds 22 and 23 each E.b_2 index from 2 to 29 is used once.
      22 -> {
        val module = p0 as Sd.a_2
        val rootQualifier = Vd.a_2.c
        val singleton = Od.b_2.Singleton
        module.a(Qd.d_2(Od.a_2(rootQualifier, ProposeSessionUseCaseInterface::class, null, E.b_2(12), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, SessionAuthenticateUseCaseInterface::class, null, E.b_2(4), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, PairUseCaseInterface::class, null, E.b_2(10), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, ApproveSessionUseCaseInterface::class, null, E.b_2(11), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, ApproveSessionAuthenticateUseCaseInterface::class, null, E.b_2(13), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, RejectSessionAuthenticateUseCaseInterface::class, null, E.b_2(14), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, RejectSessionUseCaseInterface::class, null, E.b_2(15), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, SessionUpdateUseCaseInterface::class, null, E.b_2(16), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, SessionRequestUseCaseInterface::class, null, E.b_2(17), singleton)))
        // The last definition of this group goes through kotlinx.coroutines.internal.a_2.p with
        // the module instead of module.a with Qd.d_2; kinds 23, 24 and 25 end the same way.
        kotlinx.coroutines.internal.a_2.p(
          Od.a_2(rootQualifier, RespondSessionRequestUseCaseInterface::class, null, E.b_2(18), singleton), module)
        // This is the only definition in the branch with a non-null qualifier, built by a.b_2.f0
        // from the DECRYPT_SIGN_MESSAGE tag.
        val decryptQualifier = a.b_2.f0(AndroidCommonDITags.DECRYPT_SIGN_MESSAGE)
        module.a(Qd.d_2(Od.a_2(rootQualifier, DecryptMessageUseCaseInterface::class, decryptQualifier, E.b_2(19), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, PingUseCaseInterface::class, null, E.b_2(20), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, EmitEventUseCaseInterface::class, null, E.b_2(21), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, ExtendSessionUseCaseInterface::class, null, E.b_2(22), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, DisconnectSessionUseCaseInterface::class, null, E.b_2(23), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, GetSessionsUseCaseInterface::class, null, E.b_2(24), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, GetPairingsUseCaseInterface::class, null, E.b_2(25), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, H_2::class, null, E.b_2(26), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, T6.G_2::class, null, E.b_2(2), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, GetPendingRequestsUseCaseByTopicInterface::class, null, E.b_2(3), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, GetPendingSessionRequestByTopicUseCaseInterface::class, null, E.b_2(5), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, GetSessionProposalsUseCaseInterface::class, null, E.b_2(6), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, GetVerifyContextByIdUseCaseInterface::class, null, E.b_2(7), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, GetListOfVerifyContextsUseCaseInterface::class, null, E.b_2(8), singleton)))
        kotlinx.coroutines.internal.a_2.p(
          Od.a_2(rootQualifier, FormatAuthenticateMessageUseCaseInterface::class, null, E.b_2(9), singleton), module)
        Unit
      }
      23 -> {
        val module = p0 as Sd.a_2
        // Kinds 22, 24 and 25 each fill a fresh module. All three are filled before they are
        // added to module.e with addAll.
        val useCases = DispatchFunction(22)
        // Every slot is set before addAll, so no null entries reach module.e.
        val included = arrayOfNulls<Sd.a_2>(3)
        val useCaseModule = Sd.a_2()
        included[0] = useCaseModule
        useCases.invoke(useCaseModule)
        val secondModule = Sd.a_2()
        included[1] = secondModule
        DispatchFunction(24).invoke(secondModule)
        val thirdModule = Sd.a_2()
        included[2] = thirdModule
        DispatchFunction(25).invoke(thirdModule)
        module.e.addAll(included)
        val rootQualifier = Vd.a_2.c
        val singleton = Od.b_2.Singleton
        // M6.a_2 indices 0 to 9 are used here, 10 to 18 in kind 24 and 19 to 23 in kind 25, each
        // exactly once.
        module.a(Qd.d_2(Od.a_2(rootQualifier, S6.c_2::class, null, M6.a_2(1), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, W6.j_2::class, null, M6.a_2(5), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, GetPendingAuthenticateRequestUseCaseInterface::class, null, M6.a_2(6), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, W6.b_2::class, null, M6.a_2(7), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, W6.c_2::class, null, M6.a_2(8), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, W6.l_2::class, null, M6.a_2(9), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, W6.f_2::class, null, E.b_2(27), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, W6.k_2::class, null, E.b_2(28), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, CacaoVerifier::class, null, E.b_2(29), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, P6.a_2::class, null, M6.a_2(0), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, g0_2::class, null, M6.a_2(2), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, P6.b_2::class, null, M6.a_2(3), singleton)))
        kotlinx.coroutines.internal.a_2.p(
          Od.a_2(rootQualifier, O6.G_2::class, null, M6.a_2(4), singleton), module)
        Unit
      }
      // Fills a fresh module with nine U6 singletons from M6.a_2 indices 10 to 18; kind 23 calls
      // it.
      24 -> {
        val module = p0 as Sd.a_2
        val rootQualifier = Vd.a_2.c
        val singleton = Od.b_2.Singleton
        module.a(Qd.d_2(Od.a_2(rootQualifier, U6.n_2::class, null, M6.a_2(10), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, U6.e_2::class, null, M6.a_2(11), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, U6.s_2::class, null, M6.a_2(12), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, U6.q_2::class, null, M6.a_2(13), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, U6.g_2::class, null, M6.a_2(14), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, U6.i::class, null, M6.a_2(15), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, U6.u_2::class, null, M6.a_2(16), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, U6.k_2::class, null, M6.a_2(17), singleton)))
        kotlinx.coroutines.internal.a_2.p(
          Od.a_2(rootQualifier, U6.b_2::class, null, M6.a_2(18), singleton), module)
        Unit
      }
      // Fills a fresh module with five V6 singletons from M6.a_2 indices 19 to 23; kind 23 calls
      // it.
      25 -> {
        val module = p0 as Sd.a_2
        val rootQualifier = Vd.a_2.c
        val singleton = Od.b_2.Singleton
        module.a(Qd.d_2(Od.a_2(rootQualifier, V6.h_2::class, null, M6.a_2(19), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, V6.l_2::class, null, M6.a_2(20), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, V6.d_2::class, null, M6.a_2(21), singleton)))
        module.a(Qd.d_2(Od.a_2(rootQualifier, V6.n_2::class, null, M6.a_2(22), singleton)))
        kotlinx.coroutines.internal.a_2.p(
          Od.a_2(rootQualifier, V6.j_2::class, null, M6.a_2(23), singleton), module)
        Unit
      }
      // Each of the nine SignRpc classes is passed once to i3.v_2.f and paired once, through
      // i3.v_2.c, with a method name of the form wc_session followed by its action.
      26 -> {
        val module = p0 as Sd.a_2
        i3.v_2.f(module, SignRpc.SessionPropose::class)
        i3.v_2.f(module, SignRpc.SessionPing::class)
        i3.v_2.f(module, SignRpc.SessionEvent::class)
        i3.v_2.f(module, SignRpc.SessionUpdate::class)
        i3.v_2.f(module, SignRpc.SessionRequest::class)
        i3.v_2.f(module, SignRpc.SessionDelete::class)
        i3.v_2.f(module, SignRpc.SessionSettle::class)
        i3.v_2.f(module, SignRpc.SessionExtend::class)
        i3.v_2.f(module, SignRpc.SessionAuthenticate::class)
        i3.v_2.c(module, "wc_sessionPropose", SignRpc.SessionPropose::class)
        i3.v_2.c(module, "wc_sessionSettle", SignRpc.SessionSettle::class)
        i3.v_2.c(module, "wc_sessionRequest", SignRpc.SessionRequest::class)
        i3.v_2.c(module, "wc_sessionDelete", SignRpc.SessionDelete::class)
        i3.v_2.c(module, "wc_sessionPing", SignRpc.SessionPing::class)
        i3.v_2.c(module, "wc_sessionEvent", SignRpc.SessionEvent::class)
        i3.v_2.c(module, "wc_sessionUpdate", SignRpc.SessionUpdate::class)
        i3.v_2.c(module, "wc_sessionExtend", SignRpc.SessionExtend::class)
        i3.v_2.c(module, "wc_sessionAuthenticate", SignRpc.SessionAuthenticate::class)
        // Only the two payload classes SessionEventVO and SessionRequestVO get an i3.v_2.d entry,
        // each with its own M6 value.
        i3.v_2.d(module, SessionEventVO::class.java, M6.b_2.e)
        i3.v_2.d(module, SessionRequestVO::class.java, M6.c_2.e)
        Unit
      }
      // Passes the KClass to Yd.a_2.a and returns its result.
      27 -> Yd.a_2.a(p0 as KClass<*>)
      // Kind 28 and every kind outside 0 to 28 only type-check the argument and return Unit.
      28 -> {
        p0 as List<*>?
        Unit
      }
      else -> {
        p0 as b1.l_2?
        Unit
      }
    }
  }
}
