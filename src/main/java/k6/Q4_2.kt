/*
 * Suspends on repository.fetchCommunity for a session and name, then returns the awaited result.
 */
package k6

import app.wallet.AccountSession
import app.wallet.TokenViewModel

private suspend fun CommunityLoadJob(
    repository: TokenViewModel,
    communityRef: AccountSession,
    communityName: String
) = repository.fetchCommunity(communityRef, communityName).await()
