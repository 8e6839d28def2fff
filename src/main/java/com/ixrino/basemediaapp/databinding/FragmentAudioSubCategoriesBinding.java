/*
 * Binds the audio sub-category screen: a LinearLayout root holding a ListView, a plain View and a
 * TextView. The two inflate overloads share one path that ends in bind. bind resolves the three
 * children by id in order and builds the binding only if all of them are found. Otherwise it
 * throws a NullPointerException carrying the resource name of the first id it couldn't find.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class FragmentAudioSubCategoriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView uiAudiosChannelAudioSubChanelList;

  /**
   * Typed only as View, so callers must cast it to use anything beyond the base View API.
   */
  @NonNull
  public final View uiAudiosChannelInvisible;

  @NonNull
  public final TextView uiAudiosChannelNoMoreTextList;

  public FragmentAudioSubCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView uiAudiosChannelAudioSubChanelList, @NonNull View uiAudiosChannelInvisible,
      @NonNull TextView uiAudiosChannelNoMoreTextList) {
    this.rootView = rootView;
    this.uiAudiosChannelAudioSubChanelList = uiAudiosChannelAudioSubChanelList;
    this.uiAudiosChannelInvisible = uiAudiosChannelInvisible;
    this.uiAudiosChannelNoMoreTextList = uiAudiosChannelNoMoreTextList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioSubCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioSubCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params. Because addView
    // follows, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_audio_sub_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioSubCategoriesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      // The lookup order is the list, the invisible view, then the text view, and the error
      // reports whichever of these is missing first.
      id = R.id.ui_audios_channel_audio_sub_chanel_list;
      ListView uiAudiosChannelAudioSubChanelList = ViewBindings.findChildViewById(rootView, id);
      if (uiAudiosChannelAudioSubChanelList == null) {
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

      // The layout's root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentAudioSubCategoriesBinding((LinearLayout) rootView,
          uiAudiosChannelAudioSubChanelList, uiAudiosChannelInvisible,
          uiAudiosChannelNoMoreTextList);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
