/*
 * Binds the ui_bundle_activity layout, whose root is a RelativeLayout, to one ImageView and one
 * TextView. The inflate overloads inflate the layout and delegate to bind. bind looks up both
 * children in order, throwing with the missing id's name if one is absent, and otherwise builds
 * the binding.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

/**
 * The Class UiBundleActivityBinding.
 */
public final class UiBundleActivityBinding implements ViewBinding {
    /**
     * The root that getRoot returns; bind casts the root view to RelativeLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    public final RelativeLayout rootRelativeLayout;

    /**
     * The ui bundle activity bundle recently played.
     */
    @NonNull
    public final ImageView uiBundleActivityBundleRecentlyPlayed;

    /**
     * The ui bundle activity bundle title.
     */
    @NonNull
    public final TextView uiBundleActivityBundleTitle;

    /**
     * Stores the three views unchecked. The image view comes before the title, and bind passes
     * them in that same order.
     */
    public UiBundleActivityBinding(@NonNull RelativeLayout rootRelativeLayout,
                                    @NonNull ImageView uiBundleActivityBundleRecentlyPlayed,
                                    @NonNull TextView uiBundleActivityBundleTitle) {
        this.rootRelativeLayout = rootRelativeLayout;
        this.uiBundleActivityBundleRecentlyPlayed = uiBundleActivityBundleRecentlyPlayed;
        this.uiBundleActivityBundleTitle = uiBundleActivityBundleTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootRelativeLayout;
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the ui bundle activity binding
     */
    @NonNull
    public static UiBundleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the ui bundle activity binding
     */
    @NonNull
    public static UiBundleActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, which may be null, supplies layout params for the root. addView runs only
        // when attachToParent is true, so passing true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.ui_bundle_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the ui bundle activity binding
     */
    @NonNull
    public static UiBundleActivityBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the last lookup, so a break from this block leaves it pointing
        // at the missing view.
        missingId:
        {
            // The image view is checked first. If both children are missing, the error names
            // ui_bundle_activity_bundle_recently_played.
            id = R.id.ui_bundle_activity_bundle_recently_played;
            ImageView uiBundleActivityBundleRecentlyPlayed = ViewBindings.findChildViewById(rootView, id);
            if (uiBundleActivityBundleRecentlyPlayed == null) {
                break missingId;
            }

            id = R.id.ui_bundle_activity_bundle_title;
            TextView uiBundleActivityBundleTitle = ViewBindings.findChildViewById(rootView, id);
            if (uiBundleActivityBundleTitle == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast to RelativeLayout fails if the
            // layout's root type changes.
            return new UiBundleActivityBinding((RelativeLayout) rootView,
                    uiBundleActivityBundleRecentlyPlayed, uiBundleActivityBundleTitle);
        }
        // Builds the error message from the resource name of the id that failed, not from the raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
