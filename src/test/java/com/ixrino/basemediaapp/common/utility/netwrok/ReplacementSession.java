// Test-only: signs in at the running replacement backend (stubs/server) through the app's own login call, and waits on the main looper.
package com.ixrino.basemediaapp.common.utility.netwrok;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.listeners.LoginLogoutListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

public final class ReplacementSession {

    private ReplacementSession() {
    }

    /** Signs in as LoginActivity does (SMNetworkUtility.executeLoginTask) from a plain activity, and waits until it has succeeded. */
    public static AppCompatActivity signIn(String user, String password) throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] done = new boolean[1];
        SMNetworkUtility.executeLoginTask(activity, user, password, new LoginLogoutListener() {
            @Override
            public void onSuccessfulLogin() {
                done[0] = true;
            }

            @Override
            public void onSuccessfulLogout() {
            }

            @Override
            public void onUnSuccessfulLogout() {
            }
        });
        await(() -> done[0]);
        if (!done[0]) {
            throw new AssertionError("sign-in as " + user + " did not succeed");
        }
        return activity;
    }

    /** Signs in with no earlier user's preferences or rows, starts the home screen and opens the tab. */
    public static ActivityMainView homeTab(String user, String password, String tag) throws InterruptedException {
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
        signIn(user, password);
        ActivityMainView home = Robolectric.buildActivity(ActivityMainView.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        return home;
    }

    /** Runs the main looper until the condition holds or about ten seconds have passed. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits until the app starts a screen of the type, and builds it from the started intent. */
    public static <T extends Activity> T startedScreen(Class<T> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null && found[0] == null;
                    i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                found[0] = i.getComponent().getClassName().equals(type.getName()) ? i : null;
            }
            return found[0] != null;
        });
        if (found[0] == null) {
            throw new AssertionError(type.getSimpleName() + " was not opened");
        }
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }
}
