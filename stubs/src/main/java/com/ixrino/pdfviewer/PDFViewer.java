// Stand-in for the maker's com.ixrino.pdfviewer library (not served by any registry): a view that shows the loaded
// PDF file's name and page count, and can keep the window out of screenshots.
package com.ixrino.pdfviewer;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFViewer extends FrameLayout {

    /** A page object of the PDF: "/Type /Page" but not "/Type /Pages". */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final TextView label;

    public PDFViewer(Context context) {
        this(context, null);
    }

    public PDFViewer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads a document; source "FILE" reads path from the file system. */
    public void loadPDF(String source, String path) {
        if (!"FILE".equalsIgnoreCase(source)) {
            label.setText("Unsupported PDF source: " + source);
            return;
        }
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            label.setText("PDF not found: " + path);
            return;
        }
        int pageCount = countPages(file);
        label.setText(file.getName() + "\n" + (pageCount < 0 ? "unreadable PDF"
                : pageCount + (pageCount == 1 ? " page" : " pages")));
    }

    /** With restrict true the window is kept out of screenshots and screen recording (FLAG_SECURE). */
    public void restrictScreenShoot(Window window, boolean restrict) {
        if (window == null) return;
        if (restrict) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    private static int countPages(File file) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int count = renderer.getPageCount();
            if (count > 0) return count;
        } catch (Throwable ignored) {
            // No renderer here (or the file is not one it reads): the page objects are counted instead.
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) Math.min(file.length(), Integer.MAX_VALUE)];
            int read = 0;
            for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) read += n;
            Matcher matcher = PAGE.matcher(new String(bytes, 0, read, StandardCharsets.ISO_8859_1));
            int count = 0;
            while (matcher.find()) count++;
            return count;
        } catch (IOException e) {
            return -1;
        }
    }
}
