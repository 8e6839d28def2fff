// Courses from the More menu against the replacement servers: dave redeems one with credits, bob opens the one alice gave him and a step of the free one.
package com.ixrino.basemediaapp.activities.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.LoginActivity;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.model.courses.CourseData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Each test signs in from the login screen, so the course progress client starts as it does in the
 * app, and then works inside the home screen's Courses fragment. The helpers share the home field,
 * so openCourses must run first.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursesServerTest {

    /**
     * Set by openCourses. openCourse, giftRows and the tests find their views through it.
     */
    private ActivityMainView home;

    @Before
    public void startAsANewProcess() {
        // Resets the preference singleton and DBAdapter's data so that each test starts with no
        // earlier session.
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
    }

    /** Signs in on the login screen (which starts the course progress client) and opens Courses from the More menu. */
    private void openCourses(String user, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The form is filled only once the market spinner has an adapter.
        ReplacementSession.await(() -> ((Spinner) login.findViewById(R.id.ui_login_page_market_dropdown)).getAdapter() != null);
        ((EditText) login.findViewById(R.id.ui_login_page_txt_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.ui_login_page_txt_user_pass)).setText(password);
        login.findViewById(R.id.ui_login_page_btn_login).performClick();
        // Returns the home screen that the sign-in starts, built from its intent.
        home = ReplacementSession.startedScreen(ActivityMainView.class);
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(ActivityMainView.MORE_TAG_NAME);
        ReplacementSession.await(() -> home.findViewById(R.id.more_item_list) != null);
        ((ListView) home.findViewById(R.id.more_item_list)).performItemClick(null, 9, 9);
        ReplacementSession.await(() -> home.findViewById(R.id.ui_courses_base_fragment_courses_list) != null);
    }

    /** Opens the course's row (the gift's row, or the member's own) once the list shows it. */
    private void openCourse(String sku, boolean gift, int steps) throws InterruptedException {
        // -1 means no matching row has been seen yet.
        int[] row = {-1};
        ReplacementSession.await(() -> {
            ListView rows = home.findViewById(R.id.ui_courses_base_fragment_courses_list);
            for (int i = 0; rows.getAdapter() != null && i < rows.getCount(); i++) {
                CourseData course = (CourseData) rows.getItemAtPosition(i);
                // A row matches only when both its SKU and its gift flag agree. If several rows
                // match, the last one wins.
                row[0] = course.getSku().equals(sku) && course.isGift() == gift ? i : row[0];
            }
            return row[0] >= 0;
        });
        ((ListView) home.findViewById(R.id.ui_courses_base_fragment_courses_list)).performItemClick(null, row[0], row[0]);
        // The detail's header (with its buttons) is the first row of its list, then the course's steps.
        ReplacementSession.await(() -> home.findViewById(R.id.ui_course_detail_fragment_steps_list) != null
                && ((ListView) home.findViewById(R.id.ui_course_detail_fragment_steps_list)).getCount() == 1 + steps);
    }

    /** Whether each listed row of the course is a gift row, in list order. */
    private List<Boolean> giftRows(String sku) {
        ListView rows = home.findViewById(R.id.ui_courses_base_fragment_courses_list);
        List<Boolean> found = new ArrayList<>();
        // The list is empty while the adapter is unset, so callers can poll this before the rows
        // load.
        for (int i = 0; rows.getAdapter() != null && i < rows.getCount(); i++) {
            CourseData course = (CourseData) rows.getItemAtPosition(i);
            if (course.getSku().equals(sku)) {
                found.add(course.isGift());
            }
        }
        return found;
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        // Gives an empty string rather than null when no dialog or view is found, so await
        // conditions can call contains and equals on it.
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void daveRedeemsACourseWithCreditsFromItsDetail() throws Exception {
        openCourses("dave", "dave-pass-4");
        openCourse("CRS-301", false, 3);
        // The buy button belongs to the detail list's header row.
        View buy = home.findViewById(R.id.ui_course_detail_fragment_btn_buy);
        // The header may be scrolled off the list: its buttons are checked by their visibility.
        assertEquals(View.VISIBLE, buy.getVisibility());
        buy.performClick();
        ReplacementSession.await(() -> dialogText(R.id.ui_dialog_purchase_token_credit_btn).contains("Left"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_dialog_purchase_token_credit_btn).performClick();
        ReplacementSession.await(() -> dialogText(android.R.id.message).equals("Purchase successful."));

        assertEquals("Purchase successful.", dialogText(android.R.id.message));
        // The credit report is read under the key "creddits" as spelled; after this purchase dave
        // has 2 credits.
        assertEquals(2, SMNetworkUtility.getCreditReport(home).get("creddits"));
        // The buy button hides only after the purchase completes, so it is awaited.
        ReplacementSession.await(() -> buy.getVisibility() == View.GONE);
        assertEquals(View.GONE, buy.getVisibility());
    }

    @Test
    public void bobOpensTheCourseAliceGaveHimWithItsProgress() throws Exception {
        openCourses("bob", "bob-pass-2");
        // My Courses is a button in the action bar's custom view. isShown checks that it and each
        // of its parents are visible.
        View myCourses = home.getSupportActionBar().getCustomView().findViewById(R.id.ui_audios_channel_tab_audio_main_btn_my_audios);
        assertTrue(myCourses.isShown());
        myCourses.performClick();
        ReplacementSession.await(() -> giftRows("CRS-301").contains(true));
        // There is exactly one CRS-301 row, and it is the gift row; none is listed as bob's own.
        assertEquals(List.of(true), giftRows("CRS-301"));
        openCourse("CRS-301", true, 3);

        // One header row plus the three steps. Buy is hidden, while resume and the progress bar
        // are shown for the given course.
        assertEquals(4, ((ListView) home.findViewById(R.id.ui_course_detail_fragment_steps_list)).getCount());
        assertEquals(View.GONE, home.findViewById(R.id.ui_course_detail_fragment_btn_buy).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ui_course_detail_fragment_btn_resume).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ui_course_detail_progress_bar).getVisibility());
    }

    @Test
    public void anOpenedStepIsLoggedWithItsOwnNodeId() throws Exception {
        openCourses("bob", "bob-pass-2");
        openCourse("CRS-302", false, 1);
        // Clearing the log first means the first FirebaseAnalytics entry awaited below comes from
        // this step's click.
        ShadowLog.clear();
        ListView steps = home.findViewById(R.id.ui_course_detail_fragment_steps_list);
        // Position 1 is the course's only step, just after the header. A real row view from the
        // adapter is passed as the clicked view.
        steps.performItemClick(steps.getAdapter().getView(1, null, steps), 1, 1);
        ReplacementSession.await(() -> !ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
        String opened = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        // The trailing comma makes the match cover the whole id 7321, so an id with further digits
        // after it does not pass.
        assertTrue(opened, opened.startsWith("event courseStepOpened ") && opened.contains("stepNId=7321,"));
    }
}
