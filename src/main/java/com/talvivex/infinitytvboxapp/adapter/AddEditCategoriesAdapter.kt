/*
 * Lists live-stream categories in a RecyclerView where each row has a title area, a rename area
 * and a delete area. Taps on any area are handed to the hosting AddEditCategoriesActivity with the
 * row's category id, and also its name and adapterType for the rename and delete dialogs. Each
 * view holder sets its click listeners once and keeps the last bound model, so a recycled row
 * always acts on its current item. Focus listeners, set again on every bind, switch each area's
 * text or icon tint between white and a theme color based on the view's tag. The caller owns the
 * list, and updateDataSet refills it in place.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AddEditCategoriesActivity
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import androidx.core.content.res.ResourcesCompat

class AddEditCategoriesAdapter(
    private val context: Context?,
    private val adapterType: String?,
    private val categoryList: ArrayList<LiveStreamCategoryIdDBModel>?,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<AddEditCategoriesAdapter.AddEditViewHolder>() {

    /**
     * Resolved once when the adapter is built. It is the tint every area returns to when it loses
     * focus.
     */
    var colorAccordingToTheme: Int =
        Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

    override fun getItemCount(): Int {
        // A null list shows zero rows instead of failing.
        return categoryList?.size ?: 0
    }

    fun updateDataSet(categoryListTemp: ArrayList<LiveStreamCategoryIdDBModel>?) {

        // Null or empty input leaves the current rows untouched, so this method cannot clear the
        // list.
        if (!categoryListTemp.isNullOrEmpty()) {
            // The copy lets the caller pass the adapter's own list. Without it, clear() would
            // empty the source before addAll could read it.
            val categoryModelListTemp: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
            categoryModelListTemp.addAll(categoryListTemp)
            categoryList?.clear()
            categoryList?.addAll(categoryModelListTemp)
            notifyItemRangeChanged(0, categoryListTemp.size)
        }
    }

    override fun onBindViewHolder(holder: AddEditViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount. A null list therefore never
        // reaches get here.
        return holder.bind(categoryList?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddEditViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_add_edit_categories,
            parent, false
        )
        return AddEditViewHolder(view)
    }


    /**
     * The non-null assertion holds because onCreateViewHolder always passes a freshly inflated
     * row.
     */
    inner class AddEditViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        /**
         * Written by bind and read when a click happens, so the listeners set in init follow
         * whatever item the holder currently shows.
         */
        private var model: LiveStreamCategoryIdDBModel? = null
        var tv_cat_name: TextView? = null
        var containerCategory: ConstraintLayout? = null
        var ivRename: ImageView? = null
        var containerRename: LinearLayout? = null
        var ivDelete: ImageView? = null
        var containerDelete: LinearLayout? = null

        init {
            tv_cat_name = this.itemView.findViewById(R.id.tv_category_name)
            containerCategory = this.itemView.findViewById(R.id.container_title)
            ivRename = this.itemView.findViewById(R.id.iv_rename_category)
            containerRename = this.itemView.findViewById(R.id.container_rename_category)
            ivDelete = this.itemView.findViewById(R.id.iv_delete_category)
            containerDelete = this.itemView.findViewById(R.id.container_delete_category)

            containerCategory?.setOnClickListener {
                val categoryModel = model
                if (categoryModel != null) {
                    // If the context is any other type, the tap is silently ignored.
                    if (context != null && context is AddEditCategoriesActivity) {
                        context.showCategoriesPopup(
                            context as Activity,
                            categoryModel.getLiveStreamCategoryID()
                        )
                    }
                }
            }

            containerRename?.setOnClickListener {
                val categoryModel = model
                if (categoryModel != null) {
                    if (context != null && context is AddEditCategoriesActivity) {
                        // The rename and delete taps differ only in the first argument, 321 here
                        // and 123 below. A null adapterType is sent as an empty string.
                        context.showDialogBox(
                            321,
                            categoryModel.getLiveStreamCategoryID(),
                            categoryModel.getLiveStreamCategoryName(),
                            adapterType ?: ""
                        )
                    }
                }
            }

            containerDelete?.setOnClickListener {
                val categoryModel = model
                if (categoryModel != null) {
                    if (context != null && context is AddEditCategoriesActivity) {
                        context.showDialogBox(
                            123,
                            categoryModel.getLiveStreamCategoryID(),
                            categoryModel.getLiveStreamCategoryName(),
                            adapterType ?: ""
                        )
                    }
                }
            }
        }

        fun bind(item: LiveStreamCategoryIdDBModel?) {

            // The model is stored first so clicks after this bind use the new item. The label
            // joins the name and counter, for example "Sports (12)". Because this is Kotlin string
            // concatenation, a null item shows as "null (null)".
            model = item
            tv_cat_name?.text =
                item?.getLiveStreamCategoryName() + " (" + model?.getLiveStreamCounter() + ")"

            // Each bind creates new listeners that replace the earlier ones. They hold this holder
            // so they can reach its child views.
            containerCategory?.onFocusChangeListener =
                OnFocusChangeAccountListener(
                    containerCategory,
                    this
                )
            containerRename?.onFocusChangeListener =
                OnFocusChangeAccountListener(
                    containerRename,
                    this
                )
            containerDelete?.onFocusChangeListener =
                OnFocusChangeAccountListener(
                    containerDelete,
                    this
                )
        }
    }

    /**
     * Chooses its reaction by the container's tag string, which must match the tags set in the row
     * layout exactly. A view with no tag, or any other tag, changes nothing.
     */
    inner class OnFocusChangeAccountListener(
        private val view: View?,
        private val holder: AddEditViewHolder?
    ) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (view != null && view.tag != null) {
                    if (view.tag == "container_title") {
                        // Focused rows show white text. The forced unwrap throws if the adapter
                        // was built with a null context.
                        holder?.tv_cat_name
                            ?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
                        holder?.tv_cat_name?.isSelected = true
                    } else if (view.tag == "container_rename_category") {
                        // SRC_IN keeps the icon's shape and fills it entirely with white.
                        holder?.ivRename?.setColorFilter(
                            ResourcesCompat.getColor(
                                context?.resources!!,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    } else if (view.tag == "container_delete_category") {
                        holder?.ivDelete?.setColorFilter(
                            ResourcesCompat.getColor(
                                context?.resources!!,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            } else {
                // Losing focus restores the theme color. For the icons, the one-argument
                // setColorFilter uses ImageView's default blend mode rather than SRC_IN.
                if (view != null && view.tag != null) {
                    if (view.tag == "container_title") {
                        holder?.tv_cat_name?.setTextColor(colorAccordingToTheme)
                        holder?.tv_cat_name?.isSelected = false
                    } else if (view.tag == "container_rename_category") {
                        holder?.ivRename?.setColorFilter(colorAccordingToTheme)
                    } else if (view.tag == "container_delete_category") {
                        holder?.ivDelete?.setColorFilter(colorAccordingToTheme)
                    }
                }
            }
        }
    }
}
