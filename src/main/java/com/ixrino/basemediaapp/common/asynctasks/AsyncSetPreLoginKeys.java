/*
 * Requests pre-login keys from the server in the background when a network is available and
 * applies any config keys it gets back through SetKeys. Completion is reported to a listener that
 * receives no result.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.content.Context;

import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.config.GsonConfigDataUserInfoAndKeys;
import com.ixrino.basemediaapp.config.SetKeys;
import com.ixrino.basemediaapp.interfaces.OnTaskCompleted;
import com.ixrino.customasynctask.CustomAsyncTask;

public class AsyncSetPreLoginKeys extends CustomAsyncTask<Void, Void, Response> {
    public final Context context;
    public final OnTaskCompleted listener;

    public AsyncSetPreLoginKeys(Context context, OnTaskCompleted listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public Response doInBackground(Void... voids) {
        // With no network this fresh Response is returned unchanged and no keys are applied.
        Response r = new Response();
        if (SMNetworkUtility.isNetworkAvailable(context)) {
            // request for keys to server
            r = Parser.parseGetPreLoginKeys(SMNetworkUtility.getPreLoginKeys(context));
            if (r.getStatus()) {
                GsonConfigDataUserInfoAndKeys configKeys = r
                        .getConfigKeys();
                if (configKeys != null) {
                    new SetKeys().setPreLoginConfigs(configKeys);
                }
            }

        }
        return r;
    }

    @Override
    public void onPostExecute(Response response) {
        // The listener is called on success, on failure and with no network alike, so it cannot
        // tell whether any keys were set.
        listener.onTaskCompleted();
    }
}
