// Stand-in for kotlin-reflect's AbstractTypeParameterDescriptor under the name R8 gave it (ka.g_2):
// s() is its type constructor, upperBounds its declared bounds.
package ka

abstract class g_2 : m_2() {
    abstract fun s(): Any?

    abstract val upperBounds: List<Any?>
}
