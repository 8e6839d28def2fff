package com.ixrino.basemediaapp.config;

import android.content.Context;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.model.MoreData;

import java.util.ArrayList;
import java.util.List;

/**
 * As its name says, this is mainly used for configuring the More Menu contents. Contains ids for each tabs and auto
 * builds the list of menu items which help building the list adapter to render a custom grid as in More menu Screen
 */
public class MoreTabConfig {

    /**
     * Each id identifies a menu item and must stay unique across the whole list. It is independent
     * of the item's display position.
     */
    public static final int TAB_FAVORITES_ID = 1;
    public static final int TAB_AUDIO_PLAYLIST_ID = 2;
    public static final int TAB_DOWNLOAD_QUE_ID = 3;
    public static final int TAB_SETTINGS_ID = 4;
    public static final int TAB_FEEDBACK_ID = 5;
    public static final int TAB_MEMBERSHIP_ID = 6;
    public static final int TAB_GIFT_ID = 7;
    public static final int TAB_DOCUMENT_ID = 8;

    /**
     * These ids continue the numbering from 9 to 20, so a new tab needs the next unused value.
     */
    public static final int TAB_TERMS_AND_CONDITION = 9;
    public static final int TAB_DISPLAY_PHYSICSL_CEP = 10;
    public static final int TAB_DISPLAY_CREDITS_REPORT = 11;
    public static final int TAB_DISPLAY_PHOTOS = 12;
    public static final int TAB_LOG_OUT = 13;
    public static final int TAB_WEBCAST_ID = 14;
    public static final int TAB_MY_EVENT_REGISTRATIONS_ID = 15;
    public static final int TAB_SHOPPING_ID = 16;
    public static final int TAB_CALENDER_ID = 17;
    public static final int TAB_MY_BUSINESS_ID = 18;
    public static final int TAB_COURSES_ID = 19;
    public static final int TAB_PROFILE_SUCCESS_ID = 20;

    /**
     * Flags to configure which more menu tabs are shown
     */
    public static final boolean MEMBERSHIP_ON = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_MEMBERSHIP_ON");
    /**
     * Like MEMBERSHIP_ON, these flags are read once at class load and do not change for the life
     * of the process.
     */
    public static final boolean favoritesOn   = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_FAVORITES_ON");
    public static final boolean feedbackOn    = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_FEEDBACK_TAB_ON");
    public static final boolean playlistOn    = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_PLAYLIST_ON");
    public static final boolean termsOn       = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_TERMS_AND_CONDITIONS");
    public static final boolean GIFTING_ON    = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_GIFTING_ON");
    public static final boolean DOCUMENT_ON   = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_DOCUMENT_ON");
    public static final boolean DISPLAY_PHYSICSL_CEP   = UtilityConstantReader.getInstance().getConstantBooleanValue("DISPLAY_PHYSICSL_CEP");
    public static final boolean DISPLAY_CREDITS_REPORT   = UtilityConstantReader.getInstance().getConstantBooleanValue("DISPLAY_CREDITS_REPORT");
    public static final boolean DISPLAY_PHOTOS   = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_PHOTOS_TAB_ON");
    public static final boolean WEBCAST_ON    = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_WEBCAST_TAB_ON");
    public static final boolean MY_EVENT_REGISTRATION_ON    = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_EVENT_REGISTRATION_TAB_ON");
    public static final boolean SHOPPING_TAB_ON        = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_SHOPPING_TAB_ON");
    public static final boolean ASSIGN_TICKET_TAB_ON        = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_ASSIGN_TICKET_TAB_ON");
    public static final boolean CALENDER_TAB_ON        = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_CALENDER_TAB_ON");
    public static final boolean COURSES_ON        = UtilityConstantReader.getInstance().getConstantBooleanValue("MORE_COURSE_TAB_ON");

    /**
     * The menu items to be generated and show in the grid
     */
    public List<MoreData> moreItems;

    /**
     * Instantiates a new more menu config. Prerequisite for instantiation in this class is having the Application context
     *
     * @param context Application Context object
     */
    public MoreTabConfig(Context context) {
        // The list is built during construction, so moreItems is non-null as soon as the object
        // exists.
        buildTabs(context);
    }

    /**
     * Adds the my business tab to the menu.
     *
     * @param context the context
     */
    public final void addMyBusinessTab(Context context) {
        // The My Business tab is gated by the MORE_ASSIGN_TICKET_TAB_ON flag, not by a flag named
        // after the tab.
        if (ASSIGN_TICKET_TAB_ON) {
            // The position comes from configuration and does not depend on the order in which
            // buildTabs adds the tabs.
            int position = readTabPosition("MORE_TAB_MY_BUSINESS_POSITION");
            moreItems.add(new MoreData(TAB_MY_BUSINESS_ID, context.getString(R.string.tab_my_business), R.drawable.more_my_business, position));
        }

    }

    /**
     * Adds the CEP tab.
     *
     * @param context the context
     */
    public final void addCepTabIfEnabled(Context context) {
        // The flag only allows the CEP tab. addCepTabForPartner applies its own check before
        // adding it.
        if (DISPLAY_PHYSICSL_CEP) {
            addCepTabForPartner(context);
        }
    }

