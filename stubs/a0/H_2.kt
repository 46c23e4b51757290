// Stand-in for Compose's DisposableEffectResult under the name R8 gave it here (a0.H_2).
package a0

interface H_2 : androidx.compose.runtime.DisposableEffectResult
