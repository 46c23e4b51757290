// Stand-in for compose-foundation's PagerState under the invented name app.ui.PageRouter
// (PaymentRequestAction.kt, where it is only held): the real type.
package app.ui

typealias PageRouter = androidx.compose.foundation.pager.PagerState
