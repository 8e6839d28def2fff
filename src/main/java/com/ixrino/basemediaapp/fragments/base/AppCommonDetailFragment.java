/*
 * Backs a detail screen for one downloadable media item: it picks the play button's label,
 * decrypts the saved file into a hidden folder, deletes saved copies, shows error, retry and
 * cancel dialogs, and runs the purchase and credit-redeem flow. Download progress comes in through
 * updateTheDownloadinDetails and is posted to detailHandler, which calls the overridable hooks
 * showUpdatedData and setButtonText. The item in commonData is shared by nearly every method, so
 * it must be set through setLtdCommonDataOfDetail or deleteSavedFile before the label, decrypt,
 * delete or purchase calls run. Many methods are empty hooks for subclasses to fill in. The
 * decrypted hidden folder is deleted on attach, on back press and when the view is destroyed.
 */
package com.ixrino.basemediaapp.fragments.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonPurchaseConfirm;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonPurchaseRequest;
import com.ixrino.basemediaapp.common.asynctasks.AsyncDecryptFile;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.download.DownloadingStatus;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.videos.VideoData;

import java.io.File;

@SuppressLint("ValidFragment")
public class AppCommonDetailFragment extends AppFragment {

    /**
     * True once decrypteFile has started a decryption for the current item; deleteFile resets it
     * and removes the hidden folder.
     */
    public boolean decrypted;

    public boolean downloadingData;

    public boolean pressedBackToGoBack;

    /**
     * Holds whichever dialog was created last by the cancel, retry or delete prompts, so callers
     * can reach it through getAlert.
     */
    public AlertDialog alertDialog;

