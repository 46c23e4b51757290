package app.webview

/** The wallet bridge under the name the connectors use. */
typealias WalletWebView = app.webview2.PrivyWebView
