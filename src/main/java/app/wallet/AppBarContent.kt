package app.wallet

/** The app bar's theme toggle icon (kind 0 of ThemeAndCounterContent) under the name the profile screen uses. */
typealias AppBarContent = ThemeAndCounterContent
