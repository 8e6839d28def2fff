/*
 * Static checks for whether the app holds specific runtime permissions. The camera and phone-state
 * checks return true without querying anything on devices below Android 6.0 (API 23), where
 * permissions are granted at install time. On newer devices they ask ContextCompat for the current
 * grant state.
 */
package com.ixrino.basemediaapp.common.utility.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionModel {


    /**
     * Check current Android version
     *
     * @return true if installed Android version is Marshmallow or later.
     */
    public static boolean isRuntimePermissionRequired() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    public static boolean checkCameraPermission(Context context) {
        return !PermissionModel.isRuntimePermissionRequired() || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkStatePermission(Context context) {
        return !PermissionModel.isRuntimePermissionRequired() || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkStoragePermission(Context context) {
        // Unlike the two checks above, this one always queries the grant state, whatever the
        // Android version.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

}