    public AppCommonData commonData;
    public int indicator = 0;
    /**
     * Credit count from the last credits lookup; -1 means no lookup has finished yet, and
     * redeemCredit then starts one instead of redeeming.
     */
    public int availableCredits = -1;
    /**
     * Messages with what == 1 only refresh the button label; any other message, including a plain
     * Message whose what defaults to 0 as sent by updateTheDownloadinDetails, must carry "line1"
     * and "line2" in its data bundle.
     */
    public final Handler detailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setButtonText();
            } else {
                Bundle bundle = msg.getData();
                String line1 = bundle.getString("line1");
                String line2 = bundle.getString("line2");
                // String concatenation turns a null progress value into the text "null", so a line
                // such as "null of null (null)" is dropped here instead of being shown.
                if (line1.contains("null"))
                    return;
                showUpdatedData(line1, line2);
            }
        }
    };

    public void showUpdatedData(String line1, String line2) {

    }

    /**
     * Needs an array of at least four values; for {"a","b","c","d"} it sends line1 "a of b (c)"
     * and line2 "d". The text goes through the handler rather than straight to the view so that
     * showUpdatedData runs on the handler's thread.
     */
    public void updateTheDownloadinDetails(String[] updateData) {
        if (updateData != null) {
            String line1 = updateData[0] + " of " + updateData[1] + " (" + updateData[2] + ")";
            String line2 = updateData[3] + "";

            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("line1", line1);
            bundle.putString("line2", line2);
            msg.setData(bundle);

            detailHandler.sendMessage(msg);
        }
    }

    public void startDownloadingOrPlaying() {
    }

    /**
     * Returns an empty string when no item is set, which keeps the equals checks in its callers
     * from failing on null.
     */
    @NonNull
    private String getCurrentTitle() {
        if (getLtdCommonDataOfDetail() == null)

            return "";
        return getLtdCommonDataOfDetail().getTitle();
    }

    public boolean isCurrentlyAudioPlaying() {
        return UtilitySharedPreference.getInstance(getmContext())
                .getCurrentlyPlayingAudio().
                        equals(getCurrentTitle());
    }

    /**
     * Checks run in priority order: now playing, completed, partly played, saved locally, then
     * video. For example, an item with durationPlayed "120" that is not completed gets the resume
     * label even if it is also on storage. Returns null when no case matches. The item must be
     * set; getPlayButtonText checks this before calling.
     */
    @Nullable
    public String getButtonCurrentState() {
        String currentTitle =
                UtilitySharedPreference.getInstance(getmContext()).getEncryptedPreference("PREFERENCE_CURRENTLY_PLAYING_AUDIO");
        // parseStringToInteger turns the stored duration text into a number; any value above zero
        // counts as partly played.
        int durationPlayed = AppUtil.parseStringToInteger(
                getLtdCommonDataOfDetail().getDurationPlayed());
        if (getCurrentTitle().equals(currentTitle)) {
            return getString(R.string.tv_now_playnig);
        } else if (getLtdCommonDataOfDetail().isCompleted()) {

            return getSeeAgainText();
        } else if (durationPlayed > 0) {
            return getString(R.string.btn_resume);
        } else if (getLtdCommonDataOfDetail().checkExistanceOnExternalStorage()) {
            return getString(R.string.btn_play);
        } else if (getLtdCommonDataOfDetail() instanceof VideoData) {
            return getString(R.string.btn_watch_now);
        }
        return null;
    }

    public String getSeeAgainText() {
        return getString(R.string.btn_play_again);
    }

    /**
     * @return Button text that can be set according to the content, Listen Now by default.
     */

    public String getButtonText() {
        return getString(R.string.btn_listen_now);
    }

    /**
     * Compares the item's status case-insensitively against the downloading, paused and waiting
     * status messages, and returns an empty string for any other status.
     */
    public String getButtonTextFromStatus(AppCommonData ltdCommonData) {
        String buttonText = "";
        if (ltdCommonData.getStatus().equalsIgnoreCase(DownloadingStatus.DOWNLOADING.message()))
            buttonText = getString(R.string.btn_downloading);
        else if (ltdCommonData.getStatus().equalsIgnoreCase(DownloadingStatus.PAUSED.message()))
            buttonText = getString(R.string.btn_paused);
        else if (ltdCommonData.getStatus().equalsIgnoreCase(DownloadingStatus.WAITING.message()))
            buttonText = getString(R.string.btn_queued);
        return buttonText;
    }

    public void setButtonText() {
    }

    /**
     * Both buttons end up in checkAndGoBack; they differ only in the flag passed to
     * doneWorkForCancel (true on OK, false on Cancel).
     */
    public void showDailogToUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getmContext());
        builder.setMessage(getString(R.string.msg_warning_downloading_will_be_cancelled)).setCancelable(true).setPositiveButton(getString(R.string.btn_ok), (dialog, id) -> onDownloadCancelConfirmed(dialog, id)).setNegativeButton(getString(R.string.btn_cancel), (dialog, id) -> onDownloadCancelDeclined(dialog, id));

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * On File errors, display a retry dialog to user
     */
    public void showTryAgainDialogBox(Context context, Errors error) {
        String errorMessage = context.getString(error.value());
        AlertDialog.Builder finalBuilder = new AlertDialog.Builder(getmContext());

        finalBuilder.setTitle(getString(R.string.dlg_title_network_weak));
        // The Cancel button calls dialog.cancel(), which fires the cancel listener, so Cancel and
        // the back key both reach onCancelDownload.
        finalBuilder.setMessage(errorMessage).setCancelable(true)
                .setPositiveButton(getString(R.string.btn_try_again), (dialogBox, id) -> onTryAgainClicked(dialogBox, id))
                .setNegativeButton(getString(R.string.btn_cancel), AppCommonDetailFragment::onCancelClicked).
                setOnCancelListener((dialogInterface) -> onCancelDownload(dialogInterface));


        alertDialog = finalBuilder.create();
        alertDialog.show();

    }

    private void onTryAgainClicked(DialogInterface dialogBox, int id) {
        startDownloadingOrPlaying();
    }

    public static void onCancelClicked(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * when user cancel the download using back button
     */
    private void onCancelDownload(DialogInterface dialogInterface) {
        doneWorkForCancel(false);
        dialogInterface.dismiss();
    }

    public void doneWorkForCancel(boolean doCancel) {

    }

    /**
     * Called when user confirm the cancel
     */
    private void onDownloadCancelConfirmed(DialogInterface dialog, int which) {
        doneWorkForCancel(true);
        dialog.cancel();
        AppCommonDetailFragment.this.checkAndGoBack();
    }

    /**
     * Called when user declines the cancel
     */
    private void onDownloadCancelDeclined(DialogInterface dialog, int id) {
        doneWorkForCancel(false);
        dialog.cancel();
        AppCommonDetailFragment.this.checkAndGoBack();
    }

    /**
     * Going back only runs finishThis here, which deletes the hidden decrypted folder; subclasses
     * may add navigation.
     */
    public void checkAndGoBack() {
        finishThis();
    }

    public void executeFile() {
    }

    /**
     * Calls the executeFile hook first. A new decryption is started when none was marked for this
     * item or the hidden folder is gone; otherwise the existing decrypted copy is used through
     * executeEncryptedFile.
     */
    @SuppressLint("NewApi")
    public void decrypteFile() {
        executeFile();
        if (!isDecrypted() || !com.ixrino.basemediaapp.common.utility.AppFolders.getIsHiddenFolderPresent()) {
            // The hidden directory must exist before AsyncDecryptFile writes the decrypted output
            // into it.
            new File(getLtdCommonDataOfDetail().getHiddenPath(), "").mkdirs();
            String file_path = getLtdCommonDataOfDetail().getLocalFilePath();
            String dec_file_path = getLtdCommonDataOfDetail().getHiddenFilePath();
            new AsyncDecryptFile(this, getmContext(), file_path, dec_file_path).executeOnExecutor(new Void[0]);
            // Set as soon as the task is queued, not when it finishes, so a second call during
            // decryption goes to executeEncryptedFile instead of starting another task.
            setIsDecrypted(true);
        } else {
            executeEncryptedFile();
        }
        setButtonVisibility();
    }

    public void executeEncryptedFile() {
    }

    public void setButtonVisibility() {
    }

    public void hideDownloadingBar() {
    }

    public boolean isDecrypted() {

        return decrypted;
    }

    public void setIsDecrypted(boolean decrypted) {
        this.decrypted = decrypted;
    }

    /**
     * Falls back to getButtonText when no item is set or none of the state checks in
     * getButtonCurrentState match.
     */
    public String getPlayButtonText() {

        if (getLtdCommonDataOfDetail() != null) {
            String buttonCurrentState = getButtonCurrentState();
            if (buttonCurrentState != null)
                return buttonCurrentState;
        }
        return getButtonText();
    }

    /**
     * Works on commonData as stored by deleteSavedFile. The saved and partial flags are cleared
     * and written to the database even if removing the file fails, so the item is then treated as
     * not downloaded.
     */
    public final void deleteFile() {

        String filePath = commonData.getLocalFilePath();
        File file = new File(filePath);

        if (com.ixrino.basemediaapp.common.utility.AppFolders.removeFile(file)) {
            DebugHelper.printData("Done", "Successfully delete");
        } else
            DebugHelper.printData("Error", "Unable to delete");


        commonData.setSaved(false);
        commonData.setPartialDownloaded(false);
        DBAdapter.getInstance(getmContext().getApplicationContext()).updateFileExistanceStatusInDB(commonData);

        // A decrypted copy made from the deleted file is removed with the hidden folder so it
        // cannot outlive the original.
        if (decrypted) {
            decrypted = false;
            com.ixrino.basemediaapp.common.utility.AppFolders.deleteHiddenFolder();
        }

        // Listeners are told only about the item's type, after the database row has been updated.
        CommonListeners.getInstance().notifyListDataChanged(commonData.getType());
    }

    /**
     * Stores the item first, because the confirm callback reaches deleteFile, which reads
     * commonData rather than a parameter; the Cancel button has no listener and only closes the
     * dialog.
     */
    public void deleteSavedFile(AppCommonData ltdCommonData) {
        this.commonData = ltdCommonData;

        AlertDialog.Builder builder = new AlertDialog.Builder(getmContext());
        builder.setMessage(getString(R.string.msg_confirm_deletion)).setCancelable(true).setPositiveButton(getString(R.string.btn_ok), (dialog, id) -> onDeleteConfirmed(dialog, id)).setNegativeButton(getString(R.string.btn_cancel), null);

        alertDialog = builder.create();
        alertDialog.show();
    }

    public void finishThis() {
        com.ixrino.basemediaapp.common.utility.AppFolders.deleteHiddenFolder();
    }

    public void errorOccured(Context context, Errors type) {

        // File, network and download errors offer a retry. Low storage only refreshes the button,
        // and every other error refreshes it and shows the error's message in a dialog.
        if (type == Errors.FILE_NOT_FOUND || type == Errors.NETWORK_WEAK || type == Errors.UNABLE_TO_DOWNLOAD_FILE) {
            showTryAgainDialogBox(context, type);
        } else if (type == Errors.EXTERNAL_STORAGE_INSUFFICIENT_SPACE) {
            setButtonText();
        } else {
            setButtonText();
            String message = context.getString(type.value());
            if (message != null) {
                UtilityToastAndDialog.showDialogMessage(context, message);
            }
        }
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        deleteFile();
    }

    public AppCommonData getLtdCommonDataOfDetail() {
        return commonData;
    }

    public void setLtdCommonDataOfDetail(AppCommonData ltdCommonData) {
        this.commonData = ltdCommonData;
    }

    public boolean isDownloadingData() {
        return downloadingData;
    }

    public void setIsDownloadingData(boolean downloadingData) {
        this.downloadingData = downloadingData;
    }

    public boolean ismPressedBackToGoBack() {
        return pressedBackToGoBack;
    }

    public void setmPressedBackToGoBack(boolean mPressedBackToGoBack) {
        this.pressedBackToGoBack = mPressedBackToGoBack;
    }

    public int getmIndicator() {
        return indicator;
    }

    public void setmIndicator(int mIndicator) {
        this.indicator = mIndicator;
    }

    public Handler getmHandler() {
        return detailHandler;
    }

    /**
     * Stores the host activity as the context that getmContext returns, which the dialog builders
     * and preference lookups here depend on.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setmContext(getActivity());
    }

    public void onBackPressed() {

        finishThis();


    }


    @Override
    public void onAttach(Activity activity) {
        // Removes any decrypted folder left from an earlier screen before this fragment attaches.
        com.ixrino.basemediaapp.common.utility.AppFolders.deleteHiddenFolder();
        super.onAttach(activity);
    }

    @Override
    public boolean onBackButtonPressed() {

        finishThis();
        return false;
    }

    /**
     * The folder is deleted here and again inside finishThis, so it is gone even if a subclass
     * overrides finishThis.
     */
    @Override
    public void onDestroyView() {

        com.ixrino.basemediaapp.common.utility.AppFolders.deleteHiddenFolder();

        finishThis();
        super.onDestroyView();
    }

    public void setAlert(AlertDialog alert) {
        this.alertDialog = alert;
    }

    public AlertDialog getAlert() {
        return alertDialog;
    }

    public boolean isContentRedeemable() {
        return false;
    }

    /**
     * Every view is optional: the message block, spinner and "retrieving credits" text are shown
     * only when passed in, and the spinner and text are set only when the block is present. The
     * lookup itself always runs in the background.
     */
    @SuppressLint("NewApi")
    public final void loadCredits(Context context, final LinearLayout messageBlockToHide,
                            final ProgressBar progressBar, final TextView messageView,
                            final Button redeemButton) {
        if (messageBlockToHide != null) {
            messageBlockToHide.setVisibility(View.VISIBLE);

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(R.string.at_msg_retrieving_credits);
            }
        }

        //get available credits
        BGWorkerDefiner bgWorkerDefiner = createCreditsDefiner(messageBlockToHide,
                progressBar, messageView, redeemButton);
        new BGWorkerExecutor(bgWorkerDefiner, context,
                context.getString(R.string.at_msg_retrieving_credits), false)
                .executeOnExecutor(new BGWorkerDefiner[0]);
    }

    /**
     * @param messageBlockToHide Block to be hidden at the end
     * @return A BGWorkerDefiner to retrieve credits from the server
     */
    @NonNull
    public final BGWorkerDefiner createCreditsDefiner(final LinearLayout messageBlockToHide,
                                                 final ProgressBar progressBar,
                                                 final TextView messageView,
                                                 final Button redeemButton) {
        // The network call runs in performInBackground; its result is handed to callback, which
        // updates the views and stores the parsed count in availableCredits.
        return new BGWorkerDefiner() {
            @Override
            public Object performInBackground() {
                return AppUtil.getCredits();
            }

            @Override
            public void callback(Object input) {

                availableCredits = AppUtil.getAvailableCredits(input, messageBlockToHide,
                        progressBar, messageView, redeemButton);
            }

            @Override
            public void finalResult() {
            }
        };
    }

    /**
     * Sets enabled and clickable together so the button both looks and behaves consistently.
     */
    public void setButtonState(Button mBtnPlay, Boolean isEnable) {
        mBtnPlay.setEnabled(isEnable);
        mBtnPlay.setClickable(isEnable);
    }


    private void onCreditRedeemClicked(Context context, final LinearLayout messageBlockToHide,
                                       final ProgressBar progressBar, final TextView messageView,
                                       final Button redeemButton, final Dialog dialog,
                                       AppCommonDetailFragment fragment, View view) {
        redeemCredit(context, messageBlockToHide, progressBar, messageView, redeemButton, dialog,
                fragment);
    }

    /**
     * The redeem request is logged to analytics before the credit check, so every tap is tracked
     * even when it only starts a credits lookup.
     */
    public final void redeemCredit(Context context, final LinearLayout messageBlockToHide,
                              final ProgressBar progressBar, final TextView messageView,
                              final Button redeemButton, final Dialog dialog,
                              AppCommonDetailFragment fragment) {
        AnalyticsTracker.getInstance().trackRedeemRequestedEvent(getmContext(),
                commonData);

        //Check if credits were retrieved previously
        if (availableCredits < 0) {
            //we have to retrieve the credits
            loadCredits(context, messageBlockToHide, progressBar, messageView, redeemButton);
        } else {
            // With zero credits the dialog is closed after the message; with a positive count a
            // purchase confirmation using credit is started for the current item.
            if (availableCredits == 0) {
                //no credit available, show message
                UtilityToastAndDialog.showDialogMessage(getmContext(), getResources()
                        .getString(R.string.error_msg_no_redeem_credit));
                dialog.dismiss();
                dialog.cancel();
                return;
            }
            //user has credit
            AsyncCommonPurchaseConfirm task = new AsyncCommonPurchaseConfirm(
                    getLtdCommonDataOfDetail(), fragment, getmContext(), null, true);
            task.executeOnExecutor();
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * Shows the purchase dialog only when a network is available, and otherwise shows an error
     * message.
     */
    public void showPurchaseDialog(Context context, AppCommonDetailFragment detailFragment) {

        if (SMNetworkUtility.isNetworkAvailable(getmContext())) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.ui_dialog_purchase_token);

            TextView dialogTitle = (TextView) dialog
                    .findViewById(R.id.ui_dialog_purchase_token_title);
            Button redeemButton = (Button) dialog
                    .findViewById(R.id.ui_dialog_purchase_token_credit_btn);
            Button purchaseButton = (Button) dialog
                    .findViewById(R.id.ui_dialog_purchase_token_purchase_btn);
            Button cancelButton = (Button) dialog.findViewById(R.id.ui_dialog_purchase_token_btn);
            LinearLayout messageBlock = (LinearLayout) dialog
                    .findViewById(R.id.ui_dialog_purchase_token_message_block_purchase);
            ProgressBar progressBar = (ProgressBar) dialog
                    .findViewById(R.id.ui_dialog_purchase_token_progressBar_purchase);
            TextView messageView = (TextView) dialog
                    .findViewById(R.id.ui_dialog_purchase_token_credit_progress);

            redeemButton.setText(getString(R.string.btn_credit));

            // The redeem section needs both the subclass hook isContentRedeemable (false here) and
            // a non-zero redeemable flag on the item; only then is a credits lookup started while
            // the dialog opens.
            if (isContentRedeemable() && getLtdCommonDataOfDetail().getIsRedeemable() != 0) {
                //allow display
                messageBlock.setVisibility(View.VISIBLE);
                //get available credits
                loadCredits(context, messageBlock, progressBar, messageView, redeemButton);
            } else {
                redeemButton.setVisibility(View.GONE);
                messageBlock.setVisibility(View.GONE);
            }

            dialogTitle.setText(getString(R.string.dlg_title_purchase_media));

            purchaseButton.setOnClickListener(view -> onPurchaseClicked(dialog, view));
            redeemButton.setOnClickListener(view -> onCreditRedeemClicked(context, messageBlock,
                    progressBar, messageView, redeemButton, dialog, detailFragment, view));
            cancelButton.setOnClickListener(view -> dismissDialog(dialog, view));
            dialog.show();
            // The window size is set after show(), so the dialog fills the screen width and wraps
            // its content height.
            dialog.getWindow()
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            UtilityToastAndDialog.showDialogMessage(getmContext(),
                    getmContext().getString(R.string.error_msg_network_not_reachable));
        }
    }

    /**
     * Logs the purchase request, starts AsyncCommonPurchaseRequest for the current item, and then
     * closes the dialog when one is given; a null dialog is allowed.
     */
    @SuppressLint("NewApi")
    public final void purchaseContent(final Dialog dialog) {
        AnalyticsTracker.getInstance().trackPurchaseRequestedEvent(getContext(),
                getLtdCommonDataOfDetail());

        AsyncCommonPurchaseRequest purchaseRequest = new AsyncCommonPurchaseRequest(
                getLtdCommonDataOfDetail(), 1, getmContext());

        purchaseRequest.executeOnExecutor();

        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    public static void dismissDialog(final Dialog dialog, View view) {
        dialog.dismiss();
        dialog.cancel();
    }

    private void onPurchaseClicked(Dialog dialog, View view) {
        purchaseContent(dialog);
    }
}
