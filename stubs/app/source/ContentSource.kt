// Stands in for an unidentified library source whose open() DispatchTask id 10 returns (R8 merged
// that lambda into DispatchTask).
package app.source

interface ContentSource {
    fun open(): Any?
}
