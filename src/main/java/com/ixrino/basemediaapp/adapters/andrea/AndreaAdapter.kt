/*
 * Lists content rows with live text filtering. It keeps two lists: allData is the full source, and
 * filteredData is what is shown. getFilter matches a query against title and description, ignoring
 * case, and publishResults swaps the shown list and redraws it. A row tap calls clickListener with
 * the item. The expand control flips that item's isExpanded flag and rebinds the row, so the view
 * holder switches between short and long text.
 */
package com.ixrino.basemediaapp.adapters.andrea

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.model.andrea.AndreaData
import java.util.Locale

class AndreaAdapter(private val allData: ArrayList<AndreaData>,
                    private var filteredData: ArrayList<AndreaData>,
                    val clickListener: (data: AndreaData) -> Unit) : RecyclerView.Adapter<AndreaViewHolder>(), Filterable {

    override fun getItemCount(): Int =
            filteredData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndreaViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.ui_andrea_row, parent, false)
        // Return a new holder instance
        return AndreaViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AndreaViewHolder, position: Int) {
        val content: AndreaData = filteredData[position]
        holder.bind(content)
        holder.item.findViewById<ConstraintLayout>(R.id.main_layout).
                setOnClickListener { clickListener(filteredData[position]) }

        holder.item.findViewById<TextView>(R.id.expand_text).
                setOnClickListener {
                    // The flag lives on the data object, which is shared with allData, so the
                    // expanded state survives filtering.
                    content.isExpanded = !content.isExpanded
                    notifyItemChanged(position)
                }
    }

    /**
     * Shadows String.toLowerCase inside this class, so the calls below use the device's default
     * locale.
     */
    fun String.toLowerCase(): String = this.lowercase(Locale.getDefault())

    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * Per the Filter contract this runs off the UI thread, while publishResults runs on
             * it.
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults? {
                val query = charSequence.toString()

                // An empty query returns allData itself rather than a copy, so the full list is
                // shown again.
                val results = if (query.isEmpty()) {
                    allData
                } else {
                    val filteredList = ArrayList<AndreaData>()
                    for (contents in allData) {

                        // match on title or description
                        val lowercase = query.toLowerCase()
                        // A query of "Jazz" becomes "jazz", which matches a title such as "Smooth
                        // JAZZ Nights".
                        if (contents.title.toLowerCase().contains(lowercase)
                                || contents.description.toLowerCase().contains(lowercase)) {
                            filteredList.add(contents)
                        }
                    }
                    filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = results
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: Filter.FilterResults) {

                // The cast holds because performFiltering always stores an ArrayList of
                // AndreaData.
                filteredData = filterResults.values as ArrayList<AndreaData>
                notifyDataSetChanged()

            }
        }

    }
}
