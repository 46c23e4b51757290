/*
 * Builds a fresh default TopicsConfig that carries over only the given config's serializersModule.
 */
package app.config

class TopicsHolder(config: TopicsConfig) {
    val topics = TopicsConfig().apply {
        serializersModule = config.serializersModule
    }
}
