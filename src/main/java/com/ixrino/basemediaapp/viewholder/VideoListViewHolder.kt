/*
 * Fills one video or gifted video list row from an AppCommonData item. Unlike the audio row, it
 * binds every view it uses itself, into private lateinit fields in initComponents. initComponents
 * must therefore run before updateViews or any update method, or Kotlin throws
 * UninitializedPropertyAccessException. updateViews writes save status, sender line, favourite and
 * gift icons, title, price and credits, the purchasing background, description, sort date and
 * giftable indicator, in that order. Sender details appear only for received GiftAudioData items,
 * and credits only when AppConfig allows video redemptions.
 */
package com.ixrino.basemediaapp.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.enums.GiftableContentReceiverType
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.config.AppConfig
import com.ixrino.basemediaapp.model.gifts.GiftAudioData

/**
 * Video/Gift Video common View Holder
 */
class VideoListViewHolder(view: View?) : ViewHolder(null, view) {
    private lateinit var sortDate: TextView
    lateinit var channelThumb: ImageView
    private lateinit var textViewTitle: TextView
    private lateinit var textViewDis: TextView
    private lateinit var btnPurchase: TextView
    private lateinit var labelSku: TextView
    private lateinit var savePurchaseTag: ImageView
    private lateinit var senderName: TextView
    private lateinit var dateStamp: TextView
    private lateinit var favTag: ImageView
    private lateinit var isGift: ImageView

    lateinit var creditsRequired: TextView
    lateinit var giftableContentIndicator: TextView

    fun updateGiftIcon(ltdCommonData: AppCommonData) {
        if (ltdCommonData.isGift)
            isGift.visibility = View.VISIBLE
        else
            isGift.visibility = View.GONE
    }

    fun updatePurchaseInfo(ltdCommonData: AppCommonData) {
        val isPurchased = ltdCommonData.isPurchased
        if (isPurchased) {
            btnPurchase.visibility = View.GONE
            creditsRequired.visibility = View.GONE
        } else {
            // The empty-string prefix turns the formatted price into a String for the button text.
            btnPurchase.text = "" + AppUtil.formatPrice(ltdCommonData.productPrice)
            btnPurchase.visibility = View.VISIBLE
            // Credits need both the app-wide video redemption flag and an isRedeemable of exactly
            // 1. If either is missing, the credits line is hidden.
            if (AppConfig.SUPPORTS_VIDEOS_REDEMPTIONS && ltdCommonData.isRedeemable == 1) {
                creditsRequired.text =
                    "${getmContext().getString(R.string.tv_credit)}: ${ltdCommonData.creditsToredeem}"
                creditsRequired.visibility = View.VISIBLE
            } else {
                creditsRequired.visibility = View.GONE
            }
        }
    }

    fun updateSenderInfo(ltdCommonData: AppCommonData) {
        // The is-check smart-casts the item to GiftAudioData, which gives access to the sender and
        // received date fields. Any other item type, or one not yet received, shows the SKU label
        // instead.
        if (ltdCommonData is GiftAudioData && ltdCommonData.isReceived) {
            senderName.text =
                "From " + ltdCommonData.senderFirstName + " " + ltdCommonData.senderLastName
            dateStamp.text = ltdCommonData.receivedDate
            labelSku.visibility = View.GONE
            senderName.visibility = View.VISIBLE
            dateStamp.visibility = View.VISIBLE
        } else {
            labelSku.visibility = View.VISIBLE
            senderName.visibility = View.GONE
            dateStamp.visibility = View.GONE
        }
    }

    fun updateFavoriteTag(ltdCommonData: AppCommonData) {

        if (ltdCommonData.isFavorite) {
            favTag.visibility = View.VISIBLE
        } else {
            favTag.visibility = View.GONE
        }
    }

    fun updateGiftableContentIndicator(ltdCommonData: AppCommonData) {
        // Gift items always hide the indicator. Otherwise the member and prospect SKU ids choose
        // the text, and an empty result hides it.
        if (!ltdCommonData.isGift) {
            ltdCommonData.attachedSkus.run {
                val indicatorText = GiftableContentReceiverType.getGiftableContentType(
                    memberSkuId,
                    prospectSkuId
                )
                giftableContentIndicator.text = indicatorText
                setGiftableContentIndicatorVisible(indicatorText.isNotEmpty())
            }
        } else {
            setGiftableContentIndicatorVisible(false)
        }
    }

    fun setGiftableContentIndicatorVisible(visible: Boolean) {
        giftableContentIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun initComponents(view: View) {
        // The parent binding runs first. Each view below is cast to its widget type, so a layout
        // whose id holds another widget type throws ClassCastException here.
        super.initComponents(view)
        sortDate = view.findViewById<View>(R.id.ui_audio_list_sort_date) as TextView
        channelThumb = view.findViewById<View>(R.id.ui_videoListImage) as ImageView
        textViewTitle = view.findViewById<View>(R.id.ui_audio_list_row_title) as TextView
        textViewDis = view.findViewById<View>(R.id.ui_audio_list_row_dis) as TextView
        sortDate = view.findViewById<View>(R.id.ui_audio_list_sort_date) as TextView
        btnPurchase = view.findViewById<View>(R.id.ui_video_list_cell_detail_price_btn) as TextView
        labelSku = view.findViewById<View>(R.id.ui_audio_list_my_own_sku) as TextView
        creditsRequired = view.findViewById<View>(R.id.ui_audio_list_tv_credits_required) as TextView
        senderName = view.findViewById<View>(R.id.ui_audio_list_sender_name) as TextView
        dateStamp = view.findViewById<View>(R.id.ui_audio_list_date_stamp) as TextView
        savePurchaseTag = view.findViewById<View>(R.id.ui_audio_list_saved_purchased) as ImageView
        favTag = view.findViewById<View>(R.id.ui_audio_list_fav_icon) as ImageView
        isGift = view.findViewById<View>(R.id.ui_audio_list_gift_yes) as ImageView
        giftableContentIndicator =
            view.findViewById<View>(R.id.ui_giftable_content_indicator) as TextView

    }

    fun updateViews(
        dateToShow: String?,
        ltdCommonData: AppCommonData
    ) {

        setSavedPurchasedStatus(savePurchaseTag, ltdCommonData)
        updateSenderInfo(ltdCommonData)
        updateFavoriteTag(ltdCommonData)
        updateGiftIcon(ltdCommonData)
        val title = ltdCommonData.title
        // The title is written only when it is non-empty, so a blank title leaves the previous
        // text. Price and credits below are updated either way.
        if (title != null && title.isNotEmpty()) {
            if (textViewTitle != null)
                textViewTitle.text = title
        }

        updatePurchaseInfo(ltdCommonData)
        // This is set whenever purchasing is off, even for purchased items whose button is hidden.
        if (!AppConfig.IS_PURCHASING_ON) {
            btnPurchase.setBackgroundResource(R.drawable.grey_round_cornor_background)
        }

        val description = ltdCommonData.description
        // A null or empty description leaves the earlier text in place.
        if (description != null && description.isNotEmpty()) {
            if (textViewDis != null)
                textViewDis.text = description

        }

        // The sort date is shown through the shared updateDateView. A null dateToShow goes in as
        // empty, which shows the release date, as an unknown sort type does.
        updateDateView(sortDate, dateToShow.orEmpty(), ltdCommonData)
        // Runs last, after the sort date.
        updateGiftableContentIndicator(ltdCommonData)
    }

}
