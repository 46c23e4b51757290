/*
 * Waits 1600 milliseconds when invoked, suspending without blocking the thread.
 */
package app.wallet

import kotlinx.coroutines.delay

class DelayedSuspendAction : suspend () -> Unit {
    public override suspend operator fun invoke() {
        delay(1600L)
    }
}
