// Stand-in for kotlin-reflect's internal KotlinReflectionInternalError under the invented name
// reflecterrors.ReflectionInternalError (CommonHelpers.erasureOf).
package reflecterrors

class ReflectionInternalError(message: String) : Error(message)
