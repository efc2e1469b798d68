// Stand-in for Firebase Crashlytics' report model, which no package registry serves: only the process
// details of a session event, built through their builder as the SDK's AutoValue class is.
package com.google.firebase.crashlytics.internal.model

class CrashlyticsReport {
    class Session {
        class Event {
            class Application {
                data class ProcessDetails(
                    val processName: String,
                    val pid: Int,
                    val importance: Int,
                    val isDefaultProcess: Boolean,
                ) {
                    class Builder {
                        private var processName = ""
                        private var pid = 0
                        private var importance = 0
                        private var defaultProcess = false
                        fun setProcessName(name: String) = apply { processName = name }
                        fun setPid(value: Int) = apply { pid = value }
                        fun setImportance(value: Int) = apply { importance = value }
                        fun setDefaultProcess(value: Boolean) = apply { defaultProcess = value }
                        fun build() = ProcessDetails(processName, pid, importance, defaultProcess)
                    }

                    companion object {
                        @JvmStatic
                        fun builder() = Builder()
                    }
                }
            }
        }
    }
}
