package annotations

import io.ktor.resources.Resource

/** The @Resource path patterns of the SDK's typed requests, by the index their serializers pass. */
private val resourcePaths = mapOf(1 to "apps/{appId}")

/** The @Resource annotation of a typed request, by the index its serializer passes. */
fun AppIdAnnotation(kind: Int): Resource = Resource(resourcePaths.getValue(kind))
