/*
 * Loads the live TV categories from the shared repository on a background thread, puts a synthetic
 * "All" entry and a "Favourites" entry in front of them, and then builds the category adapter and
 * configures the D-pad list on the main thread. The loader runs once from onCreate. It must assign
 * the adapter field before the list setup runs, because that setup attaches whatever adapter the
 * field holds. Selecting a category opens the TV guide screen for it. Up and down key presses are
 * rate-limited so that a held key cannot scroll the list too fast.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.MultiPlayerCategoriesAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityTvguideCategoriesBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration

class TVGuideCategoriesActivity : BaseActivity() {
    private var binding: ActivityTvguideCategoriesBinding? = null
    var context: Context? = null
    /**
     * After a load, this and liveListDetailAvailable refer to the same list object, which holds
     * the repository categories plus the two synthetic entries.
     */
    var liveListDetail: ArrayList<LiveStreamCategoryIdDBModel>? = null
    var liveListDetailAvailable: ArrayList<LiveStreamCategoryIdDBModel>? = null
    private var loginSharedPreferences: SharedPreferences? = null
    private var multiPlayerCategoriesAdapter: MultiPlayerCategoriesAdapter? = null
    /**
     * Time of the last accepted up or down press. Both directions share it, so pressing up and
     * then down quickly is throttled too.
     */
    private var DPADLastPressTime: Long = 0
    private val DpadPauseTime: Int = 150
    var ref: DatabaseReference? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvguideCategoriesBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this@TVGuideCategoriesActivity
        loginSharedPreferences = getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            MODE_PRIVATE
        )
        loadCategoriesFromDB()
    }

    /**
     * The loading indicator is shown on the main thread first. The repository work then runs on
     * the IO dispatcher, and any exception there is swallowed, leaving the list as it was.
     */
    private fun loadCategoriesFromDB() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.containerLoadingCategories?.visibility = View.VISIBLE
            withContext(Dispatchers.IO) {
                try {
                    if (context != null) {
                        // Empties the list that was shown before, so a reload does not keep stale
                        // entries.
                        liveListDetailAvailable?.clear()
                        liveListDetail = Common.repo?.getAllLiveCategories()
                        // Falls back to 0 when there is no repository, so the "All" counter is
                        // never null.
                        val totalLiveStreams = Common.repo?.getStreamsCount("live")?: 0
                        val liveStreamCategoryIdDBModelAll = LiveStreamCategoryIdDBModel()
                        val liveStreamCategoryIdDBModelFav = LiveStreamCategoryIdDBModel()
                        // The "All" entry is given ID "0" and the "Favourites" entry ID "-1".
                        // These values are passed unchanged to the guide screen on click.
                        liveStreamCategoryIdDBModelAll.liveStreamCategoryID = "0"
                        liveStreamCategoryIdDBModelAll.liveStreamCategoryName = resources.getString(R.string.all)
                        liveStreamCategoryIdDBModelAll.liveStreamCounter = totalLiveStreams
                        liveStreamCategoryIdDBModelFav.liveStreamCategoryID = "-1"
                        liveStreamCategoryIdDBModelFav.liveStreamCategoryName =
                            resources.getString(R.string.favourites)
                        // The favourites count comes from the list or map that matches the storage
                        // mode. If the mode is neither Firebase nor local, the counter keeps the
                        // model's default value.
                        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                            liveStreamCategoryIdDBModelFav.liveStreamCounter =
                                AppConst.liveFavouritesList.size
                        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                            liveStreamCategoryIdDBModelFav.liveStreamCounter =
                                AppConst.liveFavoriteMapLocalDB.size
                        }
                        // The entries are inserted at index 0 and then index 1, so the order is
                        // All, Favourites, then the database categories. If the repository
                        // returned null, both adds are skipped and the shown list becomes null.
                        liveListDetail?.add(0, liveStreamCategoryIdDBModelAll)
                        liveListDetail?.add(1, liveStreamCategoryIdDBModelFav)
                        liveListDetailAvailable = liveListDetail
                    }
                } catch (_: Exception) {
                }
            }
            // Only non-M3U app types get an adapter. For M3U, or for an empty list, the loading
            // container stays visible.
            if (Common.getCurrentAPPType(context!!) != AppConst.TYPE_M3U) {
                if (liveListDetailAvailable != null && liveListDetailAvailable!!.size > 0) {
                    multiPlayerCategoriesAdapter = MultiPlayerCategoriesAdapter(
                        this@TVGuideCategoriesActivity,
                        liveListDetailAvailable!!,
                        loginSharedPreferences, lifecycleScope)
                    // Runs after the adapter is created, because the setup assigns the adapter
                    // field to the list.
                    setupCategoriesRecyclerView()

                    binding?.containerLoadingCategories?.visibility = View.GONE
                    binding?.tvNoRecordFound?.visibility = View.GONE

                    // Move focus to the category list.
                    binding?.rvCategories?.requestFocus()
                }
            }
        }
    }

    private fun setupCategoriesRecyclerView() {

        binding?.rvCategories?.run {
            val decoration = DpadGridSpacingDecoration.create(
                resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list),
                resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)
            )
            // Spacing comes from three dimension resources: horizontal item spacing, perpendicular
            // spacing and edge spacing.
            addItemDecoration(decoration)
        }
        binding?.rvCategories?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Lays out extra items before the start, equal to half the list width. For
                // example, a width of 800 px gives 400 px. No extra space is used at the end.
                return binding?.rvCategories?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }

        })
        binding?.rvCategories?.setParentAlignment(
            ParentAlignment(
                ParentAlignment.Edge.MIN,
                0,
                0.5f
            ), true)
        binding?.rvCategories?.setChildAlignment(
            ChildAlignment(0, 0.5f),
            true
        )

        // A single interpolator instance is reused for every scroll.
        val interpolator = LinearInterpolator()
        binding?.rvCategories?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            // Every smooth scroll lasts 150 ms, whatever the distance between the two positions.
            override fun configSmoothScrollByDuration(previousFocusedPosition: Int, focusedPosition: Int) = 150
            override fun configSmoothScrollByInterpolator(
                previousFocusedPosition: Int,
                focusedPosition: Int
            ) = interpolator
        }
        )
        binding?.rvCategories?.setHasFixedSize(true)
        binding?.rvCategories?.setFocusOutAllowed(true, true)
        binding?.rvCategories?.setFocusOutSideAllowed(true, true)
        // The adapter is attached only after all layout and scroll settings are in place.
        binding?.rvCategories?.adapter = multiPlayerCategoriesAdapter
        binding?.rvCategories?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
            }
        })
    }

    /**
     * Passes the category ID and name under the extras keys "SELECTED_CATEGORY_ID" and
     * "SELECTED_CATEGORY_NAME". Either value may be null.
     */
    fun handleCategoryClick(liveStreamCategoryID: String?, liveStreamCategoryName: String?) {
        startActivity(
            Intent(context, TVGuideActivity::class.java)
                .putExtra("SELECTED_CATEGORY_ID", liveStreamCategoryID)
                .putExtra("SELECTED_CATEGORY_NAME", liveStreamCategoryName)
        )
    }

    /**
     * An up or down press that comes less than 150 ms after the last accepted one is consumed
     * without moving focus. For example, presses at 1000 ms and 1100 ms give 1000 accepted and
     * 1100 dropped (100 < 150), and a press at 1160 ms is accepted. All other keys go straight to
     * the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) return true
            DPADLastPressTime = System.currentTimeMillis()
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) return true
            DPADLastPressTime = System.currentTimeMillis()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only delegates to the superclass. The category list is not reloaded when the screen resumes.
     */
    public override fun onResume() {
        super.onResume()
    }
}
