package com.ixrino.basemediaapp.fragments.favorites;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.photos.PhotoGridActivity;
import com.ixrino.basemediaapp.adapters.FavoriteListAdapter;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.config.MoreTabConfig;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.shareddata.SharedAudioData;
import com.ixrino.basemediaapp.model.shareddata.SharedVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the screen for the favorite items for documents, videos and audios
 * it gets the values from SharedAudioData and SharedVideoData classes 
 */
public class FavoritesFragment extends AppFragment implements ChangeObserver, SwipeRefreshLayout.OnRefreshListener{

	/**
	 * A ListView showing the list of available audio, video and documents
	 */
	public ListView favoriteList;
	/**
	 * These three lists are parallel: index i of iconIds, titles and objectTypes describe the same
	 * row. initTabs rebuilds them, and bindAdapter reads them by that shared index.
	 */
	public List<Integer> iconIds;
	public List<String> titles;
	public List<ObjectType> objectTypes;
	public boolean isOpenedAsActivity;
	public SwipeRefreshLayout pullToRefreshLayout;

	/**
	 * The audio tab is always added, as is the video tab, so rows 0 and 1 are always audio and
	 * video.
	 */
	public final void addAudioTab(){
		iconIds.add(R.drawable.fav_audio);
		titles.add(getString(R.string.tab_audios));
		objectTypes.add(ObjectType.AUDIO);
	}
	public final void addDocumentTab(){
		// The document row is added only if either the main-tab flag or the More-tab flag enables
		// documents.
		if (AppConfig.DOCUMENT_TAB_ACTIVE || MoreTabConfig.DOCUMENT_ON){
			iconIds.add(R.drawable.fav_doc);
			titles.add(getString(R.string.tab_documents));
			objectTypes.add(ObjectType.DOCUMENT);
		}
	}
	/**
	 * Registers this fragment for every type in objectTypes. onDestroy removes the same set, so
	 * call this only after the tab lists are built.
	 */
	public final void registerListeners() {
		for(int i= 0; i< objectTypes.size(); i++){
			CommonListeners.getInstance().addListeners(this, objectTypes.get(i));
		}
	}
	public final void addPhotoTab(){
		if (AppConfig.PHOTO_TAB_ACTIVE){
			iconIds.add(R.drawable.fav_photos);
			titles.add(getString(R.string.tab_photos));
			objectTypes.add(ObjectType.PHOTO);
		}
	}

	public final void addVideoTab(){
		iconIds.add(R.drawable.fav_video);
		titles.add(getString(R.string.tab_videos));
		objectTypes.add(ObjectType.VIDEO);
	}
	@Override
	public void broadCastEvent(ObjectType type, ChangeEvents event, String dataId) {
		// Only a REFRESH event on FAVORITES reloads data. Events for the individual media types
		// are ignored here.
		if(type == ObjectType.FAVORITES){
			if(event == ChangeEvents.REFRESH){
				menuRefresh();
			}
		}
	}
	public final void menuRefresh(){
		refreshData();
	}
	/**
	 * Returns true if the list of audios is empty
	 * @return
	 */
	public final boolean isAudioListEmpty(){
		// A null list counts as empty, the same as a list of size 0.
		return  SharedAudioData.getInstance().getAllDataList() == null || SharedAudioData.getInstance().getAllDataList().size() == 0;
	}

