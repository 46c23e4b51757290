// Stand-in for savedstate's SavedStateWriter/SavedStateReader helpers (androidx.savedstate 1.3, not
// used here) under the name DispatchTask id 22 uses; on Android a saved state is a Bundle.
package app.strings

import android.os.Bundle

object SavedStateBundles {
    fun wrap(bundle: Bundle): Bundle = bundle

    fun isEmpty(bundle: Bundle): Boolean = bundle.isEmpty
}
