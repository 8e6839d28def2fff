/*
 * Binds the document detail layout to typed fields for a delete button, a download button, a media
 * icon and an optional title text. Either inflate method builds the layout and passes its root to
 * bind, which can also be called on an existing view. bind needs the two buttons and the icon, and
 * throws a NullPointerException naming the first one absent. The title may be absent and is then
 * stored as null. The root must be a LinearLayout.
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

public final class UiDocumentsDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button uiDocumentsDetailBtnDelete;

  @NonNull
  public final Button uiDocumentsDetailBtnDownload;

  @NonNull
  public final ImageView uiDocumentsDetailDocumentsMediaIcon;

  /**
   * May be null when the layout has no view with this id, because bind does not fail for it;
   * callers must check it before use.
   */
  @Nullable
  public final TextView uiDocumentsDetailPromoVideoTitle;

  public UiDocumentsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button uiDocumentsDetailBtnDelete, @NonNull Button uiDocumentsDetailBtnDownload,
      @NonNull ImageView uiDocumentsDetailDocumentsMediaIcon,
      @Nullable TextView uiDocumentsDetailPromoVideoTitle) {
    this.rootView = rootView;
    this.uiDocumentsDetailBtnDelete = uiDocumentsDetailBtnDelete;
    this.uiDocumentsDetailBtnDownload = uiDocumentsDetailBtnDownload;
    this.uiDocumentsDetailDocumentsMediaIcon = uiDocumentsDetailDocumentsMediaIcon;
    this.uiDocumentsDetailPromoVideoTitle = uiDocumentsDetailPromoVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDocumentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDocumentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; if
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ui_documents_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDocumentsDetailBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.ui_documents_detail_btn_delete;
      Button uiDocumentsDetailBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (uiDocumentsDetailBtnDelete == null) {
        break missingId;
      }

      id = R.id.ui_documents_detail_btn_download;
      Button uiDocumentsDetailBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (uiDocumentsDetailBtnDownload == null) {
        break missingId;
      }

      id = R.id.ui_documents_detail_documents_mediaIcon;
      ImageView uiDocumentsDetailDocumentsMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiDocumentsDetailDocumentsMediaIcon == null) {
        break missingId;
      }

      // No null check follows: an absent title is kept as null instead of ending the block. The
      // exception below can therefore only name the delete button, the download button or the
      // icon.
      id = R.id.ui_documents_detail_promo_video_title;
      TextView uiDocumentsDetailPromoVideoTitle = ViewBindings.findChildViewById(rootView, id);

      // The root is cast only here, after all three required views were found. A root that is not
      // a LinearLayout then throws ClassCastException rather than the missing-view error.
      return new UiDocumentsDetailBinding((LinearLayout) rootView, uiDocumentsDetailBtnDelete,
          uiDocumentsDetailBtnDownload, uiDocumentsDetailDocumentsMediaIcon,
          uiDocumentsDetailPromoVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
