/*
 * Base for the list row holders. The constructor stores a Context and then calls the overridable
 * initComponents and addListener, so subclass overrides run before the subclass constructor body.
 * initComponents here fills the context from the row view when none was given. The rest renders
 * shared row parts: a labelled date line chosen by sort type (release, last played or acquired)
 * and the saved, purchased or incomplete-download tag.
 */
package com.ixrino.basemediaapp.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.utilities.UtilitySorting;
import com.ixrino.basemediaapp.model.courses.CourseData;

import java.util.Date;

public class ViewHolder implements View.OnClickListener {

    public Context context;

    /**
     * Overridden initComponents and addListener run here, before any subclass field initializer or
     * constructor body, so subclass fields assigned in them must not have initializers.
     */
    public ViewHolder(Context context, View view) {
        this.context = context;
        initComponents(view);
        addListener();
    }

    public Context getmContext() {
        return context;
    }

    public void addListener() {

    }

    /**
     * A null, empty or "0" acquired date hides the line. A gift that has not been received uses
     * the gift variant of the label, and every other item uses the plain label.
     */
    public final void updateAcquiredDateView(TextView sortDate, AppCommonData appCommonData) {
        String acquiredDate = appCommonData.getAcquiredDate();
        if (acquiredDate != null && !"".equals(acquiredDate) && !"0".equals(acquiredDate)) {

            int acquiredDateTitle;
            if (appCommonData.isGift() && !appCommonData.isReceived()) {
                acquiredDateTitle = R.string.btn_acquire_date_gift;
            } else {
                acquiredDateTitle = R.string.btn_acquire_date;
            }
            setDateText(sortDate, acquiredDateTitle, UtilitySorting.convertStringToTimestamp(acquiredDate));
        } else {
            sortDate.setVisibility(View.GONE);
        }

    }


    public final void updateLastPlayedView(TextView sortDate, AppCommonData appCommonData) {
        String lastPlayedDate = appCommonData.getLastPlayedDate();

        // The empty check comes before the null check, which still works because "".equals(null)
        // is false. A value of 0 hides the line. A non-numeric string throws NumberFormatException
        // from Long.valueOf.
        if ("".equals(lastPlayedDate) || lastPlayedDate == null || Long.valueOf(appCommonData.getLastPlayedDate()) == 0) {
            sortDate.setVisibility(View.GONE);
        } else {
            // The stored value is read as milliseconds, turned into a date string and reformatted.
            // The line reads "<label>: <formatted date>".
            String d = AppUtil.getDateFromMilliseconds(Long.parseLong(appCommonData.getLastPlayedDate()));

            String lastPlayedDateTitle = getmContext().getString(R.string.btn_last_played_date) + ": "
                    + AppUtil.getSpecificDateTimeFormat(d);
            updateSortDateView(sortDate, lastPlayedDateTitle);
        }


    }

    public void initComponents(View view) {
        // A context passed to the constructor wins. The view's context is used only when none was
        // given.
        if (view != null && context == null) {
            context = view.getContext();
        }

    }

    public void setDateText(TextView sortDate, int resourceId, Date dateType) {
        // The text is the localized label, then ": ", then the date from
        // convertDateToStringWithMonth.
        String date = getmContext().getString(resourceId)
                + ": " + AppUtil.convertDateToStringWithMonth(dateType);
        updateSortDateView(sortDate, date);
    }

    /**
     * Checks run in order of priority. CourseData items are left untouched, and a saved item shows
     * the save tag. Otherwise, if nothing is downloading or partly downloaded, a purchased
     * non-gift item shows the purchase tag and anything else hides it, keeping its space. A
     * partial or in-progress download shows the incomplete icon.
     */
    public void setSavedPurchasedStatus(ImageView savePurchase, AppCommonData appCommonData) {

        if (appCommonData instanceof CourseData)
            return;

        if (appCommonData.isSaved()) {

            savePurchase.setImageResource(R.drawable.save_tag);
            savePurchase.setVisibility(View.VISIBLE);
        } else if (!appCommonData.isPartialDownloaded() && !appCommonData.isDownloading()) {
            if (appCommonData.isPurchased() && !appCommonData.isGift()) {
                savePurchase.setImageResource(R.drawable.purchase_tag);
                savePurchase.setVisibility(View.VISIBLE);
            } else {
                savePurchase.setVisibility(View.INVISIBLE);
            }
        } else {
            savePurchase.setImageResource(R.drawable.ic_download_incomplete);
            savePurchase.setVisibility(View.VISIBLE);
        }
    }

    public void setmContext(Context context) {
        this.context = context;
    }

    public void updateDateView(TextView sortDate, String sortType, AppCommonData appCommonData) {
        // "release" and any unrecognised sort type both show the release date. A null sortType
        // throws NullPointerException at the switch.
        switch (sortType) {
            case "release": {
                setDateText(sortDate, R.string.btn_released_date,
                        UtilitySorting.convertStringToTimestamp(appCommonData.getReleaseDate()));
                break;
            }

            case "played": {
                updateLastPlayedView(sortDate, appCommonData);
                break;
            }

            case "acquired": {
                updateAcquiredDateView(sortDate, appCommonData);
                break;
            }
            default: {
                setDateText(sortDate, R.string.btn_released_date,
                        UtilitySorting.convertStringToTimestamp(appCommonData.getReleaseDate()));
                break;
            }
        }
    }

    /**
     * The view is always made visible, which undoes a GONE left by an earlier bind of a recycled
     * row.
     */
    public void updateSortDateView(TextView view, String text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

    }
}
