/*
 * Binds the purchase-token dialog layout to typed fields: three buttons, a credit progress text, a
 * title, a purchase message block and a purchase progress bar. Either inflate method creates the
 * layout and passes its root to bind, which can also be used on a view inflated elsewhere. bind
 * finds the seven required children by id in a fixed sequence, and the first one absent ends the
 * search with a NullPointerException naming its resource. When all are present, it returns a
 * binding whose fields are non-null. The root must be a LinearLayout and is stored both as
 * rootView and uiDialogPurchaseTokenLayoutRoot.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiDialogPurchaseTokenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button uiDialogPurchaseTokenBtn;

  @NonNull
  public final Button uiDialogPurchaseTokenCreditBtn;

  @NonNull
  public final TextView uiDialogPurchaseTokenCreditProgress;

  /**
   * Refers to the root itself through a cast in bind, so it is always the same object as rootView.
   */
  @NonNull
  public final LinearLayout uiDialogPurchaseTokenLayoutRoot;

  /**
   * A LinearLayout found by id among the root's descendants, separate from the root layout that
   * rootView holds.
   */
  @NonNull
  public final LinearLayout uiDialogPurchaseTokenMessageBlockPurchase;

  @NonNull
  public final ProgressBar uiDialogPurchaseTokenProgressBarPurchase;

  @NonNull
  public final Button uiDialogPurchaseTokenPurchaseBtn;

  @NonNull
  public final TextView uiDialogPurchaseTokenTitle;

  public UiDialogPurchaseTokenBinding(@NonNull LinearLayout rootView,
      @NonNull Button uiDialogPurchaseTokenBtn, @NonNull Button uiDialogPurchaseTokenCreditBtn,
      @NonNull TextView uiDialogPurchaseTokenCreditProgress,
      @NonNull LinearLayout uiDialogPurchaseTokenLayoutRoot,
      @NonNull LinearLayout uiDialogPurchaseTokenMessageBlockPurchase,
      @NonNull ProgressBar uiDialogPurchaseTokenProgressBarPurchase,
      @NonNull Button uiDialogPurchaseTokenPurchaseBtn,
      @NonNull TextView uiDialogPurchaseTokenTitle) {
    this.rootView = rootView;
    this.uiDialogPurchaseTokenBtn = uiDialogPurchaseTokenBtn;
    this.uiDialogPurchaseTokenCreditBtn = uiDialogPurchaseTokenCreditBtn;
    this.uiDialogPurchaseTokenCreditProgress = uiDialogPurchaseTokenCreditProgress;
    this.uiDialogPurchaseTokenLayoutRoot = uiDialogPurchaseTokenLayoutRoot;
    this.uiDialogPurchaseTokenMessageBlockPurchase = uiDialogPurchaseTokenMessageBlockPurchase;
    this.uiDialogPurchaseTokenProgressBarPurchase = uiDialogPurchaseTokenProgressBarPurchase;
    this.uiDialogPurchaseTokenPurchaseBtn = uiDialogPurchaseTokenPurchaseBtn;
    this.uiDialogPurchaseTokenTitle = uiDialogPurchaseTokenTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDialogPurchaseTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and no attachment, so the caller decides where the root
    // goes, for example by passing getRoot() to the dialog that shows it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDialogPurchaseTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, so it returns the layout root rather than the parent, and bind gets
    // the view it expects. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ui_dialog_purchase_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDialogPurchaseTokenBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still set.
    int id;
    missingId: {
      // The sequence is: token button, credit button, credit progress, message block, progress
      // bar, purchase button, title. Only the earliest absent view in this sequence is named in
      // the exception, even if later ones are absent too.
      id = R.id.ui_dialog_purchase_token_btn;
      Button uiDialogPurchaseTokenBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogPurchaseTokenBtn == null) {
        break missingId;
      }

      id = R.id.ui_dialog_purchase_token_credit_btn;
      Button uiDialogPurchaseTokenCreditBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogPurchaseTokenCreditBtn == null) {
        break missingId;
      }

      id = R.id.ui_dialog_purchase_token_credit_progress;
      TextView uiDialogPurchaseTokenCreditProgress = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogPurchaseTokenCreditProgress == null) {
        break missingId;
      }

      // The cast happens after three lookups have succeeded. A root that is not a LinearLayout
      // raises ClassCastException at this point, not the missing-view error.
      LinearLayout uiDialogPurchaseTokenLayoutRoot = (LinearLayout) rootView;

      id = R.id.ui_dialog_purchase_token_message_block_purchase;
      LinearLayout uiDialogPurchaseTokenMessageBlockPurchase = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogPurchaseTokenMessageBlockPurchase == null) {
        break missingId;
      }

      // The resource id uses the exact spelling progressBar_purchase, and the layout must keep it
      // for this lookup to succeed.
      id = R.id.ui_dialog_purchase_token_progressBar_purchase;
      ProgressBar uiDialogPurchaseTokenProgressBarPurchase = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogPurchaseTokenProgressBarPurchase == null) {
        break missingId;
      }

      id = R.id.ui_dialog_purchase_token_purchase_btn;
      Button uiDialogPurchaseTokenPurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogPurchaseTokenPurchaseBtn == null) {
        break missingId;
      }

      id = R.id.ui_dialog_purchase_token_title;
      TextView uiDialogPurchaseTokenTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogPurchaseTokenTitle == null) {
        break missingId;
      }

      return new UiDialogPurchaseTokenBinding((LinearLayout) rootView, uiDialogPurchaseTokenBtn,
          uiDialogPurchaseTokenCreditBtn, uiDialogPurchaseTokenCreditProgress,
          uiDialogPurchaseTokenLayoutRoot, uiDialogPurchaseTokenMessageBlockPurchase,
          uiDialogPurchaseTokenProgressBarPurchase, uiDialogPurchaseTokenPurchaseBtn,
          uiDialogPurchaseTokenTitle);
    }
    // Runs only after a break, so id is the first required id that findChildViewById did not find.
    // For example, if the credit progress text is absent, the message names that resource, and the
    // later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
