package app.webview2

/** The wallet bridge under the name the SDK's start uses. */
typealias AuthWebView = PrivyWebView
