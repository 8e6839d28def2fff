/*
 * Wraps the ui_splash layout, whose root is a LinearLayout holding one required ImageView. inflate
 * builds the tree and passes it to bind, which either returns the holder or throws naming the
 * missing id.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiSplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView uiSplashSplashImg;

  public UiSplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView uiSplashSplashImg) {
    this.rootView = rootView;
    this.uiSplashSplashImg = uiSplashSplashImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand afterwards, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.ui_splash_splash_img;
      ImageView uiSplashSplashImg = ViewBindings.findChildViewById(rootView, id);
      if (uiSplashSplashImg == null) {
        break missingId;
      }

      // The single lookup has passed by this point; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new UiSplashBinding((LinearLayout) rootView, uiSplashSplashImg);
    }
    // Reached only through the break above, so id is always ui_splash_splash_img here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
