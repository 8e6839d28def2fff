package com.ixrino.basemediaapp.common.consts;

/**
 * This class contains values of all the keys that will be used in app.
 */
public class BundleData {

	/**
	 * None of these strings appears in AppPrefNames, so both sets can share one Bundle without
	 * clashing.
	 */
	public static final String CONTENT_ID = "CONTENT_ID";
	public static final String TOTAL_MEDIA_FILES_COUNT = "TOTAL_MEDIA_FILES_COUNT";
	public static final String SAVED_MEDIA_FILES_COUNT = "SAVED_MEDIA_FILES_COUNT";

}