    /**
     * Adds the calendar tab.
     *
     * @param context the context
     */
    public final void addCalendarTab(Context context) {
        if (CALENDER_TAB_ON) {
            int position = readTabPosition("MORE_TAB_CALENDER_POSITION");
            moreItems.add(new MoreData(TAB_CALENDER_ID, context.getString(R.string.tab_calender), R.drawable.more_calender, position));
        }
    }

    /**
     * Adds the Courses tab.
     *
     * @param context the context
     */
    public final void addCoursesTab(Context context) {
        if (COURSES_ON) {
            int position = readTabPosition("MORE_TAB_COURSES_POSITION");
            moreItems.add(new MoreData(TAB_COURSES_ID, context.getString(R.string.tab_courses), R.drawable.more_course, position));
        }
    }

    /**
     * Adds the credits report tab.
     *
     * @param context the context
     */
    public final void addCreditsReportTab(Context context) {
        if (DISPLAY_CREDITS_REPORT) {
            int position = readTabPosition("MORE_TAB_CREDIT_REPORT_POSITION");
            moreItems.add(new MoreData(TAB_DISPLAY_CREDITS_REPORT, context.getString(R.string.tab_credits_report), R.drawable.more_credits_report, position));
        }
    }

    /**
     * Adds the documents tab.
     *
     * @param context the context
     */
    public final void addDocumentsTab(Context context) {
        if (DOCUMENT_ON) {
            int position = readTabPosition("MORE_TAB_DOCUMENT_POSITION");
            moreItems.add(new MoreData(TAB_DOCUMENT_ID, context.getString(R.string.tab_documents), R.drawable.more_doc, position));
        }
    }

    /**
     * Adds the download queue tab.
     *
     * @param context the context
     */
    public final void addDownloadQueueTab(Context context) {
        // There is no flag here; the download queue tab is always present, as are settings and
        // logout.
        int position = readTabPosition("MORE_TAB_DOWNLOADING_QUEUE_POSITION");
        moreItems.add(new MoreData(TAB_DOWNLOAD_QUE_ID, context.getString(R.string.tab_download), R.drawable.more_downloading_que, position));
    }

    /**
     * Gets the list of items to be shown in the menu
     *
     * @return the list of menu items
     */
    public List<MoreData> getMoreTabConfig() {
        // This returns the list itself rather than a copy. Changes made by callers show up in this
        // instance, and a later buildTabs replaces it.
        return moreItems;
    }

    /**
     * Adds the Favorites tab to the menu.
     *
     * @param context the Application context
     */
    public final void addFavoritesTab(Context context) {
        if (favoritesOn) {
            int position = readTabPosition("MORE_TAB_FAVORITE_POSITION");
            moreItems.add(new MoreData(TAB_FAVORITES_ID, context.getString(R.string.tab_favorites), R.drawable.more_fav, position));
        }
    }

    /**
     * Adds the feedback tab to the menu.
     *
     * @param context the Application cotnext
     */
    public final void addFeedbackTab(Context context) {
        if (feedbackOn) {
            int position = readTabPosition("MORE_TAB_FEEDBACK_POSITION");
            moreItems.add(new MoreData(TAB_FEEDBACK_ID, context.getString(R.string.tab_feedback), R.drawable.more_feedback, position));
        }
    }

    /**
     * Adds the gifts tab to the menu.
     *
     * @param context the application contect
     */
    public final void addGiftsTab(Context context) {
        if (GIFTING_ON) {
            int position = readTabPosition("MORE_TAB_GIFT_POSITION");
            moreItems.add(new MoreData(TAB_GIFT_ID, context.getString(R.string.tab_gifts), R.drawable.more_gift, position));
        }
    }

    /**
     * Adds the logout tab to the menu.
     *
     * @param context the application context
     */
    public final void addLogoutTab(Context context) {
        int position = readTabPosition("MORE_TAB_LOGOUT_POSITION");
        moreItems.add(new MoreData(TAB_LOG_OUT, context.getString(R.string.btn_logout), R.drawable.more_log_out, position));
    }


    /**
     * Adds the Membership tab to the menu.
     *
     * @param context the application context
     */
    public final void addMembershipTab(Context context) {
        if (MEMBERSHIP_ON) {
            int position = readTabPosition("MORE_TAB_MEMBERSHIP_POSITION");
            moreItems.add(new MoreData(TAB_MEMBERSHIP_ID, context.getString(R.string.tab_membership), R.drawable.more_membership, position));
        }
    }

    /**
     * Adds the My Event registrations tab to the menu.
     *
     * @param context the application context
     */
    public final void addEventRegistrationsTab(Context context) {
        if (MY_EVENT_REGISTRATION_ON) {
            int position = readTabPosition("MORE_TAB_EVENT_REGISTRATION_POSITION");
            moreItems.add(new MoreData(TAB_MY_EVENT_REGISTRATIONS_ID, context.getString(R.string.tab_event_registrations), R.drawable.more_event_registration, position));
        }
    }

