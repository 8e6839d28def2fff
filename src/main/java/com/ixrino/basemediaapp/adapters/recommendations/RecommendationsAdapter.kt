/*
 * A RecyclerView adapter that shows RecommendationData rows through data binding. Taps on a whole
 * row go to one constructor callback, and taps on the button inside the row go to the other.
 * setList replaces the whole list and redraws every row, while notifyItemChanged(data) redraws one
 * row found by equality.
 */
package com.ixrino.basemediaapp.adapters.recommendations

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixrino.basemediaapp.R
import com.ixrino.basemediaapp.databinding.RecommendationsItemBinding
import com.ixrino.basemediaapp.model.recommendations.RecommendationData

class RecommendationsAdapter(
    private val onRecommendationClick: (RecommendationData) -> Unit,
    private val onButtonClick: (RecommendationData) -> Unit
) : RecyclerView.Adapter<RecommendationsAdapter.RecommendationsViewHolder>() {

    private var recommendations: List<RecommendationData> = emptyList()

    private fun getPosition(item: RecommendationData): Int {
        // Uses equals and returns the first match, or -1 if the item is not in the current list.
        return recommendations.indexOf(item)
    }

    override fun getItemCount(): Int = recommendations.size

    /**
     * The item must come from the list last given to setList, because the row is found by equality
     * in that list.
     */
    fun notifyItemChanged(data: RecommendationData) =
        notifyItemChanged(this.getPosition(data))

    fun setList(list: List<RecommendationData>) {
        this.recommendations = list
        notifyDataSetChanged()
    }

    class RecommendationsViewHolder(private val binding: RecommendationsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(recommendation: RecommendationData) {
            binding.recommendation = recommendation
            // Applies the binding at once, so a recycled row does not briefly show its previous
            // item.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<RecommendationsItemBinding>(
            layoutInflater,
            R.layout.recommendations_item, parent, false
        )
        return RecommendationsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecommendationsViewHolder, position: Int) {
        val recommendation = recommendations[position]
        holder.bind(recommendation)
        // Listeners are set again on every bind, so a recycled view always calls back with its
        // current item.
        holder.itemView.setOnClickListener { onRecommendationClick(recommendation) }
        // The row layout must contain btn_recommendation; it is looked up again on each bind.
        holder.itemView.findViewById<TextView>(R.id.btn_recommendation).setOnClickListener {
            onButtonClick(recommendation)
        }
    }
}
