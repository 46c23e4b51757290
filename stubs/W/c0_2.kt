// Stand-in for Material 3's ColorScheme under the name R8 gave it here (W.c0_2). The callers read
// R8's field names (declaration order of ColorScheme's constructor: a primary, j tertiary,
// n background, p surface, q onSurface, s onSurfaceVariant, w error, B outlineVariant) and Java reads
// them as fields, so this is a base class of androidx.compose.material3.ColorScheme holding those
// colours, plus P, the scheme's cache of the default TopAppBarColors (W.J3_2).
package W

abstract class c0_2(
    @JvmField val a: Long,
    @JvmField val j: Long,
    @JvmField val n: Long,
    @JvmField val p: Long,
    @JvmField val q: Long,
    @JvmField val s: Long,
    @JvmField val w: Long,
    @JvmField val B: Long,
) {
    /** ColorScheme.defaultTopAppBarColorsCached as R8 named it. */
    @JvmField var P: J3_2? = null
}
