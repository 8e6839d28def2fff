/*
 * Shows one document item, chosen by the "position" argument from the shared document list, and
 * lets the user download, open, delete or favorite it. onCreateView finds the views, wires the
 * click listeners and sets up the action bar. onActivityCreated registers the fragment with
 * CommonListeners for document changes, and onDestroyView unregisters it. The download button
 * either opens a saved file through decrypteDocumentFile or starts an AsyncFileDownloader that is
 * handed this fragment as its BgDownload callback. setButtonText is the shared routine that brings
 * button labels and visibility in line with the item's saved, partial and downloading state.
 */
package com.ixrino.basemediaapp.fragments.documents;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.CommonDetailScreenHeadingAdapter;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.download.AsyncFileDownloader;
import com.ixrino.basemediaapp.common.download.BgDownload;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.base.AppCommonDetailFragment;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.shareddata.SharedDocumentData;

import java.io.File;
import java.util.List;

/**
 * Acts as its own click listener, change observer and download callback, so every UI event,
 * list-change notice and download event lands in this one object.
 */
@SuppressLint({ "ValidFragment" })
public class DocumentsDetailsFragment extends AppCommonDetailFragment implements View.OnClickListener, android.content.DialogInterface.OnClickListener, ChangeObserver, BgDownload {

    public Button deleteButton, downloadButton;

    public MenuItem favMenuItem;

    // The item on screen. It stays null when the shared list is null or the position is not below
    // its size, and onResume then only shows a no-data dialog.
    public AppCommonData ltdCommonDataOfDetail;

    public TableLayout downloadProgressHolder;

    public ProgressBar progressBar;

    public boolean asActivity;
    public TextView lowerDetailText, upperDetailText;

    public AlertDialog alertDialog2;

    public ListView headingList;

    public ImageButton favoriteButton, cancelButton;

    // Set when a download starts and cleared after a cancel; when it is null, doneWorkForCancel
    // skips the cancel work and only clears the detail texts.
    public AsyncFileDownloader fileDownloader;


    // Takes the item only when the list exists and the index is below its size, so an out-of-range
    // position leaves the field unchanged instead of throwing.
    public final void initViews(View v) {

        int index = getArguments().getInt("position");
        List<AppCommonData> imagesList = getCurrentDataList();

        if (imagesList != null && index < imagesList.size()) {
            ltdCommonDataOfDetail = imagesList.get(index);
            ltdCommonDataOfDetail.setCategoryName("Documents");
        }

        downloadProgressHolder = (TableLayout) v.findViewById(R.id.ui_components_download_downloading_progress_holder);
        progressBar = (ProgressBar) v.findViewById(R.id.ui_components_download_downloading_progress_bar);
        cancelButton = (ImageButton) v.findViewById(R.id.ui_components_download_downloading_progress_cancel_btn);
        upperDetailText = (TextView) v.findViewById(R.id.ui_components_download_downloading_progress_txt_det_up);
        lowerDetailText = (TextView) v.findViewById(R.id.ui_components_download_downloading_progress_txt_det_down);
        deleteButton = (Button) v.findViewById(R.id.ui_documents_detail_btn_delete);
        downloadButton = (Button) v.findViewById(R.id.ui_documents_detail_btn_download);
        favoriteButton = (ImageButton) v.findViewById(R.id.ui_detail_page_top_header_button_favorite);
        headingList = (ListView) v.findViewById(R.id.ui_detail_page_top_header_top_list_heading_text);

        headingList.setFocusable(true);
        headingList.requestFocus();
    }

