/*
 * Wraps the QR scanner screen's inflated view tree so that callers reach its root and camera
 * container through typed fields. Both inflate overloads end in bind, which looks up the one
 * required child and then either builds the binding or throws. The constructor does no checks of
 * its own, so it relies on bind having validated the views.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

/**
 * View binding for the QR code scanner layout, which holds the camera container.
 */
public final class ActivityQrcodeScannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout cameraContainer;

  public ActivityQrcodeScannerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cameraContainer) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. Adding happens on the next line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScannerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      id = R.id.camera_container;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      // The layout's root must itself be a LinearLayout, or this cast fails with a
      // ClassCastException.
      return new ActivityQrcodeScannerBinding((LinearLayout) rootView, cameraContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
