// A course from the More menu against the replacement servers: its detail lists the steps the server holds for it.
package com.ixrino.basemediaapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.LoginActivity;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailFragmentTest {

    /**
     * The application whose shadow records every activity start, read by started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Waits until the adapter holds the row, then clicks with that row's view, position and id as
     * a real tap would pass them.
     */
    private static void openRow(ListView rows, int row) throws InterruptedException {
        ReplacementSession.await(() -> rows.getCount() > row);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getItemIdAtPosition(row));
    }

    /**
     * Drains recorded starts until one targets the given class; starts for other classes are
     * consumed and dropped on the way.
     */
    private Intent started(Class<?> type) throws InterruptedException {
        // One-element array because the polling lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        ReplacementSession.await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null
                && type.getName().equals(found[0].getComponent().getClassName()));
        return found[0];
    }

    @Test
    public void aCourseFromTheMoreMenuShowsItsSteps() throws Exception {
        // Signed in on the login screen, which starts the course progress client.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The market dropdown gets its adapter only after the markets arrive from the server, so
        // login waits for it.
        Spinner markets = login.findViewById(R.id.ui_login_page_market_dropdown);
        ReplacementSession.await(() -> markets.getAdapter() != null);
        ((EditText) login.findViewById(R.id.ui_login_page_txt_user_name)).setText("alice");
        ((EditText) login.findViewById(R.id.ui_login_page_txt_user_pass)).setText("alice-pass-1");
        // The login request is asynchronous; the home screen start is picked up by started below.
        login.findViewById(R.id.ui_login_page_btn_login).performClick();
        // The home activity is built from the very intent LoginActivity started, so any extras it
        // set apply.
        ActivityMainView home = Robolectric.buildActivity(ActivityMainView.class, started(ActivityMainView.class)).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(ActivityMainView.MORE_TAG_NAME);
        // The More tab's list is created when the tab is first shown, so it is awaited.
        ReplacementSession.await(() -> home.findViewById(R.id.more_item_list) != null);
        // Row 9 must be the entry that opens the courses list, as the next wait requires.
        openRow(home.findViewById(R.id.more_item_list), 9);
        ReplacementSession.await(() -> home.findViewById(R.id.ui_courses_base_fragment_courses_list) != null);
        // Opens the first course that the server returned.
        openRow(home.findViewById(R.id.ui_courses_base_fragment_courses_list), 0);
        // The course's header is the first row of its detail, then its three steps.
        ReplacementSession.await(() -> home.findViewById(R.id.ui_course_detail_fragment_steps_list) != null
                && ((ListView) home.findViewById(R.id.ui_course_detail_fragment_steps_list)).getCount() == 4);
        // Four rows are the header plus the three steps this course holds on the server.
        assertEquals(4, ((ListView) home.findViewById(R.id.ui_course_detail_fragment_steps_list)).getCount());
    }
}
