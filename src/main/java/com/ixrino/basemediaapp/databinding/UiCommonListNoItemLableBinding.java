package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

/**
 * The Class UiCommonListNoItemLableBinding.
 */
public final class UiCommonListNoItemLableBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLinearLayout;

    /**
     * The ui no more text.
     */
    @NonNull
    public final TextView uiNoMoreText;

    /**
     * Assigns both views unchecked; bind confirms uiNoMoreText exists first.
     */
    public UiCommonListNoItemLableBinding(@NonNull LinearLayout rootLinearLayout, @NonNull TextView uiNoMoreText) {
        this.rootLinearLayout = rootLinearLayout;
        this.uiNoMoreText = uiNoMoreText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLinearLayout;
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the ui common list no item lable binding
     */
    @NonNull
    public static UiCommonListNoItemLableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the ui common list no item lable binding
     */
    @NonNull
    public static UiCommonListNoItemLableBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned. addView then needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ui_common_list_no_item_lable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the ui common list no item lable binding
     */
    @NonNull
    public static UiCommonListNoItemLableBinding bind(@NonNull View rootView) {

        // With a single required child, a plain if replaces the labeled block used for several
        // lookups.
        int id = R.id.ui_no_more_text;
        TextView uiNoMoreText = ViewBindings.findChildViewById(rootView, id);
        if (uiNoMoreText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new UiCommonListNoItemLableBinding((LinearLayout) rootView, uiNoMoreText);
    }
}
