// Stand-in for Material 3's SheetState under the invented name app.material.PanelController
// (PublishSnapshotJob.kt, where it is held) (med): androidx.compose.material3.SheetState implements it.
package app.material

interface PanelController
