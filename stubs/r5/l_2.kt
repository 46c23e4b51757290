// Stands in for Tink's AesGcmParameters under the name R8 gave it here (r5.l_2), built by the merged
// builder in shared.ApiClient.
package r5

/**
 * Takes any sizes, unlike Tink, which rejects AES-GCM keys other than 16, 24 or 32 bytes.
 */
data class l_2(val keySizeBytes: Int, val ivSizeBytes: Int, val tagSizeBytes: Int, val variant: h_2)
