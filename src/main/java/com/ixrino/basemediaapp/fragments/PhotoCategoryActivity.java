/*
 * Lists photo categories in a fragment, first from the local database and then from a fetch when
 * nothing local is shown. onCreateView finds the category list, an empty-state list and the swipe
 * refresh layout. onActivityCreated then checks the app folder, registers for category change
 * events, loads stored categories into the shared PhotoCategoryManager and shows them. Swipe, the
 * refresh menu item and a REFRESH broadcast each start a fetch, and onDataReceived shows the
 * manager's full list through showCategories, which puts a root header row first. Tapping any
 * other row opens the subcategory screen for that category.
 */
package com.ixrino.basemediaapp.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.photos.PhotoSubCategoryActivity;
import com.ixrino.basemediaapp.adapters.CommonListEmptyAdapter;
import com.ixrino.basemediaapp.adapters.photos.PhotosListAdapter;
import com.ixrino.basemediaapp.common.asynctasks.AsyncCommonDataFetcher;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.data.ObjectType;
import com.ixrino.basemediaapp.common.data.photomanager.PhotoCategoryManager;
import com.ixrino.basemediaapp.common.enums.ChangeEvents;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.controllers.TabController;
import com.ixrino.basemediaapp.fragments.base.AppFragment;
import com.ixrino.basemediaapp.interfaces.ChangeObserver;
import com.ixrino.basemediaapp.listeners.CommonListeners;
import com.ixrino.basemediaapp.model.photos.AppCommanPhotoData;
import com.ixrino.basemediaapp.model.photos.PhotoCategory;

import java.util.List;

public class PhotoCategoryActivity extends AppFragment implements ChangeObserver, SwipeRefreshLayout.OnRefreshListener {

    public ListView categoryListView;
    public ListView emptyListView;

    public PhotosListAdapter adapter;
    public PhotoCategoryManager categoryManager;

    //Swipe to Refresh start
    public SwipeRefreshLayout refreshLayout;
    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once. The fetcher is handed its own loading message
        // instead.
        refreshLayout.setRefreshing(false);
        menuRefresh();
    }
//Swipe to Refresh end

    public void setActionBarOptions() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(getString(R.string.tab_photos));
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public void broadCastEvent(ObjectType objType, ChangeEvents changeEvent, String listType) {
        // Only refresh events for photo categories start a new fetch; other object types and
        // events are ignored.
        if(objType == ObjectType.PHOTO_CATEGORY && changeEvent == ChangeEvents.REFRESH) {
            menuRefresh();
        }
    }

    public final void checkAndFetchData() {
        // A null adapter means showCategories has found no data since this view was built, because
        // onDestroyView clears the adapter.
        if(adapter ==null || adapter.getCount()<=0){
            hideListAndFetch();
        }
    }


    public final void hideListAndFetch() {
        // Nothing is fetched until onCreateView has found the empty list.
        if(emptyListView != null) {
            emptyListView.setVisibility(View.GONE);
            fetchData(false);
        }
    }

    @SuppressLint("NewApi")
    public final void fetchData(boolean appendTime) {

        // appendTime is false for the first automatic load and true for every refresh path.
        new AsyncCommonDataFetcher(getmContext(), categoryManager, appendTime , getString(R.string.at_msg_photos_loading), true, null).executeOnExecutor();

    }

    @Override
    public void onDataReceived() {

        showCategories(categoryManager.getAllDataList());

    }

    public final void showCategories(List<AppCommanPhotoData> dataList) {

        if(dataList!= null && dataList.size() > 0) {
            emptyListView.setVisibility(View.GONE);

            AppCommanPhotoData firstData = dataList.get(0);
            // The root row is marked by category id "-5". Checking the first item stops repeated
            // calls on the same list from adding a second root. For example, [A, B] becomes [root,
            // A, B], so adapter position 0 is the root.
            if(firstData!=null && !firstData.getCategoryId().equals("-5")){

                //creating an extra data for the root category
                AppCommanPhotoData rootData = new PhotoCategory();
                rootData.setCategoryId("-5");
                rootData.setTitle(getmContext().getString(R.string.tv_photo_categories));

                // This inserts into the list that was passed in, which can be the manager's own
                // list.
                dataList.add(0, rootData);

            }

            adapter = new PhotosListAdapter(dataList);
            categoryListView.setAdapter(adapter);
            categoryListView.requestFocus();
            showData();

        } else {
            // A null or empty list leaves any earlier adapter in place and shows the empty-state
            // list instead.
            emptyListView.setVisibility(View.VISIBLE);
            emptyListView.requestFocus();
        }
    }

    public final void menuRefresh() {
        fetchData(true);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            setmContext(getActivity());

            // The empty list gets its adapter before the folder check, so the empty state can
            // still show if the method returns early.
            emptyListView.setAdapter(new CommonListEmptyAdapter());

            // Without the app folder the fragment stops here: it neither registers for events nor
            // loads any data.
            if (!AppFolders.checkForAppFolder(getmContext(), getmContext().getString(R.string.error_msg_no_media_permission_view))) {
                return;
            }

            CommonListeners.getInstance().addListeners(this, ObjectType.PHOTO_CATEGORY);
            categoryManager = PhotoCategoryManager.getInstance();
            // Stored categories go into the shared manager first, so the screen fills without
            // waiting for a fetch.
            categoryManager.setCategoryList(categoryManager.getDataFromDatabase(getmContext()));

            showCategories(categoryManager.getCategoryList());

            checkAndFetchData();

        } catch (InflateException e) {
            // An inflate error ends the app through TabController and is logged afterwards.
            TabController.exitApplicationDueToErrorOccur();
            DebugHelper.printException(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so only the synchronize menu's items remain.
        menu.clear();
        inflater.inflate(R.menu.synchronize_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.ui_photo_category_list_ui, container, false);

        setActionBarOptions();

        emptyListView = (ListView) view.findViewById(R.id.ui_audios_channel_no_more_text_list);
        emptyListView.setFocusable(true);
        emptyListView.requestFocus();

        categoryListView = (ListView) view.findViewById(R.id.ui_photo_cateogyr_list_view);
        if (categoryListView != null) {
            categoryListView.setOnItemClickListener(this);
        }

        //Swipe Refresh start
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.pullToRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));
        refreshLayout.setOnRefreshListener(this);
        //Swipe Refresh end

        return view;
    }

    @Override
    public void onDestroyView() {
        // This undoes the setup from onActivityCreated. A recreated view starts with no adapter,
        // so checkAndFetchData decides again whether to fetch.
        adapter = null;
        CommonListeners.getInstance().removeListeners(this, ObjectType.PHOTO_CATEGORY);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoCategory data = (PhotoCategory) adapter.getItem(position);

        String parentName = data.getTitle();
        String parentId = data.getCategoryId();

        // The root row, id "-5", is only a header and opens nothing. Other rows pass their title
        // and id to the subcategory screen as ParentName and ParentID.
        if(parentId.equals("-5")){
            return;
        }

        Intent intent = new Intent(getmContext(), PhotoSubCategoryActivity.class);
        intent.putExtra("ParentName", parentName);
        intent.putExtra("ParentID", parentId);
        startActivity(intent);

    }

    @Override
    public boolean onBackButtonPressed() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.refresh) {
            fetchData(true);
        }
        return false;
    }

    @Override
    public void showData(List<AppCommonData> dataList) {

    }

    @Override
    public void showData() {
        // Called from showCategories right after a new adapter is set, and returns focus to the
        // category list.
        adapter.notifyDataSetChanged();
        categoryListView.requestFocus();
    }

    @Override
    public void onDataSetChanged() {

    }
}
