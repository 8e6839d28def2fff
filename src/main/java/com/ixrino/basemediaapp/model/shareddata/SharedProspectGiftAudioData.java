/*
 * Caches purchasable gift prospect audio and video items for the whole process, loaded from the
 * database or from server JSON through the inherited AppSharedData hooks. The cache expires after
 * 24 hours. Parsing merges the server's audio and video sections into one list. Storing new data
 * fires a list-changed notification, refreshes a running download queue manager, then fires a
 * data-received notification.
 */
package com.ixrino.basemediaapp.model.shareddata;

import android.content.Context;
import android.os.Handler;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.download.DownloadingQueueManager;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.listeners.CommonListeners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SharedProspectGiftAudioData extends AppSharedData {

	/**
	 * Created lazily by getInstance without locking and reset to null by destroyData, so the next
	 * getInstance builds a fresh instance.
	 */
	private static SharedProspectGiftAudioData sharedProspectGiftAudioData = null;

	private SharedProspectGiftAudioData() {
	}

	public static SharedProspectGiftAudioData getInstance() {
		if (sharedProspectGiftAudioData == null) {
			sharedProspectGiftAudioData = new SharedProspectGiftAudioData();
		}
		return sharedProspectGiftAudioData;
	}

	@Override
	public String getTableName() {
		return "GiftProspectAudio";
	}

	@Override
	public long getListTimeOut() {
		// 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in int arithmetic before widening to
		// long.
		return 24 * 60 * 60 * 1000;// 24 hours
	}

	@Override
	public String getListExpiryTimePrefName() {
		return "GIFT_PROSPECT_AUDIOS_LIST_EXPIRY_TIME_PREF_NAME";
	}

	@Override
	public void destroyData() {
		if (sharedProspectGiftAudioData != null) {
			clearAppCommanData();
			sharedProspectGiftAudioData = null;
		}
	}

	@Override
	public void setAllDataList(List<AppCommonData> allObjects) {
		// Listeners are notified only after the superclass has stored the list, so they read the
		// new data.
		super.setAllDataList(allObjects);
		CommonListeners.getInstance().notifyListDataChanged(
				ObjectType.GIFT_PROSPECT_AUDIO);
	}

	@Override
	public List<AppCommonData> getDataFromDatabase(Context context) {
		return DBAdapter.getInstance(context).getGiftProspectData();
	}

	@Override
	public JSONObject getDataFromServer(Context context) {
		return SMNetworkUtility.getGiftProspectJson(context);
	}

	@Override
	public boolean saveDataToDatabase(Context context,
			List<AppCommonData> updatedList) {
		return DBAdapter.getInstance(context).insertGiftProspectAudioDataIntoDB(
				updatedList, true);
	}

	@Override
	public void onDataRecived(List<AppCommonData> newData) {
		setAllDataList(newData);
		// The queue manager is refreshed only when isMangerAlive reports one running; the
		// data-received event comes after both the store and the refresh.
		if (DownloadingQueueManager.isMangerAlive())
			DownloadingQueueManager.getInstance(null).updateMangerForData();
		CommonListeners.getInstance().notifyDataRecived(
				ObjectType.GIFT_PROSPECT_AUDIO);
	}

	/**
	 * Keeps items flagged purchasable with a price above zero, so a flagged item priced 0 is
	 * skipped. Each kept item has favourite, purchased and saved cleared on the object itself
	 * before it is added. Gives an empty list when nothing is cached.
	 */
	public List<AppCommonData> getPurchasableDataList() {
		List<AppCommonData> purchasableData = new ArrayList<AppCommonData>();
		if (getLtdCommonDataList() != null) {
			for (AppCommonData commonData : getLtdCommonDataList()) {
				if (commonData.isPurchasable()
						&& commonData.getProductPrice() > 0) {
					commonData.setFavourite(0);
					commonData.setPurchasable(true);
					commonData.setPurchased(false);
					commonData.setSaved(false);
					purchasableData.add(commonData);
				}
			}
		}
		return purchasableData;
	}
	
	public List<AppCommonData> getAudioPurchasableDataList() {
		// Audio and video variants differ only in the fixed key passed to the inherited
		// getPurchasableGifts.
		return getPurchasableGifts("GiftProsMP3");
	}
	
	
	public List<AppCommonData> getVideoPurchasableDataList() {
		return getPurchasableGifts("GiftProsVideo");
	}

	@Override
	public List<AppCommonData> parseData(JSONObject jo) {
		try {
			// Both JSON sections must exist: a missing key throws JSONException, which is logged,
			// and an empty list is returned. Video items are appended into the audio list. If
			// either parse result is null, no merge happens and the audio result is returned as
			// is.
			List<AppCommonData> giftAudioList = Parser
					.parseGiftProspectAudioData(jo.getJSONObject("purchasableGiftProspectAudio"));
			List<AppCommonData> giftVideoList = Parser
					.parseGiftProspectAudioData(jo.getJSONObject("purchasableGiftProspectVideo"));

			if(giftAudioList != null && giftVideoList != null)
				giftAudioList.addAll(giftVideoList);
			return giftAudioList;
		} catch (JSONException e) {
			DebugHelper.printAndTrackException(e);
		}
		return Collections.emptyList();
	}

	@Override
	public JSONObject getDataFromServer(Context context, Handler mHandler) {
		return getDataFromServer(context);
	}

	/**
	 * this method should be called only as per latest object Status it will not
	 * notify anything
	 * 
	 * @param sku
	 * @param latestObjectStatus
	 */
	@Override
	public boolean updateStatusOf(String sku, AppCommonData latestObjectStatus) {
		// Copies the downloading, partial-download, saved and favourite flags onto the first
		// cached item whose SKU matches case-insensitively.
		if (sku == null || latestObjectStatus == null
				|| getLtdCommonDataList() == null) {
			return false;
		}
		AppCommonData matchingObject = null;
		for (AppCommonData object : getLtdCommonDataList()) {
			if (object != null && object.getSku().equalsIgnoreCase(sku)) {
				matchingObject = object;
				break;
			}
		}
		if (matchingObject != null) {
			matchingObject.setDownloading(latestObjectStatus.isDownloading());
			matchingObject.setPartialDownloaded(latestObjectStatus.isPartialDownloaded());
			matchingObject.setSaved(latestObjectStatus.isSaved());
			matchingObject.setFavorite(latestObjectStatus.isFavorite());
		}
		return false;
	}
}
