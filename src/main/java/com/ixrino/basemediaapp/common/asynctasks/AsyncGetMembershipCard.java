/*
 * Fetches the membership barcode for a card number in the background, downloads the image whose
 * URL comes back in the response data, saves it as a PNG named after the card number, and passes
 * the bitmap to the caller's Handler. onPreExecute shows a progress alert. doInBackground parses
 * the barcode JSON, then downloads and stores the image. onPostExecute hides the alert and either
 * posts the bitmap in a message or shows the response message in a dialog.
 */
package com.ixrino.basemediaapp.common.asynctasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.data.Response;
import com.ixrino.basemediaapp.common.utility.AppFolders;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.DebugHelper;
import com.ixrino.basemediaapp.common.utility.SMUtility;
import com.ixrino.basemediaapp.common.utility.netwrok.SMNetworkUtility;
import com.ixrino.basemediaapp.common.utility.parser.Parser;
import com.ixrino.basemediaapp.common.utility.utilities.ProgressAlert;
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog;
import com.ixrino.customasynctask.CustomAsyncTask;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncGetMembershipCard extends CustomAsyncTask<Void, Void, Response> {
    public final Handler handler;
    public final Context context;
    public ProgressAlert progressAlert;
    public final String cardNumber;

    public AsyncGetMembershipCard(Context context, Handler handler, String cardNumber) {
        this.context = context;
        this.handler = handler;
        this.cardNumber = cardNumber;
    }

    /**
     * @param src the URL of the bitmap
     * @return bitmap
     */
    public static Bitmap getBitmapFromURL(String src) {
        // Opens an instrumented connection with 10-second connect and read timeouts and decodes
        // the body as a bitmap. It returns null on any IOException, and decodeStream also gives
        // null when the body is not a decodable image. The inner finally closes the stream before
        // the outer finally disconnects.
        HttpURLConnection connection = null;
        try {
            java.net.URL url = new URL(src);
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url
                    .openConnection());
            connection.setConnectTimeout(10000);// 10 seconds
            connection.setReadTimeout(10000);// 10 seconds
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                try {
                    input.close();
                } catch (IOException e) {
                    DebugHelper.printException(e);
                }
            }
        } catch (IOException e) {
            DebugHelper.printException(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Save bitmap to file.
     */
    public final void saveBitmapToFile(android.graphics.Bitmap bitmap) {
        // The bitmap is encoded to PNG in memory before any file is touched; PNG is lossless, so
        // the quality value of 100 has no effect.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bos);
        File baseFolder = new File(AppFolders.getBasePath());
        if (!baseFolder.exists()) {
            baseFolder.mkdirs();
        }
        // For card number "123" the path is the base path plus "/123.png". A file from an earlier
        // run is overwritten, because FileOutputStream truncates it.
        File file = new File(AppFolders.getBasePath() + "/" + cardNumber
                + ".png");

        try {
            // A failed createNewFile is only logged; the stream constructor below still tries to
            // open or create the file.
            file.createNewFile();
        } catch (IOException e1) {
            DebugHelper.printException(e1);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bos.toByteArray());
        } catch (IOException e) {
            DebugHelper.printException(e);
        } finally {
            AppUtil.safelyCloseOutputStream(fos);
        }
    }

    @Override
    public void onPreExecute() {
        progressAlert = new ProgressAlert(context, null,
                context.getString(R.string.at_msg_get_membership_card)).show();
    }

    @Override
    public Response doInBackground(Void... arg0) {
        // The response data is treated as the image URL, and only when the parsed status is true.
        Response r = Parser.getUserBarCodeJson(SMNetworkUtility
                .getUserBarCodeJson(context, cardNumber));
        if (r.getStatus()) {
            Bitmap bitmap = getBitmapFromURL(r.getData());
            if (bitmap != null) {
                r.setBitmap(bitmap);
                saveBitmapToFile(bitmap);
            } else {
                // A failed download marks the response as failed with a fixed message, so
                // onPostExecute shows that text in the dialog.
                r.setStatus(false);
                r.setMessage("Unable to download image.");
            }
        }
        return r;
    }

    @Override
    public void onProgressUpdate(Void... values) {
    }

    @Override
    public void onPostExecute(Response result) {
        SMUtility.hideDialog(progressAlert);
        // This branches on the bitmap rather than the status, so only a downloaded image reaches
        // the handler.
        if (result.getBitmap() != null) {
            Message message = new Message();
            message.obj = result.getBitmap();
            // Zero is the only what code this task sends, with the Bitmap in obj.
            message.what = 0;
            handler.sendMessage(message);
        } else {
            UtilityToastAndDialog.showDialogMessage(context, result.getMessage());
        }
    }
}
