/*
 * A WorkManager job that, when DocumentReader.S() does not report isReady, logs V() and calls c0
 * with the application context, "Full" and a DownloadListener. The worker returns success as soon
 * as that call is made, without waiting for the listener. The listener mirrors progress into
 * RegulaDatabase.initialized. When the download completes, it reads the database bytes, wraps them
 * in a successful ImageResult2 and passes them to W. W's callback clears the flag and, on success,
 * sends a local "regula-setup-broadcast" and then configures OCR and Regula.
 */
package sa.dalnevan.vm.util.worker

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.regula.documentreader.api.errors.DocumentReaderException
import app.valvono.params.ImageResult2
import callbacks.DownloadListener as PrepareListener
import com.regula.documentreader.api.DocumentReader
import sa.dalnevan.vm.util.LogUtils
import sa.dalnevan.vm.util.RegulaDatabase

class DownloadRegulaDatabaseWorker(ctx: Context, params: WorkerParameters) :
    Worker(ctx, params) {

    override fun doWork(): Result {
        return try {
            // Both branches return success, so only an exception thrown by these calls gives
            // failure.
            if (!DocumentReader.S().isReady) {
                LogUtils.logErrorWithTag(
                    "downloading!!",
                    "download status>>>>>> " + DocumentReader.S().V()
                )
                DocumentReader.S().c0(
                    applicationContext,
                    "Full", DownloadListener(applicationContext)
                )
                Result.success()
            } else {
                Result.success()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    /**
     * Keeps the application context for reading the file, for W and for the local broadcast.
     */
    class DownloadListener(private val appContext: Context) : PrepareListener {
        override fun onCompleted(success: Boolean, error: DocumentReaderException?) {
            if (success) {
                val bytes = RegulaDatabase.readDatabaseBytes(appContext)
                val license = ImageResult2(bytes)
                license.setSuccess(true)
                DocumentReader.S()
                    .W(appContext, license) { success, error ->
                        notifyDatabaseReady(
                            appContext,
                            success,
                            error
                        )
                    }
                ListenableWorker.Result.success()
            } else {
                ListenableWorker.Result.failure()
            }
        }

        override fun onProgress(progress: Int) {
            // The flag is true for any progress other than exactly 100, so 40 gives true and 100
            // gives false.
            RegulaDatabase.initialized = progress != 100
            LogUtils.logErrorWithTag("downloading!!", "download>>>>>> $progress")
        }

        companion object {
            private fun notifyDatabaseReady(
                appContext: Context,
                success: Boolean,
                error: DocumentReaderException?,
            ) {
                // Cleared before the success check, so it ends up false even when W reports
                // failure.
                RegulaDatabase.initialized = false

                if (!success) return

                // notify all subscribers
                val intent = Intent("regula-setup-broadcast")
                intent.putExtra("message", "Welcome \n to \n Geeks For Geeks")
                // Reaches only receivers in this process that are registered for the
                // "regula-setup-broadcast" action.
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
                RegulaDatabase.configureOcr()
                RegulaDatabase.configureRegula(false)
            }

        }


    }
}
