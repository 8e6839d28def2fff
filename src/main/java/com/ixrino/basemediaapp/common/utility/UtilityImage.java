/*
 * Scales a bitmap to exact target dimensions on a new ARGB_8888 bitmap, stretching each axis
 * independently, so aspect ratio is not kept.
 */
package com.ixrino.basemediaapp.common.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class UtilityImage {

    public static final String TAG = "UtilityImage";

    /**
     * The source is drawn centred on the target's centre and the matrix scales about that centre,
     * so it exactly fills the target. Example: 200x100 to 100x100 gives scales 0.5 and 1, drawn at
     * x -50, which maps to 0..100. Filtering smooths the scaled pixels.
     */
    public static Bitmap resizeBitmap(Bitmap srcBitmap, int destWidth, int destHeight) {
        Bitmap destBitmap = Bitmap.createBitmap(destWidth, destHeight,
                Bitmap.Config.ARGB_8888);

        float destScaleX = destWidth / (float) srcBitmap.getWidth();
        float destScaleY = destHeight / (float) srcBitmap.getHeight();

        final float destScalePivotX = destWidth / 2.0f;
        final float destScalePivotY = destHeight / 2.0f;

        Matrix destScaleMatrix = new Matrix();
        destScaleMatrix.setScale(destScaleX, destScaleY, destScalePivotX,
                destScalePivotY);

        final Canvas c = new Canvas(destBitmap);
        c.setMatrix(destScaleMatrix);
        c.drawBitmap(srcBitmap, destScalePivotX - srcBitmap.getWidth() / 2.0f,
                destScalePivotY - srcBitmap.getHeight() / 2.0f, new Paint(Paint.FILTER_BITMAP_FLAG));

        return destBitmap;
    }

}
