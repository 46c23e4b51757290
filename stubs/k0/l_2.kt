// Stand-in for Compose's SnapshotKt facade (global snapshot bookkeeping) under the name R8 gave it
// here (k0.l_2), as far as the merged lambdas read it: `c` = the snapshot lock, `i` = the global
// write observers (the stand-in's state-write observers, see androidx.compose.runtime.StateObservation),
// `a` = a static the global snapshot's no-op lambda reads (R8 left only the read).
package k0

import androidx.compose.runtime.StateObservation

object l_2 {
    @JvmField
    val c: Any = Any()

    @JvmStatic
    val i: List<(Any) -> Unit>
        get() = StateObservation.writeObserverList

    @JvmField
    val a: Any = Any()
}
