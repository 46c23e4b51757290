// Stand-in for Compose foundation's LazyItemScope under the name R8 gave it here (C.d_2; the item
// lambdas cast their receiver to it); the stand-in's LazyItemScopeImpl implements it.
package C

interface d_2 : androidx.compose.foundation.lazy.LazyItemScope
