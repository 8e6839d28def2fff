/*
 * Wraps the inflated gift-sending options layout (a RelativeLayout root with a heading text and
 * three buttons) as one object with a typed field for each view. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order. It stops at the first view it cannot
 * find and throws an exception naming it, so every binding it returns has all four views set.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiGiftSendingOptionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button uiGiftSendingBtnSelectLOS;

  @NonNull
  public final Button uiGiftSendingCancelBtn;

  @NonNull
  public final TextView uiGiftSendingOptionsHeadingText;

  @NonNull
  public final Button uiGiftSendingOptionsSelectMember;

  public UiGiftSendingOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button uiGiftSendingBtnSelectLOS, @NonNull Button uiGiftSendingCancelBtn,
      @NonNull TextView uiGiftSendingOptionsHeadingText,
      @NonNull Button uiGiftSendingOptionsSelectMember) {
    this.rootView = rootView;
    this.uiGiftSendingBtnSelectLOS = uiGiftSendingBtnSelectLOS;
    this.uiGiftSendingCancelBtn = uiGiftSendingCancelBtn;
    this.uiGiftSendingOptionsHeadingText = uiGiftSendingOptionsHeadingText;
    this.uiGiftSendingOptionsSelectMember = uiGiftSendingOptionsSelectMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftSendingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root gets no layout params derived from a parent
    // and is not added to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftSendingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false even when a parent is given lets the parent supply the root's
    // layout params, while addView below does the attaching. If attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ui_gift_sending_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGiftSendingOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and lands on the throw, with id still
    // holding the failed lookup. For example, if the cancel button is absent, id is
    // R.id.ui_gift_sending_cancelBtn, the heading and select-member lookups never run, and the
    // message carries that resource's name.
    missingId: {
      id = R.id.ui_gift_sending_btn_select_LOS;
      Button uiGiftSendingBtnSelectLOS = ViewBindings.findChildViewById(rootView, id);
      if (uiGiftSendingBtnSelectLOS == null) {
        break missingId;
      }

      id = R.id.ui_gift_sending_cancelBtn;
      Button uiGiftSendingCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiGiftSendingCancelBtn == null) {
        break missingId;
      }

      id = R.id.ui_gift_sending_options_headingText;
      TextView uiGiftSendingOptionsHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (uiGiftSendingOptionsHeadingText == null) {
        break missingId;
      }

      id = R.id.ui_gift_sending_options_selectMember;
      Button uiGiftSendingOptionsSelectMember = ViewBindings.findChildViewById(rootView, id);
      if (uiGiftSendingOptionsSelectMember == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new UiGiftSendingOptionsBinding((RelativeLayout) rootView, uiGiftSendingBtnSelectLOS,
          uiGiftSendingCancelBtn, uiGiftSendingOptionsHeadingText,
          uiGiftSendingOptionsSelectMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
