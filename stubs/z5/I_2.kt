// Stands in for Tink's SerializationRegistry.ParserIndex under the name R8 gave it here (z5.I_2):
// a parser's key, the serialization class and the object identifier it reads.
package z5

data class I_2(val serializationClass: Class<*>, val objectIdentifier: Any?)
