/*
 * Shows the dashboard for an M3U playlist: three tiles for live TV, movies and series with
 * counters, a button to switch playlists, and an exit dialog on back. onCreate inflates the
 * binding, picks the logo and background, and sets focus, listeners and the back handler. A
 * main-thread coroutine then hides the content behind a loading container. It reads category
 * counts and stream counters from the database on the IO dispatcher and attaches tile click
 * targets and counter texts before revealing the content. The back handler opens the exit dialog
 * from Common, passing this activity as the listener whose overrides hide the dialog shadow or end
 * the process.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.OnBackClickListenerFromDialog
import com.talvivex.infinitytvboxapp.databinding.ActivityM3UdashboardBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.IJKLibsInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

class M3UDashboardActivity : BaseActivity(), OnBackClickListenerFromDialog {

    /**
     * Set once in onCreate before any other method runs. Every access uses safe calls, so a null
     * binding turns UI updates into no-ops instead of crashes.
     */
    private var binding: ActivityM3UdashboardBinding? = null
    private lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityM3UdashboardBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this

        // A true night mode selects the plain logo and false selects the dark variant. Any
        // exception while setting the image is swallowed, leaving the logo as the layout defined
        // it.
        val nightMode = Common.getNightMode(this)
        try {
            if (nightMode)
                binding?.ivLogo?.setImageResource(R.drawable.logo_multi_user_import_screen)
            else
                binding?.ivLogo?.setImageResource(R.drawable.logo_multi_user_import_screen_dark)
        } catch (_: Exception) {
        }

        // The custom background replaces the layout's background only when the AppConst flag is
        // enabled.
        if (AppConst.useCustomAppBackgrounds) {
            binding?.background?.setBackgroundResource(R.drawable.custom_bg)
        }

        // Gives the live TV tile focus at start, so key navigation begins there.
        binding?.llLiveTv?.requestFocus()
        setupClickListeners()
        // The tile click listeners are only attached when the coroutine launched here reaches
        // checkCategories. Until then the tiles stay hidden under the loading container.
        initialize()
        handleBackPress()

        // Initialize IJK Libs At Start
        IJKLibsInitializer.initializeIJKLibsForOneTimeOnly()
    }

    // <------------------------------------------------------------------------------------------->
    private fun setupClickListeners() {
        // Finishing after starting MultiUserActivity removes this dashboard from the back stack,
        // so back from the playlist screen does not return here.
        binding?.clSwitchPlaylistButton?.setOnClickListener {
            startActivity(Intent(this, MultiUserActivity::class.java))
            finish()
        }
    }

    private fun initialize() {
        // The steps are ordered: loading state first, then categories, then counters, and "loaded"
        // only after both reads are applied. Each read suspends on IO through withContext, so the
        // main thread is not blocked while the database is queried.
        lifecycleScope.launch(Dispatchers.Main) {
            contentLoadingStatus("loading")
            val getCategoriesCount = getAllCategoriesCountM3u()
            checkCategories(getCategoriesCount)
            val getStreamsCount = getAllStreamsCount()
            setDashboardCounter(getStreamsCount)
            contentLoadingStatus("loaded")
        }
    }

    /**
     * Only the strings "loading" and "loaded" are recognised. Any other value leaves both
     * containers' visibility unchanged.
     */
    private fun contentLoadingStatus(status: String) {
        if (status == "loading") {
            binding?.containerContent?.visibility = View.GONE
            binding?.containerLoading?.visibility = View.VISIBLE
        } else if (status == "loaded") {
            binding?.containerContent?.visibility = View.VISIBLE
            binding?.containerLoading?.visibility = View.GONE
        }
    }

    // getAllCategoriesCount
    private suspend fun getAllCategoriesCountM3u(): HashMap<String, Int>? {
        // When getLiveStreamDBHandler returns null, the whole result is null, which
        // checkCategories treats like an empty map.
        return withContext(Dispatchers.IO) {
            Common.getLiveStreamDBHandler()
                ?.getAllCategoriesCountM3u(Common.getUserID(this@M3UDashboardActivity))
        }
    }

    /**
     * Each section is decided by its key in the map. A missing key or a count of 0 opens
     * AllM3UListActivity with a title. A positive count, or a key mapped to null, opens
     * M3UCategoriesActivity. Example: {"live"=3, "movie"=0} makes live open categories, movies
     * open the flat list titled with R.string.movies, and series (key absent) open its flat list.
     */
    private fun checkCategories(getCategoriesCount: HashMap<String, Int>?) {
        try {
            val size = getCategoriesCount?.size ?: 0
            if (size > 0) {
                if (getCategoriesCount?.containsKey("live") == true) {
                    val getCount = getCategoriesCount["live"]
                    // A key present with a null value is treated as if categories exist and routes
                    // to M3UCategoriesActivity.
                    if (getCount != null) {
                        if (getCount == 0) {
                            binding?.llLiveTv?.setOnClickListener {
                                val i = Intent(this, AllM3UListActivity::class.java)
                                i.putExtra("categoriesSection", "live")
                                i.putExtra(
                                    "categoriesName",
                                    resources.getString(R.string.live_tv)
                                )
                                startActivity(i)
                            }
                        } else {
                            binding?.llLiveTv?.setOnClickListener {
                                val i = Intent(this, M3UCategoriesActivity::class.java)
                                i.putExtra("categoriesSection", "live")
                                startActivity(i)
                            }
                        }
                    } else {
                        binding?.llLiveTv?.setOnClickListener {
                            val i = Intent(this, M3UCategoriesActivity::class.java)
                            i.putExtra("categoriesSection", "live")
                            startActivity(i)
                        }
                    }
                } else {
                    binding?.llLiveTv?.setOnClickListener {
                        val i = Intent(this, AllM3UListActivity::class.java)
                        i.putExtra("categoriesSection", "live")
                        i.putExtra(
                            "categoriesName",
                            resources.getString(R.string.live_tv)
                        )
                        startActivity(i)
                    }
                }
                // The map key is "movie", but the extra passed to the next screen is "movies";
                // both spellings must stay as they are to match their readers.
                if (getCategoriesCount?.containsKey("movie") == true) {
                    val getCount = getCategoriesCount["movie"]
                    if (getCount != null) {
                        if (getCount == 0) {
                            binding?.llMovies?.setOnClickListener {
                                val i = Intent(this, AllM3UListActivity::class.java)
                                i.putExtra("categoriesSection", "movies")
                                i.putExtra(
                                    "categoriesName",
                                    resources.getString(R.string.movies)
                                )
                                startActivity(i)
                            }
                        } else {
                            binding?.llMovies?.setOnClickListener {
                                val i = Intent(this, M3UCategoriesActivity::class.java)
                                i.putExtra("categoriesSection", "movies")
                                startActivity(i)
                            }
                        }
                    } else {
                        binding?.llMovies?.setOnClickListener {
                            val i = Intent(this, M3UCategoriesActivity::class.java)
                            i.putExtra("categoriesSection", "movies")
                            startActivity(i)
                        }
                    }
                } else {
                    binding?.llMovies?.setOnClickListener {
                        val i = Intent(this, AllM3UListActivity::class.java)
                        i.putExtra("categoriesSection", "movies")
                        i.putExtra("categoriesName", resources.getString(R.string.movies))
                        startActivity(i)
                    }
                }
                if (getCategoriesCount?.containsKey("series") == true) {
                    val getCount = getCategoriesCount["series"]
                    if (getCount != null) {
                        if (getCount == 0) {
                            binding?.llSeries?.setOnClickListener {
                                val i = Intent(this, AllM3UListActivity::class.java)
                                i.putExtra("categoriesSection", "series")
                                i.putExtra(
                                    "categoriesName",
                                    resources.getString(R.string.series)
                                )
                                startActivity(i)
                            }
                        } else {
                            binding?.llSeries?.setOnClickListener {
                                val i = Intent(this, M3UCategoriesActivity::class.java)
                                i.putExtra("categoriesSection", "series")
                                startActivity(i)
                            }
                        }
                    } else {
                        binding?.llSeries?.setOnClickListener {
                            val i = Intent(this, M3UCategoriesActivity::class.java)
                            i.putExtra("categoriesSection", "series")
                            startActivity(i)
                        }
                    }
                } else {
                    binding?.llSeries?.setOnClickListener {
                        val i = Intent(this, AllM3UListActivity::class.java)
                        i.putExtra("categoriesSection", "series")
                        i.putExtra(
                            "categoriesName",
                            resources.getString(R.string.series)
                        )
                        startActivity(i)
                    }
                }
            } else {
                // A null or empty map means no category data, so every tile opens its flat list.
                intentWithoutCategories()
            }
        } catch (e: Exception) {
            // Any exception while wiring the tiles falls back to the flat lists, so every tile
            // still gets a click target.
            intentWithoutCategories()
        }

    }

    private suspend fun getAllStreamsCount(): HashMap<String, String>? {
        return withContext(Dispatchers.IO) {
            // The counters arrive as strings and are shown unchanged. A null handler yields null,
            // which setDashboardCounter shows as zeros.
            Common.getLiveStreamDBHandler()?.m3uDashboardCounter()
        }
    }

    /**
     * Routes all three tiles to AllM3UListActivity, each with its section key and a localized
     * title. This is the fallback used when category data is empty or fails.
     */
    private fun intentWithoutCategories() {
        binding?.llLiveTv?.setOnClickListener {
            val i = Intent(this, AllM3UListActivity::class.java)
            i.putExtra("categoriesSection", "live")
            i.putExtra(
                "categoriesName",
                resources.getString(R.string.live_tv)
            )
            startActivity(i)
        }
        binding?.llMovies?.setOnClickListener {
            val i = Intent(this, AllM3UListActivity::class.java)
            i.putExtra("categoriesSection", "movies")
            i.putExtra(
                "categoriesName",
                resources.getString(R.string.movies)
            )
            startActivity(i)
        }
        binding?.llSeries?.setOnClickListener {
            val i = Intent(this, AllM3UListActivity::class.java)
            i.putExtra("categoriesSection", "series")
            i.putExtra(
                "categoriesName",
                resources.getString(R.string.series)
            )
            startActivity(i)
        }
    }

    /**
     * Missing keys show "0" for that tile only. For example, {"live"="120"} shows 120 live and 0
     * movies and series. A null or empty map, or any exception, sets all three counters to "0".
     */
    private fun setDashboardCounter(getCounter: HashMap<String, String>?) {
        try {
            if (getCounter != null && getCounter.isNotEmpty()) {
                if (getCounter.containsKey("live")) {
                    binding?.tvLiveCounter?.text =
                        getCounter["live"].toString()
                } else {
                    binding?.tvLiveCounter?.text = "0"
                }
                if (getCounter.containsKey("movie")) {
                    binding?.tvMoviesCounter?.text =
                        getCounter["movie"].toString()
                } else {
                    binding?.tvMoviesCounter?.text = "0"
                }
                if (getCounter.containsKey("series")) {
                    binding?.tvSeriesCounter?.text =
                        getCounter["series"].toString()
                } else {
                    binding?.tvSeriesCounter?.text = "0"
                }
            } else {
                binding?.tvLiveCounter?.text = "0"
                binding?.tvMoviesCounter?.text = "0"
                binding?.tvSeriesCounter?.text = "0"
            }
        } catch (_: Exception) {
            binding?.tvLiveCounter?.text = "0"
            binding?.tvMoviesCounter?.text = "0"
            binding?.tvSeriesCounter?.text = "0"
        }
    }

    /**
     * The callback is created enabled and registered with this activity as its lifecycle owner.
     * Back therefore never finishes the activity directly and always goes through the exit dialog.
     */
    private fun handleBackPress() {
        // Every API uses the AndroidX dispatcher, bound to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showAppExitDialog()
                }
            })
    }

    // App exit dialog
    private fun showAppExitDialog() {
        // The shadow is shown before the dialog opens. It is hidden again only in
        // onCancelButtonClickedFromDialog, because the positive path ends the process.
        showShadowBehindDialog()
        Common.showAppExitDialog(this, this)
    }

    override fun onPositiveButtonClickedFromDialog() {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, then exitProcess(0) terminates the process instead of leaving it cached.
        finishAffinity()
        exitProcess(0)
    }

    override fun onCancelButtonClickedFromDialog() {
        hideShadowBehindDialog()
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

}
