// The Andrea tab against the replacement servers: a build that names ANDREA among its home tabs; an audio row plays.
package com.ixrino.basemediaapp.fragments.andrea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.player.AppAudioPlayerActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class AndreaTabServerTest {

    /** The settings are read once into AppConfig's final fields; a build showing the Andrea tab has ANDREA there. */
    private static void buildWithTab(String key, String tab) throws ReflectiveOperationException {
        // Field.set refuses static final fields, so the value is written straight to the field's
        // static storage through Unsafe using the field's base and offset.
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        // getField finds only public fields, so key must name a public static field of AppConfig.
        Field field = AppConfig.class.getField(key);
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), tab);
    }

    @Test
    public void anAndreaAudioPlaysAndItsStreamIsTrackedOnce() throws Exception {
        // Clearing the preference singleton and the database makes the run start without state
        // kept by earlier tests in the same JVM.
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
        // The tab name must be in place before the home activity is built, because the tabs are
        // read while it sets up.
        buildWithTab("MAIN_TAB_3", "ANDREA");
        ReplacementSession.signIn("alice", "alice-pass-1");
        // Built without an intent, as a launch after sign-in would build it.
        ActivityMainView home = Robolectric.buildActivity(ActivityMainView.class).setup().get();

        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(ActivityMainView.ANDREA_TAG_NAME);
        // The Andrea rows arrive from the server, so the wait needs both the list and at least one
        // child.
        ReplacementSession.await(() -> home.findViewById(R.id.andrea_list) != null
                && ((RecyclerView) home.findViewById(R.id.andrea_list)).getChildCount() > 0);
        ((RecyclerView) home.findViewById(R.id.andrea_list)).getChildAt(0).findViewById(R.id.main_layout).performClick();

        // Other screens may have been started first, so recorded starts are skipped until the
        // player appears or none are left.
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (player != null && !player.getComponent().getClassName().equals(AppAudioPlayerActivity.class.getName())) {
            player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The loop ends with null when no player start was recorded, which this assertion reports.
        assertNotNull("the player was not opened", player);
        // Running the player's lifecycle is what logs the analytics event counted below.
        Robolectric.buildActivity(AppAudioPlayerActivity.class, player).setup();
        // Only Firebase Analytics log lines for the audioLivestream event are counted; exactly one
        // means the stream was tracked once, not once per lifecycle step.
        long streams = ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.startsWith("event audioLivestream ")).count();
        assertEquals(1, streams);
    }
}
