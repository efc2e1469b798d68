package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

/**
 * Utility for process information lookup.
 */
object ProcessLookup {

    /**
     * Build process information object that is not marked as the default process.
     */
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int,
    ): ProcessDetails = buildProcessInfo(processName, pid, importance)

    /**
     * Build process information object.
     */
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): ProcessDetails =
        ProcessDetails
            .builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()

    /**
     * Find all running processes that share this app's UID.
     */
    fun findProcessesForUid(context: Context): List<ProcessDetails> {
        val uid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        // The safe cast yields null if the service is unavailable, and the result is then an empty
        // list.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager

        // A null process list becomes an empty list, and null entries are dropped. Only processes
        // with this app's UID are kept. A process is marked default only when its name equals
        // applicationInfo.processName.
        return activityManager
            ?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == uid }
            .map { runningProcess ->
                buildProcessInfo(
                    processName = runningProcess.processName,
                    pid = runningProcess.pid,
                    importance = runningProcess.importance,
                    isDefaultProcess = runningProcess.processName == defaultProcessName,
                )
            }
    }

    /**
     * Get current process information.
     */
    fun findCurrentProcess(context: Context): ProcessDetails {
        // If no running process has this PID, for example because the list came back empty, a
        // record is built with importance 0 and isDefaultProcess false. Its name comes from
        // getCurrentProcessName(), which is empty below API 28.
        val currentPid = Process.myPid()
        return findProcessesForUid(context).find { it.pid == currentPid }
            ?: buildProcessInfo(getCurrentProcessName(), currentPid)
    }

    /**
     * Get current process name.
     */
    private fun getCurrentProcessName(): String =
        when {
            // API 33+ (Android 13+) - Use Process class directly
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()

            // API 28-32 (Android 9-12) - Use Application.getProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName().orEmpty()

            // Older versions - the name is not looked up
            else -> ""
        }
}
