// Stands in for DataStore's State.Data under the name R8 gave it here (N1.c_2): the value read from
// storage and the version it was read at.
package N1

/**
 * No hash code of the value is kept, unlike DataStore's State.Data.
 */
data class c_2(val value: Any?, val version: Int)
