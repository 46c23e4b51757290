// Stands in for Tink's KeyParser under the name R8 gave it here (z5.r_2): a = the object identifier
// (type URL) it parses.
package z5

open class r_2(@JvmField val a: Any?)
