/*
 * Activity that shows a paged list of users, loads more pages in the background and returns the
 * chosen user to its caller. The scroll listener and the fetch task are both given messageHandler,
 * which turns integer codes 0 to 4 into page fetches, hiding the progress bar, list refreshes and
 * changes to the show-more layout's visibility. setUserList checks the shared SharedUserList
 * singleton and then creates or refreshes the adapter. The caller gets the result through
 * setResult extras: either the picked row's name and id, or an "error" flag. onCreate must call
 * initViews before setLinteners, because the listeners attach to the views found there.
 */
package com.ixrino.basemediaapp.activities.gifts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.gifts.UserListAdapter;
import com.ixrino.basemediaapp.common.asynctasks.AsynCommonUserDataFetcher;
import com.ixrino.basemediaapp.common.data.SharedUserList;
import com.ixrino.basemediaapp.listeners.EndlessScrollListener;

/**
 * The Class SelectUser, Use to select a user from a paged user list.
 */
public class SelectUser extends Activity implements OnItemClickListener {
    
    /** The progress bar. */
    public ProgressBar progressBar;
    
    /** The button show more. */
    public Button showMoreButton;
    
    /** The list view. */
    public ListView listView;
    
    /** The linear layout. */
    public LinearLayout linearLayout;
    
    /** The user list adapter. */
    public UserListAdapter userListAdapter;
    
    /** The scroll listener. */
    public EndlessScrollListener scrollListener;
    
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * view updates below run on that thread. Codes other than 0 to 4 are ignored.
     */
    public final Handler messageHandler = new Handler() {
        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            
            if(msg.what == 0) {
                fetchNextPage();
            }
            
            else if (msg.what == 1) {
                hideProgressBar();
            }
            else if(msg.what == 2) {
                setUserList();
            }
            else if(msg.what == 3) {
                setLayoutVisibility(View.VISIBLE);
            }
            else if(msg.what == 4) {
                setLayoutVisibility(View.INVISIBLE);
            }
        }
    };
    
    /**
     * Sets the layout visibility.
     *
     * @param visibility the new layout visibility
     */
    public final void setLayoutVisibility(int visibility) {
        // linearLayout must already be set by initViews, or this throws.
        linearLayout.setVisibility(visibility);
    }
    
    /**
     * Hide progress bar.
     */
    public final void hideProgressBar() {
        if(progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Fetch next page.
     */
    public final void fetchNextPage() {
        // Does nothing until setLinteners has created scrollListener and initViews has found the
        // progress bar.
        if(scrollListener != null && progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            // GONE also removes the layout's space while a page loads; codes 3 and 4 later show it
            // again or make it invisible.
            setLayoutVisibility(View.GONE);
            // Requests the page after the listener's current one, for example current page 2 leads
            // to fetching page 3.
            new AsynCommonUserDataFetcher(this, messageHandler,scrollListener.getCurrentPage()+1).executeOnExecutor();
        }
    }
    
    /**
     * On show more clicked.
     *
     * @param view the view
     */
    private void onShowMoreClicked(View view) {
        // Unlike fetchNextPage there are no null checks here, so the views and scrollListener must
        // already exist.
        progressBar.setVisibility(View.VISIBLE);
        setLayoutVisibility(View.GONE);
        new AsynCommonUserDataFetcher(this, messageHandler,scrollListener.getCurrentPage()+1).executeOnExecutor();
        // Marks the scroll listener as loading after the manual request starts.
        scrollListener.setLoading(true);
    }
    
    /**
     * Inits the views.
     */
    public void initViews() {
        progressBar = findViewById(R.id.ui_select_user_progressBar);
        linearLayout = findViewById(R.id.ui_select_user_linear_layout);
        showMoreButton = findViewById(R.id.ui_select_user_button_show_more);
        listView = findViewById(R.id.ui_select_user_list);
    }
    
    /**
     * Sets the linteners.
     */
    public void setLinteners() {
        showMoreButton.setOnClickListener(view -> onShowMoreClicked(view));
        scrollListener = new EndlessScrollListener(messageHandler);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(scrollListener);
    }
    
    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_select_user);
        initViews();
        setLinteners();
    }
    
    /**
     * Sets the user list.
     */
    public void setUserList() {
        
        // A null or empty shared list ends the activity with RESULT_OK and error=true, not
        // RESULT_CANCELED, so callers must check the extra.
        if(SharedUserList.getInstance().getUserList() == null || SharedUserList.getInstance().getUserList().size() <= 0){
            Intent intent = new Intent();
            intent.putExtra("error",true);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        
        // The adapter is created once, on the first non-empty result, and reused; later pages only
        // trigger notifyDataSetChanged.
        if(userListAdapter == null) {
            userListAdapter = new UserListAdapter(R.layout.ui_user_list_ui);
            listView.setAdapter(userListAdapter);
        }
        
        userListAdapter.notifyDataSetChanged();
    }
    
    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        
        // Only clicks on the user list produce a result; any other view id is ignored.
        switch (adapterView.getId()) {
            case R.id.ui_select_user_list:
                
                Intent intent = new Intent();
                // The returned values are read back from the clicked row's TextViews, so userId is
                // whatever text the row shows, passed as a String.
                TextView firstName = v.findViewById(R.id.ui_user_list_first_name);
                TextView lastName = v.findViewById(R.id.ui_user_list_last_name);
                TextView userId = v.findViewById(R.id.ui_user_list_id);
                
                intent.putExtra("firstName", firstName.getText().toString());
                intent.putExtra("lastName", lastName.getText().toString());
                intent.putExtra("userId", userId.getText().toString());
                
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
                
            default:
                break;
        }
    }
}
