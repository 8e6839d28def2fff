// Stand-in for oginotihiro's CropView (com.oginotihiro:cropview, not served by any registry): an ImageView that shows
// the image at a Uri and crops the largest centred region of the chosen aspect ratio (no touch adjustment).
package com.oginotihiro.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropView extends ImageView {

    private static final String TAG = "CropView";
    /** Images are decoded at most this many pixels on their longer side. */
    private static final int MAX_SIDE = 2048;

    private Uri source;
    private int aspectX;
    private int aspectY;
    private volatile Bitmap bitmap;

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CropView of(Uri source) {
        this.source = source;
        return this;
    }

    public CropView asSquare() {
        aspectX = 1;
        aspectY = 1;
        return this;
    }

    /** Decodes the source image and shows it. */
    public void initialize(Context context) {
        bitmap = decode(context, source);
        setImageBitmap(bitmap);
    }

    /** The crop of the shown image, or null when no image could be read. */
    public Bitmap getOutput() {
        Bitmap image = bitmap;
        if (image == null) return null;
        int width = image.getWidth();
        int height = image.getHeight();
        if (aspectX <= 0 || aspectY <= 0) return Bitmap.createBitmap(image);
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        return Bitmap.createBitmap(image, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
    }

    private static Bitmap decode(Context context, Uri uri) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }
}
