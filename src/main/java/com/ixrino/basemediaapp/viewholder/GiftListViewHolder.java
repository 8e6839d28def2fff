/*
 * Binds one row of the gift and audio list to an AppCommonData item. The base constructor calls
 * the overridden initComponents, which looks up every child view, and the base class takes its
 * Context from the row view because null is passed in. updateViews is the per-bind entry point and
 * runs the helpers in a fixed order: selection checkbox, quantity and arrow, gift sender and date,
 * saved or purchased tag, favourite tag, title and price, description, and last the sort date
 * line. Later steps can overwrite visibility set by earlier ones.
 */
package com.ixrino.basemediaapp.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrino.basemediaapp.R;
import com.ixrino.basemediaapp.common.consts.SMConstants;
import com.ixrino.basemediaapp.common.data.AppCommonData;
import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.model.gifts.GiftAudioData;

public class GiftListViewHolder extends ViewHolder {

    /**
     * None of these fields has an initializer. They are assigned in initComponents while the base
     * constructor is still running, and an initializer would reset them to null once that
     * constructor returned.
     */
    public TextView textViewTitle;
    public TextView textViewDescription;
    public TextView btnPurchase;
    public TextView labelSku;
    public TextView senderName;
    public TextView dateStamp;
    public TextView creditsRequired;
    public TextView sortDate;


    public ImageView nextArrowImage;
    public ImageView isGift;

    public CheckBox sendGiftCheckBox;

    public ImageView channelThumb;
    public ImageView savePurchaseTag;
    public ImageView favTag;

    public View rowView;

    /**
     * The context is null here, so ViewHolder.initComponents takes it from the view. rowView is
     * assigned only after super returns, so it is still null while initComponents runs.
     */
    public GiftListViewHolder(View view) {
        super(null, view);
        this.rowView = view;
    }