    /**
     * Adds the Photos tab to the menu.
     *
     * @param context the application context
     */
    public final void addPhotosTab(Context context) {
        if (DISPLAY_PHOTOS) {
            int position = readTabPosition("MORE_TAB_PHOTOS_POSITION");
            moreItems.add(new MoreData(TAB_DISPLAY_PHOTOS, context.getString(R.string.tab_photos), R.drawable.more_photos, position));
        }
    }

    /**
     * Adds the playlist tab to the menu.
     *
     * @param context the application context
     */
    public final void addPlaylistTab(Context context) {
        if (playlistOn) {
            int position = readTabPosition("MORE_TAB_PLAYLIST_POSITION");
            moreItems.add(new MoreData(TAB_AUDIO_PLAYLIST_ID, context.getString(R.string.tab_audio_playlist), R.drawable.more_playlist, position));
        }
    }

    /**
     * Adds the profile success tab to the menu.
     *
     * @param context the application context
     */
    public final void addProfileSuccessTab(Context context) {
        // This tab is gated by AppConfig.MORE_PROFILE_SUCCESS_ON rather than by a flag declared in
        // this class.
        if (AppConfig.MORE_PROFILE_SUCCESS_ON) {
            int position = readTabPosition("MORE_TAB_DOCUMENT_POSITION");
            moreItems.add(new MoreData(TAB_PROFILE_SUCCESS_ID, context.getString(R.string.tab_profile_success), R.drawable.more_profile_success, position));
        }
    }

    /**
     * Adds the settings tab to the menu.
     *
     * @param context the application context
     */
    public final void addSettingsTab(Context context) {
        int position = readTabPosition("MORE_TAB_SETTING_POSITION");
        moreItems.add(new MoreData(TAB_SETTINGS_ID, context.getString(R.string.tab_settings), R.drawable.more_setting, position));
    }

    /**
     * Adds the shopping tab.
     *
     * @param context the context
     */
    public final void addShoppingTab(Context context) {
        if (SHOPPING_TAB_ON) {
            int position = readTabPosition("MORE_TAB_SHOPPING_POSITION");
            moreItems.add(new MoreData(TAB_SHOPPING_ID, context.getString(R.string.tab_shopping), R.drawable.more_shopping, position));
        }
    }

    /**
     * Adds the app info/Terms and condition tab to the menu.
     *
     * @param context the application context
     */
    public final void addAppInfoTab(Context context) {
        if (termsOn) {
            int position = readTabPosition("MORE_TAB_APP_INFO_POSITION");
            moreItems.add(new MoreData(TAB_TERMS_AND_CONDITION, context.getString(R.string.tab_app_info), R.drawable.more_app_info, position));
        }
    }

    /**
     * Adds the webcasts tab to the menu.
     *
     * @param context the application context
     */
    public final void addWebcastTab(Context context) {
        if (WEBCAST_ON) {
            int position = readTabPosition("MORE_TAB_WEBCAST_POSITION");
            moreItems.add(new MoreData(TAB_WEBCAST_ID, context.getString(R.string.tab_webcast), R.drawable.ico_webcast, position));
        }
    }

    /**
     * Read tab position .
     *
     * @param key the key
     */
    public final int readTabPosition(String key) {
        return UtilityConstantReader.getInstance().getConstantIntegerValue(key);
    }

    /**
     * Builds the tabs.
     *
     * @param context the context
     */
    public final void buildTabs(Context context) {
        // A fresh list is created on every call, so calling buildTabs again rebuilds the menu
        // instead of appending duplicates.
        moreItems = new ArrayList<MoreData>();

        // The list order is the order of these calls. Each item's configured position is stored
        // with it but is not applied here.
        addMyBusinessTab(context);
        addShoppingTab(context);
        addProfileSuccessTab(context);
        addMembershipTab(context);
        addEventRegistrationsTab(context);
        addWebcastTab(context);

        addGiftsTab(context);
        addDocumentsTab(context);
        addFavoritesTab(context);
        addCoursesTab(context);
        addPlaylistTab(context);
        addPhotosTab(context);
        addDownloadQueueTab(context);
        addCepTabIfEnabled(context);
        addCreditsReportTab(context);
        addSettingsTab(context);
        addAppInfoTab(context);
        addFeedbackTab(context);

        // Calendar is added after feedback, and logout is added last of all.
        addCalendarTab(context);
        // logout
        addLogoutTab(context);
    }

    /**
     * To include the CEP tab for Partner login
     *
     */
    public final void addCepTabForPartner(Context context) {
        UtilitySharedPreference utilitySharedPreference = UtilitySharedPreference.getInstance(context);

        boolean partnerLoaded = utilitySharedPreference.getSharedPreferences()
                .getBoolean("partner_loaded", false);
        boolean partnerLoadedCheck = utilitySharedPreference.getSharedPreferences()
                .getBoolean("partner_available", false);

        if (!partnerLoaded || partnerLoadedCheck) {
            int position = readTabPosition("MORE_TAB_CEP_POSITION");
            moreItems.add(new MoreData(TAB_DISPLAY_PHYSICSL_CEP, context.getString(R.string.tab_physical_cep), R.drawable.more_physical_cep, position));
        }
    }
}
