// Stand-in for emoji2's ConcurrencyHelpers background thread factory (the lambda that
// createBackgroundPriorityExecutor builds), under the name the emoji loader uses: threads named
// after the executor, at background priority.
package app.emoji

import android.os.Process
import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val name: String) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread =
        Thread({
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            runnable.run()
        }, name)
}
