/*
 * Holds direct references to the views of the agreements screen layout: a web view, a scroll view,
 * two checkboxes, two EditText fields, two TextViews, the accept and skip buttons and the layouts
 * that group them. Callers can use these without repeated lookups. The static inflate methods
 * build the tree from R.layout.ui_agreements_activity and pass its root to bind. bind checks each
 * child id in a fixed order and either returns a filled binding or throws, naming the first id it
 * could not find. All sixteen fields are final and are set only by the constructor, so a binding
 * never changes after it is built.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiAgreementsActivityBinding implements ViewBinding {
  /**
   * The top-level view, which getRoot also returns. bind casts whatever view it receives to
   * RelativeLayout only after all fifteen child lookups succeed, so a root of another type fails
   * with ClassCastException at that last step.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Named with the singular Agreement, unlike the other fields; it holds the view that bind finds
   * under the id ui_agreement_activity_webview, which is the first lookup.
   */
  @NonNull
  public final WebView uiAgreementActivityWebview;

  @NonNull
  public final View uiAgreementsActivityBlankline;

  @NonNull
  public final Button uiAgreementsActivityBtnAccept;

  @NonNull
  public final Button uiAgreementsActivityBtnSkip;

  @NonNull
  public final LinearLayout uiAgreementsActivityBtnsLinear;

  @NonNull
  public final CheckBox uiAgreementsActivityCheckboxPrimary;

  @NonNull
  public final CheckBox uiAgreementsActivityCheckboxSecondary;

  @NonNull
  public final RelativeLayout uiAgreementsActivityPrimaryRelative;

  @NonNull
  public final EditText uiAgreementsActivityPrimarySign;

  @NonNull
  public final TextView uiAgreementsActivityPrimaryUser;

  @NonNull
  public final NestedScrollView uiAgreementsActivityScrollview;

  @NonNull
  public final RelativeLayout uiAgreementsActivitySecondaryRelative;

  @NonNull
  public final EditText uiAgreementsActivitySecondarySign;

  @NonNull
  public final TextView uiAgreementsActivitySecondaryUser;

  @NonNull
  public final LinearLayout uiAgreementsActivityUsersLinear;

  /**
   * Stores the given views exactly as passed, with no lookup or check, so code that calls this
   * directly instead of bind must supply the matching views itself.
   */
  public UiAgreementsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView uiAgreementActivityWebview, @NonNull View uiAgreementsActivityBlankline,
      @NonNull Button uiAgreementsActivityBtnAccept, @NonNull Button uiAgreementsActivityBtnSkip,
      @NonNull LinearLayout uiAgreementsActivityBtnsLinear,
      @NonNull CheckBox uiAgreementsActivityCheckboxPrimary,
      @NonNull CheckBox uiAgreementsActivityCheckboxSecondary,
      @NonNull RelativeLayout uiAgreementsActivityPrimaryRelative,
      @NonNull EditText uiAgreementsActivityPrimarySign,
      @NonNull TextView uiAgreementsActivityPrimaryUser,
      @NonNull NestedScrollView uiAgreementsActivityScrollview,
      @NonNull RelativeLayout uiAgreementsActivitySecondaryRelative,
      @NonNull EditText uiAgreementsActivitySecondarySign,
      @NonNull TextView uiAgreementsActivitySecondaryUser,
      @NonNull LinearLayout uiAgreementsActivityUsersLinear) {
    this.rootView = rootView;
    this.uiAgreementActivityWebview = uiAgreementActivityWebview;
    this.uiAgreementsActivityBlankline = uiAgreementsActivityBlankline;
    this.uiAgreementsActivityBtnAccept = uiAgreementsActivityBtnAccept;
    this.uiAgreementsActivityBtnSkip = uiAgreementsActivityBtnSkip;
    this.uiAgreementsActivityBtnsLinear = uiAgreementsActivityBtnsLinear;
    this.uiAgreementsActivityCheckboxPrimary = uiAgreementsActivityCheckboxPrimary;
    this.uiAgreementsActivityCheckboxSecondary = uiAgreementsActivityCheckboxSecondary;
    this.uiAgreementsActivityPrimaryRelative = uiAgreementsActivityPrimaryRelative;
    this.uiAgreementsActivityPrimarySign = uiAgreementsActivityPrimarySign;
    this.uiAgreementsActivityPrimaryUser = uiAgreementsActivityPrimaryUser;
    this.uiAgreementsActivityScrollview = uiAgreementsActivityScrollview;
    this.uiAgreementsActivitySecondaryRelative = uiAgreementsActivitySecondaryRelative;
    this.uiAgreementsActivitySecondarySign = uiAgreementsActivitySecondarySign;
    this.uiAgreementsActivitySecondaryUser = uiAgreementsActivitySecondaryUser;
    this.uiAgreementsActivityUsersLinear = uiAgreementsActivityUsersLinear;
  }

  /**
   * Returns the same root view that bind received, so the whole inflated tree stays reachable from
   * the binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a parent or set it as content.
   */
  @NonNull
  public static UiAgreementsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater and is never an attach target there;
   * the root is added by hand when attachToParent is true, and passing true with a null parent
   * makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static UiAgreementsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_agreements_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a layout lacking any required id fails
    // immediately rather than at first use of a field.
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated; rootView must be the RelativeLayout root of this
   * layout, and every required child must sit somewhere below it.
   */
  @NonNull
  public static UiAgreementsActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and set before each lookup, so after a break it still
    // holds the id that was not found.
    int id;
    // A failed lookup breaks out of this block to the exception below, and reaching the return
    // means all fifteen children were found. Checks run in the listed order, so when several ids
    // are absent only the first is reported; for example, with both buttons absent, only
    // btn_accept is named.
    missingId: {
      id = R.id.ui_agreement_activity_webview;
      // findChildViewById returns null when no view below rootView carries the id. The result is
      // cast to the declared type, so a view of another class throws ClassCastException instead of
      // being reported as missing.
      WebView uiAgreementActivityWebview = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementActivityWebview == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_blankline;
      View uiAgreementsActivityBlankline = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityBlankline == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_btn_accept;
      Button uiAgreementsActivityBtnAccept = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityBtnAccept == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_btn_skip;
      Button uiAgreementsActivityBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityBtnSkip == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_btns_linear;
      LinearLayout uiAgreementsActivityBtnsLinear = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityBtnsLinear == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_checkbox_primary;
      CheckBox uiAgreementsActivityCheckboxPrimary = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityCheckboxPrimary == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_checkbox_secondary;
      CheckBox uiAgreementsActivityCheckboxSecondary = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityCheckboxSecondary == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_primary_relative;
      RelativeLayout uiAgreementsActivityPrimaryRelative = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityPrimaryRelative == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_primary_sign;
      EditText uiAgreementsActivityPrimarySign = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityPrimarySign == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_primary_user;
      TextView uiAgreementsActivityPrimaryUser = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityPrimaryUser == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_scrollview;
      NestedScrollView uiAgreementsActivityScrollview = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityScrollview == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_secondary_relative;
      RelativeLayout uiAgreementsActivitySecondaryRelative = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivitySecondaryRelative == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_secondary_sign;
      EditText uiAgreementsActivitySecondarySign = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivitySecondarySign == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_secondary_user;
      TextView uiAgreementsActivitySecondaryUser = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivitySecondaryUser == null) {
        break missingId;
      }

      id = R.id.ui_agreements_activity_users_linear;
      LinearLayout uiAgreementsActivityUsersLinear = ViewBindings.findChildViewById(rootView, id);
      if (uiAgreementsActivityUsersLinear == null) {
        break missingId;
      }

      // The root is not looked up, only cast, and each child is handed to the constructor in the
      // order of its parameters.
      return new UiAgreementsActivityBinding((RelativeLayout) rootView, uiAgreementActivityWebview,
          uiAgreementsActivityBlankline, uiAgreementsActivityBtnAccept,
          uiAgreementsActivityBtnSkip, uiAgreementsActivityBtnsLinear,
          uiAgreementsActivityCheckboxPrimary, uiAgreementsActivityCheckboxSecondary,
          uiAgreementsActivityPrimaryRelative, uiAgreementsActivityPrimarySign,
          uiAgreementsActivityPrimaryUser, uiAgreementsActivityScrollview,
          uiAgreementsActivitySecondaryRelative, uiAgreementsActivitySecondarySign,
          uiAgreementsActivitySecondaryUser, uiAgreementsActivityUsersLinear);
    }
    // getResourceName turns the int id into a package:type/entry name; with only the skip button
    // absent, the message ends in id/ui_agreements_activity_btn_skip instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever receives a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
