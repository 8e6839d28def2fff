// The host's part: a device's package manager gives the app the time it was installed or updated; Robolectric gives 0.
package com.ixrino.basemediaapp.host;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;

import com.ixrino.basemediaapp.R;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/** Named in robolectric.properties: the app's package is installed at the time its build wrote R. */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class PackageInstallTimes extends ShadowApplicationPackageManager {

    @Override
    protected PackageInfo generatePackageInfo(PackageParser.Package appPackage, int flags) {
        PackageInfo info = super.generatePackageInfo(appPackage, flags);
        try {
            info.firstInstallTime = R.class.getResource("R.class").openConnection().getLastModified();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        info.lastUpdateTime = info.firstInstallTime;
        return info;
    }
}
