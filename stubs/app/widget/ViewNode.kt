// Stands in for an unidentified Compose node whose state DispatchTask's last branch returns (R8
// merged that lambda into DispatchTask).
package app.widget

interface ViewNode {
    val state: Any?
}
