// Stands in for Tink's ProtoKeySerialization under the name R8 gave it here (z5.F_2): a key in its
// serialized form (type URL and value bytes).
package z5

/**
 * Unlike Tink's, this stub keeps no output prefix type or ID requirement.
 */
class F_2(val typeUrl: String, val value: ByteArray)
