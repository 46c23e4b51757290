// Stand-in for kotlin-reflect's internal calls.Caller (CommonHelpers.checkArguments): a callable's Java
// parameter types, one per argument it takes.
package calls

import java.lang.reflect.Type

interface Caller {
    val parameterTypes: List<Type>
}
