/*
 * Shows the logged-in member's name, an optional secondary name, the member ID and the membership
 * card image. The card is first read from a PNG cached under AppFolders.getBasePath(), named after
 * the user ID. A background worker can force an access-token refresh, and its callback re-reads
 * the saved user data and requests the card. AsyncGetMembershipCard downloads the card and hands
 * the bitmap back through cardHandler. Pull-to-refresh and the refresh menu item both rerun this
 * chain with a forced refresh.
 */
package com.ixrino.basemediaapp.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.common.asynctasks.AsyncGetMembershipCard;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.model.GsonUserLogin;

import java.io.File;

public class MembershipActivity extends AppCommonActivity implements SwipeRefreshLayout.OnRefreshListener {
    private Context context;
    private SwipeRefreshLayout refreshLayout;
    private TextView nameView;
    private TextView secondaryNameView;
    private TextView ltdIdView;

    /**
     * Created as a field, so it is bound to the main thread's looper and can touch views. Only
     * what == 0 is handled, and obj must then be a Bitmap.
     */
    private final Handler cardHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ImageView membershipCardImageView = findViewById(R.id.membership_card);
                membershipCardImageView.setImageBitmap((Bitmap) msg.obj);
            }

        }
    };

    /**
     * Runs after the background worker. Text values equal to "null" are treated as missing, and
     * their views keep what the layout already shows. The secondary name view is only ever made
     * visible here, never hidden. The card is only requested when a usable member ID exists.
     */
    public void actionOnCallBack(boolean isRefreshNeeded) {
        GsonUserLogin mGsonUserLogin = null;
        mGsonUserLogin = UtilitySharedPreference.getInstance(context).getSavedUserData();
        String name = mGsonUserLogin.getUserName();

        if (name != null && name.length() > 0 && !name.equalsIgnoreCase("null")) {
            nameView.setText("" + name);
        }

        GsonUserLogin secondaryUser = UtilitySharedPreference.getInstance(context).getSecondaryUserData();
        String secondaryName = secondaryUser.getUserName();

        if (secondaryName != null && secondaryName.length() > 0 && !secondaryName.equalsIgnoreCase("null")) {
            secondaryNameView.setVisibility(View.VISIBLE);
            secondaryNameView.setText("" + secondaryName);
        }

        String ltdUserId = mGsonUserLogin.getMemberId();

        if (ltdUserId != null && ltdUserId.length() > 0 && !ltdUserId.equalsIgnoreCase("null")) {
            ltdIdView.setText(getString(R.string.tv_membership_id) + ltdUserId);
            requestMembershipCard(ltdUserId, isRefreshNeeded);
        }

    }

    @SuppressLint("NewApi")
    private void fetchMembershipCard(final boolean isRefreshNeeded) {
        BGWorkerDefiner bgWorkerDefiner = new BGWorkerDefiner() {

            @Override
            public void callback(Object param) {
                actionOnCallBack(isRefreshNeeded);
            }

            @Override
            public Object performInBackground() {
                if (SMNetworkUtility.isNetworkAvailable(context)) {
                    if (isRefreshNeeded) {
                        SMNetworkUtility.forceRefreshAccessToken(context);
                    }
                }
                return null;
            }

            @Override
            public void finalResult() {

            }
        };

        new BGWorkerExecutor(bgWorkerDefiner, context, true).executeOnExecutor();
    }

    /**
     * File existence alone decides the result, so true is returned even if decoding fails and the
     * view gets a null bitmap.
     */
    private boolean loadCachedMembershipCard(String userId) {
        File file = new File(AppFolders.getBasePath() + "/" + userId + ".png");
        // check if backed up file exists.
        if (file.exists()) {
            Bitmap imagebitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            ImageView membershipCardImageView = findViewById(R.id.membership_card);
            membershipCardImageView.setImageBitmap(imagebitmap);
            return true;
        }
        return false;
    }

    @SuppressLint("NewApi")
    private void requestMembershipCard(String ltdUserId, boolean isUpdated) {
        String loggedUserId = UtilitySharedPreference.getInstance(context).getSharedPreferences().getString("CLOUD_MLM_USER_ID", "");

        // The saved user's member ID must match the CLOUD_MLM_USER_ID preference. A mismatch shows
        // the session-expired dialog and loads no card.
        if (loggedUserId.equals(ltdUserId)) {
            boolean foundCached = loadCachedMembershipCard(ltdUserId);

            // fetch card from server when
            // There is no card available in the app || Refresh is invoked
            if (!foundCached || isUpdated) {
                if (SMNetworkUtility.isNetworkAvailable(context)) {
                    new AsyncGetMembershipCard(context, cardHandler, ltdUserId).executeOnExecutor();
                } else {
                    UtilityToastAndDialog utilityToastAndDialog = UtilityToastAndDialog.getInstance(context);
                    utilityToastAndDialog.showNoConnectionDialog(context);
                }
            }
        } else {
            UtilityToastAndDialog.showDialogMessage(context, context.getString(R.string.error_msg_session_expired));
        }
    }

    /**
     * The cache result becomes the refresh flag. With a cached card, the token is refreshed and
     * the card is downloaded again. Without one, the token is not refreshed, but
     * requestMembershipCard still downloads because no file was found, so both paths reach the
     * server when online.
     */
    private void loadMembershipForCurrentUser() {
        String loggedUserId = UtilitySharedPreference.getInstance(context).getSharedPreferences().getString("CLOUD_MLM_USER_ID", "");

        // This will load the membership card from local cache, if it exists.
        boolean membershipCardLoaded = loadCachedMembershipCard(loggedUserId);

        // refresh membership card from server
        fetchMembershipCard(membershipCardLoaded);
    }

    @Override
    public void initViews() {
        ltdIdView = findViewById(R.id.membership_card_ltd_id);
        nameView = findViewById(R.id.membership_card_ltd_username);
        secondaryNameView = findViewById(R.id.membership_card_ltd_username2);

        TextView policyView = findViewById(R.id.membership_policy);
        policyView.setMovementMethod(LinkMovementMethod.getInstance());

        refreshLayout = findViewById(R.id.pullToRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.actionbar_color));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_membership_card);
        getSupportActionBar().setTitle(getString(R.string.header_membership_card));
        context = this;

        initViews();

        // initViews must run first because the callback chain writes into the text views.
        loadMembershipForCurrentUser();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_refresh_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.refresh) {
            fetchMembershipCard(true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Hides the swipe spinner immediately instead of waiting for the worker; progress comes
        // only from the worker itself.
        refreshLayout.setRefreshing(false);
        fetchMembershipCard(true);
    }
}
