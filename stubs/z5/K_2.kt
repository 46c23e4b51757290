// Stands in for Tink's SerializationRegistry under the name R8 gave it here (z5.K_2): a = parameters
// serializers, b = parameters parsers, c = key serializers, d = key parsers, each keyed by its
// index (J_2 for serializers, I_2 for parsers).
package z5

class K_2(
    @JvmField val a: Map<Any?, Any?>,
    @JvmField val b: Map<Any?, Any?>,
    @JvmField val c: Map<Any?, Any?>,
    @JvmField val d: Map<Any?, Any?>,
)
