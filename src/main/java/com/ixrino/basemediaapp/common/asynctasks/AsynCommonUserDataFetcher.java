/*
 * Requests the given page of user group members, 100 per page, in the background and parses it
 * into GsonUserLogin objects. An IOException is logged and yields an empty list. On the UI thread,
 * the results are appended to the SharedUserList singleton's list, with handler messages 1 and 2
 * sent around the append. The caller chooses the page, and entries are appended without any
 * duplicate check.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.content.Context;
import android.os.Handler;

import com.ixrino.basemediaapp.common.data.SharedUserList;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.model.GsonUserLogin;
import com.ixrino.customasynctask.CustomAsyncTask;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Fetches one page of user group members from the web service asynchronously
 * and appends them to the shared user list.
 */
public class AsynCommonUserDataFetcher extends CustomAsyncTask<Void, Void, List<GsonUserLogin>> {

    public final Context context;
    public final Handler handler;
    public final int page;

    public AsynCommonUserDataFetcher(Context ctx, Handler handler, int page) {
        this.context = ctx;
        this.handler = handler;
        this.page = page;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onProgressUpdate(Void... voids) {

    }

    @Override
    public List<GsonUserLogin> doInBackground(Void... params) {
        try {
            org.json.JSONObject responseString =
                    SMNetworkUtility.getUserGroupMembersPaged(context,
                            100, page);
            return Parser.parseGetUserGroupMembersPaged(responseString);
        } catch (IOException ex) {
            DebugHelper.printAndTrackException(ex);
        }
        // Reached only after an IOException; any other exception is not caught here.
        return Collections.emptyList();
    }

    @Override
    public void onPostExecute(List<GsonUserLogin> result) {
        // Message 1 precedes and message 2 follows the list update
        handler.sendEmptyMessage(1);
        // A null or empty result skips only the append; both handler messages are still sent.
        if (result != null && result.size() > 0) {
            for (int k = 0; k < result.size(); k++) {
                SharedUserList.getInstance().getUserList().add((result.get(k)));
            }
        }
        handler.sendEmptyMessage(2);
    }

}
