/*
 * Routes analytics events from the app to per-content trackers for audio, video, documents,
 * courses, course steps, gift audio/video/course, photos, playlists and general app events. Event
 * methods that take a content item first call resolveCategory, which applies gift checks and then
 * looks the item's class simple name up in the shared categoryNames map. They then pick a tracker
 * by the resulting string, and an item whose category matches no branch sends nothing. Photo,
 * playlist, login and step-specific events go straight to one tracker. getInstance creates the
 * single instance and fills categoryNames on its first call.
 */
package com.ixrino.basemediaapp.analytics;

import android.content.Context;

import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.UtilityConstantReader;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.courses.CourseData;
import com.ixrino.basemediaapp.model.courses.CourseProspectGiftData;
import com.ixrino.basemediaapp.model.courses.QuizData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.courses.gifts.PurchasableGiftCourse;
import com.ixrino.basemediaapp.model.documents.DocumentsData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.gifts.prospects.GiftProspectAudioData;
import com.ixrino.basemediaapp.model.videos.VideoData;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {
	/**
	 * Static and shared by every caller. Keys are mostly content class simple names, as returned
	 * by getClass().getSimpleName(), and values are the category strings the track methods branch
	 * on. Two keys come from runtime values instead of classes. A later put with an existing key
	 * overwrites the earlier value.
	 */
	public static final Map<String, String> categoryNames = new HashMap<>();

	/**
	 * Fills categoryNames. getInstance calls it only when it creates the instance. A second direct
	 * call rewrites the class-name entries with the same values, but the preference-based key can
	 * add a new entry if the stored value changed in between.
	 */
	public static void initCategoryNames() {
		categoryNames.put(VideoData.class.getSimpleName(), "Videos");
		categoryNames.put(AudioData.class.getSimpleName(), "Audios");
		// The key is whatever string is stored under KEY_DOCUMENT_FILEPATH when this runs, or the
		// default given here if none is stored. It is read once, so later changes to that
		// preference do not update the map.
		categoryNames.put(UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getSharedPreferences().getString("KEY_DOCUMENT_FILEPATH", ""), "Documents");
		categoryNames.put(DocumentsData.class.getSimpleName(), "Documents");
		// The key is the constant read under PHOTO at init time. resolveCategory returns Photos
		// only for an item whose class simple name equals that value.
		categoryNames.put(UtilityConstantReader.getInstance().getConstantValue("PHOTO"), "Photos");
		categoryNames.put(GiftAudioData.class.getSimpleName(), "GiftAudios");
		categoryNames.put(GiftProspectAudioData.class.getSimpleName(), "GiftAudios");
		categoryNames.put(CourseData.class.getSimpleName(), "Course");
		categoryNames.put(CourseProspectGiftData.class.getSimpleName(), "GiftCourse");
		categoryNames.put(StepData.class.getSimpleName(), "CourseStep");
		// Repeats the DocumentsData entry from above with the same value, so this put leaves the
		// map unchanged.
		categoryNames.put(DocumentsData.class.getSimpleName(), "Documents");
		categoryNames.put(PurchasableGiftCourse.class.getSimpleName(), "GiftCourse");
	}

	
	/**
	 * Single shared instance, created lazily by getInstance. It holds no state of its own, because
	 * all lookup data lives in the static map.
	 */
	public static AnalyticsTracker instance;

	/**
	 * Check-then-create: the first call builds the instance and then runs initCategoryNames, while
	 * later calls return the same object without touching the map.
	 */
	public static AnalyticsTracker getInstance() {
		if (instance == null) {
			instance = new AnalyticsTracker();
			initCategoryNames();
		}
		return instance;
	}

	// Maps a content item to its analytics category; gift items are resolved before the class-name lookup.
	public final String resolveCategory(AppCommonData appCommonData) {
		// The empty string is the result for a null item, so callers can compare it without a null
		// check. The class lookup at the end can still yield null.
		String tempCategory = "";
		if (appCommonData == null) {
			return tempCategory;
		}
		if (categoryNames == null) {
			return tempCategory;
		}
		// Gift audio types are checked first because their content category type name can mark
		// them as gift videos. For example, a GiftProspectAudioData whose type name is
		// GiftProsVideo maps to GiftVideos and returns that. One named GiftMP3 maps to GiftAudios,
		// falls through, and the class lookup below returns GiftAudios anyway.
		if(appCommonData instanceof GiftAudioData || appCommonData instanceof GiftProspectAudioData) {
			// mapGiftCategory calls equalsIgnoreCase on its argument, so this step needs a
			// non-null type name.
			String ma = mapGiftCategory(appCommonData.getContentCategoryTypeName());
			if (ma.equals("GiftVideos")) {
				return "GiftVideos";
			}
		}
		// For steps the gift flag wins over the type name. A step with isGift() true gives
		// GiftCourse even if its type name contains Gift. One with isGift() false and Gift
		// somewhere in its type name gives GiftCourseStep. Otherwise tempCategory stays empty and
		// the map lookup yields CourseStep.
		if (appCommonData instanceof StepData) {
			if (appCommonData.isGift()) {
				tempCategory = "GiftCourse";
			} else if (((StepData) appCommonData).getContentItemTypeName().contains("Gift")) {
				tempCategory = "GiftCourseStep";
			}

			// Only a non-empty result returns early; an empty one means neither gift case matched,
			// so the map decides.
			if (!tempCategory.isEmpty()) {
				return  tempCategory;
			}
		} else if (appCommonData instanceof CourseData) {
			// A course flagged as a gift is reported as GiftCourse. A plain course falls through
			// to the map, which gives Course.
			if (appCommonData.isGift()) {
				return "GiftCourse";
			}
		}
		// The lookup is by exact simple class name, not by instanceof, so a subclass that is not
		// listed in categoryNames gets null even when its parent is listed. For example,
		// CourseProspectGiftData gives GiftCourse, and a StepData that passed the checks above
		// gives CourseStep.
		return categoryNames.get(appCommonData.getClass().getSimpleName());
	}

	/**
	 * Normalizes a gift category spelling, case-insensitively, into GiftAudios, GiftVideos or
	 * GiftCourse. For example, giftmp3 gives GiftAudios and GiftProsCourse gives GiftCourse. Any
	 * other input, including Audios or GiftCourseStep, gives an empty string. The argument must
	 * not be null.
	 */
	public final String mapGiftCategory(String category) {
		if (category.equalsIgnoreCase("GiftAudio") ||
				category.equalsIgnoreCase("GiftMP3") ||
				category.equalsIgnoreCase("GiftProsMP3") ||
				category.equalsIgnoreCase("GiftAudios")) {
			return "GiftAudios";
		} else if (category.equalsIgnoreCase("GiftProsVideo") ||
				category.equalsIgnoreCase("GiftVideo") ||
				category.equalsIgnoreCase("GiftVideos")) {
			return "GiftVideos";
		} else if (category.equalsIgnoreCase("GiftProsCourse") ||
				category.equalsIgnoreCase("GiftCourse")) {
			return "GiftCourse";
		} else {
			return "";
		}
	}

	/**
	 * Only items resolving to Audios or GiftAudios are reported for playlist additions. The
	 * category picks the plain or gift audio tracker, and id is passed through unchanged.
	 */
	public void trackAddedToPlaylistEvent(Context context,AppCommonData audioData, String id) {
		String category = resolveCategory(audioData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).trackAudioAddedToPlaylistEvent(audioData,id);
		} else if (category.equalsIgnoreCase("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioAddedToPlaylistEvent(audioData,id);
		}
	}

	public void trackAlbumViewedEvent(Context context, String albumId, String albumName) {
		PhotoAnalyticsTracker.getInstance(context).trackAlbumViewedEvent(albumId, albumName);
	}

	/**
	 * General app-lifecycle events need no category and go to the general tracker, which also
	 * receives the context.
	 */
	public void trackAppLaunchEvent(Context context) {
		GeneralAnalyticsTracker.getInstance(context).trackAppLanchEvent(context);
	}

	/**
	 * Playlist events are keyed by playlist name only, so no category resolution is done.
	 */
	public void trackAudioPlaylistDeleteDoneEvent(Context context, String name) {
		AudioPlaylistAnalyticsTracker.getInstance(context).trackAudioPlaylistDeleteDoneEvent(name);
	}

	public void trackAudioPlaylistDeletedEvent(Context context, String name) {
		AudioPlaylistAnalyticsTracker.getInstance(context).trackAudioPlaylistDeletedEvent(name);
	}

	/**
	 * Passed straight to the course tracker without resolveCategory, so gift courses are not split
	 * off here as they are in the purchase and redeem events.
	 */
	public void trackCourseCompletedEvent(Context context, AppCommonData courseData) {
		CourseAnalyticsTracker.getInstance(context).trackCourseCompletedEvent(courseData);
	}

	/**
	 * These step methods take a StepData directly and always use the step tracker, whatever
	 * resolveCategory would give for that step, gift steps included.
	 */
	public void trackCourseStepCompletedEvent(Context context, StepData stepData) {
		StepAnalyticsTracker.getInstance(context).trackCourseStepCompletedEvent(stepData);
	}

	public void trackCourseStepDocumentViewedEvent(Context context, StepData stepData) {
		StepAnalyticsTracker.getInstance(context).trackCourseStepDocumentViewedEvent(stepData);
	}

	public void trackCourseStepPausedEvent(Context context,  StepData stepData) {
		StepAnalyticsTracker.getInstance(context).trackCourseStepPausedEvent(stepData);
	}

	public void trackCourseStepPlayedEvent(Context context,StepData stepData) {
		StepAnalyticsTracker.getInstance(context).trackCourseStepPlayedEvent(stepData);
	}

	public void trackCourseStepResumedEvent(Context context, StepData stepData) {
		StepAnalyticsTracker.getInstance(context).trackCourseStepResumedEvent(stepData);
	}

	public void trackCourseStepStartedEvent(Context context, StepData stepData) {
		StepAnalyticsTracker.getInstance(context).trackCourseStepStartedEvent(stepData);
	}

	/**
	 * Deletion is reported for Audios, GiftAudios, Videos, Documents, Course and GiftVideos. Items
	 * resolving to CourseStep, GiftCourse, GiftCourseStep or Photos match no branch and are not
	 * reported.
	 */
	public void trackDeletedEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).trackAudioDeletedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).trackGiftAudioDeletedEvent(
					appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).trackVideoDeletedEvent(
					appCommonData);
		} else if (category.equalsIgnoreCase("Documents")) {
			DocumentAnalyticsTracker.getInstance(context).trackDocumentDeletedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Course")) {
			CourseAnalyticsTracker.getInstance(context).trackCourseDeletedEvent(appCommonData);
		}else if (category.equalsIgnoreCase("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoDeletedEvent(appCommonData);
		}
	}

	/**
	 * Mirrors trackAddedToPlaylistEvent: only Audios and GiftAudios are reported, with the
	 * playlist id passed through.
	 */
	public void trackDeletedFromPlaylistEvent(Context context,AppCommonData audioData, String id) {
		String category = resolveCategory(audioData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).trackAudioDeletedFromPlaylistEvent(audioData,id);
		} else if (category.equalsIgnoreCase("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioDeletedFromPlaylistEvent(audioData,id);
		}
	}

	/**
	 * Does not resolve a category. It writes Documents into the item's category name before
	 * handing it on, so the passed object is changed, and a null item fails at setCategoryName.
	 */
	public void trackDocumentOpenedEvent(Context context, AppCommonData appCommonData) {
		appCommonData.setCategoryName("Documents");
		DocumentAnalyticsTracker.getInstance(context).
				trackDocumentOpenedEvent(appCommonData);
	}

	/**
	 * Download events share one pattern: plain categories are matched directly, and gift ones go
	 * through mapGiftCategory. The CourseStep cast to StepData holds because only the StepData
	 * class key maps to CourseStep.
	 */
	public void trackDownloadCancelledEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).
					trackAudioDownloadCancelledEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).
					trackVideoDownloadCancelledEvent(appCommonData);
		} else if (category.equalsIgnoreCase("CourseStep")) {
			StepAnalyticsTracker.getInstance(context).trackCourseStepDownloadCancelledEvent(
					(StepData) appCommonData);
		} else if (category.equalsIgnoreCase("Documents")) {
			DocumentAnalyticsTracker.getInstance(context).trackDocumentDownloadCancelledEvent(
					appCommonData);
		}else if (mapGiftCategory(category).equals("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).trackGiftAudioDownloadCancelledEvent(
					appCommonData);
		}else if (mapGiftCategory(category).equals("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).trackGiftVideoDownloadCancelledEvent(
					appCommonData);
		}else if (mapGiftCategory(category).equals("GiftCourse")) {
			// This is a static call on GiftCourseTracker, with no context. The cast needs a
			// StepData, and resolveCategory reaches GiftCourse for a step when its isGift() is
			// true.
			GiftCourseTracker.trackCourseStepDownloadCancelled(
					(StepData) appCommonData);
		}

	}

	/**
	 * Same routing as trackDownloadCancelledEvent, sending the failed-download variant to each
	 * tracker.
	 */
	public void trackDownloadFailedEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).
					trackAudioDownloadFailedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).
					trackVideoDownloadFailedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("CourseStep")) {
			StepAnalyticsTracker.getInstance(context).
					trackCourseStepDownloadFailedEvent((StepData) appCommonData);
		} else if (category.equalsIgnoreCase("Documents")) {
			DocumentAnalyticsTracker.getInstance(context).
					trackDocumentDownloadFailedEvent(appCommonData);
		} else if (mapGiftCategory(category).equals("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioDownloadFailedEvent(appCommonData);
		} else if (mapGiftCategory(category).equals("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoDownloadFailedEvent(appCommonData);
		}else if (mapGiftCategory(category).equals("GiftCourse")) {
			// As in the cancelled case, the cast requires the gift course item to be a StepData.
			GiftCourseTracker.trackCourseStepDownloadFailed(
					(StepData) appCommonData);
		}
	}

	/**
	 * Same routing as trackDownloadCancelledEvent, sending the finished-download variant.
	 */
	public void trackDownloadFinishedEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).
					trackAudioDownloadFinishedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).
					trackVideoDownloadFinishedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("CourseStep")) {
			StepAnalyticsTracker.getInstance(context).
					trackCourseStepDownloadFinishedEvent((StepData) appCommonData);
		} else if (category.equalsIgnoreCase("Documents")) {
			DocumentAnalyticsTracker.getInstance(context).
					trackDocumentDownloadFinishedEvent(appCommonData);
		} else if (mapGiftCategory(category).equals("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioDownloadFinishedEvent(appCommonData);
		} else if (mapGiftCategory(category).equals("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoDownloadFinishedEvent(appCommonData);
		}else if (mapGiftCategory(category).equals("GiftCourse")) {
			GiftCourseTracker.trackCourseStepDownloadFinished(
					(StepData) appCommonData);
		}
	}

	/**
	 * Same routing as trackDownloadCancelledEvent, sending the started-download variant.
	 */
	public void trackDownloadStartedEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).
					trackAudioDownloadStartedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).
					trackVideoDownloadStartedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("CourseStep")) {
			StepAnalyticsTracker.getInstance(context).
					trackCourseStepDownloadStartedEvent((StepData) appCommonData);
		} else if (category.equalsIgnoreCase("Documents")) {
			DocumentAnalyticsTracker.getInstance(context).
					trackDocumentDownloadStartedEvent(appCommonData);
		} else if (mapGiftCategory(category).equals("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioDownloadStartedEvent(appCommonData);
		} else if (mapGiftCategory(category).equals("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoDownloadStartedEvent(appCommonData);
		}else if (mapGiftCategory(category).equals("GiftCourse")) {
			GiftCourseTracker.trackCourseStepDownloadStarted(
					(StepData) appCommonData);
		}
	}

	/**
	 * Favorites have no course or step branch. Gift categories are compared case-sensitively here,
	 * which still matches because resolveCategory returns the exact literals.
	 */
	public void trackFavoriteEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).trackAudioFavoriteEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).trackVideoFavoriteEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Documents")) {
			DocumentAnalyticsTracker.getInstance(context).trackDocumentFavoriteEvent(appCommonData);
		} else if (category.equals("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).trackGiftAudioFavoriteEvent(appCommonData);
		} else if (category.equals("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).trackGiftVideoFavoriteEvent(appCommonData);
		}
	}

	/**
	 * Only GiftAudios and GiftVideos items produce a sent event. A gift course resolves to
	 * GiftCourse and is not reported here.
	 */
	public void trackGiftSentEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).trackGiftAudioSentEvent(appCommonData);
		} else if (category.equalsIgnoreCase("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).trackGiftVideoSentEvent(appCommonData);
		}
	}

	public void trackLoginEvent(Context context) {
		GeneralAnalyticsTracker.getInstance(context).trackLoginEvent(context);
	}

	public void trackLogoutEvent(Context context) {
		GeneralAnalyticsTracker.getInstance(context).trackLogoutEvent(context);
	}

	/**
	 * Documents have their own opened method, trackDocumentOpenedEvent, so a document item
	 * resolves to Documents and sends nothing here. GiftCourse and GiftCourseStep are not handled
	 * either.
	 */
	public void trackOpenedEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).trackAudioOpenedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).trackVideoOpenedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioOpenedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Course")) {
			CourseAnalyticsTracker.getInstance(context).
					trackCourseOpenedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("CourseStep")) {
			StepAnalyticsTracker.getInstance(context).trackCourseStepOpenedEvent(
					(StepData) appCommonData);
		} else if (category.equalsIgnoreCase("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoOpenedEvent(appCommonData);
		}
	}

	/**
	 * Photo events take ids rather than a content item, so no category is resolved.
	 */
	public void trackPhotoFavoriteEvent(Context context, String photoId, String albumId) {
		PhotoAnalyticsTracker.getInstance(context).trackPhotoFavoriteEvent(photoId, albumId);
	}

	public void trackPhotoUnfavoriteEvent(Context context, String photoId, String albumId) {
		PhotoAnalyticsTracker.getInstance(context).trackPhotoUnfavoriteEvent(photoId, albumId);
	}

	public void trackPhotoViewedEvent(Context context, String albumId) {
		PhotoAnalyticsTracker.getInstance(context).trackPhotoViewedEvent(albumId);
	}

	/**
	 * A CourseStep item reaches the same step tracker method as trackCourseStepPlayedEvent, so
	 * either entry point records a step play.
	 */
	public void trackPlayedEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).trackAudioPlayedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).trackVideoPlayedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioPlayedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("CourseStep")) {
			StepAnalyticsTracker.getInstance(context).trackCourseStepPlayedEvent(
					(StepData) appCommonData);
		} else if (category.equalsIgnoreCase("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoPlayedEvent(appCommonData);
		}
	}

	/**
	 * Playlist lifecycle events are forwarded by name to the audio playlist tracker.
	 */
	public void trackPlaylistAddedEvent(Context context, String playlistName) {
		AudioPlaylistAnalyticsTracker.getInstance(context).trackAudioPlaylistAddedEvent(playlistName);
	}

	public void trackPlaylistOpenedEvent(Context context, String playlistName) {
		AudioPlaylistAnalyticsTracker.getInstance(context).trackAudioPlaylistOpenedEvent(playlistName);
	}

	public void trackPlaylistPlayedEvent(Context context, String playlistName) {
		AudioPlaylistAnalyticsTracker.getInstance(context).trackAudioPlaylistPlayedEvent(playlistName);
	}

	/**
	 * Purchase events route courses rather than steps. Course goes to the course tracker, and
	 * GiftCourse goes to GiftCourseTracker with a cast to CourseData.
	 */
	public void trackPurchaseFailedEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).
					trackAudioPurchaseFailedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).
					trackVideoPurchaseFailedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Course")) {
			CourseAnalyticsTracker.getInstance(context).
					trackCoursePurchaseFailedEvent(appCommonData);
		} else if (category.equals("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioPurchaseFailedEvent(appCommonData);
		} else if (category.equals("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoPurchaseFailedEvent(appCommonData);
		}else if (category.equals("GiftCourse")) {
			// The cast requires appCommonData to be a CourseData. GiftCourse comes from a
			// CourseData with isGift() true or from the map's gift course entries.
			GiftCourseTracker.trackCoursePurchaseFailed(
					(CourseData) appCommonData);
		}
	}

	/**
	 * Same routing as trackPurchaseFailedEvent, sending the purchase-requested variant.
	 */
	public void trackPurchaseRequestedEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).trackAudioPurchaseRequestedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).
					trackVideoPurchaseRequestedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Course")) {
			CourseAnalyticsTracker.getInstance(context).
					trackCoursePurchaseRequestedEvent(appCommonData);
		} else if (category.equals("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioPurchaseRequestedEvent(appCommonData);
		} else if (category.equals("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoPurchaseRequestedEvent(appCommonData);
		}else if (category.equals("GiftCourse")) {
			GiftCourseTracker.trackCoursePurchaseRequested(
					(CourseData) appCommonData);
		}
	}

	/**
	 * Same routing as trackPurchaseFailedEvent, for a completed purchase.
	 */
	public void trackPurchasedEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).
					trackAudioPurchasedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).
					trackVideoPurchasedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Course")) {
			CourseAnalyticsTracker.getInstance(context).
					trackCoursePurchasedEvent(appCommonData);
		} else if (category.equals("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioPurchasedEvent(appCommonData);
		} else if (category.equals("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
			trackGiftVideoPurchasedEvent(appCommonData);
		}else if (category.equals("GiftCourse")) {
			GiftCourseTracker.trackCoursePurchased(
					(CourseData) appCommonData);
		}
	}

	/**
	 * Question events carry the step and its QuizData, and both are passed to the step tracker
	 * unchanged.
	 */
	public void trackQuestionCompletedEvent(Context context, StepData stepData, QuizData questionData) {
		StepAnalyticsTracker.getInstance(context).trackQuestionCompletedEvent(stepData,
				questionData);
	}

	public void trackQuestionOpenedEvent(Context context, StepData stepData, QuizData questionData) {
		StepAnalyticsTracker.getInstance(context).trackQuestionOpenedEvent(stepData, questionData);
	}

	/**
	 * Quiz-level events carry only the step and go to the step tracker without category
	 * resolution.
	 */
	public void trackQuizCompletedEvent(Context context, StepData stepData) {
		StepAnalyticsTracker.getInstance(context).trackQuizCompletedEvent(stepData);
	}

	public void trackQuizOpenedEvent(Context context, StepData stepData) {
		StepAnalyticsTracker.getInstance(context).trackQuizOpenedEvent(stepData);
	}

	/**
	 * Redeem events follow the purchase routing. Videos is matched case-sensitively, which gives
	 * the same result because resolveCategory returns the exact literal.
	 */
	public void trackRedeemEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).trackAudioRedeemEvent(appCommonData);
		} else if (category.equals("Videos")) {
			VideoAnalyticsTracker.getInstance(context).trackVideoRedeemEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Course")) {
			CourseAnalyticsTracker.getInstance(context).
					trackCourseRedeemEvent(appCommonData);
		} else if (category.equals("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioRedeemEvent(appCommonData);
		} else if (category.equals("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoRedeemEvent(appCommonData);
		}else if (category.equals("GiftCourse")) {
			GiftCourseTracker.trackCourseRedeemed(
					(CourseData) appCommonData);
		}
	}

	/**
	 * Same routing as trackRedeemEvent, for a failed redemption.
	 */
	public void trackRedeemFailedEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).trackAudioRedeemFailedEvent(appCommonData);
		} else if (category.equals("Videos")) {
			VideoAnalyticsTracker.getInstance(context).trackVideoRedeemFailedEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Course")) {
			CourseAnalyticsTracker.getInstance(context).
					trackCourseRedeemFailedEvent(appCommonData);
		} else if (category.equals("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioRedeemFailedEvent(appCommonData);
		} else if (category.equals("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoRedeemFailedEvent(appCommonData);
		} else if (category.equals("GiftCourse")) {
			GiftCourseTracker.trackCourseRedeemFailed(
					(CourseData) appCommonData);
		}
	}

	public void trackRedeemRequestedEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		// The constant-first comparisons here also accept a null category from resolveCategory:
		// nothing matches and no event is sent.
		if ("Audios".equalsIgnoreCase(category)) {
			AudioAnalyticsTracker.getInstance(context).
					trackAudioRedeemRequestedEvent(appCommonData);
		} else if ("Videos".equals(category)) {
			VideoAnalyticsTracker.getInstance(context).
					trackVideoRedeemRequestedEvent(appCommonData);
		} else if ("Course".equalsIgnoreCase(category)) {
			CourseAnalyticsTracker.getInstance(context).
					trackCourseRedeemRequestedEvent(appCommonData);
		} else if ("GiftAudios".equals(category)) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioRedeemRequestedEvent(appCommonData);
		} else if ("GiftVideos".equals(category)) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoRedeemRequestedEvent(appCommonData);
		}else if ("GiftCourse".equals(category)) {
			GiftCourseTracker.trackCourseRedeemRequested(
					(CourseData) appCommonData);
		}
	}

	/**
	 * Search-opened events are reported only for Audios, GiftAudios, Videos and GiftVideos, with
	 * searchText passed through as given.
	 */
	public void trackSearchedItemOpenedEvent(Context context,AppCommonData appCommonData, String searchText) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).
					trackSearchedAudioOpenedEvent(appCommonData, searchText);
		} else if (category.equalsIgnoreCase("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackSearchedGiftAudioOpenedEvent(appCommonData, searchText);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).trackSearchedVideoOpenedEvent(appCommonData, searchText);
		} else if (category.equalsIgnoreCase("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackSearchedGiftVideoOpenedEvent(appCommonData, searchText);
		}
	}

	/**
	 * Streaming covers Audios, Videos, CourseStep, GiftAudios and GiftVideos. Documents, courses
	 * and gift courses send nothing.
	 */
	public void trackStreamingEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).trackAudioStreamEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).trackVideoStream(appCommonData);
		} else if (category.equalsIgnoreCase("CourseStep")) {
			// The cast holds because only the StepData class key maps to CourseStep.
			StepAnalyticsTracker.getInstance(context).trackCourseStepstreamEvent(
					(StepData) appCommonData);
		} else if (category.equalsIgnoreCase("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).trackGiftAudioStream(appCommonData);
		} else if (category.equalsIgnoreCase("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoStream(appCommonData);
		}
	}

	/**
	 * Mirrors trackFavoriteEvent branch for branch, so the same categories are reported.
	 */
	public void trackUnfavoriteEvent(Context context, AppCommonData appCommonData) {
		String category = resolveCategory(appCommonData);
		if (category.equalsIgnoreCase("Audios")) {
			AudioAnalyticsTracker.getInstance(context).
					trackAudioUnfavoriteEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Videos")) {
			VideoAnalyticsTracker.getInstance(context).
					trackVideoUnfavoriteEvent(appCommonData);
		} else if (category.equalsIgnoreCase("Documents")) {
			DocumentAnalyticsTracker.getInstance(context).
					trackDocumentUnfavoriteEvent(appCommonData);
		} else if (category.equals("GiftAudios")) {
			GiftAudioAnalyticsTracker.getInstance(context).
					trackGiftAudioUnfavoriteEvent(appCommonData);
		} else if (category.equals("GiftVideos")) {
			GiftVideoAnalyticsTracker.getInstance(context).
					trackGiftVideoUnfavoriteEvent(appCommonData);
		}
	}

}
