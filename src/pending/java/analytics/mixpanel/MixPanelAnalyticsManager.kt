/*
 * Tallies cue plays per merchant and cue into a PlayedEvent batch whose Properties hold counters,
 * and keeps that batch in the MixPanelFileHandling store. The store is also asked to prepare a
 * sync file, which is then uploaded. trackEvent sets the current cue, picks a fresh or stored
 * batch, counts the event and writes the batch back. onEvent picks the batch again on INITIALIZED
 * and stops observing on READY_FOR_SYNC. The lateinit mixPanel field is the state these paths
 * share, and it must be set before any counter is touched.
 */
package analytics.mixpanel

import Rb.a0_2
import analytics.listener.AnalyticsEventType
import analytics.listener.AnalyticsListener
import android.content.Context
import app.sonic.DateUtils
import app.sonic.SonicPreferences
import com.sylatix.sonic.utils.calendar.FrequencyCalendarPart
import config.CueType
import config.SonicEnvironment
import haptics.events.PlayedEvent
import haptics.events.Properties
import haptics.events.TrackEvent
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import merchant.SonicMerchant
import network.MixPanelClient

/**
 * cueName, cueTag and sonicMerchant are mutable: trackEvent and setSonicMerchant replace them, and
 * later staleness and sync checks use the new values.
 */
