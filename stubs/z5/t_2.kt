// Stands in for Tink's KeySerializer under the name R8 gave it here (z5.t_2): a = the key class it
// serializes.
package z5

open class t_2(@JvmField val a: Class<*>)
