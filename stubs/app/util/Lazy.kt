// Stand-in for the facade the emoji loader hands its start-up task to (app.util.Lazy.schedule): runs
// the task once on a background thread, off the constructing thread.
package app.util

import kotlin.concurrent.thread

object Lazy {
    @JvmStatic
    fun schedule(task: () -> Any?) {
        thread(name = "EmojiCompatInitializer") { task() }
    }
}
