/*
 * Drives buying or redeeming a gift item and opening the steps of a course from one activity. The
 * purchase dialog leads, directly or through a quantity prompt, to requestPurchase or
 * confirmRedeem, which start async tasks that report to the view model's call tracker; onCreate
 * observes that tracker so a successful result is recorded as an acquired gift. Steps are opened
 * by content type through openStep, and stepToOpen holds the step that decryption follow-up,
 * document display and analytics read later. Player and message events arrive over EventBus on the
 * main thread, are mapped to numeric message keys, and drive analytics and moves to the previous
 * or next step.
 */
package com.ixrino.basemediaapp.activities.gifts;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.courses.DocumentDisplayActivity;
import com.ixrino.basemediaapp.activities.courses.QuizActivity;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.analytics.GiftCourseTracker;
import com.ixrino.basemediaapp.analytics.StepAnalyticsTracker;
import com.ixrino.basemediaapp.common.CoursesFirebaseTacker;
import com.ixrino.basemediaapp.common.MessageEvent;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonPurchaseConfirm;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonPurchaseRequest;
import com.ixrino.basemediaapp.common.asynctasks.AsyncDecryptFile;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityPlayer;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.factory.StepFactory;
import com.ixrino.basemediaapp.model.courses.CourseProspectGiftData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.gifts.prospects.GiftProspectAudioData;
import com.ixrino.basemediaapp.model.recommendations.Callback;
import com.ixrino.basemediaapp.model.response.AcquiredGift;
import com.ixrino.basemediaapp.model.shareddata.SharedStepData;
import com.ixrino.basemediaapp.player.AppAudioPlayerActivity;
import com.ixrino.basemediaapp.player.AppPlayerUtility;
import com.ixrino.basemediaapp.player.PlayerEvent;
import com.ixrino.basemediaapp.player.VideoPlayActivity;
import com.ixrino.basemediaapp.services.StepProgressService;
import com.ixrino.basemediaapp.viewmodels.CommonPurchaseActivityViewModel;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends GiftSendDetailActivity, whose inherited getLtdCommonDataOfDetail supplies the item being
 * bought and whose alert-dialog accessors and cancelled flag the quantity prompt reuses.
 */
public class CommonPurchaseActivity extends GiftSendDetailActivity {
    /**
     * Step being opened; openStep sets it for video, PDF and quiz steps, and executeEncryptedFile,
     * the quiz launch, hasNextStep, hasPreviousStep and the media and document tracking methods
     * read it. Audio steps don't set it.
     */
    public StepData stepToOpen;
    /**
     * Course, step list, neighbour steps and last played step all come from this shared
     * SharedStepData instance.
     */
    public final SharedStepData stepManager = SharedStepData.getInstance();
    /**
     * -1 means credits have not been loaded yet; while it stays negative, onCreditButtonClicked
     * reloads credits instead of proceeding. The background credit load's callback overwrites it.
     */
    public int availableCredits = -1;
    /**
     * Number field of the quantity prompt; every showQuantityDialog replaces it with a new
     * EditText, and handleQuantityEntry reads it.
     */
    public EditText quantityInput;
    public CommonPurchaseActivityViewModel viewModel;

    public SharedStepData getStepManager() {
        return stepManager;
    }

    public StepData getStepToOpen() {
        return stepToOpen;
    }


