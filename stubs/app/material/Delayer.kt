// Stand-in for Material 3's SheetState under the invented name app.material.Delayer
// (SubscriptionCheckCoroutine.java, where it is only held and passed on to LaunchAction2 as its
// W.D2_2) (med): androidx.compose.material3.SheetState implements it.
package app.material

interface Delayer : W.D2_2
