/*
 * Wraps the ui_dec_dailog layout, whose TableLayout root also serves as the progress holder,
 * together with a ProgressBar and two TextViews. The inflate overloads build the tree and hand it
 * to bind. bind finds the progress bar and both text views by id, reuses the root for the holder,
 * and then constructs the instance. If a lookup returns null, bind throws a NullPointerException
 * naming that view's id.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiDecDailogBinding implements ViewBinding {
  @NonNull
  public final TableLayout rootView;

  @NonNull
  public final ProgressBar uiDecProgressBar;

  /**
   * Same instance as rootView, so hiding or showing it affects the whole root layout.
   */
  @NonNull
  public final TableLayout uiDecProgressHolder;

  @NonNull
  public final TextView uiDecTxtDetail;

  @NonNull
  public final TextView uiDecTxtDetailtHead;

  public UiDecDailogBinding(@NonNull TableLayout rootView, @NonNull ProgressBar uiDecProgressBar,
      @NonNull TableLayout uiDecProgressHolder, @NonNull TextView uiDecTxtDetail,
      @NonNull TextView uiDecTxtDetailtHead) {
    this.rootView = rootView;
    this.uiDecProgressBar = uiDecProgressBar;
    this.uiDecProgressHolder = uiDecProgressHolder;
    this.uiDecTxtDetail = uiDecTxtDetail;
    this.uiDecTxtDetailtHead = uiDecTxtDetailtHead;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDecDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDecDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, using parent only for layout params; attachToParent then
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_dec_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDecDailogBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is checked before the root is cast, so a tree missing ui_dec_progress_bar
    // reports that id even if its root is not a TableLayout. The text views come after the cast,
    // so with a wrong root type their absence is never reached.
    missingId: {
      id = R.id.ui_dec_progress_bar;
      ProgressBar uiDecProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uiDecProgressBar == null) {
        break missingId;
      }

      // The root layout doubles as the progress holder.
      TableLayout uiDecProgressHolder = (TableLayout) rootView;

      id = R.id.ui_dec_txt_detail;
      TextView uiDecTxtDetail = ViewBindings.findChildViewById(rootView, id);
      if (uiDecTxtDetail == null) {
        break missingId;
      }

      id = R.id.ui_dec_txt_detailt_head;
      TextView uiDecTxtDetailtHead = ViewBindings.findChildViewById(rootView, id);
      if (uiDecTxtDetailtHead == null) {
        break missingId;
      }

      return new UiDecDailogBinding((TableLayout) rootView, uiDecProgressBar, uiDecProgressHolder,
          uiDecTxtDetail, uiDecTxtDetailtHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
