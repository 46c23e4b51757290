package app.di

/** A value the SDK's object graph hands to a class it builds; the receiver keeps it only as given. */
typealias SdkDependency = Any?
