package app.session

/** The auth SDK's start object under the name the app's sign-in screen uses. */
typealias AppContext = app.auth3.AppContext
