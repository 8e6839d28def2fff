/*
 * Sends a list of gifts to the server in the background while a progress dialog is shown, then
 * updates local data and the screen. onPreExecute shows the progress alert, and doInBackground
 * posts the gifts and parses the reply, or builds a failed Response when offline. onPostExecute
 * branches on the response status, choosing the course or non-course path from the type of the
 * first gift alone. On success, local data is updated, analytics are tracked and a success message
 * names the first receiver. On failure, the progress alert is hidden and an error dialog is shown
 * instead.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.courses.CourseDetails;
import com.ixrino.basemediaapp.activities.gifts.GiftSendDetailActivity;
import com.ixrino.basemediaapp.activities.gifts.SendGift;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.analytics.GiftCourseTracker;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.shareddata.SharedGiftAudioData;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.util.List;

public class AsynCommonSendGiftRequest extends
        CustomAsyncTask<Void, Void, Response>
{
	public final Context context;
	public final List<AppCommonData> giftData;
    /**
     * Assigned in onPreExecute and hidden on both outcomes, via showSuccessMessage on success and
     * directly on failure.
     */
    public ProgressAlert progressAlert;

    public AsynCommonSendGiftRequest(Context ctx, List<AppCommonData> giftData)
    {
        this.context = ctx;
        this.giftData = giftData;
    }

    /**
     * Only GiftSendDetailActivity and CourseDetails hosts are finished; any other host context
     * stays open after the dialog closes.
     */
    private void finishAfterDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        if (context instanceof GiftSendDetailActivity)
            ((GiftSendDetailActivity) context).finish();
        if (context instanceof CourseDetails)
            ((CourseDetails) context).finish();
    }

    /**
     * Course gifts go to GiftCourseTracker and every other item to AnalyticsTracker; a null or
     * empty list tracks nothing.
     */
    public final void trackGiftsSent()
    {
        if (giftData != null && giftData.size() > 0)
        {
            for (AppCommonData data : giftData)
            {
                if (data instanceof CourseData)
                {
                    GiftCourseTracker.trackCourseSent((CourseData) data);
                } else
                {
                    AnalyticsTracker.getInstance().trackGiftSentEvent(context, data);
                }
            }
        }
    }

    /**
     * A SendGift host gets a plain dialog and resets its form so the screen stays open; any other
     * host gets showSendDialog, whose OK button may finish it. Only the first receiver is named,
     * e.g. the sent-to text, a space, then the first gift's receiver name.
     */
    public final void showSuccessMessage()
    {
        trackGiftsSent();
        SMUtility.hideDialog(progressAlert);
        if (context instanceof SendGift)
        {
            UtilityToastAndDialog.showDialogMessage(context,
                    context.getString(R.string.dlg_msg_gift_successfully_sent_to)
                            + " " +
                            (giftData != null && giftData.size() > 0 ?
                                    giftData.get(0).getReceiverName() : ""));
            ((SendGift) context).resetView();
        } else
        {
            showSendDialog(context.getString(R.string.dlg_msg_gift_successfully_sent_to) + " "
                    + (giftData != null && giftData.size() > 0 ? giftData.get(0).getReceiverName() : ""));
        }
    }

    public final void showSendDialog(String message)
    {
        // The dialog is not cancelable, so pressing OK is the only way to reach finishAfterDialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.btn_ok), (dialog, which) ->
                {
                    this.finishAfterDialog(dialog, which);
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onPreExecute()
    {
        progressAlert = new ProgressAlert(context, null,
                context.getString(R.string.at_msg_sending_gifts)).show();
    }

	@Override
    public Response doInBackground(Void... params)
    {
        Response response = new Response();
        // When offline, no request is made; the returned status false and unreachable-network
        // message are later shown by onPostExecute.
        if (SMNetworkUtility.isNetworkAvailable(context))
        {
            return Parser.parseSendGiftResponse(
                    SMNetworkUtility.sendGifts(context, giftData));
        } else
        {
            response.setStatus(false);
            response.setMessage(context
                    .getString(R.string.error_msg_network_not_reachable));
            return response;
        }
	}

	@Override
    public void onPostExecute(Response result)
    {
        if (result.getStatus())
        {
            // Expects a non-empty list whose items all share the first item's kind, since the
            // course branch casts every item to CourseData.
            if (!(giftData.get(0) instanceof CourseData))
            {
                // The sent gifts are inserted and quantities updated before the shared list is
                // reloaded from the database, so the reload reflects both writes.
                DBAdapter.getInstance(context).insertSentReceivedGiftAudioTable(giftData);
                DBAdapter.getInstance(context).updateGiftQuantityOnSendInLocalDB(giftData);
                SharedGiftAudioData.getInstance().setAllDataList(
                        SharedGiftAudioData.getInstance().getDataFromDatabase(context), false);
                SharedGiftAudioData.getInstance().showRefreshData();
            } else
            {
                for (AppCommonData data : giftData)
                {
                    CourseData courseData = (CourseData) data;
                    // Lowers each gifted course's in-memory quantity by one, e.g. 3 to 2, then
                    // stores that value in the local database.
                    courseData.setQuantity(courseData.getQuantity() - 1);
                    DBAdapter.getInstance(context).updateQuantityForGiftCourse(courseData);
                }

                CommonListeners.getInstance().notifyListDataChanged(ObjectType.COURSE);
            }
            showSuccessMessage();
        } else
        {
            DebugHelper.printData("AsyncCommonSendGiftRequest -> onPostExecute",
                    "Locally gift sent not inserted in DB.");
            SMUtility.hideDialog(progressAlert);
            // Uses the server's message when it is non-null and non-empty, otherwise the generic
            // invalid-response text.
            UtilityToastAndDialog.showDialogMessage(context,
                    (result.getMessage() != null && !result.getMessage().equals("") ?
                            result.getMessage() :
                            context.getString(R.string.error_msg_invalid_server_response)),
                    context.getString(R.string.btn_duplicate_gift),
                    context.getString(R.string.btn_cancel_duplicate_gift));
            if (context instanceof SendGift)
                ((SendGift) context).resetListToMultipleGifts();
        }
	}

}
