// Stand-in for Firebase Functions (not served): a named callable; with no functions backend here every call fails.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.forException(new Exception("UNAVAILABLE: no Cloud Function \"" + name + "\" runs here"));
    }
}
