// Stands in for Tink's ParametersParser under the name R8 gave it here (z5.c_2): a = the object
// identifier (type URL) it parses.
package z5

open class c_2(@JvmField val a: Any?)
