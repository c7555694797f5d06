package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import model.ProcessProto.RunningProcess

/**
 * Helper class for creating and managing process information.
 */
object ProcessInfoHelper {

    /**
     * Builds a [ProcessInfo] with proper defaults and builder pattern.
     *
     * @param processName the name of the process
     * @param pid the process ID
     * @param importance the importance value from Android's ActivityManager
     */
    @JvmOverloads
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): RunningProcess.ProcessQuery.ProcessQueryBuilder.ProcessInfo =
        RunningProcess.ProcessQuery.ProcessQueryBuilder.ProcessInfo.newBuilder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setIsDefaultProcess(isDefaultProcess)
            .build()

    /**
     * Gets a list of all running processes for this application's UID.
     *
     * @param context the application context
     * @return list of running processes, or empty list if unable to retrieve
     */
    @Suppress("DEPRECATION")
    fun getRunningProcesses(context: Context): List<RunningProcess.ProcessQuery.ProcessQueryBuilder.ProcessInfo> {
        val currentUid = context.applicationInfo.uid
        // A process whose name equals the application's processName is flagged as the default
        // process.
        val defaultProcessName = context.applicationInfo.processName
        // as? yields null if the service is absent, so the result is then an empty list rather
        // than an exception.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // runningAppProcesses may return null. Only entries with this app's UID are kept.
        return (activityManager?.runningAppProcesses ?: emptyList())
            .filterNotNull()
            .filter { it.uid == currentUid }
            .map { proc ->
                buildProcessInfo(
                    processName = proc.processName,
                    pid = proc.pid,
                    importance = proc.importance,
                    isDefaultProcess = proc.processName == defaultProcessName
                )
            }
    }

    /**
     * Gets the current process info for this app.
     */
    fun getCurrentProcessInfo(context: Context): RunningProcess.ProcessQuery.ProcessQueryBuilder.ProcessInfo {
        val myPid = Process.myPid()
        // If this pid is not listed, the info is built from pid and name alone, so importance is 0
        // and isDefaultProcess is false.
        return getRunningProcesses(context)
            .firstOrNull { it.pid == myPid }
            ?: buildProcessInfo(
                processName = getProcessName(),
                pid = myPid
            )
    }

    /**
     * Compatible process name retrieval for all Android versions.
     */
    @Suppress("DEPRECATION")
    private fun getProcessName(): String = when {
        // API 33+ uses Process.myProcessName, API 28–32 uses Application.getProcessName, and older
        // versions get an empty name.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName()
            ?: ""
        else -> ""
    }
}
