// The audio list job against the running replacement backend: the audio screen's fetch (SharedAudioData through AsyncCommonDataFetcher) stores the list in the database.
package com.ixrino.basemediaapp.model.shareddata;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.netwrok.ReplacementSession;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedAudioDataServerTest {

    /**
     * The database is cleared after each test so that the next test starts without these audio
     * rows.
     */
    @After
    public void tearDown() {
        DBAdapter.destroyData();
    }

    @Test
    public void theAudioListArrivesAndLandsInTheDatabase() throws Exception {
        AppCompatActivity activity = ReplacementSession.signIn("alice", "alice-pass-1");
        // The database is cleared again after sign-in, so the rows read below come only from this
        // fetch.
        DBAdapter.destroyData();
        SharedAudioData.getInstance().fetchData(activity, false);
        List<String> skus = new ArrayList<>();
        // The list is rebuilt on each poll because the database fills in the background. Polling
        // stops once at least four rows exist, and extra rows still pass the containsAll check.
        ReplacementSession.await(() -> {
            skus.clear();
            for (AppCommonData audio : DBAdapter.getInstance(activity).getAudiosData(0)) {
                skus.add(audio.getSku());
            }
            return skus.size() >= 4;
        });
        assertTrue(skus.toString(), skus.containsAll(List.of("AUD-101", "AUD-102", "AUD-103", "AUD-150")));
        // Reads the stored rows again to check the purchase flag of the two listed SKUs. Other
        // rows are not checked.
        for (AppCommonData audio : DBAdapter.getInstance(activity).getAudiosData(0)) {
            // alice owns AUD-101 and not AUD-150.
            if (audio.getSku().equals("AUD-101")) {
                assertTrue(audio.isPurchased());
            }
            if (audio.getSku().equals("AUD-150")) {
                assertFalse(audio.isPurchased());
            }
        }
    }
}
