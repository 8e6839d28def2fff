/*
 * Holds typed references to the views of the QR scanner header layout: a title TextView, start and
 * stop scan Buttons and the RelativeLayout root. A caller either inflates the layout through
 * inflate, which always ends in bind, or passes an existing view straight to bind. bind looks up
 * each required child by ID and throws NullPointerException naming the first one it can't find.
 * The root is exposed twice, as rootView and as topHeaderLayout, because bind casts the same view
 * for both.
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

public final class LayoutHeaderQrScannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView layoutHeaderTextViewTitle;

  @NonNull
  public final Button startScan;

  @NonNull
  public final Button stopScan;

  /**
   * The same object as rootView, since bind passes the root view for both fields.
   */
  @NonNull
  public final RelativeLayout topHeaderLayout;

  public LayoutHeaderQrScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutHeaderTextViewTitle, @NonNull Button startScan,
      @NonNull Button stopScan, @NonNull RelativeLayout topHeaderLayout) {
    this.rootView = rootView;
    this.layoutHeaderTextViewTitle = layoutHeaderTextViewTitle;
    this.startScan = startScan;
    this.stopScan = stopScan;
    this.topHeaderLayout = topHeaderLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams apply to the new root, while attaching is left
    // to addView; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderQrScannerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's ID, so
    // the code after it reports that exact resource name; reaching the return means all three
    // lookups succeeded.
    missingId: {
      id = R.id.layout_header_text_view_title;
      TextView layoutHeaderTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderTextViewTitle == null) {
        break missingId;
      }

      id = R.id.start_scan;
      Button startScan = ViewBindings.findChildViewById(rootView, id);
      if (startScan == null) {
        break missingId;
      }

      id = R.id.stop_scan;
      Button stopScan = ViewBindings.findChildViewById(rootView, id);
      if (stopScan == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout topHeaderLayout = (RelativeLayout) rootView;

      return new LayoutHeaderQrScannerBinding((RelativeLayout) rootView, layoutHeaderTextViewTitle,
          startScan, stopScan, topHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
