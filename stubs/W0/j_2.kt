// Stand-in for compose-ui's text layout cache key (CacheTextLayoutInput) under the name R8 gave it here
// (W0.j_2): two keys are equal when their inputs' text, style, line settings and constraints are.
package W0

class j_2(val input: I_2) {
    private fun parts() = listOf(input.text.text, input.style.toString(), input.maxLines, input.softWrap, input.overflow,
        input.layoutDirection, input.constraints.toString(), input.density.density, input.density.fontScale)

    /**
     * Placeholders and fontFamilyResolver are ignored here; compose-ui's cache key compares them
     * too.
     */
    override fun equals(other: Any?) = other is j_2 && other.parts() == parts()
    override fun hashCode() = parts().hashCode()
}
