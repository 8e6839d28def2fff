/*
 * Coordinates playback and download actions for course steps and media items: it queues step
 * downloads, opens downloaded documents, starts audio or video playback and stores the loop and
 * shuffle flags in shared preferences. A download first passes a queue capacity check (and, for a
 * document, a confirmation dialog). enqueueStepDownload then builds a request keyed by
 * buildDownloadKey, the same key used to detect a document that is already queued. Audio playback
 * compares the stored currently playing title to decide between starting playback and bringing the
 * player screen forward.
 */
package com.ixrino.basemediaapp.common.utility.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.activities.DownloadingQueueActivity
import com.ixrino.basemediaapp.common.asynctasks.AsyncDecryptFile
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.download.DownloadRequest
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager
import com.ixrino.basemediaapp.common.download.DownloadingStatus
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference
import com.ixrino.basemediaapp.interfaces.DialogueActions
import com.ixrino.basemediaapp.listeners.CommonListeners
import com.ixrino.basemediaapp.model.courses.StepData
import com.ixrino.basemediaapp.player.AppAudioPlayerActivity
import com.ixrino.basemediaapp.player.AppPlayerService
import com.ixrino.basemediaapp.player.AppPlayerUtility

import java.io.File

object UtilityPlayer {
    @JvmStatic
    fun downloadStep(step: StepData, activity: Activity) {
        // Quiz steps (compared case-insensitively) and steps already saved are skipped with no
        // message.
        if (!step.contentItemTypeName.equals("Quiz", true)
            && !step.isSaved
        ) {
            // The flag is set before the capacity check, so it is already true if the queue-full
            // dialog is shown instead.
            if (step.isPartialDownloaded) {
                step.isDownloading = true
            }

            if (canAddToDownloadQueue(activity)) {
                enqueueStepDownload(step, activity)
            } else {
                UtilityToastAndDialog.showDialogMessage(
                    activity, activity.getString(R.string.dlg_title_queue_limitation_msg),
                    activity.getString(R.string.dlg_title_queue_limitation)
                )
            }
        }
    }

    @JvmStatic
    fun persistLoopingButtonState(context: Context, isEnabled: Boolean) {
        UtilitySharedPreference
            .getInstance(context)
            .savePerefferenceBoolean("PREFERENCE_LOOP_PLAYLIST", isEnabled)
    }

    @JvmStatic
    fun isLoopingEnabled(context: Context): Boolean {
        return UtilitySharedPreference.getInstance(context).getBoolean(
            "PREFERENCE_LOOP_PLAYLIST"
        )
    }

    @JvmStatic
    fun persistShuffleButtonState(context: Context, isEnabled: Boolean) {
        UtilitySharedPreference
            .getInstance(context)
            .savePerefferenceBoolean("PREFERENCE_SHUFFLE_PLAYLIST", isEnabled)
    }

    @JvmStatic
    fun isShuffleEnabled(context: Context): Boolean {
        return UtilitySharedPreference.getInstance(context)
            .getBoolean("PREFERENCE_SHUFFLE_PLAYLIST")
    }

    @JvmStatic
    fun playAudio(data: AppCommonData, activity: Activity) {
        // Items are matched only by title, so a different item with the same title as the current
        // one opens the player instead of starting playback.
        if (!isCurrentlyPlaying(data, activity)) {
            // updateContentInfo is called only when a service instance exists; otherwise playback
            // starts without it.
            AppPlayerService.getInstance()
                ?.updateContentInfo(false)

            playMedia(data, "audio", activity)

            AppUtil.stopPlayerProgressService()
        } else {
            openAudioPlayer(activity)
        }
    }

    @JvmStatic
    fun playVideo(data: AppCommonData, activity: Activity) {
        playMedia(data, "video", activity)
    }

    private fun enqueueStepDownload(step: StepData, context: Activity) {
        // step.type must be non-null, since the !! throws otherwise. The request starts in WAITING
        // status and carries the step itself as requestedObject.
        val request = DownloadRequest(
            buildDownloadKey(step),
            step.type!!.ordinal,
            DownloadingStatus.WAITING.ordinal,
            0, 0, 0, ""
        ).also { it.requestedObject = step }

        DownloadingQueueManager.getInstance(context)
            .addToQueue(request, context)

        // After queueing, the step is flagged and listeners for its type are notified so lists
        // redraw the downloading state.
        step.isDownloading = true
        CommonListeners.getInstance().notifyListDataChanged(step.type)
    }

