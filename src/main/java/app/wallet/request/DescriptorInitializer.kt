package app.wallet.request

import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The class annotation the wallet frame's messages carry: their type is read from "event".
 * [kind] only tells the merged annotation classes apart.
 */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
fun DescriptorInitializer(kind: Int): Annotation = JsonClassDiscriminator("event")
