package analytics

import wiring.Dependencies

/** The SDK's usage events: each one is reported with the install's client analytics id. */
class AnalyticsManager(private val dependencies: Dependencies) {
    val tracker: Tracker = Tracker()

    /**
     * As an inner class, the tracker reads the manager's dependencies at every track call, not
     * once.
     */
    inner class Tracker {
        suspend fun track(event: AnalyticsEvent) {
            // Both dependencies may be null. A missing repository gives a null client id, and with
            // no logger the event is not recorded at all.
            val clientId = dependencies.analyticsIdRepository?.getClientAnalyticsId()
            dependencies.logger?.debug("Analytics event ${event.name} (client $clientId)")
        }
    }
}

/** The analytics service under the name the DI providers use. */
typealias AnalyticsService = AnalyticsManager

/** A usage event the SDK reports. */
open class AnalyticsEvent(val name: String)

/** Reported once when the SDK starts. */
object InitEvent : AnalyticsEvent("sdk_initialize")

