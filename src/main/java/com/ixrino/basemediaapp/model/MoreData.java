/*
 * Tab descriptor with an id, name, image resource id and position. It has no setters, and its
 * natural order is ascending tabPosition, so sorting a list of them arranges the tabs by position.
 */
package com.ixrino.basemediaapp.model;

public class MoreData implements Comparable{

    /**
     * The -1 initial values are always replaced, because the only constructor assigns all three.
     */
    private int tabId = -1, imageId = -1,tabPosition=-1;
    private final String tabName;

    public MoreData(int tabId, String tabName, int imageId,int tabPosition) {
        this.tabId = tabId;
        this.tabName = tabName;
        this.imageId = imageId;
        this.tabPosition=tabPosition;
    }

    /**
     * Raw Comparable, so the argument is cast to MoreData, and comparing against any other type
     * throws ClassCastException. Positions 2 and 5 give 2 - 5 = -3, which sorts this entry first.
     */
    @Override
    public int compareTo(Object moreData) {
        int moreDataPosition=((MoreData)moreData).getTabPosition();
        return   this.tabPosition-moreDataPosition;

    }

    public int getImageId() {
        return imageId;
    }

    public int getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public int getTabPosition() {
        return tabPosition;
    }
}
