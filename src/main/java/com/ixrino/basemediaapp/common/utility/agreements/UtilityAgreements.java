/*
 * Decides when agreements should be shown and loads them. A 24-hour expiry timestamp in shared
 * preferences is written by updateAgreementsExpiryTime and read by agreementTimeExpired. Loading
 * runs in two chained background steps: fetchAgreementsIboList downloads a list of user ids from
 * the document bucket and, only if the current user is in it, calls fetchAgreementsList, which
 * downloads all agreements and hands the parsed list and the listener to the Firebase adapter.
 */
package com.ixrino.basemediaapp.common.utility.agreements;

import android.content.Context;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.agreements.AgreementsFirebaseAdapter;
import com.ixrino.basemediaapp.base.ActivityMainView;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.BuildConfigurations;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.listeners.NetworkCallCompleteListener;
import com.ixrino.basemediaapp.model.shareddata.SharedAgreementData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilityAgreements {

	/**
	 * A missing preference reads as -1 and counts as expired; otherwise it expires once the
	 * current time passes the stored timestamp.
	 */
	public static boolean agreementTimeExpired(Context context) {
		long lTimeToCheck = UtilitySharedPreference.getInstance(context).getSharedPreferences().getLong("AGREEMENTS_EXPIRY_TIME_PREF_NAME", -1);
		if (lTimeToCheck != -1 && System.currentTimeMillis() <= lTimeToCheck) {
			return false;
		}
		return true;
	}

	/**
	 * The S3 download runs in performInBackground and its result goes to callback; with no network
	 * the result is null and the callback does nothing.
	 */
	public static void fetchAgreementsIboList(final Context context, final NetworkCallCompleteListener listener, boolean showProgress) {
		BGWorkerDefiner task = new BGWorkerDefiner() {
			@Override
			public Object performInBackground() {
				if (SMNetworkUtility.isNetworkAvailable(context)) {
					String documentBucketName=UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getSharedPreferences().getString("KEY_DOCUMENT_BUCKET","");
					return SMNetworkUtility.getFileFromAmazonS3(AppFolders.getS3ObjectForFile(context,documentBucketName, BuildConfigurations.getInstance().getAgreementsIboListFileName()), false);
				}
				return null;
			}

			@Override
			public void callback(Object data) {
				try {
					if (data != null) {
						JSONObject resultObj = (JSONObject) data;
						// The payload holds JSON text under "data", which is parsed again to reach
						// the "ibo_id" array; malformed JSON ends in the catch and is only logged.
						JSONObject rowObject = new JSONObject(resultObj.getString("data"));
						boolean needRefreshingData = isCurrentIboInList(rowObject.getJSONArray("ibo_id"));
						// The full list is downloaded, with progress hidden, only for users named
						// in the id list; otherwise the listener is not called from this path.
						if (needRefreshingData) {
							fetchAgreementsList(context, listener, false);
						}
					}
				} catch (JSONException e) {
					DebugHelper.printAndTrackException(e);
				}
			}

			@Override
			public void finalResult() {

			}
		};
		new BGWorkerExecutor(task, context, context.getString(R.string.at_msg_retrieving_data), showProgress).executeOnExecutor();
	}

	public static void fetchAgreementsList(final Context context, final NetworkCallCompleteListener listener, boolean showProgress) {
		BGWorkerDefiner task = new BGWorkerDefiner() {
			@Override
			public Object performInBackground() {
				if (SMNetworkUtility.isNetworkAvailable(context)) {
					String documentBucketName=UtilitySharedPreference.getInstance(AppMediaApplication.getInstance()).getSharedPreferences().getString("KEY_DOCUMENT_BUCKET","");
					return SMNetworkUtility.getFileFromAmazonS3(AppFolders.getS3ObjectForFile(context,documentBucketName, BuildConfigurations.getInstance().getAllAgreementsFileName()), false);
				}
				return null;
			}

			@Override
			public void callback(Object data) {
				if (data != null) {
					try {
						JSONObject resultObj = (JSONObject) data;
						JSONObject rowObject = new JSONObject(resultObj.getString("data"));
						AgreementsFirebaseAdapter.getInstance().readFirebaseAgreements(context, Parser.parseAgreementsList(rowObject), listener);
					} catch (JSONException e) {
						DebugHelper.printAndTrackException(e);
					}
				}
			}

			@Override
			public void finalResult() {

			}
		};
		new BGWorkerExecutor(task, context, context.getString(R.string.at_msg_retrieving_data), showProgress).executeOnExecutor();
	}

	/**
	 * Compares each element's toString with the stored user id, so a numeric entry 123 matches the
	 * id "123", and stops at the first match. On a JSONException it returns the result found so
	 * far.
	 */
	public static boolean isCurrentIboInList(JSONArray ibo_id_array) {
		String strIboId = UtilitySharedPreference.getInstance(ActivityMainView.getActivityMainViewContext()).getLTDUserId();
		boolean result = false;
		try {
			for (int i = 0; i < ibo_id_array.length(); i++) {
				if (ibo_id_array.get(i).toString().equals(strIboId)) {
					result = true;
					break;
				}
			}
		} catch (JSONException e) {
			DebugHelper.printAndTrackException(e);
		}
		return result;
	}

	/**
	 * Reads only the in-memory list; the overload taking a Context checks the stored expiry and
	 * flag instead.
	 */
	public static boolean needToShowAgreements() {
		if (SharedAgreementData.getInstance().getAgreementList() != null && SharedAgreementData.getInstance().getAgreementList().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms, so the expiry lands one day after now.
	 */
	public static void updateAgreementsExpiryTime(Context context) {
		UtilitySharedPreference.getInstance(context).savePerefference("AGREEMENTS_EXPIRY_TIME_PREF_NAME", System.currentTimeMillis() + (24 * 60 * 60 * 1000));
	}

	public static boolean needToShowAgreements(Context context) {
		// Either a lapsed expiry or the AGREEMENTS_SHOW_PREF_NAME flag alone is enough.
		return agreementTimeExpired(context) || UtilitySharedPreference.getInstance(context).getBoolean("AGREEMENTS_SHOW_PREF_NAME");
	}
}
