/*
 * Binds the about dialog's layout to typed fields, so callers reach the image, title, version
 * text, what's-new text and OK button without looking each one up. Either inflate method builds
 * the layout and passes its root to bind, and bind can also take a view inflated elsewhere. bind
 * checks each required child by id in a fixed order and throws on the first one that is absent, so
 * a binding it returns has every field non-null. The layout root must be a LinearLayout.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiDialogAboutLtdmedidaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView uiDialogAboutImage;

  /**
   * Holds the same LinearLayout object as rootView, because bind fills both from the root view and
   * never looks this one up by id.
   */
  @NonNull
  public final LinearLayout uiDialogAboutLayoutRoot;

  @NonNull
  public final Button uiDialogAboutOkBtn;

  @NonNull
  public final TextView uiDialogAboutTitle;

  @NonNull
  public final TextView uiDialogAboutVersionName;

  @NonNull
  public final TextView uiDialogAboutWhatNew;

  public UiDialogAboutLtdmedidaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView uiDialogAboutImage, @NonNull LinearLayout uiDialogAboutLayoutRoot,
      @NonNull Button uiDialogAboutOkBtn, @NonNull TextView uiDialogAboutTitle,
      @NonNull TextView uiDialogAboutVersionName, @NonNull TextView uiDialogAboutWhatNew) {
    this.rootView = rootView;
    this.uiDialogAboutImage = uiDialogAboutImage;
    this.uiDialogAboutLayoutRoot = uiDialogAboutLayoutRoot;
    this.uiDialogAboutOkBtn = uiDialogAboutOkBtn;
    this.uiDialogAboutTitle = uiDialogAboutTitle;
    this.uiDialogAboutVersionName = uiDialogAboutVersionName;
    this.uiDialogAboutWhatNew = uiDialogAboutWhatNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDialogAboutLtdmedidaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDialogAboutLtdmedidaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind receives the right view; a non-null parent still supplies layout params.
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.ui_dialog_about_ltdmedida, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDialogAboutLtdmedidaBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.ui_dialog_about_image;
      ImageView uiDialogAboutImage = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogAboutImage == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so it cannot break out of the block. If the
      // layout's root is not a LinearLayout, it throws ClassCastException, but only once the image
      // has been found.
      LinearLayout uiDialogAboutLayoutRoot = (LinearLayout) rootView;

      id = R.id.ui_dialog_about_ok_btn;
      Button uiDialogAboutOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogAboutOkBtn == null) {
        break missingId;
      }

      id = R.id.ui_dialog_about_title;
      TextView uiDialogAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogAboutTitle == null) {
        break missingId;
      }

      id = R.id.ui_dialog_about_version_name;
      TextView uiDialogAboutVersionName = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogAboutVersionName == null) {
        break missingId;
      }

      id = R.id.ui_dialog_about_what_new;
      TextView uiDialogAboutWhatNew = ViewBindings.findChildViewById(rootView, id);
      if (uiDialogAboutWhatNew == null) {
        break missingId;
      }

      return new UiDialogAboutLtdmedidaBinding((LinearLayout) rootView, uiDialogAboutImage,
          uiDialogAboutLayoutRoot, uiDialogAboutOkBtn, uiDialogAboutTitle, uiDialogAboutVersionName,
          uiDialogAboutWhatNew);
    }
    // Reached only through a break, with id holding the first required id not found. For example,
    // if the image exists but the OK button does not, the message names the resource for
    // R.id.ui_dialog_about_ok_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
