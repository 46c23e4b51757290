// Stands in for an unidentified holder whose current value DispatchTask id 19 reads (DispatchTask's
// second constructor names the same type DispatchSource).
package app.dispatch

interface ValueDispatcher {
    fun current(): Any?
}
