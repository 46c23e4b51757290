package com.valtatix.android.internal.common.model

/**
 * What a peer tells about itself: name, description, home page and icons.
 */
data class AppMetaData(
    val description: String,
    val url: String,
    val icons: List<String>,
    val name: String,
    val redirect: String? = null,
)
