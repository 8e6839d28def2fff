/*
 * Scroll listener that counts list growth as pages and posts integer-coded Messages to the Handler
 * it is given. Construction empties the shared user list and posts code 0 at once. While loading
 * is true, a rise in totalItemCount counts as a finished page and ends loading. Once loading is
 * false, nearing the end of the list posts code 3. loading becomes true again only through
 * setLoading.
 */
package com.ixrino.basemediaapp.listeners;

import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;

import com.ixrino.basemediaapp.common.data.SharedUserList;

public class EndlessScrollListener implements AbsListView.OnScrollListener {

    public final int threshold = 5; // The minimum amount of items to have
    // below your current scroll position
    // before loading more.
    public int currentPage = 0;
    public int previousTotal = 0; // The total number of items in the dataset
    // after the last load
    public boolean loading = true;
    public final Handler handler;

    public EndlessScrollListener(Handler _handler) {

        // The shared list is emptied before code 0 is posted, so the handler never sees entries
        // from an earlier list.
        SharedUserList.getInstance().getUserList().clear();
        handler = _handler;
        sendMessage(0);
    }

    public final void sendMessage(int event) {
        Message msg = new Message();
        msg.what = event;

        handler.sendMessage(msg);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (loading) {
            // Starting from loading true and previousTotal 0, a first callback with 20 items sets
            // loading false, stores 20 and makes currentPage 1; later callbacks with the same 20
            // items change nothing here.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
                currentPage++;
            }
        }
        // With 20 items, 10 visible and the first visible at 6, 20 - 10 = 10 <= 6 + 5 = 11, so
        // code 3 is posted. With the first visible at 4, 10 <= 9 is false. Code 3 is posted on
        // every qualifying callback until setLoading(true) is called.
        if (!loading
                && (totalItemCount - visibleItemCount) <= (firstVisibleItem + threshold)) {
            sendMessage(3);
        }

        // Code 4 is posted on every scroll callback while the list has fewer than 100 items,
        // whatever the loading state.
        if (totalItemCount < 100) {
            sendMessage(4);
        }

    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
