/*
 * Keeps the local database copies of the user's courses, course steps and purchasable gift courses
 * in step with the server, and tracks when each needs refreshing. Each sync method builds a
 * BGWorkerDefiner. performInBackground calls SMNetworkUtility and passes the Response to a process
 * method that rewrites the database rows. callback reports the result, stamps the refresh time a
 * day ahead in shared preferences and signals the optional Handler. finalResult checks for an
 * expired session. Course and step rewrites read the old rows first so that per-item saved and
 * enabled flags survive the replacement.
 */
package com.ixrino.basemediaapp.common.utility.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.interfaces.PerformActionListner;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.CourseProspectGiftData;
import com.ixrino.basemediaapp.model.courses.StepData;

import java.util.List;

import org.json.JSONObject;

public class UtilityCourses {

    /**
     * The result must be a Response. On success, course list listeners are notified before the
     * caller's listener runs. On failure, the message is shown in a dialog unless the activity is
     * finishing, so context must be an Activity on that path.
     */
    public static void handleCoursesResult(Object result, final Context context, final PerformActionListner listner) {
        Response res = (Response) result;
        if (res.getStatus()) {
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.COURSE);
            if (listner != null) {
                listner.doAction();
            }
        } else if (!((Activity) context).isFinishing()) {
            UtilityToastAndDialog.showDialogMessage(context, res.getMessage());

        }
    }

    public static void handleStepsResult(Object result, Context context, final PerformActionListner listner) {
        Response res = (Response) result;
        if (res.getStatus()) {
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.STEP);
            if (listner != null) {
                listner.doAction();
            }
        } else if (!((Activity) context).isFinishing()) {
            UtilityToastAndDialog.showDialogMessage(context, res.getMessage());
        }
    }

    public static Response processCoursesSyncResponse(Object response, Context context) {
        return processCoursesResponse(response, context);
    }

    /**
     * Returns true when the key is missing (the default is -1) or holds zero or a negative value,
     * such as the -1 that a reset stores.
     */
    public static boolean isFirstTime(final Context context, String key) {
        SharedPreferences sharePrefs = UtilitySharedPreference.getInstance(context).getSharedPreferences();
        long nextCourseSync = sharePrefs.getLong(key, -1);
        return nextCourseSync <= 0;
    }

    /**
     * A successful response is only applied when a CLOUD_MLM_USER_ID is stored. Otherwise it
     * becomes a failed Response whose message handleCoursesResult shows in a dialog. Failed
     * responses pass through unchanged.
     */
    public static Response processCoursesResponse(Object response, Context context) {
        Response res = (Response) response;
        if (res.getStatus()) {
            JSONObject jObjMain = res.getResponseData();
            SharedPreferences sharePrefs = UtilitySharedPreference.getInstance(context).getSharedPreferences();
            String currentUserID = sharePrefs.getString("CLOUD_MLM_USER_ID", "");
            if (currentUserID.equals("")) {
                res = new Response(false, "User Id from shared preference is empty.", null);
            } else {
                saveCoursesToDatabase(context, jObjMain);
            }
        }
        return res;
    }

    public static void saveCoursesToDatabase(final Context context, JSONObject jObjMain) {
        // The local courses are read before the table is cleared so that each course's saved flag
        // can be carried over to the fresh row.
        List<CourseData> courseDataList = Parser.parseGetUserCourses(jObjMain).getCourses();
        List<CourseData> localCourseList = DBAdapter.getInstance(context).getCourses(0);
        // New rows are inserted only if the delete reports success; if it fails, the old rows stay
        // and nothing is inserted. Null entries from the parser are skipped.
        if (DBAdapter.getInstance(context).deleteAllLocalCourses()) {
            for (CourseData courseData : courseDataList) {
                if (courseData != null) {
                    courseData.setSaved(getCourseSavedState(localCourseList, courseData));
                    DBAdapter.getInstance(context).insertIntoCoursesTable(courseData);
                }
            }
        }
    }

    /**
     * A match uses List.indexOf, and so CourseData.equals. A course with no local match, or a null
     * argument, is reported as not saved.
     */
    public static boolean getCourseSavedState(List<CourseData> localCourseList, CourseData courseData) {
        int index;
        if ((localCourseList != null) && (courseData != null)) {
            index = localCourseList.indexOf(courseData);
            if (index >= 0) {
                return localCourseList.get(index).isSaved();
            }
        }
        return false;
    }

    /**
     * Returns true when the key is missing or the stored expiry has passed. For example, a stamp
     * of t + 86400000 made at time t reads false until more than one day later. A stored -1 also
     * reads as missing.
     */
    public static boolean courseNeedRefresh(Context context, String key) {
        SharedPreferences sharePrefs = UtilitySharedPreference.getInstance(context).getSharedPreferences();
        long nextCoursesSync = sharePrefs.getLong(key, -1);
        if (nextCoursesSync == -1) {
            // key not found in shared preferences
            return true;
        } else if (System.currentTimeMillis() > nextCoursesSync) {
            // courses list needs to update
            return true;
        }
        return false;
    }

    /**
     * Sync User Courses list. A call to server is fired to get latest courses list. The refresh time
     * is updated after the server response
     *
     * @param context Activity context
     */
    @SuppressLint("NewApi")
    public static void syncCoursesFromServer(final Context context, boolean isProgressDialog, final PerformActionListner listner,
                                             final Handler handler) {
        // The network call and the database rewrite both happen in performInBackground, so
        // callback only sees the final Response.
        BGWorkerDefiner definer = new BGWorkerDefiner() {

            @Override
            public Object performInBackground() {
                return processCoursesSyncResponse(SMNetworkUtility.synchronizeLocalDatabaseCourses(context),
                        context);
            }

            @Override
            public void callback(Object result) {
                handleCoursesSyncCallback(result, context, listner);
                // The expiry is pushed a day ahead after every callback, whether or not the sync
                // succeeded.
                updateCoursesRefreshTime(context, "COURSES_LIST_EXPIRY_TIME_PREF_NAME");
                if (handler != null) {
                    // The course and step syncs send message 0 to the handler; the gift sync sends
                    // 2.
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void finalResult() {
                AppUtil.logoutUserIfSessionExpired(context);
            }

        };
        // The string resource and the flag are passed to the executor along with the definer,
        // which it runs with an empty argument array.
        new BGWorkerExecutor(definer, context, context.getString(R.string.at_msg_update_courses), isProgressDialog).executeOnExecutor(
                new BGWorkerDefiner[0]);
    }

    public static void handleCoursesSyncCallback(Object result, Context context, final PerformActionListner listner) {
        handleCoursesResult(result, context, listner);
    }

    public static void updateCoursesRefreshTime(Context context, String key) {
        // next refresh is due in one day
        UtilitySharedPreference.getInstance(context).savePerefference(key,
                System.currentTimeMillis() + 86400000L);

    }

    /**
     * This uses the same indexOf matching as getCourseSavedState, applied to steps through
     * StepData.equals.
     */
    public static boolean getStepSavedState(List<StepData> localStepList, StepData stepData) {
        int index;
        if ((localStepList != null) && (stepData != null)) {
            index = localStepList.indexOf(stepData);
            if (index >= 0) {
                return localStepList.get(index).isSaved();
            }
        }
        return false;
    }

    /**
     * A step found at position 0 of the old local list is always enabled. Other steps found
     * locally keep their stored enabled flag, and steps not found are disabled. For example, with
     * local [A, B, C], B keeps B's flag, A is enabled and a new D is disabled.
     */
    public static boolean getStepEnableState(List<StepData> localStepList, StepData stepData) {
        int index;
        if ((localStepList != null) && (stepData != null)) {
            index = localStepList.indexOf(stepData);
            if (index == 0) {
                return true;
            } else if (index >= 0) {
                return localStepList.get(index).isEnabled();
            }
        }
        return false;
    }

    /**
     * Get course steps from server. A call to server is fired to get all course steps. The refresh time
     * is updated after the server response
     *
     * @param context Activity context
     * @param course  Selected course
     */
    @SuppressLint("NewApi")
    public static void getCourseStepsFromServer(final Context context, boolean isDisplayDialog, final CourseData course,
                                                final PerformActionListner listener, final Handler handler) {
        BGWorkerDefiner stepsDefiner = new BGWorkerDefiner() {
            @Override
            public Object performInBackground() {
                return processCourseStepsResponse(SMNetworkUtility.getCourseSteps(context, course.getSku()), course,
                        context);
            }

            @Override
            public void callback(Object result) {
                handleCourseStepsCallback(result, context, listener);
                // Step expiry is tracked per course by appending the course SKU to the key prefix.
                String key = "COURSES_EXPIRY_TIME_PREF_NAME" + course.getSku();
                updateCoursesRefreshTime(context, key);
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void finalResult() {
                AppUtil.logoutUserIfSessionExpired(context);
            }

        };
        new BGWorkerExecutor(stepsDefiner, context, context.getString(R.string.at_msg_update_steps), isDisplayDialog).
                executeOnExecutor(new BGWorkerDefiner[0]);
    }

    public static Response processCourseStepsResponse(Object response, CourseData course, Context context) {
        return processStepsResponse(response, course, context);
    }

    public static void handleCourseStepsCallback(Object result, Context context, final PerformActionListner listner) {
        handleStepsResult(result, context, listner);
    }

    public static Response processStepsResponse(Object response, CourseData course,
                                                final Context context) {
        Response res = (Response) response;
        if (res.getStatus()) {
            JSONObject jObjMain = res.getResponseData();
            List<StepData> stepList = Parser.parseCourseStepData(jObjMain);
            // Local steps are read before the course's steps are deleted so that the saved and
            // enabled flags can be copied. Unlike the course rewrite, inserts run regardless of
            // the delete result.
            List<StepData> localStepList = DBAdapter.getInstance(context).getSteps(course.getSku());
            DBAdapter.getInstance(context).deleteCourseSteps(course.getSku());
            for (StepData step : stepList) {
                if (step != null) {
                    step.setSaved(getStepSavedState(localStepList, step));
                    step.setEnabled(getStepEnableState(localStepList, step));
                    DBAdapter.getInstance(context).insertIntoStepsTable(step, course);
                }
            }
        }
        return res;
    }

    @SuppressLint("NewApi")
    public static void getPurchaseableCourseGifts(final Context context, boolean isDisplayProgressDialog, final PerformActionListner listener,
                                                  final Handler handler) {
        BGWorkerDefiner definer = new BGWorkerDefiner() {

            @Override
            public Object performInBackground() {
                return processGiftProspectResponse(SMNetworkUtility.getPurchaseableCourseGiftsFromServer(context),
                        context);
            }

            @Override
            public void callback(Object result) {
                handleGiftProspectCallback(result, context, listener);
                updateCoursesRefreshTime(context, "COURSES_PROSPECT_GIFT_LIST_EXPIRY_TIME_PREF_NAME");
                // The gift sync also removes the "COURSE_REFRESH_CALL" entry from
                // ActivityMainView's in-progress collection once its callback runs.
                ActivityMainView.getCallInProgress().remove("COURSE_REFRESH_CALL");
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void finalResult() {
                AppUtil.logoutUserIfSessionExpired(context);
            }
        };
        new BGWorkerExecutor(definer, context, context.getString(R.string.at_msg_update_courses), isDisplayProgressDialog).executeOnExecutor(
                new BGWorkerDefiner[0]);
    }

    public static void handleGiftProspectCallback(Object result, Context context, final PerformActionListner listner) {
        handleGiftProspectResult(result, context, listner);
    }

    /**
     * This follows the same success and failure handling as the course and step results, but
     * notifies GIFT_PROSPECT_COURSE listeners.
     */
    public static void handleGiftProspectResult(Object result, Context context, final PerformActionListner listner) {
        Response res = (Response) result;
        if (res.getStatus()) {
            CommonListeners.getInstance().notifyListDataChanged(ObjectType.GIFT_PROSPECT_COURSE);
            if (listner != null) {
                listner.doAction();
            }
        } else if (!((Activity) context).isFinishing()) {
            UtilityToastAndDialog.showDialogMessage(context, res.getMessage());
        }
    }

    public static Response processGiftProspectResponse(Object response, Context context) {
        return processGiftProspectData(response, context);
    }

    /**
     * The same stored user id guard applies. On success, the whole gift table is cleared and
     * refilled from the parsed list, without null checks on entries.
     */
    public static Response processGiftProspectData(Object response, Context context) {
        Response res = (Response) response;
        if (res.getStatus()) {
            JSONObject jObjMain = res.getResponseData();
            SharedPreferences sharePrefs = UtilitySharedPreference.getInstance(context).getSharedPreferences();
            String currentUserID = sharePrefs.getString("CLOUD_MLM_USER_ID", "");

            if (currentUserID.equals("")) {
                res = new Response(false, "User Id from shared preference is empty.", null);
            } else {
                List<CourseProspectGiftData> prospectGiftList = Parser.parseUserGiftCourse(jObjMain);
                DBAdapter.getInstance(context).deleteLocalCourseGifts();
                for (CourseProspectGiftData giftCourse : prospectGiftList) {
                    DBAdapter.getInstance(context).insertIntoCoursesProspectGiftTable(giftCourse);
                }
            }
        }
        return res;
    }
}
