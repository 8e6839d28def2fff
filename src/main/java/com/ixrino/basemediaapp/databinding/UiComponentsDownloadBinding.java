/*
 * Binds a download-progress layout whose TableLayout root holds a progress bar, a cancel
 * ImageButton and two TextViews. inflate creates the view tree, and bind resolves these four
 * children by id in a fixed order. bind throws a NullPointerException naming the first child not
 * found, or builds the binding. The root is exposed twice, as rootView and as the progress holder
 * field, so both fields refer to the same TableLayout.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiComponentsDownloadBinding implements ViewBinding {
  @NonNull
  public final TableLayout rootView;

  @NonNull
  public final ProgressBar uiComponentsDownloadDownloadingProgressBar;

  @NonNull
  public final ImageButton uiComponentsDownloadDownloadingProgressCancelBtn;

  /**
   * In bind this is the same object as rootView. It is taken from the root rather than found by
   * id, so it can never be the id reported missing.
   */
  @NonNull
  public final TableLayout uiComponentsDownloadDownloadingProgressHolder;

  @NonNull
  public final TextView uiComponentsDownloadDownloadingProgressTxtDetDown;

  @NonNull
  public final TextView uiComponentsDownloadDownloadingProgressTxtDetUp;

  /**
   * Assigns each view as passed; nothing here checks them, and bind is where their presence is
   * verified.
   */
  public UiComponentsDownloadBinding(@NonNull TableLayout rootView,
      @NonNull ProgressBar uiComponentsDownloadDownloadingProgressBar,
      @NonNull ImageButton uiComponentsDownloadDownloadingProgressCancelBtn,
      @NonNull TableLayout uiComponentsDownloadDownloadingProgressHolder,
      @NonNull TextView uiComponentsDownloadDownloadingProgressTxtDetDown,
      @NonNull TextView uiComponentsDownloadDownloadingProgressTxtDetUp) {
    this.rootView = rootView;
    this.uiComponentsDownloadDownloadingProgressBar = uiComponentsDownloadDownloadingProgressBar;
    this.uiComponentsDownloadDownloadingProgressCancelBtn = uiComponentsDownloadDownloadingProgressCancelBtn;
    this.uiComponentsDownloadDownloadingProgressHolder = uiComponentsDownloadDownloadingProgressHolder;
    this.uiComponentsDownloadDownloadingProgressTxtDetDown = uiComponentsDownloadDownloadingProgressTxtDetDown;
    this.uiComponentsDownloadDownloadingProgressTxtDetUp = uiComponentsDownloadDownloadingProgressTxtDetUp;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root, but attaching happens only through
    // addView below, before bind runs. So attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_components_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentsDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ui_components_download_downloading_progress_bar;
      ProgressBar uiComponentsDownloadDownloadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentsDownloadDownloadingProgressBar == null) {
        break missingId;
      }

      id = R.id.ui_components_download_downloading_progress_cancel_btn;
      ImageButton uiComponentsDownloadDownloadingProgressCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentsDownloadDownloadingProgressCancelBtn == null) {
        break missingId;
      }

      // The holder is the root cast to TableLayout, not a lookup. The cast throws
      // ClassCastException for another root type, and it does so before the two text views are
      // checked, so a wrong root type is reported ahead of a missing text view.
      TableLayout uiComponentsDownloadDownloadingProgressHolder = (TableLayout) rootView;

      // id is set just before each lookup so a break leaves it on the view that failed. For
      // example, if only the up text is missing, the down lookup succeeds, id moves on to the up
      // id, and that name is reported.
      id = R.id.ui_components_download_downloading_progress_txt_det_down;
      TextView uiComponentsDownloadDownloadingProgressTxtDetDown = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentsDownloadDownloadingProgressTxtDetDown == null) {
        break missingId;
      }

      id = R.id.ui_components_download_downloading_progress_txt_det_up;
      TextView uiComponentsDownloadDownloadingProgressTxtDetUp = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentsDownloadDownloadingProgressTxtDetUp == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and the holder field end up referring to one
      // TableLayout.
      return new UiComponentsDownloadBinding((TableLayout) rootView,
          uiComponentsDownloadDownloadingProgressBar, uiComponentsDownloadDownloadingProgressCancelBtn,
          uiComponentsDownloadDownloadingProgressHolder,
          uiComponentsDownloadDownloadingProgressTxtDetDown,
          uiComponentsDownloadDownloadingProgressTxtDetUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
