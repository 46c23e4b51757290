/*
 * Wires connection and annotation pieces around ConnectionComponentFactory, whose seven untyped
 * fields each method casts to the type it needs. A factory therefore works only with the methods
 * that match what its fields hold. The top-level functions build event streams, matchers and
 * delayed requests from those fields. c() files annotation arguments into sink, g() advances a
 * state machine, and get() assembles x4.h_2 from providers.
 */
package app.network

import A1.P_2

import U3.A0_2

import android.content.Context

import ha.L_2

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import p7.G_2
import p7.y_2

import r9.B_2

/**
 * Events first pass through eventMapper, then through a handler bound to handleWebSocketEvent on
 * outgoingBridge. They are delivered on factory.scheduler with k9.a_2.e as the buffer size and end
 * at webSocketEventHandler, which is returned together with the bridge.
 */
fun createSocketConnection(factory: ConnectionComponentFactory): y_2 {
  val flags = factory.arguments as F4.i
  val connectionEventReporters = Aa.e_2(4)
  val outgoingBridge = B7.c_2(d6.c_2(4), connectionEventReporters, flags.s as P_2)

  val webSocketEventHandler = s7.b_2(factory, 1)

  val events = (connectionEventReporters.s as z9.f_2).b()
  val eventMapper = B7.a_2(0, A3.a_2(2, outgoingBridge))
  val mappedEvents = r9.m_2(events, eventMapper)
  val eventHandlerReference = B7.b_2(
    1, outgoingBridge, B7.c_2::class.java, "handleWebSocketEvent",
    "handleWebSocketEvent(Lcom/tinder/scarlet/WebSocket\$Event;)V", 0, 0
  )
  val handledEvents = r9.k_2(mappedEvents, B7.a_2(1, eventHandlerReference))
  val webSocketEventDeliverer = k9.a_2.a(A7.a_2(handledEvents))
  val scheduler = factory.scheduler as k9.g_2
  val bufferSize = k9.a_2.e
  p9.b_2.b("scheduler is null", scheduler)
  p9.b_2.c(bufferSize, "bufferSize")
  val observedEvents = r9.p_2(webSocketEventDeliverer, scheduler, bufferSize)
  r9.s_2(observedEvents, o.a_2(2)).d(webSocketEventHandler)

  return y_2(outgoingBridge, webSocketEventHandler)
}

/**
 * Differs from createResponseMatcher only in registering r7.a_2.X instead of r7.a_2.Y.
 */
fun createRequestMatcher(factory: ConnectionComponentFactory): o7.g_2 {
  val matcher = o7.g_2(p7.d_2::class.java)
  matcher.b(r7.a_2.X)
  return matcher
}

fun scheduleDelayedRequest(factory: ConnectionComponentFactory, delayStart: Long): s7.b_2 =
  s7.b_2(
    factory,
    0
  ).also { receiver ->
    val unit = TimeUnit.MILLISECONDS
    val scheduler = factory.scheduler as k9.g_2
    val bufferSize = k9.a_2.e
    p9.b_2.b("unit is null", unit)
    p9.b_2.b("scheduler is null", scheduler)
    // Math.max keeps the delay from going negative: a delayStart of -5 becomes 0, while 200 stays
    // 200.
    B_2(Math.max(0L, delayStart), scheduler).b().d(receiver)
  }

fun createResponseMatcher(factory: ConnectionComponentFactory): o7.g_2 {
  val matcher = o7.g_2(p7.d_2::class.java)
  matcher.b(r7.a_2.Y)
  return matcher
}

fun drainPendingRequests(factory: ConnectionComponentFactory) {
  val pendingRequestsReporter = factory.subject as s7.a_2
  // Requests one item only while counter X is 0. After the increment, further calls do nothing
  // until X is 0 again.
  if (pendingRequestsReporter.X.get() == 0) {
    pendingRequestsReporter.X.incrementAndGet()
    (pendingRequestsReporter.e.get() as de.c_2).request(1L)
  }
}

class ConnectionComponentFactory : t4.b_2, za.l_2 {
  @JvmField var loader: Any? = null
  @JvmField var scheduler: Any? = null
  @JvmField var subject: Any? = null
  @JvmField var sink: Any? = null
  @JvmField var owner: Any? = null
  @JvmField var stateMachine: Any? = null
  @JvmField var arguments: Any? = null

