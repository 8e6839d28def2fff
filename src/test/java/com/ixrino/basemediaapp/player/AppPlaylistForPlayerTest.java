/*
 * Tests navigation in the player's playlist. A helper fills the "p1" playlist with numbered items,
 * each marked as streamed or saved, and then resets its derived flags. The tests move the current
 * position with get, with next/previous, and with their saved-only variants, then check the
 * position and the flags. Looping alone decides whether a move past either end wraps around to the
 * other end; without it, the move fails and the position stays where it was.
 */
package com.ixrino.basemediaapp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The player's playlist navigation: selection by get, next/previous with looping, saved-only navigation and the derived flags.
@RunWith(RobolectricTestRunner.class)
public class AppPlaylistForPlayerTest {

    /**
     * Item i is titled "t" + i and is streamed when streamed[i] is true. resetDerivedAttributes
     * runs only after every item is added, so the flags the tests read reflect the whole list.
     */
    private AppPlaylistForPlayer playlistOf(boolean... streamed) {
        Application app = RuntimeEnvironment.getApplication();
        AppPlaylistForPlayer playlist = AppPlaylistForPlayer.getInstance(app, "p1");
        for (int i = 0; i < streamed.length; i++) {
            AppPlaylistItem item = new AppPlaylistItem();
            item.setTitle("t" + i);
            item.setStream(streamed[i]);
            playlist.add(item);
        }
        playlist.resetDerivedAttributes();
        return playlist;
    }

    @Test
    public void getSelectsTheTrackAndNextWrapsOnlyWhenLooping() {
        // Three streamed items, so the list counts as a playlist and, since the current item is
        // streamed, as streaming.
        AppPlaylistForPlayer playlist = playlistOf(true, true, true);
        assertTrue(playlist.getIsPlaylist());
        assertTrue(playlist.getIsStreaming());

        // The lookup for "T2" selects the item titled "t2", so title matching here ignores case.
        playlist.get(playlist.getPositionOfAudioWithTitle("T2"));
        assertEquals("t2", playlist.getCurrentItem().getTitle());
        // Position 2 is the last of three, so without looping the advance returns false and the
        // position stays at 2.
        assertFalse(playlist.advanceToNext());
        assertEquals(2, playlist.getPosition());

        // With looping on, next from 2 wraps to 0 and previous from 0 wraps back to 2.
        playlist.setIsLooping(true);
        assertTrue(playlist.canAdvanceNext());
        assertTrue(playlist.advanceToNext());
        assertEquals(0, playlist.getPosition());
        assertTrue(playlist.advanceToPrevious());
        assertEquals(2, playlist.getPosition());

        // A title that is not there selects nothing.
        assertNull(playlist.get(playlist.getPositionOfAudioWithTitle("missing")));
        // The failed lookup leaves the earlier selection in place.
        assertEquals(2, playlist.getPosition());
    }

    @Test
    public void savedNavigationSkipsStreamedItems() {
        // Only items 0 and 3 are saved. The streaming flag is false because it follows the current
        // item, which starts as item 0.
        AppPlaylistForPlayer playlist = playlistOf(false, true, true, false, true);
        assertTrue(playlist.getHasAtleastOneSavedItem());
        assertFalse(playlist.getIsStreaming());

        // From 0, next-saved skips the streamed items 1 and 2 and lands on 3. From 3 it fails,
        // because only streamed item 4 follows and looping is off.
        assertTrue(playlist.advanceToNextSaved());
        assertEquals(3, playlist.getPosition());
        assertFalse(playlist.advanceToNextSaved());

        // Starting on streamed item 4 with looping on, next-saved wraps to 0, and previous-saved
        // from 0 wraps past item 4 back to 3.
        playlist.setIsLooping(true);
        playlist.get(4);
        assertTrue(playlist.getIsStreaming());
        assertTrue(playlist.advanceToNextSaved());
        assertEquals(0, playlist.getPosition());
        assertTrue(playlist.advanceToPreviousSaved());
        assertEquals(3, playlist.getPosition());
    }

    @Test
    public void removingTheCurrentTrackKeepsThePositionOnTheNextOne() {
        // Removing the current item "t0" (matched by "T0") makes "t1" current. One saved item is
        // left, so the list is neither a playlist nor streaming.
        AppPlaylistForPlayer playlist = playlistOf(true, false);
        playlist.get(0);
        assertTrue(playlist.removeAudio("T0"));
        assertEquals("t1", playlist.getCurrentItem().getTitle());
        assertFalse(playlist.getIsPlaylist());
        assertFalse(playlist.getIsStreaming());
    }
}
