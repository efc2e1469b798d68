/*
 * Keeps played events in an in-memory map keyed by merchant, country, city and cue name, saves
 * that map as a JSON array in a live file, and moves it into a separate to-sync file when a sync
 * is prepared. Construction loads the live file. addMixPanelData queues an event, moves the queue
 * into the map and rewrites the file. prepareSyncFile stamps every event, merges them with any
 * to-sync contents, empties the map and passes the JSON to a callback. A read/write flag and a
 * sync flag gate these paths, and each status change is published through syncStatus.
 */
package analytics.mixpanel

import android.content.Context
import android.util.Log
import app.sonic.DateUtils
import app.sonic.FileDirUtils
import app.sonic.SingletonHolder
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylatix.sonic.utils.calendar.FrequencyCalendarPart
import haptics.events.PlayedEvent
import merchant.SonicMerchant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import state.AnalyticsEventType
import state.ObservableState
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Queue
import java.util.TimeZone
import java.util.UUID
import kotlin.properties.Delegates

class MixPanelFileHandling private constructor(private val context: Context) {
    companion object : SingletonHolder<MixPanelFileHandling, Context>(::MixPanelFileHandling)

    @Volatile
    lateinit var mixPanelMap: MutableMap<String, PlayedEvent>
        private set

    /**
     * Backed by Delegates.notNull, so reading it before the first assignment throws; init sets it
     * through updateFileStatus before anything reads it.
     */
    private var isMixPanelFileReadWriteInProgress: Boolean by Delegates.notNull()
    private val syncStatusObservable: ObservableState<AnalyticsEventType> =
        ObservableState("mix_panel_file")

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Holds the most recent event passed to addMixPanelData until it is queued. If the map was not
     * yet loaded, it stays here, and prepareSyncFileInBackground moves it back into the queue.
     */
    private var currentMixPanel: PlayedEvent? = null

    /**
     * Events wait here until loadMixPanelsIntoMap moves them into the map.
     */
    private val pendingQueue: Queue<PlayedEvent> = LinkedList()

    private var syncInProgressFlag: Boolean = false
    val syncInProgress: Boolean
        get() = syncInProgressFlag

    val syncStatus: ObservableState<AnalyticsEventType>
        get() = syncStatusObservable
    init {
        // Must run before loadFromFileIfNeeded, which reads the read/write flag.
        updateFileStatus(false, AnalyticsEventType.NOT_INITIALIZED)
        loadFromFileIfNeeded()
    }

    private fun loadFromFileIfNeeded() {
        if (!::mixPanelMap.isInitialized && !isMixPanelFileReadWriteInProgress) {
            // runBlocking waits for the launched child, so the caller's thread blocks until the
            // file is read, even though the read runs on the IO dispatcher.
            runBlocking {
                launch { invokeMixPanelListFromFile() }
            }
        }
    }

    // Moves the current file to the "to sync" location and returns that path
    private fun getOrCreateFileKey(): String {
        val mixPanelsFilePath: String = FileDirUtils.getMixPanelToSyncPath(context)
        // The live file is renamed onto the to-sync path. It no longer exists at its own path
        // until addMixPanelDataToFile writes it again.
        FileDirUtils.renameFile(FileDirUtils.getMixPanelPath(context), mixPanelsFilePath)
        return mixPanelsFilePath
    }

    private suspend fun addMixPanelDataToFile() {
        withContext(dispatcher) {
            updateFileStatus(true, AnalyticsEventType.OPERATION_IN_PROGRESS)
            // Writes the whole map each time, not only the newest event.
            writeFile(FileDirUtils.getMixPanelPath(context), toJsonList(mixPanelMap.values.toList()))
            updateFileStatus(false,AnalyticsEventType.INITIALIZED)
        }
    }

    private suspend fun invokeMixPanelListFromFile() {
        withContext(dispatcher) {
            updateFileStatus(true, AnalyticsEventType.OPERATION_IN_PROGRESS)
            val jsonContent: String? = FileDirUtils.readFile(FileDirUtils.getMixPanelPath(context))
            // A missing file still produces an empty map, which marks the store as loaded.
            mixPanelMap = mutableMapOf()
            if (jsonContent != null) {
                parseFileContents(jsonContent)
            }
            updateFileStatus(false, AnalyticsEventType.INITIALIZED)
        }

    }

