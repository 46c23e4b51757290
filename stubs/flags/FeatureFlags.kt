// Stand-in for a Compose feature flag object (Compose*Flags) under the invented name flags.FeatureFlags
// (CommonHelpers.isFeatureEnabled): a switch, off unless set.
package flags

object FeatureFlags {
    @JvmField
    var enabled: Boolean = false
}
