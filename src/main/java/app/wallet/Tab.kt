package app.wallet

import z0.f_2

/**
 * One tab entry: its label and icon.
 */
data class Tab(
    val label: String,
    val icon: f_2,
)