    internal suspend fun prepareSyncFileInBackground(callback: (String) -> Unit) {
        withContext(dispatcher) {
            updateFileStatus(true,AnalyticsEventType.OPERATION_IN_PROGRESS)
            // Must run before serializing so the written JSON carries the shared id and time.
            assignSyncIdentifiers()
            val combinedJsonArray: JsonElement = JsonParser.parseString(toJsonList(mixPanelMap.values.toList()))
            val existingJson: String? = FileDirUtils.readFile(FileDirUtils.getMixPanelToSyncPath(context))
            if (existingJson != null) {
                val existingList: JsonElement = JsonParser.parseString(existingJson)
                if (existingList.isJsonArray && !existingList.asJsonArray.isEmpty) {
                    // New entries come first and the earlier unsent ones are appended after them.
                    // If the existing content is not an array or is empty, it is ignored.
                    combinedJsonArray.asJsonArray.addAll(existingList.asJsonArray)
                }
            }
            val fileKey: String = getOrCreateFileKey()
            // Overwrites the renamed live file with the combined array.
            writeFile(fileKey, combinedJsonArray.toString())
            mixPanelMap = mutableMapOf()
            // Keeps an event that arrived before the map was loaded for the next cycle.
            currentMixPanel?.let { pendingQueue.add(it) }
            currentMixPanel = null
            syncInProgressFlag = false
            updateFileStatus(false,AnalyticsEventType.READY_FOR_SYNC)
            callback(combinedJsonArray.toString())
        }
    }

    private fun updateFileStatus(readWriteInProgress: Boolean, analyticsReadyForSync: AnalyticsEventType) {
        isMixPanelFileReadWriteInProgress = readWriteInProgress
        syncStatusObservable.update("mix_panel_file", analyticsReadyForSync)
    }

    private fun writeFile(fileKey: String, updatedJson: String) {
        FileDirUtils.writeFile(updatedJson, fileKey)
    }

    // Stamps every stored event with the same sync id and time
    private fun assignSyncIdentifiers() {
        val uuid: String = UUID.randomUUID().toString()
        val currentNow: Long = DateUtils.getNowUtcMillis()
        // Only the side effect matters here: each event's properties are changed in place.
        mixPanelMap.mapValues { entry ->
            entry.value.properties.insertId = uuid
            entry.value.properties.time = currentNow
        }
    }

    private fun enqueueMixPanel(mixPanel: PlayedEvent) {
        synchronized(this) {
            pendingQueue.add(mixPanel)
            currentMixPanel = null
        }
    }


    private fun parseFileContents(jsonContent: String) {
        try {
            val json = JsonParser.parseString(jsonContent)
            if (json.isJsonArray) {
                val jsonArray = json as JsonArray
                // Elements that are not objects are skipped. Duplicate keys keep the later
                // element.
                for (i in 0 until jsonArray.size()) {
                    val mpObj = jsonArray.get(i)
                    if (mpObj.isJsonObject) {
                        val mixPanel: PlayedEvent = parseMixPanel(mpObj as JsonObject)
                        mixPanelMap[buildMixPanelKey(
                            mixPanel.properties.merchantId,
                            mixPanel.properties.country,
                            mixPanel.properties.city,
                            mixPanel.properties.cueName
                        )] = mixPanel
                    }
                }
            }
            Log.i("MixPanelFileHandling", "file.json contains " + mixPanelMap.size + " MixPanel objects")
        } catch (e: Exception) {
            // A parse failure leaves the map with whatever entries were added before the error.
            e.printStackTrace()
        }
    }

    private fun parseMixPanel(mixPanelJson: JsonObject): PlayedEvent {
        return Gson().fromJson(mixPanelJson, PlayedEvent::class.java)
    }

    private fun toJsonList(mixPanelList: List<PlayedEvent>): String {
        return Gson().toJson(mixPanelList)
    }

    private fun loadMixPanelsIntoMap() {
        synchronized(this) {
            val drainIt = pendingQueue.iterator()
            while (drainIt.hasNext()) {
                val mixPanel: PlayedEvent = drainIt.next()
                mixPanelMap[buildMixPanelKey(
                    mixPanel.properties.merchantId,
                    mixPanel.properties.country,
                    mixPanel.properties.city,
                    mixPanel.properties.cueName
                )] = mixPanel
                // Removing through the iterator empties the queue while it is read, all under the
                // same lock as enqueueMixPanel.
                drainIt.remove()
            }
        }
    }

