/*
 * Lists the user's registered events on top of the webcast event list base. The events come from
 * UtilityEventRegistrationAndWebcast for the current bucket path. Opening an event launches a
 * display activity hosting MyEventRegistrationTabbedFragment with the event in its bundle. When
 * that activity returns RESULT_OK with an "IS_UPDATE_REQUIRED" extra, the list is fetched again.
 */
package com.ixrino.basemediaapp.fragments.webcast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.ixrino.basemediaapp.common.utility.SMUtility
import com.ixrino.basemediaapp.common.utility.UtilityEventRegistrationAndWebcast
import com.ixrino.basemediaapp.model.webcast.WebcastEventBase

class MyEventRegistrationsFragment : WebcastEventsBaseFragment() {

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleRegistrationResult(it)
    }

    private fun handleRegistrationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.extras?.let {
                // Only the presence of the key matters; its value is ignored.
                if (it["IS_UPDATE_REQUIRED"] != null)
                    fetchEvents()
            }
        }
    }

    override fun getBundle(eventData: WebcastEventBase): Bundle {

        val bundle = Bundle()
        bundle.putSerializable("eventData", eventData)

        return bundle
    }

    override fun fetchWebcastEventData(mContext: Context): List<WebcastEventBase> {

        // Stores the result in the shared events field as well as returning it.
        events = UtilityEventRegistrationAndWebcast
            .getInstance(getmContext())
            .getRegisteredEvents(mContext, handler, bucketPath)

        return events
    }

    override fun startDetailActivity(bundle: Bundle) {

        val webcastIntent = SMUtility.createIntentForDisplayActivity(MyEventRegistrationTabbedFragment::class.java.name,
            getmContext(), bundle, 0)

        // Launched through resultLauncher so that handleRegistrationResult receives the result.
        resultLauncher.launch(webcastIntent)
    }
}
