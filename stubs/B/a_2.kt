// Stand-in for Compose foundation-layout's InlineClassHelperKt under the name R8 gave it here (B.a_2):
// a(message) = throwIllegalArgumentException(message) (the "invalid weight" check).
package B

import androidx.compose.foundation.layout.internal.throwIllegalArgumentException

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throwIllegalArgumentException(message)
}
