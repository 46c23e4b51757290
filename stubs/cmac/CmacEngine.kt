// Stand-in for Tink's pure-Java AES-CMAC Mac (com.google.crypto.tink.subtle.PrfMac over PrfAesCmac with
// 16-byte tags) under the invented name cmac.CmacEngine (CommonHelpers.createCmac's fallback).
package cmac

import com.google.crypto.tink.Mac
import com.google.crypto.tink.subtle.PrfAesCmac
import com.google.crypto.tink.subtle.PrfMac

class CmacEngine(key: ByteArray) : Mac by PrfMac(PrfAesCmac(key), 16)
