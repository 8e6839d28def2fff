/*
 * Base activity for the app's screens: it sets up the action bar with an up arrow and a colored
 * background, and drives a refresh menu item whose action view becomes an indeterminate progress
 * spinner while the refresh flag is true. The flag can be set before the menu exists, because
 * onCreateOptionsMenu stores the menu, inflates it and then applies the stored flag. The empty
 * public hooks and the item click handler are meant to be overridden by subclasses.
 */
package com.ixrino.basemediaapp.activities.base;

import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.utility.DebugHelper;

public class AppCommonActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
	/**
	 * Null until onCreateOptionsMenu runs, and until then setRefreshActionButtonState does
	 * nothing.
	 */
	public Menu optionsMenu;
	/**
	 * Kept so the spinner can be applied again once the menu is created later.
	 */
	public boolean refresh;
	public boolean favorite;

	private void applyRefreshState(Boolean state) {
		setRefreshActionButtonState(state);
	}

	public Menu getOptionsMenu() {
		return optionsMenu;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void initViews() {
	}

	@Override
	public void onAttachedToWindow() {
        // Runs on every window attach, and subclasses that call super run it too, so these checks
        // repeat for each screen.
        AppMediaApplication.checkForVersionUpdate(this,false);
        AppMediaApplication.getUserSubscriptionStatus(this,false);
        super.onAttachedToWindow();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar lActBar = getSupportActionBar();
		lActBar.setDisplayHomeAsUpEnabled(true);
		lActBar.setDisplayShowHomeEnabled(false);
		lActBar.setDisplayShowTitleEnabled(true);
		lActBar.setDisplayUseLogoEnabled(false);
		ColorDrawable mActionBarDrawable = new ColorDrawable(getResources().getColor(R.color
				.actionbar_color));
		lActBar.setBackgroundDrawable(mActionBarDrawable);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		try {
			// The menu is stored before inflation because the same object is filled by inflate, so
			// findItem in setRefreshActionButtonState sees the refresh item on the next line.
			setOptionsMenu(menu);
			getMenuInflater().inflate(R.menu.activity_refresh_menu, menu);
			setRefreshActionButtonState(refresh);

			return true;

		} catch (InflateException ie) {
			// If inflation fails, the error is logged and false is returned, so no menu is shown.
			DebugHelper.printException(ie);
			return false;
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == android.R.id.home)
			super.onBackPressed();

		return super.onOptionsItemSelected(item);
	}

	public void setAdapter() {
	}

	public void setIsFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setListeners() {
	}

	public void setOptionsMenu(Menu menu) {
		optionsMenu = menu;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setRefreshActionButtonState(boolean state) {
		if (getOptionsMenu() != null) {
			final MenuItem refreshItem = getOptionsMenu().findItem(R.id.refresh);
			if (refreshItem != null) {
				if (state) {
					refreshItem.setActionView(R.layout.ui_actionbar_indeterminate_progress);
				} else {
					refreshItem.setActionView(null);
				}
			}
		}
	}

	/**
	 * Can be called from any thread: the flag is stored at once and the menu change is posted to
	 * the UI thread through runOnUiThread.
	 */
	public void setRefreshState(final Boolean state) {
		setRefresh(state);
		runOnUiThread(() -> {
			applyRefreshState(state);
		});
	}

	public void showData() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
