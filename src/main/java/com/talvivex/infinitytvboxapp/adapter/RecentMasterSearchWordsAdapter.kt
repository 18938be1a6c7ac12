/*
 * Backs a list of recent search keywords and reports focus, clicks and long clicks back to the
 * caller through lambdas. The list passed in is the adapter's own storage: updateDataSet replaces
 * its contents and removeWordAndNotifyAdapter deletes one entry, and each then notifies the
 * RecyclerView. When the last word is removed, the dialog callback receives "all_items_removed".
 * bind stores the word in the holder and installs a focus listener that switches the text colour
 * and selected state.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.Common

class RecentMasterSearchWordsAdapter(
    private val context: Context,
    private val wordsList: MutableList<String>,
    private val onItemFocused: (Int) -> Unit,
    private val onItemClicked: (String) -> Unit,
    private val onItemLongClickEvent: (String, Int) -> Unit,
    private val onEventTriggeredFromDialog: (String) -> Unit

) : RecyclerView.Adapter<RecentMasterSearchWordsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return wordsList.size
    }

    /**
     * An index outside 0 until size makes removeAt throw before any notification is sent.
     */
    fun removeWordAndNotifyAdapter(itemIndex: Int) {
        wordsList.removeAt(itemIndex)
        if (wordsList.isEmpty()) {
            notifyDataSetChanged()
            onEventTriggeredFromDialog.invoke("all_items_removed")
        } else {
            notifyItemRemoved(itemIndex)
            // Rebinds every remaining row so positions stay current; for example, removing index 1
            // of 4 leaves 3 rows and rebinds positions 0 to 2.
            notifyItemRangeChanged(0, wordsList.size)
        }
    }

    /**
     * Replaces the contents in place, so the list object given at construction changes as well.
     */
    fun updateDataSet(wordsList: List<String>) {
        this.wordsList.clear()
        this.wordsList.addAll(wordsList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = wordsList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.custom_layout_recent_master_search_keywords,
            parent,
            false
        )
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var containerKeyword: ConstraintLayout? = null
        var tvKeyword: TextView? = null
        /**
         * Set by bind, so the click handlers act on the word the row currently shows.
         */
        private var keyword: String? = null

        init {
            containerKeyword = itemView.findViewById(R.id.container_keyword)
            tvKeyword = itemView.findViewById(R.id.tv_keyword)
            containerKeyword?.setOnClickListener {
                keyword?.let { keyword ->
                    if (keyword.trim().isNotEmpty()) onItemClicked.invoke(keyword)
                }
            }


            containerKeyword?.setOnLongClickListener {

                try {

                    keyword?.let { keyword ->
                        if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                            onItemLongClickEvent.invoke(keyword, absoluteAdapterPosition)
                        }
                    }


                } catch (e: Exception) {
                    // do nothing
                }


                // Returning true consumes the long press, so no normal click follows it.
                true // Return true if the long press event is handled
            }
        }

        fun bind(item: String) {
            keyword = item
            tvKeyword?.text = item
            // A new listener is attached on each bind and tied to this holder.
            containerKeyword?.onFocusChangeListener = OnFocusChangeAccountListener(this)
        }
    }



    private fun showDeleteWordPopup(word: String, holder: ViewHolder, itemIndex: Int, view: View) {
    }

    inner class OnFocusChangeAccountListener(private val holder: RecentMasterSearchWordsAdapter.ViewHolder): View.OnFocusChangeListener{
        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if(hasFocus){
                onItemFocused.invoke(holder.absoluteAdapterPosition)
                // White text and the selected state apply only when the view's tag matches, while
                // losing focus always resets the colour.
                if (view.tag == "container_keyword") {

                    holder.tvKeyword?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources, R.color.white, null
                        )
                    )
                    holder.tvKeyword?.isSelected=true

                }
            }else{
                // The unfocused colour is resolved from the theme attribute each time focus
                // leaves.
                val colorAkkordingTotheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
                holder.tvKeyword?.setTextColor(colorAkkordingTotheme)
                holder.tvKeyword?.isSelected=false
            }
        }

    }

}
