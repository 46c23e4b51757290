// Stand-ins for Play services base's Api.Client and GoogleApiClient.ConnectionCallbacks /
// OnConnectionFailedListener under the invented names api.ServiceClient, api.ConnectedCallback and
// api.FailureListener (app/util/internal/CommonHelpers.kt, Api.AbstractClientBuilder.buildClient): only
// used as types there.
package api

interface ConnectedCallback

interface FailureListener

interface ServiceClient
