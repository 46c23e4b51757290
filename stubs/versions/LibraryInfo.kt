// Stand-in for Firebase platforminfo's LibraryVersion under the invented name versions.LibraryInfo
// (CommonHelpers): a library's name and version.
package versions

data class LibraryInfo(val libraryName: String, val version: String)
