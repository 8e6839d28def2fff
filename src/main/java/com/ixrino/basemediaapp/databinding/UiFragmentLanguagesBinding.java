/*
 * Binds the ui_fragment_languages layout: a LinearLayout root, also exposed as dialogBase, that
 * holds a header TextView and a RecyclerView. bind resolves the header and then the list, and
 * throws with the resource name of the first view that is absent. inflate builds the tree from the
 * layout and goes through bind, so both entry points share the same checks.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiFragmentLanguagesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogBase;

  @NonNull
  public final TextView languagesHeader;

  @NonNull
  public final RecyclerView languagesList;

  public UiFragmentLanguagesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogBase, @NonNull TextView languagesHeader,
      @NonNull RecyclerView languagesList) {
    this.rootView = rootView;
    this.dialogBase = dialogBase;
    this.languagesHeader = languagesHeader;
    this.languagesList = languagesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFragmentLanguagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dialogBase is the root itself, cast before any lookup, so a root of another type fails
      // with ClassCastException first.
      LinearLayout dialogBase = (LinearLayout) rootView;

      id = R.id.languages_header;
      TextView languagesHeader = ViewBindings.findChildViewById(rootView, id);
      if (languagesHeader == null) {
        break missingId;
      }

      id = R.id.languages_list;
      RecyclerView languagesList = ViewBindings.findChildViewById(rootView, id);
      if (languagesList == null) {
        break missingId;
      }

      // This line is reached only when both lookups returned non-null, which is what lets the
      // @NonNull fields hold.
      return new UiFragmentLanguagesBinding((LinearLayout) rootView, dialogBase, languagesHeader,
          languagesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiFragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout params only. Attaching is done below by addView, so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.ui_fragment_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
