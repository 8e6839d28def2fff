/*
 * Downloads an event's ticket PDF from the events S3 bucket into the local ticketfiles folder
 * while a progress dialog is shown. onPreExecute opens the dialog and doInBackground resolves the
 * file name and remote URL, then downloads. onPostExecute closes the dialog and either broadcasts
 * a ticket refresh or posts message 2 to the caller's handler. The fileName field is overwritten
 * in the background, so afterwards it holds the resolved name.
 */
package com.ixrino.basemediaapp.common.asynctasks.bgworkers;

import android.content.Context;
import android.os.Handler;

import com.amazonaws.AmazonServiceException;
import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.consts.CMConstants;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.download.AsyncFileDownloader;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.enums.Errors;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilityEventRegistrationAndWebcast;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.listeners.CommonListeners;

public class AsyncEventTicketDownloader extends AsyncFileDownloader {

    public final Context context;
    public final String eventId;
    public final Handler handler;
    /**
     * Not final because doInBackground replaces it with the name from SMUtility.getFileName.
     */
    public String fileName;
    public ProgressAlert progressAlert;

    public AsyncEventTicketDownloader(Context context, String eventId, String fileName,
                                      Handler handler) {
        this.context = context;
        this.eventId = eventId;
        this.fileName = fileName;
        this.handler = handler;
    }

    public final void showProgressDialog() {
        progressAlert = new ProgressAlert(context, null, context.getString(R.string.dlg_downloading_ticket)).show();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();
    }

    @Override
    public Boolean doInBackground(Void... param) {

        try {

            // When offline, no request is made: the error type is recorded for the base downloader
            // and false is returned.
            if (SMNetworkUtility.isNetworkAvailable(context)) {
                fileName = SMUtility.getInstance(context).getFileName(fileName);
                String filePath = UtilityEventRegistrationAndWebcast.getInstance(context).getEventFileName(fileName, eventId);
                String remotePath = AppFolders.getAmazonS3Url(CMConstants.S3_EVENTS_BUCKET_NAME, filePath, context).toString();
                // The saved name joins the resolved name and the event id with no separator, so
                // "ticket" and "42" give ticket42.pdf.
                return SMNetworkUtility.downloadFile(
                        remotePath,
                        AppFolders.getBasePath() + "/ticketfiles/",
                        fileName + eventId + ".pdf",
                        context
                );
            } else {
                setWhichMessageToDisplay(Errors.NETWORK_WEAK);
                return Boolean.FALSE;
            }
        } catch (AmazonServiceException e) {

            DebugHelper.printAndTrackException(e);
            return false;

        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        progressAlert.dismiss();
        if (result) {
            CommonListeners.getInstance().broadCastEvent(ObjectType.TICKET, ChangeEvents.REFRESH,
                    getClass().getName());
        } else {
            // Reached both when offline and after a caught service error.
            handler.sendEmptyMessage(2);
        }
    }
}
