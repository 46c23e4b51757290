// Stand-in for Compose's Recomposer.State (androidx.compose.runtime) under the name DispatchTask id
// 17 uses; the order matters, states at or below ShuttingDown mean the recomposer is going away.
package app.runtime

enum class RecomposeState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork,
}
