// Stand-in for kotlin-reflect's internal CallerKt (Caller.arity) under the invented holder
// callables.CallableUtils (CommonHelpers.checkArguments).
package callables

import calls.Caller

object CallableUtils {
    @JvmStatic
    fun arity(caller: Caller): Int = caller.parameterTypes.size
}
