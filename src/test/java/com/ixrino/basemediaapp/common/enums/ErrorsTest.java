// The error number CMLoginAuthenticator keeps turns back into its Errors constant and the message shown.
package com.ixrino.basemediaapp.common.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorsTest {

    @Test
    public void storedErrorNumberGivesItsConstantAndMessage() {
        Context context = RuntimeEnvironment.getApplication();
        Errors error = Errors.getError(Errors.S3_TIME_SKEW.ordinal());

        assertSame(Errors.S3_TIME_SKEW, error);
        assertEquals("The date and time of your device are not correct. Please set them automatically and try again.",
                context.getString(error.value()));
        for (Errors each : Errors.values()) {
            if (each != Errors.NO_ERROR) {
                assertFalse(each.name(), context.getString(each.value()).isEmpty());
            }
        }
    }

    @Test
    public void noErrorAndUnknownNumbersHaveNoMessage() {
        // SMNetworkUtility.buildResponse falls back to its own message when value() is 0.
        assertSame(Errors.NO_ERROR, Errors.getError(0));
        assertSame(Errors.NO_ERROR, Errors.getError(-1));
        assertSame(Errors.NO_ERROR, Errors.getError(Errors.values().length));
        assertEquals(0, Errors.NO_ERROR.value());
    }
}
