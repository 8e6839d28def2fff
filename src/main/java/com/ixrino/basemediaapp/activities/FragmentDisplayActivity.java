package com.ixrino.basemediaapp.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.base.AppMediaApplication;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.fragments.base.AppFragment;

/**
 * Dynamically shows fragment
 *
 */
@SuppressLint("HandlerLeak")
public class FragmentDisplayActivity extends AppCompatActivity {

    /**
     * Indicates what is current fragment being show on screen
     */
    public AppFragment currentFragment;


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.ui_fragment_container);
        // Without extras no fragment is shown.
        if (savedInstanceState == null) {
            handleIntentExtras();
        } else {
            Fragment restored = getSupportFragmentManager()
                    .findFragmentById(R.id.ui_fragment_container_main_container);
            if (restored instanceof AppFragment) {
                currentFragment = (AppFragment) restored;
            }
        }
    }

    /**
     * Handles all extras(parameters) which are part of launching this class
     */
    public final void handleIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            showFragmentFromBundle(bundle);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final AppFragment createFragment(String fragmentTag) {
        DebugHelper.printData(fragmentTag);
        AppFragment fragment = null;
        try {
            // The tag must be a fully qualified class name with an accessible no-argument
            // constructor. A failure is logged and gives null.
            Class<?> clazz = Class.forName(fragmentTag);
            Object object = clazz.newInstance();
            if (object instanceof Fragment) {
                fragment = (AppFragment) object;
            }

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            DebugHelper.printException("TAG", e);
        }
        return fragment;
    }

    /**
     * It will create and show one of the fragment on screen having name as input parameter.
     *
     * @param bundle for information about fragment which need to show on screen.
     */
    public final void showFragmentFromBundle(Bundle bundle) {
        String fragmentTag = bundle.getString("FRAGMENT_TAG_NAME");

        if (fragmentTag != null) {
            currentFragment = createFragment(fragmentTag);
            if (currentFragment != null) {
                // The whole launch bundle becomes the fragment's arguments.
                currentFragment.setArguments(bundle);
            }
            // addFragment ignores null, so an unknown class name leaves the container empty.
            addFragment(currentFragment);
        }
    }


    /**
     * Adds the given fragment to the container on screen.
     *
     * @param newFragment fragment instance which need to add on screen.
     */
    public final void addFragment(Fragment newFragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (newFragment != null) {
            transaction.add(R.id.ui_fragment_container_main_container, newFragment);
            transaction.commit();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        menu.clear();
        // The menu's items come from the fragment, when one is shown.
        if (currentFragment != null) {
            currentFragment.onCreateOptionsMenu(menu, inflater);
        }
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        // Runs the version and subscription checks each time the window attaches.
        AppMediaApplication.checkForVersionUpdate(this, false);
        AppMediaApplication.getUserSubscriptionStatus(this, false);
        super.onAttachedToWindow();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home acts as Back; every other item goes to the fragment. Returning true marks the
            // item as handled in both cases.
            super.onBackPressed();
        } else {
            currentFragment.onOptionsItemSelected(item);
        }
        return true;
    }
}
