// Stand-in for compose-foundation's PagerState under the invented name app.pager.PagerController
// (PagerContentLambda.kt, where it is held and passed on): the real type.
package app.pager

typealias PagerController = androidx.compose.foundation.pager.PagerState
