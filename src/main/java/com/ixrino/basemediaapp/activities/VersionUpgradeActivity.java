/*
 * Shows an update screen that the user cannot leave with the back button. Its single button opens
 * the URL stored under preference key "UPDATE_URL" in whatever app handles a view intent. The URL
 * is read once in onCreate and kept in update_url for the click handler. If the layout fails to
 * inflate, the error is logged and the app exits through TabController.
 */
package com.ixrino.basemediaapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.widget.Button;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.controllers.TabController;

public class VersionUpgradeActivity extends Activity implements View.OnClickListener {

	public final static int SERVER_ERROR = 0;
	public final static int FORCE_UPDATE = 1;
	public final static int NORMAL_UPDATE = 2;
	public final static int NETWORK_NOT_AVAILABLE = 3;
	public String update_url;

	@Override
	public void onBackPressed() {
		// Returning without calling super makes back a no-op, so this screen cannot be dismissed
		// that way.
		return;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ui_update_page_force_update_btn) {
			openUpdateUrl();
		}
	}

	public final void openUpdateUrl() {
		// update_url is null when the preference is missing; when AppUtil.isValidUrl does not
		// accept it, the tap has no effect.
		if (AppUtil.isValidUrl(update_url)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(update_url));
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.ui_update_page);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			update_url = UtilitySharedPreference.getInstance(this)
					.getSharedPreferences()
					.getString("UPDATE_URL", null);

			Button btnUpdate = (Button) findViewById(R.id.ui_update_page_force_update_btn);
			if (btnUpdate != null) {
				btnUpdate.setOnClickListener(this);
			}

		} catch (InflateException e) {
			DebugHelper.printException(e);
			TabController.exitApplicationDueToErrorOccur();
		}
	}
}
