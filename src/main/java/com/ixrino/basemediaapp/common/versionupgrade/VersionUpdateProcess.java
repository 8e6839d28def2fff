package com.ixrino.basemediaapp.common.versionupgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process of getting and managing version update details
 *
 */
public class VersionUpdateProcess {


    /**
     * Latest version details
     */
    public static String latestVersion;
    /**
     * Flag which determines if the latest version is a forceful upgrade or not
     */
    public static boolean forced;

    /**
     * Status of the last build
     */
    public static boolean buildFound;

    /**
     * Url for the apk file
     */
    public static String updateUrl;

    /**
     * Current update status
     */
    public static int updateStatus  = -1;

    /**
     * Check version is valid or not
     *
     * @param version the version
     * @return true, if is valid version
     */
    public static boolean isValidVersion(String version) {
        // isNewerVersionAvailable relies on this check to ensure latestVersion is non-null and
        // non-empty before it splits it.
        return version != null && latestVersion != null && version.length() > 0 && latestVersion.length() > 0;
    }

    /**
     * Reset the version details
     */
    public static void resetState() {
        // -1 is the "no update" status; the other fields return to their Java defaults, so no
        // parsed value carries over into the next check.
        updateStatus = -1;
        forced = false;
        latestVersion = null;
        buildFound = false;
        updateUrl = null;
    }

    /**
     * Gets the update status
     *
     * @param context android Context
     * @return update status
     */
    public static int fetchUpdateStatus(Context context) {
        // Status codes: 3 means no network, 0 means no response or no response data, 1 means a
        // newer forced build, 2 means a newer optional build, and -1 means no newer build or no
        // build found.
        int status;
        boolean isNetworkAvailable = SMNetworkUtility.isNetworkAvailable(context);
        if (isNetworkAvailable) {
            Response getLatestBuildResponse =
                    SMNetworkUtility.getLatestBuild(context);
            if (getLatestBuildResponse != null && getLatestBuildResponse.getResponseData() != null) {
                parseGetLatestBuild(getLatestBuildResponse.getResponseData());
                // The parsers only ever set buildFound to true, so this relies on resetState
                // having cleared it after the previous check.
                if (buildFound) {
                    boolean isNewerversionAvailable = isNewerVersionAvailable(context);
                    if (isNewerversionAvailable) {
                        status = forced ? 1 : 2;
                    } else {
                        status = -1;
                    }
                } else {
                    status = -1;
                }
            } else {
                status = 0;
            }
        } else {
            status = 3;
        }
        return status;
    }

    /**
     * Method to check whether latest version is available or not,
     * If availaible flag will be set to "2" OR "1" for force update
     * Save as shared preference and update the expiry interval
     * @param context
     */
    public static void checkForUpdate(Context context) {
        // The status is kept in the static field so the branches below can choose what to persist.
        updateStatus = fetchUpdateStatus(context);
        UtilitySharedPreference utility = UtilitySharedPreference.getInstance(context);
        //Once the current update is done, save it as a shared pref
        if (updateStatus != -1) {
            // This runs before resetState, because that call clears updateUrl and latestVersion.
            utility.savePerefference("UPDATE_AVAILABLE", updateStatus);
            utility.savePerefference("UPDATE_URL", updateUrl);
            utility.savePerefference("UPDATE_VERSION", latestVersion);
        } else{
            // Update status = -1 => No update , so just save them with default values.
            utility.savePerefference("UPDATE_AVAILABLE", (long)-1);
            utility.savePerefference("UPDATE_URL", "");
            utility.savePerefference("UPDATE_VERSION", "");
        }
        // The expiry is pushed forward whatever the outcome, including no network.
        updateExpiryInterval(context);
        resetState();
    }

    /**
     * Parse build data.
     *
     * @param buildObj the build obj
     * @throws org.json.JSONException the JSON exception
     */
    public static void parseBuildData(JSONObject buildObj) throws JSONException {
        if (buildObj != null) {
            // A missing "forced" key means not forced. A non-boolean value throws, and the calling
            // parser catches it.
            forced = buildObj.has("forced") && buildObj.getBoolean("forced");
            // A missing "version" leaves latestVersion null, so isValidVersion fails and no newer
            // version is reported.
            latestVersion = buildObj.has("version") ? buildObj.getString("version") : null;
            updateUrl = buildObj.has("url") ? buildObj.getString("url") : null;
        }
    }

    /**
     * Checks if is not empty value.
     *
     * @param value the value
     * @return true, if is not empty value
     */
    public static boolean isNotEmptyValue(String value) {
        return isNonEmpty(value);
    }

