/*
 * Static helpers for a media app. They format and parse dates and times, keep time windows in
 * shared preferences, round and recycle bitmaps, look up the download queue, manage stored
 * purchase records and credit displays, show dialogs, save images and schedule a background job.
 * Most state lives outside the class: the UtilitySharedPreference store, the AppMediaApplication
 * instance, the DownloadQueue singleton and the database adapter. Date helpers differ in time
 * zone: some use the device default, some the zone from getConfiguredTimeZone, and some a fixed
 * GMT-05:00 offset. Some helpers work as pairs, such as updateExpiryTimeInterval writing an
 * absolute expiry that isTimeIntervalExpired later compares with the clock.
 */
package com.ixrino.basemediaapp.common.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.JobSchedulerService;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.download.DownloadQueue;
import com.ixrino.basemediaapp.common.download.DownloadRequest;
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.config.SetKeys;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.listeners.NetworkCallCompleteListener;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;
import com.ixrino.basemediaapp.model.userSubscription.UserSubscriptionDto;
import com.ixrino.basemediaapp.services.StepProgressService;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppUtil class contains various utility methods.
 */
public class AppUtil {

    /**
     * DAY is a long, used against millisecond timestamps in clearExpiredPurchasedSkus; it equals
     * 86,400,000.
     */
    public static final long DAY = 24 * 60 * 60 * 1000;
    /**
     * The int constants below still fit in an int, since one hour is 3,600,000 ms; getTimeString
     * splits millisecond positions with them.
     */
    public static final int HOUR_MILLISECONDS = 60 * 60 * 1000;
    public static final int MINUTE_MILLISECONDS = 60 * 1000;
    public static final int SECOND_MILLISECONDS = 1000;

    /**
     * Because formatDateWithPattern is used, the time shown is in the configured time zone, not
     * the device zone.
     */
    public static String formatDateWithAmPm(Date outputDate) {
        return formatDateWithPattern(outputDate, "dd-MMM-yyyy hh:mm a");
    }

    /**
     * Restarts the download queue for the stored user id and re-initialises the cloud client, so
     * it depends on the shared preference store and the application instance already existing.
     */
    public static void actionOnNetworkStateChange(Context context) {

        final String userId = UtilitySharedPreference.getInstance(context).getLTDUserId();
        // The application context is passed rather than the caller's context, so the queue does
        // not hold a reference to a short-lived component.
        DownloadingQueueManager.startDownloadQueue(AppMediaApplication.getInstance().getApplicationContext(), userId);
        AppMediaApplication.getInstance().initCloudMobileClientApi();
    }


    /**
     * Recycles the old bitmap, unless the new bitmap is null or already recycled,
     * in which case the old bitmap is kept.
     *
     * @param bitmapOld Old bitmap to recycle if the new bitmap is usable
     * @param bitmapNew New bitmap with which the old bitmap will be replaced
     * @return true, if the new bitmap is unusable and the old one was kept, false otherwise
     */
    public static boolean recycleBitmapIfReplaced(Bitmap bitmapOld, Bitmap bitmapNew) {
        // The old bitmap is recycled only after the new one is known to be usable, so a caller
        // never ends up with both bitmaps invalid.
        if (isBitmapUnusable(bitmapNew)) {
            return true;
        } else {
            recycleBitmap(bitmapOld);
            return false;
        }
    }

    public static String getCurrentDate() {
        // The date is formatted in the device's default time zone; getDaysFromCurrnetDate parses
        // this text back with the same pattern.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(c.getTime());
    }

    /**
     * Returns false only when a stored time exists, lies in the past and is no more than 86,400
     * seconds old. In any other case (no entry, a time in the future, or one older than a day) it
     * stores the current time and returns true. For example, a stored time 25 hours ago gives
     * 90,000 seconds, which is over the limit, so the method returns true and restarts the window.
     */
    public static boolean checkIf24HoursPassed(Context context, String period) {
        // The value -1 marks a missing entry, since a stored epoch time is never negative.
        long timeInMillis = UtilitySharedPreference.getInstance(context).getSharedPreferences().getLong(period, -1);

        if (timeInMillis != -1) {
            Calendar calendarInfo = Calendar.getInstance();
            calendarInfo.setTimeInMillis(timeInMillis); // won't be -1;

            Calendar calendarCurrent = Calendar.getInstance();
            if (calendarInfo.before(calendarCurrent)) {
                long diff = calendarCurrent.getTimeInMillis() - calendarInfo.getTimeInMillis();
                long diffseconds = TimeUnit.MILLISECONDS.toSeconds(diff);

                // The comparison is inclusive, so a difference of exactly 86,400 seconds still
                // counts as within the window.
                if (diffseconds <= 24 * 60 * 60) {
                    return false;
                }
            }
        }


        // Normally enters here the first time and
        // updates
        UtilitySharedPreference.getInstance(context).savePerefference(period, Calendar.getInstance().getTimeInMillis());
        return true;
    }

