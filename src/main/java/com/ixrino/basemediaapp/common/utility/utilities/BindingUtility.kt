/*
 * Supplies data-binding adapters that fill TextViews and ImageViews from layout attributes: a
 * redeem button label, an upper-cased media type badge, a credits message and thumbnail images
 * loaded with Glide. Each image entry point differs only in the placeholder drawable it passes to
 * one private loader, which sizes the request to the view and sets the disk cache strategy.
 */
package com.ixrino.basemediaapp.common.utility.utilities

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.common.data.AppCommonData
import com.ixrino.basemediaapp.model.audios.AudioData
import com.ixrino.basemediaapp.model.videos.VideoData

import java.util.Locale

/**
 * With requireAll = true the adapter runs only when a layout sets all three attributes.
 */
@BindingAdapter(value = ["isPurchased", "isRedeemTried", "isNotRedeemable"], requireAll = true)
fun bindRedeemButton(
    view: TextView, isPurchased: Boolean,
    isRedeemTried: Boolean, isNotRedeemable: Boolean
) {
    val context = view.context

    // Cases are checked in order, so a purchase wins over the other flags: purchased with
    // isRedeemTried true still shows the play string.
    view.text = when {
        isPurchased -> context.getString(R.string.play)
        isRedeemTried || isNotRedeemable -> context.getString(R.string.buy)
        else -> context.getString(R.string.redeem)
    }
}

@BindingAdapter(value = ["bindType"])
fun bindType(view: TextView, data: AppCommonData?) {
    // Any other type, including null, leaves the text untouched, so a reused view keeps whatever
    // label it had before.
    when (data) {
        is AudioData -> view.text =
            "audio".uppercase(Locale.getDefault())
        is VideoData -> view.text =
            "video".uppercase(Locale.getDefault())
    }
}

@BindingAdapter(value = ["loadAudioImage"])
fun loadAudioImage(view: ImageView, imageUrl: String?) {
    val placeholder = R.drawable.audio_thumb_large
    loadImageWithPlaceholder(view, imageUrl, placeholder)
}

/**
 * The request is sized to the view's current width and height, and DiskCacheStrategy.RESOURCE
 * keeps the decoded, transformed image on disk rather than the source data.
 */
private fun loadImageWithPlaceholder(imageView: ImageView, url: String?, placeholder: Int) {
    Glide.with(imageView)
        .load(url)
        .apply(
            RequestOptions()
                .placeholder(placeholder)
                .override(imageView.width, imageView.height)
        )
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(imageView)
}

/**
 * Same loader as the audio case; only the placeholder shown while the image loads differs.
 */
fun loadVideoImage(view: ImageView, imageUrl: String?) {
    val placeholder = R.drawable.video_thumb_large
    loadImageWithPlaceholder(view, imageUrl, placeholder)
}

fun loadCourseImage(view: ImageView, imageUrl: String?) {
    val placeholder = R.drawable.placeholder_disk
    loadImageWithPlaceholder(view, imageUrl, placeholder)
}

fun loadGalleryImage(view: ImageView, imageUrl: String?) {
    val placeholder = R.drawable.photo_icon
    loadImageWithPlaceholder(view, imageUrl, placeholder)
}

@BindingAdapter("bindCredits")
fun bindCredits(view: TextView, creditsToRedeem: Int) {
    val context = view.context
    val message = context.getString(R.string.credits_to_redeem)
    // creditsToRedeem fills the format specifiers of the credits_to_redeem string, formatted with
    // the default locale.
    val creditsMessage = String.format(message, creditsToRedeem)
    view.text = creditsMessage
}
