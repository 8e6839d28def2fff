/*
 * Binds the views of the ui_purchase_confirm_dailog_row layout: buy and cancel buttons plus text
 * views for the title, subtotal, tax, fees and grand total. inflate creates the layout and calls
 * bind, which looks up the eight children by id and builds an immutable holder. A missing child
 * makes bind throw, naming the view that was absent.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

public final class UiPurchaseConfirmDailogRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is not looked up by id, because bind casts the view it receives to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button uiPurchaseConfirmBtnBuy;

  @NonNull
  public final Button uiPurchaseConfirmBtnCancel;

  @NonNull
  public final TextView uiPurchaseConfirmProcessingFee;

  @NonNull
  public final TextView uiPurchaseConfirmShippingFee;

  @NonNull
  public final TextView uiPurchaseConfirmTitle;

  @NonNull
  public final TextView uiPurchaseConfirmTxtGrandTotal;

  @NonNull
  public final TextView uiPurchaseConfirmTxtSubtotal;

  @NonNull
  public final TextView uiPurchaseConfirmTxtTax;

  /**
   * Plain field assignment; nothing is validated here, so direct callers must supply non-null
   * views themselves.
   */
  public UiPurchaseConfirmDailogRowBinding(@NonNull LinearLayout rootView,
      @NonNull Button uiPurchaseConfirmBtnBuy, @NonNull Button uiPurchaseConfirmBtnCancel,
      @NonNull TextView uiPurchaseConfirmProcessingFee,
      @NonNull TextView uiPurchaseConfirmShippingFee, @NonNull TextView uiPurchaseConfirmTitle,
      @NonNull TextView uiPurchaseConfirmTxtGrandTotal,
      @NonNull TextView uiPurchaseConfirmTxtSubtotal,
      @NonNull TextView uiPurchaseConfirmTxtTax) {
    this.rootView = rootView;
    this.uiPurchaseConfirmBtnBuy = uiPurchaseConfirmBtnBuy;
    this.uiPurchaseConfirmBtnCancel = uiPurchaseConfirmBtnCancel;
    this.uiPurchaseConfirmProcessingFee = uiPurchaseConfirmProcessingFee;
    this.uiPurchaseConfirmShippingFee = uiPurchaseConfirmShippingFee;
    this.uiPurchaseConfirmTitle = uiPurchaseConfirmTitle;
    this.uiPurchaseConfirmTxtGrandTotal = uiPurchaseConfirmTxtGrandTotal;
    this.uiPurchaseConfirmTxtSubtotal = uiPurchaseConfirmTxtSubtotal;
    this.uiPurchaseConfirmTxtTax = uiPurchaseConfirmTxtTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root is neither attached nor given container layout
   * params.
   */
  @NonNull
  public static UiPurchaseConfirmDailogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPurchaseConfirmDailogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind needs, while the parent
    // can still supply layout params.
    View root = inflater.inflate(R.layout.ui_purchase_confirm_dailog_row, parent, false);
    // A null parent together with attachToParent true fails here, because parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPurchaseConfirmDailogRowBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      // Checks run in this fixed order, and only the first missing view is reported; if both the
      // buy button and the tax text were absent, the message would name the buy button.
      id = R.id.ui_purchase_confirm_btn_buy;
      Button uiPurchaseConfirmBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (uiPurchaseConfirmBtnBuy == null) {
        break missingId;
      }

      id = R.id.ui_purchase_confirm_btn_cancel;
      Button uiPurchaseConfirmBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (uiPurchaseConfirmBtnCancel == null) {
        break missingId;
      }

      id = R.id.ui_purchase_confirm_processing_fee;
      TextView uiPurchaseConfirmProcessingFee = ViewBindings.findChildViewById(rootView, id);
      if (uiPurchaseConfirmProcessingFee == null) {
        break missingId;
      }

      id = R.id.ui_purchase_confirm_shipping_fee;
      TextView uiPurchaseConfirmShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (uiPurchaseConfirmShippingFee == null) {
        break missingId;
      }

      id = R.id.ui_purchase_confirm_title;
      TextView uiPurchaseConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiPurchaseConfirmTitle == null) {
        break missingId;
      }

      id = R.id.ui_purchase_confirm_txt_grand_total;
      TextView uiPurchaseConfirmTxtGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (uiPurchaseConfirmTxtGrandTotal == null) {
        break missingId;
      }

      id = R.id.ui_purchase_confirm_txt_subtotal;
      TextView uiPurchaseConfirmTxtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (uiPurchaseConfirmTxtSubtotal == null) {
        break missingId;
      }

      id = R.id.ui_purchase_confirm_txt_tax;
      TextView uiPurchaseConfirmTxtTax = ViewBindings.findChildViewById(rootView, id);
      if (uiPurchaseConfirmTxtTax == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found, so a wrong root type
      // surfaces as a ClassCastException at this point.
      return new UiPurchaseConfirmDailogRowBinding((LinearLayout) rootView, uiPurchaseConfirmBtnBuy,
          uiPurchaseConfirmBtnCancel, uiPurchaseConfirmProcessingFee, uiPurchaseConfirmShippingFee,
          uiPurchaseConfirmTitle, uiPurchaseConfirmTxtGrandTotal, uiPurchaseConfirmTxtSubtotal,
          uiPurchaseConfirmTxtTax);
    }
    // The resource name in the message identifies which required view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
