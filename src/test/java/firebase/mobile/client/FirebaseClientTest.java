package firebase.mobile.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import java.util.Collections;
import java.util.List;

// FirebaseClient, as the course adapters call it: a written value reads back, and a value observer on its path
// fires on each change until it is removed.
@RunWith(RobolectricTestRunner.class)
public class FirebaseClientTest {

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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void writesReadsBackAndObservesAValue() {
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

        List<Object> read = new ArrayList<>();
        client.readData("Courses/42/C-1", collect(read));
        idle();
        assertEquals(Collections.singletonList(Collections.singletonMap("progress_state", 1L)), read);
        assertEquals(2, observed.size());
        assertNull(observed.get(0));
        assertEquals(1L, observed.get(1));

        client.removeValueObserver(path);
        client.writeData(path, 2);
        idle();
        assertEquals(2, observed.size());

        List<Object> after = new ArrayList<>();
        client.readData(path, collect(after));
        idle();
        assertEquals(Collections.singletonList(2L), after);
    }
}
