/*
 * Binds the ui_audios_parent layout, whose root is a LinearLayout, to typed fields for a
 * swipe-to-refresh container, a text view, a frame, a ListView and a SectionListView. The inflate
 * methods inflate the layout and pass the root to bind. bind finds each child by id in a fixed
 * order and builds the binding only when all five are found; otherwise it throws with the name of
 * the first missing id.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.views.SectionListView;

/**
 * The Class UiAudiosParentBinding.
 */
public final class UiAudiosParentBinding implements ViewBinding {
    /**
     * The root that getRoot returns. bind casts the inflated root to LinearLayout, so a different
     * root type in the layout makes bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout rootLinearLayout;

    /**
     * The pull to refresh.
     */
    @NonNull
    public final SwipeRefreshLayout pullToRefresh;

    /**
     * The ui audios channel no more text list.
     */
    @NonNull
    public final TextView uiAudiosChannelNoMoreTextList;

    /**
     * The ui audios parent list view.
     */
    @NonNull
    public final FrameLayout uiAudiosParentListView;

    /**
     * The ui audios parent mp3 music list.
     */
    @NonNull
    public final ListView uiAudiosParentMp3MusicList;

    /**
     * The ui audios parent section list view.
     */
    @NonNull
    public final SectionListView uiAudiosParentSectionListView;

    /**
     * The parameters are positional, and bind must pass the views in this same order. The
     * constructor stores them without checking them.
     */
    public UiAudiosParentBinding(@NonNull LinearLayout rootLinearLayout,
                                  @NonNull SwipeRefreshLayout pullToRefresh, @NonNull TextView uiAudiosChannelNoMoreTextList,
                                  @NonNull FrameLayout uiAudiosParentListView, @NonNull ListView uiAudiosParentMp3MusicList,
                                  @NonNull SectionListView uiAudiosParentSectionListView) {
        this.rootLinearLayout = rootLinearLayout;
        this.pullToRefresh = pullToRefresh;
        this.uiAudiosChannelNoMoreTextList = uiAudiosChannelNoMoreTextList;
        this.uiAudiosParentListView = uiAudiosParentListView;
        this.uiAudiosParentMp3MusicList = uiAudiosParentMp3MusicList;
        this.uiAudiosParentSectionListView = uiAudiosParentSectionListView;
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
     * @return the ui audios parent binding
     */
    @NonNull
    public static UiAudiosParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the ui audios parent binding
     */
    @NonNull
    public static UiAudiosParentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. Attaching is done by addView, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ui_audios_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the ui audios parent binding
     */
    @NonNull
    public static UiAudiosParentBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, control breaks to the throw after this block, and id still
        // holds the id of the view that was missing.
        missingId:
        {
            // A lookup only matches views below rootView. If the view found has an incompatible
            // type, the assignment throws ClassCastException rather than leaving the field null.
            id = R.id.pullToRefresh;
            SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefresh == null) {
                break missingId;
            }

            id = R.id.ui_audios_channel_no_more_text_list;
            TextView uiAudiosChannelNoMoreTextList = ViewBindings.findChildViewById(rootView, id);
            if (uiAudiosChannelNoMoreTextList == null) {
                break missingId;
            }

            id = R.id.ui_audios_parent_listView;
            FrameLayout uiAudiosParentListView = ViewBindings.findChildViewById(rootView, id);
            if (uiAudiosParentListView == null) {
                break missingId;
            }

            id = R.id.ui_audios_parent_mp3MusicList;
            ListView uiAudiosParentMp3MusicList = ViewBindings.findChildViewById(rootView, id);
            if (uiAudiosParentMp3MusicList == null) {
                break missingId;
            }

            id = R.id.ui_audios_parent_section_list_view;
            SectionListView uiAudiosParentSectionListView = ViewBindings.findChildViewById(rootView, id);
            if (uiAudiosParentSectionListView == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views; the cast requires a LinearLayout
            // root.
            return new UiAudiosParentBinding((LinearLayout) rootView, pullToRefresh,
                    uiAudiosChannelNoMoreTextList, uiAudiosParentListView, uiAudiosParentMp3MusicList,
                    uiAudiosParentSectionListView);
        }
        // Converts the numeric id to its resource name so the error message shows which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
