/*
 * Maps one argument to one result, with the conversion fixed by the opcode given at construction.
 * The cases format bytes, convert both ways between Offset and AnimationVector2D, wrap values in
 * small holders, read column 0 of a cursor, pass fixed names to a callback or delegate to static
 * helpers. Cases 6 and 13 throw instead of returning.
 */
package app.rpc

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import app.entries.IndexEntry
import app.errors.ErrorFactory
import app.format.EntryFormatter
import kotlin.Function1
import app.json.JsonSettings
import app.mfa.MfaFactory
import app.sql.DriverTransaction
import app.sqldriver.DriverCursor
import app.style.StyleOption
import app.style.StyleType
import app.style.StyleValue
import app.text.HalfOpenRange
import app.text.RangeState
import app.text.ToggleState
import app.transition.LongHolder
import app.transition.VectorDefaults
import com.valtatix.android.Core
import com.valtatix.android.internal.common.di.`BaseStorageModuleKt$baseStorageModule$1$3$1`
import com.valtatix.android.internal.common.signing.cacao.CacaoKt
import com.valtatix.android.pairing.client.PairingInterface
import com.valtatix.android.relay.RelayConnectionInterface
import com.valtatix.sign.engine.use_case.calls.ApproveSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.RejectSessionUseCaseInterface

// Each opcode selects one conversion of the argument.
class ResultMapper(
    val opcode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p01: Any?): Any? =
        when (opcode) {
            // Masking with 0xFF reads the byte as unsigned, and the padding fills out to eight
            // digits: -3 becomes 253 and prints 11111101, while 5 prints 00000101.
            0 -> String.format("%8s", Integer.toBinaryString((p01 as Byte).toInt() and 0xFF)).replace(' ', '0')
            // The formatter adds 256 to a negative Byte, so -1 prints FF and 10 prints 0A.
            1 -> String.format("%02X", (p01 as Byte))
            2 -> {
                // Unpack two floats stored in the high and low 32 bits.
                val offset = p01 as Offset
                val packed = offset.packedValue
                // The mask drops the sign bit of each half before the comparison, and a match
                // returns VectorDefaults.unspecified instead of unpacking.
                if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    // For packed 0x3F80000040000000 the high half gives x = 1.0 and the low half
                    // gives y = 2.0.
                    AnimationVector2D(
                        Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((offset.packedValue and 0xffffffffL).toInt()),
                    )
                } else {
                    VectorDefaults.unspecified
                }
            }
            3 -> {
                // Pack the two floats into the high and low 32 bits.
                val vector = p01 as AnimationVector2D
                val x = vector.x
                val y = vector.y
                // The mask is needed because toLong sign-extends. y = -1.0 has raw bits
                // 0xBF800000, which widen to 0xFFFFFFFFBF800000 and would otherwise overwrite x in
                // the high half.
                Offset((y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32))
            }
            4 -> LongHolder(p01 as Long)
            5 -> ApproveSessionUseCaseInterface.o(p01 as Throwable)
            6 -> throw (p01 as Core.Model.Error).throwable
            7 -> RejectSessionUseCaseInterface.h(p01 as Throwable)
            8 ->
                (p01 as HalfOpenRange).run {
                    "[$start, $end)"
                }
            9 -> {
                val p = p01 as List<Any?>
                val k = (p[0] as Boolean)
                // Element 1 is only cast, so a wrong type throws ClassCastException, but the
                // result depends on element 0 alone.
                p[1] as RangeState
                ToggleState(k)
            }
            10 -> StyleValue(p01 as Int)
            11 -> {
                val p = p01 as List<Any?>
                val b: StyleType = p[0] as StyleType
                val k = b.value
                StyleOption(k, (p[1] as Boolean))
            }
            12 -> EntryFormatter.format((p01 as IndexEntry).value)
            13 -> throw ErrorFactory.create(p01)
            // Casts the transaction to a cursor and reads column 0. A null value there makes !!
            // throw.
            14 ->
                ((p01 as DriverTransaction) as DriverCursor).getString(0)!!
            // Cases 15, 17, 18 and 19 call the callback with a fixed name, and 18 and 19 pass the
            // same name.
            15 ->
                (p01 as Function1<String, Unit>).invoke("AuthenticateResponseTopicDao")
            16 -> {
                (p01 as JsonSettings).enabled = true
                Unit
            }
            17 ->
                (p01 as Function1<String, Unit>).invoke("LinkModeDao")
            18 ->
                (p01 as Function1<String, Unit>).invoke("NamespaceDao")
            19 ->
                (p01 as Function1<String, Unit>).invoke("NamespaceDao")
            20 ->
                ((p01 as DriverTransaction) as DriverCursor).getBoolean(0)!!
            // Every opcode not listed, negatives included, falls to the last branch.
            21 -> `BaseStorageModuleKt$baseStorageModule$1$3$1`.a(p01 as Map.Entry<*, *>)
            22 -> CacaoKt.a(p01 as String)
            23 -> PairingInterface.e(p01 as Core.Params.Pair)
            24 -> PairingInterface.b(p01 as Core.Model.Error)
            25 -> PairingInterface.c(p01 as Core.Model.Error)
            26 -> PairingInterface.f(p01 as Core.Model.Error)
            27 -> PairingInterface.a(p01 as Core.Model.Error)
            28 -> PairingInterface.d(p01 as Core.Model.Error)
            else -> RelayConnectionInterface.a(p01 as Core.Model.Error)
        }

    /**
     * The factory is not read. This constructor fixes opcode 13, so invoke always throws.
     */
    constructor(mfaFactory: MfaFactory) : this(13)
}
