/*
 * Shared base for course step screens that opens a step according to its content type. Through
 * openStep, once the course is purchased or free, audio and video are played, documents are shown
 * after a download check, and quizzes open the quiz screen. A chosen step becomes the current
 * detail object through setStepDataofDetail or setLtdCommonDataOfDetail, and the later player,
 * viewer and quiz calls read it back through getLtdCommonDataOfDetail, so it must be set first.
 * Player and message events arrive on the main thread through EventBus. Previous, next and
 * complete resolve a neighbouring step from the SharedStepData singleton, and that step is opened
 * automatically only when the course runs in sequence. Downloads go through the downloading queue,
 * and course progress is read through CoursesFirebaseTacker listeners.
 */
package com.ixrino.basemediaapp.fragments.courses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.DownloadingQueueActivity;
import com.ixrino.basemediaapp.activities.courses.DocumentDisplayActivity;
import com.ixrino.basemediaapp.activities.courses.QuizActivity;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.analytics.GiftCourseTracker;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.CoursesFirebaseTacker;
import com.ixrino.basemediaapp.common.MessageEvent;
import com.ixrino.basemediaapp.common.download.DownloadRequest;
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager;
import com.ixrino.basemediaapp.common.download.DownloadingStatus;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.factory.StepFactory;
import com.ixrino.basemediaapp.fragments.base.AppCommonDetailFragment;
import com.ixrino.basemediaapp.interfaces.DialogueActions;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.courses.firebase.CourseAnalytics;
import com.ixrino.basemediaapp.model.courses.firebase.CourseAnalyticsListener;
import com.ixrino.basemediaapp.model.documents.DocumentsData;
import com.ixrino.basemediaapp.model.shareddata.SharedStepData;
import com.ixrino.basemediaapp.model.videos.VideoData;
import com.ixrino.basemediaapp.player.AppAudioPlayerActivity;
import com.ixrino.basemediaapp.player.AppPlayerUtility;
import com.ixrino.basemediaapp.player.OutsideCommunicator;
import com.ixrino.basemediaapp.player.PlayerEvent;
import com.ixrino.basemediaapp.player.VideoPlayActivity;
import com.ixrino.basemediaapp.services.StepProgressService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseStepCommonMediaFragment extends AppCommonDetailFragment {
    /**
     * Taken from the runtime class, so it holds the subclass name, not this base class's name.
     */
    public final String className = this.getClass().getName();
    /**
     * Shared singleton that holds the current course and its steps, and answers next, previous and
     * last-played queries.
     */
    public SharedStepData mStepManager = SharedStepData.getInstance();
    /**
     * The last alert created by showProgressAlert, which hideProgressAlert dismisses.
     */
    public ProgressAlert progressAlert;

    /**
     * When no queue manager is alive, the check passes without asking for capacity, and
     * addToDownloadQueue later obtains the manager through getInstance.
     */
    private boolean isDownloadQueueAvailable() {
        return !DownloadingQueueManager.isMangerAlive() || DownloadingQueueManager.getInstance(getmContext()).canAddItems();
    }

    /**
     * Returns the hidden file path when the detail can be encrypted and the local path otherwise.
     * Returns null when no detail object is set.
     */
    private String getDocumentFilePath()
    {
        String filePath = null;
        if (getLtdCommonDataOfDetail() != null) {
            if (getLtdCommonDataOfDetail().isCanEncrypt()) {
                filePath = getLtdCommonDataOfDetail().getHiddenFilePath();
            } else {
                filePath = getLtdCommonDataOfDetail().getLocalFilePath();
            }
        }

        return filePath;
    }

    private void startProgressService(StepData mStepData) {

        // The step is handed to the progress service under the AUDIO_DATA extra.
        Intent service = new Intent(getmContext(), StepProgressService.class);
        service.putExtra("AUDIO_DATA", mStepData);
        getmContext().startService(service);
    }

    public void bringPlayerToFront(Context context) {
        Intent audioPlayer = new Intent(context, AppAudioPlayerActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings the existing player activity forward instead of
        // stacking a new one, and the DO_NOTHING action ordinal asks for no player action.
        audioPlayer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        audioPlayer.putExtra("action", AppPlayerUtility.PlayerActions.DO_NOTHING.ordinal());
        context.startActivity(audioPlayer);
    }

    /**
     * Stops audio, finishes any video activity, then posts the integer 0 on the default EventBus.
     */
    private void stopAllPlayers() {
        if (AppAudioPlayerActivity.getInstance() != null)
            AppAudioPlayerActivity.getInstance().stopAudioPlayer();
        if (VideoPlayActivity.getInstance() != null) {
            VideoPlayActivity.getInstance().finish();
        }

        EventBus.getDefault().post(0);
    }

    public final void addToDownloadQueue(StepData stepData) {
        // The request label is the course SKU and the step SKU joined by "  |  ", so course C1 and
        // step S3 give "C1  |  S3". The type is the step type's ordinal and the status starts as
        // WAITING.
        DownloadRequest downloadRequest = new DownloadRequest(stepData.getCourseSku() + "  |  " + stepData.getSku(),
                stepData.getType().ordinal(), DownloadingStatus.WAITING.ordinal(), 0, 0, 0, "");
        downloadRequest.setRequestedObject(stepData);
        DownloadingQueueManager.getInstance(getmContext()).addToQueue(downloadRequest, getmContext());
        // The step is flagged as downloading right after queuing, and listeners for that step type
        // are told the list changed so rows can show the new state.
        stepData.setDownloading(true);

        CommonListeners.getInstance().notifyListDataChanged(stepData.getType());
    }

    /**
     * Quiz steps, compared case-insensitively, are never downloaded. A partial download is flagged
     * as downloading before the capacity check, so the flag is set even when the full-queue dialog
     * is shown.
     */
    public void downloadStep(final StepData mStepData) {

        if (!mStepData.getContentItemTypeName().equalsIgnoreCase("Quiz")) {
            markDownloadingIfPartial(mStepData);
            if (isDownloadQueueAvailable()) {
                addToDownloadQueue(mStepData);
            } else {
                UtilityToastAndDialog.showDialogMessage(getmContext(), getmContext().getString(R.string.dlg_title_queue_limitation_msg), getmContext().getString(R.string.dlg_title_queue_limitation));
            }
        }
    }

    public final void showProgressAlert(boolean isLoadingdAnalytics) {
        // An alert is created only when the flag is true. Otherwise progressAlert keeps whatever
        // it held before.
        if (isLoadingdAnalytics)
            progressAlert = new ProgressAlert(getmContext(), null, getString(R.string.at_msg_update_progress)).show();
    }

    /**
     * File names are built on the step before StepFactory wraps it as the current detail object.
     * The new detail is then marked as not yet decrypted.
     */
    public void setStepDataofDetail(StepData mStepData) {
        mStepData.createFileNames();
        setLtdCommonDataOfDetail(StepFactory.getStep(mStepData));
        setIsDecrypted(false);
    }

    public final void markDownloadingIfPartial(StepData mStepData) {
        if (mStepData.isPartialDownloaded()) {
            mStepData.setDownloading(true);
        }
    }

    /**
     * Asks before downloading the current detail's step.
     */
    public final void confirmStepDownload() {
        UtilityToastAndDialog.showDialogMessage(getmContext(), getmContext().getString(R.string.msg_download_course), getmContext().getString(R.string.msg_title_download_course), true, getmContext().getString(R.string.btn_download), getmContext().getString(R.string.btn_cancel), new DialogueActions() {
            @Override
            public void doAction() {
                // The step is looked up again in the shared manager from the current detail. When
                // no match is found, the confirm button does nothing.
                StepData localStep = mStepManager.getStep(getLtdCommonDataOfDetail());
                if (localStep != null && !mStepManager.isInDownloadingQueue(localStep)) {
                    downloadStep(localStep);
                    // Button states are refreshed after queuing, so the course can be marked as
                    // downloading once all remaining steps are downloading.
                    setButtonStates();
                    // When opened from the step detail screen, go back to the list.
                    if (CourseStepCommonMediaFragment.this instanceof StepDetailFragment) {
                        ActivityMainView.getActivityMainViewContext().onBackPressed();
                    }
                } else if (localStep != null) {
                    // this step already in download queue. Take direct to downloading queue screen.
                    openDownloadingQueue();
                }
            }

            @Override
            public void doCancel() {

            }
        });

    }

    public void openDownloadingQueue() {
        Intent downloadingQueue = new Intent(getmContext(), DownloadingQueueActivity.class);
        startActivity(downloadingQueue);
    }

    /**
     * Documents open only when already saved. An unsaved document leads to the download prompt
     * instead of being opened remotely.
     */
    public void openDocument(StepData mStepData) {
        setStepDataofDetail(mStepData);

        if (getLtdCommonDataOfDetail().isSaved()) {
            encryptDecryptDocument();
        } else {
            confirmStepDownload();
        }
    }

    /**
     * The path may be null when no detail is set. The next and previous flags let the viewer
     * enable its navigation buttons.
     */
    public void openDocumentViewer(String pdfTitle) {
        String originalFilePath = getDocumentFilePath();
        Intent docIntent = new Intent(getmContext(), DocumentDisplayActivity.class);

        docIntent.putExtra("filePath", originalFilePath);
        docIntent.putExtra("title", pdfTitle);
        docIntent.putExtra("NEXT_ENABLED", mStepManager.getNextButtonState(getmContext()));
        docIntent.putExtra("PREVIOUS_ENABLED", mStepManager.getPreviousButtonState(getmContext()));
        getmContext().startActivity(docIntent);

    }

    /**
     * A detail that can be encrypted goes through decrypteFile. Otherwise executeEncryptedFile
     * runs directly on the file as it is.
     */
    public void encryptDecryptDocument() {
        if (getLtdCommonDataOfDetail().isCanEncrypt()) {
            decrypteFile();
        } else {
            executeEncryptedFile();
        }
    }

    @Override
    public void executeEncryptedFile() {
        Bundle extra = new Bundle();
        if (getLtdCommonDataOfDetail() instanceof AudioData) {
            // When audio is already playing, the player is only brought forward: nothing is saved,
            // no playback starts and the progress service keeps running.
            if (!isCurrentlyAudioPlaying()) {
                // The step is recorded as last played before the next and previous states are
                // read, and those states are taken from the shared step manager.
                UtilitySharedPreference.getInstance(getmContext()).saveLastPlayedStep(mStepManager.getCourse().getSku(), getLtdCommonDataOfDetail().getSku());
                extra.putBoolean("NEXT_ENABLED", mStepManager.getNextButtonState(getmContext()));
                extra.putBoolean("PREVIOUS_ENABLED", mStepManager.getPreviousButtonState(getmContext()));

                SMUtility.playAudioVideo(getLtdCommonDataOfDetail(), false, getmContext(), extra);
                getLtdCommonDataOfDetail().updateRecentlyPlayedContentInfo(getmContext(), "audio");
                // The old progress service is stopped before a new one starts, with the step the
                // shared manager reports as last played.
                stopProgressService();
                startProgressService(mStepManager.getLastPlayedStep(getmContext()));
            } else {
                bringPlayerToFront(getmContext());
            }
        } else if (getLtdCommonDataOfDetail() instanceof VideoData) {
            UtilitySharedPreference.getInstance(getmContext()).saveLastPlayedStep(mStepManager.getCourse().getSku(), getLtdCommonDataOfDetail().getSku());
            extra.putBoolean("NEXT_ENABLED", mStepManager.getNextButtonState(getmContext()));
            extra.putBoolean("PREVIOUS_ENABLED", mStepManager.getPreviousButtonState(getmContext()));

            // The second argument is true for an unsaved video and false for a saved one. The
            // audio branch always passes false.
            SMUtility.playAudioVideo(getLtdCommonDataOfDetail(), !getLtdCommonDataOfDetail().isSaved(), getmContext(), extra);
            getLtdCommonDataOfDetail().updateRecentlyPlayedContentInfo(getmContext(), "video");
        } else if (getLtdCommonDataOfDetail() instanceof DocumentsData) {
            openDocument();
        }
    }

    /**
     * When an external audio player is allowed, the file goes through decrypteFile. Otherwise the
     * internal path runs directly.
     */
    public void openAudioPlayer() {
        if (OutsideCommunicator.getIsExternalAudioPlayerAllowed(getmContext())) {
            decrypteFile();
        } else {
            executeEncryptedFile();
        }

    }

    public final void stopProgressService() {
        AppUtil.stopPlayerProgressService();
    }

    /**
     * Videos always go through decrypteFile, whatever the encrypt flag says.
     */
    public void openVideoPlayer() {
        decrypteFile();
    }

    public void openStep(StepData step) {

        // Nothing opens unless the course is purchased or free. Otherwise a purchase message is
        // shown.
        if (AppUtil.isPurchasedOrFree(mStepManager.getCourse())) {
            // Content types are matched case-insensitively against MP3, Video, PDF and Quiz. Any
            // other type is silently ignored.
            if (step.getContentItemTypeName().equalsIgnoreCase("MP3")) {
                playAudio(step);
                trackStepPlayedOrStreamEvent(step);
                trackStepStartedOrResumeEvent(step);
                CoursesFirebaseTacker.getInstance().trackStepPlayed(getmContext(), step);
            } else if (step.getContentItemTypeName().equalsIgnoreCase("Video")) {
                playVideo(step);
                trackStepPlayedOrStreamEvent(step);
                trackStepStartedOrResumeEvent(step);
                CoursesFirebaseTacker.getInstance().trackStepPlayed(getmContext(), step);
            } else if (step.getContentItemTypeName().equalsIgnoreCase("PDF")) {
                openDocument(step);
                // A document step records viewed, started and completed events together as soon as
                // it is opened.
                AnalyticsTracker.getInstance().trackCourseStepDocumentViewedEvent(getContext(), step);
                AnalyticsTracker.getInstance().trackCourseStepStartedEvent(getContext(), step);
                AnalyticsTracker.getInstance().trackCourseStepCompletedEvent(getContext(), step);

            } else if (step.getContentItemTypeName().equalsIgnoreCase("Quiz")) {
                // Quizzes need a network connection. The step itself becomes the detail object,
                // without StepFactory or the file names that setStepDataofDetail builds.
                if (SMNetworkUtility.isNetworkAvailable(getmContext())) {
                    setLtdCommonDataOfDetail(step);
                    openQuizActivity();
                    AnalyticsTracker.getInstance().trackQuizOpenedEvent(getContext(), step);
                    trackStepStartedOrResumeEvent(step);
                    CoursesFirebaseTacker.getInstance().trackQuizOpened(getmContext(), step);
                } else {
                    UtilityToastAndDialog.showDialogMessage(getmContext(), getmContext().getString(R.string.error_msg_network_not_reachable));
                }
            }
        } else {

            UtilityToastAndDialog.showDialogMessage(getmContext(), getmContext().getString(R.string.msg_purchase_course), getmContext().getString(R.string.msg_title_purchase_course));
        }
    }

    public void openQuizActivity() {

        UtilitySharedPreference.getInstance(getmContext()).saveLastPlayedStep(mStepManager.getCourse().getSku(), getLtdCommonDataOfDetail().getSku());
        Bundle extra = new Bundle();
        extra.putSerializable("QUIZ_STEP", getLtdCommonDataOfDetail());
        // Wizard mode is on only when the course display mode equals 1.
        extra.putBoolean("IS_WIZARD_ON", mStepManager.getCourse().getDisplayMode() == 1);
        extra.putBoolean("NEXT_ENABLED", mStepManager.getNextButtonState(getmContext()));
        extra.putBoolean("PREVIOUS_ENABLED", mStepManager.getPreviousButtonState(getmContext()));

        Intent startExamIntent = new Intent(getmContext(), QuizActivity.class);
        startExamIntent.putExtras(extra);
        getmContext().startActivity(startExamIntent);
    }

    public void openDocument() {
        UtilitySharedPreference.getInstance(getmContext()).saveLastPlayedStep(mStepManager.getCourse().getSku(), getLtdCommonDataOfDetail().getSku());
        // Opening a document unlocks the following step immediately, because no completion event
        // is awaited.
        mStepManager.enableStep(getmContext(), mStepManager.getNextStep(getmContext()));
        openDocumentViewer(getLtdCommonDataOfDetail().getTitle());
        // The step is looked up again by SKU so the tracker receives the shared manager's StepData
        // rather than the detail object.
        CoursesFirebaseTacker.getInstance().trackDocumentViewed(getmContext(), mStepManager.getStepWithSku(getLtdCommonDataOfDetail().getSku()));
    }

    public void playVideo(StepData mStepData) {
        setStepDataofDetail(mStepData);
        openVideoPlayer();
    }

    public void playAudio(StepData mStepData) {
        setStepDataofDetail(mStepData);
        openAudioPlayer();

    }

    // Message keys: 0 previous, 1 step complete, 2 next, 3 progress, 4 pause, 5 course complete.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only keys 0, 1 and 2 set nextStep. Keys 3, 4 and 5 only track and then return, because
        // nextStep stays null.
        StepData nextStep = null;
        // A null event, such as one that onPlayerEvent did not translate, is ignored.
        if (event != null) {
            StepData mStepData = mStepManager.getLastPlayedStep(getmContext());
            if (event.getMessageKey() == 0) {
                nextStep = mStepManager.getPreviousStep(getmContext());
            } else if (event.getMessageKey() == 1) {
                CoursesFirebaseTacker.getInstance().trackStepCompleted(getmContext(), mStepData);
                AnalyticsTracker.getInstance().trackCourseStepCompletedEvent(getContext(), mStepData);
                // The next step is enabled before it is fetched, so a locked next step can still
                // be opened automatically below.
                mStepManager.enableStep(getmContext(), mStepManager.getNextStep(getmContext()));
                nextStep = mStepManager.getNextStep(getmContext());

            } else if (event.getMessageKey() == 2) {
                nextStep = mStepManager.getNextStep(getmContext());
            } else if (event.getMessageKey() == 3) {
                CoursesFirebaseTacker.getInstance().trackStepProgress(getmContext(), mStepData, event.getDataBundle());
            } else if (event.getMessageKey() == 4) {
                // A pause goes to the course tracker for the user's own course and to the gift
                // tracker otherwise.
                if (mStepManager.isCourseSelf()) {
                    AnalyticsTracker.getInstance().trackCourseStepPausedEvent(getContext(), mStepData);
                } else {
                    GiftCourseTracker.trackCourseStepPaused(mStepData);
                }
            } else if (event.getMessageKey() == 5) {
                AnalyticsTracker.getInstance().trackCourseCompletedEvent(getContext(), mStepManager.getCourse());
            }
            // Auto-advance happens only when a neighbouring step exists and the course runs in
            // sequence. Because of short-circuiting, the course is read only when nextStep is not
            // null.
            if (nextStep == null || !mStepManager.getCourse().getIsSequenceOn()) {
                return;
            }
            // Players are stopped before the next step opens, so two media never play at once.
            stopAllPlayers();
            openStep(nextStep);
        }
    }


    /**
     * Turns a player event into a MessageEvent key and handles it at once through onMessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEvent(PlayerEvent event) {
        MessageEvent messageEvent = null;

        if (event != null) {
            if (event.getPlayerEventType() == PlayerEvent.PlayerEventType.NEXT) {
                messageEvent = new MessageEvent();
                messageEvent.setMessageKey(2);
            } else if (event.getPlayerEventType() == PlayerEvent.PlayerEventType.PREVIOUS) {
                messageEvent = new MessageEvent();
                messageEvent.setMessageKey(0);
            } else if (event.getPlayerEventType() == PlayerEvent.PlayerEventType.PAUSE) {
                messageEvent = new MessageEvent();
                messageEvent.setMessageKey(4);
            } else if (event.getPlayerType() != PlayerEvent.PlayerType.AUDIO && event.getPlayerEventType() == PlayerEvent.PlayerEventType.PROGRESS) {
                messageEvent = new MessageEvent();
                messageEvent.setMessageKey(3);
                messageEvent.setDataBundle(event.getEventDataBundle());
            } else if (event.getPlayerEventType() == PlayerEvent.PlayerEventType.COMPLETE) {
                messageEvent = new MessageEvent();
                messageEvent.setMessageKey(1);
            }
        }
        onMessageEvent(messageEvent);
    }

    /**
     * Empty here. It is called after button state and analytics updates.
     */
    public void setBtnBuyState() {
    }

    /**
     * Empty here. It is called only after course analytics are retrieved successfully.
     */
    public void setAndShowData() {
    }

    /**
     * This only ever sets the flag to true and never clears it.
     */
    public void setCourseDownloadState() {
        if (mStepManager.areAllRemainingStepsDownloading()) {
            mStepManager.getCourse().setDownloading(true);
        }
    }

    public void setButtonStates() {
        setCourseDownloadState();
        setBtnBuyState();
    }

    /**
     * Nothing happens for an unpurchased paid course, and without a network connection only a
     * message is shown.
     */
    public void getDataFromFirebase(boolean isMainData, boolean isLoadingdAnalytics) {
        if (AppUtil.isPurchasedOrFree(mStepManager.getCourse())) {
            if (SMNetworkUtility.isNetworkAvailable(getmContext())) {
                showProgressAlert(isLoadingdAnalytics);
                CoursesFirebaseTacker.getInstance().getCourseAnalytics(getmContext(), mStepManager.getCourse().getSku(), new CourseAnalyticsListener() {
                    @Override
                    public void onCourseRetrieved(CourseAnalytics courseAnalytics) {
                        // Retrieved analytics update the shared course data before the screen is
                        // redrawn and the alert is hidden.
                        mStepManager.updateCourseDataAccordingToFirebaseAnalytics(getmContext(), courseAnalytics);
                        setAndShowData();
                        hideProgressAlert();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        hideProgressAlert();
                        // A failed main load retries once with the flags (false, true). For
                        // example, a call with (true, false) fails without an alert, and the retry
                        // shows one and does not retry again.
                        if (isMainData) {
                            getDataFromFirebase(false, true);
                        }
                    }
                });


            } else {
                UtilityToastAndDialog.showDialogMessage(getmContext(), getmContext().getString(R.string.error_msg_network_not_reachable_course));
            }
        }
    }

    public void hideProgressAlert() {
        if (progressAlert != null) {
            progressAlert.dismiss();
        }
    }

    /**
     * Subscription needs a course with a non-empty SKU that is purchased or free. Each update
     * refreshes the course data and the buy state, and errors are ignored.
     */
    public void subscribeFirebase() {

        if (mStepManager.getCourse() != null && mStepManager.getCourse().getSku() != null && !mStepManager.getCourse().getSku().isEmpty() && AppUtil.isPurchasedOrFree(mStepManager.getCourse())) {
            CoursesFirebaseTacker.getInstance().subscribeToCourseAnalytics(getmContext(), mStepManager.getCourse().getSku(), new CourseAnalyticsListener() {
                @Override
                public void onCourseRetrieved(CourseAnalytics courseAnalytics) {
                    mStepManager.updateCourseDataAccordingToFirebaseAnalytics(getmContext(), courseAnalytics);
                    setBtnBuyState();
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
        }
    }

    public void trackStepPlayedOrStreamEvent(StepData stepData) {
        // Saved steps count as played and unsaved ones count as streamed.
        if (stepData.isSaved()) {
            AnalyticsTracker.getInstance().trackCourseStepPlayedEvent(getContext(), stepData);
        } else {
            AnalyticsTracker.getInstance().trackStreamingEvent(getContext(), stepData);
        }
    }

    public void trackStepStartedOrResumeEvent(StepData stepData) {
        if (stepData.getContentItemTypeName().equalsIgnoreCase("MP3") || stepData.getContentItemTypeName().equalsIgnoreCase("Video")) {
            // The played duration is parsed as an integer. A value above zero counts as a resume,
            // and a null or zero value counts as a start.
            if (stepData.getDurationPlayed() != null && Integer.valueOf(stepData.getDurationPlayed()) > 0) {
                AnalyticsTracker.getInstance().trackCourseStepResumedEvent(getContext(), stepData);
            } else {
                AnalyticsTracker.getInstance().trackCourseStepStartedEvent(getContext(), stepData);
            }
        } else if (stepData.getContentItemTypeName().equalsIgnoreCase("Quiz")) {
            // With 3 correct and 2 wrong answers out of 10 questions, 5 is below 10 and above 0,
            // so a resume is tracked. With all 10 answered, no event is sent.
            long totalAnswered = stepData.getQuizResultAnalytics().getCorrectAnswers() + stepData.getQuizResultAnalytics().getWrongAnswers();
            if (totalAnswered < stepData.getQuizResultAnalytics().getTotalQuestions()) {
                if (totalAnswered > 0) {
                    AnalyticsTracker.getInstance().trackCourseStepResumedEvent(getContext(), stepData);
                } else {
                    AnalyticsTracker.getInstance().trackCourseStepStartedEvent(getContext(), stepData);
                }
            }
        }
    }
}
