/*
 * Shows one registration for an event as a page in the registration tabs. The position and
 * EventData come from the fragment arguments, and the user entries are narrowed to the one at that
 * position when it exists. It hides the location and spouse header and restyles the name and date
 * labels. The data is reloaded each time the page becomes visible to the user.
 */
package com.ixrino.basemediaapp.fragments.webcast

import android.widget.LinearLayout
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.common.enums.EventRegistration
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.model.webcast.EventData
import com.ixrino.basemediaapp.model.webcast.EventUserData
import androidx.core.content.ContextCompat

class MyEventRegistrationDetailFragment : MyEventDetailFragment() {

    /**
     * Index into the user entries; Bundle.getInt yields 0 when "position" is absent.
     */
    private var position: Int = 0

    override fun getBundleData() {
        // Arguments must be present, and "eventData" must hold an EventData or the cast throws.
        val bundle = arguments!!

        position = bundle.getInt("position")
        val event = bundle.getSerializable("eventData") as EventData

        setEventData(event)
    }

    override fun onResume() {
        super.onResume()

        // Warns on every resume when there is no network, but does not stop the page from
        // continuing.
        if (!SMNetworkUtility.isNetworkAvailable(activity)) {
            UtilityToastAndDialog.showDialogMessage(
                activity,
                getString(R.string.error_msg_network_not_reachable),
                this
            )
        }
    }

    /**
     * Example: with 3 entries, position 1 passes only entry 1, while position 3 passes all 3
     * entries. A null list throws.
     */
    override fun setEventUserData(eventUserData: List<EventUserData>?) {

        val selectedEntries: MutableList<EventUserData> = java.util.ArrayList()
        val size = eventUserData!!.size

        if (size > position) {
            selectedEntries.add(eventUserData[position])
            super.setEventUserData(selectedEntries)
        } else {
            super.setEventUserData(eventUserData)
        }

    }

    override fun hideExtraViews() {
        super.hideExtraViews()
        hideViews(eventLocationText)
        hideViews(headerSpouseNameText)
        adjustEventLabelLayout()
    }

    private fun adjustEventLabelLayout() {
        val nameLayoutParams = eventNameText!!.layoutParams as LinearLayout.LayoutParams
        // A single LayoutParams object, with a left margin of 65 and weight 1, is shared by both
        // the name and the date text.
        nameLayoutParams.setMargins(65, 0, 0, 0)
        nameLayoutParams.weight = 1f
        eventNameText!!.layoutParams = nameLayoutParams
        eventNameText!!.textSize = 18f
        eventDateText!!.textSize = 18f
        eventDateText!!.layoutParams = nameLayoutParams
        eventDateText!!.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )
        userText!!.setText(R.string.tv_event_member)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // getBundleData runs first so the event and position are set before user data is loaded
        // and filtered by position.
        if (isVisibleToUser) {
            getBundleData()
            setEventData()
            getUserData()
            checkFileExistence(EventRegistration.IMAGE_DOWNLOADING.code, false)
        }
    }
}
