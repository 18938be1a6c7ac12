/*
 * Shows live-stream categories as rows of a multiscreen category list and sends a clicked row to
 * whichever hosting activity the context turns out to be. onBindViewHolder fills in the name,
 * count and lock icon, and resets colours on each bind. A click on a locked category stores the
 * row in selectedHolder and selectedPosition and opens the shared password dialog with this
 * adapter as its callback. onSubmitButtonPressed then loads the stored row, while unlocked rows
 * load at once. A focus listener switches text and arrow colours between white and the theme
 * colour.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.CatchUpActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenEXOActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenVLCActivity
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.activity.TVGuideCategoriesActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class MultiPlayerCategoriesAdapter(
    private val context: Context?,
    private val filteredData: ArrayList<LiveStreamCategoryIdDBModel>,
    private val loginSharedPreferences: SharedPreferences?,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<MultiPlayerCategoriesAdapter.ViewHolder>(),
    CustomKeyboardCallbackListener {

    /**
     * Holds the last clicked row so that the argument-less password callback knows which category
     * to load.
     */
    private var selectedHolder: ViewHolder? = null
    /**
     * Stays -1 until a row is clicked.
     */
    private var selectedPosition: Int = -1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // A null id or name becomes an empty string. Common.isAdultContent decides from the id
            // both whether the lock shows and whether a click needs the password.
            val category_id = filteredData[position].liveStreamCategoryID ?: ""
            val category_name = filteredData[position].liveStreamCategoryName ?: ""
            val katoon = Common.isAdultContent(category_id)

            holder.lockIcon?.visibility = if (katoon) View.VISIBLE else View.GONE
            holder.tv_cat_name?.text = category_name

            // Category "-1" shows the number of favourites
            if (filteredData[position].liveStreamCategoryID == "-1") {
                // The storage mode picks the source of the favourites count. If neither mode
                // matches, the count text is left as it was.
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    holder.tv_cat_count?.text = AppConst.liveFavouritesList.size.toString()
                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    // In local mode the favourites are fetched again from the database on every
                    // bind, before liveFavoriteMapLocalDB is counted.
                    Common.fetchUpdatedLiveFavoritesFromDB(context)
                    holder.tv_cat_count?.text = AppConst.liveFavoriteMapLocalDB.size.toString()
                }
            } else {
                // Every other category shows its own stored counter.
                holder.tv_cat_count?.text = filteredData[position].liveStreamCounter.toString()
            }

            holder.containerLiveCategory?.setOnClickListener {

                // Both values are saved before branching, because the password path reads them
                // later in onSubmitButtonPressed.
                selectedHolder = holder
                // The position is the one captured when this row was bound.
                selectedPosition = position

                if (katoon) {

                    // When context is null, the click does nothing.
                    context?.let {
                        showPasswordDialog()
                    }

                } else {
                    context?.let {
                        loadCategory(holder, position)
                    }
                }

            }

            holder.containerLiveCategory?.onFocusChangeListener =
                    OnFocusChangeAccountListener(holder)

            // Colours are reset on every bind so that a recycled view does not keep the white it
            // was given while focused.
            val finalColor = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
            holder.containerLiveCategory?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
            holder.tv_cat_name?.setTextColor(finalColor)
            holder.tv_cat_count?.setTextColor(finalColor)


        } catch (ex: Exception) {

        }


    }

    private fun showPasswordDialog() {

        Common.showPasswordDialog(context, this, lifecycleScope)

    }

    override fun onCancelButtonPressed() {}

    /**
     * Called when the password dialog is submitted. It loads the row saved by the last click.
     */
    override fun onSubmitButtonPressed() {

        loadCategory(selectedHolder, selectedPosition)

    }

    /**
     * Dispatches on the concrete activity type of context. The three multiscreen player activities
     * get only the id, with null replaced by an empty string. CatchUpActivity and both TV guide
     * activities get the id and name unchanged. A null position is used as index -1. Any other
     * context type leads to no call.
     */
    private fun loadCategory(
        holder: ViewHolder?,
        position: Int?
    ) {

        if (context is MultiScreenIJKActivity) {

            context.showChannelsPopup(
                filteredData[position?.toInt() ?: -1].liveStreamCategoryID ?: ""
            )

        } else if (context is MultiScreenEXOActivity) {

            context.showChannelsPopup(
                filteredData[position?.toInt() ?: -1].liveStreamCategoryID ?: ""
            )

        } else if (context is MultiScreenVLCActivity) {

            context.showChannelsPopup(
                filteredData[position?.toInt() ?: -1].liveStreamCategoryID ?: ""
            )

        } else if (context is CatchUpActivity) {

            context.showChannelsPopup(
                filteredData[position?.toInt() ?: -1].liveStreamCategoryID,
                filteredData[position?.toInt() ?: -1].liveStreamCategoryName
            )

        } else if (context is TVGuideCategoriesActivity) {

            context.handleCategoryClick(
                filteredData[position?.toInt() ?: -1].liveStreamCategoryID,
                filteredData[position?.toInt() ?: -1].liveStreamCategoryName
            )

        } else if (context is TVGuideActivity) {

            context.handleCategoryClick(
                filteredData[position?.toInt() ?: -1].liveStreamCategoryID,
                filteredData[position?.toInt() ?: -1].liveStreamCategoryName
            )

        }

    }

    override fun getItemCount(): Int {
        return filteredData.size
    }

    /**
     * Rebinds only adapter position 1, so the favourites count refreshes only if the "-1" category
     * sits there. Any exception is swallowed.
     */
    fun notifyFavorites() {
        try {
            notifyItemChanged(1)
        } catch (ex: Exception) {

        }

    }

    /**
     * The row is inflated against parent for its layout params, without attaching it, because
     * RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_live_categories_adapter_multiscreen
                , parent, false)
        )
    }

    /**
     * The views are looked up once by id here. Each may be null if the layout lacks that id, which
     * is why the adapter reaches them only through safe calls.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var tv_cat_name: TextView? = null
        var tv_cat_count: TextView? = null
        var containerLiveCategory: ConstraintLayout? = null
        var lockIcon: ImageView? = null
        var ivArrowIcon: ImageView? = null

        init {
            tv_cat_name = this.itemView.findViewById(R.id.tv_category_name)
            tv_cat_count = this.itemView.findViewById(R.id.tv_category_count)
            containerLiveCategory = this.itemView.findViewById(R.id.cl_live_category)
            lockIcon = this.itemView.findViewById(R.id.iv_lock_icon)
            ivArrowIcon = this.itemView.findViewById(R.id.iv_arrow_icon_right)
        }
    }

    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?) :
        View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Focused rows get white text and a white arrow tint with SRC_IN. Unfocused rows
            // return to the theme colour, and their arrow uses setColorFilter's default mode.
            if (hasFocus) {

                // context?.resources!! throws if context is null.
                holder?.tv_cat_name?.setTextColor(
                    ResourcesCompat.getColor(
                        context?.resources!!, R.color.white,
                        null
                    )
                )
                holder?.tv_cat_count?.setTextColor(
                    ResourcesCompat.getColor(
                        context?.resources!!, R.color.white,
                        null
                    )
                )
                holder?.ivArrowIcon?.setColorFilter(
                    ResourcesCompat.getColor(
                        context?.resources!!, R.color.white,
                        null
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            } else {

                val finalColor = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

                holder?.tv_cat_name?.setTextColor(finalColor)
                holder?.tv_cat_count?.setTextColor(finalColor)
                holder?.ivArrowIcon?.setColorFilter(finalColor)
            }
        }
    }

}
