/*
 * Shows live-stream categories in a RecyclerView so they can be reordered with the D-pad and
 * marked hidden or visible. DpadDragHelper receives the same categoryList instance through
 * getMutableItems, so reordering happens on the list this adapter reads from. Each bind checks the
 * hosting DragAndDropActivity's hiddenCategoriesListTemp on the IO dispatcher, then sets the eye
 * icon and transparency on Main. Title clicks and eye clicks are passed to the activity. Focus
 * listeners tint the focused part white and restore the theme colour when focus leaves.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DragAndDropActivity
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.PasswordStatusDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.DpadDragHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
class DragAndDropCategoriesAdapter(
    private val context: Context?,
    private val adapterType: String?,
    private val categoryList: ArrayList<LiveStreamCategoryIdDBModel>?,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<DragAndDropCategoriesAdapter.DragAndDropViewHolder>(),
    DpadDragHelper.DragAdapter<LiveStreamCategoryIdDBModel> {

    /**
     * Resolved once when the adapter is built. The focus listener uses it to restore text and icon
     * colour on focus loss.
     */
    var colorAccordingToTheme =
        Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)


    inner class DragAndDropViewHolder(itemView: View?) : RecyclerView.ViewHolder(
        itemView!!
    ) {
        var tv_cat_name: TextView? = null
        var containerCategory: ConstraintLayout? = null
        var container: ConstraintLayout? = null
        var eyeIcon: ImageView? = null
        var containerEye: LinearLayout? = null
        var dragArrow: ImageView? = null
        // Per-holder state that is overwritten on every bind. isItemHidden holds the literal
        // strings "true" or "false", which hideItem and hideUnhideItem compare against.
        private var model: LiveStreamCategoryIdDBModel? = null
        private var isItemHidden = "false"

        fun bind(item: LiveStreamCategoryIdDBModel?) {
            model = item
            // Holders are recycled, so the flag is reset here. Otherwise a hidden state from the
            // previous row would carry over to this item until the lookup finishes.
            isItemHidden = "false"
            tv_cat_name?.text = item?.liveStreamCategoryName
            lifecycleScope.launch(Dispatchers.Main) {
                // Look up off the main thread whether this category is in the hidden list
                withContext(Dispatchers.IO) {
                    try {
                        if (context is DragAndDropActivity) {
                            // Loops over a copy of the activity's list, so changes made to it
                            // elsewhere while this runs do not disturb the loop. Any exception is
                            // swallowed and the item then shows as visible.
                            for (model in ArrayList(
                                context.hiddenCategoriesListTemp
                            )) {
                                // The loop variable shadows the holder's model, which is why the
                                // holder field is qualified with this@DragAndDropViewHolder.
                                if (model.passwordStatusCategoryId == this@DragAndDropViewHolder.model?.liveStreamCategoryID) {
                                    isItemHidden = "true"
                                    break
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                // Runs on Main after withContext returns, so the view is only touched on the UI
                // thread. Until then the row shows the name with the eye state it had before.
                hideItem(
                    isItemHidden,
                    this@DragAndDropViewHolder
                )
            }

            // A new listener is attached on every bind so that it refers to this holder's views.
            containerCategory?.setOnFocusChangeListener(
                OnFocusChangeAccountListener(
                    containerCategory, this
                )
            )

            containerEye?.setOnFocusChangeListener(
                OnFocusChangeAccountListener(
                    containerEye, this
                )
            )
        }

        init {
            tv_cat_name = this.itemView.findViewById(R.id.tv_category_name)
            containerCategory = this.itemView.findViewById(R.id.container_title)
            container = this.itemView.findViewById(R.id.cl_category)
            eyeIcon = this.itemView.findViewById(R.id.iv_eye)
            containerEye = this.itemView.findViewById(R.id.container_eye)
            dragArrow = this.itemView.findViewById(R.id.iv_drag_arrow)

            // layoutPosition is read when the click happens, so it matches the row's position
            // after earlier moves.
            containerCategory?.setOnClickListener {
                if (context is DragAndDropActivity) {
                    context.onItemPressedForDragging(layoutPosition, adapterType)
                }
            }

            // Toggles the hidden state of the category and reports it to the activity
            containerEye?.setOnClickListener {
                // Clicks that arrive before the first bind do nothing.
                if (model != null) {
                    if (context is DragAndDropActivity) {
                        // The activity receives a record with passwordStatus "1" and an empty user
                        // detail for this category id, whichever way the toggle goes.
                        val model = PasswordStatusDBModel()
                        model.passwordStatusCategoryId = this.model!!.liveStreamCategoryID
                        model.passwordStatusUserDetail = ""
                        model.passwordStatus = "1"
                        model.userID = Common.getUserID(context)
                        context.onItemSelectedListener(model)
                    }
                    // The local state flips whether or not the context is a DragAndDropActivity.
                    // For example, "false" becomes "true" with a closed eye at 0.4 alpha.
                    isItemHidden = hideUnhideItem(
                        isItemHidden, this
                    )
                }
            }
        }
    }

    /**
     * Sets the look from a given state. Only the exact string "true" counts as hidden; anything
     * else shows the open eye at full alpha.
     */
    private fun hideItem(shouldHideItem: String, holder: DragAndDropViewHolder?) {
        if (shouldHideItem == "true") {
            holder?.eyeIcon?.setImageResource(R.drawable.eye1_closed)
            holder?.tv_cat_name?.alpha = 0.4f
            holder?.eyeIcon?.alpha = 0.4f
        } else {
            holder?.eyeIcon?.setImageResource(R.drawable.eye1_open)
            holder?.tv_cat_name?.alpha = 1f
            holder?.eyeIcon?.alpha = 1f
        }
    }

    /**
     * Flips the state and returns the new one. Only "false" leads to hidden, so any other value
     * (including "true") returns "false" and shows the open eye.
     */
    private fun hideUnhideItem(shouldHideItem: String, holder: DragAndDropViewHolder?): String {
        return if (shouldHideItem == "false") {
            holder?.eyeIcon?.setImageResource(R.drawable.eye1_closed)
            holder?.tv_cat_name?.alpha = 0.4f
            holder?.eyeIcon?.alpha = 0.4f
            "true"
        } else {
            holder?.eyeIcon?.setImageResource(R.drawable.eye1_open)
            holder?.tv_cat_name?.alpha = 1f
            holder?.eyeIcon?.alpha = 1f
            "false"
        }
    }

    override fun getItemCount(): Int {
        return categoryList?.size ?: 0
    }

    override fun getMutableItems(): List<LiveStreamCategoryIdDBModel> {
        // Returns the list itself, not a copy, so the drag helper's changes show up in
        // getItemCount and onBindViewHolder. Throws if the list is null.
        return categoryList!!
    }

    fun updateDataSet(categoryListTemp: java.util.ArrayList<LiveStreamCategoryIdDBModel>?) {

        val temp: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList<LiveStreamCategoryIdDBModel>()
        // A null or empty input leaves the current list and display unchanged.
        if (categoryListTemp != null && categoryListTemp.isNotEmpty()) {
            // Copies into temp first, so that if the caller passes the same instance as
            // categoryList, clearing it does not also wipe the source.
            temp.addAll(categoryListTemp)
            categoryList?.clear()
            categoryList?.addAll(temp)
            this.notifyDataSetChanged()
        }

    }

    override fun onBindViewHolder(holder: DragAndDropViewHolder, position: Int) {
        // If categoryList is null the holder is bound with a null item, which leaves the name
        // empty.
        holder.bind(categoryList?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DragAndDropViewHolder {
        // Requires a non-null context. Inflating without attaching lets the RecyclerView add the
        // row itself.
        val view: View =
            LayoutInflater.from(context!!).inflate(
                R.layout.layout_drag_drop_categories,
                parent,
                false
            )
        return DragAndDropViewHolder(view)
    }

    /**
     * Chooses what to recolour from the tag of the view given at construction ("container_title"
     * or "container_eye"), not from the view passed to onFocusChange. Views with no tag or another
     * tag are ignored.
     */
    inner class OnFocusChangeAccountListener(
        private val view: View?,
        private val holder: DragAndDropViewHolder?
    ) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (view != null && view.tag != null) {
                    if (view.tag == "container_title") {
                        holder?.tv_cat_name?.setTextColor(
                            ResourcesCompat.getColor(
                                context!!.resources,
                                R.color.white,
                                null
                            )
                        )
                        holder?.dragArrow?.setColorFilter(
                            ResourcesCompat.getColor(
                                context!!.resources,
                                R.color.white,
                                null
                            ),
                            PorterDuff.Mode.SRC_IN
                        )
                        // Marks the name as selected only while the title container has focus, and
                        // clears it again on focus loss.
                        holder?.tv_cat_name?.isSelected = true
                    } else if (view.tag ==
                        "container_eye"
                    ) {
                        holder?.eyeIcon?.setColorFilter(
                            ResourcesCompat.getColor(
                                context!!.resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            } else {
                if (view != null && view.tag != null) {
                    if (view.tag == "container_title") {
                        holder?.tv_cat_name?.setTextColor(colorAccordingToTheme)
                        // The theme colour is applied with the single-argument setColorFilter,
                        // while focus gain uses SRC_IN explicitly.
                        holder?.dragArrow?.setColorFilter(colorAccordingToTheme)
                        holder?.tv_cat_name?.isSelected=false
                    } else if (view.tag ==
                        "container_eye"
                    ) {
                        holder?.eyeIcon?.setColorFilter(colorAccordingToTheme)
                    }
                }
            }
        }
    }
}
