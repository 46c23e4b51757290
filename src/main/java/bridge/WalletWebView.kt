package bridge

/** The wallet bridge under the name the dispatch code uses. */
typealias WalletWebView = app.webview2.PrivyWebView
