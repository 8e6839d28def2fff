/*
 * Wraps the ui_setting_view layout, whose root is a RelativeLayout, in a holder with one final
 * reference per required view: the root twice, under rootView and activityMainLayoutBg, plus 28
 * children found by id. inflate builds the tree and always hands it to bind. bind walks the 28 ids
 * in a fixed order and stops at the first one it cannot find, throwing with that id's resource
 * name; otherwise it passes every reference to the constructor. After construction the holder does
 * no further lookups, so callers read views straight from the fields and use getRoot as the
 * content view.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

/**
 * Instances made by bind have every field non-null; the public constructor itself performs no
 * checks.
 */
public final class UiSettingViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind takes it from the root
   * instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout activityMainLayoutBg;

  /**
   * Field names are the layout id names in camel case, with each prefix kept as the id spells it,
   * so ui_setting_ and ui_settings_ fields sit side by side.
   */
  @NonNull
  public final LinearLayout playerSettingsSection;

  @NonNull
  public final TextView uiSettingAppVersion;

  @NonNull
  public final CheckBox uiSettingAudioPlayerExternalAllowCheck;

  /**
   * A RelativeLayout found by id below the root, distinct from the root RelativeLayout held by
   * rootView.
   */
  @NonNull
  public final RelativeLayout uiSettingBottomBar;

  @NonNull
  public final TextView uiSettingBuildDate;

  /**
   * The only Button among the fields; others with button-like names, such as
   * uiSettingsBtnDeleteIncompleteFiles, are typed TextView, so code using them gets only TextView
   * methods.
   */
  @NonNull
  public final Button uiSettingDownloadingQueueMiltipleLimits;

  @NonNull
  public final TextView uiSettingDownloadingQueueMiltipleLimitsText;

  @NonNull
  public final LinearLayout uiSettingExternalAudioLayout;

  @NonNull
  public final LinearLayout uiSettingExternalVideoLayout;

  @NonNull
  public final LinearLayout uiSettingFooterLlDetails;

  @NonNull
  public final ImageView uiSettingIconBuildNotes;

  @NonNull
  public final ImageButton uiSettingLoginVersionUpdagradeButton;

  @NonNull
  public final TextView uiSettingTxtClearCache;

  @NonNull
  public final TextView uiSettingTxtDownloadingQueue;

  @NonNull
  public final TextView uiSettingTxtHeadClearCache;

  @NonNull
  public final LinearLayout uiSettingUserInfoLl;

  @NonNull
  public final CheckBox uiSettingVideoPlayerExternalAllowCheck;

  @NonNull
  public final TextView uiSettingVideoPlayerExternalAllowText;

  @NonNull
  public final TextView uiSettingWhatsNew;

  @NonNull
  public final TextView uiSettingsAudioPlayerExternalAllowText;

  @NonNull
  public final TextView uiSettingsBtnDeleteIncompleteFiles;

  @NonNull
  public final ImageButton uiSettingsBtnDeleteIncompleteFilesIcon;

  /**
   * bind checks only that this and the other LinearLayout fields exist, not which views they
   * contain.
   */
  @NonNull
  public final LinearLayout uiSettingsLlClearCache;

  @NonNull
  public final TextView uiSettingsSettingTxtDeleteItem;

  @NonNull
  public final TextView uiSettingsTxtAudioPlayer;

  @NonNull
  public final ImageView uiSettingsUserProfileImage;

  @NonNull
  public final TextView uiSettingsUserProfileLtdID;

  @NonNull
  public final TextView uiSettingsUserProfileName;

  /**
   * Takes the 30 views by position and stores each in the field of the same name. Many parameters
   * share a type, so the compiler cannot catch two TextView or LinearLayout arguments given in the
   * wrong order.
   */
  public UiSettingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainLayoutBg,
      @NonNull LinearLayout playerSettingsSection, @NonNull TextView uiSettingAppVersion,
      @NonNull CheckBox uiSettingAudioPlayerExternalAllowCheck,
      @NonNull RelativeLayout uiSettingBottomBar, @NonNull TextView uiSettingBuildDate,
      @NonNull Button uiSettingDownloadingQueueMiltipleLimits,
      @NonNull TextView uiSettingDownloadingQueueMiltipleLimitsText,
      @NonNull LinearLayout uiSettingExternalAudioLayout,
      @NonNull LinearLayout uiSettingExternalVideoLayout,
      @NonNull LinearLayout uiSettingFooterLlDetails, @NonNull ImageView uiSettingIconBuildNotes,
      @NonNull ImageButton uiSettingLoginVersionUpdagradeButton,
      @NonNull TextView uiSettingTxtClearCache, @NonNull TextView uiSettingTxtDownloadingQueue,
      @NonNull TextView uiSettingTxtHeadClearCache, @NonNull LinearLayout uiSettingUserInfoLl,
      @NonNull CheckBox uiSettingVideoPlayerExternalAllowCheck,
      @NonNull TextView uiSettingVideoPlayerExternalAllowText, @NonNull TextView uiSettingWhatsNew,
      @NonNull TextView uiSettingsAudioPlayerExternalAllowText,
      @NonNull TextView uiSettingsBtnDeleteIncompleteFiles,
      @NonNull ImageButton uiSettingsBtnDeleteIncompleteFilesIcon,
      @NonNull LinearLayout uiSettingsLlClearCache,
      @NonNull TextView uiSettingsSettingTxtDeleteItem,
      @NonNull TextView uiSettingsTxtAudioPlayer, @NonNull ImageView uiSettingsUserProfileImage,
      @NonNull TextView uiSettingsUserProfileLtdID, @NonNull TextView uiSettingsUserProfileName) {
    // Assignment order has no effect; each field is written once here and, being final, never
    // again.
    this.rootView = rootView;
    this.activityMainLayoutBg = activityMainLayoutBg;
    this.playerSettingsSection = playerSettingsSection;
    this.uiSettingAppVersion = uiSettingAppVersion;
    this.uiSettingAudioPlayerExternalAllowCheck = uiSettingAudioPlayerExternalAllowCheck;
    this.uiSettingBottomBar = uiSettingBottomBar;
    this.uiSettingBuildDate = uiSettingBuildDate;
    this.uiSettingDownloadingQueueMiltipleLimits = uiSettingDownloadingQueueMiltipleLimits;
    this.uiSettingDownloadingQueueMiltipleLimitsText = uiSettingDownloadingQueueMiltipleLimitsText;
    this.uiSettingExternalAudioLayout = uiSettingExternalAudioLayout;
    this.uiSettingExternalVideoLayout = uiSettingExternalVideoLayout;
    this.uiSettingFooterLlDetails = uiSettingFooterLlDetails;
    this.uiSettingIconBuildNotes = uiSettingIconBuildNotes;
    this.uiSettingLoginVersionUpdagradeButton = uiSettingLoginVersionUpdagradeButton;
    this.uiSettingTxtClearCache = uiSettingTxtClearCache;
    this.uiSettingTxtDownloadingQueue = uiSettingTxtDownloadingQueue;
    this.uiSettingTxtHeadClearCache = uiSettingTxtHeadClearCache;
    this.uiSettingUserInfoLl = uiSettingUserInfoLl;
    this.uiSettingVideoPlayerExternalAllowCheck = uiSettingVideoPlayerExternalAllowCheck;
    this.uiSettingVideoPlayerExternalAllowText = uiSettingVideoPlayerExternalAllowText;
    this.uiSettingWhatsNew = uiSettingWhatsNew;
    this.uiSettingsAudioPlayerExternalAllowText = uiSettingsAudioPlayerExternalAllowText;
    this.uiSettingsBtnDeleteIncompleteFiles = uiSettingsBtnDeleteIncompleteFiles;
    this.uiSettingsBtnDeleteIncompleteFilesIcon = uiSettingsBtnDeleteIncompleteFilesIcon;
    this.uiSettingsLlClearCache = uiSettingsLlClearCache;
    this.uiSettingsSettingTxtDeleteItem = uiSettingsSettingTxtDeleteItem;
    this.uiSettingsTxtAudioPlayer = uiSettingsTxtAudioPlayer;
    this.uiSettingsUserProfileImage = uiSettingsUserProfileImage;
    this.uiSettingsUserProfileLtdID = uiSettingsUserProfileLtdID;
    this.uiSettingsUserProfileName = uiSettingsUserProfileName;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflate: with no parent, the root gets no layout params from a
   * container until someone adds it.
   */
  @NonNull
  public static UiSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, so the call returns
    // the layout root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.ui_setting_view, parent, false);
    // Attaches by hand after inflation. parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs, so if bind throws, the parent already holds the new
    // tree.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the 28 ids. The root itself must be a RelativeLayout
   * because it is cast twice: once for activityMainLayoutBg and once when building the result.
   */
  @NonNull
  public static UiSettingViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken directly from the root, so it needs no id lookup and can never be the reported
      // missing view. A root that is not a RelativeLayout throws ClassCastException here, before
      // any lookup runs.
      RelativeLayout activityMainLayoutBg = (RelativeLayout) rootView;

      // Each step stores the id first and then searches for it, so a break leaves id pointing at
      // the view that was not found. The 28 lookups run in alphabetical order of id name.
      id = R.id.player_settings_section;
      LinearLayout playerSettingsSection = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingsSection == null) {
        break missingId;
      }

      id = R.id.ui_setting_app_version;
      TextView uiSettingAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingAppVersion == null) {
        break missingId;
      }

      // findChildViewById takes its return type from the variable, so the CheckBox type is checked
      // only at runtime. A different widget under this id throws ClassCastException instead of the
      // missing-view error.
      id = R.id.ui_setting_audio_player_external_allow_check;
      CheckBox uiSettingAudioPlayerExternalAllowCheck = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingAudioPlayerExternalAllowCheck == null) {
        break missingId;
      }

      id = R.id.ui_setting_bottom_bar;
      RelativeLayout uiSettingBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingBottomBar == null) {
        break missingId;
      }

      id = R.id.ui_setting_build_date;
      TextView uiSettingBuildDate = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingBuildDate == null) {
        break missingId;
      }

      id = R.id.ui_setting_downloading_queue_miltiple_limits;
      Button uiSettingDownloadingQueueMiltipleLimits = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingDownloadingQueueMiltipleLimits == null) {
        break missingId;
      }

      id = R.id.ui_setting_downloading_queue_miltiple_limits_text;
      TextView uiSettingDownloadingQueueMiltipleLimitsText = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingDownloadingQueueMiltipleLimitsText == null) {
        break missingId;
      }

      id = R.id.ui_setting_external_audio_layout;
      LinearLayout uiSettingExternalAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingExternalAudioLayout == null) {
        break missingId;
      }

      id = R.id.ui_setting_external_video_layout;
      LinearLayout uiSettingExternalVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingExternalVideoLayout == null) {
        break missingId;
      }

      id = R.id.ui_setting_footer_ll_details;
      LinearLayout uiSettingFooterLlDetails = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingFooterLlDetails == null) {
        break missingId;
      }

      id = R.id.ui_setting_icon_build_notes;
      ImageView uiSettingIconBuildNotes = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingIconBuildNotes == null) {
        break missingId;
      }

      id = R.id.ui_setting_login_version_updagrade_button;
      ImageButton uiSettingLoginVersionUpdagradeButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingLoginVersionUpdagradeButton == null) {
        break missingId;
      }

      id = R.id.ui_setting_txt_clear_cache;
      TextView uiSettingTxtClearCache = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingTxtClearCache == null) {
        break missingId;
      }

      id = R.id.ui_setting_txt_downloading_queue;
      TextView uiSettingTxtDownloadingQueue = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingTxtDownloadingQueue == null) {
        break missingId;
      }

      id = R.id.ui_setting_txt_head_clear_cache;
      TextView uiSettingTxtHeadClearCache = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingTxtHeadClearCache == null) {
        break missingId;
      }

      id = R.id.ui_setting_user_info_ll;
      LinearLayout uiSettingUserInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingUserInfoLl == null) {
        break missingId;
      }

      id = R.id.ui_setting_video_player_external_allow_check;
      CheckBox uiSettingVideoPlayerExternalAllowCheck = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingVideoPlayerExternalAllowCheck == null) {
        break missingId;
      }

      id = R.id.ui_setting_video_player_external_allow_text;
      TextView uiSettingVideoPlayerExternalAllowText = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingVideoPlayerExternalAllowText == null) {
        break missingId;
      }

      // When several ids are missing, only the earliest in this sequence is reported. With both
      // ui_setting_whats_new and ui_settings_user_profile_name absent, the message names
      // ui_setting_whats_new and the later lookups never run.
      id = R.id.ui_setting_whats_new;
      TextView uiSettingWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingWhatsNew == null) {
        break missingId;
      }

      id = R.id.ui_settings_audio_player_external_allow_text;
      TextView uiSettingsAudioPlayerExternalAllowText = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsAudioPlayerExternalAllowText == null) {
        break missingId;
      }

      id = R.id.ui_settings_btn_delete_incomplete_files;
      TextView uiSettingsBtnDeleteIncompleteFiles = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsBtnDeleteIncompleteFiles == null) {
        break missingId;
      }

      id = R.id.ui_settings_btn_delete_incomplete_files_icon;
      ImageButton uiSettingsBtnDeleteIncompleteFilesIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsBtnDeleteIncompleteFilesIcon == null) {
        break missingId;
      }

      id = R.id.ui_settings_ll_clear_cache;
      LinearLayout uiSettingsLlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsLlClearCache == null) {
        break missingId;
      }

      id = R.id.ui_settings_setting_txt_delete_item;
      TextView uiSettingsSettingTxtDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsSettingTxtDeleteItem == null) {
        break missingId;
      }

      id = R.id.ui_settings_txt_audio_player;
      TextView uiSettingsTxtAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsTxtAudioPlayer == null) {
        break missingId;
      }

      id = R.id.ui_settings_user_profile_image;
      ImageView uiSettingsUserProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsUserProfileImage == null) {
        break missingId;
      }

      // The id keeps its capital letters, so the field becomes uiSettingsUserProfileLtdID.
      // Renaming the id in the layout removes this R.id constant, and compilation fails here until
      // the reference is updated.
      id = R.id.ui_settings_user_profile_ltdID;
      TextView uiSettingsUserProfileLtdID = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsUserProfileLtdID == null) {
        break missingId;
      }

      id = R.id.ui_settings_user_profile_name;
      TextView uiSettingsUserProfileName = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsUserProfileName == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The root is cast again for rootView, giving
      // two fields that point at one object, and the arguments must stay in constructor order
      // because several adjacent ones share a type.
      return new UiSettingViewBinding((RelativeLayout) rootView, activityMainLayoutBg,
          playerSettingsSection, uiSettingAppVersion, uiSettingAudioPlayerExternalAllowCheck,
          uiSettingBottomBar, uiSettingBuildDate, uiSettingDownloadingQueueMiltipleLimits,
          uiSettingDownloadingQueueMiltipleLimitsText, uiSettingExternalAudioLayout,
          uiSettingExternalVideoLayout, uiSettingFooterLlDetails, uiSettingIconBuildNotes,
          uiSettingLoginVersionUpdagradeButton, uiSettingTxtClearCache, uiSettingTxtDownloadingQueue,
          uiSettingTxtHeadClearCache, uiSettingUserInfoLl, uiSettingVideoPlayerExternalAllowCheck,
          uiSettingVideoPlayerExternalAllowText, uiSettingWhatsNew,
          uiSettingsAudioPlayerExternalAllowText, uiSettingsBtnDeleteIncompleteFiles,
          uiSettingsBtnDeleteIncompleteFilesIcon, uiSettingsLlClearCache,
          uiSettingsSettingTxtDeleteItem, uiSettingsTxtAudioPlayer, uiSettingsUserProfileImage,
          uiSettingsUserProfileLtdID, uiSettingsUserProfileName);
    }
    // Only the break path reaches here, so id holds the failed lookup's value. getResourceName
    // gives the package:id/entry form, such as one ending in id/ui_setting_build_date when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to handle missing views must catch that
    // type; no binding is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
