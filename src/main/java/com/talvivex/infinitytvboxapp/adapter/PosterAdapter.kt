/*
 * Supplies RecyclerView rows inflated from the poster layout, one for each ModalDemo in the list
 * given at construction. Each holder looks up a nested DpadRecyclerView and a category title
 * TextView when it is created. The row count comes straight from that list, and the adapter keeps
 * a reference to the RecyclerView it is attached to. The view passed as cr is kept in a public
 * field.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.ModalDemo
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class PosterAdapter(a_SimplePoster: ArrayList<ModalDemo>?, cr: View):
    RecyclerView.Adapter<PosterAdapter.ViewHolder>() {

    /**
     * Stays null until onAttachedToRecyclerView stores the host list here.
     */
    private var mRecyclerView: RecyclerView? = null
    var viewPool = RecyclerView.RecycledViewPool()
    private var a_SimplePoster: ArrayList<ModalDemo>? = null
    var posterBGColorPalleteView: View

    private val handler = Handler()

    init {
        this.a_SimplePoster = a_SimplePoster
        this.posterBGColorPalleteView = cr
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowTopPoster = LayoutInflater.from(parent.context)
            .inflate(R.layout.poster, parent, false)
        return ViewHolder(rowTopPoster)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemCount(): Int {
        // The constructor accepts a null list, but !! makes a null list throw here.
        return a_SimplePoster!!.size    //returns length of list
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainRecyclerView: DpadRecyclerView
        var categoryName: TextView
        init {

            // Find views
            mainRecyclerView =
                itemView.findViewById(R.id.mainRecyclerView)
            categoryName = itemView.findViewById(R.id.category_name)
        }

    }
}