class MixPanelAnalyticsManager(
    private val context: Context,
    private var sonicMerchant: SonicMerchant,
    private var cueName: String,
    private var cueTag: String?,
    private val sonicEnvironment: SonicEnvironment
) : AnalyticsListener<AnalyticsEventType> {
    /**
     * The batch being counted; reading it before the first assignment throws, which is why
     * isMixPanelStale checks isInitialized first.
     */
    private lateinit var mixPanel: PlayedEvent
    private val deviceInfo = SonicPreferences(context)
    private val dispatcher = a0_2.a()
    /**
     * Built once from the stored frequency when the object is constructed, then passed to each
     * needsSync call.
     */
    private val calendar = FrequencyCalendarPart.create(deviceInfo.frequency)

    /**
     * Stored data may already be due for sync at construction, so the sync file is prepared before
     * any event arrives.
     */
    init {
        val storage = MixPanelFileHandling.getInstance(context)
        if (storage.needsSync(calendar, sonicMerchant, cueName,
                cueTag)) {
            listenForSyncFile()
        }
    }

    /**
     * Starts a fresh batch when a sync is due, otherwise takes the stored batch for the current
     * key; with no stored entry the in-memory batch is kept.
     */
    private fun restoreMixPanel() {
        val storage = MixPanelFileHandling.getInstance(context)
        if (storage.needsSync(calendar, sonicMerchant, cueName,
                cueTag)) {
            createMixPanel()
        } else {
            val mixPanelKey = storage.buildMixPanelKey(
                sonicMerchant.merchantId,
                sonicMerchant.country,
                sonicMerchant.city,
                cueName
            )

            val storedPlay = storage.mixPanelMap[mixPanelKey]
            if (storedPlay != null) {
                mixPanel = storedPlay
            }
        }
    }

    // True when neither the in-memory batch nor the stored data belongs to the current cue and merchant,
    // or while a sync is running.
    private fun isMixPanelStale(): Boolean {
        // Example: a batch holding cue "A" tag "v1" against current cue "A" tag "v2" gives false.
        val isCurrentBatch =
            this::mixPanel.isInitialized
                    && (mixPanel.properties!!.cueName == cueName
                    && mixPanel.properties!!.cueVersion == cueTag
                    && mixPanel.properties!!.merchantId == sonicMerchant.merchantId)

        val storage = MixPanelFileHandling.getInstance(context)
        val mixPanelKey = storage.buildMixPanelKey(
            sonicMerchant.merchantId,
            sonicMerchant.country,
            sonicMerchant.city,
            cueName
        )
        val hasStorageDataForTrack = storage.mixPanelMap.containsKey(mixPanelKey)

        // A batch with no match in memory or in storage is stale, and any running sync forces
        // staleness regardless of matches.
        return (!isCurrentBatch && !hasStorageDataForTrack) || storage.syncInProgress
    }

    /**
     * Start and end time both get the same current instant; the cueTag!! throws when no tag has
     * been set.
     */
    private fun createMixPanel() {
        val currentTime = DateUtils.nowUtcMillis
        val formattedTime = DateUtils.formatTimestamp(currentTime)

        // Every environment other than PRODUCTION uses the development token.
        val token = when (sonicEnvironment) {
            SonicEnvironment.PRODUCTION -> MIX_PANEL_TOKEN_PRODUCTION
            else -> MIX_PANEL_TOKEN_DEVELOPMENT
        }

        val properties = Properties.PropertiesBuilder()
            .withToken(token)
            .withTime(currentTime)
            .withDistinctId(deviceInfo.distinctId)
            .withInsertId("")
            .withStartTime(formattedTime)
            .withEndTime(formattedTime)
            .withSdkVersion("1.5.0")
            .withApplicationId(context.packageName)
            .withMerchantName(sonicMerchant.merchantName)
            .withMerchantId(sonicMerchant.merchantId)
            .withMerchantCategoryCode(sonicMerchant.merchantCategoryCode)
            .withCountry(sonicMerchant.country)
            .withCity(sonicMerchant.city)
            .withCueName(cueName)
            .withCueVersion(
                cueTag!!
            ).build()

        mixPanel = PlayedEvent(properties)
    }

    /**
     * Unregisters first whenever an observer exists under FILE_KEY, so this listener is not
     * registered twice under that key.
     */
    private fun registerFileObserver() {
        val syncStatus = MixPanelFileHandling.getInstance(context).syncStatus

        if (syncStatus.observerCount(FILE_KEY) > 0) {
            unregisterFileObserver()
        }

        MixPanelFileHandling.getInstance(context).syncStatus.registerObserver(FILE_KEY, this)
    }

    /**
     * Reads the analytics preference on each call; when disabled no sync file is prepared and
     * nothing is uploaded.
     */
    private fun listenForSyncFile() {
        if (SonicPreferences(context).isAnalyticsEnabled) {
            MixPanelFileHandling.getInstance(context).prepareSyncFile(::syncFileToMixPanelAnalytics)
        }
    }

    // Uploads the prepared file and clears the stored data once the upload succeeds.
    private fun syncFileToMixPanelAnalytics(filePath: String?) {
        filePath?.let {
            // runBlocking holds the calling thread until the upload launched on dispatcher
            // finishes; a null path skips the upload entirely.
            runBlocking {
                launch(dispatcher) {
                    val code = MixPanelClient.uploadFile(deviceInfo.analyticsUrl, it)

                    // Only HTTP 200 clears the stored file; any other code keeps the data for a
                    // later sync.
                    if (HttpURLConnection.HTTP_OK == code) {
                        MixPanelFileHandling.getInstance(context).clearFile()
                    }
                }
            }
        }
    }

    private fun unregisterFileObserver() {
        val syncStatus = MixPanelFileHandling.getInstance(context).syncStatus

        if (syncStatus.observerCount(FILE_KEY) > 0) {
            MixPanelFileHandling.getInstance(context).syncStatus.unregisterObserver(FILE_KEY, this)
        }
    }

    /**
     * Called for each event whose status is not 800; statuses 904 and 908 add to unknownFailure
     * instead of a per-type category.
     */
    private fun countEvent(event: TrackEvent) {
        mixPanel.properties!!.failure++
        mixPanel.properties!!.failure
        if (904 != event.statusCode && 908 != event.statusCode) {
            countEventCategory(event)
        } else {
            mixPanel.properties!!.unknownFailure++
            mixPanel.properties!!.unknownFailure
        }
    }

    private fun countSession() {
        mixPanel.properties!!.hapticsPlay++
        mixPanel.properties!!.hapticsPlay
    }

    /**
     * Example: status 905 with SOUND_AND_ANIMATION matches neither branch and counts as
     * animationAndSoundFailure.
     */
    private fun countEventCategory(event: TrackEvent) {
        val status = event.statusCode
        if (906 == status || event.statusCode == 905 && event.sonicType == CueType.SOUND_ONLY) {
            mixPanel.properties!!.soundFailure++
            mixPanel.properties!!.soundFailure
        } else if (907 == event.statusCode || event.statusCode == 905 && event.sonicType == CueType.ANIMATION_ONLY) {
            mixPanel.properties!!.animationFailure++
            mixPanel.properties!!.animationFailure
        } else {
            mixPanel.properties!!.animationAndSoundFailure++
            mixPanel.properties!!.animationAndSoundFailure
        }
    }

    /**
     * cueVersion, endTime and the haptics flags take the latest event's values, while total grows
     * by one per event.
     */
    private fun recordTrackEvent(event: TrackEvent) {
        mixPanel.properties!!.cueVersion = event.cueVersion
        val currentTime = DateUtils.nowUtcMillis
        mixPanel.properties!!.endTime = DateUtils.formatTimestamp(currentTime)
        mixPanel.properties!!.hapticsEnabled = event.hapticsAnalytics.hapticsEnabled
        mixPanel.properties!!.hapticsSupported = event.hapticsAnalytics.hapticsSupported

        countSoundEvent(event)
        mixPanel.properties!!.total++
        mixPanel.properties!!.total
        // Status 800 counts as success; any other status counts as failure.
        if (800 == event.statusCode) {
            countEventKind(event)
        } else {
            countEvent(event)
        }
        // hapticsPlay counts only when haptics reported 800 and haptics were both enabled and
        // supported.
        if (800 == event.hapticsAnalytics.status
            && event.hapticsAnalytics.hapticsEnabled
            && event.hapticsAnalytics.hapticsSupported
        ) {
            countSession()
        }
    }

    private fun countSoundEvent(event: TrackEvent) {
        // Zero or negative volume counts as muted, but only for cue types that include sound.
        if (event.volumeLevel <= 0 && (event.sonicType == CueType.SOUND_AND_ANIMATION || event.sonicType == CueType.SOUND_ONLY)) {
            mixPanel.properties!!.mutedPlay++
            mixPanel.properties!!.mutedPlay
        }
    }

    private fun countEventKind(event: TrackEvent) {
        mixPanel.properties!!.success++
        mixPanel.properties!!.success
        // Any type other than SOUND_ONLY or ANIMATION_ONLY is counted as animationAndSound.
        when (event.sonicType) {
            CueType.SOUND_ONLY -> {
                mixPanel.properties!!.soundOnly++
                mixPanel.properties!!.soundOnly
            }

            CueType.ANIMATION_ONLY -> {
                mixPanel.properties!!.animationOnly++
                mixPanel.properties!!.animationOnly
            }

            else -> {
                mixPanel.properties!!.animationAndSound++
                mixPanel.properties!!.animationAndSound
            }
        }
    }

    /**
     * The new merchant is used from the next trackEvent or onEvent, for batch matching, keys and
     * sync checks.
     */
    fun setSonicMerchant(merchant: SonicMerchant) {
        sonicMerchant = merchant
    }

    fun trackEvent(trackEvent: TrackEvent) {
        // The cue fields must be updated before needsSync and isMixPanelStale, because both
        // compare against them.
        cueTag = trackEvent.cueVersion
        cueName = trackEvent.cueName

        val needsSync = MixPanelFileHandling.getInstance(context).needsSync(
            calendar,
            sonicMerchant,
            cueName,
            cueTag
        )
        val isStale = isMixPanelStale()

        if (isStale || needsSync) {
            createMixPanel()
        } else {
            // The batch is not stale here, so either the in-memory batch matches or storage holds
            // an entry, and mixPanel is set before recordTrackEvent runs.
            restoreMixPanel()
        }
        recordTrackEvent(trackEvent)
        registerFileObserver()

        if (needsSync) {
            listenForSyncFile()
        }
        // Writing back after counting keeps the stored batch in step with the counters just
        // changed.
        MixPanelFileHandling.getInstance(context).addMixPanelData(mixPanel)
    }

    override fun onEvent(eventType: String, event: AnalyticsEventType) {
        // Drops the observer, then creates and stores a new batch if stale or restores the stored
        // one, then starts a sync if one is due.
        if (AnalyticsEventType.INITIALIZED == event) {
            unregisterFileObserver()

            if (isMixPanelStale()) {
                createMixPanel()
                registerFileObserver()
                MixPanelFileHandling.getInstance(context).addMixPanelData(mixPanel)
            } else {
                restoreMixPanel()
            }

            val needsSync = MixPanelFileHandling.getInstance(context).needsSync(
                calendar, sonicMerchant, cueName, cueTag
            )

            if (needsSync) {
                listenForSyncFile()
            }
        } else if (AnalyticsEventType.READY_FOR_SYNC == event) {
            unregisterFileObserver()
        }
    }

    companion object {
        /**
         * Key under which this manager registers with the store's syncStatus.
         */
        const val FILE_KEY = "mix_panel_file"
        private const val MIX_PANEL_TOKEN_PRODUCTION = "YOUR_MIXPANEL_PRODUCTION_TOKEN"
        private const val MIX_PANEL_TOKEN_DEVELOPMENT = "YOUR_MIXPANEL_DEVELOPMENT_TOKEN"
    }
}
