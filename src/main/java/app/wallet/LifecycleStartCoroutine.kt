/*
 * Runs the token poll loop only while input2 is at least STARTED, starting it again each time it
 * returns to that state.
 */
package app.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun collectWhileStarted(input: TokenViewModel, input2: LifecycleOwner) { input2.repeatOnLifecycle(Lifecycle.State.STARTED) { TokenPollLoop(input).run() } }
