// Stand-in for the default calculateNestedScrollScope lambda of compose-ui's NestedScrollDispatcher
// (R8 lambda group, kind 0): the dispatcher's coroutine scope, set while it is attached.
package app.nestedscroll

import kotlinx.coroutines.CoroutineScope

class ScopeProvider(
    private val kind: Int,
    private val connector: NestedScrollConnector,
) : kotlin.jvm.internal.Lambda<CoroutineScope?>(0), () -> CoroutineScope? {
    override fun invoke(): CoroutineScope? = connector.coroutineScope
}