    /**
     * The stored map has purchase times as string epoch milliseconds. Each entry at least DAY old
     * is removed, and the map is written back as encrypted JSON even when nothing was removed.
     */
    public static void clearExpiredPurchasedSkus() {
        HashMap<String, String> regSkuList = UtilitySharedPreference.getInstance(AppMediaApplication.getInstance().getApplicationContext()).getKeyHashMap("LIST_OF_PURCHASED_SKUS");
        String regSkuListJson;
        if (regSkuList != null && !regSkuList.isEmpty()) {
            Gson gson = new Gson();
            // Iterating over a copy of the key set lets entries be removed from regSkuList during
            // the loop without a ConcurrentModificationException.
            ArrayList<String> removalList = new ArrayList<>(regSkuList.keySet());
            for (String sku : removalList) {
                // A value that is not a decimal number makes Long.valueOf throw
                // NumberFormatException, which this method does not catch.
                Long skuPurchasedTime = Long.valueOf(regSkuList.get(sku));
                if (Long.valueOf(AppUtil.getCurrentTime()) - skuPurchasedTime >= DAY) {
                    regSkuList.remove(sku);
                }
            }
            regSkuListJson = gson.toJson(regSkuList);
            UtilitySharedPreference.getInstance(AppMediaApplication.getInstance().getApplicationContext()).saveEncryptedPreference("LIST_OF_PURCHASED_SKUS", regSkuListJson);
        }
    }

    /**
     * Relaunches ActivityMainView with an EXIT=true extra for that activity to read. It clears the
     * session-expired flag first, so logoutUserIfSessionExpired does not trigger again.
     */
    public static void closeAllActivities(Context context) {
        Intent intent = new Intent(context, ActivityMainView.class);
        // CLEAR_TOP finishes the activities above an existing ActivityMainView instead of stacking
        // a new one on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (!(context instanceof Activity)) {
            // Android requires NEW_TASK when an activity is started from a context that is not an
            // Activity, such as a service or the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("EXIT", true);

        UtilitySharedPreference.getInstance(context).savePerefferenceBoolean("LOGOUT_USER_SESSION_EXPIRED", false);

        context.startActivity(intent);
    }

    /**
     * Converts the given date to string as 'dd-MMM-yyyy'
     *
     * @param date Date object to be converted
     * @return converted date/Time String
     */
    public static String convertDateToString(Date date) {
        // Formats in the device default zone, unlike formatDateWithPattern, which uses the
        // configured zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        return dateFormat.format(date);
    }

    public static String convertDateToStringWithFullMonth(Date outputDate) {
        return formatDateWithPattern(outputDate, "MMMM dd, yyyy");
    }

    public static String convertDateToStringWithMonth(Date outputDate) {
        return formatDateWithPattern(outputDate, "MMM dd, yyyy");
    }

    /**
     * Parses "MM/dd/yyyy HH:mm" in the configured time zone and returns whole epoch seconds as a
     * string. Null input, empty input or text that does not match all give an empty string.
     */
    public static String convertStringDateToStringTimestamp(String s) {
        String timestamp = "";

        try {
            if (s != null && !s.isEmpty()) {
                Date tempDate = AppUtil.getTimeZoneDateFormat("MM/dd/yyyy HH:mm").parse(s);
                Timestamp timeStamp = new Timestamp(tempDate.getTime());
                // The Timestamp wrapper keeps the same millisecond value; dividing by 1000 drops
                // the milliseconds, so 1,500 ms becomes "1".
                timestamp = String.valueOf(timeStamp.getTime() / 1000);
            }
        } catch (ParseException pe) {
            DebugHelper.printAndTrackException(pe);
        }
        return timestamp;
    }

