/*
 * Tests MainTabFactory.createFragment, which turns a home-tab tag into a new fragment. The audio,
 * more and webcast tags each give their own fragment type, and a tag the factory does not know
 * raises IllegalArgumentException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.fragments.audios.AudioChannelFragment;
import com.ixrino.basemediaapp.fragments.more.MoreFragment;
import com.ixrino.basemediaapp.fragments.webcast.WebcastListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The home tabs' first fragments come from their tags, on their first page.
@RunWith(RobolectricTestRunner.class)
public class MainTabFactoryTest {

    @Test
    public void tabTagsGiveTheirFragmentsOnTheFirstPage() {
        Fragment audios = MainTabFactory.createFragment(ActivityMainView.AUDIO_TAG_NAME);
        assertTrue(audios instanceof AudioChannelFragment);
        // The default of -1 tells a missing "indicator" argument apart from the expected 0. The
        // call also needs the audio fragment to carry arguments, or getArguments() is null.
        assertEquals(0, audios.getArguments().getInt("indicator", -1));

        assertTrue(MainTabFactory.createFragment(ActivityMainView.MORE_TAG_NAME) instanceof MoreFragment);
        // The webcast tab opens on the list of webcasts.
        assertTrue(MainTabFactory.createFragment(ActivityMainView.WEBCAST_TAG_NAME) instanceof WebcastListFragment);
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownTagIsRefused() {
        // A string shaped like a class name is still refused, so the tag is not loaded as a class.
        MainTabFactory.createFragment("no.such.Fragment");
    }
}
