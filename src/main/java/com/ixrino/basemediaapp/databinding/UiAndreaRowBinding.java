/*
 * Wraps one row view built from R.layout.ui_andrea_row, exposing its title, description, two
 * document type texts, expand text and thumbnail image. inflate creates the tree and passes its
 * root to bind. bind finds six children by id and either builds the binding or throws, naming the
 * first absent id.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiAndreaRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView docType;

  @NonNull
  public final TextView docTypeLabel;

  @NonNull
  public final TextView expandText;

  /**
   * Holds the same ConstraintLayout object as rootView, because bind assigns the root to both
   * fields.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView title;

  public UiAndreaRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull TextView docType, @NonNull TextView docTypeLabel, @NonNull TextView expandText,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView thumbnailImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.docType = docType;
    this.docTypeLabel = docTypeLabel;
    this.expandText = expandText;
    this.mainLayout = mainLayout;
    this.thumbnailImage = thumbnailImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAndreaRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, or else parent.addView throws
   * NullPointerException; the inflater itself never attaches the row.
   */
  @NonNull
  public static UiAndreaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_andrea_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAndreaRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.doc_type;
      TextView docType = ViewBindings.findChildViewById(rootView, id);
      if (docType == null) {
        break missingId;
      }

      id = R.id.doc_type_label;
      TextView docTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (docTypeLabel == null) {
        break missingId;
      }

      id = R.id.expand_text;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      // This step casts the root instead of looking it up, so it can never break out of the block.
      // A root that is not a ConstraintLayout throws ClassCastException here, after the first four
      // lookups have passed.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainLayout, so both fields name the
      // same view.
      return new UiAndreaRowBinding((ConstraintLayout) rootView, description, docType, docTypeLabel,
          expandText, mainLayout, thumbnailImage, title);
    }
    // id holds the last id assigned before the break; for example, when only the title view is
    // absent, it holds R.id.title, and getResourceName turns that into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