    /**
     * Reformats a "yyyy-MM-dd" string as "MMM dd, yyyy" in the device default zone. Input that
     * cannot be parsed is returned unchanged, so callers always get text back.
     */
    public static String convertStringToDate(String outputString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String outputDateFormat;
        Date date;
        try {
            date = formatter.parse(outputString);
            outputDateFormat = formatDateWithPatternLocal(date, "MMM dd, yyyy");
        } catch (ParseException pe) {
            outputDateFormat = outputString;
            DebugHelper.printAndTrackException(pe);
        }
        return outputDateFormat;
    }

    @NonNull
    public static String formatDateWithPattern(Date outputDate, String pattern) {
        SimpleDateFormat dateFormat = AppUtil.getTimeZoneDateFormat(pattern);
        return dateFormat.format(outputDate);
    }

    /**
     * Expects an ISO-like string whose offset is in RFC 822 form (for example +0000), because the
     * Z pattern letter parses that form. Returns 0 when parsing fails.
     */
    public static Long dateTimeToMili(String dateTime) {
        Long timeStamp = 0L;
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        TimeZone timeZone = TimeZone.getDefault();
        simpleFormat.setTimeZone(timeZone);
        Date date;
        try {
            date = simpleFormat.parse(dateTime);
            // Get the time
            timeStamp = date.getTime();
        } catch (ParseException pe) {
            DebugHelper.printAndTrackException(pe);
        }
        return timeStamp;
    }

    @NonNull
    public static String formatDateWithPatternLocal(Date outputDate, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(outputDate);
    }

    /**
     * Null input is returned as null without encoding. Otherwise any run of CR and LF characters
     * becomes a single "%0A" token before the whole string is URL-encoded as UTF-8.
     */
    public static String encodeString(String decodedString) throws UnsupportedEncodingException {
        String encodedString = decodedString;
        if (decodedString != null) {
            decodedString = decodedString.replaceAll("(\\r|\\n|\\r\\n)+", "%0A");
            encodedString = URLEncoder.encode(decodedString, "UTF-8");
        }
        return encodedString;
    }

    @NonNull
    public static SimpleDateFormat getDefaultTimeZoneDateFormat() {
        // A new formatter is built on each call, so a caller can change it without affecting any
        // other caller.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm z");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf;
    }

    /**
     * Loads key data on a background worker and passes the JSON "data" field to
     * SetKeys.initSmugmugKeys. The listener is notified through finalResult, and showProgress is
     * passed to the executor together with the retrieving-data message.
     */
    public static void fetchSmugmugKeys(final Context context, final NetworkCallCompleteListener requestCompleteListener, boolean showProgress) {
        BGWorkerDefiner syncSmugManager = new BGWorkerDefiner() {

            @Override
            public Object performInBackground() {
                // Backend call here
                if (SMNetworkUtility.isNetworkAvailable(context)) {
                    // The bucket name comes from preferences with an empty default, and together
                    // with the configured file name it selects the object to fetch.
                    final String documentS3Bucket = UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getSharedPreferences().getString("KEY_DOCUMENT_BUCKET", "");
                    return SMNetworkUtility.getFileFromAmazonS3(AppFolders.getS3ObjectForFile(context, documentS3Bucket, BuildConfigurations.getInstance().getSmugmugFileName()), false);
                } else {
                    return null;
                }
            }

            @Override
            public void callback(Object object) {
                try {
                    // The result is cast to JSONObject, so performInBackground must return that
                    // type or null; a missing "data" field leaves the keys unchanged.
                    if (object != null && ((JSONObject) object).has("data"))
                        SetKeys.initSmugmugKeys(((JSONObject) object).getString("data"));
                } catch (JSONException e) {
                    DebugHelper.printAndTrackException(e);
                }
            }

            @Override
            public void finalResult() {
                // The listener is optional and, when given, is notified without any information
                // about success.
                if (requestCompleteListener != null)
                    requestCompleteListener.onRequestComplete();
            }
        };

        new BGWorkerExecutor(syncSmugManager, context, context.getString(R.string.at_msg_retrieving_data), showProgress).executeOnExecutor();
    }

    public static String formatPrice(float price) {
        return formatPrice((double) price);
    }

