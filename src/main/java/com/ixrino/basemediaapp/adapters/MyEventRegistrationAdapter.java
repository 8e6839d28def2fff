/*
 * Lists registered entries that are each either an EventData or a WebcastData. The extract methods
 * pick the title, start and end strings from whichever type the entry is. getView cuts each date
 * string down to its date part, formats it with AppUtil.convertStringToDate, and writes a "start
 * to end" line under the title.
 */
package com.ixrino.basemediaapp.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppCommonBaseAdapter;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.model.webcast.EventData;
import com.ixrino.basemediaapp.model.webcast.WebcastData;
import com.ixrino.basemediaapp.model.webcast.WebcastEventBase;

import java.util.List;

/**
 * Adapter for displaying list of events user registered in.
 */

public class MyEventRegistrationAdapter extends AppCommonBaseAdapter {

    /**
     * Dates are lowercased before the split, so an uppercase separator also matches; a value
     * shaped like yyyy-MM-ddTHH:mm:ss keeps yyyy-MM-dd as element 0.
     */
    public static final String SPLITING_CHARACTER = "t";
    public final List<WebcastEventBase> events;

    public MyEventRegistrationAdapter(List<WebcastEventBase> list) {
        events = list;
    }

    public final String extractEndDate(final WebcastEventBase event) {
        // Any entry that is not an EventData is cast to WebcastData, so another WebcastEventBase
        // subtype throws ClassCastException.
        return event instanceof EventData ?
                ((EventData) event).getEventEndDateAndTime() : ((WebcastData) event).getEndDate();
    }

    public final String extractTitle(final WebcastEventBase event) {
        // Events show their name, while webcasts show their description.
        return event instanceof EventData ?
                ((EventData) event).getEventName() : ((WebcastData) event).getDescription();
    }

    public final String extractStartDate(final WebcastEventBase event) {
        return event instanceof EventData ?
                ((EventData) event).getEventStartDateAndTime() : ((WebcastData) event).getStartDate();
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {

        String startDate, endDate;

        if (rowView == null) {
            rowView = inflateView(parent, R.layout.ui_event_registration_row);
        }

        TextView eventText = rowView
                .findViewById(R.id.ui_event_registration_event);
        TextView titleText = rowView
                .findViewById(R.id.ui_event_registration_title);
        TextView dateText = rowView.findViewById(R.id.ui_event_registration_date);
        ImageView nextArrow = rowView.findViewById(R.id.ui_event_registration_next_arrow);
        View grayLineOnTop = rowView.findViewById(R.id.ui_event_registration_gray_line);
        LinearLayout titleEventHolder = rowView.findViewById(R.id.ui_event_registration_title_holder);
        // A new weight-1 params object is built on every bind and applied to the title holder
        // below.
        LinearLayout.LayoutParams grayLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

        // A date without the separator letter keeps the whole lowercased string as element 0; a
        // null date throws NullPointerException.
        startDate = AppUtil.convertStringToDate(extractStartDate(events.get(position)).toLowerCase().split(SPLITING_CHARACTER)[0]);
        endDate = AppUtil.convertStringToDate(extractEndDate(events.get(position)).toLowerCase().split(SPLITING_CHARACTER)[0]);

        // Visibility, layout and colour are reset on every bind, so a recycled row looks the same
        // as a freshly inflated one.
        nextArrow.setVisibility(View.VISIBLE);
        eventText.setVisibility(View.GONE);
        titleEventHolder.setLayoutParams(grayLineParams);
        grayLineOnTop.setVisibility(View.VISIBLE);
        titleText.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.event_registration_titles_text_color));
        titleText.setText(extractTitle(events.get(position)));
        dateText.setText(startDate + " to " + endDate);

        return rowView;
    }
}
