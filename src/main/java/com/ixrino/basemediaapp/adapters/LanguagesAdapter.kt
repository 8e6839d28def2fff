/*
 * Shows a list of language names as radio buttons and reports taps by position through the
 * callback. The checked row is the one at selectedIndex, which is fixed when the adapter is built.
 * Re-binding never moves the check to a tapped row, so the callback's owner must reflect a new
 * choice.
 */
package com.ixrino.basemediaapp.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.common.utility.inflate

class LanguagesAdapter(val languages: Array<String>,
                       private val onLanguageClick: (Int) -> Unit,
                       private val selectedIndex: Int) : RecyclerView.Adapter<LanguagesAdapter.LanguagesViewHolder>() {

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguagesViewHolder, position: Int) {
        with(holder.languageRadioButton) {
            // An index outside the array, such as -1, leaves every row unchecked.
            this.isChecked = position == selectedIndex
            this.text = languages[position]
            // The listener captures the position at bind time, and that index is passed to the
            // callback.
            this.setOnClickListener{onLanguageClick.invoke(position)}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguagesViewHolder =
            LanguagesViewHolder(parent.inflate(R.layout.ui_language_item))

    class LanguagesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Fails when the holder is created if the row layout has no language_radio view.
        val languageRadioButton = view.findViewById<RadioButton>(R.id.language_radio)!!
    }
}
