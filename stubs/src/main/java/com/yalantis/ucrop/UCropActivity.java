// Stand-in for uCrop's crop screen (see UCrop.java): crops the largest centred region of the requested aspect ratio
// off the input image on a background thread, writes it as JPEG to the output Uri and returns it (no touch adjustment).
// Like uCrop's, it must be declared in the app's manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final int MAX_SIDE = 2048;
    private static final int QUALITY = 90;

    /**
     * Unlike uCrop's screen, which waits for the user to move and scale the image and tap crop,
     * this one crops at once and finishes; the toolbar colour, widget colour and crop-grid extras
     * are never read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String title = request.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR);
        if (title != null) setTitle(title);
        if (request.hasExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(request.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, Color.BLACK));
        }
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(title != null ? title : "Cropping");
        setContentView(message);

        final Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        final Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        final float aspectX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        final float aspectY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        new Thread(() -> {
            Intent result = new Intent();
            int code;
            try {
                crop(input, output, aspectX, aspectY);
                // Only the output Uri goes into the result, where uCrop also adds the crop's
                // aspect ratio, size and offset.
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
                code = RESULT_OK;
            } catch (IOException | RuntimeException e) {
                result.putExtra(UCrop.EXTRA_ERROR, e);
                code = UCrop.RESULT_ERROR;
            }
            final int resultCode = code;
            runOnUiThread(() -> {
                setResult(resultCode, result);
                finish();
            });
        }, "UCropActivity").start();
    }

    private void crop(Uri input, Uri output, float aspectX, float aspectY) throws IOException {
        if (input == null || output == null) throw new IOException("input and output Uri are both needed");
        Bitmap image = decode(input);
        if (image == null) throw new IOException("cannot decode " + input);
        int width = image.getWidth();
        int height = image.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            cropHeight = Math.round(width * aspectY / aspectX);
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = Math.round(height * aspectX / aspectY);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(image, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        try (OutputStream out = open(output)) {
            if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("cannot write " + output);
            }
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** A file: Uri is written directly (its folder made if missing), any other through the ContentResolver. */
    private OutputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            return new FileOutputStream(file);
        }
        return getContentResolver().openOutputStream(uri);
    }
}
