/*
 * Records per-webcast analytics in Firebase through WebcastAnalyticsFirebaseAdapter, using paths
 * made of the webcast name, a slash and an adapter path constant. The opened and started loggers
 * read their date path first and write only when the read returns a null value. On a read error
 * they write nothing. The scheduled logger writes directly with no read. The total-time reader
 * hands the caller's listener straight to the adapter.
 */
package com.ixrino.basemediaapp.analytics

import com.ixrino.basemediaapp.adapters.webcast.WebcastAnalyticsFirebaseAdapter

import firebase.mobile.client.listener.DataListener
import firebase.mobile.client.model.Snapshot

object WebcastTracker {

    fun logWebcastDetailOpenedEventsIfRequired(webcastName: String) {
        WebcastAnalyticsFirebaseAdapter.readDataOnPath(
            webcastName + "/" + WebcastAnalyticsFirebaseAdapter.FIRST_OPEN_DATE_PATH,
            object : DataListener {
                override fun onDataRetrieved(snap: Snapshot) {
                    if (snap.value == null) {
                        WebcastAnalyticsFirebaseAdapter
                            .writeDataForWebcastDetailOpenedEvents(webcastName)
                    }
                }

                override fun onError(s: String) {

                }
            })
    }

    fun logWebcastStartedEventsIfRequired(webcastName: String) {
        WebcastAnalyticsFirebaseAdapter.readDataOnPath(
            webcastName + "/" + WebcastAnalyticsFirebaseAdapter.START_DATE_PATH,
            object : DataListener {
                override fun onDataRetrieved(snap: Snapshot) {
                    if (snap.value == null) {
                        WebcastAnalyticsFirebaseAdapter.writeDataForWebcastStartedEvents(webcastName)
                    }
                }

                override fun onError(s: String) {

                }
            })
    }

    fun logWebcastScheduledEventsIfRequired(webcastName: String, totalTimeSpent: Long) {
        WebcastAnalyticsFirebaseAdapter.writeDataForWebcastScheduledEvents(webcastName, totalTimeSpent)
    }

    /**
     * The value and any error go to the caller's listener; nothing is parsed or checked here.
     */
    fun getTotalTimeSpentValueFromFirebase(webcastName: String, dataListener: DataListener) {
        WebcastAnalyticsFirebaseAdapter.readDataOnPath(
            webcastName + "/" + WebcastAnalyticsFirebaseAdapter.TOTAL_TIME_SPENT_PATH,
            dataListener
        )
    }
}
