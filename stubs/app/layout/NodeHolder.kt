// Stands in for an unidentified Compose holder whose content DispatchTask id 20 returns (R8 merged
// that lambda into DispatchTask).
package app.layout

interface NodeHolder {
    val content: Any?
}
