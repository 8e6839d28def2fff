/*
 * Loads an image into an ImageView through Glide, with one overload for a string location and one
 * for a Uri; both build the same request.
 */
package com.ixrino.basemediaapp.common.utility;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class ImageViewUtil {

    public static void loadImage(Context context, ImageView view, String fileUrl) {

        // The signature is the current time in milliseconds, so the cache key differs on each call
        // and an image cached by an earlier call for the same source is not reused.
        Glide.with(context).load(fileUrl).apply(new RequestOptions()
                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                .into(view);
    }

    public static void loadImage(Context context, ImageView view, Uri fileUri) {

        Glide.with(context).load(fileUri).apply(new RequestOptions()
                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                .into(view);
    }

}
