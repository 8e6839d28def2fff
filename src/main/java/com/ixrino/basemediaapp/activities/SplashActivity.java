/*
 * Shows a one-second scale animation of the splash image, then does the start-up work once it
 * ends. Stale update details are cleared from shared preferences, the SAX driver system property
 * is set, and the user is sent to home or to login. SplashAnimationListener drives this by calling
 * clearStaleUpdateInfo and then onTaskCompleted, which runs proceedToNextScreen. The activity
 * finishes itself after routing, so it does not stay on the back stack.
 */
package com.ixrino.basemediaapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.InflateException;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.interfaces.OnTaskCompleted;
import com.splunk.mint.Mint;

public class SplashActivity extends Activity implements OnTaskCompleted {

    /**
     * Holds the key and value for System.setProperty; with this property set, SAX
     * XMLReaderFactory.createXMLReader() without arguments loads the XmlPull driver class.
     */
    public final String xmlSaxDriverProperty = "org.xml.sax.driver";
    public final String xmlPullSaxDriver = "org.xmlpull.v1.sax2.Driver";

    // This activity will be used only on application start. When runs, it check
    // login information, if user is logged in then it proceed to home
    // screen otherwise it proceed to login screen. In case of update has been
    // installed on device, it clear the old saved update version and update url

    public final void clearStaleUpdateInfo(Context applicationContext) {
        // Removes a stored UPDATE_VERSION of a non-string type, which throws ClassCastException,
        // and treats it as absent so start-up does not fail.
        UtilitySharedPreference pref = UtilitySharedPreference.getInstance(applicationContext);
        SharedPreferences sharedPreferences = pref.getSharedPreferences();
        String storedUpdateVersion;
        try {
            storedUpdateVersion = sharedPreferences.getString("UPDATE_VERSION", null);
        } catch (ClassCastException e) {
            DebugHelper.printException(e);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("UPDATE_VERSION");
            editor.putString("UPDATE_VERSION", null);
            editor.commit();
            storedUpdateVersion = null;
        }

        // checking last version data and deleting if upgraded to update
        try {
            // Clears update details only when the installed version name is non-empty and equals
            // the stored one. Stored 2.1 with installed 2.1 clears them, while installed 2.0 keeps
            // them; clearing sets UPDATE_AVAILABLE to -1 and the URL and version to null.
            String currentVersion = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionName;
            if (isVersionPresent(currentVersion)) {
                if (isPresent(storedUpdateVersion) && currentVersion.equals(storedUpdateVersion)) {
                    pref.savePerefference("UPDATE_AVAILABLE", -1L);
                    pref.savePerefference("UPDATE_URL", null);
                    pref.savePerefference("UPDATE_VERSION", null);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            DebugHelper.printAndTrackException(e);
        }

    }

    public final void proceedToNextScreen() {

        SMUtility smUtility = SMUtility.getInstance(this);
        UtilitySharedPreference sharedPrefs = UtilitySharedPreference.getInstance(this);

        // Sends a valid saved user straight to home after tracking the launch; otherwise it resets
        // IS_LOGGED_IN to an empty string and opens LoginActivity.
        if (sharedPrefs.getSavedUserData().isValidData()) {

            // track the app launch event
            AnalyticsTracker.getInstance().trackAppLaunchEvent(this);

            setMintUserId();
            smUtility.showHome(this);

        } else {
            sharedPrefs.savePerefference("IS_LOGGED_IN", "");
            Intent i = new Intent();
            i.setClass(this, LoginActivity.class);
            startActivity(i);
        }
        // Runs on both paths, so the splash is removed behind the next screen.
        finish();
    }

    /**
     * Counts null and empty strings as absent; isVersionPresent and isPresent delegate to this
     * same test.
     */
    public final boolean isNotEmpty(String object) {
        return object != null && !object.isEmpty();
    }

    public final boolean isVersionPresent(String object) {
        return isPresent(object);
    }

    public final boolean isPresent(String object) {
        return isNotEmpty(object);
    }

    public final void setMintUserId() {
        // Uses the application context and sets the Mint user identifier only when a user id is
        // stored.
        Context context = AppMediaApplication.getInstance().getApplicationContext();
        String userId = UtilitySharedPreference.getInstance(context).getLTDUserId();
        if (isNotEmpty(userId)) {
            Mint.setUserIdentifier(userId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.ui_splash);

            ImageView splashImage = (ImageView) findViewById(R.id.ui_splash_splash_img);
            // Scales from zero to full size on both axes about the parent's centre over 1000 ms.
            ScaleAnimation anim = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
            anim.setDuration(1000);
            anim.setAnimationListener(new SplashAnimationListener());
            splashImage.startAnimation(anim);
        } catch (InflateException e) {
            // Ends the application through TabController on a failed inflate or on running out of
            // memory; the memory case first requests garbage collection and tracks the error.
            TabController.exitApplicationDueToErrorOccur();
            DebugHelper.printAndTrackException(this, e);
        } catch (OutOfMemoryError e) {
            System.gc();
            DebugHelper.printAndTrackError(e);
            TabController.exitApplicationDueToErrorOccur();
        }
    }

    @Override
    public void onTaskCompleted() {
        // Serves as the OnTaskCompleted callback and starts routing.
        proceedToNextScreen();
    }

    public class SplashAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clears update details before routing, since proceedToNextScreen finishes the
            // activity.
            clearStaleUpdateInfo(getApplicationContext());

            // set the xml sax driver system property
            System.setProperty(xmlSaxDriverProperty, xmlPullSaxDriver);
            onTaskCompleted();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

}
