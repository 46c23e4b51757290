// Stand-in for Material 3's SheetState under the invented name app.material.Delayer
// (SubscriptionCheckCoroutine.java, where it is only held and passed on) (med):
// androidx.compose.material3.SheetState implements it.
package app.material

interface Delayer
