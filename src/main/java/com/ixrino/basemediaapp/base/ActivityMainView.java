/*
 * Hosts the app's main screen as a TabHost whose tabs each show a fragment. setupTabs builds tab
 * indicator views gated by AppConfig flags, wraps them in TabSpecs under fixed string keys, and
 * adds only the five keys named by AppConfig.MAIN_TAB_1..5. A tab change goes through
 * handleTabChange: grayed tabs show a "coming soon" toast, and any other tab goes to showTab,
 * which opens or lazily creates the tab in the static Navigation. placeFragment then swaps the
 * content container to Navigation's current fragment. Navigation and instance are static, so they
 * outlive the activity; onCreate, onDestroy and logout clear Navigation.
 */
package com.ixrino.basemediaapp.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.RecommendationsActivity;
import com.ixrino.basemediaapp.activities.agreements.AgreementsActivity;
import com.ixrino.basemediaapp.adapters.agreements.AgreementsFirebaseAdapter;
import com.ixrino.basemediaapp.analytics.FilterAnalyticsTracker;
import com.ixrino.basemediaapp.analytics.RecommendationSource;
import com.ixrino.basemediaapp.analytics.RecommendationsTracker;
import com.ixrino.basemediaapp.common.asynctasks.AsyncVersionUpgradeTask;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.data.SharedSMData;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.agreements.UtilityAgreements;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.pushnotification.SNSPushManager;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.fragments.CourseDetailFragment;
import com.ixrino.basemediaapp.fragments.LanguagesFragment;
import com.ixrino.basemediaapp.fragments.PhotoCategoryActivity;
import com.ixrino.basemediaapp.fragments.andrea.AndreaFragment;
import com.ixrino.basemediaapp.fragments.audios.AudioChannelFragment;
import com.ixrino.basemediaapp.fragments.courses.AllCoursesFragment;
import com.ixrino.basemediaapp.fragments.courses.CoursesBaseFragment;
import com.ixrino.basemediaapp.fragments.courses.PurchasedCoursesFragment;
import com.ixrino.basemediaapp.fragments.courses.SavedCoursesFragment;
import com.ixrino.basemediaapp.fragments.documents.MainDocumentsFragment;
import com.ixrino.basemediaapp.fragments.favorites.FavoritesFragment;
import com.ixrino.basemediaapp.fragments.gifts.GiftHomeFragment;
import com.ixrino.basemediaapp.fragments.more.MoreFragment;
import com.ixrino.basemediaapp.fragments.playlist.PlayListFragment;
import com.ixrino.basemediaapp.fragments.sso.SsoLinksFragment;
import com.ixrino.basemediaapp.fragments.videos.VideosChannelFragment;
import com.ixrino.basemediaapp.fragments.webcast.EventsFragment;
import com.ixrino.basemediaapp.fragments.webcast.WebcastFragment;
import com.ixrino.basemediaapp.interfaces.LanguageToFragment;
import com.ixrino.basemediaapp.interfaces.MainActivityFragmentListener;
import com.ixrino.basemediaapp.interfaces.SupportsLanguage;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.listeners.LoginLogoutListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.MainTabFactory;

/**
 * The main activity that displays each of the major modules in the application
 * as tabs, each module being displayed in a fragment.
 */
