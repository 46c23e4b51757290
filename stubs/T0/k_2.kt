// Stand-in for Compose's SemanticsPropertyReceiver under the name R8 gave it here (T0.k_2): h(key,
// value) = set(key, value). androidx.compose.ui.semantics.SemanticsConfiguration implements it.
package T0

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

interface k_2 : SemanticsPropertyReceiver {
    fun <T> h(key: SemanticsPropertyKey<T>, value: T) = set(key, value)
}
