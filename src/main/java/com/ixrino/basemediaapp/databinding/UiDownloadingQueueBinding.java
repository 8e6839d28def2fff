/*
 * Gives typed access to the views of the ui_downloading_queue layout, so callers need no repeated
 * id lookups or casts. Both inflate overloads load the layout and pass its root to bind. bind
 * finds eight required child views by id, reuses the root as the background layout, and hands them
 * all to the constructor. If any child is missing, bind throws rather than returning, so every
 * binding it returns has all of its fields set. The fields are final and reflect the view tree as
 * it was when bind ran.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.views.TouchListView;

/**
 * The public constructor checks nothing and stores what it is given; inflate and bind confirm that
 * each view exists before they call it.
 */
public final class UiDownloadingQueueBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object for uiDownloadingQueueLayoutBg, so both
   * fields refer to one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout uiDownloadingQueueLayoutBg;

  @NonNull
  public final TextView uiDownloadingQueueNoMoreText;

  @NonNull
  public final Button uiDwonloadQueueHeadBtnEditDone;

  @NonNull
  public final RelativeLayout uiDwonloadQueueHeadingContainer;

  @NonNull
  public final LinearLayout uiDwonloadQueueItemListInProgress;

  @NonNull
  public final ScrollView uiDwonloadQueueItemListInProgressContainer;

  @NonNull
  public final TouchListView uiDwonloadQueueListViewForItems;

  @NonNull
  public final TouchListView uiDwonloadQueueListViewForItemsVeryBelow;

  @NonNull
  public final TextView uiDwonloadQueueTitleOfList;

  public UiDownloadingQueueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout uiDownloadingQueueLayoutBg,
      @NonNull TextView uiDownloadingQueueNoMoreText, @NonNull Button uiDwonloadQueueHeadBtnEditDone,
      @NonNull RelativeLayout uiDwonloadQueueHeadingContainer,
      @NonNull LinearLayout uiDwonloadQueueItemListInProgress,
      @NonNull ScrollView uiDwonloadQueueItemListInProgressContainer,
      @NonNull TouchListView uiDwonloadQueueListViewForItems,
      @NonNull TouchListView uiDwonloadQueueListViewForItemsVeryBelow,
      @NonNull TextView uiDwonloadQueueTitleOfList) {
    this.rootView = rootView;
    this.uiDownloadingQueueLayoutBg = uiDownloadingQueueLayoutBg;
    this.uiDownloadingQueueNoMoreText = uiDownloadingQueueNoMoreText;
    this.uiDwonloadQueueHeadBtnEditDone = uiDwonloadQueueHeadBtnEditDone;
    this.uiDwonloadQueueHeadingContainer = uiDwonloadQueueHeadingContainer;
    this.uiDwonloadQueueItemListInProgress = uiDwonloadQueueItemListInProgress;
    this.uiDwonloadQueueItemListInProgressContainer = uiDwonloadQueueItemListInProgressContainer;
    this.uiDwonloadQueueListViewForItems = uiDwonloadQueueListViewForItems;
    this.uiDwonloadQueueListViewForItemsVeryBelow = uiDwonloadQueueListViewForItemsVeryBelow;
    this.uiDwonloadQueueTitleOfList = uiDwonloadQueueTitleOfList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDownloadingQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDownloadingQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is left
    // false. Called with true, inflate would return the parent instead of the new root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.ui_downloading_queue, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDownloadingQueueBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that failed, so
    // the code after the block can name it. Reaching the return means all eight children were
    // found.
    missingId: {
      // The root itself serves as this layout, so no lookup is done. A root that is not a
      // LinearLayout throws ClassCastException here, before any child is searched.
      LinearLayout uiDownloadingQueueLayoutBg = (LinearLayout) rootView;

      id = R.id.ui_downloading_queue_no_more_text;
      // findChildViewById searches the root's descendants, not the root itself. Lookups run in
      // this fixed order, so when several views are missing, the first one checked is the one
      // reported.
      TextView uiDownloadingQueueNoMoreText = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingQueueNoMoreText == null) {
        break missingId;
      }

      id = R.id.ui_dwonload_queue_head_btn_edit_done;
      Button uiDwonloadQueueHeadBtnEditDone = ViewBindings.findChildViewById(rootView, id);
      if (uiDwonloadQueueHeadBtnEditDone == null) {
        break missingId;
      }

      id = R.id.ui_dwonload_queue_heading_container;
      RelativeLayout uiDwonloadQueueHeadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiDwonloadQueueHeadingContainer == null) {
        break missingId;
      }

      id = R.id.ui_dwonload_queue_item_list_in_progress;
      LinearLayout uiDwonloadQueueItemListInProgress = ViewBindings.findChildViewById(rootView, id);
      if (uiDwonloadQueueItemListInProgress == null) {
        break missingId;
      }

      id = R.id.ui_dwonload_queue_item_list_in_progress_container;
      ScrollView uiDwonloadQueueItemListInProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiDwonloadQueueItemListInProgressContainer == null) {
        break missingId;
      }

      id = R.id.ui_dwonload_queue_list_view_for_items;
      TouchListView uiDwonloadQueueListViewForItems = ViewBindings.findChildViewById(rootView, id);
      if (uiDwonloadQueueListViewForItems == null) {
        break missingId;
      }

      id = R.id.ui_dwonload_queue_list_view_for_items_very_below;
      TouchListView uiDwonloadQueueListViewForItemsVeryBelow = ViewBindings.findChildViewById(rootView, id);
      if (uiDwonloadQueueListViewForItemsVeryBelow == null) {
        break missingId;
      }

      id = R.id.ui_dwonload_queue_title_of_list;
      TextView uiDwonloadQueueTitleOfList = ViewBindings.findChildViewById(rootView, id);
      if (uiDwonloadQueueTitleOfList == null) {
        break missingId;
      }

      return new UiDownloadingQueueBinding((LinearLayout) rootView, uiDownloadingQueueLayoutBg,
          uiDownloadingQueueNoMoreText, uiDwonloadQueueHeadBtnEditDone,
          uiDwonloadQueueHeadingContainer, uiDwonloadQueueItemListInProgress,
          uiDwonloadQueueItemListInProgressContainer, uiDwonloadQueueListViewForItems,
          uiDwonloadQueueListViewForItemsVeryBelow, uiDwonloadQueueTitleOfList);
    }
    // Turns the numeric id into its full resource name; a missing title view, for example, gives a
    // name ending in id/ui_dwonload_queue_title_of_list.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null field, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