    /**
     * The pattern has no grouping separator and always shows two decimals, so 1234.5 becomes
     * "$1234.50" and 0.5 becomes "$0.50". The decimal mark follows the default locale's symbols.
     */
    public static String formatPrice(double price) {
        DecimalFormat currencyFormatter;
        try {

            currencyFormatter = new DecimalFormat("$###0.00");

            return currencyFormatter.format(price);
        } catch (NumberFormatException nfe) {
            DebugHelper.printAndTrackException(nfe);
            // If formatting fails, the plain double text is returned without a currency sign.
            return price + "";
        }
    }

    /**
     * Every formatter returned here uses getConfiguredTimeZone, so all callers share the one
     * configured zone.
     */
    @NonNull
    public static SimpleDateFormat getTimeZoneDateFormat(String pattern) {
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(getConfiguredTimeZone());
        return sdf;
    }

    /**
     * Follows the chain of base contexts, because a view's context may be a wrapper, such as a
     * themed context, around the activity. Returns null if no Activity is found in the chain.
     */
    public static Activity getActivity(View v) {
        Context context = v.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static String getAppBuildDate(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // lastUpdateTime is when the package was last installed or updated on the device.
            long creationDateEpoch = packageInfo.lastUpdateTime;

            // Formatted as "dd-MMM-yyyy hh:mm a" in the configured zone, then upper-cased so that
            // month and AM/PM read in capitals.
            return formatDateWithAmPm(new Date(creationDateEpoch)).toUpperCase();
        } catch (PackageManager.NameNotFoundException e) {
            DebugHelper.printAndTrackException(e);
        }
        return null;
    }

    /**
     * The result must be an Integer, such as the one getCredits returns, or null. The codes are:
     * -2 means the network is unreachable, -1 (also used for null) means credits could not be
     * retrieved, and 0 or more is a count shown on the button. Other negative values leave the
     * views unchanged. The method returns the resolved value.
     */
    public static int getAvailableCredits(Object result, LinearLayout progressBarCredits, ProgressBar progressBarCurrent, TextView textViewCredits, Button buttonCredits) {
        int credits = -1;
        if (result != null) {
            credits = (int) result;
        }

        if (credits == -2) {
            showErrorInProgressView(progressBarCurrent, textViewCredits, R.string.error_msg_network_not_reachable);
        } else if (credits >= 0) {
            updateCreditsButton(progressBarCredits, buttonCredits, credits);
        } else if (credits == -1) {
            showErrorInProgressView(progressBarCurrent, textViewCredits, R.string.error_msg_retrieving_credits);
        }
        return credits;
    }

    @Nullable
    public static Object getCredits() {
        final Map<String, Object> saleReportResult = SMNetworkUtility.getCreditReport(AppMediaApplication.getInstance().getApplicationContext());
        int creditsReport;

        if (saleReportResult != null) {
            creditsReport = Integer.parseInt(String.valueOf(saleReportResult.get("creddits")));
            return creditsReport;
        } else {
            return null;
        }
    }


    public static String getCurrentDateTime() {
        SimpleDateFormat sdf = AppUtil.getDefaultTimeZoneDateFormat();
        Date currentTime = new Date();
        return sdf.format(currentTime);
    }


    /**
     * Epoch milliseconds as a decimal string; clearExpiredPurchasedSkus parses it back with
     * Long.valueOf.
     */
    public static String getCurrentTime() {
        return System.currentTimeMillis() + "";
    }

    public static long getCurrentTimeMilliSecondsInEST() {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT-05:00")).getTimeInMillis();
    }

    /**
     * Converts a timestamp in seconds to a date string as 'MM-dd-yyyy'.
     *
     * @param timestamp seconds since epoch
     * @return formatted date, or an empty string for null or empty input
     */
    public static String getDashedDate(String timestamp) {
        String dashedDate;
        if (timestamp != null && !timestamp.isEmpty()) {
            // A non-numeric timestamp makes parseLong throw NumberFormatException. The result is
            // formatted in the device default zone.
            long milliseconds = Long.parseLong(timestamp) * 1000L;
            Date date = new Date(milliseconds);
            dashedDate = new SimpleDateFormat("MM-dd-yyyy").format(date);
        } else {
            dashedDate = "";
        }
        return dashedDate;
    }

    /**
     * The argument is treated as an epoch time in milliseconds and formatted in the device default
     * zone.
     */
    public static String getDateFromMilliseconds(long duration) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm a");

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(duration);

