/*
 * Lists the subcategories and photo galleries under one parent category, read from DBAdapter, and
 * opens the next screen for the row tapped. initViews reads the parent id and name from the intent
 * and wires the two lists. onAttachedToWindow then builds the rows through getCategoriesData if
 * none are loaded yet. PhotoCategory rows whose id is "-5" act as section headers that clicks
 * ignore. A category row reopens this activity one level down, and a gallery row opens
 * PhotoGridActivity with the extras that activity reads.
 */
package com.ixrino.basemediaapp.activities.photos;

import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.adapters.CommonListEmptyAdapter;
import com.ixrino.basemediaapp.adapters.photos.PhotosListAdapter;
import com.ixrino.basemediaapp.common.db.DBAdapter;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilityAnimations;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotoCategory;
import com.ixrino.basemediaapp.model.photos.PhotosGallery;

import java.util.List;

public class PhotoSubCategoryActivity extends AppCommonActivity {
	public DBAdapter dbAdapter;
	public PhotosListAdapter adapter;
	public ListView emptyList;
	public ListView categoryList;
	/**
	 * Starts equal to NO_PARENT; initViews overwrites it from the intent.
	 */
	public String parentId ="-1";
	public String parentName;
	public static final String NO_PARENT = "-1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.ui_photo_sub_category_gallery);
			getSupportActionBar().setTitle(getString(R.string.tab_photos));
			initViews();
			UtilityAnimations.listItemsIn(categoryList);
		} catch (InflateException e) {
			TabController.exitApplicationDueToErrorOccur();
			DebugHelper.printException(e);
		}
	}

	@Override
	public void initViews(){
		parentId = (String) this.getIntent().getExtras().get("ParentID");
		parentName =  getIntent().getExtras().getString("ParentName");
		dbAdapter = DBAdapter.getInstance(getApplicationContext());
		emptyList=(ListView) findViewById(R.id.ui_audios_channel_no_more_text_list);
		// This local adapter is for the empty list only, so the adapter field stays null and
		// onAttachedToWindow still loads the rows.
		CommonListEmptyAdapter adapter=new CommonListEmptyAdapter();
		emptyList.setAdapter(adapter);
		emptyList.setFocusable(true);
		emptyList.requestFocus();
		categoryList = (ListView)findViewById(R.id.ui_photo__sub_category_list);
		if(categoryList != null){
			categoryList.setOnItemClickListener(this);
		}
	}
	public void getCategoriesData() {
		// With no parent, nothing is loaded and both lists keep whatever state the layout gives
		// them.
		if(!parentId.equals(NO_PARENT)){
			emptyList.setVisibility(View.GONE);
			//Get sub categories
			List<AppCommanPhotoData> childs = dbAdapter.getAllSubCategories(parentId);
			if(childs != null && childs.size() > 0){
				// Header rows are PhotoCategory items with id "-5", which loadActivity skips.
				AppCommanPhotoData header = new PhotoCategory();
				header.setCategoryId("-5");
				header.setTitle(parentName + getString(R.string.tv_photos_subcategories));
				// The rows end up as: subcategory header, subcategories, then a gallery header and
				// galleries if any exist.
				childs.add(0,header);
				//Get Galleries if it has any
				List<AppCommanPhotoData> galleries = dbAdapter.getAllPhotosGalleries(parentId);
				if(galleries != null && galleries.size( ) > 0){
					header = new PhotoCategory();
					header.setCategoryId("-5");
					header.setTitle(parentName + " " + getString(R.string.tv_photos_subcategroies_galleries));
					childs.add(header);
					childs.addAll(galleries);

				}
				adapter = new PhotosListAdapter(childs);
				categoryList.setAdapter(adapter);
			}else{
				//Get only galleries
				List<AppCommanPhotoData> galleries = dbAdapter.getAllPhotosGalleries(parentId);
				if(galleries != null && galleries.size( ) > 0){
					AppCommanPhotoData header = new PhotoCategory();
					header.setCategoryId("-5");
					header.setTitle(parentName + " " + getString(R.string.tv_photos_subcategroies_galleries));
					galleries.add(0,header);
					adapter = new PhotosListAdapter(galleries);
					categoryList.setAdapter(adapter);
				}else{
					// With neither subcategories nor galleries, the category list is swapped for
					// the empty list.
					categoryList.setVisibility(View.GONE);
					emptyList.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void loadActivity(int position) {
		// The position counts header rows too, because they sit in the same adapter list.
		AppCommanPhotoData item = adapter.getItem(position);
		if(item instanceof PhotoCategory){
			PhotoCategory header = (PhotoCategory) item;
			if(header.getCategoryId().equals("-5")){
				return;
			}
			Intent in = new Intent(this,PhotoSubCategoryActivity.class);
			in.putExtra("ParentName", header.getTitle());
			in.putExtra("ParentID", header.getCategoryId());
			startActivity(in);
		}else if (item instanceof PhotosGallery){
			// PhotoGridActivity reads nodeID, title and isFavorite from these extras; false makes
			// it fetch the gallery instead of reading favorites.
			Intent in = new Intent(this,PhotoGridActivity.class);
			PhotosGallery gallery = (PhotosGallery) item;
			in.putExtra("ServerId",gallery.getServerId());
			in.putExtra("nodeID",gallery.getKey());
			in.putExtra("title",item.getTitle());
			in.putExtra("isFavorite",false);
			startActivity(in);
		}
	}

	@Override
	public void onDestroy(){
		dbAdapter = null;
		adapter = null;
		super.onDestroy();
	}

	@Override
	public void onAttachedToWindow(){
		// Reloads when no rows are held, including a list whose adapter holds zero items.
		if(adapter == null || adapter.getCount() <= 0){
			getCategoriesData();
		}
		super.onAttachedToWindow();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so this screen adds no menu items.
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onSearchRequested()
	 */
	@Override
	public boolean onSearchRequested() {
		// Returns true without calling super, so the default search is not started.
		return true;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
			long arg3) {
		loadActivity(pos);
	}
}
