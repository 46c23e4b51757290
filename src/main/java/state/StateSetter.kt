package state

/** app.wallet.StateSetter under the package the profile screen imports it from. */
typealias StateSetter = app.wallet.StateSetter
