/*
 * Kotlin extension helpers inflate a layout for a ViewGroup, copy image and media locations into
 * CourseData and StepData for display, test whether a course is free, show a retry dialog, and
 * turn a Boolean into "1" or "0".
 */
package com.ixrino.basemediaapp.common.utility

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrino.basemediaapp.common.utility.utilities.UtilityToastAndDialog
import com.ixrino.basemediaapp.model.courses.CourseData
import com.ixrino.basemediaapp.model.courses.StepData

fun ViewGroup.inflate(layoutId: Int): View {

    // attachToRoot is false, so the parent's layout params apply but the view is not added to it.
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}

fun CourseData.initForDisplay() {
    val image = image
    this.imageBucket = image.imageBucketName
    this.imageName = image.imageFileName
    this.imageFolder = image.imageUrlPostfix
}

fun CourseData.isFree(): Boolean {
    // && binds tighter than ||, so this is (published free and price 0) or purchased. For example,
    // "true" with price 5 and not purchased gives false. isPublishFree must be non-null even for
    // purchased courses, because the left side is evaluated first.
    return java.lang.Boolean.parseBoolean(this.isPublishFree!!) && (this.productPrice == 0F) || this.isPurchased
}

fun Activity.showTryAgainDialog(
        positive: DialogInterface.OnClickListener,
        negative: DialogInterface.OnClickListener,
        isCancellable:Boolean) {
    UtilityToastAndDialog.showNoInternetDialog(this,positive, negative,isCancellable)

}

fun StepData.initForDisplay() {
    // Only the first media entry is used, and an empty list throws IndexOutOfBoundsException.
    val image = mediaInfoList[0].image
    this.imageBucket = image.imageBucketName
    this.imageName = image.imageFileName
    this.imageFolder = image.imageUrlPostfix

    val media = mediaInfoList[0].media
    this.streamBucket = media.mediaBucketName
    this.streamName = media.mediaFileName
    // Only the stream folder gets a trailing slash; the image folder is copied as is.
    this.streamFolder = media.mediaUrlPostfix + "/"
    this.createFileNames()
}

fun Boolean.toNumberedString() :String{
return if (this) "1" else "0"
}
