package app.tasks2

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * No token source is passed, so cancelling the caller leaves the task running.
 */
suspend fun <T> await(task: Task<T>): T = awaitInternal(task, null)

// Returns at once for a completed task, else suspends until the task completes.
// Cancelling the coroutine also cancels the token source, if one is given.
private suspend fun <T> awaitInternal(task: Task<T>, cts: CancellationTokenSource?): T = if (task.isComplete) {
    // The exception is checked first, so a failure wins over the cancelled flag.
    val e = task.exception
    when {
        e != null -> throw e
        task.isCanceled -> throw CancellationException("Task $task was cancelled normally.")
        else -> task.result
    }
} else suspendCancellableCoroutine { cs ->
    task.addOnCompleteListener(DirectExecutor) {
        val e = it.exception
        if (e == null) {
            if (it.isCanceled) {
                // A cancelled task cancels the coroutine, so the caller sees
                // CancellationException.
                cs.cancel()
            } else {
                cs.resume(it.result)
            }
        } else {
            cs.resumeWithException(e)
        }
    }
    cts?.let { cs.invokeOnCancellation { cts.cancel() } }
}