    /**
     * Nothing changes unless the title is non-empty and the title view exists. A purchased item
     * hides both the price and the credits. An unpurchased, unsent item shows its formatted price,
     * and shows credits only when it is redeemable. A sent item hides both. btnPurchase and
     * creditsRequired are used without null checks, so they must be present in the layout.
     */
    public final void bindDetails(final AppCommonData appCommonData, final String title, final boolean isPurchased) {
        if (title != null && title.length() > 0) {
            if (textViewTitle != null) {
                textViewTitle.setText(title);
                if (isPurchased) {
                    btnPurchase.setVisibility(View.GONE);
                    creditsRequired.setVisibility(View.GONE);
                } else {
                    if (!appCommonData.isSent()) {
                        final String price = AppUtil.formatPrice(appCommonData.getProductPrice());
                        btnPurchase.setText(price);
                        btnPurchase.setVisibility(View.VISIBLE);
                        // Only the exact value 1 counts as redeemable. Any other value hides the
                        // credits line.
                        if (appCommonData.getIsRedeemable() == 1) {
                            // The text is the localized credit label, then ": ", then the count.
                            // With a count of 5 it reads "<label>: 5".
                            String creditsToRedeem = getmContext().getString(R.string.tv_credit) + ": " + appCommonData.getCreditsToredeem();
                            creditsRequired.setText(creditsToRedeem);

                            creditsRequired.setVisibility(View.VISIBLE);
                        } else {
                            creditsRequired.setVisibility(View.GONE);
                        }
                    } else {
                        creditsRequired.setVisibility(View.GONE);
                        btnPurchase.setVisibility(View.GONE);
                    }
                }
                if (labelSku != null) {
                    // The SKU is wrapped in parentheses, so a SKU of ABC shows as "(ABC)".
                    labelSku.setText("(" + appCommonData.getSku() + ")");
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateGiftInfo(AppCommonData appCommonData) {
        boolean isGiftAudio = appCommonData instanceof GiftAudioData;
        if (isGiftAudio && appCommonData.isReceived()) {
            // A received gift shows "From <first> <last>". A null received date becomes an empty
            // string so the date view is cleared rather than showing stale text.
            senderName.setText("From " + appCommonData.getSenderFirstName() + " " + appCommonData.getSenderLastName());
            dateStamp.setText(appCommonData.getReceivedDate() != null ? appCommonData.getReceivedDate() : "");
            labelSku.setVisibility(View.GONE);
            creditsRequired.setVisibility(View.GONE);
            senderName.setVisibility(View.VISIBLE);
            isGift.setVisibility(View.VISIBLE);
            dateStamp.setVisibility(View.VISIBLE);

        } else if (isGiftAudio && appCommonData.isSent()) {
            senderName.setVisibility(View.GONE);
            isGift.setVisibility(View.VISIBLE);
            dateStamp.setVisibility(View.VISIBLE);
            labelSku.setVisibility(View.VISIBLE);
            // For sent gifts the sending date goes through AppUtil.getDashedDate before it is
            // shown. The sender name stays hidden.
            dateStamp.setText(AppUtil.getDashedDate(appCommonData.getSendingDate()));
        } else {
            senderName.setVisibility(View.GONE);
            labelSku.setVisibility(View.VISIBLE);
            isGift.setVisibility(View.GONE);
            dateStamp.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE keeps the arrow's space in the layout, so row content does not shift when the
     * arrow is hidden.
     */
    public final void setNextArrowVisible(boolean isVisible) {
        if (isVisible) {
            nextArrowImage.setVisibility(View.VISIBLE);
        } else {
            nextArrowImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike the arrow, GONE removes the checkbox's space from the layout.
     */
    public final void setSendGiftVisible(boolean isVisible) {
        if (isVisible) {
            sendGiftCheckBox.setVisibility(View.VISIBLE);
        } else {
            sendGiftCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * The button is shown with the quantity as plain text, so a quantity of 3 reads "3". When
     * showQuantityButton is false the button's visibility and text are left exactly as they were.
     */
    public final void updateQuantityButton(boolean showQuantityButton, GiftAudioData giftAudioData, Button quantityShowBtn) {
        if (showQuantityButton) {
            quantityShowBtn.setVisibility(View.VISIBLE);
            quantityShowBtn.setText(Integer.toString(giftAudioData.getQuantity()));
            quantityShowBtn.setTextColor(getmContext().getResources().getColor(R.color.black));
        }
    }

    public TextView getBtnPurchase() {
        return btnPurchase;
    }

    public ImageView getChannelThumb() {
        return channelThumb;
    }

    public TextView getCreditsRequired() {
        return creditsRequired;
    }

    public TextView getDateStamp() {
        return dateStamp;
    }

    public ImageView getFavTag() {
        return favTag;
    }

    public ImageView getIsGift() {
        return isGift;
    }

    public TextView getLabelSku() {
        return labelSku;
    }

    public ImageView getNextArrowImage() {
        return nextArrowImage;
    }

    public View getRowView() {
        return rowView;
    }

    public ImageView getSavePurchaseTag() {
        return savePurchaseTag;
    }

    public CheckBox getSendGiftCheckBox() {
        return sendGiftCheckBox;
    }

    public TextView getSenderName() {
        return senderName;
    }

    public TextView getTextViewDis() {
        return textViewDescription;
    }

    public TextView getTextViewTitle() {
        return textViewTitle;
    }

    @Override
    public void initComponents(View view) {
        super.initComponents(view);
        channelThumb = view.findViewById(R.id.ui_videoListImage);
        textViewTitle = view.findViewById(R.id.ui_audio_list_row_title);
        textViewDescription = view.findViewById(R.id.ui_audio_list_row_dis);
        btnPurchase = view.findViewById(R.id.ui_audio_list_audio_price_btn);
        labelSku = view.findViewById(R.id.ui_audio_list_my_own_sku);
        creditsRequired = view.findViewById(R.id.ui_audio_list_tv_credits_required);
        senderName = view.findViewById(R.id.ui_audio_list_sender_name);
        dateStamp = view.findViewById(R.id.ui_audio_list_date_stamp);
        savePurchaseTag = view.findViewById(R.id.ui_audio_list_saved_purchased);
        favTag = view.findViewById(R.id.ui_audio_list_fav_icon);
        nextArrowImage = view.findViewById(R.id.ui_audio_list_next_arrow);
        isGift = view.findViewById(R.id.ui_audio_list_gift_yes);
        sendGiftCheckBox = view.findViewById(R.id.ui_send_gift_list_cell_checkBox);
        sortDate = view.findViewById(R.id.ui_audio_list_sort_date);
    }

    public void setBtnPurchase(TextView btnPurchase) {
        this.btnPurchase = btnPurchase;
    }

    public void setChanelThumb(ImageView channelThumb) {
        this.channelThumb = channelThumb;
    }

    public void setCreditsRequired(TextView creditsRequired) {
        this.creditsRequired = creditsRequired;
    }

    public void setDateStamp(TextView dateStamp) {
        this.dateStamp = dateStamp;
    }

    public void setFavTag(ImageView favTag) {
        this.favTag = favTag;
    }

    public void setIsGift(ImageView isGift) {
        this.isGift = isGift;
    }

    public void setLabelSku(TextView labelSku) {
        this.labelSku = labelSku;
    }

    public void setNextArrowImage(ImageView nextArrowImage) {
        this.nextArrowImage = nextArrowImage;
    }

    public void setRowView(View rowView) {
        this.rowView = rowView;
    }

    public void setSavePurchaseTag(ImageView savePurchaseTag) {
        this.savePurchaseTag = savePurchaseTag;
    }

    public void setSendGiftCheckBox(CheckBox sendGiftCheckBox) {
        this.sendGiftCheckBox = sendGiftCheckBox;
    }

    public void setSenderName(TextView senderName) {
        this.senderName = senderName;
    }

    public void setTextViewDis(TextView textViewDis) {
        this.textViewDescription = textViewDis;
    }

    public void setTextViewTitle(TextView textViewTitle) {
        this.textViewTitle = textViewTitle;
    }

    // Reverse acquired-date sorting still shows the acquired date.
    @Override
    public void updateDateView(TextView sortDate, String sortType, AppCommonData appCommonData) {
        // The reverse acquired order is mapped to "acquired" so the base switch takes the
        // acquired-date branch. Every other sort type is passed through unchanged. A null sortType
        // throws NullPointerException here.
        if (sortType.equals(SMConstants.SORT_TYPE_ACQUIRED_DATE_REVERSE))
            sortType = "acquired";
        super.updateDateView(sortDate, sortType, appCommonData);
    }

    /**
     * The favourite tag uses GONE, so a row without it does not reserve the icon's space.
     */
    public void updateFavoriteTag(AppCommonData appCommonData) {
        if (appCommonData.isFavorite()) {
            favTag.setVisibility(View.VISIBLE);
        } else {
            favTag.setVisibility(View.GONE);
        }
    }

    /**
     * The item must be a GiftAudioData, because of the cast below. Any other AppCommonData throws
     * ClassCastException partway through the bind, after the checkbox and send-gift visibility are
     * already updated.
     */
    public void updateViews(int position, boolean showSendGiftButton, String sortType, boolean showQuantityButton, boolean showArrowButton, AppCommonData appCommonData) {
        // The adapter position is stored on the checkbox as its tag, and the checked state is
        // restored from the item.
        sendGiftCheckBox.setTag(position);
        sendGiftCheckBox.setChecked(appCommonData.isSelected());

        String title = appCommonData.getTitle();

        // The quantity button is not cached in initComponents. It is looked up on the row each
        // bind.
        final Button quantityShowBtn = rowView.findViewById(R.id.ui_activity_quantity_display);

        setSendGiftVisible(showSendGiftButton);

        GiftAudioData giftAudioData = (GiftAudioData) appCommonData;
        updateQuantityButton(showQuantityButton, giftAudioData, quantityShowBtn);

        setNextArrowVisible(showArrowButton);

        updateGiftInfo(appCommonData);

        // The tag is made visible first. setSavedPurchasedStatus then picks the icon or hides it,
        // and it returns early without changes for CourseData items.
        savePurchaseTag.setVisibility(View.VISIBLE);

        setSavedPurchasedStatus(savePurchaseTag, appCommonData);

        updateFavoriteTag(appCommonData);

        // This runs after updateGiftInfo, so its credits decision wins. For a received,
        // unpurchased, unsent, redeemable item, updateGiftInfo hides credits and then bindDetails
        // shows them again.
        bindDetails(appCommonData, title, appCommonData.isPurchased());

        String description = appCommonData.getDescription();

        // An empty or null description clears the text so that a recycled row does not keep the
        // previous item's description.
        if (description != null && description.length() > 0) {
            if (textViewDescription != null) {
                textViewDescription.setText(description);
            }
        } else if (textViewDescription != null) {
            textViewDescription.setText("");
        }

        // The sort date view found in initComponents is passed through updateDateView, which may
        // hide it or fill and show it.
        updateDateView(sortDate, sortType, appCommonData);

    }

}
