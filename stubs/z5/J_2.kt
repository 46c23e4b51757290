// Stands in for Tink's SerializationRegistry.SerializerIndex under the name R8 gave it here
// (z5.J_2): a serializer's key, the class it writes and the serialization class it writes to.
package z5

data class J_2(val objectClass: Class<*>, val serializationClass: Class<*>)
