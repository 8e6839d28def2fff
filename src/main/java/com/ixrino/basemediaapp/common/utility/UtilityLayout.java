/*
 * Estimates how many fixed-size cells fit between a view's on-screen position and the display's
 * right or bottom edge.
 */
package com.ixrino.basemediaapp.common.utility;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

public abstract class UtilityLayout {

    /**
     * Integer division floors the count: width 1080, view x 40, minimumWidth 200 and padding 60
     * give 1040 / 260 = 4. A cell size of zero throws ArithmeticException.
     */
    public static int getNumberOfColumns(View view, Context context, int minimumWidth, int padding) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        view.getLocationInWindow(new int[2]);
        Point locationElement = new Point(location[0], location[1]);

        int sumWidth =  metrics.widthPixels - locationElement.x ;
        int columnWidth = (minimumWidth + padding);
        int columns = sumWidth /columnWidth;
        return columns;
    }

    /**
     * Same calculation downward from the view's y position, using minimumWidth as the cell height.
     */
    public static int getNumberOfRows(View view, Context context, int minimumWidth, int padding) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Point locationElement = new Point(location[0], location[1]);

        int sumHeight =  metrics.heightPixels - locationElement.y ;
        int rowHeight = (minimumWidth + padding);
        int rows = sumHeight /rowHeight;
        return rows;
    }
}
