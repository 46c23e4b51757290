package app.session

import androidx.compose.foundation.pager.PagerState

/**
 * The swipe deck's pager under the name the swipe animation gives it (SwipeAnimationAction: the feed
 * state the fling hands on).
 */
typealias SessionLayout = PagerState

/** Moves the deck to the card at index; returns once the pager shows it (the card is laid out). */
suspend fun SessionLayout.awaitLayout(index: Int) = scrollToPage(index)
