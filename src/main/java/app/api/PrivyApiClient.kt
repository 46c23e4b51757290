package app.api

/**
 * The auth HTTP API the session code calls: the API client in its auth role (variant 11).
 */
typealias PrivyApiClient = shared.ApiClient
