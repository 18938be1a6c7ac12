package com.talvivex.infinitytvboxapp.fragment

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.adapter.ContinueWatchingMoviesSeriesAdapter
import com.talvivex.infinitytvboxapp.adapter.TopPicksAdapter
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import layoutspace.ExtraLayoutSpaceStrategy

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {

    private lateinit var adapterRecentlyAdded: TopPicksAdapter

    private var continueWatchingMoviesList: ArrayList<ContinueWatchingMoviesSeriesClass> = ArrayList()
    private var continueWatchingSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel> = ArrayList()

    private var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter? = null
    private var adapterContinueWatchingSeries: ContinueWatchingMoviesSeriesAdapter? = null

    private var layoutManagerRecentlyAdded: RecyclerView.LayoutManager? = null

    private var contextt: Context? = null

    var binding: FragmentHomeBinding? = null

    private var zoom_out_4: Animation? = null

    private var screenNumber = 0

    private fun recentlyAddedAdapterSet() {
        // Throws if contextt has not been set yet; the adapter starts empty.
        adapterRecentlyAdded = TopPicksAdapter(contextt!!, ArrayList(), binding?.imageView2, -1, lifecycleScope, Common.repo)
        if (binding?.rvTopAdded != null) {
            binding?.rvTopAdded?.apply {
                setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                        // Half the list width is laid out beyond the start edge so items behind
                        // the selection already exist when scrolling back; this throws if the
                        // binding has been cleared when layout runs.
                        return binding?.rvTopAdded?.width!!/2
                    }

                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 0
                    }
                })
            }
            val paddingInDp = Common.convertPixeltoDp(35, requireContext())
            // Keeps the selected item aligned at 45% of the list width, offset by the value
            // converted from 35.
            val orientationParams = ParentAlignment(ParentAlignment.Edge.MIN, paddingInDp, 0.45f, true, false)
            binding?.rvTopAdded?.setParentAlignment(orientationParams, true)

            //Creating anchor interpolator
            val anchorInterpolator = LinearInterpolator()
            binding?.rvTopAdded?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    // An undefined duration leaves the smooth-scroll time to RecyclerView's own
                    // distance-based calculation, paired with a linear interpolator below.
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return anchorInterpolator
                }
            })
            binding?.rvTopAdded?.setHasFixedSize(true)
            binding?.rvTopAdded?.b0(false, false)
            // With no item animator, updates to this row appear without change animations.
            binding?.rvTopAdded?.setItemAnimator(null);
            binding?.rvTopAdded?.adapter?.setHasStableIds(true)

            binding?.rvTopAdded?.adapter = adapterRecentlyAdded

            binding?.rvTopAdded?.S(object :
                    DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    // The layout manager is captured only after a layout pass completes, so
                    // layoutManagerRecentlyAdded stays null until then.
                    layoutManagerRecentlyAdded = binding?.rvTopAdded?.layoutManager
                }
            })
        }
    }

    private fun removeContinueWatchingMoviesAndNotifyAdapter() {
        // Any failure while hiding the row is swallowed, so the row may stay partly visible.
        try {
            // in Firebase storage mode the local continue watching movies list is cleared as well
            if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                continueWatchingMoviesList.clear()
            }
            // The movie part is emptied while the current series list is passed through unchanged.
            adapterContinueWatchingMovies?.updateDataSet(
                    ArrayList(),
                    continueWatchingSeriesEpisodesList
            )

            binding?.tvContinueWatchingMovies?.startAnimation(zoom_out_4)
            binding?.tvContinueWatchingMovies?.visibility = View.GONE
            binding?.rvMainContent?.visibility = View.GONE
            // Screen 3 reuses the screen-2 up-navigation handler once this row disappears.
            if(screenNumber == 3) {
                screenNo2_dpadUP(true)
            }

        } catch (e: Exception) {

        }

    }
    private fun removeContinueWatchingSeriesAndNotifyAdapter() {
        try {
            adapterContinueWatchingSeries?.updateDataSet(
                    ArrayList(),
                    continueWatchingSeriesEpisodesList
            )

            binding?.tvContinueWatchingSeries?.startAnimation(zoom_out_4)
            binding?.tvContinueWatchingSeries?.visibility = View.GONE
            binding?.rvContinueWatchingSeries?.visibility = View.GONE

            // Only screens 3 and 4 move focus after the series row is hidden; any other screen
            // number leaves focus where it is.
            when(screenNumber){
                4 -> {
                    screenNo4_dpadUP(true)
                }
                3 -> {
                    screenNo2_dpadUP(true)
                }
            }

        } catch (e: Exception) {

        }

    }


    private fun resetSliderInfoParams() {

        binding?.sliderMovieTitle?.text = ""
        binding?.sliderImageView1?.setImageResource(0)
        // Two line breaks replace the text instead of an empty string, and INVISIBLE keeps the
        // view's space in the layout.
        binding?.sliderMovieDescription?.text = "\n \n"
        binding?.sliderMovieDescription?.visibility = View.INVISIBLE

        binding?.containerSliderTvRating?.visibility = View.GONE

        binding?.sliderTvDuration?.visibility = View.GONE
        binding?.sliderTvReleaseDate?.text = ""
        binding?.sliderTvReleaseDate?.visibility = View.GONE
        binding?.sliderTvGenre?.text = ""
        binding?.sliderTvGenre?.visibility = View.GONE
        binding?.sliderTvGenreTitle?.visibility = View.GONE
        binding?.sliderTvDirector?.text = ""
        // Director fields use INVISIBLE rather than GONE, so their space stays reserved while the
        // other fields collapse.
        binding?.sliderTvDirector?.visibility = View.INVISIBLE
        binding?.sliderTvDirectorTitle?.visibility = View.INVISIBLE

        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.INVISIBLE

        binding?.buttonTrailer?.visibility = View.INVISIBLE
    }


    private fun setContinueWatchingMoviesRecyclerviewForFirstTime() {

        // This strategy is set before the null check below, and it throws if the list is gone when
        // its width is read.
        binding?.rvMainContent?.setExtraLayoutSpaceStrategy(object :
                ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvMainContent?.width!!/2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        // Alignment and scroll behaviour are applied only when the list exists in the layout.
        if (binding?.rvMainContent != null) {
            val paddingInDp = Common.convertPixeltoDp(35, requireContext())
            val orientationParams = ParentAlignment(ParentAlignment.Edge.MIN, paddingInDp, 0.45f, true, false)
            binding?.rvMainContent?.setParentAlignment(
                    orientationParams,
                    true
            )
            //Creating anchor interpolator
            val anchorInterpolator = LinearInterpolator()


            binding?.rvMainContent?.setSmoothScrollBehavior(
                    object : DpadRecyclerView.SmoothScrollBehavior {
                        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                            return RecyclerView.UNDEFINED_DURATION
                        }

                        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                            return anchorInterpolator
                        }
                    }
            )


            binding?.rvMainContent?.b0(false, false)

        }


    }

    private fun setContinueWatchingSeriesRecyclerviewForFirstTime() {

        // This strategy is set before the null check below, and it throws if the list is gone when
        // its width is read.
        binding?.rvContinueWatchingSeries?.setExtraLayoutSpaceStrategy(object :
                ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvContinueWatchingSeries?.width!!/ 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        if (binding?.rvContinueWatchingSeries != null) {
            val paddingInDp = Common.convertPixeltoDp(35, requireContext())
            val orientationParams = ParentAlignment(ParentAlignment.Edge.MIN, paddingInDp, 0.45f, true, false)
            binding?.rvContinueWatchingSeries?.setParentAlignment(
                    orientationParams,
                    true
            )
            //Creating anchor interpolator
            val anchorInterpolator = LinearInterpolator()


            binding?.rvContinueWatchingSeries?.setSmoothScrollBehavior(
                    object : DpadRecyclerView.SmoothScrollBehavior {
                        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                            return RecyclerView.UNDEFINED_DURATION
                        }

                        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                            return anchorInterpolator
                        }
                    }
            )

            binding?.rvContinueWatchingSeries?.b0(false, false)

        }
    }

    companion object {
        /**
         * Position 0 is selected before focus is requested, so focus lands on the first item.
         */
        private fun focusContinueWatchingMovies(homeFragmentObj: HomeFragment) {
            homeFragmentObj.binding?.rvMainContent?.setSelectedPosition(0)
            homeFragmentObj.binding?.rvMainContent?.requestFocus()
        }

        private fun focusContinueWatchingSeries(homeFragmentObj: HomeFragment) {
            homeFragmentObj.binding?.rvContinueWatchingSeries?.setSelectedPosition(0)
            homeFragmentObj.binding?.rvContinueWatchingSeries?.requestFocus()
        }
    }
}
