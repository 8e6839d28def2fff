/*
 * Lists saved logins read from the USER_HISTORY_PREF preferences map and returns the chosen one's
 * member id to the caller. onCreate creates historyItems, fills it through loadHistory and then
 * hands the same list to UserHistoryAdapter, so clearing it from the menu also empties what the
 * adapter shows. A row tap sets RESULT_OK with a "member_id" extra and finishes.
 */
package com.ixrino.basemediaapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.model.GsonUserLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserHistoryActivity extends AppCommonActivity {

    /**
     * list that show the user login history
     */
    public ListView historyListView;

    /**
     * To hold login history items
     */
    public List<GsonUserLogin> historyItems;

    /**
     * To show login history items
     */
    public ArrayAdapter<GsonUserLogin> historyAdapter;

    /**
     * Indexes historyItems directly by position, which works because the adapter displays that
     * same list.
     */
    private void onHistoryItemClicked(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("member_id", historyItems.get(position).getMemberId());
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void loadHistory() {
        // Builds one GsonUserLogin from each map key and its value; values that are not strings
        // are skipped, and a null map leaves the list empty.
        Map sharedPrefs = UtilitySharedPreference.getInstance(this).getKeyHashMap("USER_HISTORY_PREF");
        if (sharedPrefs != null) {
            for (String key : (Set<String>) sharedPrefs.keySet()) {
                if (sharedPrefs.get(key) instanceof String) {
                    historyItems.add(new GsonUserLogin(key, (String) sharedPrefs.get(key)));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_user_history);

        // initialize list and load data
        historyListView = findViewById(R.id.ui_user_history_list_view);
        historyListView.setItemsCanFocus(true);
        // Must exist before loadHistory adds to it and before the adapter takes it.
        historyItems = new ArrayList<>();
        loadHistory();
        setAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.clear_user_history) {
            // Clears the stored history and the in-memory list together, then refreshes the
            // adapter, which shares that list; the item is still passed on to the superclass
            // afterwards.
            UtilitySharedPreference.getInstance(this).clearUserHistory();
            historyItems.clear();
            // refresh the list
            historyAdapter.notifyDataSetChanged();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setAdapter() {
        // Hands historyItems itself to the adapter, whose items field refers to that same list.
        historyAdapter = new UserHistoryAdapter(this, R.layout.ui_user_history_list_row, historyItems);
        historyListView.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();

        // setting click listener
        historyListView.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long id) -> onHistoryItemClicked(adapterView, view, position, id));
    }

    public class UserHistoryAdapter extends ArrayAdapter<GsonUserLogin> {

        public final List<GsonUserLogin> items;

        public UserHistoryAdapter(Context context, int resource, List<GsonUserLogin> objects) {
            super(context, resource, objects);
            items = objects;
        }

        @Override
        public int getCount() {
            // Counts a null list as zero rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Reuses the recycled row when one is given and inflates a new row otherwise.
            if (view == null) {
                view = LayoutInflater.from(UserHistoryActivity.this).inflate(R.layout.ui_user_history_list_row, null);
            }

            GsonUserLogin item = items.get(position);
            // Leaves the row's text unchanged for a null entry.
            if (item != null) {
                TextView userName = view.findViewById(R.id.ui_user_history_list_row_user_name);
                TextView memberID = view.findViewById(R.id.ui_user_history_list_row_user_MemberID);
                userName.setText(item.getUserName());
                memberID.setText(item.getMemberId());
            }

            return view;
        }

    }
}