@SuppressLint("HandlerLeak")
public class ActivityMainView extends AppCompatActivity implements MainActivityFragmentListener,LoginLogoutListener
		,LanguagesFragment.OnFragmentInteractionListener {

	/**
	 * Intent extra key read with a default of false; when true, handleIntent unsubscribes from
	 * push notifications and skips the other intent checks.
	 */
	public static final String EXIT = "EXIT";
	/**
	 * Tag given to tabs that are shown but inactive; handleGrayedTab matches the literal "GRAYED",
	 * which equals this value.
	 */
	public static final String GRAYED_TAG_NAME = "GRAYED";

	/**
	 * Tab tags are fragment class names; the same strings are the keys in objectTypes and the
	 * names passed to Navigation and MainTabFactory.createFragment.
	 */
	public static final String VIDEO_TAG_NAME = VideosChannelFragment.class.getName();
	public static final String AUDIO_TAG_NAME = AudioChannelFragment.class.getName();
	public static final String PHOTO_TAG_NAME = PhotoCategoryActivity.class.getName();
	public static final String GIFT_TAG_NAME = GiftHomeFragment.class.getName();
	public static final String DOCUMENT_TAG_NAME = MainDocumentsFragment.class.getName();

	public static final String MORE_TAG_NAME = MoreFragment.class.getName();
	public static final String FAVORITES_TAG_NAME = FavoritesFragment.class.getName();
	public static final String ANDREA_TAG_NAME = AndreaFragment.class.getName();
	public static final String PLAYLIST_TAG_NAME = PlayListFragment.class.getName();
	public static final String EVENT_REGISTRATION_TAG_NAME = EventsFragment.class.getName();
	public static final String SSO_TAG_NAME = SsoLinksFragment.class.getName();
	public static final String WEBCAST_TAG_NAME = WebcastFragment.class.getName();
	public static final String COURSES_TAG_NAME = AllCoursesFragment.class.getName();

	/**
	 * Container id that placeFragment replaces into; it is assigned in setupTabs, so no fragment
	 * can be placed before setupTabs runs.
	 */
	public int contentViewId;
	public FragmentManager fragmentManager;
	/**
	 * Tab shown at start when no push-notification attachment selects another one, and the tab
	 * handleGrayedTab jumps back to.
	 */
	public static final String defaultTab = AppConfig.DEFAULT_TAB;
	/**
	 * Static, so it is shared by every instance and survives activity recreation; onCreate clears
	 * it before the new tabs are built.
	 */
	public static final Navigation navigation = new Navigation();
	/**
	 * menuRefresh appends the current fragment's class name; nothing in this class removes
	 * entries, and other code reads the list through getCallInProgress.
	 */
	public static final List<String> CALLINPROGRESS=new ArrayList<String>();
	/**
	 * Last "coming soon" toast, kept so a new tap on a grayed tab cancels it before showing the
	 * next one.
	 */
	public Toast toast;
	public TabHost tabHost;


	/**
	 * Tab indicator views; a null view means the tab is switched off by AppConfig, and addAllTabs
	 * builds no spec for it.
	 */
	public View videosTabView;
	public View audiosTabView;
	public View photosTabView;
	public View documentsTabView;
	public View moreTabView;
	public View giftsTabView;
	public View favoritesTabView;
	public View sharingTabView;
	public View playlistTabView;
	public View eventTabView;
	public View ssoTabView;
	public View webcastTabView;

	public View coursesTabView;
	public View andreaTabView;
	/**
	 * Set in onCreate before any tab views are built; createTabView and showAboutDialog read
	 * strings through it.
	 */
	public static ActivityMainView instance;
	/**
	 * Becomes true in onStart and false only in onDestroy, so it stays true while the activity is
	 * stopped.
	 */
	public static boolean active;

	/**
	 * Extras of a push-notification launch intent; stored by handleMessagingExtras just before
	 * selectTabFromAttachment reads "attachment_type" from them, and null until then.
	 */
	public Bundle savedExtras;
	/**
	 * Maps each tab tag to the ObjectType that menuRefresh broadcasts a refresh for; filled by
	 * initObjectTypes during setupTabs.
	 */
	public Map<String,ObjectType> objectTypes;

	/**
	 * Registered in setupTabs only after all tabs are added, so selections TabHost makes while
	 * tabs are being added are not routed here.
	 */
	public final TabHost.OnTabChangeListener tabChangeListener = this::handleTabChange;

	/**
	 * Completion callback for fetchAgreements; opens AgreementsActivity only when agreements are
	 * due and a user is logged in.
	 */
	private void checkAgreements() {
		if (UtilityAgreements.needToShowAgreements() && AppUtil.isUserLoggedIn(getActivityMainViewContext())) {
			openAgreements();
		}
	}

	/**
	 * A grayed tab is consumed here and never reaches showTab.
	 */
	private void handleTabChange(String tabName) {
		if (handleGrayedTab(tabName)) return;

		showTab(tabName);
	}

	/**
	 * Both parameters are ignored; confirming exit just finishes the activity.
	 */
	private void onExitConfirmed(DialogInterface dialog, int id) {
		finish();
	}


	public static void cancelDialog(final DialogInterface dialog, final int id) {
		dialog.cancel();
	}

	/**
	 * Dismiss the dialog containing the view passed in
	 *
	 */
	public static void dismissDialogFromView(View v) {
		// showAboutDialog stores the dialog in the OK button's tag; a view with no tag does
		// nothing.
		AlertDialog dialog = (AlertDialog) v.getTag();
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public static ActivityMainView getActivityMainViewContext(){
		return instance;
	}

	public static List<String> getCallInProgress(){
		return CALLINPROGRESS;
	}
	
	
	public static boolean isActive() {
		return active;
	}
	
	public final String getCurrentFragmentName(){
			 return getCurrentFragment().getClass().getName();
		
	}
	/**
	 * Any fragment that is not an AudioChannelFragment reports "Videos"; the value is only used as
	 * the analytics category for filter events.
	 */
	@NonNull
	public final String getCurrentCategory() {
		if (getCurrentFragment() instanceof AudioChannelFragment) {
            return "Audios";
        }
		return "Videos";
	}

	/**
	 * commonArrayIndex must be within the array; the same position picks matching entries from
	 * languages_full and languages_short.
	 */
	public final String getStringArrayItem(int commonArrayIndex, int idArray) {
		return getResources().getStringArray(idArray)[commonArrayIndex];
	}

	@NotNull
	public final String getLanguagePreferenceName() {
		// Fragments without SupportsLanguage yield an empty name, which savePreferredLanguage
		// still uses as the preference key.
		if(getCurrentFragment() instanceof SupportsLanguage) {
			return ((SupportsLanguage) getCurrentFragment()).getPreferenceName();
		}
		return "";
	}
	

	public final void addTabsToHost(Map<String, TabHost.TabSpec> tabMap) {
		// Precondition: each of the five AppConfig keys must be present in tabMap, since the value
		// is passed straight to addTab; specs stored under other keys are built but never shown.
		tabHost.addTab(tabMap.get(AppConfig.MAIN_TAB_1)); // add the tab to the TabHost to display it
		tabHost.addTab(tabMap.get(AppConfig.MAIN_TAB_2)); // add the tab to the TabHost to display it
		tabHost.addTab(tabMap.get(AppConfig.MAIN_TAB_3)); // add the tab to the TabHost to display it
		tabHost.addTab(tabMap.get(AppConfig.MAIN_TAB_4)); // add the tab to the TabHost to display it
		tabHost.addTab(tabMap.get(AppConfig.MAIN_TAB_5)); // add the tab to the TabHost to display it
	}

	public final void selectTabFromAttachment() {
		// Example: "GiftMP3" selects the audio tab, "GiftProsVideo" the video tab, and a missing
		// or unknown type keeps the default tab.
		String tabName = defaultTab;
		String attachmentType = savedExtras.getString("attachment_type");
		if(isAudioType(attachmentType)) {
			tabName = AUDIO_TAG_NAME;
		} else if(isVideoType(attachmentType)) {
			tabName = VIDEO_TAG_NAME;
		}
		tabHost.setCurrentTabByTag(tabName);
		// Called explicitly because TabHost fires no change event when the requested tab is
		// already current, so the fragment would otherwise not be placed.
		showTab(tabName);
	}

	/**
	 * Handle any incoming intents
	 *
	 * Handles the exit flag, a SKU broadcast result or a content type carried by the intent.
	 *
	 * @param intent Intent
	 */
	public final void handleIntent(@NonNull final Intent intent) {
		// Checks are exclusive and ordered: exit wins over a broadcast result, which wins over a
		// content type; only the first match is handled.
		if (isExitIntent(intent)) {
			SNSPushManager.getInstance().unsubscribeFromPushNotifications(this);
		} else if (hasBroadcastResult(intent)) {
			String sku = intent.getStringExtra("sku");
			String message = getString(R.string.sku_not_found, sku);
			UtilityToastAndDialog.showDialog(this, message);
		} else if (hasContentType(intent)) {
			manageContentType(intent.getStringExtra("contentType"));
		}
	}

	/**
	 * Handle the intent if it came from push notification
	 * If the message belongs to the logged in user, select the tab matching the attachment type
	 * (Audio or Video), otherwise show the default tab and inform the user.
	 *
	 */
	public final void handleMessagingExtras() {
		// Reads the intent that created the activity; it runs only from setupTabs, so intents
		// arriving via onNewIntent never reach it.
		Bundle extras = getIntent().getExtras();
		if(extras != null && extras.containsKey("fromMessaging") && extras.getBoolean("fromMessaging")) {
			final String messageMemberId = extras.getString("member_id");
			String user = UtilitySharedPreference.getInstance(this).getLTDUserId();

			// A message for another member, including one without "member_id", shows the default
			// tab and a dialog naming that member id instead of opening the attachment's tab.
			if(!user.equals(messageMemberId)) {
				showDefaultTab();
				UtilityToastAndDialog.showDialog(this, getString(R.string.msg_different_user)
						+ messageMemberId
						+ getString(R.string.msg_different_user_second_part));
				return;
			}
			// Stored before selectTabFromAttachment, which reads the attachment type from this
			// field.
			savedExtras = extras;
			selectTabFromAttachment();
		}
		else {
			showDefaultTab();
		}
	}

	public final boolean hasBroadcastResult(@NonNull final Intent intent) {
		return hasExtra(intent, "broadcastResult");
	}

	public final boolean isAudioType(String type) {
		// Comparisons start from the constant, so a null type simply returns false.
		return "MP3".equals(type) || "GiftAudio".equals(type) || "GiftMP3".equals(type) || "GiftProsMP3".equals(type);
	}

	public final boolean isVideoType(String type) {
		return "Video".equals(type) || "GiftVideo".equals(type) || "GiftProsVideo".equals(type);
	}

	public final boolean hasExtra(@NonNull final Intent intent, final String extra) {
		// Only String extras count; a boolean or other type stored under the key reads as absent.
		return intent.getStringExtra(extra) != null;
	}

	public final boolean isNotCoursesTab() {
		// isAssignableFrom is called on the current fragment's class, so this is false when that
		// class equals one of the five listed classes or is a supertype of one; any other class
		// gives true.
		Fragment currentFragment = getCurrentFragment();
		return !currentFragment.getClass().isAssignableFrom(CoursesBaseFragment.class)
				&& !currentFragment.getClass().isAssignableFrom(AllCoursesFragment.class)
				&& !currentFragment.getClass().isAssignableFrom(PurchasedCoursesFragment.class)
				&& !currentFragment.getClass().isAssignableFrom(SavedCoursesFragment.class)
				&& !currentFragment.getClass().isAssignableFrom(CourseDetailFragment.class);
	}

	public final boolean hasContentType(@NonNull final Intent intent) {
		return hasExtra(intent, "contentType");
	}

	public final void openRecommendations(final String contentTypeValue) {
		// The tracker source is set before launch so the recommendations screen is attributed to a
		// notification.
		RecommendationsTracker.INSTANCE.setSource(RecommendationSource.getNOTIFICATION());
		Intent recommendationIntent = new Intent(this, RecommendationsActivity.class);
		recommendationIntent.putExtra("contentType", contentTypeValue);
		startActivity(recommendationIntent);
	}

	public final void openAgreements() {
		Intent agreementsIntent = new Intent(this, AgreementsActivity.class);
		startActivity(agreementsIntent);
	}

	public final void manageContentType(final String contentTypeValue) {
		openRecommendations(contentTypeValue);
	}

	/**
	 * Show the specified tab content
	 *
	 * If the tab is not found, prepare for the new tab by instantiating it and add it to the navigation.
	 *
	 * @param tabName String
	 */
	public final void showTab(@NonNull final String tabName) {

		// openTab throws TabNotFoundException the first time a tab is visited, so each tab's
		// fragment is created lazily on first selection.
		try {
			ActivityMainView.navigation.openTab(tabName);
			placeFragment(null,false);
		} catch (Navigation.TabNotFoundException e) {
			
			addDynamicTab(tabName);
		}
	}

	/**
	 * Dynamically add a new tab to the navigation
	 *
	 * @param tabName String
	 */
	public final void addDynamicTab(@NonNull final String tabName) {
		// If the tab already exists, placeFragment is skipped and the screen is left unchanged.
		try {
			navigation.addTab(tabName, MainTabFactory.createFragment(tabName));
			placeFragment(null,false);
		} catch (Navigation.TabAlreadyAddedException e) {
			// already added, nothing to do
		}
	}



	/**
	 * Apply the language selection by notifying the current fragment of the language selected.
	 *
	 * @param commonArrayIndex Integer
	 */
	public final void applyLanguageSelection(int commonArrayIndex) {
		// Analytics are sent before the fragment is told to filter; the cast requires the current
		// fragment to implement LanguageToFragment, which onFragmentInteraction checks first.
		String languageToApply = getStringArrayItem(commonArrayIndex, R.array.languages_full);
		applyFilter(commonArrayIndex,languageToApply);
		((LanguageToFragment) getCurrentFragment()).updateFilter(languageToApply);
	}

	/**
	 * Display the default tab
	 *
	 */
	public final void showDefaultTab() {
		// showTab already places the fragment, so placeFragment here re-commits the same current
		// fragment.
		showTab(defaultTab);
		placeFragment(null,false);
	}

	/**
	 * Save the selected language to SharedPreferences
	 *
	 * @param commonArrayIndex Integer
	 */
	public final void savePreferredLanguage(int commonArrayIndex) {
		String selectedLanguage = getStringArrayItem(commonArrayIndex, R.array.languages_short);
		// The short language code is stored under the current fragment's own preference name, so
		// each fragment keeps its own language choice.
		UtilitySharedPreference.getInstance(this).savePerefference(getLanguagePreferenceName(), selectedLanguage);
	}

	/**
	 * Display the selected language as a label
	 *
	 * @param commonArrayIndex Integer
	 */
	public final void updateLanguageLabel(int commonArrayIndex) {
		String selectedLanguage = getStringArrayItem(commonArrayIndex, R.array.languages_short);
		// Looks the label up in the activity's layout; the current layout must contain
		// language_text_view.
		TextView languageTV = (TextView) findViewById(R.id.language_text_view);
		languageTV.setText(selectedLanguage);
	}

	public final void initObjectTypes() {
		// Rebuilt on each call; gifts map to GIFT_AUDIO, and MORE_TAG_NAME has no entry, so
		// looking it up yields null.
		objectTypes=new HashMap<String,ObjectType>();
		objectTypes.put(AUDIO_TAG_NAME, ObjectType.AUDIO);
		objectTypes.put(VIDEO_TAG_NAME, ObjectType.VIDEO);
		objectTypes.put(PHOTO_TAG_NAME, ObjectType.PHOTO_CATEGORY);
		objectTypes.put(GIFT_TAG_NAME, ObjectType.GIFT_AUDIO);
		objectTypes.put(DOCUMENT_TAG_NAME, ObjectType.DOCUMENT);
		objectTypes.put(FAVORITES_TAG_NAME, ObjectType.FAVORITES);
		objectTypes.put(PLAYLIST_TAG_NAME, ObjectType.PLAYLIST);
		objectTypes.put(SSO_TAG_NAME, ObjectType.SSO_LINKS);
		objectTypes.put(WEBCAST_TAG_NAME, ObjectType.WEBCAST);
		objectTypes.put(COURSES_TAG_NAME, ObjectType.COURSE);
		objectTypes.put(EVENT_REGISTRATION_TAG_NAME, ObjectType.EVENTS);
		objectTypes.put(ANDREA_TAG_NAME, ObjectType.ANDREA);
	}

	/**
	 * Check if any items are available for/currently downloading,
	 * and if so, start the download process
	 *
	 */
	public void checkForAvailableItemsToDownload() {
		String userId = UtilitySharedPreference.getInstance(this).getLTDUserId();
		// Nothing happens offline or when the database reports no downloadable item for this user;
		// otherwise the queue manager singleton is requested and the result is not kept.
		if(SMNetworkUtility.isNetworkAvailable(this)) {
			DBAdapter dbAdapter = DBAdapter.getInstance(this);
			if (dbAdapter.isItemAvilableForDownload(userId)) {
				DownloadingQueueManager.getInstance(this);
			}
		}
	}

	public final void createTabViews() {
		// Audios, videos and More are always created; other tabs depend on *_ON flags. Photos,
		// gifts and documents use a grayed icon when on but not *_ACTIVE. tabHost must already be
		// set, because createTabView inflates against its TabWidget.
		audiosTabView = createTabView(R.string.tab_audios, R.drawable.ic_tab_audios);
		videosTabView = createTabView(R.string.tab_videos,  R.drawable.ic_tab_videos);
		if(AppConfig.PHOTO_TAB_ON) {
			createPhotosTab();
		}
		
		if(AppConfig.GIFT_TAB_ON) {
            createGiftsTab();
        }
		if(AppConfig.MAIN_SHARING_TAB_ON) {
            sharingTabView = createTabView(R.string.tab_sharing,  R.drawable.ic_tab_gift);
        }
        if(AppConfig.MAIN_PLAYLIST_TAB_ON) {
            playlistTabView = createTabView(R.string.tab_playlist,  R.drawable.ic_tab_playlist);
        }
        
        if (AppConfig.MAIN_EVENT_REGISTRATION_TAB_ON) {
        	eventTabView = createTabView(R.string.tab_event,  R.drawable.ic_tab_events);
        }

        if (AppConfig.MAIN_SSO_LINKS_TAB_ON) {
        	ssoTabView = createTabView(R.string.tab_sso_links,  R.drawable.ic_tab_sso_links);
        }


		createCoursesTab();
		createFavoritesTab();
		createDocumentsTabIfOn();
		createAndreaTab();
		createWebcastTab();
		createMoreTab();

	}

	public final void setupTabs() {
		// Order matters: these fields and tabHost.setup() must exist before any TabSpec is created
		// or any fragment is placed.
		contentViewId = R.id.ui_main_view_tab_content;
		fragmentManager = getSupportFragmentManager();
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(); // setup the TabHost to point to our TabSpec's
		initObjectTypes();
		createTabViews();

		addAllTabs();

		tabHost.setOnTabChangedListener(tabChangeListener);

        checkForAvailableItemsToDownload();
        // Runs last so the first tab is shown only after all tabs and the listener exist.
        handleMessagingExtras();
	}

	public final void addCoursesTab(Map<String,TabHost.TabSpec> tabMap) {
		if(coursesTabView!=null){
			// Stored under the key "COURSES", which an AppConfig.MAIN_TAB_n value must name for
			// the tab to be shown.
			TabHost.TabSpec setContent = tabHost.newTabSpec(COURSES_TAG_NAME).setContent(new MainTabFactory(this));
			TabHost.TabSpec coursesTab = setContent
					.setIndicator(coursesTabView);
			tabMap.put("COURSES", coursesTab);

		}
	}

	public final boolean isExitIntent(@NonNull final Intent intent) {
		return intent.getBooleanExtra(EXIT, false);
	}

	public final void createDocumentsTab() {
		if(AppConfig.DOCUMENT_TAB_ACTIVE){
			documentsTabView = createTabView(R.string.tab_documents,  R.drawable.ic_tab_document);
		}
		else
		{
			documentsTabView = createTabView(R.string.tab_documents,  R.drawable.ic_tab_document_grayed);
		}
	}

	public final boolean handleGrayedTab(String tabName) {
		// Each inactive tab shares the same tag, so one check covers photos, gifts and documents.
		if(tabName.equals("GRAYED")){
			if(toast != null) toast.cancel();

			toast = UtilityToastAndDialog.showShortToast(ActivityMainView.this, getString(R.string.msg_coming_soon));
			// Moving back to the default tab fires the change listener again with the default tag,
			// which shows that tab through showTab.
			tabHost.setCurrentTabByTag(AppConfig.DEFAULT_TAB);
			return true;
		}
		return false;
	}

	public final void addDocumentsTab(Map<String,TabHost.TabSpec> tabMap) {
		if(AppConfig.DOCUMENT_TAB_ACTIVE) {
            // Both branches use the key "DOCUMENTS"; only the tag differs, and the grayed tag
            // makes selection show the "coming soon" toast.
            tabMap.put("DOCUMENTS", tabHost.newTabSpec(DOCUMENT_TAG_NAME).setContent(new MainTabFactory(this))
                    .setIndicator(documentsTabView));
        }else
        {
            tabMap.put("DOCUMENTS", tabHost.newTabSpec(GRAYED_TAG_NAME).setContent(new MainTabFactory(this))
                    .setIndicator(documentsTabView));
        }
	}

	/**
	 * Show a dialog to confirm exiting the app
	 *
	 * Show a "Do you really want to exit?" message and let the user decide what to do.
	 * Calls back to onExitConfirmed() on exit confirmation
	 */
	public final void showExitDialog() {
		final AlertDialog.Builder b = new AlertDialog.Builder(this);
		// Not cancelable, so back or an outside touch cannot dismiss it; only OK, which finishes
		// the activity, or Cancel closes it.
		b.setMessage(getString(R.string.st_tab_exit)).setCancelable(false)
				.setPositiveButton(getString(R.string.btn_ok), (dialog, id) -> onExitConfirmed(dialog, id))
				.setNegativeButton(getString(R.string.btn_cancel), ActivityMainView::cancelDialog);

		final AlertDialog alert = b.create();
		alert.show();
	}

	public final void createGiftsTab() {
		if(AppConfig.GIFT_TAB_ACTIVE){
			giftsTabView = createTabView(R.string.tab_gifts,  R.drawable.ic_tab_gift);
		}
		else
		{
			giftsTabView = createTabView(R.string.tab_gifts,  R.drawable.ic_tab_gift_grayed);
		}
	}


	public final void showAboutDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.ui_dialog_about_ltdmedida,
				(ViewGroup) findViewById(R.id.ui_dialog_about_layout_root));

		TextView version = (TextView) layout.findViewById(R.id.ui_dialog_about_version_name);

		TextView title = (TextView) layout.findViewById(R.id.ui_dialog_about_title);
		ImageView icon = (ImageView) layout.findViewById(R.id.ui_dialog_about_image);
		Button ok = (Button) layout.findViewById(R.id.ui_dialog_about_ok_btn);
		ok.setOnClickListener(v -> dismissDialogFromView(v));

		title.setText(instance.getString(R.string.menu_about)+ " "+ getString(R.string.app_name));
		PackageInfo p;
		String v = "";
		try {
			p = getPackageManager().getPackageInfo(getPackageName(), 0);
			v = p.versionName;
			// Example: versionName "2.3.1" splits into "2", "3", "1"; the last part is not "0", so
			// the beta label is appended. "2.3.0" gets no label, and a version with no dot, such
			// as "5", is also labelled beta.
			if (v != null && v.length() > 0) {
				String VerionList[] = v.split("\\.");
				if (VerionList[VerionList.length - 1] != null&& !("0".equalsIgnoreCase(VerionList[VerionList.length - 1]))) {

					v += instance.getString(R.string.msg_beta);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version reads as not available instead of empty.
			v = instance.getString(R.string.msg_not_available);
			DebugHelper.printAndTrackException(e);
		}
		version.setText("   "+ instance.getString(R.string.msg_setting_app_version) + v);
		icon.setImageResource(R.drawable.icon);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setView(layout);
		final AlertDialog dialog = builder.create();
		// Must be set before the dialog is shown so the OK click can find the dialog through
		// dismissDialogFromView.
		ok.setTag(dialog);
		dialog.show();
	}


	public final void addGiftsTab(Map<String,TabHost.TabSpec> tabMap) {

        // giftsTabView is null when GIFT_TAB_ON is false, and then no spec is added.
        if (giftsTabView != null) {
			if (AppConfig.GIFT_TAB_ACTIVE) {
				tabMap.put("GIFTS", tabHost.newTabSpec(GIFT_TAG_NAME).setContent(new MainTabFactory(this))
						.setIndicator(giftsTabView));
			} else {
				tabMap.put("GIFTS", tabHost.newTabSpec(GRAYED_TAG_NAME).setContent(new MainTabFactory(this))
						.setIndicator(giftsTabView));
			}
		}
	}

	public final void trackFilterAdded(String selectedLanguage) {
		String category = getCurrentCategory();

		// The category is taken from the current fragment at the time of the event.
		FilterAnalyticsTracker.Companion.getInstance(this).setCategory(category)
				.trackAddedEvent(selectedLanguage);

	}

	public final void addPhotosTab(Map<String,TabHost.TabSpec> tabMap) {

        if (photosTabView != null) {
			if (AppConfig.PHOTO_TAB_ACTIVE) {
				tabMap.put("PHOTOS", tabHost.newTabSpec(PHOTO_TAG_NAME).setContent(new MainTabFactory(this))
						.setIndicator(photosTabView));
			} else {
				tabMap.put("PHOTOS", tabHost.newTabSpec(GRAYED_TAG_NAME).setContent(new MainTabFactory(this))
						.setIndicator(photosTabView));
			}
		}
	}

	/**
	 * Track the selected language filter: index 0 removes the filter, any other adds it
	 *
	 * @param languageIndex     int
	 * @param fullArrayLanguage String
	 */
	public final void applyFilter(int languageIndex, String fullArrayLanguage) {
		// Index 0 means "no filter": it sends a removed event. Example: index 2 sends an added
		// event with the full language name at position 2.
		if (languageIndex == 0) {
			trackFilterRemoved();
		} else {
			trackFilterAdded(fullArrayLanguage);
		}
	}

	public final void addPlaylistTab(Map<String,TabHost.TabSpec> tabMap) {
		if (playlistTabView != null) {
			tabMap.put("PLAYLIST", tabHost.newTabSpec(PLAYLIST_TAG_NAME).setContent(new MainTabFactory(this))
					.setIndicator(playlistTabView));
		}
	}

	public final void trackFilterRemoved() {
		String category = getCurrentCategory();
		FilterAnalyticsTracker.Companion.getInstance(this).setCategory(category).trackRemovedEvent();
	}

		public final void addAllTabs() {
		// Collects specs under fixed keys; each spec gets its own MainTabFactory bound to this
		// activity, and addTabsToHost decides which five keys are displayed.
		Map<String, TabHost.TabSpec> tabMap = new HashMap<String, TabHost.TabSpec>();

		if(audiosTabView != null) {
			TabHost.TabSpec audiosTab = tabHost.newTabSpec(AUDIO_TAG_NAME).setContent(new MainTabFactory(this)).setIndicator(audiosTabView);
			tabMap.put("AUDIOS", audiosTab);
		}
		if(videosTabView != null) {
			TabHost.TabSpec videosTab = tabHost.newTabSpec(VIDEO_TAG_NAME).setContent(new MainTabFactory(this)).setIndicator(videosTabView);
			tabMap.put("VIDEOS", videosTab);
		}

		addCoursesTab(tabMap);

		addPhotosTab(tabMap);
		addGiftsTab(tabMap);
		if(playlistTabView != null) {
			addPlaylistTab(tabMap);
		}
		if(eventTabView != null) {
			TabHost.TabSpec eventTab = tabHost.newTabSpec(EVENT_REGISTRATION_TAG_NAME).setContent(new MainTabFactory(this)).setIndicator(eventTabView);
			tabMap.put("EVENT_REGISTRATION", eventTab);
		}
		if(documentsTabView != null) {
			addDocumentsTab(tabMap);
		}

		if (andreaTabView != null) {
			tabMap.put("ANDREA", tabHost.newTabSpec(ANDREA_TAG_NAME).setContent(new MainTabFactory(this))
					.setIndicator(andreaTabView));
		}


		if (ssoTabView != null) {
			TabHost.TabSpec videosTab = tabHost.newTabSpec(SSO_TAG_NAME).setContent(new MainTabFactory(this)).setIndicator(ssoTabView);
			tabMap.put("SSO", videosTab);
		}

		if(favoritesTabView != null) {
			TabHost.TabSpec favoriteTab = tabHost.newTabSpec(FAVORITES_TAG_NAME).setContent(new MainTabFactory(this)).setIndicator(favoritesTabView);

			tabMap.put("FAVORITE", favoriteTab);
		}

		if(webcastTabView != null) {
			TabHost.TabSpec webcastTab = tabHost.newTabSpec(WEBCAST_TAG_NAME).setContent(new MainTabFactory(this)).setIndicator(webcastTabView);
			tabMap.put("WEBCAST", webcastTab);
		}


		if(moreTabView!=null){
			TabHost.TabSpec moreTab = tabHost.newTabSpec(MORE_TAG_NAME).setContent(new MainTabFactory(this)).setIndicator(moreTabView);
			tabMap.put("MORE", moreTab);
		}


		addTabsToHost(tabMap);
	}

	/**
	 * Called from menu "Refresh" option from main activity.  Broadcasts a refresh event
	 * for the current tab.
	 *
	 */
	public void menuRefresh() {
		// Skipped on the listed courses fragments. Otherwise the ObjectType of the current tab is
		// broadcast as a REFRESH event with that value's class name, and the fragment name is
		// recorded in CALLINPROGRESS.
		if(isNotCoursesTab()) {
			CommonListeners.getInstance().broadCastEvent(objectTypes.get(navigation.getCurrentTab()), ChangeEvents.REFRESH, objectTypes.get(navigation.getCurrentTab()).getClass().getName());
			CALLINPROGRESS.add(getCurrentFragmentName());

		}
	
	
	}
	public final void createPhotosTab() {
		if(AppConfig.PHOTO_TAB_ACTIVE){
			photosTabView = createTabView(R.string.tab_photos,  R.drawable.ic_tab_photos);
		}
		else
		{
			photosTabView = createTabView(R.string.tab_photos,  R.drawable.ic_tab_photos_grayed);
		}
	}


	/**
	 * Ask for confirmation to logout.
	 *
	 * If user confirms, call logout.  Otherwise make no changes.
	 *
	 */
	public final void confirmLogout() {
		// Passes no second argument; the shared confirmation dialog handles the rest.
		UtilityToastAndDialog.askForConfirmationOfLogout(this, null);
	}

	/**
	 * Handle the Back button press to display the previous fragment.
	 *
	 * If we are at the last fragment, show an Exit dialog and let the user decide
	 * what to do. If we are not at the last fragment, then remove the current fragment
	 * from navigation, get the previous fragment, and display it in the content view
	 */
	public void onBackKeyPressed() {
			try {
				// Navigation throws LastFragmentException when only one fragment remains, so back
				// on the root fragment asks to exit instead.
				navigation.removeFragment();
				placeFragment(null,false);
			} catch (Navigation.LastFragmentException e) {
				showExitDialog();
			}

	}

	@Override
	public void onBackPressed() {
		onBackKeyPressed();
		
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_main_view_tabs);
		// Removes the window background drawable, leaving only the layout to draw the screen.
		getWindow().setBackgroundDrawable(null);
		// Navigation is static and may still hold fragments from a previous instance.
		clearNavigation(); // clean up just in case
		// Set before handleIntent and setupTabs because createTabView reads strings through
		// getActivityMainViewContext.
		instance = this;

		if (getIntent() != null) {
			// Runs before setupTabs; the branches here only unsubscribe, show a dialog or start
			// another activity, so tabs are not needed yet.
			handleIntent(getIntent());
		}
		setupTabs();
		AppUtil.fetchSmugmugKeys(this, null, false);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu comes from the current fragment; placeFragment invalidates it after each swap
		// so it is rebuilt for the new fragment.
		getCurrentFragment().onCreateOptionsMenu(menu, getMenuInflater());
		return true;
	}

	@Override
	public void onDestroy() {
		// Releases app-wide shared state and resets Navigation; active is cleared here, not in
		// onStop.
		AppFolders.deleteHiddenFolder();
		AppMediaApplication.destroySharedData();
		SharedSMData.onDestroy();
		active = false;
		clearNavigation();
		super.onDestroy();
	}

	@Override
	public void onFragmentInteraction(int savedLanguageArrayIndex) {
		// Saves and labels the choice for every fragment, but applies the filter only when the
		// current fragment implements LanguageToFragment.
		savePreferredLanguage(savedLanguageArrayIndex);
		updateLanguageLabel(savedLanguageArrayIndex);
		if(getCurrentFragment() instanceof LanguageToFragment) {
			applyLanguageSelection(savedLanguageArrayIndex);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			handleIntent(intent);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Logout returns at once; every other item, including home, which also acts as back, is
		// then passed to the current fragment, and the method always returns true.
		if (item.getItemId() == R.id.logout) {
			confirmLogout();
			return true;
		} else if (item.getItemId() == R.id.refresh) {
			if(getCurrentFragmentName() != null) {
				menuRefresh();
			}
		} else if (item.getItemId() == R.id.about) {
			showAboutDialog();
		}
		else if(item.getItemId() == R.id.update) {
			new AsyncVersionUpgradeTask(this, true).executeOnExecutor();
		}
		if (item.getItemId() == android.R.id.home) {
			onBackKeyPressed();
		}
		getCurrentFragment().onOptionsItemSelected(item);
		return true;
	}

	@Override
	public void onResume() {
		// Version, subscription and agreement checks run before super.onResume on every resume.
		AppMediaApplication.checkForVersionUpdate(this, false);
		AppMediaApplication.getUserSubscriptionStatus(this, false);
		checkAgreementsOnResume();
		super.onResume();
	}

	public final void checkAgreementsOnResume() {
		// Only starts a fetch; whether the agreements screen opens is decided later in
		// checkAgreements.
		if(UtilityAgreements.needToShowAgreements(getActivityMainViewContext())) {
			fetchAgreements();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		active = true;
	}


	@Override
	public void onSuccessfulLogin() {
		
			
		}

	@Override
	public void onSuccessfulLogout() {
		 // Navigation is cleared before user data is reset.
		 clearNavigation();
		 SMUtility.logoutUserAndResetData(ActivityMainView.this);

		
	}

	@Override
	public void onUnSuccessfulLogout() {
		// A failed logout is reported as a network error.
		UtilityToastAndDialog.showDialog(this, getString(R.string.error_msg_network_not_reachable));
			
	}
	
	@Override
	public void placeFragment(@Nullable Fragment fragment, boolean addToStack) {
		// A non-null fragment is pushed onto Navigation, honoring addToStack; null re-shows
		// Navigation's current fragment. Either way the container content is replaced and the
		// options menu rebuilt.
		if (fragment != null) {
			navigation.addFragment(fragment,addToStack);
		} else {
			fragment = getCurrentFragment();
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(contentViewId, fragment);
		transaction.commit();
		invalidateOptionsMenu();
	}

	public final Fragment getCurrentFragment() {
		return navigation.getCurrentFragment();
	}

	public final void clearNavigation() {
		try {
			// NoTabException is ignored, so clearing an empty Navigation is harmless.
			navigation.clear();
		} catch (Navigation.NoTabException e) {

		}
	}


	public final void createAndreaTab() {
		if (AppConfig.MAIN_ANDREA_TAB_ON) {
			andreaTabView = createTabView(R.string.tab_Andrea, R.drawable.ic_tab_andrea);
		}
		
	}

	public final void createCoursesTab(){
		if (AppConfig.MAIN_COURSES_TAB_ON) {
			coursesTabView = createTabView(R.string.tab_courses, R.drawable.ic_tab_courses);
		}
	}
	
	public final void createDocumentsTabIfOn() {
		if(AppConfig.DOCUMENT_TAB_ON) {
			createDocumentsTab();
		}
	}
	
	public final void createFavoritesTab() {
		if(AppConfig.MAIN_FAVORITES_TAB_ON) {
			favoritesTabView = createTabView(R.string.tab_favorites,  R.drawable.ic_tab_fav);
        }
	}
	
	public final void createMoreTab() {
		moreTabView = createTabView(R.string.tab_more,  R.drawable.ic_tab_more);
	}

	public final View createTabView(final int text, final int icon) {
		LayoutInflater li = LayoutInflater.from(this);
		// The TabWidget is passed only as parent for layout parameters; attachToRoot is false, so
		// TabHost attaches the view when the spec is added.
		View tabView = li.inflate(R.layout.ui_custom_fragment_tab_general, tabHost.getTabWidget(), false);

		View tabIndicatorBackground = tabView.findViewById(R.id.ui_tab_icon);
		tabIndicatorBackground.setBackgroundResource(icon);

		TextView tv = (TextView) tabView.findViewById(R.id.ui_tab_name_tv);
		tv.setText(ActivityMainView.getActivityMainViewContext().getString(text));
		return tabView;
	}

	public final void createWebcastTab() {
		if (AppConfig.MAIN_WEBCAST_TAB_ON) {
			webcastTabView = createTabView(R.string.tab_webcast, R.drawable.ico_webcast);
		}
		
	}


	/**
	 * Fetch agreements
	 *
	 * If the app supports agreement fetching, and user's subscription status allows for this,
	 * or if the subscription status check is not required, then fetch agreements
	 */
	public final void fetchAgreements() {
		// Runs only when agreements are enabled and the subscription state allows it. The expiry
		// time is updated first, then the Firebase client is initialized, and the list fetch calls
		// checkAgreements when it completes.
		if (AppConfig.IS_AGREEMENT_ON && AppMediaApplication.isUserSubscriptionCheckNotRequiredAndValidState(this)){
			UtilityAgreements.updateAgreementsExpiryTime(getActivityMainViewContext());
			AgreementsFirebaseAdapter.getInstance().initializeClient(this);

			UtilityAgreements.fetchAgreementsIboList(this, this::checkAgreements, false);
		}
	}

	
}
