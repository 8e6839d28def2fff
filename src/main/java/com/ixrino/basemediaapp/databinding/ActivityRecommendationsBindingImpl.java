/*
 * Concrete data binding for the recommendations screen that pushes the adapter property into the
 * RecyclerView. setAdapter and invalidateAll record pending work as bits in mDirtyFlags and then
 * request a rebind. executeBindings later takes and clears those bits, and applies the adapter
 * only when a relevant bit was set. Every read and write of the flags is synchronized on this
 * object, so a setter and a rebind don't lose each other's bits.
 */
package com.ixrino.basemediaapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrino.basemediaapp.BR;
import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.adapters.recommendations.RecommendationsAdapter;

public class ActivityRecommendationsBindingImpl extends ActivityRecommendationsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives the views that have no binding expression fixed slots 2 to 4 in the array that
        // mapBindings fills. Slots 0 and 1 hold the root and the RecyclerView, as the
        // constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pullToRefresh, 2);
        sViewsWithIds.put(R.id.no_recommendations_text_view, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActivityRecommendationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a five-slot array, one slot per view the
        // binding uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityRecommendationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ProgressBar) bindings[4]
            , (SwipeRefreshLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
        );
        // Clears the tags on the two views taken from slots 0 and 1, then setRootTag links the
        // root back to this binding.
        this.recommendationsBase.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Because executeBindings tests mask 0x3, the
                // adapter is re-applied even if setAdapter was never called, and in that case the
                // RecyclerView gets null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the adapter variable is accepted. Any other id returns false and changes nothing,
        // and a value of the wrong type fails the cast.
        if (BR.adapter == variableId) {
            setAdapter((RecommendationsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable RecommendationsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendationsAdapter adapter = mAdapter;

        // Example: the first pass after construction sees 0x2, and a later setAdapter leaves 0x1.
        // Each is non-zero under 0x3, so the adapter is applied; a value of 0 skips the call.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
}
