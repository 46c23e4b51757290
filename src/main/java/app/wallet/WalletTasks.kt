package app.wallet

/*
 * The sign-in sheet's steps that take no input (FeedActionDispatcher 14 to 16); the view model's
 * runTask runs each on its refresher, then reloads (SafeRunner).
 */

/** Google sign-in: the browser sign-in, waited for up to five minutes (GoogleSignInFlow). */
class BackgroundTask : suspend (Refresher) -> Unit {
    override suspend fun invoke(refresher: Refresher) = refresher.refresh(GoogleSignInFlow(refresher))
}

/** Sends the one-time code again to the email the sheet holds (EmailSubmitter). */
class PendingTask : suspend (Refresher) -> Unit {
    /**
     * The email is read when the task runs, so the one in the sheet at that moment is used.
     */
    override suspend fun invoke(refresher: Refresher) = refresher.refresh(EmailSubmitter(refresher.walletState.value.email, refresher))
}

/** Continues with the session the auth SDK restored at start (completeSignIn fails when there is none). */
class QueuedTask : suspend (Refresher) -> Unit {
    override suspend fun invoke(refresher: Refresher) = refresher.refresh { Refresher.completeSignIn(refresher, refresher.loadContext()) }
}
