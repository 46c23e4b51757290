// Stand-in for androidx.datastore.core's internal State (Data, ReadException, UnInitialized, Final),
// which datastore-core does not make public: what a DataStore holds at a moment.
package datastore

sealed class DataStoreState {
    /** The current value. */
    class Value(val value: Any?) : DataStoreState()

    /** Reading the store failed. */
    class Failure(val exception: Throwable) : DataStoreState()

    /** Nothing read yet. */
    object Empty : DataStoreState()

    /** The store was closed. */
    class BugError(val finalException: Throwable) : DataStoreState()
}
