package app.wallet

import app.session.SessionLayout

/** The card the swipe deck shows now (SwipeAnimationAction). */
fun SessionLayout.currentIndex(): Int = currentPage
