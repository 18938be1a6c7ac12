/*
 * Shows the content categories for the section named in the launch intent (live, movies, series or
 * all), read off the main thread from Common.liveStreamDBHandler into an M3UCategoriesAdapter
 * inside a DpadRecyclerView. onCreate reads the intent first, because the title, the
 * switch-playlist button's visibility and the back behaviour all depend on categoriesSection. A
 * search box filters the adapter after a 500 ms debounce and restores the full list when it is
 * cleared. Back either finishes this screen or shows an exit dialog whose buttons call back
 * through OnBackClickListenerFromDialog. Up/down key presses that come less than 100 ms after the
 * last accepted one are swallowed.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.M3UCategoriesAdapter
import com.talvivex.infinitytvboxapp.callback.OnBackClickListenerFromDialog
import com.talvivex.infinitytvboxapp.databinding.ActivityM3uCategoriesBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration

class M3UCategoriesActivity : BaseActivity(), OnBackClickListenerFromDialog {
    /**
     * Minimum gap in milliseconds between accepted D-pad up/down presses, checked in onKeyDown.
     */
    private val DpadPauseTime: Int = 100
    private var binding: ActivityM3uCategoriesBinding? = null
    private lateinit var context: Context
    /**
     * Matched by substring in the order live, movies, series, all, so a value containing several
     * of these keywords takes the first match.
     */
    var categoriesSection: String? = null
    var m3UCategoriesAdapter: M3UCategoriesAdapter? = null
    /**
     * Main-thread handler holding the pending debounced search; each keystroke clears it before
     * posting a new one.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * Text colour for the switch-playlist label while unfocused, resolved once in onCreate.
     */
    private var colorAccordingToTheme = 0

    /**
     * The current category-loading coroutine; getM3UCategories cancels it before starting another
     * so two loads never race to set the adapter.
     */
    private var job: Job? = null

    /**
     * Time of the last accepted up/down press; rejected presses do not update it.
     */
    private var DPADLastPressTimeVOD: Long = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityM3uCategoriesBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        context = this@M3UCategoriesActivity

        val nightModeEnabled = Common.getNightMode(context)

        //Change Logo Image accoding to theme
        try {
            if (nightModeEnabled) {
                binding?.ivLogo?.setImageResource(R.drawable.logo_multi_user_import_screen)
            } else {
                binding?.ivLogo?.setImageResource(R.drawable.logo_multi_user_import_screen_dark)
            }
        } catch (ignore: Exception) {
        }

        if (AppConst.useCustomAppBackgrounds) {
            binding?.background?.setBackgroundResource(R.drawable.custom_bg)
        }

        // Must run before showHideListPlaylistButton and getM3UCategories, since both read
        // categoriesSection.
        loadIntentData()

        colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

        showHideListPlaylistButton()
        setupClickListeners()
        addTextChangeListener()
        setupCategoriesRecyclerviewForOneTime()
        getM3UCategories()
        handleBackPress()

        binding?.clSwitchPlaylistButton?.onFocusChangeListener =
            OnFocusChangeAccountListener()
    }

    private fun addTextChangeListener() {
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    // Dropping any queued filter means only the text present 500 ms after the last
                    // keystroke is filtered; typing "ne" then "new" within 500 ms runs a single
                    // filter with "new".
                    searchHandler.removeCallbacksAndMessages(null)
                } catch (ignore: Exception) {
                }
                try {
                    searchHandler.postDelayed({
                        binding?.etSearch?.nextFocusDownId = R.id.rv_categories
                        // Whitespace-only text counts as empty, so it restores the full list
                        // rather than filtering.
                        if (s.trim().isNotEmpty()) {
                            if (m3UCategoriesAdapter != null) {
                                m3UCategoriesAdapter?.filter?.filter(s.toString())

                                // When the filtered data set is empty, pressing down from the
                                // search box keeps focus on the box instead of moving into an
                                // empty list.
                                if (m3UCategoriesAdapter?.dataSet.isNullOrEmpty()) {
                                    binding?.etSearch?.nextFocusDownId = R.id.et_search
                                }
                            }
                        } else {
                            if (m3UCategoriesAdapter != null) {
                                binding?.rvCategories?.visibility = View.VISIBLE
                                m3UCategoriesAdapter?.loadAllCategories()
                            }

                            hideNoCategoryFound()
                        }
                    }, 500)
                } catch (ignore: Exception) {
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    private fun backPressed() {
        // A section without "all" just closes this screen; a null section or one containing "all"
        // is treated as top level and asks to exit the app.
        if (categoriesSection != null && !categoriesSection!!.contains("all")) {
            finish()
        } else {
            showAppExitDialog()
        }
    }

    private fun getM3UCategories() {
        try {
            job?.cancelChildren()
            job?.cancel()
        } catch (ignore: Exception) {
        }

        // Launched on Main so the UI changes before and after the database read run on the main
        // thread, while the read itself runs in the IO context below.
        job = lifecycleScope.launch(Dispatchers.Main) {
            var categories: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
            showContentLoading(true)
            binding?.etSearch?.visibility = View.GONE
            // The search box is hidden and non-focusable while loading so focus cannot land on it.
            binding?.etSearch?.isFocusable = false

            withContext(Dispatchers.IO) {
                if (categoriesSection?.contains("live") == true) {
                    try {
                        // A failed query or a null handler leaves the list empty, which leads to
                        // the no-content state below.
                        categories = Common.liveStreamDBHandler?.allliveCategories ?: ArrayList()
                    } catch (ignored: Exception) {
                    }

                    // The Favourites entry with ID "-1" is put at index 0 only when real
                    // categories exist, so an empty database still shows no content; 3 live
                    // categories become 4, with Favourites first.
                    if (categories.isNotEmpty()) {
                        val favourite = LiveStreamCategoryIdDBModel()
                        favourite.liveStreamCategoryName = getString(R.string.favourites)
                        favourite.liveStreamCategoryID = "-1"
                        categories.add(0, favourite)
                    }
                } else if (categoriesSection?.contains("movies") == true) {
                    try {
                        categories = Common.liveStreamDBHandler?.allMovieCategoriesHavingParentIdZero
                            ?: ArrayList()
                    } catch (e: Exception) {
                    }

                    if (categories.isNotEmpty()) {
                        val favourite = LiveStreamCategoryIdDBModel()
                        favourite.liveStreamCategoryName = getString(R.string.favourites)
                        favourite.liveStreamCategoryID = "-1"
                        categories.add(0, favourite)
                    }
                } else if (categoriesSection?.contains("series") == true) {
                    try {
                        categories = Common.liveStreamDBHandler?.allSeriesCategoriesMain ?: ArrayList()
                    } catch (e: Exception) {
                    }

                    if (categories.isNotEmpty()) {
                        val favourite = LiveStreamCategoryIdDBModel()
                        favourite.liveStreamCategoryName = getString(R.string.favourites)
                        favourite.liveStreamCategoryID = "-1"
                        categories.add(0, favourite)
                    }
                } else if (categoriesSection?.contains("all") == true) {
                    // This section reads nothing from the database and always yields two fixed
                    // entries, All with ID "0" and then Favourites with ID "-1", so it never
                    // reaches the no-content branch.
                    val all = LiveStreamCategoryIdDBModel()
                    all.liveStreamCategoryName = getString(R.string.all)
                    all.liveStreamCategoryID = "0"

                    val favourite = LiveStreamCategoryIdDBModel()
                    favourite.liveStreamCategoryName = getString(R.string.favourites)
                    favourite.liveStreamCategoryID = "-1"

                    categories.add(all)
                    categories.add(favourite)
                }
            }
            showContentLoading(false)

            if (categories.isNotEmpty()) {
                binding?.etSearch?.visibility = View.VISIBLE
                // A new adapter is built on each load, and the search filter uses this reference.
                m3UCategoriesAdapter = M3UCategoriesAdapter(context, categories, categoriesSection)
                binding?.rvCategories?.adapter = m3UCategoriesAdapter

                binding?.etSearch?.visibility = View.VISIBLE
                binding?.etSearch?.isFocusable = true
                // Focus is requested in a post so the list can first attach and lay out the new
                // adapter's items.
                binding?.rvCategories?.post {
                    binding?.rvCategories?.requestFocus()
                }
            } else {
                // INVISIBLE rather than GONE keeps the search box's space in the layout.
                binding?.etSearch?.visibility = View.INVISIBLE
                noContentFound()
            }
        }
    }

    /**
     * Reverses noContentFound, letting down from the search box reach the list again.
     */
    fun hideNoCategoryFound() {
        binding?.rvCategories?.visibility = View.VISIBLE
        binding?.noChannelFound?.visibility = View.GONE
        binding?.etSearch?.nextFocusDownId = R.id.rv_categories
    }

    private fun handleBackPress() {
        // The callback is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressed()
                }
            })
    }

    private fun loadIntentData() {
        // Without the extra, categoriesSection stays null and no title is set; the loader then
        // matches no branch and shows no content.
        if (intent?.hasExtra("categoriesSection") == true) {
            categoriesSection = intent.getStringExtra("categoriesSection")!!

            if (categoriesSection?.contains("live") == true) {
                binding?.tvTitle?.text =
                    resources?.getString(R.string.live_categories)
            } else if (categoriesSection?.contains("movies") == true) {
                binding?.tvTitle?.text =
                    resources?.getString(R.string.movie_categories)
            } else if (categoriesSection?.contains("series") == true) {
                binding?.tvTitle?.text =
                    resources?.getString(R.string.series_categories)
            } else if (categoriesSection?.contains("all") == true) {
                binding?.tvTitle?.text =
                    resources?.getString(R.string.all_categories)
            }
        }
    }

    private fun setupCategoriesRecyclerviewForOneTime() {
        // The layout direction is forced to RTL only when the selected locale is right-to-left.
        if (Common.isSelectedLocaleRTL(context)) {
            binding?.rvCategories?.onRtlPropertiesChanged(View.LAYOUT_DIRECTION_RTL)
        }

        binding?.rvCategories?.addItemDecoration(
            DpadGridSpacingDecoration.create(
                binding?.rvCategories?.resources?.getDimensionPixelOffset(
                    R.dimen.horizontal_item_spacing
                ) ?: 0
            )
        )

        // The keyline sits 30% in from the list's start edge, and the child alignment below aligns
        // the point 30% into the focused item to it, so focus stays near the top rather than the
        // centre while scrolling.
        val pivot =
            ParentAlignment(
                ParentAlignment.Edge.MIN,
                fraction = 0.3f
            )
        val scroller = ChildAlignment(fraction = 0.3f)

        binding?.rvCategories?.setParentAlignment(
            pivot,
            true
        )
        binding?.rvCategories?.setChildAlignment(scroller, true)

        val interpolator = LinearInterpolator()
        // D-pad smooth scrolls use linear motion and a fixed 50 ms whatever the distance, so
        // scrolling keeps up with quick key presses.
        binding?.rvCategories?.smoothScrollBehavior =
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }

                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return 50
                }
            }

        binding?.rvCategories?.setHasFixedSize(true)
        // With no item animator, filtering redraws rows at once instead of animating changes.
        binding?.rvCategories?.itemAnimator = null
        // Focus may leave through the list's front edge but not its back edge, and never sideways.
        binding?.rvCategories?.setFocusOutAllowed(true, false)
        binding?.rvCategories?.setFocusOutSideAllowed(false, false)
    }

    private fun setupClickListeners() {
        binding?.clSwitchPlaylistButton?.setOnClickListener {
            // The screen is finished after opening MultiUserActivity, so back from there does not
            // return here.
            startActivity(Intent(this, MultiUserActivity::class.java))
            finish()
        }
    }

    /**
     * Turns the switch-playlist label white while the view tagged "cl_switch_playlist_button" has
     * focus and back to the theme colour when it loses focus; views without that tag are ignored.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                if (view?.tag == "cl_switch_playlist_button") {
                    binding?.tvSwitchPlaylistButton?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                }
            } else {
                if (view?.tag == "cl_switch_playlist_button") {
                    binding?.tvSwitchPlaylistButton?.setTextColor(colorAccordingToTheme)
                }
            }
        }
    }

    private fun showContentLoading(isContentLoading: Boolean) {
        if (isContentLoading) {
            binding?.containerLoadingChannels?.visibility = View.VISIBLE
        } else {
            binding?.containerLoadingChannels?.visibility = View.GONE
        }
    }

    private fun showHideListPlaylistButton() {
        if (categoriesSection != null && !categoriesSection!!.contains("all")) {
            binding?.clSwitchPlaylistButton?.visibility = View.GONE
        } else {
            binding?.clSwitchPlaylistButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the soft keyboard for the current focus and drops focus from the search box; any
     * failure to reach the input method service is ignored.
     */
    fun handleStreamClick() {
        try {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus?.applicationWindowToken, 0)
        } catch (ignored: Exception) {
        }

        //clear focus from the search view
        binding?.etSearch?.clearFocus()
    }

    /**
     * Dims the screen while a dialog such as the exit prompt is open.
     */
    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    private fun showAppExitDialog() {
        showShadowBehindDialog()
        // This activity is passed both as the context and as the dialog listener, so the dialog's
        // buttons call back into the two overrides below.
        Common.showAppExitDialog(this@M3UCategoriesActivity, this@M3UCategoriesActivity)
    }

    override fun onPositiveButtonClickedFromDialog() {
        // finishAffinity closes this task's activities, then exitProcess(0) ends the whole
        // process.
        finishAffinity()
        exitProcess(0)
    }

    override fun onCancelButtonClickedFromDialog() {
        hideShadowBehindDialog()
    }

    /**
     * Swaps the list for the empty message and keeps down-navigation on the search box, since the
     * list is gone.
     */
    fun noContentFound() {
        binding?.noChannelFound?.visibility = View.VISIBLE
        binding?.rvCategories?.visibility = View.GONE
        binding?.etSearch?.nextFocusDownId = R.id.et_search
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Compared against the last accepted press, not the last press: presses at 1000, 1060
            // and 1120 ms accept the first, drop the second (60 ms) and accept the third (120 ms).
            if ((System.currentTimeMillis() - DPADLastPressTimeVOD) < DpadPauseTime) {
                return true // consume event
            }
            DPADLastPressTimeVOD = System.currentTimeMillis()
        }
        // Other keys, and up/down presses that pass the gap check, get the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
