package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrino.basemediaapp.R;

/**
 * The Class UiCommonPhotoHeadingViewBinding.
 */
public final class UiCommonPhotoHeadingViewBinding implements ViewBinding {
    @NonNull
    public final TextView rootTextView;

    /**
     * The ui common photo heading view heading text.
     */
    @NonNull
    public final TextView uiCommonPhotoHeadingViewHeadingText;

    /**
     * Both fields hold the same TextView; bind passes rootView for each.
     */
    public UiCommonPhotoHeadingViewBinding(@NonNull TextView rootTextView,
                                            @NonNull TextView uiCommonPhotoHeadingViewHeadingText) {
        this.rootTextView = rootTextView;
        this.uiCommonPhotoHeadingViewHeadingText = uiCommonPhotoHeadingViewHeadingText;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootTextView;
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the ui common photo heading view binding
     */
    @NonNull
    public static UiCommonPhotoHeadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the ui common photo heading view binding
     */
    @NonNull
    public static UiCommonPhotoHeadingViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root, not parent, is returned. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ui_common_photo_heading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the ui common photo heading view binding
     */
    @NonNull
    public static UiCommonPhotoHeadingViewBinding bind(@NonNull View rootView) {
        // Fails fast with the parameter name, since no child lookup follows that would fail later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the heading, so no child is searched for. A root that is not a
        // TextView throws ClassCastException here.
        TextView rootTextView = (TextView) rootView;
        TextView uiCommonPhotoHeadingViewHeadingText = (TextView) rootView;

        return new UiCommonPhotoHeadingViewBinding(rootTextView, uiCommonPhotoHeadingViewHeadingText);
    }
}
