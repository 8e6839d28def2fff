/*
 * Listens for connectivity broadcasts and, when the network is available again, hands control to
 * AppUtil.actionOnNetworkStateChange; disconnects are only logged.
 */
package com.ixrino.basemediaapp.common.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        DebugHelper.printData("Network","Receiver receive notification");
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The extra defaults to false, so a broadcast that lacks it counts as connected and
            // still triggers the state-change action.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                DebugHelper.printData("Network1","Network is now DISCONNECTED");
            } else {
                DebugHelper.printData("Network2","Network is now connected");
                AppUtil.actionOnNetworkStateChange(context);
            }
        }
    }
}
