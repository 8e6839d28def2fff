package com.ixrino.basemediaapp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Base of the app's list adapters: row inflation from the parent's context, and default item
 * lookups.
 * Subclasses give getCount and getView (and a typed getItem when rows have data). The context is
 * the one of the list the rows were last inflated into.
 */
public abstract class AppCommonBaseAdapter extends BaseAdapter {

    public Context mContext;

    /**
     * Inflates layoutId for a row of parent, without attaching it.
     */
    public View inflateView(ViewGroup parent, int layoutId) {
        mContext = parent.getContext();
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * No data behind the rows unless a subclass says otherwise.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