    /**
     * Checks if is non empty.
     *
     * @param value the value
     * @return true, if is non empty
     */
    public static boolean isNonEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * Method to check whether newer version is available or not
     *
     * @return TRUE : if new version available, otherwise FALSE
     */
    public static boolean isNewerVersionAvailable(Context context) {
        boolean isNewVersionAvailable = false;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = pinfo.versionName;
            if (isValidVersion(versionName)) {
                // The dot is escaped because split takes a regex, where "." would match every
                // character.
                String[] versionNameArray = versionName.split("\\.");
                String[] feedLatestDataVersion = latestVersion.split("\\.");
                // Missing trailing components count as 0. For example, "1.2" against "1.2.1"
                // reports a newer version, while "1.2" against "1.2.0" does not.
                for (int i = 0; i < versionNameArray.length || i < feedLatestDataVersion.length; i++) {
                    String localPart = i < versionNameArray.length ? versionNameArray[i] : "0";
                    String feedPart = i < feedLatestDataVersion.length ? feedLatestDataVersion[i] : "0";
                    // Empty components, as in "1..2", are skipped rather than parsed.
                    if (isNotEmptyValue(localPart) && isNonEmpty(feedPart)) {
                        // A non-numeric component such as "3-beta" throws NumberFormatException,
                        // which is caught below and reports no newer version.
                        int local = Integer.parseInt(localPart);
                        int feed = Integer.parseInt(feedPart);
                        // The first differing component decides the result. Local "1.2.3" against
                        // feed "1.3" gives true at index 1, since 3 > 2.
                        if (feed != local) {
                            isNewVersionAvailable = feed > local;
                            break;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.v("VersionName", e.getMessage());
            DebugHelper.printAndTrackException(e);
        } catch (NumberFormatException e) {
            DebugHelper.printAndTrackException(e);
        }
        return isNewVersionAvailable;
    }

    /**
     * Updates the expiry time interval of the version check
     *
     * @param context the context
     */
    public static void updateExpiryInterval(Context context) {
        // 86400000 ms = 24 × 60 × 60 × 1000, one day between checks.
        AppUtil.updateExpiryTimeInterval(context, "VERSION_UPDATE_TIME_INTERVAL_PREF_NAME", 86400000L);
    }


    /**
     * Parse get latest build.
     *
     * @param dataObj the data obj
     */
    public static void parseGetLatestBuild(JSONObject dataObj) {
        // The two servers use different response shapes: "success" with a nested object, versus
        // "status" with "data".
        if (AppConfig.USE_TEAMAPPS_SERVER) {
            //To parse teamapp specific response
            parseGetLatestBuildTeamApps(dataObj);
        } else {
            //To parse cmlm specific response
            parseGetLatestBuildCmlm(dataObj);
        }
    }

    /**
     * To parse cmlm specific response for checking the latest version
     *
     * */
    public static void parseGetLatestBuildCmlm(JSONObject dataObj) {
        JSONObject jsonObject;
        try {
            jsonObject = dataObj;
            if (jsonObject != null) {
                Boolean jsonStatus = null;
                // A missing "status" key leaves buildFound unchanged.
                boolean hasStatus = jsonObject.has("status") ? true : false;
                if (hasStatus) {
                    jsonStatus = jsonObject.getBoolean("status");
                }
                if (jsonStatus != null && jsonStatus) {
                    // This is set before "data" is read. A success response without "data"
                    // therefore counts as found, and parseBuildData(null) leaves the fields as
                    // they were.
                    buildFound = true;
                    JSONObject buildObj = null;
                    if (jsonObject.has("data")) {
                        buildObj = jsonObject.getJSONObject("data");
                    }
                    parseBuildData(buildObj);
                }
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }

    }

    /**
     * To parse teamapp specific response for checking the latest version
     *
     * */
    public static void parseGetLatestBuildTeamApps(JSONObject dataObj) {
        JSONObject jsonObject;
        try {
            jsonObject = dataObj;
            if (jsonObject != null) {
                Boolean jsonStatus = null;
                boolean hasStatus = jsonObject.has("success") ? true : false;
                if (hasStatus) {
                    jsonStatus = jsonObject.getBoolean("success");
                }
                if (jsonStatus != null && jsonStatus) {
                    buildFound = true;
                    JSONObject buildObj = null;
                    // Every level of data.versioned_application.versioned_application must exist.
                    // A missing level throws, which is caught below after buildFound is already
                    // true.
                    buildObj = jsonObject.getJSONObject("data").getJSONObject("versioned_application").getJSONObject("versioned_application");
                    parseBuildData(buildObj);
                }
            }
        } catch (JSONException e) {
            DebugHelper.printAndTrackException(e);
        }

    }

}
