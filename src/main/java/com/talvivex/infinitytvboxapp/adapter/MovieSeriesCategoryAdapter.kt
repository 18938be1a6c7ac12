/*
 * Binds LiveStreamCategoryIdDBModel rows to multiscreen category items that show a name, a count,
 * a lock icon and an arrow. A click records the holder and position, then loadCategory hands the
 * row to whichever host activity the context is. updateDataSet mutates the list passed to the
 * constructor in place. Focus tints the name, count and arrow white, and they revert to the theme
 * colour when focus leaves.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AddEditCategoriesActivity
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.ArrayList
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope

class MovieSeriesCategoryAdapter(
    private val context: Context?,
    private var adapterType: String,
    private val movieCategoryList: ArrayList<LiveStreamCategoryIdDBModel>,
    private val liveStreamCustomCategoryID: String?,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val repo: MyCustomRepositoryClass?
) : RecyclerView.Adapter<MovieSeriesCategoryAdapter.ViewHolder?>(),
    CustomKeyboardCallbackListener {

    /**
     * Computed once at construction and reused for every bind. The focus-loss branch recomputes it
     * instead of reading this field.
     */
    val colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

    /**
     * Stays -1 until the first click, and is then overwritten by every click.
     */
    private var selectedPosition = -1
    private var selectedHolder: ViewHolder? = null

    /**
     * The itemView!! throws if a null view is passed. Each child view is looked up once here,
     * which is why bind and focus code reach them through safe calls.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_cat_name: TextView? = itemView.findViewById(R.id.tv_category_name)
        var tv_cat_count: TextView? = itemView.findViewById(R.id.tv_category_count)
        var containerLiveCategory: ConstraintLayout? =
            itemView.findViewById(R.id.cl_live_category)
        var lockIcon: ImageView? = itemView.findViewById(R.id.iv_lock_icon)
        var ivArrowIcon: ImageView? = itemView.findViewById(R.id.iv_arrow_icon_right)
    }

    // handle the category click
    private fun loadCategory(
        liveStreamCategoryID: String?,
        liveStreamCategoryName: String?,
        shouldLockCategory: String,
        liveStreamCustomCategoryID: String?,
        liveStreamCounter: Int?,
        position: Int
    ) {
        // DashboardTVActivity receives only the id, name, lock flag and type.
        // AddEditCategoriesActivity also receives the custom category id, the counter and the
        // position. Any other context does nothing.
        when (context) {
            is DashboardTVActivity -> {
                context.handleCategoryClick(
                    liveStreamCategoryID,
                    liveStreamCategoryName,
                    shouldLockCategory,
                    adapterType = adapterType
                )
            }
            is AddEditCategoriesActivity -> {
                context.handleCategoryClick(
                    liveStreamCategoryID,
                    liveStreamCategoryName,
                    shouldLockCategory,
                    adapterType = adapterType,
                    liveStreamCustomCategoryID,
                    liveStreamCounter,
                    position
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return movieCategoryList.size
    }

    /**
     * An empty list is ignored and the current rows stay. Otherwise the adapter's own list is
     * cleared, refilled from a copy, and fully refreshed.
     */
    fun updateDataSet(categoryList: ArrayList<LiveStreamCategoryIdDBModel>) {
        if(categoryList.isNotEmpty()) {
            movieCategoryList.clear()

            val tmpCategoryList = ArrayList<LiveStreamCategoryIdDBModel>()
            tmpCategoryList.addAll(categoryList)
            movieCategoryList.addAll(tmpCategoryList)
            notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // A null name becomes "". An empty name clears the TextView's text.
            var liveStreamCategoryName: String? = ""
            liveStreamCategoryName = movieCategoryList[position].liveStreamCategoryName
            if (liveStreamCategoryName == null) {
                liveStreamCategoryName = ""
            }
            // The lock is decided only from the category id. The same boolean later goes to
            // loadCategory as the string "true" or "false".
            val shouldLockCategory =
                Common.isAdultContent(movieCategoryList[position].liveStreamCategoryID)
            if (shouldLockCategory) {
                holder.lockIcon?.visibility = View.VISIBLE
            } else {
                holder.lockIcon?.visibility = View.GONE
            }
            if (liveStreamCategoryName.isNotEmpty()) {
                holder.tv_cat_name?.text = liveStreamCategoryName
            } else {
                holder.tv_cat_name?.text = ""
            }
            // For the id "-1" row, the count comes from a favourites collection instead of
            // liveStreamCounter. Type "vod" picks movies and any other type picks series, and the
            // storage mode picks the Firebase or the local source. For example, "series" in local
            // mode shows seriesFavoriteMapLocalDB.size directly.
            if (movieCategoryList[position].liveStreamCategoryID == "-1") {
                if (adapterType == "vod") {
                    if(Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                        holder.tv_cat_count?.text = "${AppConst.movieFavouritesList.toList().size}"
                    } else {
                        holder.tv_cat_count?.text = "${AppConst.movieFavoriteMapLocalDB.toList().size}"
                    }
                } else {
                    if(Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                        holder.tv_cat_count?.text = "${AppConst.seriesFavouritesList.toList().size}"
                    } else {
                        holder.tv_cat_count?.text = "${AppConst.seriesFavoriteMapLocalDB.size}"
                    }
                }
            } else {
                holder.tv_cat_count?.text = "${movieCategoryList[position].liveStreamCounter}"
            }

            // The click uses the position captured at bind. With a null context, the click still
            // records the selection but dispatches nothing.
            holder.containerLiveCategory?.setOnClickListener {
                selectedHolder = holder
                selectedPosition = position
                if (context != null) {
                    loadCategory(
                        movieCategoryList[position].liveStreamCategoryID,
                        movieCategoryList[position].liveStreamCategoryName,
                        if (shouldLockCategory) "true" else "false",
                        liveStreamCustomCategoryID,
                        movieCategoryList[position].liveStreamCounter,
                        selectedPosition
                    )
                }
            }
            // Each bind installs a fresh listener, which replaces the one from the holder's
            // previous row.
            holder.containerLiveCategory?.onFocusChangeListener =
                OnFocusChangeAccountListener(holder)
            //Changing accordingly with selected theme
            holder.containerLiveCategory?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
            holder.tv_cat_name?.setTextColor(colorAccordingToTheme)
            holder.tv_cat_count?.setTextColor(colorAccordingToTheme)

        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed for layout params with attachToRoot false, because RecyclerView
        // attaches the view itself.
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.layout_live_categories_adapter_multiscreen,
            parent,
            false
        )
        return ViewHolder(view)
    }

    // adding focus changes listener to each individual items
    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?) :
        View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Gaining focus tints the name, count and arrow white with SRC_IN. Each context!!
            // throws if the adapter was built with a null context.
            if (hasFocus) {
                holder?.tv_cat_name?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    )
                )
                holder?.tv_cat_name?.setSelected(true)
                holder?.tv_cat_count?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    )
                )
                holder?.ivArrowIcon?.setColorFilter(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    ), PorterDuff.Mode.SRC_IN
                )
            } else {
                // Losing focus recomputes the theme colour locally, and this value shadows the
                // field. The arrow filter uses the default mode, and the name's selected state is
                // cleared.
                val colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
                holder?.tv_cat_name?.setTextColor(colorAccordingToTheme)
                holder?.tv_cat_count?.setTextColor(colorAccordingToTheme)
                holder?.ivArrowIcon?.setColorFilter(colorAccordingToTheme)
                holder?.tv_cat_name?.setSelected(false)
            }
        }

    }

    /**
     * Both keyboard callbacks are left empty, so submit and cancel have no effect here.
     */
    override fun onSubmitButtonPressed() {
    }

    override fun onCancelButtonPressed() {
    }
}
