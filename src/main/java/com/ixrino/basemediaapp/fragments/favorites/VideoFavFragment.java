package com.ixrino.basemediaapp.fragments.favorites;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.fragments.BaseSearchFragment;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.fragments.videos.VideosSubChannelFragment;
import com.ixrino.basemediaapp.listeners.CommonListeners;

/**
 * Display the main screen for the favorite videos which display the favorite videos list
 */
public class VideoFavFragment extends VideosSubChannelFragment
{

	/**
	 * This is set in onCreateView. openDisplayFragment and setupActionBar depend on it.
	 */
	public boolean isOpenedAsActivity;

	/**
	 * open the fragment that holds the details of the videos 
	 * @param position will tell where is the video on which user has has clicked
	 */
	public final void openFavVideoDetails(int position) {
		try {
			// index[0] is used as the channel and index[1] as the video within it. A bad position
			// or a short result array throws IndexOutOfBoundsException, which is logged and
			// tracked, and then nothing opens.
			int index[] = getmSharedVideoData().getIndexOfFavVideo(getmVideos().get(position));

			FavVideosDetailsFragment mFavVideosDetailsFragment = new FavVideosDetailsFragment();
			Bundle mBundle = new Bundle();
			mBundle.putInt("channel", index[0]);
			mBundle.putInt("video", index[1]);
			// This is the item's index in the full shared list, not in the favorites list. indexOf
			// gives -1 if the item is absent.
			mBundle.putInt("position", getmSharedVideoData().getAllDataList().indexOf(getmVideosAdapter().getItem(position)));
			mBundle.putInt("type", 5);
			mBundle.putBoolean("ismyvideo", false);
			mFavVideosDetailsFragment.setArguments(mBundle);
			openDisplayFragment(mBundle, mFavVideosDetailsFragment, FavVideosDetailsFragment.class.getName());
		} catch (IndexOutOfBoundsException e) {
			DebugHelper.printAndTrackException(getmContext(), e);
		}
	}
	/**
	 *Set ActionBar options 
	 */
	public final void setupActionBar(){
		ActionBar mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		mActionBar.setTitle(isOpenedAsActivity ? getString(R.string.header_more_favorite_videos) : getString(R.string.header_main_favorite_videos));
		mActionBar.setIcon(R.drawable.fav_yes);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setDisplayUseLogoEnabled(true);
		mActionBar.setDisplayShowHomeEnabled(true);
	}

	/**
	 * Get data from server
	 */
	@SuppressLint("NewApi")
	@Override
	public void getRefreshDataListFromServer(boolean forAction,boolean isFavorite) {
		new AsyncCommonDataFetcher(getmContext(),getmSharedVideoData(), forAction, getmContext().getString(R.string.msg_common_data_fetcher_fetching_videos),isFavorite,null).executeOnExecutor();
   	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		CommonListeners.getInstance().addListeners(this, ObjectType.FAVORITES);
		setmIndicator(6);
		setIsFavorite(true);
		showData();
	}
	@Override public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// A server fetch happens only when shared data exists, is flagged for refresh and has no
		// list yet. The no-item view is hidden so it doesn't show during the fetch.
		if ( getmSharedVideoData() != null && getmSharedVideoData().needToRefreshList() && getmSharedVideoData().getAllDataList() == null)
		{
			getmNoItemFound().setVisibility(View.GONE);
			getRefreshDataListFromServer(false,true);
		}

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		CommonListeners.getInstance().addListeners(this, ObjectType.FAVORITES);
		setIsFavorite(true);
		// Read before setupActionBar, which picks the title from it.
		isOpenedAsActivity = SMUtility.openedAsActivity(getActivity().getIntent());
		setupActionBar();
		//disable pull to refresh
		swipeRefreshLayout.setEnabled(false);
		return view;

	}
	/**
	 * Open a fragment according to whether it is opened as activity or as fragment
	 * @param mBundle which will tell about the screen from which the current fragment is called
	 * @param mFragment the new fragment that will be shown
	 * @param mClassName will tell about the name of new fragment which is being shown
	 */
	public final void openDisplayFragment(Bundle mBundle,AppFragment mFragment,String mClassName){
		// In activity mode the bundle goes to a new display activity and mFragment is unused.
		// Otherwise mFragment replaces this fragment.
		if (isOpenedAsActivity) {	
			Intent intent = SMUtility.createIntentForDisplayActivity(mClassName, getmContext(), mBundle, 0);
			startActivity(intent);
		} else {
			replaceFragment(mFragment, false);
		}
	}
	@Override
	public void onDataReceived()
	{
		showData();
	}

	@Override
	public void onDataSetChanged()
	{
		showData();

	}

	@Override
	public void onDestroy()
	{
		CommonListeners.getInstance().removeListeners(this, ObjectType.FAVORITES);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{

		openFavVideoDetails(arg2);
	}

    /**
     * Open search activity to search for videos
     */
    @Override 
    public void openSearchActivity() {
		BaseSearchFragment baseSearchFragment = new BaseSearchFragment(getmVideos());baseSearchFragment.setShowKeyboard(true);
    	Bundle mBundle = new Bundle();
		mBundle.putInt("indicator", 8);
    	mBundle.putSerializable("intent_object_type", ObjectType.VIDEO);
    	mBundle.putSerializable("DATA_TO_SEARCH", null);

		Intent intent = SMUtility.createIntentForDisplayActivity(BaseSearchFragment.class.getName(), getmContext(), mBundle);
		startActivity(intent);
	}
    /**
	 * Loads the favorite videos and sorts them on the UI thread
	 */
	@Override
	public void showData() {
		// The displayed list is replaced with the favorites subset of the shared video data.
		// Sorting is then posted to the UI thread because it touches the list the adapter shows.
		setmVideos(getmSharedVideoData().getFavoriteDataList());
		getActivity().runOnUiThread(this::sortVideos);
	}
	
	private void sortVideos() {
		sortResultantData(getmVideos());
		
	}
}
