/*
 * Concrete binding for the new-gift purchase screen. The static tables tell mapBindings where each
 * view of the inflated tree goes in a five-slot array, and the constructor casts those slots into
 * the inherited fields. The mDirtyFlags bits record pending work, guarded by synchronized(this).
 * Bit 0x1 marks a search-bar change and bit 0x2 marks a full invalidation. No variables are bound,
 * so executeBindings only forwards the rebind to the nested search-bar binding.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrino.basemediaapp.BR;

public class UiPurchaseNewGiftUiBindingImpl extends UiPurchaseNewGiftUiBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: index 0 is the root LinearLayout, index 1 the included search bar, and
        // indexes 2 to 4 come from sViewsWithIds; setIncludes on index 0 says that root hosts
        // ui_search_gifts, whose binding is stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"ui_search_gifts"},
            new int[] {1},
            new int[] {com.ixrino.basemediaapp.R.layout.ui_search_gifts});
        // Values are slot numbers; for example, the pullToRefresh id lands in bindings[3] and
        // becomes the pullToRefresh field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixrino.basemediaapp.R.id.ui_no_more_text, 2);
        sViewsWithIds.put(com.ixrino.basemediaapp.R.id.pullToRefresh, 3);
        sViewsWithIds.put(com.ixrino.basemediaapp.R.id.purchase_new_gift_list, 4);
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
    public UiPurchaseNewGiftUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must match the capacity of sIncludes and the highest slot plus one, or a
        // slot cast in the other constructor would fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public UiPurchaseNewGiftUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0, which onFieldChange maps to searchBar.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.ListView) bindings[4]
            , (com.ixrino.basemediaapp.databinding.UiSearchGiftsBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that marked this view for mapBindings, once it has been placed in its
        // slot.
        this.linearLayout3.setTag(null);
        // Registers searchBar as a contained binding, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.searchBar);
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any earlier bits, including the starting
                // value -1L, with only the full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, so both refresh on the next pass.
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the nested search bar still has pending
        // bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding observes the same lifecycle.
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBar((com.ixrino.basemediaapp.databinding.UiSearchGiftsBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchBar(com.ixrino.basemediaapp.databinding.UiSearchGiftsBinding SearchBar, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and reports the change as handled;
        // other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before delegating, so a change that arrives during
            // executeBindingsOn sets a fresh bit for a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchBar);
    }
    /* flag mapping
        flag 0 (0x1L): searchBar
        flag 1 (0x2L): null
    flag mapping end*/
}
