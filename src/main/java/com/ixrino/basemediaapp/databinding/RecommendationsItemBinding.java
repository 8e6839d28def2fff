/*
 * Declares the data-binding holder for a recommendation list item: nine view references plus the
 * bound RecommendationData in mRecommendation. The class is abstract, and
 * RecommendationsItemBindingImpl supplies setRecommendation, storing the value and scheduling a
 * rebind. Every inflate and bind overload goes through ViewDataBinding's static helpers with the
 * recommendations_item layout, using DataBindingUtil's default component when the caller gives
 * none.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.model.recommendations.RecommendationData;

public abstract class RecommendationsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRecommendation;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView separatorFirst;

  @NonNull
  public final TextView separatorSecond;

  @NonNull
  public final TextView uiRecommendationsCredits;

  @NonNull
  public final TextView uiRecommendationsDesc;

  @NonNull
  public final TextView uiRecommendationsSku;

  @NonNull
  public final TextView uiRecommendationsTitle;

  @NonNull
  public final TextView uiRecommendationsType;

  /**
   * Written by setRecommendation before it notifies observers; getRecommendation returns it and
   * gives null until a value is set.
   */
  @Bindable
  public RecommendationData mRecommendation;

  public RecommendationsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRecommendation, ImageView imageView, TextView separatorFirst,
      TextView separatorSecond, TextView uiRecommendationsCredits, TextView uiRecommendationsDesc,
      TextView uiRecommendationsSku, TextView uiRecommendationsTitle,
      TextView uiRecommendationsType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecommendation = btnRecommendation;
    this.imageView = imageView;
    this.separatorFirst = separatorFirst;
    this.separatorSecond = separatorSecond;
    this.uiRecommendationsCredits = uiRecommendationsCredits;
    this.uiRecommendationsDesc = uiRecommendationsDesc;
    this.uiRecommendationsSku = uiRecommendationsSku;
    this.uiRecommendationsTitle = uiRecommendationsTitle;
    this.uiRecommendationsType = uiRecommendationsType;
  }

  /**
   * Null is accepted; the shown implementation then binds empty texts, a zero credit count and
   * visible credit views.
   */
  public abstract void setRecommendation(@Nullable RecommendationData recommendation);

  @Nullable
  public RecommendationData getRecommendation() {
    return mRecommendation;
  }

  @NonNull
  public static RecommendationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent LayoutParams are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendationsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout ID is fixed to recommendations_item; root and attachToRoot are passed through
   * unchanged to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static RecommendationsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecommendationsItemBinding>inflateInternal(inflater, R.layout.recommendations_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecommendationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecommendationsItemBinding>inflateInternal(inflater, R.layout.recommendations_item, null, false, component);
  }

  public static RecommendationsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendationsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind for the recommendations_item layout and casts the
    // result to this type.
    return (RecommendationsItemBinding)bind(component, view, R.layout.recommendations_item);
  }
}
