/*
 * Shows the user's credit count and expiry date, fetched through a background worker. onCreate
 * inflates the layout, binds both text views and calls loadCredits; an InflateException is logged
 * and TabController exits the app. When the network is available, loadCredits runs
 * SMNetworkUtility.getCreditReport through BGWorkerExecutor. Otherwise it shows a try-again
 * dialog, and that dialog's button calls loadCredits again through onClick.
 */
package com.ixrino.basemediaapp.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.InflateException;
import android.view.Menu;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.activities.base.AppCommonActivity;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerDefiner;
import com.ixrino.basemediaapp.common.asynctasks.bgworkers.BGWorkerExecutor;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.basemediaapp.controllers.TabController;

import java.util.Map;

public class CreditsReportsActivity extends AppCommonActivity implements DialogInterface.OnClickListener {
    public TextView creditsCountView;
    public TextView expiryDateView;
    public Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // context must be set before loadCredits, which reads it both in the network check and
            // in the worker.
            context = this;
            setContentView(R.layout.ui_credits_reports);
            this.getSupportActionBar().setTitle(getString(R.string.tab_credits_report));
            initViews();
            loadCredits(creditsCountView);
        } catch (InflateException e) {
            DebugHelper.printException(e);
            TabController.exitApplicationDueToErrorOccur();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixrino.basemediaapp.activities.base.AppCommonActivity#initViews()
     */
    @Override
    public void initViews() {
        creditsCountView = (TextView) findViewById(R.id.ui_credits_count);
        expiryDateView = (TextView) findViewById(R.id.ui_credits_expiry_date);

    }

    /**
     * The count view comes in as a parameter, while the expiry view is read from the field, so
     * initViews must have run first.
     */
    public final void loadCredits(final TextView creditsCount) {

        if (SMNetworkUtility.isNetworkAvailable(context)) {

            BGWorkerDefiner bgWorkerDefiner = new BGWorkerDefiner() {
                @Override
                public Object performInBackground() {
                    return SMNetworkUtility.getCreditReport(context);
                }

                @Override
                public void callback(Object result) {

                    // A null result, or a map without the key "creddits", leaves both views
                    // unchanged; if the key maps to null, String.valueOf shows the text "null".
                    if (result != null) {
                        Map<String, String> creditsHashMap = (Map<String, String>) result;

                        if (creditsHashMap.containsKey("creddits")) {
                            creditsCount.setText(String.valueOf(creditsHashMap.get("creddits")));
                            expiryDateView.setText(creditsHashMap.get("expiry"));
                        }
                    }
                }

                @Override
                public void finalResult() {

                }
            };
            new BGWorkerExecutor(bgWorkerDefiner, context, context.getString(R.string.at_msg_retrieving_credits), true)
                    .executeOnExecutor();
        } else {
            UtilityToastAndDialog.getInstance(this).showTryAgainDialogBox(this, this);
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        // Every dialog button retries, since which is not checked.
        loadCredits(creditsCountView);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the options menu without adding any items to it.
        return true;
    }
}
