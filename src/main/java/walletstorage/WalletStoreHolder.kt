package walletstorage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Holds the preference store the embedded wallets are kept in. */
class WalletStoreHolder(val dataStore: DataStore<Preferences>)
