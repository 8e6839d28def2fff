/*
 * Binds the ui_channel_top_buttons layout, whose root is a ConstraintLayout, to a language
 * TextView and three Buttons. inflate inflates the layout and calls bind. bind finds the four
 * children in a fixed order and either returns a fully populated binding or throws naming the
 * first id it could not find.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiChannelTopButtonsBinding implements ViewBinding {
    /**
     * Named rootView like the parameter of bind, but this is the field that getRoot returns. bind
     * fills it by casting the inflated root to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView languageTextView;
    @NonNull
    public final Button uiAudiosChannelTabAudioMainBtnMyAudios;
    @NonNull
    public final Button uiAudiosChannelTabAudioMainBtnSaved;
    @NonNull
    public final Button uiTabAudioMainBtnAll;
    /**
     * The three Button parameters share a type, so their order here must match the arguments in
     * bind exactly, or a field would point at the wrong button.
     */
    public UiChannelTopButtonsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView languageTextView,
            @NonNull Button uiAudiosChannelTabAudioMainBtnMyAudios,
            @NonNull Button uiAudiosChannelTabAudioMainBtnSaved,
            @NonNull Button uiTabAudioMainBtnAll) {
        this.rootView = rootView;
        this.languageTextView = languageTextView;
      this.uiAudiosChannelTabAudioMainBtnMyAudios = uiAudiosChannelTabAudioMainBtnMyAudios;
      this.uiAudiosChannelTabAudioMainBtnSaved = uiAudiosChannelTabAudioMainBtnSaved;
      this.uiTabAudioMainBtnAll = uiTabAudioMainBtnAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiChannelTopButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiChannelTopButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only provides layout params. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ui_channel_top_buttons, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiChannelTopButtonsBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out to the throw below, and id still holds the id that was
        // just searched for.
        missingId: {
            id = R.id.language_text_view;
          TextView languageTextView = ViewBindings.findChildViewById(rootView, id);
          if (languageTextView == null) {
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
          // Runs only when all four children were found; the root must be a ConstraintLayout for
          // the cast to succeed.
          return new UiChannelTopButtonsBinding((ConstraintLayout) rootView, languageTextView, uiAudiosChannelTabAudioMainBtnMyAudios, uiAudiosChannelTabAudioMainBtnSaved, uiTabAudioMainBtnAll);
        }
        // Resolves the failing numeric id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
