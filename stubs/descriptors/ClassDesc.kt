// Stand-in for kotlin-reflect's ClassDescriptor under the invented name descriptors.ClassDesc
// (CommonHelpers.erasureOf): only its kind is read, as R8's enum switch number (ClassKind ordinal + 1:
// 1 class, 2 interface, 3 enum class, 4 enum entry, 5 annotation class, 6 object).
package descriptors

interface ClassDesc {
    fun kind(): Int
}
