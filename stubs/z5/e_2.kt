// Stands in for Tink's ParametersSerializer under the name R8 gave it here (z5.e_2): a = the
// parameters class it serializes.
package z5

open class e_2(@JvmField val a: Class<*>)
