package config

/** The SDK's int-selected config block under the name the SDK's start uses. */
typealias AuthConfig = app.config.AuthConfig
