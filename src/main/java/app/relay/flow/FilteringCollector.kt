/*
 * Adapts values flowing into a wrapped FlowCollector, with the constructor's caseId fixing which
 * single filter or conversion every emit applies. Cases 0 and 1 turn Compose Size and Constraints
 * into coil sizes. Case 2 unwraps a DataStoreState or throws. Cases 3 to 14 forward only values of
 * one type or shape. Any other caseId maps a relay subscription Request into a
 * SubscriptionEventDto.
 */
package app.relay.flow

import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.model.WCResponse
import com.valtatix.foundation.network.model.RelayDTO.Subscription.Request
import datastore.DataStoreState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import coil.size.Dimension
import kotlinx.coroutines.flow.FlowCollector
import relay.model.SubscriptionDataDto
import relay.model.SubscriptionEventDto
import relay.model.SubscriptionPayloadDto
import com.valtatix.foundation.network.model.RelayDTO
import params.ParamsRequestTag
import relay.connection.RelayConnected
import kotlin.math.roundToInt

class FilteringCollector(downstream: FlowCollector<Any?>, caseId: Int) : FlowCollector<Any?> {
    /**
     * Receives only what the selected case lets through, unchanged or converted; emit calls it at
     * most once per value.
     */
    val downstream: FlowCollector<Any?>
    /**
     * Fixed at construction; values 0 to 14 pick a named case, and every other value, negatives
     * included, falls to the Request mapping at the end of emit.
     */
    val caseId: Int

    init {
        this.caseId = caseId
        this.downstream = downstream
    }

    /**
     * Tests caseId from 0 upward and returns after the matching branch, so one incoming value
     * yields zero or one downstream emission and nothing is buffered.
     */
    override suspend fun emit(value: Any?) {
        if (caseId == 0) {
            // A value that is not a Size makes this cast throw instead of being skipped.
            val pair = value as Size
            val temp: coil.size.Size? =
                // both halves packed as NaN mark an unspecified pair
                if (pair.packedValue == 9205357640488583168L) {
                    coil.size.Size.ORIGINAL
                } else if (pair.width >= 0.5 && pair.height >= 0.5) {
                    val first = pair.width
                    val width =
                        if (first.isFinite()) Dimension.Pixels(first.roundToInt()) else Dimension.Undefined
                    val second = pair.height
                    val height =
                        if (second.isFinite()) Dimension.Pixels(second.roundToInt()) else Dimension.Undefined
                    coil.size.Size(width, height)
                } else {
                    null
                }
            if (temp != null) {
                downstream.emit(temp)
            }
            return
        }
        if (caseId == 1) {
            val constraints = value as Constraints
            // Either max extent being zero drops the whole value, so downstream never sees a
            // size with a zero side from this case.
            if (constraints.maxWidth == 0 || constraints.maxHeight == 0) {
                return
            }
            // An unbounded side becomes Undefined; for example maxWidth 300 with unbounded height
            // gives Pixels(300) by Undefined.
            val first =
                if (constraints.hasBoundedWidth) Dimension.Pixels(constraints.maxWidth) else Dimension.Undefined
            val second =
                if (constraints.hasBoundedHeight) Dimension.Pixels(constraints.maxHeight) else Dimension.Undefined
            downstream.emit(coil.size.Size(first, second))
            return
        }
        if (caseId == 2) {
            val ret: DataStoreState = value as DataStoreState
            // Only a Value state reaches downstream; every other state ends collection with an
            // exception.
            if (ret is DataStoreState.Value) {
                downstream.emit(ret.value)
            } else if (ret is DataStoreState.Failure) {
                // Rethrows the stored exception itself, so the collector sees the original
                // failure.
                throw ret.exception
            } else if (ret is DataStoreState.Empty || ret is DataStoreState.BugError) {
                throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
            } else {
                throw NoWhenBranchMatchedException()
            }
            return
        }
        if (caseId == 3) {
            val wcRequest: WCRequest = value as WCRequest
            // Cases 3 to 6 forward the request or response unchanged only when its params is a
            // ParamsRequestTag; other params are dropped.
            if (wcRequest.params is ParamsRequestTag) {
                downstream.emit(wcRequest)
            }
            return
        }
        if (caseId == 4) {
            val wcResponse: WCResponse = value as WCResponse
            if (wcResponse.params is ParamsRequestTag) {
                downstream.emit(wcResponse)
            }
            return
        }
        if (caseId == 5) {
            val wcRequest: WCRequest = value as WCRequest
            if (wcRequest.params is ParamsRequestTag) {
                downstream.emit(wcRequest)
            }
            return
        }
        if (caseId == 6) {
            val wcResponse: WCResponse = value as WCResponse
            if (wcResponse.params is ParamsRequestTag) {
                downstream.emit(wcResponse)
            }
            return
        }
        if (caseId == 7) {
            // Type check, so any RelayConnected instance passes.
            if (value is RelayConnected) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 8) {
            // Equality check against the RelayConnected object itself, going through its equals.
            if (value == RelayConnected) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 9) {
            // Cases 9 to 14 each pass through one relay result type and silently drop everything else,
            // including null.
            if (value is RelayDTO.Publish.Result.Acknowledgement) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 10) {
            if (value is RelayDTO.Publish.Result.JsonRpcError) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 11) {
            if (value is RelayDTO.Subscribe.Result.Acknowledgement) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 12) {
            if (value is RelayDTO.Subscribe.Result.JsonRpcError) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 13) {
            if (value is RelayDTO.Unsubscribe.Result.Acknowledgement) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 14) {
            if (value is RelayDTO.Unsubscribe.Result.JsonRpcError) {
                downstream.emit(value)
            }
            return
        }
        // Unlike cases 7 to 14, a value of another type here throws from the cast instead of being
        // dropped.
        val request: Request = value as Request
        downstream.emit(
            SubscriptionEventDto(
                request.id, request.jsonrpc, request.method, SubscriptionPayloadDto(
                    request.params.subscriptionId.id, SubscriptionDataDto(
                        request.params.subscriptionData.topic.value,
                        request.params.subscriptionData.message, request.params.subscriptionData
                            .publishedAt, request.params.subscriptionData.attestation,
                        request.params.subscriptionData.tag
                    )
                )
            )
        )
    }
}
