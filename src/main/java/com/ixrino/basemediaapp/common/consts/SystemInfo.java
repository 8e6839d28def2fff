/*
 * Captures the Android release string and device model at class initialization.
 */
package com.ixrino.basemediaapp.common.consts;

import android.os.Build;

public class SystemInfo {
    public static final String OS = Build.VERSION.RELEASE;
    public static final String HARDWARE = Build.MODEL;
}
