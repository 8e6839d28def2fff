/*
 * Binds a screen that holds a RecyclerView and an included search layout. bind finds both of them
 * by id under the root. It then hands the search layout's view to UiSearchViewBinding.bind, so the
 * nested part is exposed as its own binding rather than as a plain view.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class FragmentAndreaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView andreaList;

  /**
   * Wraps the included layout, and its child views are reached through this nested binding.
   */
  @NonNull
  public final UiSearchViewBinding searchLayout;

  public FragmentAndreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView andreaList, @NonNull UiSearchViewBinding searchLayout) {
    this.rootView = rootView;
    this.andreaList = andreaList;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAndreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAndreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_andrea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAndreaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      id = R.id.andrea_list;
      RecyclerView andreaList = ViewBindings.findChildViewById(rootView, id);
      if (andreaList == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // This is found as a plain View. Its children are checked afterwards by
      // UiSearchViewBinding.bind.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight to the caller and does not
      // reach the missing-id error below.
      UiSearchViewBinding binding_searchLayout = UiSearchViewBinding.bind(searchLayout);

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentAndreaBinding((ConstraintLayout) rootView, andreaList,
          binding_searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
