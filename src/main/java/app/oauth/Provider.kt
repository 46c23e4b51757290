package app.oauth

/** The SDK's OAuth provider enum under the name the app's sign-in screen uses. */
typealias Provider = oauth.OAuthProvider
