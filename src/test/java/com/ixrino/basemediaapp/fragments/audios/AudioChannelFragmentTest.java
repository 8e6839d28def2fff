// The language filter on the audio tab against the replacement servers: choosing a language keeps the channels that hold audios in it; and the tab's search.
package com.ixrino.basemediaapp.fragments.audios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioAttributesData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AudioChannelFragmentTest {

    /**
     * Each row's view is built through the adapter, so every row is read, including rows that are
     * not on screen.
     */
    private static List<String> titles(ListView channels) {
        List<String> titles = new ArrayList<>();
        for (int row = 0; row < channels.getCount(); row++) {
            // A row without this title view would throw here, so every row must use the channel
            // row layout.
            TextView title = channels.getAdapter().getView(row, null, channels).findViewById(R.id.ui_video_list_chanel_row_title_of_channel);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void choosingSpanishNarrowsTheChannelsToThoseWithSpanishAudios() throws Exception {
        ReplacementSession.signIn("alice", "alice-pass-1");
        // The audio tab is the first tab shown, so the channel list exists once the activity is
        // set up.
        ActivityMainView home = Robolectric.buildActivity(ActivityMainView.class).setup().get();
        ListView channels = home.findViewById(R.id.ui_audios_channel_audio_chanel_list);
        // Channels load asynchronously; waiting for one known title means the list is filled.
        ReplacementSession.await(() -> titles(channels).contains("Leadership"));
        assertTrue(titles(channels).contains("Finance"));
        // The languages of the audios arrive after the channels.
        ReplacementSession.await(() -> !SharedAudioAttributesData.INSTANCE.getFilteredNIds(new ArrayList<>()).isEmpty());

        // Opens the language picker dialog.
        home.findViewById(R.id.language_text_view).performClick();
        // The picker is the latest dialog; its list is awaited because the dialog is built
        // asynchronously.
        ReplacementSession.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.languages_list) != null);
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.languages_list);
        // Adapter position 2 must hold Spanish for the assertions below;
        // findViewHolderForAdapterPosition gives null if that row is not laid out.
        languages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.language_radio).performClick();
        // Only AUD-103, in Finance, is in Spanish.
        ReplacementSession.await(() -> !titles(channels).contains("Leadership"));
        // Leadership must drop out once the filter is applied, and Finance must stay.
        assertFalse(titles(channels).contains("Leadership"));
        assertTrue(titles(channels).contains("Finance"));
    }

    @Test
    public void aKeyTypedAfterTheKeyboardsSearchKeyGoesIntoTheSearch() throws Exception {
        // homeTab signs alice in and shows the audio tab.
        ActivityMainView home = ReplacementSession.homeTab("alice", "alice-pass-1", ActivityMainView.AUDIO_TAG_NAME);
        ListView channels = home.findViewById(R.id.ui_audios_channel_audio_chanel_list);
        ReplacementSession.await(() -> titles(channels).contains("Leadership"));
        // Tapping the search holder reveals the search field, which is awaited before use.
        home.findViewById(R.id.ui_audios_channel_audio_search_holder).performClick();
        ReplacementSession.await(() -> home.findViewById(R.id.ui_search_edit_text) != null);
        EditText search = home.findViewById(R.id.ui_search_edit_text);
        search.setText("Buil");
        // The keyboard's search action runs here; the field must still take typing afterwards.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.append("d");
        // The appended letter lands after the earlier text, so the field was neither cleared nor
        // replaced by the search.
        assertEquals("Build", search.getText().toString());
    }
}
