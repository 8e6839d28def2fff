/*
 * Holds the serializable state of one queued download: its key, status, position, sizes, progress,
 * estimate strings and the media object being fetched. init turns int codes into DownloadingStatus
 * and ObjectType values. Setting the requested object derives the key from the object's kind and
 * pushes the current status to it. Each status change updates the object's status text and
 * notifies list listeners of that kind.
 */
package com.ixrino.basemediaapp.common.download;

import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.audios.AudioData;
import com.ixrino.basemediaapp.model.courses.StepData;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;
import com.ixrino.basemediaapp.model.videos.VideoData;

import java.io.Serializable;

public class DownloadRequest implements Serializable {
	
	private static final long serialVersionUID = 1L;
	public String key;
	public int progress;
	public DownloadingStatus status;
	public int position;
	public String errorDiscription;
	public long totalSize;
	public long downloadedSize;
	public ObjectType type;
	public String dataEstimations;
	public String timeEstimations;
	public AppCommonData requestedObject;
	public int retryCount;




	public DownloadRequest() {
	}

	public DownloadRequest(String key, int type, int status, int position,
			int totalSize, int downloadedSize, String errorDiscription) {
		init(key, type, status, position, totalSize, downloadedSize,
				errorDiscription);
	}

	/**
	 * Always returns true. When called from the constructor, requestedObject is still null, so
	 * setStatus only stores the status without notifying listeners.
	 */
	public boolean init(String key, int type, int status, int position,
			int totalSize, int downloadedSize, String errorDiscription) {
		this.key = key;
		setStatus(DownloadingStatus.get(status));
		this.position = position;
		this.totalSize = totalSize;
		this.downloadedSize = downloadedSize;
		this.errorDiscription = errorDiscription;

		this.type = ObjectType.get(type);
		return true;
	}


	public String getDataEstimations() {
		return dataEstimations;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	public String getErrorDiscription() {
		return errorDiscription;
	}

	public String getKey() {
		return key;
	}

	public int getPosition() {
		return position;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Uses long math, e.g. 1,500,000 of 6,000,000 gives 25; a total of zero or less gives 0
	 * instead of dividing.
	 */
	public int getProgressPercentage(){
		if(totalSize > 0)
			return (int) ((downloadedSize*100)/totalSize);
		else
			return 0;
	}
	public AppCommonData getRequestedObject() {
		return requestedObject;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public DownloadingStatus getStatus() {
		return status;
	}

	public String getTimeEstimations() {
		return timeEstimations;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public ObjectType getType() {
		return type;
	}

	public void setDataEstimations(String dataEstimations) {
		this.dataEstimations = dataEstimations;
	}

	public void setDownloadedSize(long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public void setErrorDiscription(String errorDiscription) {
		this.errorDiscription = errorDiscription;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setRequestedObject(AppCommonData requestedObject) {
		// Video keys come from getKey, and audio and gift keys from the SKU. Step keys are the
		// course SKU, a bar with two spaces on each side, then the step SKU. Other kinds keep the
		// existing key.
		if (requestedObject instanceof VideoData){
			this.key = requestedObject.getKey();
		}else if (requestedObject instanceof AudioData){
			this.key = requestedObject.getSku();
		}else if (requestedObject instanceof GiftAudioData){
			this.key = requestedObject.getSku();
		}else if (requestedObject instanceof StepData){
			this.key = ((StepData) requestedObject).getCourseSku() + "  |  " +requestedObject.getSku();
		}
		this.requestedObject = requestedObject;
		// Re-applies the current status to the new object. Status must already be set when the
		// object is one of the four handled kinds, because message() is called on it.
		setStatus(status);
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setStatus(DownloadingStatus status) {
		this.status = status;
		// Objects of other kinds only store the status, and no listener is notified.
		if (requestedObject != null){
			if (requestedObject instanceof VideoData){
				((VideoData)requestedObject).setStatus(status.message());
				CommonListeners.getInstance().notifyListDataChanged(ObjectType.VIDEO);
			}else if (requestedObject instanceof AudioData){
				((AudioData)requestedObject).setStatus(status.message());
				CommonListeners.getInstance().notifyListDataChanged(ObjectType.AUDIO);
			}else if (requestedObject instanceof GiftAudioData){
				((GiftAudioData)requestedObject).setStatus(status.message());
				CommonListeners.getInstance().notifyListDataChanged(ObjectType.GIFT_AUDIO);
			}
			else if (requestedObject instanceof StepData){
				((StepData)requestedObject).setStatus(status.message());
				CommonListeners.getInstance().notifyListDataChanged(ObjectType.STEP);
			}
		}
	}

	public void setTimeEstimations(String timeEstimations) {
		this.timeEstimations = timeEstimations;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public void setType(ObjectType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "DownloadRequest [key=" + key + ", status=" + status
				+ ", position=" + position + ", errorDiscription="
				+ errorDiscription + ", totalSize=" + totalSize
				+ ", downloadedSize=" + downloadedSize + ", type=" + type
				+ ", dataEstimations=" + dataEstimations + ", timeEstimations="
				+ timeEstimations + ", requestedObject=" + requestedObject
				+ ", progress=" + progress + "]";
	}
	

}
