/*
 * Lists category names in a RecyclerView and records the index of whichever row gains focus in
 * AppConst.CURRENT_LIVE_CATEGORY_INDEX. Clicks inside a DashboardTVActivity resolve the name of
 * the selected category, falling back to the first entry.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.CategoriesModel
import com.talvivex.infinitytvboxapp.utils.AppConst

/**
 * The list passed in is stored as the same object, so it must be changed together with a notify
 * call on this adapter.
 */
class CategoriesAdapter(
    con: Context,
    cAndCModels: ArrayList<CategoriesModel>
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

    private var CategoriesModels: ArrayList<CategoriesModel> = ArrayList()
    private val context: Context
    private var mRecyclerView: RecyclerView? = null
    private val handler: Handler

    init {
        CategoriesModels = cAndCModels
        context = con
        handler = Handler()
    }

    override fun getItemCount(): Int {
        return CategoriesModels.size
    }


    /**
     * Keeps the attached RecyclerView so the adapter holds a reference to its host list.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val categoryName = CategoriesModels[position].categoryName
        holder.tvCategoryName.text = categoryName
        // A new listener is made on each bind and captures the position at that moment. If items
        // shift without a rebind, the stored index goes stale.
        holder.clCategoriesAdapter
            .setOnFocusChangeListener(OnFocusChangeAccountListener(holder, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_categories_adapter, parent, false)
        val holder = ViewHolder(view)
        // Set once per holder; the position is read at click time through bindingAdapterPosition,
        // not captured.
        holder.clCategoriesAdapter.setOnClickListener { view1: View? ->
            if (context is DashboardTVActivity) {
                val pos = holder.bindingAdapterPosition
                var selectedCategoryName = ""
                // If pos is NO_POSITION (-1) or out of range, indexing throws and the name falls
                // back to index 0. With an empty list, the fallback throws too.
                try {
                    selectedCategoryName = CategoriesModels[pos].categoryName
                } catch (e: Exception) {
                    selectedCategoryName = CategoriesModels[0].categoryName
                }
            }
        }
        return holder
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCategoryName: TextView = itemView.findViewById(R.id.tv_category_name)
        var clCategoriesAdapter: ConstraintLayout = itemView.findViewById(R.id.cl_live_category)

    }


    /**
     * The viewHolder argument is accepted but not kept; only the position is used.
     */
    inner class OnFocusChangeAccountListener(
        viewHolder: ViewHolder?,
        private val position: Int
    ) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Only gaining focus updates the index; losing focus leaves the last focused index in
            // place.
            if (hasFocus) {
                AppConst.CURRENT_LIVE_CATEGORY_INDEX = position
            }
        }

        private fun performScaleXAnimation(to: Float) {
        }

        private fun performScaleYAnimation(to: Float) {
        }
    }
}