    // The cast assumes the host is an AppCompatActivity. On the first call favMenuItem is usually
    // still null, so updateFavoriteMenuItem does nothing until onCreateOptionsMenu runs.
    public final void setupActionBar() {

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setDisplayHomeAsUpEnabled(true);
            updateFavoriteMenuItem();
        }
    }


    // Uses the description as both the heading and the action bar title, with ".mp4" removed; for
    // example "report.mp4" becomes "report".
    public final void updateHeadingAndTitle() {

        if (headingList != null) {
            // Dereferences the item without a check; onResume only calls this when the item is
            // non-null.
            String desc = ltdCommonDataOfDetail.getDescription().replace(".mp4", "");

            headingList.setAdapter(new CommonDetailScreenHeadingAdapter(desc));

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(desc);

            headingList.setFocusable(true);
            headingList.requestFocus();
        }
        setButtonText();
    }


    public final void setListeners() {
        if (deleteButton != null) {
            deleteButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (downloadButton != null) {
            downloadButton.setOnClickListener(this);
        }

        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(this);
        }

    }

    public MenuItem getFavMenuItem() {
        return favMenuItem;
    }


    // initViews must run before setListeners, because the listeners are attached to the view
    // references that initViews fills in.
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        asActivity = SMUtility.openedAsActivity(getActivity().getIntent());

        View v = inflater.inflate(R.layout.ui_documents_detail, container, false);

        initViews(v);
        setListeners();
        setupActionBar();
        return v;
    }


    // Source list for initViews; it reads from the shared document singleton rather than from the
    // arguments.
    public List<AppCommonData> getCurrentDataList() {
        return SharedDocumentData.getInstance().getDocumentList();
    }


    // Any InflateException raised here ends the app through TabController instead of leaving a
    // half-built screen.
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            setmContext(getActivity());
            // Pairs with removeListeners in onDestroyView, so change notices only arrive while the
            // view exists.
            CommonListeners.getInstance().addListeners(this, ObjectType.DOCUMENT);
            setIsDecrypted(false);

            if (favoriteButton != null && ltdCommonDataOfDetail != null) {
                favoriteButton.setSelected(ltdCommonDataOfDetail.isFavorite());
            }
        } catch (InflateException e) {
            DebugHelper.printException(e);
            TabController.exitApplicationDueToErrorOccur();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        // On a first attach the views do not exist yet, so headingList is null and this does
        // nothing. It only acts when the instance still holds views from an earlier onCreateView.
        if (headingList != null) {
            headingList.setFocusable(true);
            headingList.requestFocus();
        }
        super.onAttach(activity);
    }


    public void onDestroyView() {
        CommonListeners.getInstance().removeListeners(this, ObjectType.DOCUMENT);
        super.onDestroyView();

    }


    // Also called from onResume to restore the progress area when a download is still running.
    public void onDownloadStart() {
        downloadProgressHolder.setVisibility(View.VISIBLE);
        if (progressBar.getVisibility() == View.INVISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }


    // Hides the bar first, then executeFile resets the downloading flags, opens the file and
    // refreshes the buttons.
    public void onComplete() {
        hideDownloadingBar();
        executeFile();
    }


    @Override
    public void hideDownloadingBar() {

        // The bar is reset to 0 so that the next download starts from empty.
        progressBar.setProgress(0);

        downloadProgressHolder.setVisibility(View.GONE);

        if (getAlert() != null && getAlert().isShowing()) {
            getAlert().dismiss();
        }
        // Clearing the flag here lets setButtonText make the download button visible again.
        setIsDownloadingData(false);
    }

    public final void trackDownloadCancelled() {
        AnalyticsTracker.getInstance().trackDownloadCancelledEvent(getContext(), ltdCommonDataOfDetail);
    }

     @Override
    public void doneWorkForCancel(boolean b) {
        // When b is false, nothing is tracked, cancelled or reset.
        if (b == false)
            return;

        trackDownloadCancelled();
        if (fileDownloader != null) {
            downloadProgressHolder.setVisibility(View.GONE);
            // At this point b is always true, so the downloader is told to delete its file, and
            // handlePartialFile below takes its delete branch.
            fileDownloader.setShouldDeleteFile(b);
            setIsDownloadingData(false);
            ltdCommonDataOfDetail.setDownloading(isDownloadingData());
            fileDownloader.doWorkForCancel();
            fileDownloader.cancel(true);

            // The temp path is read before fileDownloader is nulled, because it is only reachable
            // through the downloader.
            handlePartialFile(b, fileDownloader.getTempFilelocationAndName());

            fileDownloader = null;

            setButtonText();
        }
        upperDetailText.setText("");
        lowerDetailText.setText("");
    }



    // With deleteFile false, a leftover file larger than 300 * 1024 = 307200 bytes is marked as
    // partially downloaded in the model and the DB. A 200 KB file is left unmarked. With
    // deleteFile true, the file is removed and the partial flag is cleared. The list is notified
    // only when the file exists.
    public final void handlePartialFile(boolean deleteFile, final String filePath) {

        if (filePath != null && filePath.length() > 0) {
                File f = new File(filePath);
                if (f.exists() && f.isFile()) {
                    if (deleteFile != true) {
                        if (f.length() > (300 * 1024)) {
                            // Deem as partially downloaded.
                            ltdCommonDataOfDetail.setPartialDownloaded(true);
                            DBAdapter.getInstance(getmContext()).updateFileExistanceStatusInDB(ltdCommonDataOfDetail);
                        }
                    } else {
                        f.delete();
                        ltdCommonDataOfDetail.setPartialDownloaded(false);
                        DBAdapter.getInstance(getmContext()).updateFileExistanceStatusInDB(ltdCommonDataOfDetail);
                    }

                    CommonListeners.getInstance().notifyListDataChanged(ObjectType.DOCUMENT);
                }
        }
    }


    // Returns false when idle, so the caller handles back normally. During a download it records
    // that back caused the prompt, shows the dialog and consumes the press.
    @Override
    public boolean onBackButtonPressed() {

        if (isDownloadingData() == false) {
            return false;
        } else {
            setmPressedBackToGoBack(true);
            showDailogToUser();
            return true;
        }
    }


    // Deletes the hidden folder only when the cancel prompt came from a back press; the cancel
    // button clears that flag first.
    public void finishThis() {
        if (ismPressedBackToGoBack()) {
            AppFolders.deleteHiddenFolder();
        }
    }

    public boolean isAsActivity() {
        return asActivity;
    }

    // Hands the item to the base class, then sends encryptable items through decrypteFile; others
    // are opened directly by executeEncryptedFile.
    @SuppressLint("NewApi")
    public void decrypteDocumentFile() {
        setLtdCommonDataOfDetail(ltdCommonDataOfDetail);
        if (ltdCommonDataOfDetail.isCanEncrypt()) {
            decrypteFile();
        } else {
            executeEncryptedFile();
        }
    }


    @Override
    public void showUpdatedData(String speed, String downloded) {
        upperDetailText.setText(speed);
        lowerDetailText.setText(downloded);
    }


    // Forwards the change to the handler as message 1, so notices that arrive before a handler
    // exists are dropped.
    @Override
    public void onDataSetChanged() {
        if (getmHandler() != null) {
            getmHandler().sendEmptyMessage(1);
        }
    }


    @SuppressLint("NewApi")
    public void startDownloadingOrPlaying() {

        // Stops at once when the app folder check fails; the check is given the no-permission
        // message to use.
        if (AppFolders.checkForAppFolder(getmContext(),
                getmContext().getString(R.string.error_msg_no_media_permission_download)) == false)
            return;

        if (ltdCommonDataOfDetail != null) {
            // A saved item whose file is still on storage is opened instead of downloaded again.
            if (ltdCommonDataOfDetail.isSaved() && ltdCommonDataOfDetail.checkExistanceOnExternalStorage()) {
                setButtonText();
                decrypteDocumentFile();
            } else {
                String path = ltdCommonDataOfDetail.getDescription();
                // The description serves as the download source; it must be non-empty and not the
                // literal text "null".
                if (path != null && path.length() > 0 && "null".equals(path) != true) {
                    // Set the progress value to 0.
                    progressBar.setProgress(0);

                    fileDownloader = new AsyncFileDownloader(getmContext(), this);
                    fileDownloader.executeOnExecutor(new Void[]{});

                    // Hiding the button prevents a second download from being started;
                    // setButtonText shows it again once the downloading flag is false.
                    downloadButton.setVisibility(View.INVISIBLE);
                    setIsDownloadingData(true);

                    lowerDetailText.setText("");
                    upperDetailText.setText("");
                } else {
                    UtilityToastAndDialog.showDialogMessage(getmContext(), getString(R.string.error_msg_no_data_available));
                }
            }
        }
    }


    // The open event is tracked before the path check, so it is recorded even when no file is
    // opened.
    public void executeEncryptedFile() {

        AnalyticsTracker.getInstance().trackDocumentOpenedEvent(getContext(), getLtdCommonDataOfDetail());

        String localPath = getLocalFilePath();

        // getLocalFilePath returns null unless the item is saved and present on storage.
        if (localPath == null) {
            DebugHelper.printData("LocalPath is null");
            return;
        }
        SMUtility.getInstance(getmContext()).openPdfFile(localPath);
    }


    // Returns the hidden path for encryptable items and the plain file path otherwise, and returns
    // null unless the item is saved and present on storage.
    public final @Nullable
    String getLocalFilePath() {
        String localPath = null;
        if (ltdCommonDataOfDetail != null) {
            if (ltdCommonDataOfDetail.isSaved()) {
                if (ltdCommonDataOfDetail.checkExistanceOnExternalStorage()) {
                    if (ltdCommonDataOfDetail.isCanEncrypt()) {
                        localPath = ltdCommonDataOfDetail.getHiddenFilePath();
                    } else {
                        localPath = ltdCommonDataOfDetail.getFilePath();
                    }
                }
            }
        } else {
            DebugHelper.printData("OpenPDF ... ltdCommonDataOfDetail is null");
        }
        return localPath;
    }


    // Notifies the list before opening so other screens see the new saved state. The downloading
    // flag is cleared after super.executeFile.
    public void executeFile() {

        CommonListeners.getInstance().notifyListDataChanged(ObjectType.DOCUMENT);
        if (alertDialog2 != null && alertDialog2.isShowing()) {
            alertDialog2.dismiss();
            alertDialog2.cancel();
        }
        super.executeFile();
        setIsDownloadingData(false);
        ltdCommonDataOfDetail.setDownloading(isDownloadingData());
        setButtonText();
    }


    // The button reappears only from INVISIBLE when no download is running; a GONE button is left
    // as it is.
    public void setButtonText() {

        if (isDownloadingData() == false && downloadButton.getVisibility() == View.INVISIBLE) {
            downloadButton.setVisibility(View.VISIBLE);
        }

        if (ltdCommonDataOfDetail != null && favoriteButton != null) {
            favoriteButton.setSelected(ltdCommonDataOfDetail.isFavorite());
        }

        if (ltdCommonDataOfDetail != null) {
            if (ltdCommonDataOfDetail.isSaved()) {
                if (ltdCommonDataOfDetail.checkExistanceOnExternalStorage()) {
                    downloadButton.setText(AppMediaApplication.getInstance().getString(R.string.btn_view));
                    progressBar.setProgress(0);
                    downloadProgressHolder.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    // A saved item whose file has vanished is marked unsaved in both the model and
                    // the DB, so later checks treat it as not downloaded.
                    UtilityToastAndDialog.showDialogMessage(getmContext(),
                            getmContext().getString(R.string.error_msg_file_not_found_on_external_storage));
                    ltdCommonDataOfDetail.setSaved(false);
                    DBAdapter.getInstance(getmContext().getApplicationContext()).updateFileExistanceStatusInDB(ltdCommonDataOfDetail);
                    deleteButton.setVisibility(View.GONE);
                    // Labels are padded with a space on each side; the same padding is used for
                    // the Download and Resume labels.
                    downloadButton.setText(" " + getString(R.string.btn_download) + " ");
                }
            } else {
                // An unsaved item shows Download, or Resume when an earlier cancel left a large
                // enough partial file; the delete button is hidden in both cases.
                if (ltdCommonDataOfDetail.isPartialDownloaded() != true) {
                    downloadButton.setText(" " + getString(R.string.btn_download) + " ");
                    deleteButton.setVisibility(View.GONE);
                } else if (ltdCommonDataOfDetail.isPartialDownloaded() == true) {
                    downloadButton.setText(" " + getString(R.string.btn_resume) + " ");
                    deleteButton.setVisibility(View.GONE);
                }
            }
        }
    }


    public void onClick(View v) {

        if (v.equals(downloadButton)) {
            startDownloadingOrPlaying();
        } else if (v.equals(cancelButton)) {

            // Clearing the back flag means finishThis will not delete the hidden folder after a
            // cancel prompt opened from this button.
            setmPressedBackToGoBack(false);
            showDailogToUser();
        } else if (v.equals(deleteButton)) {
            deleteSavedFile(ltdCommonDataOfDetail);
        } else if (v.equals(favoriteButton)) {
            toggleFavorite();
        }
    }

    // The model and DB are updated first, and the button, menu icon and analytics event then
    // follow the new state. favMenuItem must already exist, so this relies on onCreateOptionsMenu
    // having run.
    public final void toggleFavorite() {
        ltdCommonDataOfDetail.updateFavouriteAndDB(getmContext());
        favoriteButton.setSelected(ltdCommonDataOfDetail.isFavorite());
        ltdCommonDataOfDetail.setCategoryName("Documents");

        if (ltdCommonDataOfDetail.isFavorite() == true) {
            favMenuItem.setIcon(R.drawable.fav_yes);
            AnalyticsTracker.getInstance().trackFavoriteEvent(getContext(), getLtdCommonDataOfDetail());
        } else {
            favMenuItem.setIcon(R.drawable.fav_no);
            AnalyticsTracker.getInstance().trackUnfavoriteEvent(getContext(), getLtdCommonDataOfDetail());
        }
        CommonListeners.getInstance().notifyListDataChanged(ObjectType.DOCUMENT);
    }


    // Dialog button clicks are received but ignored.
    public void onClick(DialogInterface dialog, int which) {
    }


    // Gives the shown item to whatever drives the download through the BgDownload interface.
    public AppCommonData getDownloadingRequester() {
        return ltdCommonDataOfDetail;
    }


    // Clears the downloading state on the fragment and the item before the base handler runs. It
    // passes the stored context, not the one it was given.
    public void errorOccured(Context context, Errors er) {
        if (alertDialog2 != null && alertDialog2.isShowing()) {
            alertDialog2.dismiss();
            alertDialog2.cancel();
        }
        setIsDownloadingData(false);
        ltdCommonDataOfDetail.setDownloading(isDownloadingData());

        super.errorOccured(getmContext(), er);
    }


    public void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }


    @Override
    public void updateDownloadingEstimates(String[] downloadingStats) {
        super.updateTheDownloadinDetails(downloadingStats);
    }

    // Makes the button visible, records the failure, then hideDownloadingBar clears the bar and
    // the downloading flag before the base error handling runs.
    @Override
    public void onErrorOccurred(Errors error) {

        downloadButton.setVisibility(View.VISIBLE);
        AnalyticsTracker.getInstance().trackDownloadFailedEvent(getContext(), ltdCommonDataOfDetail);
        hideDownloadingBar();
        super.errorOccured(getmContext(), error);
    }


    @Override
    public void broadCastEvent(ObjectType typeOfData, ChangeEvents event, String reason) {
    }

    public void onDataReceived() {
    }


    public void onBackPressed() {
    }


    // Reuses the photo menu: it clears existing items, inflates the menu, drops the album delete
    // item and keeps the favorite item so its icon can follow the item state.
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.clear();
        inflater.inflate(R.menu.photo_delete_and_favorite, menu);
        favMenuItem = menu.findItem(R.id.photo_marke_favorite);
        menu.removeItem(R.id.delete_album);
        updateFavoriteMenuItem();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The favorite item is handled here, but every selection still falls through to the
        // superclass.
        if (item.getItemId() == (R.id.photo_marke_favorite)) {
            toggleFavorite();
        }
        return super.onOptionsItemSelected(item);
    }


    public void updateFavoriteMenuItem() {
        if (favMenuItem != null) {
            if (ltdCommonDataOfDetail != null && (ltdCommonDataOfDetail.isFavorite() == true)) {
                favMenuItem.setIcon(R.drawable.fav_yes);
            } else {
                favMenuItem.setIcon(R.drawable.fav_no);
            }
        }
    }

    @Override
    public void onResume() {
        // Update the UI.

        if (ltdCommonDataOfDetail != null) {
            // If a download outlived a pause, its progress UI is restored instead of the normal
            // heading and button refresh.
            if (isDownloadingData() == true) {
                downloadButton.setVisibility(View.INVISIBLE);
                onDownloadStart();
            } else {
                updateHeadingAndTitle();
            }
        } else {
            UtilityToastAndDialog.showDialogMessage(getmContext(), getString(R.string.error_msg_no_data_available));
        }
        super.onResume();
    }

}
