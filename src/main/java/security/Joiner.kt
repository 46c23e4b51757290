/*
 * Serves two roles keyed by mode. appendTo joins iterator elements with separator, and in mode 2
 * toString describes separator as a MasterKey alias after checking the Android key store for it.
 * describe reports separator as expected text, and the companion toString converts elements before
 * appending.
 */
package security

import android.security.keystore.KeyGenParameterSpec
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import qb.Describable

class Joiner : Describable {
    @JvmField
    val mode: Int

    @JvmField
    val separator: String

    constructor(separator: String, mode: Int) {
        this.mode = mode
        this.separator = separator
    }

    // Mode 2 treats the text as a key store alias; the spec is only type-checked.
    constructor(separator: String, spec: Any?) {
        this.mode = 2
        this.separator = separator
        spec as KeyGenParameterSpec?
    }

    fun appendTo(
        appendable: StringBuilder,
        ob: Iterator<*>,
    ) {
        try {
                if (ob.hasNext()) {
                    // The first element goes in without a separator, so ["a","b","c"] with ", "
                    // yields "a, b, c" and an empty iterator appends nothing. A null element
                    // throws from !!.
                    appendable.append(toString(ob.next()!!))
                    while (ob.hasNext()) {
                        appendable.append(this.separator)
                        appendable.append(toString(ob.next()!!))
                    }
                }
        } catch (exc: IOException) {
            throw AssertionError(exc)
        }
    }

    override fun describe(): String {
        return "expected '" + separator + "'"
    }

    override fun toString(): String {
        when (mode) {
            2 -> {
                val builder = StringBuilder("MasterKey{keyAlias=").append(separator).append(", isKeyStoreBacked=")
                var keyStoreBacked = false
                try {
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    keyStore.load(null)
                    // The store is loaded with null parameters. Any of the four caught exceptions
                    // leaves keyStoreBacked false instead of failing toString.
                    keyStoreBacked = keyStore.containsAlias(separator)
                } catch (exc: KeyStoreException) {
                } catch (exc: CertificateException) {
                } catch (exc: NoSuchAlgorithmException) {
                } catch (exc: IOException) {
                }
                return builder.append(keyStoreBacked).append("}").toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun toString(ob: Any): CharSequence {
            // A CharSequence is returned without calling toString, while other objects go through
            // toString.
            if (ob is CharSequence) {
                return ob
            }
            return ob.toString()
        }
    }
}
