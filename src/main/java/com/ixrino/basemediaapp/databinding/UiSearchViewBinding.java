/*
 * Holds references to the ui_search_view layout: a LinearLayout root containing an edit text, a
 * clear button and a search button. inflate creates the layout and passes it to bind. bind
 * resolves each child by id in a fixed order and throws, naming the first one it cannot find, so
 * any binding it returns has every field set.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiSearchViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText andreaSearchEditText;

  @NonNull
  public final ImageButton uiSearchBtnClear;

  /**
   * Same object as rootView: bind assigns the root here rather than looking it up.
   */
  @NonNull
  public final LinearLayout uiSearchHolder;

  @NonNull
  public final ImageButton uiSearchSearchBtn;

  /**
   * Stores the references unchecked. Only bind verifies that the views exist.
   */
  public UiSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText andreaSearchEditText, @NonNull ImageButton uiSearchBtnClear,
      @NonNull LinearLayout uiSearchHolder, @NonNull ImageButton uiSearchSearchBtn) {
    this.rootView = rootView;
    this.andreaSearchEditText = andreaSearchEditText;
    this.uiSearchBtnClear = uiSearchBtnClear;
    this.uiSearchHolder = uiSearchHolder;
    this.uiSearchSearchBtn = uiSearchSearchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns the layout's own root. parent must be non-null
    // whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.ui_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSearchViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The edit text is checked first, then the clear button, then the search button. If the clear
    // and search buttons are both missing, the message names ui_search_btn_clear.
    missingId: {
      id = R.id.andrea_search_edit_text;
      EditText andreaSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (andreaSearchEditText == null) {
        break missingId;
      }

      id = R.id.ui_search_btn_clear;
      ImageButton uiSearchBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchBtnClear == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout uiSearchHolder = (LinearLayout) rootView;

      id = R.id.ui_search_search_btn;
      ImageButton uiSearchSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchSearchBtn == null) {
        break missingId;
      }

      return new UiSearchViewBinding((LinearLayout) rootView, andreaSearchEditText, uiSearchBtnClear,
          uiSearchHolder, uiSearchSearchBtn);
    }
    // Converts the numeric id into its "package:type/entry" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
