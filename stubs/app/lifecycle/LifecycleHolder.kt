// Stands in for a lifecycle owner that DispatchTask id 26 subscribes to its own lifecycle (R8 merged
// that lambda into DispatchTask); the holder hears each event through [onStateChanged].
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface LifecycleHolder : LifecycleOwner {
    fun onStateChanged(event: Lifecycle.Event)
}
