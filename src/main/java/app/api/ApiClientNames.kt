package app.api

/**
 * The SDK's email one-time-code client (the API client's OTP variant) under the names the DI
 * providers use.
 */
typealias ApiClient = shared.ApiClient

/**
 * All three names are one type and can be swapped freely.
 */
typealias AuthApi = shared.ApiClient

typealias AuthApiClient = shared.ApiClient
