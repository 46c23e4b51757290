package app.di

/** The auth component's registry under the name the wallet providers use. */
typealias SingletonRegistry = Bb.ServiceRegistry
