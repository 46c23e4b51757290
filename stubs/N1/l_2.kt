// Stands in for DataStore's init block (the suspend lambda DataStoreImpl.InitDataStore runs under
// the coordinator's lock) under the name R8 gave it here (N1.l_2): runs each init task of the
// runner (shared.ApiClient, variant 2) against the store, drops the tasks, then reads the store.
package N1

class l_2(
    private val store: N_2,
    private val runner: shared.ApiClient,
    private val completion: Any?,
) : suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        val tasks = runner.secondary as List<*>?
        if (tasks != null) {
            for (task in tasks) {
                (task as suspend (N_2) -> Unit).invoke(store)
            }
            runner.secondary = null
        }
        return N_2.g(store, true)
    }
}
