package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.MultiPlayerCategoriesAdapter
import com.talvivex.infinitytvboxapp.adapter.MultiPlayerChannelsAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityMultiScreenBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiScreenEXOActivity : BaseActivity() {

    //constraint sets for each layout
    private var constraintSetMultiscreenLayout1 = ConstraintSet()
    private var constraintSetMultiscreenLayout2 = ConstraintSet()
    private var constraintSetMultiscreenLayout3 = ConstraintSet()
    private var constraintSetMultiscreenLayout4 = ConstraintSet()
    private var constraintSetMultiscreenLayout5 = ConstraintSet()
    private var constraintSetMultiscreenLayout6 = ConstraintSet()

    //loading views
    private var containerLoadingCategories: LinearLayout? = null
    private var containerLoadingChannels: LinearLayout? = null

    private var headerFooterFinal: LinearLayout? = null

    //text views
    private var tvNoLiveCategoryAvailable: TextView? = null
    private var tvNoLiveChannelAvailable: TextView? = null

    //variables
    internal var context: Context? = null
    private var isCategoryPopupShowing = false
    private var isFullScreenShowing = false
    private var currentAPPType: String? = null
    private var elv: String? = null
    private var fmw: String? = null
    private var ukd: String? = null
    private var uk: String? = null
    private var una: String? = null
    private var unad: String? = null

    //shared pref
    private var loginSharedPreferences: SharedPreferences? = null

    //dateFormat
    private var fr: SimpleDateFormat? = null
    private var df: DateFormat? = null
    private var programTimeFormat: SimpleDateFormat? = null

    //layout views
    private var rvCategories: DpadRecyclerView? = null

    private var rootBinding: ActivityMultiScreenBinding? = null

    //related to animation
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var settingsBoxFadeOut: Animation? = null
    private var settingsBoxFadeIn: Animation? = null

    //adapters
    private var multiPlayerCategoriesAdapter: MultiPlayerCategoriesAdapter? = null
    private var multiPlayerChannelsAdapter: MultiPlayerChannelsAdapter? = null

    private var hideShowHeaderFooterRunnable: Runnable? = null

    private var customDialogLiveCategories: CustomDialogLiveCategories? = null
    private var customDialogLiveChannels: CustomDialogLiveChannels? = null

    /**
     * context and loginSharedPreferences must be set before this runs, because context!! and the
     * !! on the time-format preference throw otherwise.
     */
    private fun initializeVariables() {

        //shared pref
        programTimeFormat = SimpleDateFormat(loginSharedPreferences?.getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)!!, Locale.US)

        // load animation
        fade_in = AnimationUtils.loadAnimation(context, R.anim.player_fade_in_animation)
        fade_out = AnimationUtils.loadAnimation(context, R.anim.player_fade_out_animation)

        // load animation
        if (Common.isSelectedLocaleRTL(context)) {
            settingsBoxFadeOut = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_out_left)
            settingsBoxFadeIn = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_in_left)
        } else {
            settingsBoxFadeOut = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_out_right)
            settingsBoxFadeIn = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_in_right)
        }

        // The lambda reads headerFooterFinal when it runs, not when it is created, so it hides
        // whatever view the field holds at that moment.
        hideShowHeaderFooterRunnable = Runnable { hideHeaderFooter(headerFooterFinal) }

        // Any app type other than M3U is treated as the API type.
        if (Common.getCurrentAPPType(context!!) == AppConst.TYPE_M3U) {
            currentAPPType = AppConst.TYPE_M3U
        } else {
            currentAPPType = AppConst.TYPE_API
        }

        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
        unad = Common.ukde(MeasureHelper.pnm())

        // Locale.US keeps the pattern's digits and separators the same whatever the device locale
        // is. HH means a 24-hour clock.
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        ukd = Common.ukde(FileMediaDataSource.apn())

        uk = Common.getApplicationName(context)

        una = context?.packageName

        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
    }

    // ============= category data related fuctions ==================

    private fun loadCategoriesFromDB() {
        // The coroutine runs on Main so it can touch views directly, and lifecycleScope cancels it
        // when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            val list = ArrayList<LiveStreamCategoryIdDBModel>()
            val list1 = ArrayList<LiveStreamCategoryIdDBModel>()

            containerLoadingCategories?.visibility = View.VISIBLE

            // fetch categories in IO thread
            withContext(Dispatchers.IO) {
                // withContext suspends until the IO work finishes, so both lists are fully filled
                // before the Main-thread code below reads them.
                fetchCategories(list1, list)
            }

            // The adapter and list are built only when at least one category was loaded; otherwise
            // the loading and empty views are left as they were.
            if (list.isNotEmpty()) {

                multiPlayerCategoriesAdapter = MultiPlayerCategoriesAdapter(
                    this@MultiScreenEXOActivity,
                    list,
                    loginSharedPreferences,
                    lifecycleScope
                )
                setupCategoriesRecyclerView()

                containerLoadingCategories?.visibility = View.GONE
                tvNoLiveCategoryAvailable?.visibility = View.GONE

                rvCategories?.requestFocus()

                isCategoryPopupShowing = true
            }
        }
    }

    //================ channel data related functions ========================
    private fun loadChannelsFromDB(catID: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            containerLoadingChannels?.visibility = View.VISIBLE

            val liveChannelHashMap = ArrayList<LiveStreamCategoryIdDBModel>()
            withContext(Dispatchers.IO) {
                // The list is filled on the IO thread and read only after withContext returns, so
                // the UI never sees a half-filled list.
                fetchChannels(catID, liveChannelHashMap, this@MultiScreenEXOActivity)
            }

            containerLoadingChannels?.visibility = View.GONE

            if (liveChannelHashMap.isNotEmpty()) {
                // The add button shows only for categories whose ID contains "custom", or for the
                // "-1" category; a null catID always hides it.
                val isAddButtonVisible = (catID != null && catID.contains("custom")) || catID == "-1"

                multiPlayerChannelsAdapter = MultiPlayerChannelsAdapter(
                    this@MultiScreenEXOActivity,
                    liveChannelHashMap,
                    isAddButtonVisible,
                    lifecycleScope
                )
                setupChannelsRecyclerView()
            } else {
                tvNoLiveChannelAvailable?.visibility = View.VISIBLE
            }

            // This flag is set even when no channels came back, so the popup still counts as open
            // while it shows the empty message.
            isCategoryPopupShowing = true
        }
    }

    private fun onBackKeyPressed() {
        try {
            // Full-screen mode takes priority: back returns to the small player view and closes
            // nothing else.
            if (isFullScreenShowing) {
                smallScreenPlayerView()
                return
            }
            // Dialogs close innermost first: channels before categories. The activity is released
            // and finished only when neither is showing.
            if (customDialogLiveChannels?.isShowing == true) {
                customDialogLiveChannels?.dismiss()
            } else if (customDialogLiveCategories?.isShowing == true) {
                customDialogLiveCategories?.dismiss()
            } else {
                // Players are released before finish() so playback stops before the activity is
                // torn down.
                release(0)
                finish()
            }
        } catch (e: Exception) {
        }
    }

    //click listener for layout type 1
    private fun onLayoutClick0(activity: MultiScreenEXOActivity, view: View) {
        // Each layout click passes a binding view, a "screenN" tag and the matching constraint
        // set. Click 0 uses deafult with "screen1", and click k uses screen k with "screen(k+1)"
        // and constraint set k+1.
        activity.selectLayout(
            activity.rootBinding?.deafult,
            "screen1",
            activity.constraintSetMultiscreenLayout1
        )

    }

    //click listener for layout type 2
    private fun onLayoutClick1(activity: MultiScreenEXOActivity, view: View) {
        activity.selectLayout(
            activity.rootBinding?.screen1,
            "screen2",
            activity.constraintSetMultiscreenLayout2
        )
    }

    //click listener for layout type 3
    private fun onLayoutClick2(activity: MultiScreenEXOActivity, view: View) {
        activity.selectLayout(
            activity.rootBinding?.screen2,
            "screen3",
            activity.constraintSetMultiscreenLayout3
        )
    }

    //click listener for layout type 4
    private fun onLayoutClick3(activity: MultiScreenEXOActivity, view: View) {
        activity.selectLayout(
            activity.rootBinding?.screen3,
            "screen4",
            activity.constraintSetMultiscreenLayout4
        )
    }

    //click listener for layout type 5
    private fun onLayoutClick4(activity: MultiScreenEXOActivity, view: View) {
        activity.selectLayout(
            activity.rootBinding?.screen4,
            "screen5",
            activity.constraintSetMultiscreenLayout5
        )
    }

    //click listener for layout type 6
    private fun onLayoutClick5(activity: MultiScreenEXOActivity, view: View) {
        activity.selectLayout(
            activity.rootBinding?.screen5,
            "screen6",
            activity.constraintSetMultiscreenLayout6
        )
    }
}
