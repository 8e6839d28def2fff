/*
 * Binds a single-row language item layout whose RelativeLayout root contains one RadioButton.
 * Inflate hands the new tree to bind, which finds the radio button by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiLanguageItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioButton languageRadio;

  public UiLanguageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton languageRadio) {
    this.rootView = rootView;
    this.languageRadio = languageRadio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only on request; attachToParent true
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.ui_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLanguageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With only one lookup, a break here always leaves id at R.id.language_radio, so that is the
    // only name the error message can carry.
    missingId: {
      id = R.id.language_radio;
      RadioButton languageRadio = ViewBindings.findChildViewById(rootView, id);
      if (languageRadio == null) {
        break missingId;
      }

      // A root view that is not a RelativeLayout fails at this cast with ClassCastException.
      return new UiLanguageItemBinding((RelativeLayout) rootView, languageRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
