package app.authconfig

/** The SDK's int-selected config block under the name the service factory uses. */
typealias AuthConfig = app.config.AuthConfig
