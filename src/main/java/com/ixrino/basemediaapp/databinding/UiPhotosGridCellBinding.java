/*
 * Wraps the ui_photos_grid_cell layout, whose root is itself the ImageView, so both fields hold
 * the same view. Both inflate methods end in bind. bind looks up no children, so it cannot fail on
 * a missing view.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrino.basemediaapp.R;

import java.util.Objects;

public final class UiPhotosGridCellBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView uiPhotosGridCellThumbnail;

  public UiPhotosGridCellBinding(@NonNull ImageView rootView,
      @NonNull ImageView uiPhotosGridCellThumbnail) {
    this.rootView = rootView;
    this.uiPhotosGridCellThumbnail = uiPhotosGridCellThumbnail;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPhotosGridCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPhotosGridCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_photos_grid_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPhotosGridCellBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast. A root that is not an
    // ImageView fails at the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    ImageView view = (ImageView) rootView;

    // Root and thumbnail are one object, so changing the image through either field changes the
    // single view.
    return new UiPhotosGridCellBinding((ImageView) rootView, view);
  }
}
