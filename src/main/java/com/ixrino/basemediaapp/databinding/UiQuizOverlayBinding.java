/*
 * Gives typed access to the views of the ui_quiz_overlay layout. inflate creates the layout and
 * sends its root to bind. bind resolves eight child views by id in a fixed order, casts the root
 * to RelativeLayout and passes all nine references to the constructor. Any missing child ends bind
 * with an exception, and every field is final.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiQuizOverlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView uiOverlayCloseBtn;

  @NonNull
  public final RelativeLayout uiQuizOverlayBadge;

  @NonNull
  public final ImageView uiQuizOverlayBadgeBkg;

  @NonNull
  public final ImageView uiQuizOverlayIcon;

  @NonNull
  public final AppCompatButton uiQuizOverlayNextBtn;

  @NonNull
  public final TextView uiQuizOverlayText;

  @NonNull
  public final TextView uiQuizOverlayTitle;

  @NonNull
  public final TextView uiQuizOverlayTotalInfo;

  /**
   * Assigns without checks; bind is the only path shown that guarantees each argument is non-null.
   */
  public UiQuizOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView uiOverlayCloseBtn, @NonNull RelativeLayout uiQuizOverlayBadge,
      @NonNull ImageView uiQuizOverlayBadgeBkg, @NonNull ImageView uiQuizOverlayIcon,
      @NonNull AppCompatButton uiQuizOverlayNextBtn, @NonNull TextView uiQuizOverlayText,
      @NonNull TextView uiQuizOverlayTitle, @NonNull TextView uiQuizOverlayTotalInfo) {
    this.rootView = rootView;
    this.uiOverlayCloseBtn = uiOverlayCloseBtn;
    this.uiQuizOverlayBadge = uiQuizOverlayBadge;
    this.uiQuizOverlayBadgeBkg = uiQuizOverlayBadgeBkg;
    this.uiQuizOverlayIcon = uiQuizOverlayIcon;
    this.uiQuizOverlayNextBtn = uiQuizOverlayNextBtn;
    this.uiQuizOverlayText = uiQuizOverlayText;
    this.uiQuizOverlayTitle = uiQuizOverlayTitle;
    this.uiQuizOverlayTotalInfo = uiQuizOverlayTotalInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root stays detached and the inflater cannot give it layout params from
   * a parent.
   */
  @NonNull
  public static UiQuizOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiQuizOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; it is added by addView only when attachToParent is true,
    // which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_quiz_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiQuizOverlayBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Lookups stop at the first null, so only the earliest missing id is reported: if the close
    // button and the title are both absent, the close button is named.
    missingId: {
      id = R.id.ui_overlay_close_btn;
      // Searches only the views below rootView for the id.
      ImageView uiOverlayCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiOverlayCloseBtn == null) {
        break missingId;
      }

      id = R.id.ui_quiz_overlay_badge;
      RelativeLayout uiQuizOverlayBadge = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizOverlayBadge == null) {
        break missingId;
      }

      id = R.id.ui_quiz_overlay_badge_bkg;
      ImageView uiQuizOverlayBadgeBkg = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizOverlayBadgeBkg == null) {
        break missingId;
      }

      id = R.id.ui_quiz_overlay_icon;
      ImageView uiQuizOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizOverlayIcon == null) {
        break missingId;
      }

      id = R.id.ui_quiz_overlay_next_btn;
      AppCompatButton uiQuizOverlayNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizOverlayNextBtn == null) {
        break missingId;
      }

      id = R.id.ui_quiz_overlay_text;
      TextView uiQuizOverlayText = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizOverlayText == null) {
        break missingId;
      }

      id = R.id.ui_quiz_overlay_title;
      TextView uiQuizOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizOverlayTitle == null) {
        break missingId;
      }

      id = R.id.ui_quiz_overlay_total_info;
      TextView uiQuizOverlayTotalInfo = ViewBindings.findChildViewById(rootView, id);
      if (uiQuizOverlayTotalInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new UiQuizOverlayBinding((RelativeLayout) rootView, uiOverlayCloseBtn,
          uiQuizOverlayBadge, uiQuizOverlayBadgeBkg, uiQuizOverlayIcon, uiQuizOverlayNextBtn,
          uiQuizOverlayText, uiQuizOverlayTitle, uiQuizOverlayTotalInfo);
    }
    // Converts the failing numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
