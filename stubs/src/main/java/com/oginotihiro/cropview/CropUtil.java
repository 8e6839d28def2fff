// Stand-in for oginotihiro's CropUtil (com.oginotihiro:cropview, not served by any registry): writes a cropped
// bitmap as JPEG to a Uri.
package com.oginotihiro.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CropUtil {

    private CropUtil() {
    }

    /** Writes bitmap to uri as JPEG of this quality (0-100); false when there is nothing to write or it fails. */
    public static boolean saveOutput(Context context, Uri uri, Bitmap bitmap, int quality) {
        if (bitmap == null || uri == null) return false;
        try (OutputStream out = open(context, uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException | RuntimeException e) {
            Log.e("CropUtil", "cannot write " + uri, e);
            return false;
        }
    }

    /** A file: Uri is written directly (its folder made if missing), any other through the ContentResolver. */
    private static OutputStream open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            return new FileOutputStream(file);
        }
        return context.getContentResolver().openOutputStream(uri);
    }
}
