// Stand-in for Compose's CompositionLocalMap under the name R8 gave it here (a0.o0_2): the result
// type of `composer.l()`; the stand-in's CompositionLocalMapImpl implements it.
package a0

interface o0_2 : androidx.compose.runtime.CompositionLocalMap
