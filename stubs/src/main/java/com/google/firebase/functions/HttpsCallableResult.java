// Stand-in for Firebase Functions (not served): the type of a callable's result; no call succeeds here, so none is made.
package com.google.firebase.functions;

public class HttpsCallableResult {
}
