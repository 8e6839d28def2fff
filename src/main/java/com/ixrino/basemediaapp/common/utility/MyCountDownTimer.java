/*
 * Counts down and writes the remaining time into a TextView on each tick. When the countdown ends,
 * it broadcasts a REFRESH event for WEBCAST objects through CommonListeners, passing this class's
 * name.
 */
package com.ixrino.basemediaapp.common.utility;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.listeners.CommonListeners;

public class MyCountDownTimer extends CountDownTimer {

    public final TextView countdownView;

    public MyCountDownTimer(TextView countdownView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countdownView = countdownView;
    }

    @Override
    public void onFinish() {
        CommonListeners.getInstance().broadCastEvent(ObjectType.WEBCAST, ChangeEvents.REFRESH, getClass().getName());
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining time shown as days, hours, minutes and seconds
        String hms =
                (int) ((millisUntilFinished / 1000) / 86400) + "D:" +
                        ((millisUntilFinished / 1000) / 3600) % 24 + "H:" +
                        ((millisUntilFinished / 1000) / 60) % 60 + "M:" +
                        ((millisUntilFinished / 1000) % 60) + "S";
        // Example: 90,061,000 ms left is 90061 s, shown as 1D:1H:1M:1S. The hour, minute and
        // second parts wrap with % 24 and % 60, and the day part has no cap.
        countdownView.setText(hms);
    }
}