	/**
	 * Returns true if the list of videos is empty
	 * @return
	 */
	public final boolean isVideoListEmpty(){
		return  SharedVideoData.getInstance().getAllDataList() == null ||  SharedVideoData.getInstance().getAllDataList().size() == 0;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setmContext(getActivity());
		// The FAVORITES listener is separate from the per-type listeners that initTabs registers.
		// onDestroy removes both.
		CommonListeners.getInstance().addListeners(this, ObjectType.FAVORITES);
		initTabs();
	}
	@Override
	public boolean onBackButtonPressed() {
		return false;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if(isOpenedAsActivity){
			menu.clear();
			inflater.inflate(R.menu.synchronize_menu, menu);	
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// This must be set before setActionBarOptions, which reads it for the title and the up
		// button. onCreateOptionsMenu and openFragment read it too.
		isOpenedAsActivity = SMUtility.openedAsActivity(getActivity().getIntent());
		super.onCreateView(inflater, container, savedInstanceState);
		
		View view = inflater.inflate(R.layout.ui_favorites, container, false);	
		//Set action bar style
		setActionBarOptions();
		//Bind view objects
		bindViews(view);

		return view;
	}
	/**
	 * Initializes the lists that holds data for titles, icon ids and object types
	 */
	public final void initTabs() {
		// The order of the add calls fixes the row order: audio, video, document, photo.
		// onItemClick maps positions 0 to 3 onto that order.
		iconIds = new ArrayList<>();
		titles = new ArrayList<>();
		objectTypes = new ArrayList<>();
		addAudioTab();
		addVideoTab();
		addDocumentTab();
		addPhotoTab();
		registerListeners();
	}
	@Override
	public void onDataReceived() {
		
	}

	@Override
	public void onDataSetChanged() {
		
	}

	@Override
	public void onDestroy() {
		// This mirrors registerListeners and the FAVORITES registration in onActivityCreated.
		for(int i= 0; i < objectTypes.size(); i++){
			CommonListeners.getInstance().removeListeners(this, objectTypes.get(i));
		}
		CommonListeners.getInstance().removeListeners(this, ObjectType.FAVORITES);
	
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//Open fragment according to item pressed
		switch(objectTypes.get(position) == ObjectType.PHOTO ? 3 : position){
		case 0:
			showAudioFavorites();
			break;
		case 1:
			showVideoFavorites();
			break;
		case 2:
			showDocumentFavorites();
			break;
		case 3:
			openPhotoGrid();
			break;

		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			refreshData();
		}
		return false;
	}

	@Override
	public void onRefresh() {
		// The swipe spinner is hidden at once. While the work runs, BGWorkerExecutor shows its
		// processing message instead.
		pullToRefreshLayout.setRefreshing(false);
		menuRefresh();
	}

	@Override
	public void onResume() {
		// Counts from the local database are shown first. A server fetch follows only if the audio
		// or the video shared list is null or empty.
		bindAdapter();
		if (isAudioListEmpty() || isVideoListEmpty()) {
			refreshData();
		}
		super.onResume();
	}
	/**
	 * Method to bind all widgets with the xml
	 * @param view is the instance of the view to which this fragment/activity is attached
	 */
	public final void bindViews(View view){
		//Bind ListView and set onItemClickListener to favoriteList
		favoriteList = (ListView) view.findViewById(R.id.ui_favorite_item_list);
		if (favoriteList != null) {
			favoriteList.setOnItemClickListener(this);
		}

		pullToRefreshLayout = view.findViewById(R.id.pullToRefresh);
		//Set the color scheme on refresh
		pullToRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));
		//Set on refresh listener
		pullToRefreshLayout.setOnRefreshListener(this);
	}
	/**
	 * Method to Open New Fragment
	 * @param mBundle
	 * @param mFragment
	 * @param mClassName
	 */
	public final void openFragment(Bundle mBundle,AppFragment mFragment,String mClassName){
		// In activity mode, the bundle is passed to a new display activity and mFragment is not
		// used. Otherwise mFragment replaces this fragment in the current host.
		if (isOpenedAsActivity) {	
			Intent intent = SMUtility.createIntentForDisplayActivity(mClassName, getmContext(), mBundle, 0);
			startActivity(intent);
		} else {
			replaceFragment(mFragment, false);
		}
	}
	/**
	 * Show the fragment for favorite audios
	 */
	public final void showAudioFavorites(){
		Bundle mBundle = new Bundle();
		AudiosFavFragment mAudiosFavFragment=new AudiosFavFragment();
		mBundle.putInt("position", -1);
		mAudiosFavFragment.setArguments(mBundle);
		openFragment(mBundle, mAudiosFavFragment, AudiosFavFragment.class.getName());

	}
	
	/**
	 *Method to set Action Bar Options
	 */
	public final void setActionBarOptions(){

			ActionBar mActionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
		
			mActionBar.setTitle(isOpenedAsActivity?getString(R.string.header_more_favorite):(getString(R.string.tab_favorites)));
			mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
			mActionBar.setIcon(R.drawable.fav_yes);
			mActionBar.setDisplayHomeAsUpEnabled(isOpenedAsActivity);
			mActionBar.setDisplayUseLogoEnabled(true);
			mActionBar.setDisplayShowHomeEnabled(true);
		
	}
	/**
	 * show the fragment for favorite documents
	 */
	public final void showDocumentFavorites(){
		DocumentsFavFragment fragment=new DocumentsFavFragment();
		Bundle mBundle = new Bundle();
		mBundle.putInt("indicator", 5);
		fragment.setArguments(mBundle);
		openFragment(mBundle, fragment, DocumentsFavFragment.class.getName());
	}
	/**
	 * show the fragment for favorite videos
	 */
	public final void showVideoFavorites(){
		VideoFavFragment fragment=new VideoFavFragment();
		Bundle mBundle = new Bundle();
		mBundle.putInt("position", -1);
		mBundle.putInt("indicator", 5);
		fragment.setArguments(mBundle);
		openFragment(mBundle, fragment, VideoFavFragment.class.getName());
	}

	public final void openPhotoGrid(){
		Intent intent = new Intent(getmContext(),PhotoGridActivity.class);
		intent.putExtra("ServerId", "-1");
		intent.putExtra("title", "");
		intent.putExtra("isFavorite", true);
		startActivity(intent);
	}
	/**
	 * Fetched the data from server and refresh the list view meanwhile display The Loading message
	 */
	@SuppressLint("NewApi")
	public final void refreshData() {
		// callback rebinds the list whether or not the work succeeded. A dialog appears only when
		// a non-null Response reports a false status. A null result, as when sync is skipped, just
		// rebinds.
		BGWorkerDefiner mBGWorkerDefiner = new BGWorkerDefiner() {

			@Override
			public void callback(Object result) {
				bindAdapter();
				Response response = (Response) result;
				if(response != null){
					if (!response.getStatus()){
						UtilityToastAndDialog.showDialogMessage(getmContext(), response.getMessage());
					}
				}
			}

			@Override
			public void finalResult() {
				// This runs after the work completes and logs the user out if the session has
				// expired.
				AppUtil.logoutUserIfSessionExpired(getmContext());
			}

			@Override
			public Object performInBackground() {
				// fetchData runs here, off the UI thread.
				return fetchData();
			}
		};
		BGWorkerExecutor mBGWorkerExecutor = new BGWorkerExecutor(mBGWorkerDefiner, getmContext(), getmContext().getString(R.string.at_msg_processing), true);
		mBGWorkerExecutor.executeOnExecutor(new BGWorkerDefiner[]{});
	}
	@Nullable
	public final Object fetchData() {
		//Check if audio and video data are empty and fetch data from server
		List<AppCommonData> mAudioData=null;
		// An empty list triggers a fresh fetch but leaves the local variable null. Sync therefore
		// runs only when both lists were already loaded. Example: audio loaded and video empty
		// means video is fetched, sync is skipped and null is returned.
		if(isAudioListEmpty()){
			SharedAudioData.getInstance().getFreshData(getmContext(), false, null);
		}else{
			mAudioData = SharedAudioData.getInstance().getAllDataList();
		}
		List<AppCommonData> mVideoData=null;
		if(isVideoListEmpty()){
			SharedVideoData.getInstance().getFreshData(getmContext(), false,null);
		}else{
			mVideoData = SharedVideoData.getInstance().getAllDataList();
		}
		//Synchronize data only if both lists were already loaded
		if (mAudioData != null && mVideoData != null){
			return SMNetworkUtility.synchronizeLocalDatabaseFavorites(getmContext());
		}
		return null;
	}
	/**
	 * Update the data for the list from the Local Database and update the UI with the new data
	 */
	public final void bindAdapter(){
		//Fetch the data count of favorite Audios,Videos and documents
		int mDataCount[] = new int[titles.size()];
		String []mData = new String[titles.size()];
		DBAdapter mDbAdapter = DBAdapter.getInstance(getmContext());
		for (int i = 0; i < objectTypes.size(); i++) {
			// Counts are per object type and limited to the user id stored in shared preferences.
			// A count of 3 gives the label "title (3)".
			mDataCount[i]= mDbAdapter.getFavoriteCount(objectTypes.get(i).value(), UtilitySharedPreference.getInstance(getmContext()).getLTDUserId());
			mData[i] = titles.get(i) + " (" +(mDataCount[i])+ ")";
		}
		//Create the Adapter for the List View by passing the Titles,Icon ids and Counts
		FavoriteListAdapter mAdapter = new FavoriteListAdapter(iconIds, mData);	
		favoriteList.setAdapter(mAdapter);
	}	
}
