// Stands in for the owner of an androidx SavedStateRegistry whose state DispatchTask id 22 saves
// into a Bundle (R8 merged that lambda into DispatchTask).
package app.saveable

import androidx.savedstate.SavedStateRegistry

interface SaveableRegistryHolder {
    val registry: SavedStateRegistry
}
