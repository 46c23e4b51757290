// Stand-in for rememberSaveable's SaveableHolder (androidx.compose.runtime.saveable) under the name
// DispatchTask id 21 uses: the remembered value and the saver that turns it into a saveable form.
package app.saveable

interface FlowProvider {
    val saver: Saver
    val value: Any?

    interface Saver {
        fun save(holder: FlowProvider, value: Any): Any?
    }
}
