// Stand-in for Material 3's TopAppBarSmallTokens under the name R8 gave it here (Z.x_2): the fields
// the TopAppBar default colours read. a = ContainerHeight (64dp); the colour roles are
// ColorSchemeKeyTokens as R8 unboxed them, ordinal + 1 (what W.e0_2.c takes): b = HeadlineColor
// (OnSurface), d = LeadingIconColor (OnSurface), e = OnScrollContainerColor (SurfaceContainer),
// f = TrailingIconColor (OnSurfaceVariant).
package Z

object x_2 {
    @JvmField val a: Float = 64f
    @JvmField val b: Int = 18
    @JvmField val d: Int = 18
    @JvmField val e: Int = 37
    @JvmField val f: Int = 19
}
