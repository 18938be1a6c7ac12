package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.os.Build
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.adapter.RelatedSeriesAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.presenter.SearchTVShowsPresenter
import com.talvivex.infinitytvboxapp.presenter.SeriesPresenter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    var binding: ActivitySeriesInfoBinding? = null
    var categoryID: String? = null
    var seriesID: String? = null
    lateinit var relatedSeriesList: ArrayList<SeriesDBModel>

    private var shouldShowReadMoreBtn: Boolean = false

    var context: Context? = null

    private var unad: String? = null
    private var fr: SimpleDateFormat? = null
    private var dt: Date? = null
    private var fmw: String? = null
    private var ukd: String? = null
    private var uk: String? = null
    private var una: String? = null
    private var elv: String? = null
    private var df: DateFormat? = null

    private var seriesPresenter: SeriesPresenter? = null
    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null


    private lateinit var userName: String
    private lateinit var password: String
    private lateinit var oneStreamToken: String
    private lateinit var currentAppType: String

    /**
     * Measuring waits for a posted pass because the text view has no layout until it is laid out;
     * if the layout is still null, nothing changes.
     */
    private fun checkReadMoreBtnVisibility() {
        binding?.tvMovieDesc?.post {
            val lineCount = binding?.tvMovieDesc?.layout?.lineCount ?: return@post

            // Arabic text is clamped to 2 lines, all other text to 3.
            val maxLines = if (Common.isArabicText(binding?.tvMovieDesc?.text.toString())) 2 else 3

            binding?.tvMovieDesc?.maxLines = maxLines

            // The button appears only when the text needs more lines than the clamp allows.
            if (lineCount > maxLines) {
                // Show the "Read More" button
                shouldShowReadMoreBtn = true

                binding?.btnViewMoreDescription?.visibility = View.VISIBLE
            } else {
                // No need for the button
                shouldShowReadMoreBtn = false

                binding?.btnViewMoreDescription?.visibility = View.GONE
            }
        }
    }

    /**
     * The list of same-category series is loaded only when the category ID is non-empty; otherwise
     * the related title and list are hidden.
     */
    private fun fetchRelatedSeries() {
        lifecycleScope.launch(Dispatchers.Main) {

            var shouldHideRelatedSeries = false

            // hide the related list and its title when the category is empty
            if (categoryID?.isNotEmpty()!!) {

                shouldHideRelatedSeries = true

            } else {

                binding?.tvRelatedMovies?.visibility = View.GONE
                binding?.rvRelatedSeries?.visibility = View.GONE
            }

            // The category query runs on the IO dispatcher, and the adapter is built on Main after
            // it returns.
            withContext(Dispatchers.IO) {
                // load the series of the same category
                if (shouldHideRelatedSeries) {
                    relatedSeriesList = Common.repo.getSeriesByCategory(categoryID)
                }
            }

            // Any error while setting up the related row is swallowed, so the rest of the screen
            // still shows.
            try {
                adapterRelatedSeries = RelatedSeriesAdapter(
                    this@SeriesInfoActivity, relatedSeriesList, lifecycleScope, Common.repo
                )

                if (binding?.rvRelatedSeries != null) {

                    binding?.rvRelatedSeries?.setExtraLayoutSpaceStrategy(object :
                        ExtraLayoutSpaceStrategy {
                        // Extra space at the start is half the list width, so a 1920 px wide list
                        // lays out 960 px before the start and none after the end.
                        override fun calculateStartExtraLayoutSpace(state: RecyclerView.State) =
                            binding?.rvRelatedSeries?.width!!.div(2)

                        override fun calculateEndExtraLayoutSpace(state: RecyclerView.State) = 0
                    })
                    // The focused item is aligned from the MIN edge at 45% of the parent, with an
                    // offset of 35 passed through convertPixeltoDp.
                    val scroll =
                        ParentAlignment(
                            ParentAlignment.Edge.MIN,
                            Common.convertPixeltoDp(35, this@SeriesInfoActivity),
                            0.45f,
                            true,
                            false
                        )
                    binding?.rvRelatedSeries?.setParentAlignment(scroll, true)

                    val interpolator = LinearInterpolator()
                    binding?.rvRelatedSeries?.setSmoothScrollBehavior(object :
                        DpadRecyclerView.SmoothScrollByBehavior {
                        // UNDEFINED_DURATION lets RecyclerView derive the duration from the scroll
                        // distance; the single linear interpolator is reused for every scroll.
                        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int =
                            RecyclerView.UNDEFINED_DURATION

                        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator =
                            interpolator
                    })

                    binding?.rvRelatedSeries?.setHasFixedSize(true)
                    binding?.rvRelatedSeries?.b0(false, false)

                    binding?.rvRelatedSeries?.adapter = adapterRelatedSeries
                    binding?.rvRelatedSeries?.S(object : RecyclerView.OnScrollListener() {})
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * From API 33 the platform dispatcher handles back, and earlier versions use the AndroidX
     * dispatcher; both paths end in backPressed().
     */
    private fun handleBackPress() {
        //******BACK EVENT********//

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                backPressed()
            }

        } else {

            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        backPressed()
                    }
                })
        }
    }

    private fun initVerificationParams() {
        // Locale.US keeps digits and separators fixed whatever the device locale is.
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        unad =
            Common.ukde(MeasureHelper.pnm())
        // Captures the time when this method runs.
        dt = Date()

        fmw =
            Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())

        // Both values depend on context, so a null context leaves una null.
        uk = Common.getApplicationName(context)

        una = context?.packageName

        elv =
            Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
    }

    /**
     * This uses the same alignment, extra space and scroll behavior as the related list, so both
     * rows scroll alike.
     */
    private fun initializeEpisodesRecyclerviewOneTime() {
        if (binding?.rvEpisodes != null) {
            binding?.rvEpisodes?.setExtraLayoutSpaceStrategy(object :
                ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State) =
                    binding?.rvEpisodes?.width!!.div(2)

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State) = 0
            })

            val scroll = ParentAlignment(
                ParentAlignment.Edge.MIN,
                Common.convertPixeltoDp(35, this),
                0.45f,
                true,
                false
            )

            binding?.rvEpisodes?.setParentAlignment(scroll, true)

            val interpolator = LinearInterpolator()
            binding?.rvEpisodes?.setSmoothScrollBehavior(
                object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int =
                        RecyclerView.UNDEFINED_DURATION

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator =
                        interpolator
                }
            )

            binding?.rvEpisodes?.setHasFixedSize(true)
            binding?.rvEpisodes?.b0(false, false)
        }
    }

    /**
     * context, userName, password, oneStreamToken and currentAppType must all be set before this
     * call, or it throws.
     */
    private fun initializeSeriesSeasonsRequest() {
        searchTVShowsPresenter = SearchTVShowsPresenter(this, this)
        seriesPresenter = SeriesPresenter(context!!, this)

        // Only the two API types trigger a request; any other app type loads no episodes here.
        if (currentAppType == AppConst.TYPE_API) {
            seriesPresenter?.getSeriesEpisode(userName, password, seriesID)
        } else if(currentAppType == AppConst.TYPE_ONESTREAM_API){
            seriesPresenter?.getSeriesEpisodeInfoOneStream(seriesID, oneStreamToken)
        }
    }

}
