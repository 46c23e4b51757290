package storage

import android.content.Context
import android.content.SharedPreferences

/** One of the SDK's private key-value files; [index] 1 is the signer's, 2 the MFA flow's. */
class PreferenceStore(context: Context, val index: Int) {
    /**
     * Index 1 opens the file auth_sdk_store_1, private to this app.
     */
    val preferences: SharedPreferences = context.getSharedPreferences("auth_sdk_store_$index", Context.MODE_PRIVATE)
}
