/*
 * Pairs its single entry with the string webcastAnalyticsAuthToken.
 */
package com.ixrino.basemediaapp.common.enums

enum class FirebaseAdapterType (val value: String){
    WEBCAST_ANALYTICS("webcastAnalyticsAuthToken");
}
