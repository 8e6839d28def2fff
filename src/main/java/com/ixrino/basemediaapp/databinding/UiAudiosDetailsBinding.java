/*
 * Wraps the views of the ui_audios_details layout so callers can reach them through typed fields
 * instead of repeated findViewById calls. Callers go through one of the two inflate methods, which
 * inflate the layout and then call bind, or they call bind directly on a view that is already
 * inflated. bind looks up every required child by id and hands the results to the constructor. The
 * binding is only ever built with all thirteen children present, because a missing child throws
 * before construction. The fields are final and set once, so a binding stays tied to the view tree
 * it was built from.
 */
package com.ixrino.basemediaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrino.basemediaapp.R;

/**
 * The Class UiAudiosDetailsBinding.
 */
public final class UiAudiosDetailsBinding implements ViewBinding {
    /**
     * The root that getRoot returns. bind casts the inflated root to ScrollView, so the layout's
     * top element must be a ScrollView or bind throws ClassCastException.
     */
    @NonNull
    public final ScrollView rootScrollView;

    /**
     * The ui audio details audio playlist add btn.
     */
    @NonNull
    public final Button uiAudioDetailsAudioPlaylistAddBtn;

    /**
     * The ui audio details btn promo delete.
     */
    @NonNull
    public final Button uiAudioDetailsBtnPromoDelete;

    /**
     * The ui audio details btn watch instantly.
     */
    @NonNull
    public final Button uiAudioDetailsBtnWatchInstantly;

    /**
     * The ui audio details common release date.
     */
    @NonNull
    public final TextView uiAudioDetailsCommonReleaseDate;

    /**
     * The ui audio details common sender name.
     */
    @NonNull
    public final TextView uiAudioDetailsCommonSenderName;

    /**
     * The ui audio details common sku title.
     */
    @NonNull
    public final TextView uiAudioDetailsCommonSkuTitle;

    /**
     * The ui audio details desc.
     */
    @NonNull
    public final TextView uiAudioDetailsDesc;

    /**
     * The ui audio details download btn.
     */
    @NonNull
    public final Button uiAudioDetailsDownloadBtn;

    /**
     * The ui audio details media icon.
     */
    @NonNull
    public final ImageView uiAudioDetailsMediaIcon;

    /**
     * The ui audio details purchase gift btn.
     */
    @NonNull
    public final Button uiAudioDetailsPurchaseGiftBtn;

    /**
     * The ui audio details send gift btn.
     */
    @NonNull
    public final Button uiAudioDetailsSendGiftBtn;

    /**
     * The ui audio details tv credits to redeem.
     */
    @NonNull
    public final TextView uiAudioDetailsTvCreditsToRedeem;

    /**
     * The ui audio list date stamp.
     */
    @NonNull
    public final TextView uiAudioListDateStamp;

    /**
     * Stores each argument as given, with no null check; bind is the path that ensures every view
     * exists. The parameters are positional and several share a type (six Buttons, six TextViews),
     * so swapping two in a call still compiles but wires the wrong widget to a field.
     */
    public UiAudiosDetailsBinding(@NonNull ScrollView rootScrollView,
                                   @NonNull Button uiAudioDetailsAudioPlaylistAddBtn, @NonNull Button uiAudioDetailsBtnPromoDelete,
                                   @NonNull Button uiAudioDetailsBtnWatchInstantly,
                                   @NonNull TextView uiAudioDetailsCommonReleaseDate,
                                   @NonNull TextView uiAudioDetailsCommonSenderName,
                                   @NonNull TextView uiAudioDetailsCommonSkuTitle, @NonNull TextView uiAudioDetailsDesc,
                                   @NonNull Button uiAudioDetailsDownloadBtn, @NonNull ImageView uiAudioDetailsMediaIcon,
                                   @NonNull Button uiAudioDetailsPurchaseGiftBtn, @NonNull Button uiAudioDetailsSendGiftBtn,
                                   @NonNull TextView uiAudioDetailsTvCreditsToRedeem, @NonNull TextView uiAudioListDateStamp) {
        this.rootScrollView = rootScrollView;
        this.uiAudioDetailsAudioPlaylistAddBtn = uiAudioDetailsAudioPlaylistAddBtn;
        this.uiAudioDetailsBtnPromoDelete = uiAudioDetailsBtnPromoDelete;
        this.uiAudioDetailsBtnWatchInstantly = uiAudioDetailsBtnWatchInstantly;
        this.uiAudioDetailsCommonReleaseDate = uiAudioDetailsCommonReleaseDate;
        this.uiAudioDetailsCommonSenderName = uiAudioDetailsCommonSenderName;
        this.uiAudioDetailsCommonSkuTitle = uiAudioDetailsCommonSkuTitle;
        this.uiAudioDetailsDesc = uiAudioDetailsDesc;
        this.uiAudioDetailsDownloadBtn = uiAudioDetailsDownloadBtn;
        this.uiAudioDetailsMediaIcon = uiAudioDetailsMediaIcon;
        this.uiAudioDetailsPurchaseGiftBtn = uiAudioDetailsPurchaseGiftBtn;
        this.uiAudioDetailsSendGiftBtn = uiAudioDetailsSendGiftBtn;
        this.uiAudioDetailsTvCreditsToRedeem = uiAudioDetailsTvCreditsToRedeem;
        this.uiAudioListDateStamp = uiAudioListDateStamp;
    }

