// The playlists screen against the replacement servers: a reorder, and a rename, reach the server and stay after a refresh.
package com.ixrino.basemediaapp.fragments.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.FragmentDisplayActivity;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlaylistOrderServerTest {

    /** Opens Playlists as More does. */
    private static PlayListFragment openPlaylists(AppCompatActivity from) {
        // The intent is built as the More menu builds it, with no bundle.
        FragmentDisplayActivity screen = Robolectric.buildActivity(FragmentDisplayActivity.class,
                SMUtility.createIntentForDisplayActivity(PlayListFragment.class.getName(), from, null, 0)).setup().get();
        PlayListFragment playlists = null;
        // Every fragment is checked; the last PlayListFragment found is returned, or null when
        // there is none.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            playlists = fragment instanceof PlayListFragment ? (PlayListFragment) fragment : playlists;
        }
        return playlists;
    }

    private static String titles(PlayListFragment playlists) {
        StringBuilder names = new StringBuilder();
        // The adapter check makes titles return an empty string before the list loads, so awaits
        // can keep polling.
        for (int i = 0; playlists.adapter != null && i < playlists.adapter.getCount(); i++) {
            names.append(playlists.adapter.getItem(i).getTitle()).append(';');
        }
        return names.toString();
    }

    @Test
    public void aReorderIsKeptAfterARefresh() throws InterruptedException {
        // Clearing the preference singleton and the database starts the test without state kept
        // from earlier tests.
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
        AppCompatActivity signedIn = ReplacementSession.signIn("alice", "alice-pass-1");
        PlayListFragment shown = openPlaylists(signedIn);
        // alice's playlists arrive from the server in this order.
        ReplacementSession.await(() -> titles(shown).equals("Morning;Evening;"));

        // The drop listener moves items only in edit mode; dropping 0 onto 1 swaps the two
        // playlists.
        shown.toggleEditMode();
        shown.dropListener.drop(0, 1);
        // The local list reorders at once, before anything is sent.
        assertEquals("Evening;Morning;", titles(shown));
        // The current list object is kept so a refresh can be told apart by identity.
        Object before = shown.viewModel.getPlaylists().getValue();
        // Leaving edit mode sends the new order to the server.
        shown.toggleEditMode();
        // A successful update refreshes the list from the server.
        ReplacementSession.await(() -> signedIn.getString(R.string.dlg_msg_successfully_updated).equals(ShadowToast.getTextOfLatestToast()));
        // A different list object means the refresh after the update has landed.
        ReplacementSession.await(() -> shown.viewModel.getPlaylists().getValue() != before);

        assertNotSame(before, shown.viewModel.getPlaylists().getValue());
        // The refreshed order from the server is the one that was saved.
        assertEquals("Evening;Morning;", titles(shown));
    }

    @Test
    public void aRenamedPlaylistKeepsAnAmpersandInItsName() throws InterruptedException {
        ReflectionHelpers.setStaticField(UtilitySharedPreference.class, "sharedInstance", null);
        DBAdapter.destroyData();
        AppCompatActivity signedIn = ReplacementSession.signIn("carol", "carol-pass-3");
        // The playlist is created directly on the server, so carol has exactly one when the screen
        // opens.
        SMNetworkUtility.createAudioPlaylist(signedIn, "Drive");
        PlayListFragment shown = openPlaylists(signedIn);
        ReplacementSession.await(() -> titles(shown).equals("Drive;"));

        // renamePlaylistRequest renames the playlist whose id is in renamePlaylistId, so that
        // field is set first.
        shown.renamePlaylistId = shown.adapter.getItem(0).getId();
        // An ampersand separates fields in a query or form body, so the name only comes back whole
        // if it is sent encoded.
        shown.renamePlaylistRequest("Rock & Roll");
        ReplacementSession.await(() -> titles(shown).equals("Rock & Roll;"));
        Object renamed = shown.viewModel.getPlaylists().getValue();
        // An explicit refresh reloads the list from the server; the new object is awaited by
        // identity as in the reorder test.
        shown.refreshPlaylists();
        ReplacementSession.await(() -> shown.viewModel.getPlaylists().getValue() != renamed);
        // The name read back after the refresh still holds the ampersand.
        assertEquals("Rock & Roll;", titles(shown));
    }
}
