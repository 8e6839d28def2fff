/*
 * Binds the membership-card screen layout to typed fields. inflate builds the view tree from
 * R.layout.ui_membership_card and hands its root to bind, which looks up each required child by id
 * and passes them all to the constructor. The root must be a SwipeRefreshLayout and is stored
 * twice, as rootView and as pullToRefresh, so both fields refer to one object. If any required
 * child is absent, bind throws a NullPointerException naming that id rather than returning a
 * partial binding.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiMembershipCardBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView membershipCard;

  @NonNull
  public final ImageView membershipCardImageContainer;

  @NonNull
  public final LinearLayout membershipCardInfoText;

  @NonNull
  public final TextView membershipCardLtdId;

  @NonNull
  public final TextView membershipCardLtdUsername;

  @NonNull
  public final TextView membershipCardLtdUsername2;

  @NonNull
  public final TextView membershipPolicy;

  /**
   * Holds the same instance as rootView, because bind fills it by casting the root rather than by
   * an id lookup, so refresh settings applied here act on the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView sendGiftUiTitleOfList;

  public UiMembershipCardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView membershipCard, @NonNull ImageView membershipCardImageContainer,
      @NonNull LinearLayout membershipCardInfoText, @NonNull TextView membershipCardLtdId,
      @NonNull TextView membershipCardLtdUsername, @NonNull TextView membershipCardLtdUsername2,
      @NonNull TextView membershipPolicy, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull TextView sendGiftUiTitleOfList) {
    this.rootView = rootView;
    this.membershipCard = membershipCard;
    this.membershipCardImageContainer = membershipCardImageContainer;
    this.membershipCardInfoText = membershipCardInfoText;
    this.membershipCardLtdId = membershipCardLtdId;
    this.membershipCardLtdUsername = membershipCardLtdUsername;
    this.membershipCardLtdUsername2 = membershipCardLtdUsername2;
    this.membershipPolicy = membershipPolicy;
    this.pullToRefresh = pullToRefresh;
    this.sendGiftUiTitleOfList = sendGiftUiTitleOfList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMembershipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMembershipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout's XML layout parameters be resolved against it, while false
    // for attachment makes inflate return the layout's own root rather than parent, which is the
    // view bind needs. A null parent works only when attachToParent is false, since addView is
    // then skipped.
    View root = inflater.inflate(R.layout.ui_membership_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMembershipCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Any failed lookup jumps straight to the error path below with id still holding the id that
    // failed. For example, if membership_card and membership_policy are both missing, the first
    // check breaks out and only membership_card is reported.
    missingId: {
      id = R.id.membership_card;
      ImageView membershipCard = ViewBindings.findChildViewById(rootView, id);
      if (membershipCard == null) {
        break missingId;
      }

      id = R.id.membership_card_image_container;
      ImageView membershipCardImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardImageContainer == null) {
        break missingId;
      }

      id = R.id.membership_card_info_text;
      LinearLayout membershipCardInfoText = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardInfoText == null) {
        break missingId;
      }

      id = R.id.membership_card_ltd_id;
      TextView membershipCardLtdId = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardLtdId == null) {
        break missingId;
      }

      id = R.id.membership_card_ltd_username;
      TextView membershipCardLtdUsername = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardLtdUsername == null) {
        break missingId;
      }

      id = R.id.membership_card_ltd_username2;
      TextView membershipCardLtdUsername2 = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardLtdUsername2 == null) {
        break missingId;
      }

      id = R.id.membership_policy;
      TextView membershipPolicy = ViewBindings.findChildViewById(rootView, id);
      if (membershipPolicy == null) {
        break missingId;
      }

      // Not looked up by id: the root view is cast to SwipeRefreshLayout, so a root of another
      // type throws ClassCastException here rather than the missing-view error.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.send_gift_ui_title_of_list;
      TextView sendGiftUiTitleOfList = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftUiTitleOfList == null) {
        break missingId;
      }

      return new UiMembershipCardBinding((SwipeRefreshLayout) rootView, membershipCard,
          membershipCardImageContainer, membershipCardInfoText, membershipCardLtdId,
          membershipCardLtdUsername, membershipCardLtdUsername2, membershipPolicy, pullToRefresh,
          sendGiftUiTitleOfList);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name such
    // as com.ixrino.basemediaapp:id/membership_policy for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
