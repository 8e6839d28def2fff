// The send-gift confirmations take the recipient's first and last name as two format arguments and are read as HTML.
package com.ixrino.basemediaapp.activities.gifts;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.text.Html;

import com.ixrino.basemediaapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftConfirmMessageFormatTest {

    @Test
    public void confirmationsNameTheRecipientInBold() {
        Context context = RuntimeEnvironment.getApplication();
        int[] messages = {R.string.dlg_msg_confirm_send_gift_audio_to_user,
                R.string.dlg_msg_confirm_send_gift_video_to_user, R.string.dlg_msg_confirm_send_gift_course_to_user};
        String[] kinds = {"audio", "video", "course"};
        for (int i = 0; i < messages.length; i++) {
            String html = String.format(context.getString(messages[i]), "Ann", "Lee");
            assertEquals("Send this " + kinds[i] + " as a gift to Ann Lee?", Html.fromHtml(html).toString());
            assertEquals(true, html.contains("<b>Ann Lee</b>"));
        }
        assertEquals("Gifts given to Ann Lee", String.format(context.getString(R.string.msg_gift_given_to), "Ann", "Lee"));
    }
}