    @Override
    public void onDataSetChanged() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory.create builds a fresh view model on each onCreate rather than one
        // held in the activity's ViewModelStore, so a recreated activity gets a new call tracker.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(CommonPurchaseActivityViewModel.class);
        // Purchase and redeem tasks are handed this same tracker, so their results come back
        // through onAcquireResult.
        viewModel.getCallTracker().observe(this, this::onAcquireResult);
    }

    /*-------------------------------------*/
    /* Method: showPurchaseDialog */
    /*-------------------------------------*/
    public void showPurchaseDialog(boolean isRedeem) {
        // Without a network the dialog is never built; only an error message is shown.
        if (SMNetworkUtility.isNetworkAvailable(this)) {
            final Dialog purchaseDialog = new Dialog(this);
            purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            purchaseDialog.setContentView(R.layout.ui_dialog_purchase_token);

            TextView dgTitle = purchaseDialog.findViewById(R.id.ui_dialog_purchase_token_title);
            Button creditsBtn = purchaseDialog.findViewById(R.id.ui_dialog_purchase_token_credit_btn);
            Button purchaseBtn = purchaseDialog.findViewById(R.id.ui_dialog_purchase_token_purchase_btn);
            Button cancelBtn = purchaseDialog.findViewById(R.id.ui_dialog_purchase_token_btn);
            LinearLayout msgLayout = (LinearLayout) purchaseDialog.findViewById(R.id.ui_dialog_purchase_token_message_block_purchase);
            ProgressBar progressBar = (ProgressBar) purchaseDialog.findViewById(R.id.ui_dialog_purchase_token_progressBar_purchase);
            TextView msgText = (TextView) purchaseDialog.findViewById(R.id.ui_dialog_purchase_token_credit_progress);
            creditsBtn.setText(getString(R.string.btn_credit));

            // An item with isRedeemable 0 offers purchase only: the credit button and credit
            // message are hidden and no credit load starts. Otherwise credits are fetched right
            // away, so availableCredits can be set before the user taps the credit button.
            if (getLtdCommonDataOfDetail().getIsRedeemable() == 0) {
                creditsBtn.setVisibility(View.GONE);
                msgLayout.setVisibility(View.GONE);
            } else {
                msgLayout.setVisibility(View.VISIBLE);
                refreshCredits(msgLayout, progressBar, msgText, creditsBtn);
            }
            dgTitle.setText(getString(R.string.dlg_title_purchase_media));

            // Handle purchase btn
            purchaseBtn.setOnClickListener(v -> onPurchaseButtonClicked(isRedeem, purchaseDialog, v));
            // Handle credit btn
            creditsBtn.setOnClickListener(view ->
                    onCreditButtonClicked(msgLayout, progressBar, msgText, creditsBtn, isRedeem, purchaseDialog, view));

            // Handle cancel btn
            cancelBtn.setOnClickListener(v -> {
                purchaseDialog.dismiss();
                purchaseDialog.cancel();
            });

            purchaseDialog.show();
            Window window = purchaseDialog.getWindow();
            // Width stretches across the screen while height wraps the content; the window is read
            // after show.
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            UtilityToastAndDialog.showDialogMessage(this, getString(R.string.error_msg_network_not_reachable));
        }
    }

    /*-------------------------------------*/
    /* Method: showQuantityDialog */
    /*-------------------------------------*/
    public final void showQuantityDialog(boolean isRedeem) {
        // Reset so that closing the prompt by back press or an outside touch reopens it through
        // onDialogDismissed; only the Cancel button or a valid quantity set the flag.
        setDialogCancelled(Boolean.FALSE);
        // A new input each call, so a fresh prompt starts empty, while a reshown prompt keeps the
        // typed text because it reuses the same dialog.
        quantityInput = new EditText(this);
        quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Stored through the inherited accessor so onDialogDismissed can show this same dialog
        // again.
        setAlertDialog(buildPurchaseDialog(this, isRedeem));
        getAlertDialog().setOnDismissListener(this::onDialogDismissed);

        getAlertDialog().show();
    }

    /**
     * The positive button forwards to handleQuantityEntry; the negative button only sets the
     * cancelled flag. AlertDialog buttons dismiss the dialog after their handlers run, so the
     * dismiss listener then decides whether the dialog reappears.
     */
    public final AlertDialog buildPurchaseDialog(Context context, boolean isRedeem) {
        return new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.dlg_title_purchase_product))
                .setMessage(context.getString(R.string.msg_please_enter_product_quantity))
                .setView(quantityInput)
                .setPositiveButton(context.getResources().getString(R.string.dlg_button_proceed), (dialog, which) ->
                        onQuantityConfirmed(isRedeem, dialog, which))
                .setNegativeButton(context.getResources().getString(R.string.btn_cancel), (dialog, which) ->
                        onCancelClicked(dialog, which)).create();
    }

    // Reopens the quantity dialog unless it was cancelled or a valid quantity was entered
    private void onDialogDismissed(DialogInterface dialogInterface) {
        // For example, entering 0 and pressing Proceed shows a toast and leaves the flag false, so
        // the prompt comes back; entering 3 sets the flag true in handleQuantityEntry and the
        // prompt stays closed.
        if (!getDialogCancelled()) {
            getAlertDialog().show();
        }
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        setDialogCancelled(Boolean.TRUE);
    }

    private void onQuantityConfirmed(boolean isRedeem, DialogInterface dialog, int which) {
        handleQuantityEntry(isRedeem);
    }

    /*-------------------------------------*/
    /* Method: playAudioStep */
    /*-------------------------------------*/
    private void playAudioStep(StepData audioStep) {
        // Matching is by title, so a step whose title equals the stored playing title is not
        // restarted; the existing player screen is brought forward instead.
        if (!isCurrentlyAudioPlaying(audioStep.getTitle())) {
            Bundle stepBundle = new Bundle();
            AppCommonData requestedAudio = StepFactory.getStep(audioStep);
            // Records this step as the course's last played step before playback starts.
            UtilitySharedPreference.getInstance(this).saveLastPlayedStep(stepManager.getCourse().getSku(), requestedAudio.getSku());
            // The player receives whether next and previous navigation are allowed, as reported by
            // the step manager.
            stepBundle.putBoolean("NEXT_ENABLED", stepManager.getNextButtonState(this));
            stepBundle.putBoolean("PREVIOUS_ENABLED", stepManager.getPreviousButtonState(this));
            SMUtility.playAudioVideo(requestedAudio, false, this, stepBundle);
            requestedAudio.updateRecentlyPlayedContentInfo(this, "audio");
            // The running progress service is stopped before a new one starts for the step the
            // step manager reports as last played; analytics follow.
            AppUtil.stopPlayerProgressService();
            startStepProgressService(stepManager.getLastPlayedStep(this));
            trackPlayedEvents(audioStep);
        } else {
            openAudioPlayer();
        }
    }

    public final void openAudioPlayer() {
        Intent audioIntent = new Intent(this, AppAudioPlayerActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing player activity to the front, removes
        // activities above it and delivers the intent to it instead of stacking a second player;
        // the ordinal of DO_NOTHING is passed as the action extra.
        audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        audioIntent.putExtra("action", AppPlayerUtility.PlayerActions.DO_NOTHING.ordinal());
        startActivity(audioIntent);
    }

    /*-------------------------------------*/
    /* Method: isCurrentlyAudioPlaying */
    /*-------------------------------------*/
    public boolean isCurrentlyAudioPlaying(String audioTitle) {
        String savedAudioTitle = UtilitySharedPreference.getInstance(this).getCurrentlyPlayingAudio();
        // Because comparison is by title, two different steps that share a title count as the same
        // audio.
        return savedAudioTitle.equals(audioTitle);
    }

    /*-------------------------------------*/
    /* Method: loadCredits */
    /*-------------------------------------*/
    public final void loadCredits(LinearLayout msgLayout, ProgressBar progressBar, TextView msgText, Button creditsBtn) {
        // Load Credits
        final BGWorkerDefiner creditsDefiner = new BGWorkerDefiner() {
            @Override
            public void callback(Object result) {
                // Runs when the background fetch finishes: AppUtil.getAvailableCredits turns the
                // fetched result into the stored credit count and updates the passed views.
                availableCredits = AppUtil.getAvailableCredits(result, msgLayout, progressBar, msgText, creditsBtn);
            }

            @Override
            public Object performInBackground() {
                // Runs off the main thread; its return value is what the callback receives.
                return AppUtil.getCredits();
            }

            @Override
            public void finalResult() {
            }
        };
        BGWorkerExecutor creditsExecuter = new BGWorkerExecutor(creditsDefiner, this, getString(R.string.at_msg_retrieving_credits), false);
        // The executor gets the retrieving-credits message and false as its last argument;
        // execution starts with an empty definer array.
        creditsExecuter.executeOnExecutor(new BGWorkerDefiner[0]);
    }


    private void onPurchaseButtonClicked(boolean isRedeem, Dialog dialog, View view) {
        // When redeeming, the purchase button buys exactly one item without asking for a quantity;
        // otherwise the quantity prompt opens in purchase mode (false).
        if (isRedeem)
            requestPurchase(1);
        else
            showQuantityDialog(false);
        // The purchase dialog closes in both cases, as soon as the request or prompt has been
        // started.
        dialog.dismiss();
        dialog.cancel();
    }

    private void onCreditButtonClicked(LinearLayout msgLayout, ProgressBar progressBar,
                                       TextView msgText, Button creditsBtn, boolean isRedeem,
                                       Dialog purchaseDialog, View view) {
        // A negative count means credits are not loaded, so the tap only retries the load and
        // keeps the dialog open.
        if (availableCredits < 0) {
            refreshCredits(msgLayout, progressBar, msgText, creditsBtn);
        } else {
            // With credits known, redeeming spends credits on one item at once; otherwise the
            // quantity prompt opens in credit mode (true), which ends in confirmRedeem.
            if (isRedeem)
                confirmRedeem(1);
            else
                showQuantityDialog(true);
            purchaseDialog.dismiss();
            purchaseDialog.cancel();
        }
    }

    /*-------------------------------------*/
    /* Method: executeRequest */
    /*-------------------------------------*/
    public final void executeRequest(AsyncCommonPurchaseRequest request) {
        // Every purchase request built in requestPurchase is started here.
        request.executeOnExecutor();
    }

    /*----------------------------------------*/
    /* Method: refreshCredits */
    /*----------------------------------------*/
    @SuppressLint("NewApi")
    public final void refreshCredits(LinearLayout msgLayout, ProgressBar progressBar, TextView msgText, Button creditsBtn) {
        // The loading message appears first; the asynchronous load's callback then replaces it
        // with the result.
        showLoadingState(msgLayout, progressBar, msgText);
        // Load credits and update UI
        loadCredits(msgLayout, progressBar, msgText, creditsBtn);
    }

    /*----------------------------------------*/
    /* Method: showLoadingState */
    /*----------------------------------------*/
    public final void showLoadingState(LinearLayout msgLayout, ProgressBar progressBar, TextView msgText) {
        // Nothing is shown when the layout is null, even if the bar or text exist; each child is
        // updated only if it is present.
        if (msgLayout != null) {
            msgLayout.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (msgText != null) {
                msgText.setVisibility(View.VISIBLE);
                msgText.setText(R.string.at_msg_retrieving_credits);
            }
        }
    }


    /*----------------------------------------*/
    /* Method: hasNextStep */
    /*----------------------------------------*/
    public final boolean hasNextStep() {
        // True only in display mode 1 and when the step's index is below the last index. With five
        // steps, index 3 gives 3 < 4, true, and index 4 gives false. A step not found in the list
        // has index -1, which makes this true.
        return getStepManager().getStepList().indexOf(getStepToOpen()) < getStepManager()
                .getStepList().size() - 1 && stepManager.getCourse().getDisplayMode() == 1;
    }

    /*----------------------------------------*/
    /* Method: hasPreviousStep */
    /*----------------------------------------*/
    public final boolean hasPreviousStep() {
        // Index 0 or a step missing from the list (-1) gives false, as does any display mode other
        // than 1.
        return getStepManager().getStepList().indexOf(getStepToOpen()) > 0 && stepManager.getCourse().getDisplayMode() == 1;
    }

    /*----------------------------------------*/
    /* Method: openStep */
    /*----------------------------------------*/
    public void openStep(StepData step) {
        // Disabled steps are ignored entirely, and they are not recorded as last played.
        if (step.isEnabled()) {
            String contentType = step.getContentItemTypeName();
            // MP3 and Video are matched case-sensitively, PDF and Quiz case-insensitively; any
            // other enabled type opens nothing but is still saved as last played.
            if (contentType.equals("MP3")) {
                playAudioStep(step);
            } else if (contentType.equals("Video")) {
                // Creates the hidden directory for the decrypted file. The field is set before the
                // task starts because executeEncryptedFile reads stepToOpen to decide how to show
                // the result.
                new File(step.getHiddenPath(), "").mkdirs();
                stepToOpen = step;
                AsyncDecryptFile task = new AsyncDecryptFile(null, this, step.getLocalFilePath(),
                        step.getHiddenFilePath());
                task.executeOnExecutor();
            } else if (step.getContentItemTypeName().equalsIgnoreCase("PDF")) {
                UtilityPlayer.openOrDownloadCourseDocument(step, this);
                stepToOpen = step;
            } else if (step.getContentItemTypeName().equalsIgnoreCase("Quiz")) {
                // A quiz needs the network; offline only a message is shown, yet the step is still
                // saved as last played below.
                if (SMNetworkUtility.isNetworkAvailable(this)) {
                    stepToOpen = step;
                    launchQuizActivity();
                    trackStepStartedOrResumeEvent(step);
                    // Self-owned courses report through AnalyticsTracker, gift courses through
                    // GiftCourseTracker; Firebase tracking happens for both.
                    if (stepManager.isCourseSelf())
                        AnalyticsTracker.getInstance().trackQuizOpenedEvent(this, step);
                    else
                        GiftCourseTracker.trackCourseStepQuizOpened(step);
                    CoursesFirebaseTacker.getInstance().trackQuizOpened(this, step);
                } else
                    UtilityToastAndDialog.showDialogMessage(this, getString(R.string.error_msg_network_not_reachable));
            }
            // Runs for every enabled step, whatever its type or whether it actually opened.
            UtilitySharedPreference.getInstance(this).saveLastPlayedStep(stepManager.getCourse().getSku(), step.getSku());
        }
    }

    private void launchQuizActivity() {
        Bundle stepBundle = new Bundle();
        // The quiz screen receives the step itself as a Serializable. Wizard mode means display
        // mode 1, and the neighbour flags come from the step manager.
        stepBundle.putSerializable("QUIZ_STEP", stepToOpen);
        stepBundle.putBoolean("IS_WIZARD_ON", stepManager.getCourse().getDisplayMode() == 1);
        stepBundle.putBoolean("NEXT_ENABLED", stepManager.getNextButtonState(this));
        stepBundle.putBoolean("PREVIOUS_ENABLED", stepManager.getPreviousButtonState(this));
        Intent quizIntent = new Intent(this, QuizActivity.class);
        quizIntent.putExtras(stepBundle);
        startActivity(quizIntent);
    }

    /*----------------------------------------*/
    /* Method: startStepProgressService */
    /*----------------------------------------*/
    public final void startStepProgressService(StepData stepData) {
        Intent progressIntent = new Intent(this, StepProgressService.class);
        // The service receives the step under the AUDIO_DATA extra.
        progressIntent.putExtra("AUDIO_DATA", stepData);
        startService(progressIntent);
    }

    /*----------------------------------------*/
    /* Method: stopOtherPlayers */
    /*----------------------------------------*/
    public final void stopOtherPlayers() {
        // Each player's static instance is checked for null before use.
        if (AppAudioPlayerActivity.getInstance() != null) {
            AppAudioPlayerActivity.getInstance().stopAudioPlayer();
        }

        if (VideoPlayActivity.getInstance() != null) {
            VideoPlayActivity.getInstance().finish();
        }

        // Posts the boxed Integer 0 to the default EventBus; it reaches subscribers of Integer
        // events, not onMessageEvent or onPlayerEvent here.
        EventBus.getDefault().post(0);
    }

    /*----------------------------------------*/
    /* Method: trackPlayedEvents */
    /*----------------------------------------*/
    public final void trackPlayedEvents(StepData stepData) {
        // Self-owned courses report through StepAnalyticsTracker, gift courses through
        // GiftCourseTracker. Saved steps count as played and unsaved ones as streamed. Firebase
        // and started/resumed tracking follow in every case.
        if (stepManager.isCourseSelf()) {
            if (stepData.isSaved())
                StepAnalyticsTracker.getInstance(this).trackCourseStepPlayedEvent(stepData);
            else
                StepAnalyticsTracker.getInstance(this).trackCourseStepstreamEvent(stepData);
        } else {
            if (stepData.isSaved())
                GiftCourseTracker.trackCourseStepPlayed(stepData);
            else
                GiftCourseTracker.trackCourseStepLivestream(stepData);
        }
        CoursesFirebaseTacker.getInstance().trackStepPlayed(this, stepData);
        trackStepStartedOrResumeEvent(stepData);
    }

    /*----------------------------------------*/
    /* Method: trackMediaEvents */
    /*----------------------------------------*/
    public final void trackMediaEvents() {
        // Same event choice as trackPlayedEvents but for the field stepToOpen;
        // executeEncryptedFile calls it after a video starts.
        if (stepManager.isCourseSelf()) {
            if (stepToOpen.isSaved())
                StepAnalyticsTracker.getInstance(this).trackCourseStepPlayedEvent(stepToOpen);
            else
                StepAnalyticsTracker.getInstance(this).trackCourseStepstreamEvent(stepToOpen);
        } else {
            if (stepToOpen.isSaved())
                GiftCourseTracker.trackCourseStepPlayed(stepToOpen);
            else
                GiftCourseTracker.trackCourseStepLivestream(stepToOpen);
        }
        CoursesFirebaseTacker.getInstance().trackStepPlayed(this, stepToOpen);
        trackStepStartedOrResumeEvent(stepToOpen);
    }

    /*----------------------------------------*/
    /* Method: track document events */
    /*----------------------------------------*/
    public final void trackDocumentEvents() {
        // Opening a document counts as started, viewed and completed all at once.
        if (stepManager.isCourseSelf()) {
            StepAnalyticsTracker.getInstance(this).trackCourseStepStartedEvent(stepToOpen);
            StepAnalyticsTracker.getInstance(this).trackCourseStepDocumentViewedEvent(stepToOpen);
            StepAnalyticsTracker.getInstance(this).trackCourseStepCompletedEvent(stepToOpen);
        } else {
            GiftCourseTracker.trackCourseStepStarted(stepToOpen);
            GiftCourseTracker.trackCourseStepDocumentViewed(stepToOpen);
            GiftCourseTracker.trackCourseStepCompleted(stepToOpen);
        }
        CoursesFirebaseTacker.getInstance().trackStepPlayed(this, stepToOpen);
        CoursesFirebaseTacker.getInstance().trackDocumentViewed(this, stepToOpen);
    }

    /*-------------------------------------*/
    /* Method: handleQuantityEntry */
    /*-------------------------------------*/
    public final void handleQuantityEntry(boolean isRedeem) {
        // Missing or empty text shows the specify-quantity toast. Text that doesn't parse as an
        // int, such as a number past Integer.MAX_VALUE, becomes 0 and gets the whole-number toast,
        // as do 0 and negatives. In both toast cases the flag stays false and the prompt
        // reappears.
        if (quantityInput != null && quantityInput.getText() != null && !quantityInput.getText().toString().equals("")) {
            int quantity;
            try {
                quantity = Integer.parseInt(quantityInput.getText().toString());
            } catch (NumberFormatException e) {
                quantity = 0;
            }
            if (quantity > 0) {
                // The flag is set before the request so that onDialogDismissed does not reopen the
                // prompt after this valid entry.
                setDialogCancelled(Boolean.TRUE);
                if (isRedeem) {
                    confirmRedeem(quantity);
                } else {
                    requestPurchase(quantity);
                }
            } else {
                Toast.makeText(this, getString(R.string.msg_purchage_enter_whole_number), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.dlg_msg_purchase_specify_quantity), Toast.LENGTH_LONG).show();
        }
    }

    public void trackStepStartedOrResumeEvent(StepData stepData) {
        // For media, a durationPlayed that parses above 0 means resumed; null or 0 means started.
        // For example "12" sends a resume event and "0" a start event.
        if (stepData.getContentItemTypeName().equalsIgnoreCase("MP3") ||
                stepData.getContentItemTypeName().equalsIgnoreCase("Video")) {
            if (stepData.getDurationPlayed() != null
                    && Integer.parseInt(stepData.getDurationPlayed()) > 0) {
                if (stepManager.isCourseSelf())
                    AnalyticsTracker.getInstance().trackCourseStepResumedEvent(this, stepData);
                else
                    GiftCourseTracker.trackCourseStepResumed(stepData);
            } else {
                if (stepManager.isCourseSelf())
                    AnalyticsTracker.getInstance().trackCourseStepStartedEvent(this, stepData);
                else
                    GiftCourseTracker.trackCourseStepStarted(stepData);
            }
        } else if (stepData.getContentItemTypeName().equalsIgnoreCase("Quiz")) {
            // Quiz example: 2 correct plus 1 wrong out of 5 questions gives 3 attempted, below 5
            // and above 0, so a resume event is sent; 0 attempted sends a start event; 5 of 5
            // sends nothing.
            long attemptedQuestions = stepData.getQuizResultAnalytics().getCorrectAnswers() +
                    stepData.getQuizResultAnalytics().getWrongAnswers();
            if (attemptedQuestions < stepData.getQuizResultAnalytics().getTotalQuestions()) // might be opened multiple times
            {
                if (attemptedQuestions > 0) {
                    if (stepManager.isCourseSelf())
                        AnalyticsTracker.getInstance().trackCourseStepResumedEvent(this, stepData);
                    else
                        GiftCourseTracker.trackCourseStepResumed(stepData);
                } else {
                    if (stepManager.isCourseSelf())
                        AnalyticsTracker.getInstance().trackCourseStepStartedEvent(this, stepData);
                    else
                        GiftCourseTracker.trackCourseStepStarted(stepData);
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public final void confirmRedeem(int quantity) {
        // The redeem request is tracked before the task starts. GiftAudioData and
        // GiftProspectAudioData items are passed as new objects built from the current item, and
        // any other type as the item itself. The task posts its result to the view model's call
        // tracker.
        AnalyticsTracker.getInstance().trackRedeemRequestedEvent(this, getLtdCommonDataOfDetail());
        AsyncCommonPurchaseConfirm acpc;
        if (getLtdCommonDataOfDetail() instanceof GiftAudioData) {
            acpc = new AsyncCommonPurchaseConfirm(true, new GiftAudioData((GiftAudioData) getLtdCommonDataOfDetail()),
                    this, viewModel.getCallTracker(), null, quantity);
            acpc.executeOnExecutor();
        } else if (getLtdCommonDataOfDetail() instanceof GiftProspectAudioData) {
            acpc = new AsyncCommonPurchaseConfirm(true, new GiftProspectAudioData((GiftProspectAudioData) getLtdCommonDataOfDetail()),
                    this, viewModel.getCallTracker(), null, quantity);
            acpc.executeOnExecutor();
        } else {
            acpc = new AsyncCommonPurchaseConfirm(true, getLtdCommonDataOfDetail(),
                    this, viewModel.getCallTracker(), null, quantity);
            acpc.executeOnExecutor();
        }
    }

    @SuppressLint("NewApi")
    public final void requestPurchase(int quantity) {
        // The nested conditionals check GiftAudioData, then GiftProspectAudioData, then
        // CourseProspectGiftData, passing each as a new object built from the item; any other type
        // is passed as is. Every request carries the quantity and the call tracker.
        AnalyticsTracker.getInstance().trackPurchaseRequestedEvent(this, getLtdCommonDataOfDetail());
        executeRequest(getLtdCommonDataOfDetail() instanceof GiftAudioData ? new AsyncCommonPurchaseRequest(
                new GiftAudioData((GiftAudioData) getLtdCommonDataOfDetail()), this, viewModel.getCallTracker(), quantity) : getLtdCommonDataOfDetail() instanceof GiftProspectAudioData ?
                new AsyncCommonPurchaseRequest(new GiftProspectAudioData((GiftProspectAudioData)
                        getLtdCommonDataOfDetail()), this, viewModel.getCallTracker(), quantity) : getLtdCommonDataOfDetail() instanceof
                CourseProspectGiftData ? new AsyncCommonPurchaseRequest(new CourseProspectGiftData((CourseProspectGiftData)
                getLtdCommonDataOfDetail()), this,  viewModel.getCallTracker(), quantity) : new AsyncCommonPurchaseRequest(getLtdCommonDataOfDetail(), this,  viewModel.getCallTracker(), quantity
        ));
    }

    @Override
    public void executeEncryptedFile() {
        // Shows the step after its file is decrypted: PDFs open in DocumentDisplayActivity with
        // the hidden path and neighbour flags from hasNextStep and hasPreviousStep, and videos
        // play through the shared player. Other types do nothing here.
        String stepType = stepToOpen.getContentItemTypeName();
        if (stepType.equals("PDF")) {
            Intent documentIntent = new Intent(this, DocumentDisplayActivity.class);
            documentIntent.putExtra("filePath", getStepToOpen().getHiddenFilePath());
            documentIntent.putExtra("title", getStepToOpen().getTitle());
            documentIntent.putExtra("NEXT_ENABLED", hasNextStep());
            documentIntent.putExtra("PREVIOUS_ENABLED", hasPreviousStep());
            startActivity(documentIntent);
            trackDocumentEvents();
        } else if (stepType.equals("Video")) {
            UtilitySharedPreference.getInstance(this).saveLastPlayedStep(stepManager.getCourse().getSku(), stepToOpen.getSku());
            Bundle stepBundle = new Bundle();
            stepBundle.putBoolean("NEXT_ENABLED", stepManager.getNextButtonState(this));
            stepBundle.putBoolean("PREVIOUS_ENABLED", stepManager.getPreviousButtonState(this));
            // The second argument is true for unsaved steps, matching the streamed choice that
            // trackMediaEvents makes for them.
            SMUtility.playAudioVideo(StepFactory.getStep(stepToOpen), !stepToOpen.isSaved(), this, stepBundle);
            trackMediaEvents();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Message keys: 0 opens the previous step; 1 tracks completion, enables the next step and
        // opens it; 2 opens the next step; 3 tracks progress from the bundle; 4 tracks a pause; 5
        // tracks course completion. Keys 3 to 5 and unknown keys only track.
        if (event != null) {
            // This local shadows the field; openStep sets the field itself when it opens a video,
            // PDF or quiz.
            StepData stepToOpen = null;
            StepData lastPlayedStep = stepManager.getLastPlayedStep(this);
            if (event.getMessageKey() == 0) {
                stepToOpen = stepManager.getPreviousStep(this);
            } else if (event.getMessageKey() == 1) {
                CoursesFirebaseTacker.getInstance().trackStepCompleted(this, lastPlayedStep);
                if (stepManager.isCourseSelf())
                    AnalyticsTracker.getInstance().trackCourseStepCompletedEvent(this, lastPlayedStep);
                else
                    GiftCourseTracker.trackCourseStepCompleted(lastPlayedStep);
                // The next step is enabled first because openStep ignores disabled steps;
                // getNextStep is then called again to get the step to open.
                stepManager.enableStep(this, stepManager.getNextStep(this));
                stepToOpen = stepManager.getNextStep(this);
            } else if (event.getMessageKey() == 2) {
                stepToOpen = stepManager.getNextStep(this);
            } else if (event.getMessageKey() == 3) {
                CoursesFirebaseTacker.getInstance().trackStepProgress(this, lastPlayedStep, event.getDataBundle());
            } else if (event.getMessageKey() == 4) {
                if (stepManager.isCourseSelf())
                    AnalyticsTracker.getInstance().trackCourseStepPausedEvent(this, lastPlayedStep);
                else
                    GiftCourseTracker.trackCourseStepPaused(lastPlayedStep);
            } else if (event.getMessageKey() == 5) {
                if (stepManager.isCourseSelf())
                    AnalyticsTracker.getInstance().trackCourseCompletedEvent(this, stepManager.getCourse());
                else
                    GiftCourseTracker.trackCourseCompleted(stepManager.getCourse());
            }
            // The activity moves only when a neighbour exists and the course has sequencing on;
            // other players are stopped first so that two players don't run together.
            if (stepToOpen != null && stepManager.getCourse().getIsSequenceOn()) {
                stopOtherPlayers();
                openStep(stepToOpen);
            }
        }
    }

    /*----------------------------------------*/
    /* Method: onPlayerEvent */
    /*----------------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEvent(PlayerEvent event) {
        // Player events become message keys: PAUSE 4, NEXT 2, PREVIOUS 0, COMPLETE 1, and PROGRESS
        // 3 with its data bundle, the last only from non-audio players. Audio progress, other
        // event types and a null event leave the message null, which onMessageEvent ignores.
        MessageEvent messageToSend = null;
        if (event != null) {
            if (event.getPlayerEventType() == PlayerEvent.PlayerEventType.PAUSE) {
                messageToSend = new MessageEvent();
                messageToSend.setMessageKey(4);
            } else if (event.getPlayerEventType() == PlayerEvent.PlayerEventType.NEXT) {
                messageToSend = new MessageEvent();
                messageToSend.setMessageKey(2);
            } else if (event.getPlayerEventType() == PlayerEvent.PlayerEventType.PREVIOUS) {
                messageToSend = new MessageEvent();
                messageToSend.setMessageKey(0);
            } else if (event.getPlayerType() != PlayerEvent.PlayerType.AUDIO
                    && event.getPlayerEventType() == PlayerEvent.PlayerEventType.PROGRESS) {
                messageToSend = new MessageEvent();
                messageToSend.setMessageKey(3);
                messageToSend.setDataBundle(event.getEventDataBundle());
            } else if (event.getPlayerEventType() == PlayerEvent.PlayerEventType.COMPLETE) {
                messageToSend = new MessageEvent();
                messageToSend.setMessageKey(1);
            }
        }
        onMessageEvent(messageToSend);
    }

    private void onAcquireResult(Callback callback) {
        if (callback.isSuccess()) {
            // Stores the item's sku, the current time in whole seconds and its category type name;
            // for example, 5,999 ms since the epoch becomes 5 by integer division. Failed results
            // record nothing.
            AcquiredGift data = new AcquiredGift(getLtdCommonDataOfDetail().getSku(),
                    System.currentTimeMillis() / 1000,
                    getLtdCommonDataOfDetail().getContentCategoryTypeName());
            viewModel.saveAcquiredDate(data);
        }
    }
}
