// Stands in for the text codec the bundled sign SDK reads an SS58 address's network prefix with:
// the Base58 text is decoded and its bytes returned as ISO-8859-1 characters.
package codec

import address.AddressDecoder

object CharCodec {
    @JvmStatic
    fun decodeText(text: ByteArray): String =
        String(AddressDecoder.decode(String(text, Charsets.US_ASCII)), Charsets.ISO_8859_1)
}
