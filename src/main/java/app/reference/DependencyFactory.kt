package app.reference

/** A definition the SDK's dependency container collects (AddFunction adds them to a collection). */
interface DependencyFactory
