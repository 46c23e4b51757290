package api

/**
 * The auth HTTP API role of shared.ApiClient (its variants 10 and 11), under the name the SDK's
 * compiled request frames had; those frames (app.auth2.AuthContinuationG to L) now name
 * shared.ApiClient itself.
 */
interface AuthApiClient
