/*
 * Binds the ui_audios_channel layout, whose LinearLayout root holds a SwipeRefreshLayout, two
 * ImageButtons, a ListView, an EditText, a TableLayout, a plain View, a TextView and three
 * Buttons. inflate creates the tree and hands it to bind. bind resolves the eleven children by id
 * in a fixed order and constructs the binding only when all of them resolve. A missing child stops
 * the lookups at that point and raises a NullPointerException naming it, so instances from bind
 * never carry null views.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiAudiosChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * UiAudiosChannelAudiosBinding also looks up R.id.pullToRefresh; each binding finds it only
   * inside the tree passed to its own bind.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ImageButton uiAudiosChannelAudioBtnSearch;

  @NonNull
  public final ImageButton uiAudiosChannelAudioBtnSearchClear;

  @NonNull
  public final ListView uiAudiosChannelAudioChanelList;

  @NonNull
  public final EditText uiAudiosChannelAudioSearchEditText;

  @NonNull
  public final TableLayout uiAudiosChannelAudioSearchHolder;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View uiAudiosChannelInvisible;

  @NonNull
  public final TextView uiAudiosChannelNoMoreTextList;

  @NonNull
  public final Button uiAudiosChannelTabAudioMainBtnMyAudios;

  @NonNull
  public final Button uiAudiosChannelTabAudioMainBtnSaved;

  @NonNull
  public final Button uiTabAudioMainBtnAll;

  /**
   * Assigns each view as given, without null checks; bind is the path that ensures all eleven are
   * present.
   */
  public UiAudiosChannelBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ImageButton uiAudiosChannelAudioBtnSearch,
      @NonNull ImageButton uiAudiosChannelAudioBtnSearchClear,
      @NonNull ListView uiAudiosChannelAudioChanelList,
      @NonNull EditText uiAudiosChannelAudioSearchEditText,
      @NonNull TableLayout uiAudiosChannelAudioSearchHolder, @NonNull View uiAudiosChannelInvisible,
      @NonNull TextView uiAudiosChannelNoMoreTextList,
      @NonNull Button uiAudiosChannelTabAudioMainBtnMyAudios,
      @NonNull Button uiAudiosChannelTabAudioMainBtnSaved, @NonNull Button uiTabAudioMainBtnAll) {
    this.rootView = rootView;
    this.pullToRefresh = pullToRefresh;
    this.uiAudiosChannelAudioBtnSearch = uiAudiosChannelAudioBtnSearch;
    this.uiAudiosChannelAudioBtnSearchClear = uiAudiosChannelAudioBtnSearchClear;
    this.uiAudiosChannelAudioChanelList = uiAudiosChannelAudioChanelList;
    this.uiAudiosChannelAudioSearchEditText = uiAudiosChannelAudioSearchEditText;
    this.uiAudiosChannelAudioSearchHolder = uiAudiosChannelAudioSearchHolder;
    this.uiAudiosChannelInvisible = uiAudiosChannelInvisible;
    this.uiAudiosChannelNoMoreTextList = uiAudiosChannelNoMoreTextList;
    this.uiAudiosChannelTabAudioMainBtnMyAudios = uiAudiosChannelTabAudioMainBtnMyAudios;
    this.uiAudiosChannelTabAudioMainBtnSaved = uiAudiosChannelTabAudioMainBtnSaved;
    this.uiTabAudioMainBtnAll = uiTabAudioMainBtnAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAudiosChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAudiosChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned view is this layout's root; parent
    // only shapes its layout parameters, and must be non-null when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.ui_audios_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAudiosChannelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // Example: if ui_audios_channel_audio_search_edit_text is missing, the first four lookups
    // succeed, the fifth returns null, and id is left holding the edit text's id for the message
    // below.
    missingId: {
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_audio_btn_search;
      // Assignment to ImageButton means a view with this id of another class fails with
      // ClassCastException, not the missing-view error.
      ImageButton uiAudiosChannelAudioBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelAudioBtnSearch == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_audio_btn_search_clear;
      ImageButton uiAudiosChannelAudioBtnSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelAudioBtnSearchClear == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_audio_chanel_list;
      ListView uiAudiosChannelAudioChanelList = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelAudioChanelList == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_audio_search_edit_text;
      EditText uiAudiosChannelAudioSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelAudioSearchEditText == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_audio_search_holder;
      TableLayout uiAudiosChannelAudioSearchHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelAudioSearchHolder == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_invisible;
      View uiAudiosChannelInvisible = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelInvisible == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_no_more_text_list;
      TextView uiAudiosChannelNoMoreTextList = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelNoMoreTextList == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_tab_audio_main_btn_my_audios;
      Button uiAudiosChannelTabAudioMainBtnMyAudios = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelTabAudioMainBtnMyAudios == null) {
        break missingId;
      }

      id = R.id.ui_audios_channel_tab_audio_main_btn_saved;
      Button uiAudiosChannelTabAudioMainBtnSaved = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelTabAudioMainBtnSaved == null) {
        break missingId;
      }

      id = R.id.ui_tab_audio_main_btn_all;
      Button uiTabAudioMainBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (uiTabAudioMainBtnAll == null) {
        break missingId;
      }

      // The root cast is reached only after all eleven lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new UiAudiosChannelBinding((LinearLayout) rootView, pullToRefresh,
          uiAudiosChannelAudioBtnSearch, uiAudiosChannelAudioBtnSearchClear,
          uiAudiosChannelAudioChanelList, uiAudiosChannelAudioSearchEditText,
          uiAudiosChannelAudioSearchHolder, uiAudiosChannelInvisible,
          uiAudiosChannelNoMoreTextList, uiAudiosChannelTabAudioMainBtnMyAudios,
          uiAudiosChannelTabAudioMainBtnSaved, uiTabAudioMainBtnAll);
    }
    // getResourceName turns the leftover id into its package:type/entry name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; fixing it may reveal another missing id further
    // down the order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