    private fun openAudioPlayer(activity: Activity) {
        val intent = Intent(activity, AppAudioPlayerActivity::class.java).apply {
            // CLEAR_TOP together with SINGLE_TOP reuses an existing player activity at the top of
            // the task, delivering the intent to it instead of stacking a new one.
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            // The action travels as an enum ordinal, so the receiver must read it against the same
            // PlayerActions order.
            putExtra(
                "action",
                AppPlayerUtility.PlayerActions.DO_NOTHING.ordinal
            )
        }
        activity.startActivity(intent)
    }

    private fun canAddToDownloadQueue(activity: Activity): Boolean {
        // When isMangerAlive() is false the download is allowed without asking the manager.
        // Otherwise the live manager's canAddItems decides.
        return !DownloadingQueueManager.isMangerAlive() ||
                DownloadingQueueManager.getInstance(activity).canAddItems()
    }

    /**
     * Example: courseSku "C1" and sku "S2" give "C1  |  S2", with two spaces on each side.
     * isAlreadyQueued looks documents up by this same string.
     */
    private fun buildDownloadKey(step: StepData) = step.courseSku + "  |  " + step.sku

    private fun isCurrentlyPlaying(data: AppCommonData, activity: Activity): Boolean {
        return UtilitySharedPreference.getInstance(activity)
            .currentlyPlayingAudio == data.title
    }

    @JvmStatic
    fun openOrDownloadCourseDocument(document: StepData, activity: Activity) {
        if (document.isSaved) {
            openDownloadedDocument(document, activity)
        } else {
            showPromptForDownload(activity, document)
        }
    }

    private fun openDownloadedDocument(document: StepData, activity: Activity) {
        val file = File(document.hiddenPath, "")
        // Makes sure the directory at hiddenPath exists before the decrypt task runs with the
        // local and hidden file paths.
        file.mkdirs()

        AsyncDecryptFile(
            null, activity,
            document.localFilePath,
            document.hiddenFilePath, true
        ).executeOnExecutor()
    }

    private fun playMedia(data: AppCommonData, type: String, activity: Activity) {
        SMUtility.playAudioVideo(
            data, true,
            activity, null
        )

        // Playback is started first; only then is the recently played info updated with the
        // "audio" or "video" type string.
        data.updateRecentlyPlayedContentInfo(activity, type)
    }

    private fun showPromptForDownload(activity: Activity, document: StepData) {
        UtilityToastAndDialog.showDialogMessage(activity,
            activity.getString(R.string.msg_download_course),
            activity.getString(R.string.msg_title_download_course),
            true, activity.getString(R.string.btn_download),
            activity.getString(R.string.btn_cancel),
            object : DialogueActions {
                override fun doAction() {
                    // A document already queued under the same key opens the queue screen instead
                    // of adding a second request.
                    if (!isAlreadyQueued()) startDownload()
                    else openQueueScreen()
                }

                override fun doCancel() {}

                private fun startDownload() {
                    // Mirrors downloadStep without the quiz and saved checks; this path is reached
                    // only for documents that are not saved.
                    if (document.isPartialDownloaded) {
                        document.isDownloading = true
                    }

                    if (canAddToDownloadQueue(activity)) {
                        enqueueStepDownload(document, activity)
                    } else {
                        UtilityToastAndDialog.showDialogMessage(
                            activity, activity.getString(R.string.dlg_title_queue_limitation_msg),
                            activity.getString(R.string.dlg_title_queue_limitation)
                        )
                    }
                }

                private fun isAlreadyQueued(): Boolean {
                    return AppUtil.isInDownloadingQueue(buildDownloadKey(document))
                }

                private fun openQueueScreen() {
                    val intent = Intent(activity, DownloadingQueueActivity::class.java)
                    activity.startActivity(intent)
                }
            }
        )
    }
}
