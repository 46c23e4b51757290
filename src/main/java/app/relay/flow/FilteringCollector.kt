package app.relay.flow

import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.model.WCResponse
import com.valtatix.foundation.network.model.RelayDTO.Subscription.Request
import datastore.DataStoreState
import geometry.FloatPair
import imagesize.PointConstants
import imagesize.PointRange
import imagesize.PointValue
import kotlinx.coroutines.flow.FlowCollector
import layout.PackedFloatPair
import model.SubscriptionDataDto
import model.SubscriptionEventDto
import model.SubscriptionPayloadDto
import model.Variant1
import model.Variant2
import model.Variant3
import model.Variant4
import model.Variant5
import model.Variant6
import params.ParamsRequestTag
import relay.RelayConnected
import kotlin.math.roundToInt

class FilteringCollector(downstream: FlowCollector<Any?>, caseId: Int) : FlowCollector<Any?> {
    val downstream: FlowCollector<Any?>
    val caseId: Int

    init {
        this.caseId = caseId
        this.downstream = downstream
    }

    override suspend fun emit(value: Any?) {
        if (caseId == 0) {
            val pair = value as FloatPair
            val temp: PointRange? =
                // both halves packed as NaN mark an unspecified pair
                if (pair.packedValue == 9205357640488583168L) {
                    PointRange.Unspecified
                } else if (pair.first >= 0.5 && pair.second >= 0.5) {
                    val first = pair.first
                    // A non-finite half (infinite; NaN passes none of the 0.5 checks) becomes the
                    // unspecified coordinate rather than a rounded number.
                    val width =
                        if (first.isFinite()) PointValue(first.roundToInt()) else PointConstants.integerCoordinateUnspecified
                    val second = pair.second
                    val height =
                        if (second.isFinite()) PointValue(second.roundToInt()) else PointConstants.integerCoordinateUnspecified
                    PointRange(width, height)
                } else {
                    null
                }
            if (temp != null) {
                downstream.emit(temp)
            }
            return
        }
        if (caseId == 1) {
            val pair = value as PackedFloatPair
            val packed = pair.packedValue
            val tag: Int = (packed and 3L).toInt()
            // The low two bits pick the field split: tags 0, 1, 2, 3 give shift 0, 2, 3, 5. For
            // tag 1 (shift 2), the lower field is 16 bits from bit 48 and the upper field is 15
            // bits from bit 33.
            val shift: Int = ((tag and 2) shr 1) * 3 + ((tag and 1) shl 1)
            // a stored extent of 1 means zero; nothing is emitted for a zero-sized pair
            val lowerToZero: Boolean =
                ((((1 shl (18 - shift)) - 1) and (packed shr (shift + 46)).toInt()) - 1) == 0
            val upperToZero: Boolean =
                (((packed shr 33).toInt() and ((1 shl (shift + 13)) - 1)) - 1) == 0
            // Either extent being zero drops the whole value, so downstream never sees a
            // PointRange with a zero side from this case.
            if (lowerToZero || upperToZero) {
                return
            }
            // The zero checks run before unpacking, so unpackInt1 and unpackInt2 only run for
            // values with both extents nonzero.
            val first =
                if (pair.hasFirst()) PointValue(pair.unpackInt1()) else PointConstants.integerCoordinateUnspecified
            val second =
                if (pair.hasSecond()) PointValue(pair.unpackInt2()) else PointConstants.integerCoordinateUnspecified
            downstream.emit(PointRange(first, second))
            return
        }
        if (caseId == 2) {
            val ret: DataStoreState = value as DataStoreState
            if (ret is DataStoreState.Value) {
                downstream.emit(ret.value)
            } else if (ret is DataStoreState.Failure) {
                // A stored failure is rethrown as it is, ending the collecting flow with the
                // original exception.
                throw ret.exception
            } else if (ret is DataStoreState.Empty || ret is DataStoreState.BugError) {
                throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
            } else {
                // This is reached only for a DataStoreState subtype not named above.
                throw NoWhenBranchMatchedException()
            }
            return
        }
        if (caseId == 3) {
            val wcRequest: WCRequest = value as WCRequest
            // Requests whose params are not ParamsRequestTag are dropped without error. A value
            // that is not a WCRequest still fails the cast above.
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
            // Case 7 keeps any RelayConnected instance, while case 8 keeps only values equal to
            // the RelayConnected object itself.
            if (value is RelayConnected) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 8) {
            if (value == RelayConnected) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 9) {
            // Cases 9 to 14 each pass through one variant type and silently drop everything else,
            // including null.
            if (value is Variant1) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 10) {
            if (value is Variant2) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 11) {
            if (value is Variant3) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 12) {
            if (value is Variant4) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 13) {
            if (value is Variant5) {
                downstream.emit(value)
            }
            return
        }
        if (caseId == 14) {
            if (value is Variant6) {
                downstream.emit(value)
            }
            return
        }
        // Every caseId not handled above, including negative ones, lands here and expects a
        // Request. Any other value fails the cast with ClassCastException.
        val request: Request = value as Request
        // The subscription id and topic are unwrapped to their raw values, while the other fields
        // are copied into the DTO unchanged.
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
