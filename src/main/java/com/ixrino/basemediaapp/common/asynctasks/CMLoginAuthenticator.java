package com.ixrino.basemediaapp.common.asynctasks;

import android.content.DialogInterface;

import com.ixrino.customasynctask.CustomAsyncTask;

/**
 * Login task that keeps the last error number; its background work returns no result.
 */

public class CMLoginAuthenticator extends CustomAsyncTask<Void, Void, String> implements DialogInterface.OnCancelListener {
    /**
     * This is static, so one error number is shared by all instances.
     */
    public static int errorNo;

    public static int getErrorNo() {
        return errorNo;
    }

    public static void setErrorNo(int errorno) {
        errorNo = errorno;
    }

    @Override
    public String doInBackground(Void... params) {
        return null;

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Passing false lets running background work finish instead of being interrupted.
        cancel(false);
    }

}
