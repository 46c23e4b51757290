// Stands in for Tink's ProtoParametersSerialization under the name R8 gave it here (z5.E_2): key
// parameters in their serialized form (type URL and value bytes).
package z5

/**
 * Unlike Tink's, this stub keeps no output prefix type.
 */
class E_2(val typeUrl: String, val value: ByteArray)
