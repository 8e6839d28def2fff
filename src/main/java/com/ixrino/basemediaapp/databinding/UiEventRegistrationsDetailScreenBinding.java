/*
 * Binds the ui_event_registrations_detail_screen layout: a ScrollView holding plain views (texts,
 * images, a button, layouts) and several included rows, each handed to its own row binding. bind
 * walks the ids in a fixed order and stops at the first view it cannot find. It binds each
 * included row as soon as that row's root is found, so a fault inside a row surfaces from that
 * row's bind before later outer ids are checked. Six of the included rows use
 * UiEventRegistrationRowBinding, two use UiEventRegistrationsRowDocumentBinding and one uses
 * UiEventRegistrationDetailScreenRowBinding; all fields are final once built.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiEventRegistrationsDetailScreenBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView eventLocationText;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final Button scanQrCodeButton;

  /**
   * Refers to the same ScrollView object as rootView; bind fills it from the root by a cast, not
   * by an id lookup.
   */
  @NonNull
  public final ScrollView uiEventRegistration;

  @NonNull
  public final TextView uiEventRegistrationAddImage;

  /**
   * Wraps an included row. Its child views are reached through this nested binding, e.g.
   * uiEventRegistrationAmount.uiEventRegistrationTitle, and its getRoot gives the row's
   * LinearLayout.
   */
  @NonNull
  public final UiEventRegistrationRowBinding uiEventRegistrationAmount;

  @NonNull
  public final UiEventRegistrationRowBinding uiEventRegistrationAmount2;

  @NonNull
  public final ImageView uiEventRegistrationLogoGif;

  @NonNull
  public final ImageView uiEventRegistrationMembershipCard;

  @NonNull
  public final TextView uiEventRegistrationMessage;

  @NonNull
  public final TextView uiEventRegistrationMessage2;

  /**
   * Nested binding of a different row type from the other rows; it is built by that type's own
   * bind on the view found under ui_event_registration_name.
   */
  @NonNull
  public final UiEventRegistrationDetailScreenRowBinding uiEventRegistrationName;

  @NonNull
  public final TextView uiEventRegistrationPolicy;

  @NonNull
  public final UiEventRegistrationRowBinding uiEventRegistrationProduct;

  @NonNull
  public final UiEventRegistrationRowBinding uiEventRegistrationProduct2;

  @NonNull
  public final TextView uiEventRegistrationSpousName;

  /**
   * Nested document row whose download button and ticket text are reached through this binding;
   * uiEventRegistrationTicket2 is a second, separate instance of the same row type.
   */
  @NonNull
  public final UiEventRegistrationsRowDocumentBinding uiEventRegistrationTicket;

  @NonNull
  public final UiEventRegistrationsRowDocumentBinding uiEventRegistrationTicket2;

  @NonNull
  public final UiEventRegistrationRowBinding uiEventRegistrationUser;

  @NonNull
  public final LinearLayout uiEventRegistrationUser1;

  @NonNull
  public final UiEventRegistrationRowBinding uiEventRegistrationUser2;

  @NonNull
  public final LinearLayout uiEventRegistrationUserDetail2;

  @NonNull
  public final TextView uiEventRegistrationUserId;

  @NonNull
  public final ImageView uiEventRegistrationUserImage;

  @NonNull
  public final TextView uiEventRegistrationUserName;

  @NonNull
  public final ImageView uiVipStamp;

  /**
   * Takes every view in the order bind supplies them. The nested row bindings must already be
   * bound, since this constructor only stores them.
   */
  public UiEventRegistrationsDetailScreenBinding(@NonNull ScrollView rootView,
      @NonNull TextView eventLocationText, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout nameLayout, @NonNull Button scanQrCodeButton,
      @NonNull ScrollView uiEventRegistration, @NonNull TextView uiEventRegistrationAddImage,
      @NonNull UiEventRegistrationRowBinding uiEventRegistrationAmount,
      @NonNull UiEventRegistrationRowBinding uiEventRegistrationAmount2,
      @NonNull ImageView uiEventRegistrationLogoGif,
      @NonNull ImageView uiEventRegistrationMembershipCard,
      @NonNull TextView uiEventRegistrationMessage, @NonNull TextView uiEventRegistrationMessage2,
      @NonNull UiEventRegistrationDetailScreenRowBinding uiEventRegistrationName,
      @NonNull TextView uiEventRegistrationPolicy,
      @NonNull UiEventRegistrationRowBinding uiEventRegistrationProduct,
      @NonNull UiEventRegistrationRowBinding uiEventRegistrationProduct2,
      @NonNull TextView uiEventRegistrationSpousName,
      @NonNull UiEventRegistrationsRowDocumentBinding uiEventRegistrationTicket,
      @NonNull UiEventRegistrationsRowDocumentBinding uiEventRegistrationTicket2,
      @NonNull UiEventRegistrationRowBinding uiEventRegistrationUser,
      @NonNull LinearLayout uiEventRegistrationUser1,
      @NonNull UiEventRegistrationRowBinding uiEventRegistrationUser2,
      @NonNull LinearLayout uiEventRegistrationUserDetail2, @NonNull TextView uiEventRegistrationUserId,
      @NonNull ImageView uiEventRegistrationUserImage, @NonNull TextView uiEventRegistrationUserName,
      @NonNull ImageView uiVipStamp) {
    this.rootView = rootView;
    this.eventLocationText = eventLocationText;
    this.linearLayout2 = linearLayout2;
    this.nameLayout = nameLayout;
    this.scanQrCodeButton = scanQrCodeButton;
    this.uiEventRegistration = uiEventRegistration;
    this.uiEventRegistrationAddImage = uiEventRegistrationAddImage;
    this.uiEventRegistrationAmount = uiEventRegistrationAmount;
    this.uiEventRegistrationAmount2 = uiEventRegistrationAmount2;
    this.uiEventRegistrationLogoGif = uiEventRegistrationLogoGif;
    this.uiEventRegistrationMembershipCard = uiEventRegistrationMembershipCard;
    this.uiEventRegistrationMessage = uiEventRegistrationMessage;
    this.uiEventRegistrationMessage2 = uiEventRegistrationMessage2;
    this.uiEventRegistrationName = uiEventRegistrationName;
    this.uiEventRegistrationPolicy = uiEventRegistrationPolicy;
    this.uiEventRegistrationProduct = uiEventRegistrationProduct;
    this.uiEventRegistrationProduct2 = uiEventRegistrationProduct2;
    this.uiEventRegistrationSpousName = uiEventRegistrationSpousName;
    this.uiEventRegistrationTicket = uiEventRegistrationTicket;
    this.uiEventRegistrationTicket2 = uiEventRegistrationTicket2;
    this.uiEventRegistrationUser = uiEventRegistrationUser;
    this.uiEventRegistrationUser1 = uiEventRegistrationUser1;
    this.uiEventRegistrationUser2 = uiEventRegistrationUser2;
    this.uiEventRegistrationUserDetail2 = uiEventRegistrationUserDetail2;
    this.uiEventRegistrationUserId = uiEventRegistrationUserId;
    this.uiEventRegistrationUserImage = uiEventRegistrationUserImage;
    this.uiEventRegistrationUserName = uiEventRegistrationUserName;
    this.uiVipStamp = uiVipStamp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, the same object also held in uiEventRegistration.
    return rootView;
  }

  @NonNull
  public static UiEventRegistrationsDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the ScrollView root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEventRegistrationsDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the row bindings, the inflater never attaches the root itself; it is added to the
    // parent only when attachToParent is true, and true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ui_event_registrations_detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiEventRegistrationsDetailScreenBinding bind(@NonNull View rootView) {
    // The last id assigned before a break is the one named in the exception, so each step below
    // sets id before its lookup.
    int id;
    missingId: {
      // Lookups run top to bottom in this order; if several views are missing, only the first in
      // this sequence is reported.
      id = R.id.event_location_text;
      TextView eventLocationText = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationText == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_button;
      Button scanQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeButton == null) {
        break missingId;
      }

      // The root itself fills this field, so there is no lookup or null check. A root that is not
      // a ScrollView throws ClassCastException here, before the remaining ids are checked.
      ScrollView uiEventRegistration = (ScrollView) rootView;

      id = R.id.ui_event_registration_add_image;
      TextView uiEventRegistrationAddImage = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationAddImage == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_amount;
      // An included row is found as a plain View because only its root is needed here; the row
      // binding then resolves the inner views.
      View uiEventRegistrationAmount = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationAmount == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming the missing inner id. A broken
      // row therefore ends this method here, before any later outer ids are checked.
      UiEventRegistrationRowBinding binduiEventRegistrationAmount = UiEventRegistrationRowBinding.bind(uiEventRegistrationAmount);

      id = R.id.ui_event_registration_amount2;
      View uiEventRegistrationAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationAmount2 == null) {
        break missingId;
      }
      UiEventRegistrationRowBinding binduiEventRegistrationAmount2 = UiEventRegistrationRowBinding.bind(uiEventRegistrationAmount2);

      id = R.id.ui_event_registration_logo_gif;
      ImageView uiEventRegistrationLogoGif = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationLogoGif == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_membership_card;
      ImageView uiEventRegistrationMembershipCard = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationMembershipCard == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_message;
      TextView uiEventRegistrationMessage = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationMessage == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_message2;
      TextView uiEventRegistrationMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationMessage2 == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_name;
      // Same pattern as the amount rows, but this row is handed to
      // UiEventRegistrationDetailScreenRowBinding, a different binding class.
      View uiEventRegistrationName = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationName == null) {
        break missingId;
      }
      UiEventRegistrationDetailScreenRowBinding binduiEventRegistrationName = UiEventRegistrationDetailScreenRowBinding.bind(uiEventRegistrationName);

      id = R.id.ui_event_registration_policy;
      TextView uiEventRegistrationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationPolicy == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_product;
      View uiEventRegistrationProduct = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationProduct == null) {
        break missingId;
      }
      UiEventRegistrationRowBinding binduiEventRegistrationProduct = UiEventRegistrationRowBinding.bind(uiEventRegistrationProduct);

      id = R.id.ui_event_registration_product2;
      View uiEventRegistrationProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationProduct2 == null) {
        break missingId;
      }
      UiEventRegistrationRowBinding binduiEventRegistrationProduct2 = UiEventRegistrationRowBinding.bind(uiEventRegistrationProduct2);

      id = R.id.ui_event_registration_spous_name;
      TextView uiEventRegistrationSpousName = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationSpousName == null) {
        break missingId;
      }

      // Each ticket row is bound as a document row, which needs a RelativeLayout root holding a
      // download button and a ticket text. Otherwise that row's bind throws.
      id = R.id.ui_event_registration_ticket;
      View uiEventRegistrationTicket = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationTicket == null) {
        break missingId;
      }
      UiEventRegistrationsRowDocumentBinding binduiEventRegistrationTicket = UiEventRegistrationsRowDocumentBinding.bind(uiEventRegistrationTicket);

      id = R.id.ui_event_registration_ticket2;
      View uiEventRegistrationTicket2 = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationTicket2 == null) {
        break missingId;
      }
      UiEventRegistrationsRowDocumentBinding binduiEventRegistrationTicket2 = UiEventRegistrationsRowDocumentBinding.bind(uiEventRegistrationTicket2);

      id = R.id.ui_event_registration_user;
      View uiEventRegistrationUser = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationUser == null) {
        break missingId;
      }
      UiEventRegistrationRowBinding binduiEventRegistrationUser = UiEventRegistrationRowBinding.bind(uiEventRegistrationUser);

      id = R.id.ui_event_registration_user1;
      // uiEventRegistrationUser1 is a plain LinearLayout, unlike user and user2, which are
      // included rows with nested bindings; the similar names refer to different kinds of field.
      LinearLayout uiEventRegistrationUser1 = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationUser1 == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_user2;
      View uiEventRegistrationUser2 = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationUser2 == null) {
        break missingId;
      }
      UiEventRegistrationRowBinding binduiEventRegistrationUser2 = UiEventRegistrationRowBinding.bind(uiEventRegistrationUser2);

      id = R.id.ui_event_registration_user_detail2;
      LinearLayout uiEventRegistrationUserDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationUserDetail2 == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_user_id;
      TextView uiEventRegistrationUserId = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationUserId == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_user_image;
      ImageView uiEventRegistrationUserImage = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationUserImage == null) {
        break missingId;
      }

      id = R.id.ui_event_registration_user_name;
      TextView uiEventRegistrationUserName = ViewBindings.findChildViewById(rootView, id);
      if (uiEventRegistrationUserName == null) {
        break missingId;
      }

      // ui_vip_stamp is the last id checked. Reaching the constructor call means every lookup and
      // nested bind above has succeeded.
      id = R.id.ui_vip_stamp;
      ImageView uiVipStamp = ViewBindings.findChildViewById(rootView, id);
      if (uiVipStamp == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type, so swapping, say, the two amount bindings would still compile but wire the
      // wrong rows.
      return new UiEventRegistrationsDetailScreenBinding((ScrollView) rootView, eventLocationText,
          linearLayout2, nameLayout, scanQrCodeButton, uiEventRegistration,
          uiEventRegistrationAddImage, binduiEventRegistrationAmount, binduiEventRegistrationAmount2,
          uiEventRegistrationLogoGif, uiEventRegistrationMembershipCard, uiEventRegistrationMessage,
          uiEventRegistrationMessage2, binduiEventRegistrationName, uiEventRegistrationPolicy,
          binduiEventRegistrationProduct, binduiEventRegistrationProduct2,
          uiEventRegistrationSpousName, binduiEventRegistrationTicket, binduiEventRegistrationTicket2,
          binduiEventRegistrationUser, uiEventRegistrationUser1, binduiEventRegistrationUser2,
          uiEventRegistrationUserDetail2, uiEventRegistrationUserId, uiEventRegistrationUserImage,
          uiEventRegistrationUserName, uiVipStamp);
    }
    // Reached only by a break. getResourceName turns the stored id into a "package:type/name"
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
