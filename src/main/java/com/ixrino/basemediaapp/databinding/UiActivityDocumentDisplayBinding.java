/*
 * Binds the document display screen: next and previous Buttons and a PDFViewer under a
 * RelativeLayout root. inflate always routes through bind, which finds each child by ID in turn
 * and throws NullPointerException with the resource name of the first one missing.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;
import com.ixrino.pdfviewer.PDFViewer;

public final class UiActivityDocumentDisplayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button uiDocumentDisplayActivityBtnNext;

  @NonNull
  public final Button uiDocumentDisplayActivityBtnPrevious;

  /**
   * The PDFViewer widget from the com.ixrino.pdfviewer package, not a platform view.
   */
  @NonNull
  public final PDFViewer uiDocumentDisplayActivityPdfViewer;

  public UiActivityDocumentDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull Button uiDocumentDisplayActivityBtnNext,
      @NonNull Button uiDocumentDisplayActivityBtnPrevious,
      @NonNull PDFViewer uiDocumentDisplayActivityPdfViewer) {
    this.rootView = rootView;
    this.uiDocumentDisplayActivityBtnNext = uiDocumentDisplayActivityBtnNext;
    this.uiDocumentDisplayActivityBtnPrevious = uiDocumentDisplayActivityBtnPrevious;
    this.uiDocumentDisplayActivityPdfViewer = uiDocumentDisplayActivityPdfViewer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityDocumentDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityDocumentDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent, while attaching waits for addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_activity_document_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityDocumentDisplayBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the ID that was missing, which the code after the block turns into
    // a resource name for the exception.
    missingId: {
      id = R.id.ui_document_display_activity_btn_next;
      Button uiDocumentDisplayActivityBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (uiDocumentDisplayActivityBtnNext == null) {
        break missingId;
      }

      id = R.id.ui_document_display_activity_btn_previous;
      Button uiDocumentDisplayActivityBtnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (uiDocumentDisplayActivityBtnPrevious == null) {
        break missingId;
      }

      // This ID mixes camel case into an otherwise underscored name, and the lookup depends on
      // that exact spelling.
      id = R.id.ui_document_display_activity_pdfViewer;
      PDFViewer uiDocumentDisplayActivityPdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (uiDocumentDisplayActivityPdfViewer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new UiActivityDocumentDisplayBinding((RelativeLayout) rootView,
          uiDocumentDisplayActivityBtnNext, uiDocumentDisplayActivityBtnPrevious,
          uiDocumentDisplayActivityPdfViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
