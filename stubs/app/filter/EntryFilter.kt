// Stand-in for an R8-merged predicate class (one kind per lambda) of which DispatchTask id 14 uses
// kind 12: Okio ResourceFileSystem's keepPath, which leaves .class files out of the class-path view.
package app.filter

import okio.Path

class EntryFilter(val kind: Int) : (Path) -> Boolean {
    override fun invoke(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
