/*
 * Fills one audio list row from an AppCommonData item, using views bound by GiftListViewHolder
 * plus two added here. initComponents must run first so those two lateinit fields exist.
 * updateViews then drives the row: it picks the sender line or the SKU label, then calls the
 * update methods for save status, favourite, gift icon, title and price, description, sort date
 * and giftable indicator, in that order. Each method reads only the item and a few AppConfig
 * flags, so the row keeps whatever the last call wrote.
 */
package com.ixrino.basemediaapp.viewholder

import android.view.View
import android.widget.TextView
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.common.enums.GiftableContentReceiverType
import com.ixrino.basemediaapp.common.utility.AppUtil
import com.ixrino.basemediaapp.config.AppConfig

class AudioListViewHolder(view: View?) : GiftListViewHolder(view) {
    lateinit var sortDate: TextView
    lateinit var giftableContentIndicator: TextView

    fun updateGiftVisibility(ltdCommonData: AppCommonData) {
        if (ltdCommonData.isGift)
            isGift.visibility = View.VISIBLE
        else
            isGift.visibility = View.GONE
    }

    fun updateDescription(ltdCommonData: AppCommonData) {
        val description = ltdCommonData.description
        if (description != null && description.isNotEmpty()) {
            if (textViewDis != null)
                textViewDis.text = description
        }

    }

    fun updateTitleAndPurchase(ltdCommonData: AppCommonData) {
        val title = ltdCommonData.title
        val isPurchased = ltdCommonData.isPurchased
        // Nothing in this block runs when the title is null or empty, or textViewTitle is null, so
        // price, credits and SKU text keep what they showed before.
        if (title != null && title.isNotEmpty()) {
            if (textViewTitle != null) {
                textViewTitle.text = title
                if (isPurchased) {
                    btnPurchase.visibility = View.GONE
                    creditsRequired.visibility = View.GONE
                } else {
                    val price = AppUtil.formatPrice(ltdCommonData.productPrice)
                    btnPurchase.text = price
                    btnPurchase.visibility = View.VISIBLE
                    // Only the exact value 1 counts as redeemable. The text joins the tv_credit
                    // string, a colon and creditsToredeem, so 5 credits reads as the label
                    // followed by ": 5".
                    if (ltdCommonData.isRedeemable == 1){
                        creditsRequired.text = "${getmContext().getString(R.string.tv_credit)}: ${ltdCommonData.creditsToredeem}"
                        creditsRequired.visibility = View.VISIBLE
                    }else{
                        creditsRequired.visibility = View.GONE
                    }

                }
                // This check sits outside the purchased branch, so the grey background is set
                // whether or not the button is showing.
                if (!AppConfig.IS_PURCHASING_ON) {
                    btnPurchase.setBackgroundResource(R.drawable.grey_round_cornor_background)
                }
                if (labelSku != null) {
                    // Wraps the SKU in parentheses, so SKU A12 shows as (A12).
                    labelSku.text = "(" + ltdCommonData.sku + ")"
                }
            }
        }
    }

    fun updateGiftableContentIndicator(ltdCommonData: AppCommonData) {
        // Gift items never show the indicator. For other items, the attached member and prospect
        // SKU ids choose the text, and an empty result hides the view.
        if (!ltdCommonData.isGift) {
            ltdCommonData.attachedSkus.run {
                val indicatorText = GiftableContentReceiverType.getGiftableContentType(memberSkuId, prospectSkuId)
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

    fun setSortDate(text: String) {
        // Prefixes the text with the btn_released_date string and a colon, and forces the view
        // visible. Nothing in this class hides it again.
        sortDate.text = "${getmContext().getString(R.string.btn_released_date)}: $text"
        sortDate.visibility = View.VISIBLE
    }

    override fun updateFavoriteTag(ltdCommonData: AppCommonData) {

        if (ltdCommonData.isFavorite) {
            favTag.visibility = View.VISIBLE
        } else {
            favTag.visibility = View.GONE
        }
    }

    override fun initComponents(view: View) {
        super.initComponents(view)
        sortDate = view.findViewById<View>(R.id.ui_audio_list_sort_date) as TextView
        giftableContentIndicator =
            view.findViewById(R.id.ui_giftable_content_indicator)

    }

    fun updateViews(dateToShow: String?, ltdCommonData: AppCommonData) {
        // Received items show "From" plus the sender's first and last names and the received date,
        // and hide the SKU label. Other items hide the sender and date and show the SKU label,
        // whose text updateTitleAndPurchase writes later.
        if (ltdCommonData.isReceived) {
            senderName.text = "From " + ltdCommonData.senderFirstName + " " + ltdCommonData.senderLastName
            dateStamp.text = ltdCommonData.receivedDate
            labelSku.visibility = View.GONE
            senderName.visibility = View.VISIBLE
            dateStamp.visibility = View.VISIBLE
        } else {
            senderName.visibility = View.GONE
            dateStamp.visibility = View.GONE
            labelSku.visibility = View.VISIBLE
        }

        setSavedPurchasedStatus(savePurchaseTag, ltdCommonData)
        updateFavoriteTag(ltdCommonData)
        updateGiftVisibility(ltdCommonData)
        updateTitleAndPurchase(ltdCommonData)
        updateDescription(ltdCommonData)
        // A null dateToShow goes in as empty, which shows the release date.
        updateDateView(sortDate, dateToShow.orEmpty(), ltdCommonData)
        updateGiftableContentIndicator(ltdCommonData)
    }
}
