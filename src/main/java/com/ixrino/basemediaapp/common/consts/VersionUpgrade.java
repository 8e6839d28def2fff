/*
 * String keys for update availability, ignore time, version and URL, each spelled exactly as its
 * constant name.
 */
package com.ixrino.basemediaapp.common.consts;

public class VersionUpgrade {
    public static final String UPDATE_AVAILABLE = "UPDATE_AVAILABLE";
    public static final String UPDATE_IGNORE_TIME = "UPDATE_IGNORE_TIME";
    public static final String UPDATE_VERSION = "UPDATE_VERSION";
    public static final String UPDATE_URL = "UPDATE_URL";
}
