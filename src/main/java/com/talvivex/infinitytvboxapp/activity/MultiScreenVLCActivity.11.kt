package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiScreenVLCActivity : BaseActivity() {

    private var constraintSetMultiscreenLayout1: ConstraintSet = ConstraintSet()
    private var constraintSetMultiscreenLayout2: ConstraintSet = ConstraintSet()
    private var constraintSetMultiscreenLayout3: ConstraintSet = ConstraintSet()

    private var loginSharedPreferences: SharedPreferences? = null
    var context: Context? = null

    private var currentAPPType: String? = null

    private var elv: String? = null
    private var unad: String? = null
    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var fmw: String? = null

    private var headerFooterFinal: LinearLayout? = null
    private var hideShowHeaderFooterRunnable: Runnable? = null

    private var containerLoadingCategories: LinearLayout? = null
    private var rvCategories: DpadRecyclerView? = null
    private var multiPlayerCategoriesAdapter: MultiPlayerCategoriesAdapter? = null

    private var tvNoLiveCategoryAvailable: TextView? = null

    private var isCategoryPopupShowing = false
    private var isFullScreenShowing = false

    private var rootBinding: ActivityMultiScreenBinding? = null

    private var programTimeFormat: SimpleDateFormat? = null
    private var df: DateFormat? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var settingsBoxFadeIn: Animation? = null
    private var settingsBoxFadeOut: Animation? = null
    private var fr: SimpleDateFormat? = null

    private var customDialogLiveChannels: CustomDialogLiveChannels? = null
    private var customDialogLiveCategories: CustomDialogLiveCategories? = null

    private lateinit var selectedBoxID: String

    private var containerLoadingChannels: LinearLayout? = null

    private var multiPlayerChannelsAdapter: MultiPlayerChannelsAdapter? = null

    private var tvNoLiveChannelAvailable: TextView? = null

    private fun initializeVariables() {

        var timeFormat = loginSharedPreferences?.getString(
            AppConst.LOGIN_PREF_TIME_FORMAT,
            AppConst.defaultTimeFormat
        )
        // getString returns null when loginSharedPreferences is null, and the !! then throws. The
        // preferences must be assigned before this method runs.
        programTimeFormat = SimpleDateFormat(
            timeFormat!!, Locale.US
        )
        fade_in = AnimationUtils.loadAnimation(context, R.anim.player_fade_in_animation)
        fade_out = AnimationUtils.loadAnimation(context, R.anim.player_fade_out_animation)
        // Right-to-left locales get the left-sliding animations so the settings box enters from
        // the leading edge.
        if (Common.isSelectedLocaleRTL(context)) {
            settingsBoxFadeOut = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_out_left)
            settingsBoxFadeIn = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_in_left)
        } else {
            settingsBoxFadeOut =
                AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_out_right)
            settingsBoxFadeIn = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_in_right)
        }
        // Created once here so the same Runnable instance can be posted and removed later.
        hideShowHeaderFooterRunnable = Runnable { hideHeaderFooter(headerFooterFinal) }
        // Any app type other than M3U is treated as API. context must already be set, or the !!
        // throws.
        currentAPPType = if (Common.getCurrentAPPType(context!!) == AppConst.TYPE_M3U) {
            AppConst.TYPE_M3U
        } else {
            AppConst.TYPE_API
        }

        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())

        unad = Common.ukde(MeasureHelper.pnm())

        // Locale.US keeps the date digits and separators fixed whatever the device locale is. For
        // example, a value renders as 2024/01/05 13:07:09.
        fr = SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss", Locale.US
        )
        df = SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss", Locale.US
        )

        ukd = Common.ukde(FileMediaDataSource.apn())
        uk = Common.getApplicationName(context)
        una = context?.packageName

        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())

    }

    private fun loadCategoriesFromDB() {
        lifecycleScope.launch(Dispatchers.Main) {

            val dbLiveStreamCategories = ArrayList<LiveStreamCategoryIdDBModel>()
            val modelArrayList = ArrayList<LiveStreamCategoryIdDBModel>()

            containerLoadingCategories?.visibility = View.VISIBLE

            // The loader fills both lists in place on the IO dispatcher. They are read only after
            // withContext returns, back on Main, so the views are never touched off the main
            // thread.
            withContext(Dispatchers.IO) {
                loadCategoriesFromDBInBackgroundMultiscreen(
                    context,
                    modelArrayList,
                    dbLiveStreamCategories
                )
            }

            // The adapter, list and focus are set up only when at least one category was loaded.
            if (modelArrayList.isNotEmpty()) {

                multiPlayerCategoriesAdapter = MultiPlayerCategoriesAdapter(
                    this@MultiScreenVLCActivity,
                    modelArrayList,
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


    private fun loadChannelsFromDB(categoryId: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            containerLoadingChannels?.visibility = View.VISIBLE

            val modelArrayList = ArrayList<LiveStreamCategoryIdDBModel>()


            withContext(Dispatchers.IO) {
                loadChannelsFromDBInBackgroundMultiscreen(
                    categoryId,
                    modelArrayList,
                    context
                )
            }

            // Hidden whatever the result, so the spinner never stays up after the query finishes.
            containerLoadingChannels?.visibility = View.GONE

            if (modelArrayList.isNotEmpty()) {
                // A category id containing "custom", or equal to "-1", marks the favourites-style
                // lists. A null id counts as not favourite.
                val isFavSelected =
                    (categoryId != null && categoryId.contains("custom")) || categoryId == "-1"

                multiPlayerChannelsAdapter = MultiPlayerChannelsAdapter(
                    this@MultiScreenVLCActivity,
                    modelArrayList,
                    isFavSelected,
                    lifecycleScope
                )
                setupChannelsRecyclerView()

            } else {
                tvNoLiveChannelAvailable?.visibility = View.VISIBLE
            }


            // Set after both outcomes, so an empty channel list still counts as an open popup.
            isCategoryPopupShowing = true
        }
    }

    // Resizes the selected player box once the screens layout has been laid out.
    private fun makePlayerParamsResize(clScreens: ConstraintLayout?) {
        // selectedBoxID is lateinit, so reading it before assignment throws. Only "1" to "4" are
        // handled; any other value, or a null clScreens, leaves the players unchanged.
        if (selectedBoxID == "1") {
            if (clScreens != null) {
                // Resize only after a completed layout pass, because the player box sizes come
                // from the measured screens layout. If a pass is still pending, the resize waits
                // for the next layout change instead. The 20 ms post lets the frame settle before
                // resizing.
                if (clScreens.isLaidOut &&!clScreens.isLayoutRequested)
                {
                    clScreens.postDelayed({
                        playerParmsResize1()
                    }, 20)
                }
                else
                {
                    clScreens.addOnLayoutChangeListener(object : View.OnLayoutChangeListener
                    {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // The listener removes itself first so it fires once. Later layout
                            // changes, including those caused by the resize, do not schedule
                            // another resize.
                            view.removeOnLayoutChangeListener(this);
                            view.postDelayed({
                                playerParmsResize1()
                            },20);
                        }
                    });
                }
            }
        } else if (selectedBoxID == "2") {
            if (clScreens != null) {
                if (clScreens.isLaidOut &&!clScreens.isLayoutRequested)
                {
                    clScreens.postDelayed({
                        playerParmsResize2()
                    }, 20)
                }
                else
                {
                    clScreens.addOnLayoutChangeListener(object : View.OnLayoutChangeListener
                    {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            view.removeOnLayoutChangeListener(this);
                            view.postDelayed({
                                playerParmsResize2()
                            },20);
                        }
                    });
                }

            }
        } else if (selectedBoxID == "3") {
            if (clScreens != null) {
                if (clScreens.isLaidOut &&!clScreens.isLayoutRequested)
                {
                    clScreens.postDelayed({
                        playerParmsResize3()
                    }, 20)
                }
                else
                {
                    clScreens.addOnLayoutChangeListener(object : View.OnLayoutChangeListener
                    {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            view.removeOnLayoutChangeListener(this);
                            view.postDelayed({
                                playerParmsResize3()
                            },20);
                        }
                    });
                }

            }
        } else if (selectedBoxID == "4") {
            if (clScreens != null) {
                if (clScreens.isLaidOut &&!clScreens.isLayoutRequested)
                {
                    clScreens.postDelayed({
                        playerParmsResize4()
                    }, 20)
                }
                else
                {
                    clScreens.addOnLayoutChangeListener(object : View.OnLayoutChangeListener
                    {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            view.removeOnLayoutChangeListener(this);
                            view.postDelayed({
                                playerParmsResize4()
                            },20);
                        }
                    });
                }

            }
        }
    }


    /**
     * Each screen mode passes the layout it replaces together with the ConstraintSet that holds
     * its constraints: deafult with set 1, screen1 with set 2, screen2 with set 3.
     */
    private fun selectScreen1(view: View) {
        selectLayout(
            rootBinding?.deafult,
            "screen1",
            constraintSetMultiscreenLayout1
        )
    }

    private fun selectScreen2(
        view: View
    ) {
        selectLayout(
            rootBinding?.screen1,
            "screen2",
            constraintSetMultiscreenLayout2
        )
    }

    private fun selectScreen3(
        view: View
    ) {
        selectLayout(
            rootBinding?.screen2,
            "screen3",
            constraintSetMultiscreenLayout3
        )
    }


    /**
     * Back closes the innermost layer first. Full screen returns to the small view, then the
     * channels dialog and then the categories dialog are dismissed. Only when none is open are the
     * players released and the activity finished. Any exception thrown here is caught and dropped.
     */
    private fun onBackKeyPressed() {
        try {
            if (isFullScreenShowing) {
                smallScreenPlayerView()
            } else if (customDialogLiveChannels != null && customDialogLiveChannels != null && customDialogLiveChannels!!.isShowing) {
                customDialogLiveChannels?.dismiss()
            } else if (customDialogLiveCategories != null && customDialogLiveCategories != null && customDialogLiveCategories!!.isShowing) {
                customDialogLiveCategories?.dismiss()
            } else {
                // release(0) runs before finish() so the players are let go while the activity
                // still exists.
                release(0)
                finish()
            }
        } catch (ignored: Exception) {
        }
    }


}
