// Stand-in for kotlin-reflect's KotlinTypeFactory under the name R8 gave it (Xa.d_2); s() is
// simpleTypeWithNonTrivialMemberScope with the member scope moved first, as the merged lambda calls it.
package Xa

/** The member scope of a type: the bounds its members come from. */
class MemberScope(val bounds: List<Any?>)

/** A simple (non-flexible) type: constructor and arguments, with its lazily computed scope. */
class SimpleType(val scope: Qa.k_2, val attributes: G_2, val constructor: Any?, val arguments: List<*>, val nullable: Boolean)

object d_2 {
    @JvmStatic
    fun s(scope: Qa.k_2, attributes: G_2, constructor: Any?, arguments: List<*>, nullable: Boolean): SimpleType =
        SimpleType(scope, attributes, constructor, arguments, nullable)
}
