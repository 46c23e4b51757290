// Stand-in for Play services base's internal ConnectionCallbacks/OnConnectionFailedListener pair
// (api.internal) under the invented name apiinternal.ServiceCallbacks (CommonHelpers.kt casts both
// callbacks to it before handing them to createClient).
package apiinternal

import api.ConnectedCallback
import api.FailureListener

interface ServiceCallbacks : ConnectedCallback, FailureListener
