// Test-only: signs in at the running replacement backend (stubs/server) through the app's own login call, and waits on the main looper.
package com.ixrino.basemediaapp.common.utility.netwrok;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.listeners.LoginLogoutListener;

import org.robolectric.Robolectric;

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

    /** Runs the main looper until the condition holds or about ten seconds have passed. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
