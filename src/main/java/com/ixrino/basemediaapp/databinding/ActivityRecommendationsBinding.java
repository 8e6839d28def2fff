/*
 * Declares the typed view fields and the bindable adapter property for the recommendations screen,
 * using the data binding library rather than plain view binding. The class is abstract: setAdapter
 * is left to ActivityRecommendationsBindingImpl. Every inflate and bind overload hands the layout
 * id to ViewDataBinding, which produces the concrete binding. The non-deprecated overloads fill in
 * the default binding component from DataBindingUtil.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.recommendations.RecommendationsAdapter;

public abstract class ActivityRecommendationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView noRecommendationsTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ConstraintLayout recommendationsBase;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the last adapter given to setAdapter. It is null until one is set, and the subclass
   * reads it when bindings run.
   */
  @Bindable
  public RecommendationsAdapter mAdapter;

  public ActivityRecommendationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noRecommendationsTextView, ProgressBar progressBar, SwipeRefreshLayout pullToRefresh,
      ConstraintLayout recommendationsBase, RecyclerView recyclerView) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.noRecommendationsTextView = noRecommendationsTextView;
    this.progressBar = progressBar;
    this.pullToRefresh = pullToRefresh;
    this.recommendationsBase = recommendationsBase;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass stores the adapter, marks it dirty and requests a rebind so that the RecyclerView
   * receives it.
   */
  public abstract void setAdapter(@Nullable RecommendationsAdapter adapter);

  @Nullable
  public RecommendationsAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_recommendations and maps it to this binding type,
    // forwarding root and attachToRoot as given.
    return ViewDataBinding.<ActivityRecommendationsBinding>inflateInternal(inflater, R.layout.activity_recommendations, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with no parent and no attachment.
    return ViewDataBinding.<ActivityRecommendationsBinding>inflateInternal(inflater, R.layout.activity_recommendations, null, false, component);
  }

  public static ActivityRecommendationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecommendationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id. The cast assumes the view was
    // inflated from activity_recommendations.
    return (ActivityRecommendationsBinding)bind(component, view, R.layout.activity_recommendations);
  }
}
