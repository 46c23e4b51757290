// Stands in for Tink's AesEaxParameters under the name R8 gave it here (r5.o_2), built by the merged
// builder in shared.ApiClient.
package r5

/**
 * Takes any sizes, unlike Tink, which rejects AES-EAX keys other than 16 or 32 bytes.
 */
data class o_2(val keySizeBytes: Int, val ivSizeBytes: Int, val tagSizeBytes: Int, val variant: h_2)
