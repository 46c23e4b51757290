// Stand-in for Tink's com.google.crypto.tink.internal.LegacyProtoKey under the invented name
// keys.LegacyKeyWrapper (CommonHelpers.buildMacSet): a key kept in its serialized form, whose output
// prefix follows from its output prefix type and id: TINK is 0x01 then the id (big-endian), LEGACY and
// CRUNCHY are 0x00 then the id, RAW is empty.
package keys

import binary.ByteArrayData
import com.google.crypto.tink.proto.OutputPrefixType
import runtime.KeysetEntries
import java.nio.ByteBuffer

class LegacyKeyWrapper(
    private val parameters: Any?,
    private val outputPrefixType: OutputPrefixType,
    private val idRequirement: Int?,
) : KeysetEntries.Key {
    override fun parameters(): Any? = parameters

    fun outputPrefix(): ByteArrayData = when (outputPrefixType) {
        OutputPrefixType.RAW -> ByteArrayData(ByteArray(0))
        OutputPrefixType.TINK -> ByteArrayData(ByteBuffer.allocate(5).put(1).putInt(idRequirement!!).array())
        OutputPrefixType.LEGACY, OutputPrefixType.CRUNCHY ->
            ByteArrayData(ByteBuffer.allocate(5).put(0).putInt(idRequirement!!).array())
        else -> throw IllegalStateException("Unknown output prefix type $outputPrefixType")
    }
}
