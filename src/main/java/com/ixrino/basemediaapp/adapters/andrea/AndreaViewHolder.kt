/*
 * Fills one content row from an AndreaData item. The item's isExpanded flag sets how many
 * description lines show and whether the toggle says more or less. The row also gets the title,
 * the description and the upper-cased content type. Glide then loads the thumbnail, showing a
 * placeholder disk image while loading and when loading fails.
 */
package com.ixrino.basemediaapp.adapters.andrea

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.model.andrea.AndreaData
import java.util.Locale

/**
 * Holds a row view and binds an AndreaData item to it.
 */

class AndreaViewHolder(val item: View) : RecyclerView.ViewHolder(item) {

    fun bind(data: AndreaData) {

        // Both branches set both views, so a recycled row never keeps the previous item's state.
        if (data.isExpanded) {
            // Fifty lines acts as the expanded limit; collapsed rows show two lines.
            itemView.findViewById<TextView>(R.id.description).maxLines = 50
            itemView.findViewById<TextView>(R.id.expand_text).text = itemView.context.getString(R.string.btn_less)
        } else {
            itemView.findViewById<TextView>(R.id.description).maxLines = 2
            itemView.findViewById<TextView>(R.id.expand_text).text = itemView.context.getString(R.string.btn_more)
        }

        itemView.findViewById<TextView>(R.id.title).text = (data.title)
        itemView.findViewById<TextView>(R.id.description).text =
                (data.description)
        // Upper-cased with the device's default locale.
        itemView.findViewById<TextView>(R.id.doc_type).text =
                (data.contentType).uppercase(Locale.getDefault())

        // Loading into the ImageView replaces any earlier request for that view, which matters
        // when rows are recycled.
        Glide.with(itemView)
                .setDefaultRequestOptions(RequestOptions()
                        .placeholder(R.drawable.placeholder_disk)
                        .error(R.drawable.placeholder_disk))
                .load(data.thumbnailName)
                .into(itemView.findViewById<ImageView>(R.id.thumbnail_image))
    }

}
