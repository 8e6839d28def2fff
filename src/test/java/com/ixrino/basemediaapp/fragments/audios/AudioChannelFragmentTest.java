// The language filter on the audio tab against the replacement servers: choosing a language keeps the channels that hold audios in it.
package com.ixrino.basemediaapp.fragments.audios;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AudioChannelFragmentTest {

    @Test
    public void choosingSpanishNarrowsTheChannelsToThoseWithSpanishAudios() throws Exception {
        ReplacementSession.signIn("alice", "alice-pass-1");
        ActivityMainView home = Robolectric.buildActivity(ActivityMainView.class).setup().get();
        ListView channels = home.findViewById(R.id.ui_audios_channel_audio_chanel_list);
        ReplacementSession.await(() -> channels.getCount() == 3);
        assertEquals(3, channels.getCount());

        home.findViewById(R.id.language_text_view).performClick();
        ReplacementSession.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.languages_list) != null);
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.languages_list);
        languages.findViewHolderForAdapterPosition(2).itemView.performClick();
        ReplacementSession.await(() -> channels.getCount() == 2);
        TextView title = channels.getAdapter().getView(1, null, channels).findViewById(R.id.ui_video_list_chanel_row_title_of_channel);
        assertEquals("Finance", title.getText().toString());
    }
}
