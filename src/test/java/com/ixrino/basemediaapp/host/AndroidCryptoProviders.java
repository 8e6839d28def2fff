// The host's part: Android serves DES and the PBE key factories through Bouncy Castle, here put just ahead of the JVM's SunJCE.
package com.ixrino.basemediaapp.host;

import java.security.Provider;
import java.security.Security;
import java.util.Arrays;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric keeps its own "BC" last, so the platform's order is given by a copy under another name, placed
 * before SunJCE (Robolectric puts Conscrypt in front of it, as Android has it).
 */
public class AndroidCryptoProviders implements TestEnvironmentLifecyclePlugin {

    private static final Provider PLATFORM_BOUNCY_CASTLE = new Provider("AndroidBC", "1.0", "Bouncy Castle as Android orders it") {
        {
            putAll(new BouncyCastleProvider());
        }
    };

    @Override
    public void onSetupApplicationState() {
        if (Security.getProvider(PLATFORM_BOUNCY_CASTLE.getName()) == null) {
            int sunJce = Arrays.asList(Security.getProviders()).indexOf(Security.getProvider("SunJCE"));
            Security.insertProviderAt(PLATFORM_BOUNCY_CASTLE, sunJce + 1);
        }
    }
}
