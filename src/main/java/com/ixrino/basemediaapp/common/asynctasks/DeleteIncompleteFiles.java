/*
 * Deletes incomplete downloads for the selected media types and reports how much was removed to a
 * handler. The selection array is read by index, where 0 is video and 1 is audio. For each
 * selected type, the list comes from the shared in-memory data, or from the database when that is
 * empty, and is passed to AppFolders, which adds its results into the shared totals array.
 * onPostExecute formats totals[0] as a size and totals[1] as a count for the handler, and notifies
 * list listeners of each selected type.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;
import com.ixrino.basemediaapp.model.videos.VideoData;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.util.Arrays;
import java.util.List;

public class DeleteIncompleteFiles extends CustomAsyncTask<Void, Void, Void> {
    public final Context context;
    public final Handler handler;
    /**
     * Shared accumulator for AppFolders across both types; onPostExecute reads index 0 as a byte
     * size and index 1 as a file count.
     */
    public final long[] totals;
    public final boolean[] selectedTypes;
    /**
     * Index-aligned with selectedTypes and the mapping in deleteIncompleteByType: 0 is video, 1 is
     * audio.
     */
    public final ObjectType[] objectTypes = {
            ObjectType.VIDEO, ObjectType.AUDIO};
    public ProgressAlert progressAlert;

    @SuppressLint("NewApi")
    public DeleteIncompleteFiles(Context context, boolean[] selectedObjectTypes, Handler handler) {
        super();
        this.context = context;
        // A null selection becomes an empty array, so nothing is deleted and the handler receives
        // "no".
        if (selectedObjectTypes == null) {
            selectedTypes = new boolean[0];
        } else {
            // Copied so later changes to the caller's array do not alter the selection.
            selectedTypes = Arrays.copyOf(selectedObjectTypes, selectedObjectTypes.length);
        }
        totals = new long[2];
        this.handler = handler;
    }

    public final void deleteIncompleteFiles(List<AppCommonData> data, boolean isAudio) {
        // Null or empty lists are skipped, leaving the totals unchanged.
        if (data != null && data.size() > 0) {
            AppFolders.deleteIncompleteDownloads(data, isAudio, context, totals);
        }

    }

    public final List<AppCommonData> getAudioList() {
        List<AppCommonData> mAudioDataList = SharedAudioData.getInstance().getAllDataList();

        // An empty shared list falls back to the database query.
        if (mAudioDataList == null || mAudioDataList.size() <= 0) {
            mAudioDataList = DBAdapter.getInstance(context).getCommonData(
                    new AudioData(), 0);
        }
        return mAudioDataList;
    }

    public final List<AppCommonData> getVideoList() {
        List<AppCommonData> mVideoDataList = SharedVideoData.getInstance().getAllDataList();

        if (mVideoDataList == null || mVideoDataList.size() <= 0) {
            mVideoDataList = DBAdapter.getInstance(context).getCommonData(
                    new VideoData(), 0);
        }
        return mVideoDataList;
    }

    public final void deleteIncompleteByType() {
        List<AppCommonData> dataList = null;
        boolean isAudio = false;
        for (int index = 0; index < selectedTypes.length; index++) {


            if (selectedTypes[index]) {
                // Index 0 loads the video list and index 1 the audio list; the flag tells
                // AppFolders which kind of files it is handling.
                if (index == 0) {
                    isAudio = false;
                    dataList = getVideoList();
                } else if (index == 1) {
                    isAudio = true;
                    dataList = getAudioList();
                } else {
                    isAudio = false;
                }
                deleteIncompleteFiles(dataList, isAudio);
            }
        }
        DebugHelper.printData("Final", "Values = " + totals[0] + "  & = " + totals[1]);
    }

    @Override
    public void onPreExecute() {
        progressAlert = new ProgressAlert(context, null,
                context.getString(R.string.at_msg_checking_for_updates)).show();
    }

    @Override
    public Void doInBackground(Void... params) {
        deleteIncompleteByType();
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        if (this.handler != null) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            // Only a positive size reports space and count and notifies listeners. For example,
            // totals of {0, 0} send just space "no".
            if (totals[0] > 0) {
                String space = SMUtility.formateSize(totals[0]);
                String count = totals[1] + "";
                bundle.putString("space", space);
                bundle.putString("count", count);

                for (int index = 0; index < selectedTypes.length; index++) {
                    if (selectedTypes[index]) {
                        CommonListeners.getInstance().notifyListDataChanged(objectTypes[index]);
                    }

                }
            } else
                bundle.putString("space", "no");

            msg.setData(bundle);
            this.handler.sendMessage(msg);
        }
        // The dialog is hidden even when there is no handler to notify.
        SMUtility.hideDialog(progressAlert);

    }
}