        return formatter.format(endCal.getTime());
    }

    public static String getDateFromMilliSecondsWithFormat(long duration, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(duration);

        return formatter.format(endCal.getTime());
    }

    /**
     * Integer division truncates, so fractional seconds are dropped.
     */
    public static long getDateInSeconds() {
        return (new Date().getTime()) / 1000;
    }

    /**
     * Returns the number of whole days from the given date to today, positive for past dates and
     * negative for future ones. Both dates are parsed at midnight in the device default zone, and
     * TimeUnit truncates any partial day toward zero.
     */
    public static long getDaysFromCurrnetDate(String date) {
        long days = 0;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Lower-casing and then splitting on "t" removes the time part of an ISO date-time such as
        // "yyyy-MM-ddTHH:mm:ss". A null argument throws here.
        date = date.toLowerCase().split("t")[0];
        String currentDate = AppUtil.getCurrentDate();
        Date dates = null;


        try {
            dates = format.parse(date);

            Date currentDates = format.parse(currentDate);
            long diff = currentDates.getTime() - dates.getTime();
            days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            DebugHelper.printAndTrackException(e);
        }

        return days;
    }

    /**
     * Scans the shared queue and returns the status message of the first request whose key matches
     * without regard to case. Returns an empty string when no request matches.
     */
    public static String getDownloadRequestStatus(String key) {
        final DownloadQueue queue = DownloadQueue.getInstance();

        for (DownloadRequest mDownloadRequest : queue) {
            if (mDownloadRequest.getKey().equalsIgnoreCase(key)) {
                return mDownloadRequest.getStatus().message();
            }
        }
        return "";
    }

    /**
     * Only the SKU keys are returned; the purchase times stay in the stored map. The result is an
     * empty list when nothing is stored.
     */
    public static List<String> getPurchasedSku() {
        HashMap<String, String> purchasedSkus = UtilitySharedPreference.getInstance(AppMediaApplication.getInstance().getApplicationContext()).getKeyHashMap("LIST_OF_PURCHASED_SKUS");
        if (purchasedSkus != null) {
            return new ArrayList<>(purchasedSkus.keySet());
        }
        return new ArrayList<>();
    }

    public static List<String> getRestrictedBundleAudios(Context context) {
        return UtilitySharedPreference.getInstance(context).getListData("RESTRICTED_BUNDLE_AUDIO_CATEGORIES");
    }

    /**
     * Creates a copy of the bitmap with rounded corners. Returns the original bitmap
     * if the copy can't be made, and null if the original is unusable.
     *
     * @param bitmap  source bitmap
     * @param pixels  corner radius
     * @param context context
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels, Context context) {
        // On success the input bitmap is recycled by recycleBitmapIfReplaced, so callers must use
        // only the returned bitmap afterwards.
        Bitmap output = null;
        boolean newBitmapUnusable;
        try {
            if (isBitmapUnusable(bitmap)) {
                return null;
            }
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setAlpha(0);
            paint.setColor(0xff424242);
            final float roundPx = pixels;
            // The opaque rounded rectangle is drawn first because SRC_IN keeps source pixels only
            // where the destination already has alpha, so the image appears only inside the
            // rounded shape.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            paint.setAlpha(255);
            canvas.drawBitmap(bitmap, rect, rect, paint);
            newBitmapUnusable = recycleBitmapIfReplaced(bitmap, output);
        } catch (OutOfMemoryError e) {
            DebugHelper.printAndTrackError("AppUtil", e);
            // On out-of-memory the partial output is freed and the original, which is not
            // recycled, is returned.
            recycleBitmap(output);
            return bitmap;
        }
        if (newBitmapUnusable) {
            return bitmap;
        }
        return output;
    }

    /**
     * Truncates toward zero, so 1,999 ms gives 1; results above the int range overflow in the
     * cast.
     */
    public static int getSecondFromMilliseconds(long duration) {
        return (int) (duration / 1000L);
    }

    /**
     * Inserts " @" before the time part of a date string, i.e. before the first
     * space that follows the word after the comma.
     *
     * @param date formatted date/time string containing a comma
     * @return dateFormat
     */
    public static String getSpecificDateTimeFormat(String date) {
        // The search for the space starts two characters after the comma, which skips the space
        // after it and the first character of the next word. For "Mon dd, yyyy hh:mm a" this finds
        // the space before the hour and gives "Mon dd, yyyy @ hh:mm a". With no such space,
        // substring throws.
        int commaIndex = date.indexOf(",");
        int timeIndex = date.indexOf(" ", commaIndex + 2);
        String prefixDate = date.substring(0, timeIndex);
        String postfixTime = date.substring(timeIndex);
        return prefixDate + " @" + postfixTime;
    }

    public static Calendar getSpecificTimeZoneCalender() {
        TimeZone config = getConfiguredTimeZone();
        return Calendar.getInstance(config);
    }

    /**
     * Uses a fixed GMT-05:00 offset and the US locale, so the zone letter prints as "GMT-05:00"
     * whatever the device settings are.
     */
    public static String getTimeInHumanReadableForm(long dateTimeInMilliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd, yyyy, hh:mm a z", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));

        return simpleDateFormat.format(dateTimeInMilliseconds);
    }

    /**
     * timeMS is split into hour, minute and second fields, and duration only chooses the layout.
     * For example, 3,725,000 ms gives 1, 2 and 5; with a duration of an hour or more the result is
     * "01:02:05", otherwise "02:05" and the hour field is not shown.
     */
    public static String getTimeString(int timeMS, int duration) {
        int hours = timeMS / HOUR_MILLISECONDS;
        int minutes = (timeMS % HOUR_MILLISECONDS) / MINUTE_MILLISECONDS;
        int seconds = (timeMS % MINUTE_MILLISECONDS) / SECOND_MILLISECONDS;
        if (duration >= HOUR_MILLISECONDS) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * A null or empty stored value falls back to the TIME_ZONE constant. TimeZone.getTimeZone
     * returns GMT for an ID it does not recognise.
     */
    public static TimeZone getConfiguredTimeZone() {
        String timezoneFromStore = UtilitySharedPreference.getInstance(AppMediaApplication.getInstance().getApplicationContext()).getEncryptedPreference("KEY_TIMEZONE");
        String configuredTimeZone = timezoneFromStore == null || "".equals(timezoneFromStore) ? UtilityConstantReader.getInstance().getConstantValue("TIME_ZONE") : timezoneFromStore;
        return TimeZone.getTimeZone(configuredTimeZone);
    }

    public static boolean isBitmapUnusable(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static boolean isInDownloadingQueue(String key) {
        for (DownloadRequest mDownloadRequest : DownloadQueue.getInstance()) {
            if (mDownloadRequest.getKey().equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * isPublishFree returns text, and Boolean.parseBoolean treats only "true" in any letter case
     * as true, so null or other text counts as not free.
     */
    public static boolean isPurchasedOrFree(AppCommonData model) {
        boolean isAvailable = false;

        if (model.isPurchased()
                || Boolean.parseBoolean(model.isPublishFree())) {

            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * The stored value is an absolute expiry time written by updateExpiryTimeInterval. A missing
     * entry (-1) or a current time past it means expired.
     */
    public static boolean isTimeIntervalExpired(Context context, String period) {
        long timeInMillis = UtilitySharedPreference.getInstance(context).getSharedPreferences().getLong(period, -1);
        if (timeInMillis == -1) {
            return true;
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime > timeInMillis) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean isUserLoggedIn(Context context) {
        // Reads the user id twice, once for the null check and once for the empty check.
        return UtilitySharedPreference.getInstance(context).getLTDUserId() != null && !UtilitySharedPreference.getInstance(context).getLTDUserId().isEmpty();
    }

    public static boolean isUserSubscriptionStatusFirstTimeLogin(Context context) {
        // When the status check is turned off in AppConfig this returns true without reading the
        // stored status; otherwise it compares the stored status with the FIRST_TIME_LOGIN value.
        return !AppConfig.IS_USER_SUBSCRIPTION_STATUS_CHECK_ENABLED || UtilitySharedPreference.getInstance(context).getUserSubscriptionStatus().getSubscriptionStatus().equals(UserSubscriptionDto.SubscriptionStatus.FIRST_TIME_LOGIN.getValue());

    }

    public static boolean isUserSubscriptionStatusValid(Context context) {
        // Works like the first-time-login check, comparing with the VALID value instead.
        return !AppConfig.IS_USER_SUBSCRIPTION_STATUS_CHECK_ENABLED || UtilitySharedPreference.getInstance(context).getUserSubscriptionStatus().getSubscriptionStatus().equals(UserSubscriptionDto.SubscriptionStatus.VALID.getValue());
    }

    /**
     * Checks only for a non-null, non-empty string; it does not check the URL's format.
     */
    public static boolean isValidUrl(String url) {
        boolean isValid = false;

        if (url != null && !"".equalsIgnoreCase(url)) {
            isValid = true;
        }
        return isValid;
    }

    public static boolean getBooleanFromInt(int value) {
        // Only 1 maps to true, so 2 or -1 give false; getIntFromBoolean maps back to 0 or 1.
        return value == 1;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static int getIntFromBoolean(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Each view may be null and is then skipped, so callers can pass views that are not present.
     */
    public static void showErrorInProgressView(ProgressBar progressBarCurrent, TextView textViewCredits, int resource) {
        if (progressBarCurrent != null)
            progressBarCurrent.setVisibility(View.GONE);
        if (textViewCredits != null)
            textViewCredits.setText(resource);
    }

    /**
     * progressBarCredits may be null, but buttonCredits must not be. With 5 credits the button
     * reads the btn_credit text followed by " (5 Left)".
     */
    public static void updateCreditsButton(LinearLayout progressBarCredits, Button buttonCredits, int credits) {
        if (progressBarCredits != null)
            progressBarCredits.setVisibility(View.GONE);
        buttonCredits.setText(AppMediaApplication.getInstance().getApplicationContext().getString(R.string.btn_credit) + " (" + credits + " Left)");
    }

    /**
     * When the session-expired flag is set, closeAllActivities both clears the flag and restarts
     * the main view. The return value is false on both paths.
     */
    public static boolean logoutUserIfSessionExpired(Context context) {
        if (UtilitySharedPreference.getInstance(context).getSharedPreferences().getBoolean("LOGOUT_USER_SESSION_EXPIRED", false)) {
            closeAllActivities(context);
        }
        return false;
    }

    /**
     * A null context is ignored, so nothing is shown. The OK button has no listener and simply
     * closes the dialog.
     */
    public static void showDialogMessage(Context context, String message) {
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.btn_ok), null)
                    .create()
                    .show();
        }
    }

    /**
     * Parse string to integer.  Null value gets default value as being zero
     *
     * @param value Value to parse
     * @return Integer value
     */
    public static int parseStringToInteger(String value) {
        // Null gives 0, but empty or non-numeric text makes parseInt throw NumberFormatException.
        int returnVal = 0;

        if (null != value) {
            returnVal = Integer.parseInt(value);
        }

        return returnVal;
    }

    /**
     * Failures while closing are only logged, so callers can use this in cleanup paths without
     * handling IOException.
     */
    public static void safelyCloseInputStream(InputStream inputStream) {
        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                DebugHelper.printException(e);
            }
        }
    }

    public static void safelyCloseOutputStream(OutputStream outputStream) {
        if (null != outputStream) {
            try {
                outputStream.close();
            } catch (IOException e) {
                DebugHelper.printException(e);
            }
        }
    }

    public static String saveImage(Bitmap finalBitmap, String path, String fname, Context context) {
        // Passes false for overwriteFile.
        return saveImage(finalBitmap, path, fname, context, false);
    }

    /**
     * Schedules JobSchedulerService to run once any network connection is available. Scheduling
     * again with the same job id 12 replaces the pending job rather than adding a second one. On
     * API levels below 21 nothing is scheduled.
     */
    public static void scheduleJob(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            ComponentName serviceComponent = new ComponentName(context, JobSchedulerService.class);
            JobInfo.Builder builder = new JobInfo.Builder(12, serviceComponent);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            JobInfo myJobInfo = builder.build();

            JobScheduler tm = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            tm.schedule(myJobInfo);
        }
    }

    public static Long milliSecondsToSeconds(Long millisec) {
        // Null gives 0; otherwise the division truncates, so 1,999 ms gives 1.
        return millisec != null ? (millisec /= 1000) : 0L;
    }

    public static Long secondsToMilliSeconds(Long seconds) {
        // Null gives 0; a very large value can overflow the long.
        return seconds != null ? (seconds *= 1000) : 0L;
    }

    public static String[] splitString(String str, String regex) {
        // The argument is a regular expression, not plain text, and String.split drops trailing
        // empty strings.
        return str.split(regex);
    }

    public static void stopPlayerProgressService() {
        if (StepProgressService.getInstance() != null) {
            StepProgressService.getInstance().stopSelf();
        }
    }

    /**
     * Updates the in-memory recently played list first, then the database, and then reloads the
     * list and notifies listeners, so listeners see the new entry. Any objectType other than
     * "audio" is treated as video, and a null objectType throws.
     */
    public static void updateContentInfo(Context context, String contentKey, String objectType) {
        SharedAudioData.getInstance().updateContentRecentlyPlayed(contentKey);
        DBAdapter.getInstance(context).insertDataIntoRecentlyPlayed(context, contentKey, objectType);
        if (objectType.equals("audio")) {
            SharedAudioData.getInstance().getRecentlyPlayedContents(false);
            CommonListeners.getInstance().notifyDataRecived(ObjectType.AUDIO);
        } else {
            SharedVideoData.getInstance().getRecentlyPlayedContents(false);
            CommonListeners.getInstance().notifyDataRecived(ObjectType.VIDEO);
        }
    }

    public static void updateExpiryTimeInterval(Context context, String period, long expirationInterval) {
        // Stores an absolute expiry time rather than the interval. For example, an interval of
        // 3,600,000 ms saved at time T stores T + 3,600,000, which isTimeIntervalExpired later
        // compares with the clock.
        long expiryTime = System.currentTimeMillis() + expirationInterval;

        UtilitySharedPreference.getInstance(context).savePerefference(period, expiryTime);
    }

    public static void updateUserStatusCheckExpiryTimeInterval(Context context) {
        long interval = UtilitySharedPreference.getInstance(context).getSubscriptionStatusCheckTimeInterval();
        updateExpiryTimeInterval(context, "SUBSCRIPTION_STATUS_CHECK_INTERVAL", interval);
    }

    /**
     * Returns the field's text, trimmed if asked, when it is non-empty, and null otherwise. With
     * trim, text of spaces only gives null; without trim it is returned as is. When showDialog is
     * set, an empty result shows a message chosen by the trim flag.
     */
    public static String verifyEditTextData(Context context, EditText textEdit, boolean trim, boolean showDialog) {
        String data = null;
        if (textEdit != null) {
            data = textEdit.getText().toString();
            if (data != null) {
                data = trim ? data.trim() : data;

                if (data.length() > 0) {
                    return data;
                } else {
                    data = null;
                }
                if (data == null && showDialog) {
                    showDialogMessage(context, trim ? context.getString(R.string.error_msg_must_contains_characters) : context.getString(R.string.msg_please_enter_some_text));
                }
            }
        }
        return data;
    }

    /**
     * This saves the image on file system and returns the path of the folder it was saved in.
     *
     * @param finalBitmap Image bitmap
     * @param path        path where save image
     * @param fname       Name of the image
     */
    public static String saveImage(Bitmap finalBitmap, String path, String fname, Context context, boolean overwriteFile) {
        // Creates the folder, replaces any existing file with a new empty one, and writes the
        // bitmap as PNG for .png names and as JPEG at quality 100 for any other name. Returns the
        // folder path.
        File file = null;
        try {
            file = new File(path, "");
            file.mkdirs();
            // The folder and file name are joined as plain text, so path must end with a separator
            // for the file to land inside the folder.
            File imageFile = new File(path + fname);
            if (imageFile.exists()) imageFile.delete();
            imageFile.createNewFile();
            if (finalBitmap == null) {
                // A null bitmap returns null after the empty file has already been created.
                return null;
            }
            FileOutputStream out = new FileOutputStream(imageFile);

            if (fname.endsWith(".png") || fname.endsWith(".PNG")) {
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else if (fname.endsWith(".jpg") || fname.endsWith(".JPG")) {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

            // The stream is closed even if flush throws, and the IOException is then handled by
            // the outer catch.
            try {
                out.flush();
            } finally {
                out.close();
            }

        } catch (FileNotFoundException e) {
            DebugHelper.printAndTrackException(e);
        } catch (IOException e) {
            DebugHelper.printException(e);
        }

        // The folder path is returned even when writing failed, because failures are only logged.
        return file.toString();
    }

    public static void showDialogMessage(Context context, String message, String title) {
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.btn_ok), null)
                    .create()
                    .show();
        }
    }

    /**
     * The listener runs when OK is pressed; as in the other overloads, a null context shows
     * nothing.
     */
    public static void showDialogMessage(Context context, DialogInterface.OnClickListener clickListener, String message, String title) {
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.btn_ok), clickListener)
                    .create()
                    .show();
        }
    }
}
