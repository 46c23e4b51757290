package network

/** The holder of the SDK's HTTP client under the name the DI providers use. */
typealias HttpClientHolder = KtorProvider

/** The SDK's environment (staging or production) under the name the DI providers use. */
typealias Environment = Config
