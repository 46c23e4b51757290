package persistence

/** The path of one of the SDK's preference stores, chosen by its file kind. */
typealias DataStoreFile = app.tasks.PrefsPathProvider

/** Hands a store the okio path of its [DataStoreFile]; the task id tells which store asked. */
typealias FileProducer = app.tasks.DispatchTask
