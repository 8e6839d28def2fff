/*
 * Gives typed access to the views of one ui_downloading_queue_inprogress_list_cell row, so the
 * code that fills a row does not repeat id lookups. Both inflate overloads load the layout and
 * pass its root to bind. bind looks up twelve required children, reuses the root as the
 * uiDownloadingQueue layout, and passes all fourteen references to the constructor. It throws as
 * soon as a child is missing, so a binding it returns never holds a null view. One instance
 * belongs to one inflated row; a view that is re-bound needs a new instance from bind.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

/**
 * The constructor checks nothing and only stores its arguments; the checks happen in bind.
 */
public final class UiDownloadingQueueInprogressListCellBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as uiDownloadingQueue, because bind passes the root
   * for both parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView uiDownloadingConnectionStatus;

  @NonNull
  public final LinearLayout uiDownloadingQueue;

  @NonNull
  public final RelativeLayout uiDownloadingRowBtnHolder;

  @NonNull
  public final LinearLayout uiDownloadingRowCancelBtnHolder;

  /**
   * One of the twelve children that bind requires; the layout must declare it as a ProgressBar or
   * a descendant of one, or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar uiDownloadingRowInprgoressBar;

  /**
   * The two ImageButton fields are separate lookups with distinct ids, so either one missing makes
   * bind throw.
   */
  @NonNull
  public final ImageButton uiDownloadingRowInprgoressBtnCancel;

  @NonNull
  public final ImageButton uiDownloadingRowInprgoressBtnPause;

  @NonNull
  public final LinearLayout uiDownloadingRowInprgoressHolder;

  @NonNull
  public final ImageView uiDownloadingRowInprgoressIcon;

  @NonNull
  public final TextView uiDownloadingRowInprgoressStatus;

  @NonNull
  public final TextView uiDownloadingRowInprgoressTittle;

  @NonNull
  public final TextView uiDownloadingRowInprgoressTxtDetDown;

  @NonNull
  public final TextView uiDownloadingRowInprgoressTxtDetUp;

  public UiDownloadingQueueInprogressListCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiDownloadingConnectionStatus,
      @NonNull LinearLayout uiDownloadingQueue, @NonNull RelativeLayout uiDownloadingRowBtnHolder,
      @NonNull LinearLayout uiDownloadingRowCancelBtnHolder,
      @NonNull ProgressBar uiDownloadingRowInprgoressBar,
      @NonNull ImageButton uiDownloadingRowInprgoressBtnCancel,
      @NonNull ImageButton uiDownloadingRowInprgoressBtnPause,
      @NonNull LinearLayout uiDownloadingRowInprgoressHolder,
      @NonNull ImageView uiDownloadingRowInprgoressIcon,
      @NonNull TextView uiDownloadingRowInprgoressStatus,
      @NonNull TextView uiDownloadingRowInprgoressTittle,
      @NonNull TextView uiDownloadingRowInprgoressTxtDetDown,
      @NonNull TextView uiDownloadingRowInprgoressTxtDetUp) {
    this.rootView = rootView;
    this.uiDownloadingConnectionStatus = uiDownloadingConnectionStatus;
    this.uiDownloadingQueue = uiDownloadingQueue;
    this.uiDownloadingRowBtnHolder = uiDownloadingRowBtnHolder;
    this.uiDownloadingRowCancelBtnHolder = uiDownloadingRowCancelBtnHolder;
    this.uiDownloadingRowInprgoressBar = uiDownloadingRowInprgoressBar;
    this.uiDownloadingRowInprgoressBtnCancel = uiDownloadingRowInprgoressBtnCancel;
    this.uiDownloadingRowInprgoressBtnPause = uiDownloadingRowInprgoressBtnPause;
    this.uiDownloadingRowInprgoressHolder = uiDownloadingRowInprgoressHolder;
    this.uiDownloadingRowInprgoressIcon = uiDownloadingRowInprgoressIcon;
    this.uiDownloadingRowInprgoressStatus = uiDownloadingRowInprgoressStatus;
    this.uiDownloadingRowInprgoressTittle = uiDownloadingRowInprgoressTittle;
    this.uiDownloadingRowInprgoressTxtDetDown = uiDownloadingRowInprgoressTxtDetDown;
    this.uiDownloadingRowInprgoressTxtDetUp = uiDownloadingRowInprgoressTxtDetUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDownloadingQueueInprogressListCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a list or container and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDownloadingQueueInprogressListCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the inflater returns the row root itself rather than the
    // parent; the parent is still used to build the row's layout params.
    View root = inflater.inflate(R.layout.ui_downloading_queue_inprogress_list_cell, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    // Binding happens after any attach, so the views found are the same instances that sit in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static UiDownloadingQueueInprogressListCellBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, leaving id set to the id that could not be
    // found; the code after the block reports that id.
    missingId: {
      // Lookups run in this fixed order. If the connection status view and the pause button were
      // both missing, for example, only ui_downloading_connection_status would be reported,
      // because it is checked first.
      id = R.id.ui_downloading_connection_status;
      TextView uiDownloadingConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingConnectionStatus == null) {
        break missingId;
      }

      // The root is cast only after the first lookup has succeeded. A layout that lacks
      // ui_downloading_connection_status therefore reports that id even when its root is the wrong
      // type; otherwise a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout uiDownloadingQueue = (LinearLayout) rootView;

      id = R.id.ui_downloading_row_btn_holder;
      RelativeLayout uiDownloadingRowBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowBtnHolder == null) {
        break missingId;
      }

      id = R.id.ui_downloading_row_cancel_btn_holder;
      LinearLayout uiDownloadingRowCancelBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowCancelBtnHolder == null) {
        break missingId;
      }

      id = R.id.ui_downloading_row_inprgoress_bar;
      ProgressBar uiDownloadingRowInprgoressBar = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowInprgoressBar == null) {
        break missingId;
      }

      id = R.id.ui_downloading_row_inprgoress_btn_cancel;
      ImageButton uiDownloadingRowInprgoressBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowInprgoressBtnCancel == null) {
        break missingId;
      }

      id = R.id.ui_downloading_row_inprgoress_btn_pause;
      ImageButton uiDownloadingRowInprgoressBtnPause = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowInprgoressBtnPause == null) {
        break missingId;
      }

      id = R.id.ui_downloading_row_inprgoress_holder;
      LinearLayout uiDownloadingRowInprgoressHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowInprgoressHolder == null) {
        break missingId;
      }

      id = R.id.ui_downloading_row_inprgoress_icon;
      ImageView uiDownloadingRowInprgoressIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowInprgoressIcon == null) {
        break missingId;
      }

      id = R.id.ui_downloading_row_inprgoress_status;
      TextView uiDownloadingRowInprgoressStatus = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowInprgoressStatus == null) {
        break missingId;
      }

      id = R.id.ui_downloading_row_inprgoress_tittle;
      TextView uiDownloadingRowInprgoressTittle = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowInprgoressTittle == null) {
        break missingId;
      }

      id = R.id.ui_downloading_row_inprgoress_txt_det_down;
      TextView uiDownloadingRowInprgoressTxtDetDown = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowInprgoressTxtDetDown == null) {
        break missingId;
      }

      id = R.id.ui_downloading_row_inprgoress_txt_det_up;
      TextView uiDownloadingRowInprgoressTxtDetUp = ViewBindings.findChildViewById(rootView, id);
      if (uiDownloadingRowInprgoressTxtDetUp == null) {
        break missingId;
      }

      // The root is cast again for rootView; this cast cannot fail, because the same cast already
      // succeeded above.
      return new UiDownloadingQueueInprogressListCellBinding((LinearLayout) rootView,
          uiDownloadingConnectionStatus, uiDownloadingQueue, uiDownloadingRowBtnHolder,
          uiDownloadingRowCancelBtnHolder, uiDownloadingRowInprgoressBar,
          uiDownloadingRowInprgoressBtnCancel, uiDownloadingRowInprgoressBtnPause,
          uiDownloadingRowInprgoressHolder, uiDownloadingRowInprgoressIcon,
          uiDownloadingRowInprgoressStatus, uiDownloadingRowInprgoressTittle,
          uiDownloadingRowInprgoressTxtDetDown, uiDownloadingRowInprgoressTxtDetUp);
    }
    // getResourceName turns the numeric id into its full name, such as one ending in
    // id/ui_downloading_row_inprgoress_icon, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
