/*
 * Gives typed access to the icon, delete and graber images and the two text views of one
 * ui_downloading_queue_list_row. inflate loads the layout and passes its root to bind. bind looks
 * up five required children in a fixed order and throws, naming the first missing one, so a
 * returned binding has no null fields.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

/**
 * Unlike some other row bindings, no field here aliases the root; only rootView refers to it.
 */
public final class UiDownloadingQueueListRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it from the view that was passed in.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView uiDownloadingQueueRowIcon;

  @NonNull
  public final ImageView uiDownloadingQueueRowImageDelete;

  @NonNull
  public final ImageView uiDownloadingQueueRowImageGraber;

  @NonNull
  public final TextView uiDownloadingRowStatus;

  @NonNull
  public final TextView uiDownloadingRowTittle;

  public UiDownloadingQueueListRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView uiDownloadingQueueRowIcon,
      @NonNull ImageView uiDownloadingQueueRowImageDelete,
      @NonNull ImageView uiDownloadingQueueRowImageGraber,
      @NonNull TextView uiDownloadingRowStatus, @NonNull TextView uiDownloadingRowTittle) {
    this.rootView = rootView;
    this.uiDownloadingQueueRowIcon = uiDownloadingQueueRowIcon;
    this.uiDownloadingQueueRowImageDelete = uiDownloadingQueueRowImageDelete;
    this.uiDownloadingQueueRowImageGraber = uiDownloadingQueueRowImageGraber;
    this.uiDownloadingRowStatus = uiDownloadingRowStatus;
    this.uiDownloadingRowTittle = uiDownloadingRowTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDownloadingQueueListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDownloadingQueueListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the row root rather than the parent.
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.ui_downloading_queue_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDownloadingQueueListRowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, and the
    // code after the block reports it.
    missingId: {
      // findChildViewById searches only the root's descendants, so each id must belong to a child
      // view rather than to the root itself.
      id = R.id.ui_downloading_queue_row_icon;
      ImageView uiDownloadingQueueRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingQueueRowIcon == null) {
        break missingId;
      }

      id = R.id.ui_downloading_queue_row_image_delete;
      ImageView uiDownloadingQueueRowImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingQueueRowImageDelete == null) {
        break missingId;
      }

      id = R.id.ui_downloading_queue_row_image_graber;
      ImageView uiDownloadingQueueRowImageGraber = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingQueueRowImageGraber == null) {
        break missingId;
      }

      id = R.id.ui_downloading_row_status;
      TextView uiDownloadingRowStatus = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowStatus == null) {
        break missingId;
      }

      id = R.id.ui_downloading_row_tittle;
      TextView uiDownloadingRowTittle = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowTittle == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups have succeeded. A root that is not a
      // LinearLayout therefore gets through every lookup and only then throws ClassCastException.
      return new UiDownloadingQueueListRowBinding((LinearLayout) rootView,
          uiDownloadingQueueRowIcon, uiDownloadingQueueRowImageDelete,
          uiDownloadingQueueRowImageGraber, uiDownloadingRowStatus, uiDownloadingRowTittle);
    }
    // Builds the error message from the resource name of the id that failed to match, such as one
    // ending in id/ui_downloading_row_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
