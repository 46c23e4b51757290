package app.config

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * Settings for reading and writing topic lists; only the serializers module is carried from one
 * config to the next (see [TopicsHolder]).
 */
class TopicsConfig {
    /**
     * Defaults to an empty module, so only built-in serializers resolve until it is replaced.
     */
    var serializersModule: SerializersModule = EmptySerializersModule()
}