    private fun findEarliestCueDate(): String? {
        // Compares the raw startTime strings, so the minimum follows string order and is null when
        // the map is empty.
        return mixPanelMap.entries
            .minWithOrNull(Comparator { a, b ->
                a.value.properties.startTime.compareTo(
                    b.value.properties.startTime)})
            ?.value?.properties?.startTime
    }

    private fun isDueForSync(frequencyToSyncCalendarPart: FrequencyCalendarPart): Boolean {
        val earliestCueDate = findEarliestCueDate()
        if (earliestCueDate != null) {
            val startCal: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            startCal.setTime(DateUtils.parseDate(earliestCueDate))
            // Both dates are cut to midnight UTC, so only whole days are compared.
            DateUtils.clearTimeOfDay(startCal)
            val nowCal: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            nowCal.setTime(Date(DateUtils.getNowUtcMillis()))
            DateUtils.clearTimeOfDay(nowCal)
            val nextPeriodStart: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            when (frequencyToSyncCalendarPart) {
                FrequencyCalendarPart.QUARTER -> {
                    nextPeriodStart.setTime(
                        DateUtils.getNextQuarterStart(startCal).getTime()
                    )
                }

                else -> {
                    nextPeriodStart.setTime(
                        DateUtils.getNextMonthStart(startCal).getTime()
                    )
                }
            }
            // Due from the first day of the next period onward. For example, an earliest cue
            // partway through a month becomes due on the first day of the following month.
            return !nowCal.before(nextPeriodStart)
        }
        return false
    }

    fun buildMixPanelKey(merchantId: String, country: String, cityOrNull: String?, cueName: String): String {
        // A null city becomes the text "null", so merchant "m1", country "US", no city and cue
        // "chime" give "m1_US_null_chime".
        return merchantId + "_" + country + "_" + (cityOrNull ?: "null") + "_" + cueName
    }

    fun needsSync(frequencyToSyncCalendarPart: FrequencyCalendarPart, sonicMerchant: SonicMerchant, cueName: String, override: String?): Boolean {
        loadFromFileIfNeeded()
        // An empty map means nothing is stored, so nothing is due.
        if (!::mixPanelMap.isInitialized || this.mixPanelMap.isEmpty()) {
            return false
        }
        val storedMixPanel: PlayedEvent? = mixPanelMap.get(buildMixPanelKey(
            sonicMerchant.merchantId,
            sonicMerchant.country,
                sonicMerchant.city,
            cueName))
        if (storedMixPanel != null) {
            // Only a non-empty override that differs from the stored cue version counts.
            val overriddenCueVersion: Boolean =
                override != null && !override.isEmpty() && storedMixPanel.properties.cueVersion != override
            val overriddenSdkVersion: Boolean =
                "1.5.0" != (storedMixPanel.properties.sdkVersion)

            // The date check looks at the earliest event across the whole map, not just this
            // merchant's.
            return overriddenCueVersion || overriddenSdkVersion || isDueForSync(frequencyToSyncCalendarPart)
        }
        return false
    }

    fun prepareSyncFile(callback: (String) -> Unit): Boolean {
        // Returns false without queuing anything when a write or another sync is under way.
        if (isMixPanelFileReadWriteInProgress || syncInProgressFlag) {
            return false
        }
        // Set before the blocking work so that addMixPanelData calls during the sync only queue
        // their events.
        syncInProgressFlag = true
        loadMixPanelsIntoMap()
        runBlocking {
            launch { prepareSyncFileInBackground(callback) }
        }
        return true
    }

    fun addMixPanelData(mixPanel: PlayedEvent): Boolean {
        currentMixPanel = mixPanel
        if (!::mixPanelMap.isInitialized) {
            loadFromFileIfNeeded()
            // The event is kept in currentMixPanel but not queued, so the caller gets false.
            return false
        }
        enqueueMixPanel(mixPanel)
        if (!syncInProgressFlag && !isMixPanelFileReadWriteInProgress) {
            loadMixPanelsIntoMap()
            runBlocking {
                launch { addMixPanelDataToFile() }
            }
            return true
        }
        // When the event cannot be written now, it stays queued and the status shows work in
        // progress.
        updateFileStatus(true,AnalyticsEventType.OPERATION_IN_PROGRESS)
        return false
    }

    fun clearFile() {
        // Removes only the to-sync file; the live file and the map are left as they are.
        FileDirUtils.deleteFile(FileDirUtils.getMixPanelToSyncPath(context))
    }

}