  override fun C(name: Ga.f_2): za.m_2 {
    return za.c_2(owner as A0_2, name, this)
  }

  /**
   * D, u and z all store into the arguments map keyed by name, so a later value for the same name
   * replaces the earlier one.
   */
  override fun D(name: Ga.f_2, value: La.f_2) {
    val argument = La.s_2(La.q_2(value))
    (arguments as HashMap<Any?, Any?>).put(name, argument)
  }

  override fun G(classId: Ga.b_2, name: Ga.f_2): za.l_2 {
    val list = ArrayList<Any?>()
    val visitor = (owner as A0_2).S(classId, L_2.o, list)
    return K5.u_2(visitor, this, name, list)
  }

  /**
   * Adds one ia.c_2 to sink unless loader.O rejects the class id. When the class id equals
   * da.a_2.b, O also checks the class named by its value argument; a missing or differently typed
   * argument skips that check. The map itself goes into the result, not a copy.
   */
  override fun c() {
    val annotationLoader = loader as A0_2
    val classId = subject as Ga.b_2
    val argumentMap = arguments as HashMap<Any?, Any?>
    var skipped = false
    if (classId == da.a_2.b) {
      val valueArgument = argumentMap.get(Ga.f_2.e("value")) as? La.s_2
      if (valueArgument != null) {
        val value = valueArgument.a as? La.q_2
        if (value != null) {
          skipped = annotationLoader.O(value.a.a)
        }
      }
    }
    if (skipped || annotationLoader.O(classId)) {
      return
    }
    (sink as MutableList<Any?>).add(ia.c_2((scheduler as ha.e_2).n(), argumentMap, stateMachine as L_2))
  }

  fun g(event: p7.k_2) {
    (sink as z9.e_2).onNext(event)
    val machine = stateMachine as m4.a_2
    // Reading the state, computing the next one with G and storing it share one lock, so events
    // cannot interleave. Only an o7.i result changes the state, yet listeners receive every
    // result, after the lock is released.
    val transition: o7.j_2 = synchronized(machine) {
      val fromState = (machine.s as AtomicReference<Any?>).get()
      val next = machine.G(fromState, event)
      if (next is o7.i) {
        (machine.s as AtomicReference<Any?>).set(next.c)
      }
      next
    }
    for (listener in (machine.X as o7.c_2).c) {
      (listener as kotlin.Function1<Any?, Any?>).invoke(transition)
    }
    // On a transition, the from state's b callbacks run before the to state's a callbacks, and
    // each callback gets the event.
    if (transition is o7.i) {
      val fromState = transition.a
      for (callback in machine.E(fromState).b as ArrayList<kotlin.Function2<Any?, Any?, Any?>>) {
        callback.invoke(fromState, event)
      }
      val toState: G_2 = transition.c
      for (callback in machine.E(toState).a as ArrayList<kotlin.Function2<Any?, Any?, Any?>>) {
        callback.invoke(toState, event)
      }
    }
  }

  /**
   * Each call fetches every dependency from its provider again and creates two new U5.e_2
   * instances.
   */
  override fun get(): Any {
    val context = (owner as C9.a_2).get() as Context
    val backendRegistry = (arguments as C9.a_2).get() as s4.f_2
    val eventStore = (loader as C9.a_2).get() as y4.d_2
    val workScheduler = (scheduler as r4.i).get() as x4.c_2
    val executor = (subject as C9.a_2).get() as Executor
    val guard = (sink as C9.a_2).get() as z4.c_2
    val firstClock = U5.e_2(0.toByte(), 6)
    val secondClock = U5.e_2(0.toByte(), 5)
    val metricsStore = (stateMachine as C9.a_2).get() as y4.c_2
    return x4.h_2(context, backendRegistry, eventStore, workScheduler, executor, guard, firstClock, secondClock, metricsStore)
  }

  override fun u(name: Ga.f_2, value: Any?) {
    val argument = A0_2.b(owner as A0_2, name, value)
    (arguments as HashMap<Any?, Any?>).put(name, argument)
  }

  override fun z(name: Ga.f_2, classId: Ga.b_2, entryName: Ga.f_2) {
    val argument = La.i(classId, entryName)
    (arguments as HashMap<Any?, Any?>).put(name, argument)
  }
}
