/*
 * Concrete binding for ui_search_gifts. The constructor collects the layout's views into a
 * six-slot array, with slot 0 as the root and slots 1 to 5 as the views listed in sViewsWithIds,
 * and hands them to UiSearchGiftsBinding. The layout binds no variables or observed fields, so
 * mDirtyFlags is the only state. The constructor marks it dirty and requests a rebind, and
 * executeBindings just clears it again.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrino.basemediaapp.R;

public class UiSearchGiftsBindingImpl extends UiSearchGiftsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the array index the constructor reads back. For example,
        // ui_search_edit_text at index 1 becomes the SearchView passed as uiSearchEditText.
        // Changing an index here without changing the matching cast below would pass the wrong
        // view.
        sViewsWithIds.put(R.id.ui_search_edit_text, 1);
        sViewsWithIds.put(R.id.ui_search_sort_options, 2);
        sViewsWithIds.put(R.id.a_z_button, 3);
        sViewsWithIds.put(R.id.release_date_button, 4);
        sViewsWithIds.put(R.id.acquired_date_button, 5);
    }

    public UiSearchGiftsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 6 slots by walking the view tree. sIncludes is null because no
        // included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public UiSearchGiftsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which matches onFieldChange returning false. The indexes
        // do not follow argument order: acquiredDateButton reads slot 5 and releaseDateButton
        // reads slot 4.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.uiSearchHolder.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables: true is returned for any id and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views, so a rebind only clears the dirty state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
