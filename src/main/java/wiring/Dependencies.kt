package wiring

import app.analytics.flow.ClientAnalyticsIdRepository
import logging.Logger

/** What the analytics service is built from. */
class Dependencies {
    /**
     * Each dependency is null until assigned, and readers must allow for any of them still being
     * null.
     */
    var apiClient: Any? = null
    var logger: Logger? = null
    var analyticsIdRepository: ClientAnalyticsIdRepository? = null
}
