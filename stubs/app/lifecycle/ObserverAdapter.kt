// Stands in for an R8-merged LifecycleEventObserver class (one kind per lambda): kind 0 passes each
// lifecycle event on to its LifecycleHolder.
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverAdapter(val kind: Int, val holder: LifecycleHolder) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        holder.onStateChanged(event)
    }
}
