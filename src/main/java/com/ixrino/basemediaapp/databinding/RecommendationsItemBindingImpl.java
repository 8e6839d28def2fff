/*
 * Binds one RecommendationData to the recommendation item views using dirty bits held in
 * mDirtyFlags. setRecommendation and invalidateAll set bits under the object lock and request a
 * rebind. executeBindings later takes and clears those bits, reads every recommendation property
 * once, and pushes the values into the views: plain text setters for description, SKU and title,
 * and BindingUtilityKt helpers for the redeem button, image, credits and type. Credit views are
 * shown or hidden from the purchased and notRedeemable flags.
 */
package com.ixrino.basemediaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrino.basemediaapp.BR;
import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.utility.utilities.BindingUtilityKt;

public class RecommendationsItemBindingImpl extends RecommendationsItemBinding {

  /**
   * No included layouts, so mapBindings has no nested bindings to create.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only separator_first is located by ID, landing in slot 9; the other slots are filled from the
   * views' layout tags, which the constructor clears.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.separator_first, 9);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Ten slots cover the root in slot 0 and nine child views in slots 1 to 9.
   */
  public RecommendationsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  /**
   * Slot order is not field order: the button is slot 8, the image slot 1, separatorFirst slot 9,
   * separatorSecond slot 5, credits slot 6, description slot 7, SKU slot 3, title slot 2 and type
   * slot 4; a localFieldCount of 0 means no observable fields are watched.
   */
  public RecommendationsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // Tags used to locate these views are removed once bound; separatorFirst is skipped because it
    // was found by ID and receives no bound value.
    this.btnRecommendation.setTag(null);
    this.imageView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.separatorSecond.setTag(null);
    this.uiRecommendationsCredits.setTag(null);
    this.uiRecommendationsDesc.setTag(null);
    this.uiRecommendationsSku.setTag(null);
    this.uiRecommendationsTitle.setTag(null);
    this.uiRecommendationsType.setTag(null);
    setRootTag(root);
    // Setting bit 0x2 here makes the first executeBindings run every binding even if no
    // recommendation is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means rebind everything and replaces any pending bits rather than adding to them.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, from a variable change or a full invalidation, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.recommendation == variableId) {
      setRecommendation((com.ixrino.basemediaapp.model.recommendations.RecommendationData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecommendation(@Nullable com.ixrino.basemediaapp.model.recommendations.RecommendationData Recommendation) {
    this.mRecommendation = Recommendation;
    synchronized(this) {
      // Bit 0x1 marks the recommendation as changed; either bit 0x1 or bit 0x2 makes
      // executeBindings rebind every view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.recommendation);
    // The bits are set before the rebind request so the scheduled pass sees them.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so any field change is reported as unhandled.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared in one locked step, so a setRecommendation arriving during
      // the rest of binding sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String recommendationSku = null;
    boolean recommendationIsRedeemTried = false;
    int recommendationCreditsToRedeem = 0;
    boolean boolFalseRecommendationIsNotRedeemablePurchased = false;
    boolean recommendationIsNotRedeemable = false;
    com.ixrino.basemediaapp.common.data.AppCommonData recommendationData = null;
    int recommendationCreditsVisibility = 0;
    java.lang.String recommendationThumbnailURL = null;
    java.lang.String recommendationDescription = null;
    com.ixrino.basemediaapp.model.recommendations.RecommendationData recommendation = mRecommendation;
    java.lang.String recommendationTitle = null;
    boolean recommendationPurchased = false;

    // Mask 0x3 is true when either the variable changed (0x1) or everything was invalidated (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null recommendation every local keeps its default: null strings, zero credits and
        // false flags.
        if (recommendation != null) {
            // read recommendation.notRedeemable
            recommendationIsNotRedeemable = recommendation.isNotRedeemable();
            // read recommendation.sku
            recommendationSku = recommendation.getSku();
            // read recommendation.purchased
            recommendationPurchased = recommendation.getPurchased();
            // read recommendation.redeemTried
            recommendationIsRedeemTried = recommendation.isRedeemTried();
            // read recommendation.data
            recommendationData = recommendation.getData();
            // read recommendation.creditsToRedeem
            recommendationCreditsToRedeem = recommendation.getCreditsToRedeem();
            // read recommendation.title
            recommendationTitle = recommendation.getTitle();
            // read recommendation.description
            recommendationDescription = recommendation.getDescription();
            // read recommendation.thumbnailURL
            recommendationThumbnailURL = recommendation.getThumbnailURL();
        }

        // Bit 0x8 marks the purchased branch and bit 0x4 the not-purchased branch; only the 0x4
        // branch needs the notRedeemable value below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (recommendationPurchased) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
        }
    }
    // Example: purchased false and notRedeemable true set bit 0x4 and read true here, giving GONE;
    // purchased false and notRedeemable false leave it false, giving VISIBLE.
    if ((dirtyFlags & 0x4L) != 0 && recommendation != null) {
        // read recommendation.notRedeemable
        boolFalseRecommendationIsNotRedeemablePurchased = recommendation.isNotRedeemable();
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Being purchased overrides notRedeemable, so a purchased item always hides the credit
        // views.
        if (recommendationPurchased) {
            boolFalseRecommendationIsNotRedeemablePurchased = true;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= boolFalseRecommendationIsNotRedeemablePurchased ? 0x20L : 0x10L;
        }
        // credits are hidden once purchased or when not redeemable
        recommendationCreditsVisibility = boolFalseRecommendationIsNotRedeemablePurchased ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // All view updates use the values read above, so the views are set from one consistent
        // snapshot of the recommendation.
        BindingUtilityKt.bindRedeemButton(this.btnRecommendation, recommendationPurchased, recommendationIsRedeemTried, recommendationIsNotRedeemable);
        BindingUtilityKt.loadAudioImage(this.imageView, recommendationThumbnailURL);
        // The second separator shares the credits' visibility, so both disappear together.
        this.separatorSecond.setVisibility(recommendationCreditsVisibility);
        this.uiRecommendationsCredits.setVisibility(recommendationCreditsVisibility);
        BindingUtilityKt.bindCredits(this.uiRecommendationsCredits, recommendationCreditsToRedeem);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uiRecommendationsDesc, recommendationDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uiRecommendationsSku, recommendationSku);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uiRecommendationsTitle, recommendationTitle);
        BindingUtilityKt.bindType(this.uiRecommendationsType, recommendationData);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
