package app.logging

/** The SDK logger under the name the wallet connectors use. */
typealias Logger = logging.Logger