    /**
     * Returns the ScrollView that holds every bound child, which is the view a caller attaches to
     * the screen.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootScrollView;
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @return the ui audios details binding
     */
    @NonNull
    public static UiAudiosDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the inflated root gets no layout params from a parent and
        // is not attached to anything.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the ui audios details binding
     */
    @NonNull
    public static UiAudiosDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false but with the parent passed in lets LayoutInflater
        // build the root's layout params from the parent, and addView then attaches it separately.
        // If attachToParent is true, parent must be non-null, or the next line throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.ui_audios_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind.
     *
     * @param rootView the root view
     * @return the ui audios details binding
     */
    @NonNull
    public static UiAudiosDetailsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Any failed lookup breaks out of this labelled block to the throw below it; finishing
        // every lookup returns from inside the block instead.
        missingId:
        {
            // The lookups run in this fixed order, so only the first missing view is reported. For
            // example, if both the playlist add button and the description are absent, the message
            // names ui_audio_details_audio_playlist_add_btn.
            id = R.id.ui_audio_details_audio_playlist_add_btn;
            Button uiAudioDetailsAudioPlaylistAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioDetailsAudioPlaylistAddBtn == null) {
                break missingId;
            }

            id = R.id.ui_audio_details_btn_promo_delete;
            Button uiAudioDetailsBtnPromoDelete = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioDetailsBtnPromoDelete == null) {
                break missingId;
            }

            id = R.id.ui_audio_details_btn_watch_instantly;
            Button uiAudioDetailsBtnWatchInstantly = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioDetailsBtnWatchInstantly == null) {
                break missingId;
            }

            id = R.id.ui_audio_details_common_release_date;
            TextView uiAudioDetailsCommonReleaseDate = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioDetailsCommonReleaseDate == null) {
                break missingId;
            }

            id = R.id.ui_audio_details_common_sender_name;
            TextView uiAudioDetailsCommonSenderName = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioDetailsCommonSenderName == null) {
                break missingId;
            }

            id = R.id.ui_audio_details_common_sku_title;
            TextView uiAudioDetailsCommonSkuTitle = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioDetailsCommonSkuTitle == null) {
                break missingId;
            }

            id = R.id.ui_audio_details_desc;
            TextView uiAudioDetailsDesc = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioDetailsDesc == null) {
                break missingId;
            }

            // Some ids here use camel-case parts, such as downloadBtn and mediaIcon. The Java
            // field names do not show this, so any id rename in the layout must match the exact
            // R.id spelling.
            id = R.id.ui_audio_details_downloadBtn;
            Button uiAudioDetailsDownloadBtn = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioDetailsDownloadBtn == null) {
                break missingId;
            }

            id = R.id.ui_audio_details_mediaIcon;
            ImageView uiAudioDetailsMediaIcon = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioDetailsMediaIcon == null) {
                break missingId;
            }

            id = R.id.ui_audio_details_purchase_gift_btn;
            Button uiAudioDetailsPurchaseGiftBtn = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioDetailsPurchaseGiftBtn == null) {
                break missingId;
            }

            id = R.id.ui_audio_details_send_gift_btn;
            Button uiAudioDetailsSendGiftBtn = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioDetailsSendGiftBtn == null) {
                break missingId;
            }

            id = R.id.ui_audio_details_tv_credits_to_redeem;
            TextView uiAudioDetailsTvCreditsToRedeem = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioDetailsTvCreditsToRedeem == null) {
                break missingId;
            }

            id = R.id.ui_audio_list_date_stamp;
            TextView uiAudioListDateStamp = ViewBindings.findChildViewById(rootView, id);
            if (uiAudioListDateStamp == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The argument order must match the
            // constructor's parameter order exactly.
            return new UiAudiosDetailsBinding((ScrollView) rootView, uiAudioDetailsAudioPlaylistAddBtn,
                    uiAudioDetailsBtnPromoDelete, uiAudioDetailsBtnWatchInstantly, uiAudioDetailsCommonReleaseDate, uiAudioDetailsCommonSenderName, uiAudioDetailsCommonSkuTitle, uiAudioDetailsDesc,
                    uiAudioDetailsDownloadBtn, uiAudioDetailsMediaIcon, uiAudioDetailsPurchaseGiftBtn, uiAudioDetailsSendGiftBtn, uiAudioDetailsTvCreditsToRedeem, uiAudioListDateStamp);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the missing view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never receives a binding with an empty
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
