// Stands in for an unidentified library loader whose load() DispatchTask id 8 returns (R8 merged
// that lambda into DispatchTask).
package app.content

interface ContentLoader {
    fun load(): Any?
}
