// Stands in for Tink's HmacParameters under the name R8 gave it here (A5.n_2), built by the merged
// builder in shared.ApiClient once it has checked the sizes against the hash.
package A5

data class n_2(val keySizeBytes: Int, val tagSizeBytes: Int, val variant: m_2, val hashType: l_2)
