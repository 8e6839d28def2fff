/*
 * Binds the ui_section_view layout, a LinearLayout root holding one title TextView. bind throws,
 * with the id's resource name, when the title is missing. The inflate overloads only create the
 * layout and pass it to bind.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiSectionViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView uiSectionListTitle;

  public UiSectionViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uiSectionListTitle) {
    this.rootView = rootView;
    this.uiSectionListTitle = uiSectionListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout itself. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ui_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSectionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.ui_section_list_title;
      // Searches the descendants of rootView. A view with this id that is not a TextView causes a
      // ClassCastException.
      TextView uiSectionListTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiSectionListTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new UiSectionViewBinding((LinearLayout) rootView, uiSectionListTitle);
    }
    // Builds a readable "package:type/entry" name from the id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
