/*
 * Binds one document list cell layout to typed fields for its image, title, favourite icon, next
 * arrow and saved/purchased icon. Either inflate method creates the cell and hands its root to
 * bind, which also accepts an already inflated cell view. bind requires all five children, checks
 * them in a fixed order, and throws a NullPointerException naming the first absent one. The root
 * must be a RelativeLayout, and, unlike the dialog bindings, no second field refers to it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiDocumentsListCellBinding implements ViewBinding {
  /**
   * A RelativeLayout, so getRoot() returns that type and bind casts the root to it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView uiDocumentsListCellDocumentListImage;

  @NonNull
  public final TextView uiDocumentsListCellDocumentsTitle;

  @NonNull
  public final ImageView uiDocumentsListCellFavIcon;

  @NonNull
  public final ImageView uiDocumentsListCellNextArrow;

  @NonNull
  public final ImageView uiDocumentsListCellSavedPurchased;

  public UiDocumentsListCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView uiDocumentsListCellDocumentListImage,
      @NonNull TextView uiDocumentsListCellDocumentsTitle,
      @NonNull ImageView uiDocumentsListCellFavIcon,
      @NonNull ImageView uiDocumentsListCellNextArrow,
      @NonNull ImageView uiDocumentsListCellSavedPurchased) {
    this.rootView = rootView;
    this.uiDocumentsListCellDocumentListImage = uiDocumentsListCellDocumentListImage;
    this.uiDocumentsListCellDocumentsTitle = uiDocumentsListCellDocumentsTitle;
    this.uiDocumentsListCellFavIcon = uiDocumentsListCellFavIcon;
    this.uiDocumentsListCellNextArrow = uiDocumentsListCellNextArrow;
    this.uiDocumentsListCellSavedPurchased = uiDocumentsListCellSavedPurchased;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDocumentsListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the cell with no parent, so it has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDocumentsListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false lets the cell take that parent's layout params
    // while leaving attachment to whoever holds the parent. Because attachToRoot is false, inflate
    // returns the cell root, not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_documents_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDocumentsListCellBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still set.
    int id;
    missingId: {
      // Order of checks: list image, title, favourite icon, next arrow, saved/purchased icon. If
      // both the favourite icon and the arrow are absent, only the favourite icon is reported.
      id = R.id.ui_documents_list_cell_documentListImage;
      ImageView uiDocumentsListCellDocumentListImage = ViewBindings.findChildViewById(rootView, id);
      if (uiDocumentsListCellDocumentListImage == null) {
        break missingId;
      }

      id = R.id.ui_documents_list_cell_documentsTitle;
      TextView uiDocumentsListCellDocumentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiDocumentsListCellDocumentsTitle == null) {
        break missingId;
      }

      id = R.id.ui_documents_list_cell_fav_icon;
      ImageView uiDocumentsListCellFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiDocumentsListCellFavIcon == null) {
        break missingId;
      }

      id = R.id.ui_documents_list_cell_next_arrow;
      ImageView uiDocumentsListCellNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (uiDocumentsListCellNextArrow == null) {
        break missingId;
      }

      id = R.id.ui_documents_list_cell_saved_purchased;
      ImageView uiDocumentsListCellSavedPurchased = ViewBindings.findChildViewById(rootView, id);
      if (uiDocumentsListCellSavedPurchased == null) {
        break missingId;
      }

      // The cast comes last, after all five lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      return new UiDocumentsListCellBinding((RelativeLayout) rootView,
          uiDocumentsListCellDocumentListImage, uiDocumentsListCellDocumentsTitle,
          uiDocumentsListCellFavIcon, uiDocumentsListCellNextArrow, uiDocumentsListCellSavedPurchased);
    }
    // Reached only through a break, with id holding the id of the first absent view;
    // getResourceName expands it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
