// The host's part: Android's VM calls itself Dalvik, and Retrofit (like OkHttp) reads that to post its callbacks to the main thread.
package com.ixrino.basemediaapp.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Set before the application starts, so before Retrofit picks its platform. */
public class AndroidVmName implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
