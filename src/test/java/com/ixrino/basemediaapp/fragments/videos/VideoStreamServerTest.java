// A video streamed from its detail against the replacement servers: Videos › Leadership › Growth › Leading by Example › Watch Now.
package com.ixrino.basemediaapp.fragments.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;
import com.ixrino.basemediaapp.player.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoStreamServerTest {

    /**
     * Waits until the list exists and has more than row rows. It then checks the list is on
     * screen, so a hidden fragment's list is never clicked, and clicks that row through the view
     * the adapter builds.
     */
    private static void openRow(ActivityMainView home, int list, int row) throws Exception {
        ReplacementSession.await(() -> home.findViewById(list) != null && ((ListView) home.findViewById(list)).getCount() > row);
        ListView rows = home.findViewById(list);
        assertTrue(rows.isShown());
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getItemIdAtPosition(row));
    }

    @Test
    public void aStreamedVideoLogsOneStreamEvent() throws Exception {
        // Signs in as alice and opens the home screen on the Videos tab.
        ActivityMainView home = ReplacementSession.homeTab("alice", "alice-pass-1", ActivityMainView.VIDEO_TAG_NAME);
        // Recently Played, Events, Leadership.
        openRow(home, R.id.ui_videos_channel_chanel_list, 2);
        // Row 0 of the sub-channel list opens Growth.
        openRow(home, R.id.ui_videos_channel_videos_sub_chanel_list, 0);
        // Row 0 of Growth's video list opens the detail for Leading by Example.
        openRow(home, R.id.ui_video_channel_video_lists, 0);
        ReplacementSession.await(() -> home.findViewById(R.id.ui_video_details_btn_watch_instantly) != null);
        assertTrue(home.findViewById(R.id.ui_video_details_btn_watch_instantly).isShown());
        home.findViewById(R.id.ui_video_details_btn_watch_instantly).performClick();

        // The player screen started by Watch Now must carry VID-202 as its "sku" extra.
        assertEquals("VID-202", ReplacementSession.startedScreen(VideoPlayActivity.class).getIntent().getStringExtra("sku"));
        // Counts the FirebaseAnalytics log lines for a videoLivestream event with skuId=VID-202.
        // Exactly one must be found, so logging the event twice also fails.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.startsWith("event videoLivestream ") && log.msg.contains("skuId=VID-202")).count());
    }
}
