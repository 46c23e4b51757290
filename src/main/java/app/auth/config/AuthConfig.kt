package app.auth.config

/** The SDK's int-selected config block under the name the session providers use. */
typealias AuthConfig = app.config.AuthConfig
