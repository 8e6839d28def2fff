/*
 * Binds the image crop layout (a RelativeLayout root holding a CropView, a result ImageView, a
 * button LinearLayout and cancel and done buttons) to one typed field per view. Inflation always
 * goes through bind, which checks the five children in declaration order. Bind either returns a
 * fully populated binding or throws a NullPointerException that names the first absent id.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;
import com.oginotihiro.cropview.CropView;

public final class UiImageCropBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout uiCropBtnLayout;

  @NonNull
  public final Button uiCropCancelBtn;

  @NonNull
  public final CropView uiCropCropView;

  @NonNull
  public final Button uiCropDoneBtn;

  @NonNull
  public final ImageView uiImageCropResultIv;

  public UiImageCropBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout uiCropBtnLayout, @NonNull Button uiCropCancelBtn,
      @NonNull CropView uiCropCropView, @NonNull Button uiCropDoneBtn,
      @NonNull ImageView uiImageCropResultIv) {
    this.rootView = rootView;
    this.uiCropBtnLayout = uiCropBtnLayout;
    this.uiCropCancelBtn = uiCropCancelBtn;
    this.uiCropCropView = uiCropCropView;
    this.uiCropDoneBtn = uiCropDoneBtn;
    this.uiImageCropResultIv = uiImageCropResultIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is detached and the root's layout params come from
    // no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params during inflation; attaching
    // happens separately through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiImageCropBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order fixes which id is reported when several views are missing. If both the
    // CropView and the done button are absent, the break fires at R.id.ui_crop_cropView and the
    // done button is never searched for.
    missingId: {
      id = R.id.ui_crop_btn_layout;
      LinearLayout uiCropBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiCropBtnLayout == null) {
        break missingId;
      }

      id = R.id.ui_crop_cancelBtn;
      Button uiCropCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiCropCancelBtn == null) {
        break missingId;
      }

      id = R.id.ui_crop_cropView;
      CropView uiCropCropView = ViewBindings.findChildViewById(rootView, id);
      if (uiCropCropView == null) {
        break missingId;
      }

      id = R.id.ui_crop_doneBtn;
      Button uiCropDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiCropDoneBtn == null) {
        break missingId;
      }

      id = R.id.ui_image_crop_resultIv;
      ImageView uiImageCropResultIv = ViewBindings.findChildViewById(rootView, id);
      if (uiImageCropResultIv == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the root must be a RelativeLayout,
      // or the cast throws ClassCastException.
      return new UiImageCropBinding((RelativeLayout) rootView, uiCropBtnLayout, uiCropCancelBtn,
          uiCropCropView, uiCropDoneBtn, uiImageCropResultIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
