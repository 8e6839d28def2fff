/*
 * Tests FirebaseClient value observers. A client is built with test settings and initialized, one
 * observer on a path collects every snapshot value into a list, and the main looper is idled after
 * each step so queued callbacks run. The expected list shows three things: the first callback
 * reports the path's empty value as null, the write of 1 is delivered, and the write of 2 made
 * after removal is never seen.
 */
package firebase.mobile.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import firebase.mobile.client.listener.DataListener;
import firebase.mobile.client.model.Snapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// FirebaseClient, as the course adapters call it: a value observer on a path fires on each change until it is
// removed.
@RunWith(RobolectricTestRunner.class)
public class FirebaseClientTest {

    /**
     * Values and errors go into the same list. An error therefore appears as an "error: " string
     * and makes the final equality fail.
     */
    private static DataListener collect(List<Object> values) {
        return new DataListener() {
            @Override
            public void onDataRetrieved(Snapshot snapshot) {
                values.add(snapshot.getValue());
            }

            @Override
            public void onError(String message) {
                values.add("error: " + message);
            }
        };
    }

    /**
     * Runs the tasks already queued on the main looper, which is where the observer callbacks are
     * delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anObserverFiresOnEachChangeUntilItIsRemoved() {
        FirebaseClient client = new FirebaseClient(RuntimeEnvironment.getApplication(), "courses-test")
                .withApiKey("key")
                .withApplicationId("1:1234:android:courses")
                .withDatabaseUrl("https://courses-test.example");
        client.initialize("courses-test");
        String path = "Courses/42/C-1/progress_state";

        List<Object> observed = new ArrayList<>();
        client.addValueObserver(path, collect(observed));
        idle();
        client.writeData(path, 1);
        idle();
        // The observer is removed before the second write and before any idle, so no callback for
        // the value 2 can reach the list.
        client.removeValueObserver(path);
        client.writeData(path, 2);
        idle();
        // The int 1 that was written is read back as a Long, so the expectation uses 1L; an
        // Integer 1 would not be equal to it.
        assertEquals(Arrays.asList(null, 1L), observed);
    }
}
