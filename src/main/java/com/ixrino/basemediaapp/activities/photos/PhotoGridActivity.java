/*
 * Shows a photo album as a paged grid. The photos come either from a fetcher that fills the shared
 * PhotoAlbumManager or, for favorites, straight from DBAdapter. Data arrives through
 * onPhotoDataRecived, which stores the full list and its size. showData then slices out the
 * current page and rebuilds the adapter. The count text, the navigation buttons and the paging
 * methods all compute from page, itemsPerPage and totalCount. The activity registers with
 * CommonListeners for photo changes in onCreate and removes itself before finishing from the back
 * button, back key, home and delete paths. Tapping a photo hands the whole list and an absolute
 * index to PhotoGalleryActivity, which can call back to resync the page.
 */
package com.ixrino.basemediaapp.activities.photos;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.adapters.photos.PhotoGridAdapter;
import com.ixrino.basemediaapp.analytics.AnalyticsTracker;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.data.photomanager.PhotoAlbumManager;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilityLayout;
import com.ixrino.basemediaapp.common.utility.utilities.DataUtility;
import com.ixrino.basemediaapp.config.AppConfig;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotoData;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridActivity extends AppCommonActivity implements View.OnClickListener, DialogInterface.OnClickListener, ChangeObserver {

	public ImageButton deleteButton;
	public ImageButton nextButton;
	public ImageButton prevButton;
	public ImageButton backButton;
	public TextView countText;
	public GridView gridView;
	public PhotoGridAdapter adapter;
	public PhotoAlbumManager albumManager;
	public List<AppCommanPhotoData> photoList;
	public Context context;
	/**
	 * Zero-based page index: page n covers list indexes from n*itemsPerPage up to
	 * (n+1)*itemsPerPage, capped at totalCount.
	 */
	public int page;
	/**
	 * -1 means not yet measured; computeItemsPerPage fills it once from the grid size and never
	 * recomputes it, even on rotation.
	 */
	public int itemsPerPage = -1;
	/**
	 * -1 until data arrives. In onCreate, with itemsPerPage also -1, updateNavButtons tests -1 <=
	 * -1 and hides next, and updateCountText hides the count.
	 */
	public int totalCount = -1;
	public String nodeId;
	public String title;
	/**
	 * Looked up by nodeId in onAttachedToWindow for non-favorite albums only, so it stays null for
	 * favorites.
	 */
	public PhotosGallery gallery;

	@Override
	public void onCreate(Bundle savedInstanceState){
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.ui_photos_grid);
			context = this;
			albumManager=PhotoAlbumManager.getInstance();
			CommonListeners.getInstance().addListeners(this, ObjectType.PHOTO);
			// nodeID, title and isFavorite are the extras PhotoSubCategoryActivity puts when it
			// opens a gallery; getExtras() must be non-null here.
			nodeId =  getIntent().getExtras().getString("nodeID");
			title = getIntent().getExtras().getString("title");
			setIsFavorite(getIntent().getExtras().getBoolean("isFavorite"));
			AnalyticsTracker.getInstance().trackAlbumViewedEvent(this, title, nodeId);
			initViews();
			setListeneres();
			updateCountText();
			updateNavButtons();

		} catch (InflateException e) {
			TabController.exitApplicationDueToErrorOccur();
			DebugHelper.printException(e);
		}
	}

	@Override
	public void initViews(){

		ActionBar actionBar = getSupportActionBar();
		if(isFavorite()){
			configureFavoriteActionBar(actionBar);
		}else{
			actionBar.setTitle(title);
		}

		deleteButton = (ImageButton)findViewById(R.id.ui_photo_gallery_btn_large_photo_delete);
		// Favorites get no delete button, matching onCreateOptionsMenu, which skips the delete
		// menu for them.
		if(deleteButton != null && isFavorite()){
			deleteButton.setVisibility(View.GONE);
		}

		nextButton = (ImageButton) findViewById(R.id.ui_photo_grid_photo_btn_next);
		prevButton = (ImageButton) findViewById(R.id.ui_photo_grid_photo_btn_prev);
		backButton = (ImageButton) findViewById(R.id.ui_photo_grid_back_btn);
		countText = (TextView) findViewById(R.id.ui_photo_grid_photo_txt_count);
		gridView =(GridView)findViewById(R.id.ui_photo_photoGridView);
	}

	public final void configureFavoriteActionBar(ActionBar actionBar){
		String favoritePhotosTitle = getString(R.string.header_main_favorite_photos);
		// The header string depends on whether favorites have their own main tab.
		if(!AppConfig.MAIN_FAVORITES_TAB_ON) favoritePhotosTitle = getString(R.string.header_more_favorite_photos);
		actionBar.setTitle(favoritePhotosTitle);
		actionBar.setIcon(R.drawable.fav_yes);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
	}

	@Override
	public void showData(){
		// Must run before getCurrentPageItems and updateCountText, because both compute bounds
		// from itemsPerPage.
		computeItemsPerPage();
		updateCountText();
		List<AppCommanPhotoData> currentPageItems = getCurrentPageItems();
		if(adapter != null){
			if(adapter.getmPhotoList() != null){
				adapter.getmPhotoList().clear();
			}
			adapter.notifyDataSetChanged();
		}
		// A fresh adapter is built for each page instead of updating the old one, whose list was
		// emptied just above.
		adapter = new PhotoGridAdapter(currentPageItems);
		gridView.setAdapter(adapter);
		// getCurrentPageItems returns null when the page starts at or past totalCount, so this
		// shows the empty message.
		if(currentPageItems!=null  && currentPageItems.size()>0){
			findViewById(R.id.ui_no_more_text).setVisibility(View.GONE);
			updateNavButtons();
		}else{
			findViewById(R.id.ui_no_more_text).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Copies the range [page*itemsPerPage, min((page+1)*itemsPerPage, totalCount)) into a new
	 * list. For example, 30 photos with 12 per page on page 2 gives indexes 24 to 29. Returns null
	 * if no list is loaded or the start is at or past totalCount.
	 */
	public final List<AppCommanPhotoData> getCurrentPageItems() {
		List<AppCommanPhotoData> items = null;
		if(photoList != null){
			int start = page * itemsPerPage;
			int end = totalCount;
			if(totalCount > ((page+1) * itemsPerPage)){
				end = (page+1) * itemsPerPage;
			}
			if(totalCount > start){
				items = new ArrayList<AppCommanPhotoData>();
				for(int ii = start; ii< end; ii++){
					items.add(photoList.get(ii));
				}
			}
		}
		return items;
	}

	public final void computeItemsPerPage() {
		if(itemsPerPage == -1){
			// The image height dimension serves as the cell size for both the column and the row
			// count, so cells are laid out square.
			int columnWidth = getResources().getDimensionPixelSize(R.dimen.photo_grid_image_height);
			int numCols =UtilityLayout.getNumberOfColumns(gridView, this, columnWidth, 2);
			int numRows = UtilityLayout.getNumberOfRows(gridView, this, columnWidth, 2);
			itemsPerPage = numCols * numRows;
			gridView.setNumColumns(numCols);
		}
	}

	public final void updateCountText(){
		if(countText != null){
			// Shown 1-based: 30 photos, 12 per page, page 2 gives start 25 and end 30, so the text
			// reads " (25 to 30) /30".
			int start = 1 + (page * itemsPerPage);
			int end =  totalCount ;
			if(totalCount > ((page+1) * itemsPerPage)){
				end = (page+1) * itemsPerPage;
			}
			if(totalCount > 0){
				String format = " (" + start + " to " + end + ") /" + totalCount ;
				countText.setText(format);
				countText.setVisibility(View.VISIBLE);
			}else{
				countText.setText("");
				countText.setVisibility(View.GONE);
			}
		}
	}

	public final void updateNavButtons(){
		if(prevButton!=null){
			if(page ==0 ){
				prevButton.setVisibility(View.INVISIBLE);
			}else{
				prevButton.setVisibility(View.VISIBLE);
			}
		}


		if(nextButton!=null){
			// Next is hidden once this page reaches the end: with 30 photos, 12 per page and page
			// 2, 30 <= 36 hides it.
			if(totalCount <= (itemsPerPage * (page+1))){
				nextButton.setVisibility(View.INVISIBLE);
			}else{
				nextButton.setVisibility(View.VISIBLE);
			}
		}
	}

	public final void setListeneres(){
		// Assumes all four buttons were found in the layout; initViews and updateNavButtons
		// null-check some of them, but this does not.
		deleteButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.equals(deleteButton)){
			deleteSavedFile();
		}
		else if(v.equals(nextButton)){
			nextPage();
		}else if (v.equals(prevButton)){
			previousPage();
		}
		else if (v.equals(backButton)){
			CommonListeners.getInstance().removeListeners(this, ObjectType.PHOTO);
			finish();
		}
	}



	@Override
	@SuppressLint("NewApi")
	public void onAttachedToWindow() {
		//Favorite albums are read from the database instead of being fetched

		if(photoList == null || totalCount < 0){
			if(gallery == null && nodeId != null && !isFavorite()){
				gallery = DBAdapter.getInstance(getApplicationContext()).getGalleryOfId(nodeId);
			}
			if(gallery != null && !isFavorite()){
				findViewById(R.id.ui_no_more_text).setVisibility(View.GONE);
				// The gallery is set on the shared album manager before the fetcher starts. The
				// fetched results come back through onDataReceived, which reads
				// albumManager.getAllDataList().
				new PhotoData().init(gallery);
				albumManager.setPhotosGallery(gallery);
				AsyncCommonDataFetcher fetecher=new AsyncCommonDataFetcher(context,albumManager,false,null,true,null);
				fetecher.executeOnExecutor();
			}else if(isFavorite()){
				// Favorites are read synchronously from the database; gallery is null here because
				// the lookup above skips favorites.
				onPhotoDataRecived(DBAdapter.getInstance(context).getPhotosData(gallery, 5));

			}else{
				findViewById(R.id.ui_no_more_text).setVisibility(View.VISIBLE);
			}
		}

		super.onAttachedToWindow();
	}

	@Override
	public void onBackPressed() {
		CommonListeners.getInstance().removeListeners(this, ObjectType.PHOTO);
		finish();
	}

	public void onPhotoDataRecived(List<AppCommanPhotoData> photosList) {
		// A null or empty result leaves photoList and totalCount as they were and only shows the
		// empty message.
		if(photosList!=null  && photosList.size()>0){
			totalCount = photosList.size();
			photoList = photosList;
			showData();
		}else{
			findViewById(R.id.ui_no_more_text).setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onDataReceived() {
		onPhotoDataRecived(albumManager.getAllDataList());
	}

	/**
	 * Moves to the previous page in the grid view
	 */
	public final void previousPage(){
		int start = page * itemsPerPage;
		// Same test as page >= 1, so nothing happens on page 0.
		if(start - itemsPerPage >= 0){
			page--;
			showData();
		}
	}

	/**
	 * Moves to the next page in the grid view
	 */
	public final void nextPage(){
		if(photoList != null && totalCount > 0){
			// Same bound that updateNavButtons uses to show or hide next.
			if(totalCount > ((page+1) * itemsPerPage)){
				page++;
				showData();
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 * Creating the option menu options.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(!isFavorite()) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.delete_album, menu);			
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 * Handling the screen option menu call back event. 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.delete_album){
			deleteSavedFile();
			return true;
		}
		if(item.getItemId() == android.R.id.home){
			// Calls the superclass directly, so the listener is removed here first.
			CommonListeners.getInstance().removeListeners(this, ObjectType.PHOTO);
			super.onBackPressed();
			return true;
		}
		return false;
	}

	public void deleteSavedFile(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.msg_confirm_deletion));
		builder.setMessage(getString(R.string.msg_photos_delete_warning))
		.setCancelable(true)
		.setPositiveButton(getString(R.string.btn_yes), (dialog, which) -> clearCacheAndFinish(dialog, which))
		.setNegativeButton(getString(R.string.btn_cancel), null);
		builder.create().show();
	}

	private void clearCacheAndFinish(DialogInterface dialog, int id){
		DataUtility.clearGlideCache();
		CommonListeners.getInstance().removeListeners(this, ObjectType.PHOTO);
		finish();
	}

	/**
	 * Empty: the dialog built in deleteSavedFile uses a lambda and a null listener, so nothing
	 * routes here.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 * Opens the photo gallery at the clicked photo of the current page.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
			long arg3) {
		Intent in = new Intent(this,PhotoGalleryActivity.class);
		if(isFavorite()){
			in.putExtra("is_favorite", true);
		}
		// The full list and this activity are passed through static setters, not the intent.
		PhotoGalleryActivity.setGridItemsList(photoList);
		// Converts the position within the page to a list index: page 2, position 1 and 12 per
		// page gives 25.
		int index = pos + (page * itemsPerPage);
		PhotoGalleryActivity.setCallingActivity(this);
		in.putExtra("index", index);
		in.putExtra("galleryTitle",title);
		startActivity(in);
	}

	@Override
	public void onDataSetChanged() {
		// Only favorites react. totalCount is re-read from photoList's current size before the
		// page is redrawn.
		if(isFavorite()){
			if(photoList!=null)
				totalCount =photoList.size();
			showData();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		refreshGridLayout();
	}

	/**
	 * On rotation only the column count changes; itemsPerPage is kept, so the page boundaries stay
	 * the same.
	 */
	public final void refreshGridLayout(){
		int columnWidth = getResources().getDimensionPixelSize(R.dimen.photo_grid_image_height);
		int numCols =UtilityLayout.getNumberOfColumns(gridView, this, columnWidth, 2);
		gridView.setNumColumns(numCols);
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void broadCastEvent(ObjectType objectType, ChangeEvents event,
							   String objectId) {

	}

	/**
	 * This method is called to update the page number based on current image index.
	 */
	public void setPageNumberBasedOnCurrentImge(int index) {
		if(index >= 0){
			// Finds the page that holds the photo: index 25 with 12 per page is page 2. showData
			// reruns only when that differs from the current page.
			int currentPage = index / itemsPerPage;
			if(page != currentPage){
				page = currentPage;
				showData();
			}
		}
	}
}
