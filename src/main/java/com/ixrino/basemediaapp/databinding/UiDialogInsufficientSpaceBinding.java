/*
 * Connects the insufficient-space dialog layout to typed fields for its title, message, OK button
 * and three size labels: available, download and required. Either inflate method builds the
 * layout, optionally adds it to a parent, and hands the root to bind, which also works on an
 * already inflated view. bind checks the six required children one after another and stops at the
 * first absent one with a NullPointerException that names it. Otherwise it returns a binding whose
 * fields are all non-null. The root must be a LinearLayout and fills both rootView and
 * uiDialogInsufficientSpaceLayoutRoot.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiDialogInsufficientSpaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView uiDialogInsufficientSpaceAvailableSize;

  @NonNull
  public final TextView uiDialogInsufficientSpaceDownloadSize;

  /**
   * Same object as rootView, taken from the root by a cast rather than found by id.
   */
  @NonNull
  public final LinearLayout uiDialogInsufficientSpaceLayoutRoot;

  @NonNull
  public final TextView uiDialogInsufficientSpaceMessage;

  @NonNull
  public final Button uiDialogInsufficientSpaceOkBtn;

  @NonNull
  public final TextView uiDialogInsufficientSpaceRequiredSize;

  @NonNull
  public final TextView uiDialogInsufficientSpaceTitle;

  public UiDialogInsufficientSpaceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiDialogInsufficientSpaceAvailableSize,
      @NonNull TextView uiDialogInsufficientSpaceDownloadSize,
      @NonNull LinearLayout uiDialogInsufficientSpaceLayoutRoot,
      @NonNull TextView uiDialogInsufficientSpaceMessage,
      @NonNull Button uiDialogInsufficientSpaceOkBtn,
      @NonNull TextView uiDialogInsufficientSpaceRequiredSize,
      @NonNull TextView uiDialogInsufficientSpaceTitle) {
    this.rootView = rootView;
    this.uiDialogInsufficientSpaceAvailableSize = uiDialogInsufficientSpaceAvailableSize;
    this.uiDialogInsufficientSpaceDownloadSize = uiDialogInsufficientSpaceDownloadSize;
    this.uiDialogInsufficientSpaceLayoutRoot = uiDialogInsufficientSpaceLayoutRoot;
    this.uiDialogInsufficientSpaceMessage = uiDialogInsufficientSpaceMessage;
    this.uiDialogInsufficientSpaceOkBtn = uiDialogInsufficientSpaceOkBtn;
    this.uiDialogInsufficientSpaceRequiredSize = uiDialogInsufficientSpaceRequiredSize;
    this.uiDialogInsufficientSpaceTitle = uiDialogInsufficientSpaceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDialogInsufficientSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root has no container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDialogInsufficientSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, not the parent,
    // which bind needs. Attaching is done by hand afterwards, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_dialog_insufficient_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDialogInsufficientSpaceBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still set.
    int id;
    missingId: {
      // Lookups run in this order: available, download, message, OK button, required, title. If
      // several views are absent, only the first one in this order is reported.
      id = R.id.ui_dialog_insufficient_space_available_size;
      TextView uiDialogInsufficientSpaceAvailableSize = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogInsufficientSpaceAvailableSize == null) {
        break missingId;
      }

      id = R.id.ui_dialog_insufficient_space_download_size;
      TextView uiDialogInsufficientSpaceDownloadSize = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogInsufficientSpaceDownloadSize == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout throws ClassCastException
      // only after the available and download size views were found; if either of those is absent,
      // the missing-view error comes first.
      LinearLayout uiDialogInsufficientSpaceLayoutRoot = (LinearLayout) rootView;

      id = R.id.ui_dialog_insufficient_space_message;
      TextView uiDialogInsufficientSpaceMessage = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogInsufficientSpaceMessage == null) {
        break missingId;
      }

      id = R.id.ui_dialog_insufficient_space_ok_btn;
      Button uiDialogInsufficientSpaceOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogInsufficientSpaceOkBtn == null) {
        break missingId;
      }

      // The resource id is spelled required_Size, so the layout must keep that exact id or this
      // lookup fails and the required size is reported missing.
      id = R.id.ui_dialog_insufficient_space_required_Size;
      TextView uiDialogInsufficientSpaceRequiredSize = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogInsufficientSpaceRequiredSize == null) {
        break missingId;
      }

      id = R.id.ui_dialog_insufficient_space_title;
      TextView uiDialogInsufficientSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogInsufficientSpaceTitle == null) {
        break missingId;
      }

      return new UiDialogInsufficientSpaceBinding((LinearLayout) rootView,
          uiDialogInsufficientSpaceAvailableSize, uiDialogInsufficientSpaceDownloadSize,
          uiDialogInsufficientSpaceLayoutRoot, uiDialogInsufficientSpaceMessage,
          uiDialogInsufficientSpaceOkBtn, uiDialogInsufficientSpaceRequiredSize,
          uiDialogInsufficientSpaceTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the full resource name placed in the message. For example, if only the title is absent,
    // every earlier check passes and the title's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
