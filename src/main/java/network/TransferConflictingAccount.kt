/*
 * A serializable conflicting account whose optional display name decodes to null when missing.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class TransferConflictingAccount(
    val displayName: String? = null
)
