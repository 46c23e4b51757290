package app.relay.tasks

import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository

/**
 * Deletes the verify context of a handled request; run inside a supervisor scope
 * ([supervisorScopeTask], [SupervisedDelayJob]) so a failed delete does not cancel the caller.
 */
class ScopedRunnable(val verifyContextStorageRepository: VerifyContextStorageRepository) {
    /**
     * Delegates to verifyContextDeleteTask with this holder and the handled request's id.
     */
    suspend operator fun invoke(id: Long) = verifyContextDeleteTask(this, id)
}
