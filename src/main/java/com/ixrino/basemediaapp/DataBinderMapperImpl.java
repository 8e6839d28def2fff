/*
 * Maps layout resource ids and view tags to generated data-binding classes for four layouts.
 * getDataBinder turns a layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. getLayoutId does the reverse lookup from tag to layout id through InnerLayoutIdLookup,
 * and convertBrIdToString maps BR ids to names. collectDependencies returns one more mapper, from
 * the androidx base adapters library.
 */
package com.ixrino.basemediaapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrino.basemediaapp.databinding.ActivityRecommendationsBindingImpl;
import com.ixrino.basemediaapp.databinding.RecommendationsItemBindingImpl;
import com.ixrino.basemediaapp.databinding.UiPurchaseNewGiftUiBindingImpl;
import com.ixrino.basemediaapp.databinding.UiSearchGiftsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYRECOMMENDATIONS = 1;

  private static final int LAYOUT_RECOMMENDATIONSITEM = 2;

  private static final int LAYOUT_UIPURCHASENEWGIFTUI = 3;

  private static final int LAYOUT_UISEARCHGIFTS = 4;

  /**
   * Maps a layout resource id to a local constant from 1 to 4; SparseIntArray.get returns 0 for an
   * unknown id, and the > 0 checks below treat that as not handled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommendations, LAYOUT_ACTIVITYRECOMMENDATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommendations_item, LAYOUT_RECOMMENDATIONSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_purchase_new_gift_ui, LAYOUT_UIPURCHASENEWGIFTUI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_search_gifts, LAYOUT_UISEARCHGIFTS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts that are not in the table skip all checks and get null rather than an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout a missing tag throws RuntimeException, while a present but different
      // tag throws IllegalArgumentException naming the tag it received.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYRECOMMENDATIONS: {
          if("layout/activity_recommendations_0".equals(tag)) {
            return new ActivityRecommendationsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommendations is invalid. Received: " + tag);
        }
        // Example: R.layout.recommendations_item looks up to 2, and only the tag
        // "layout/recommendations_item_0" builds RecommendationsItemBindingImpl.
        case  LAYOUT_RECOMMENDATIONSITEM: {
          if("layout/recommendations_item_0".equals(tag)) {
            return new RecommendationsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recommendations_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UIPURCHASENEWGIFTUI: {
          if("layout/ui_purchase_new_gift_ui_0".equals(tag)) {
            return new UiPurchaseNewGiftUiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ui_purchase_new_gift_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_UISEARCHGIFTS: {
          if("layout/ui_search_gifts_0".equals(tag)) {
            return new UiSearchGiftsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ui_search_gifts is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-root variant: a null or empty array gives null; for a known layout it only checks that
    // the first view has a tag and still returns null, because no case here builds a binding from
    // several views.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same not-found value that INTERNAL_LAYOUT_ID_LOOKUP uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Maps each BR id to its name, using the same three pairs as the BR constants.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "recommendation");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its layout id, the inverse of the tag checks in getDataBinder.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_recommendations_0", com.ixrino.basemediaapp.R.layout.activity_recommendations);
      sKeys.put("layout/recommendations_item_0", com.ixrino.basemediaapp.R.layout.recommendations_item);
      sKeys.put("layout/ui_purchase_new_gift_ui_0", com.ixrino.basemediaapp.R.layout.ui_purchase_new_gift_ui);
      sKeys.put("layout/ui_search_gifts_0", com.ixrino.basemediaapp.R.layout.ui_search_gifts);
    }
  }
}
