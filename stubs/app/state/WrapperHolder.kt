// Stands in for an unidentified library holder whose build() DispatchTask id 5 returns (R8 merged
// that lambda into DispatchTask; nothing in the app hands such a holder in).
package app.state

interface WrapperHolder {
    fun build(): Any?
}
