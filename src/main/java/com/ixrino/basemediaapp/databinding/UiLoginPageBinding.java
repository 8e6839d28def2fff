/*
 * Binds the login page layout to seventeen typed fields: the root, a background layout that is the
 * root itself, and fifteen child views. These cover the app icon, version and build texts, the
 * user name and password inputs, a market spinner with its frame, footer and bottom-bar layouts,
 * and the login and upgrade controls. Bind casts the root, looks up the fifteen children by id in
 * a fixed order, and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Both inflate overloads funnel into bind.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;
import com.google.android.material.textfield.TextInputLayout;

public final class UiLoginPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, assigned from the root cast in bind rather than found by
   * id, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout loginLayoutBackground;

  @NonNull
  public final ImageView uiLoginPageAppIcon;

  @NonNull
  public final TextView uiLoginPageAppVersion;

  @NonNull
  public final RelativeLayout uiLoginPageBottomBar;

  @NonNull
  public final Button uiLoginPageBtnLogin;

  @NonNull
  public final TextView uiLoginPageBuildDate;

  @NonNull
  public final LinearLayout uiLoginPageFooterLlDetails;

  @NonNull
  public final ImageView uiLoginPageIconBuildNotes;

  @NonNull
  public final TextInputLayout uiLoginPageInputLayoutPassword;

  @NonNull
  public final LinearLayout uiLoginPageLayoutCenterViewsHolder;

  @NonNull
  public final Spinner uiLoginPageMarketDropdown;

  @NonNull
  public final LinearLayout uiLoginPageMarketFrame;

  @NonNull
  public final AutoCompleteTextView uiLoginPageTxtUserName;

  @NonNull
  public final EditText uiLoginPageTxtUserPass;

  @NonNull
  public final ImageButton uiLoginPageVersionUpgradeButton;

  @NonNull
  public final TextView uiLoginPageWhatsNew;

  /**
   * Takes seventeen views in a fixed positional order and stores them without any check; bind is
   * the only path shown that finds them in one inflated tree and passes them in this order.
   */
  public UiLoginPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loginLayoutBackground, @NonNull ImageView uiLoginPageAppIcon,
      @NonNull TextView uiLoginPageAppVersion, @NonNull RelativeLayout uiLoginPageBottomBar,
      @NonNull Button uiLoginPageBtnLogin, @NonNull TextView uiLoginPageBuildDate,
      @NonNull LinearLayout uiLoginPageFooterLlDetails,
      @NonNull ImageView uiLoginPageIconBuildNotes,
      @NonNull TextInputLayout uiLoginPageInputLayoutPassword,
      @NonNull LinearLayout uiLoginPageLayoutCenterViewsHolder,
      @NonNull Spinner uiLoginPageMarketDropdown, @NonNull LinearLayout uiLoginPageMarketFrame,
      @NonNull AutoCompleteTextView uiLoginPageTxtUserName, @NonNull EditText uiLoginPageTxtUserPass,
      @NonNull ImageButton uiLoginPageVersionUpgradeButton, @NonNull TextView uiLoginPageWhatsNew) {
    this.rootView = rootView;
    this.loginLayoutBackground = loginLayoutBackground;
    this.uiLoginPageAppIcon = uiLoginPageAppIcon;
    this.uiLoginPageAppVersion = uiLoginPageAppVersion;
    this.uiLoginPageBottomBar = uiLoginPageBottomBar;
    this.uiLoginPageBtnLogin = uiLoginPageBtnLogin;
    this.uiLoginPageBuildDate = uiLoginPageBuildDate;
    this.uiLoginPageFooterLlDetails = uiLoginPageFooterLlDetails;
    this.uiLoginPageIconBuildNotes = uiLoginPageIconBuildNotes;
    this.uiLoginPageInputLayoutPassword = uiLoginPageInputLayoutPassword;
    this.uiLoginPageLayoutCenterViewsHolder = uiLoginPageLayoutCenterViewsHolder;
    this.uiLoginPageMarketDropdown = uiLoginPageMarketDropdown;
    this.uiLoginPageMarketFrame = uiLoginPageMarketFrame;
    this.uiLoginPageTxtUserName = uiLoginPageTxtUserName;
    this.uiLoginPageTxtUserPass = uiLoginPageTxtUserPass;
    this.uiLoginPageVersionUpgradeButton = uiLoginPageVersionUpgradeButton;
    this.uiLoginPageWhatsNew = uiLoginPageWhatsNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's own layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when attachToParent is true, the root is added by
    // addView below, which fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.ui_login_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLoginPageBinding bind(@NonNull View rootView) {
    // The root layout doubles as the background layout.
    RelativeLayout loginLayoutBackground = (RelativeLayout) rootView;

    // id is reassigned before every lookup, so after a break it names the view that failed. With
    // fifteen lookups in sequence, only the first absent view is reported even when several are
    // missing.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, which
    // converts the id into a resource name.
    missingId: {
      // The root cast above has already run, so a root that is not a RelativeLayout throws
      // ClassCastException before any child lookup happens.
      id = R.id.ui_login_page_app_icon;
      ImageView uiLoginPageAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageAppIcon == null) {
        break missingId;
      }

      id = R.id.ui_login_page_app_version;
      TextView uiLoginPageAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageAppVersion == null) {
        break missingId;
      }

      id = R.id.ui_login_page_bottom_bar;
      RelativeLayout uiLoginPageBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageBottomBar == null) {
        break missingId;
      }

      id = R.id.ui_login_page_btn_login;
      Button uiLoginPageBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageBtnLogin == null) {
        break missingId;
      }

      id = R.id.ui_login_page_build_date;
      TextView uiLoginPageBuildDate = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageBuildDate == null) {
        break missingId;
      }

      id = R.id.ui_login_page_footer_ll_details;
      LinearLayout uiLoginPageFooterLlDetails = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageFooterLlDetails == null) {
        break missingId;
      }

      id = R.id.ui_login_page_icon_build_notes;
      ImageView uiLoginPageIconBuildNotes = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageIconBuildNotes == null) {
        break missingId;
      }

      id = R.id.ui_login_page_input_layout_password;
      // The TextInputLayout, a Material components wrapper, is bound as its own field. The
      // password EditText is found separately by R.id.ui_login_page_txt_user_pass, so callers get
      // both the wrapper and the field.
      TextInputLayout uiLoginPageInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.ui_login_page_layout_center_views_holder;
      LinearLayout uiLoginPageLayoutCenterViewsHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageLayoutCenterViewsHolder == null) {
        break missingId;
      }

      id = R.id.ui_login_page_market_dropdown;
      // Only the view's type is fixed here; the spinner's entries are not set by this binding.
      Spinner uiLoginPageMarketDropdown = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageMarketDropdown == null) {
        break missingId;
      }

      id = R.id.ui_login_page_market_frame;
      LinearLayout uiLoginPageMarketFrame = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageMarketFrame == null) {
        break missingId;
      }

      id = R.id.ui_login_page_txt_user_name;
      // AutoCompleteTextView is an EditText subclass, so the user name field supports text editing
      // plus suggestions once an adapter is set elsewhere.
      AutoCompleteTextView uiLoginPageTxtUserName = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageTxtUserName == null) {
        break missingId;
      }

      id = R.id.ui_login_page_txt_user_pass;
      EditText uiLoginPageTxtUserPass = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageTxtUserPass == null) {
        break missingId;
      }

      id = R.id.ui_login_page_version_upgrade_button;
      ImageButton uiLoginPageVersionUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageVersionUpgradeButton == null) {
        break missingId;
      }

      id = R.id.ui_login_page_whats_new;
      TextView uiLoginPageWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginPageWhatsNew == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. rootView and
      // loginLayoutBackground receive the same view, cast twice to RelativeLayout.
      return new UiLoginPageBinding((RelativeLayout) rootView, loginLayoutBackground,
          uiLoginPageAppIcon, uiLoginPageAppVersion, uiLoginPageBottomBar, uiLoginPageBtnLogin,
          uiLoginPageBuildDate, uiLoginPageFooterLlDetails, uiLoginPageIconBuildNotes,
          uiLoginPageInputLayoutPassword, uiLoginPageLayoutCenterViewsHolder,
          uiLoginPageMarketDropdown, uiLoginPageMarketFrame, uiLoginPageTxtUserName,
          uiLoginPageTxtUserPass, uiLoginPageVersionUpgradeButton, uiLoginPageWhatsNew);
    }
    // getResourceName returns the id's full package:type/entry name for the message. For example,
    // if only the whats-new text is absent, the fourteen earlier lookups pass and the error names
    // R.id.ui_login_page_whats_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
