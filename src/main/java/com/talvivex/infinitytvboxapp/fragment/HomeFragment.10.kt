package com.talvivex.infinitytvboxapp.fragment

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.adapter.ContinueWatchingMoviesSeriesAdapter
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {

    private var pauseChangePhotoEffect = false
    private var rowIndex = -1

    private var currentlyZoomRecyclerViewIndex = 0

    private var continueWatchingMoviesList: ArrayList<ContinueWatchingMoviesSeriesClass> = arrayListOf()
    private var continueWatchingSeriesList: ArrayList<ContinueWatchingMoviesSeriesClass> = arrayListOf()
    private var continueWatchingSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel> = arrayListOf()


    private var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter? = null
    private var adapterContinueWatchingSeries: ContinueWatchingMoviesSeriesAdapter? = null


    var binding: FragmentHomeBinding? = null
    private var contextt: Context? = null
    private var fadeIn: Animation? = null
    private var selectedPosition = 0
    private var selectedStreamType: String = ""
    private var animatorSet: AnimatorSet? = null

    /**
     *  handles a newly selected row index; -2 switches the background photo
     * */
    fun onReceiveRowIndex(index: Int) {
        rowIndex = index
        // -2 is a sentinel, not a row: it only switches the background photo and returns before
        // any shadow handling, though rowIndex still keeps -2.
        if (index == -2){
            changePhoto()
            return
        }
        // Entering the continue-watching row pauses the photo-change effect and hides imageView2.
        if (index == AppConst.rowIndexContinueWatching){
            pauseChangePhotoEffect = true
            binding?.imageView2?.visibility = View.GONE
        }

        // The top shadow is toggled only when focus moves to a row other than
        // currentlyZoomRecyclerViewIndex; row 0 hides it, any other row shows it.
        if (index != currentlyZoomRecyclerViewIndex) {
            if (rowIndex == 0) {
                binding?.viewParentTopShadow?.visibility = View.GONE
            } else {
                binding?.viewParentTopShadow?.visibility = View.VISIBLE
            }
        }
    }


    override fun onResume() {
        resumeSliderHandler()

        // Animation failures, including a null fadeIn, are swallowed so resuming never fails.
        try {
            if (AppConst.shouldAnimateFragmentOnResume) {
                binding?.layout_2?.startAnimation(fadeIn)
            }
        } catch (_: Exception) {
        }

        super.onResume()
    }

    override fun onPause() {
        stopSliderHandler()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // A single AnimatorSet is created once and reused across later start/stop cycles.
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
        }
    }


    override fun onStop() {
        super.onStop()
    }


    override fun onSubmitButtonPressed() {

        // Any stream type other than "movie" is treated as a series.
        if (selectedStreamType == "movie") {
            //watch now on a movie
            watchNowButtonClickedForMovie(selectedPosition)
        } else {
            watchNowButtonClickedForSeries(selectedPosition)
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Observers are registered only in Firebase mode and are bound to viewLifecycleOwner, so
        // they stop when the view is destroyed.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            val repository = FirebaseRepository
            repository.getSeriesFavoriteObserver().observe(viewLifecycleOwner, androidx.lifecycle.Observer {

            })
            repository.getMoviesFavoriteObserver().observe(viewLifecycleOwner, androidx.lifecycle.Observer {


            })

            repository.getMoviesContinueWatchingObserver().observe(viewLifecycleOwner, androidx.lifecycle.Observer {



                //list to skip duplicate entries
                val tempContinueWatchingList = arrayListOf<ContinueWatchingMoviesSeriesClass>()

                // Entries are ordered by their value, highest first, so when duplicates are
                // dropped the entry with the highest value is the one kept.
                it.entries.sortedByDescending { it.value }.forEach {
                    ContinueWatchingMoviesSeriesClass(
                        name = it.key.name,
                        streamId = it.key.streamId,
                        streamIcon = it.key.streamIcon,
                        streamType = "movie"
                    ).apply {
                        // contains() relies on the equals of ContinueWatchingMoviesSeriesClass;
                        // duplicates are only skipped if equal fields make equal objects.
                        if (!tempContinueWatchingList.contains(this)) {
                            continueWatchingMoviesList.add(this)
                            tempContinueWatchingList.add(this)
                        }
                    }
                }

                refreshContinueWatchingAdapterMovies()
            })
            repository.getSeriesContinueWatchingObserver().observe(viewLifecycleOwner, androidx.lifecycle.Observer {

                //list to skip duplicate entries
                val tempContinueWatchingList = arrayListOf<ContinueWatchingMoviesSeriesClass>()

                // Cleared on every emission so the row mirrors only the latest snapshot from the
                // repository.
                continueWatchingSeriesList.apply { clear() }

                // Sorting by the element itself requires the emitted elements to be Comparable;
                // the order they define decides which duplicate survives.
                it.sortedByDescending { it }.forEach {

                    ContinueWatchingMoviesSeriesClass(
                        name = it.series?.name,
                        streamId = it.series?.series_id,
                        streamIcon = it.series?.cover,
                        streamType = "series"
                    ).apply {
                        if (!tempContinueWatchingList.contains(this)) {
                            continueWatchingSeriesList.add(this)
                            tempContinueWatchingList.add(this)
                        }
                    }
                }

                refreshContinueWatchingAdapterSeries()


            })
            // Cleared and refilled in place rather than reassigned, so the reference passed to
            // updateDataSet stays the same object.
            repository.getSeriesEpisodesContinueWatchingObserver().observe(viewLifecycleOwner, androidx.lifecycle.Observer { episodes ->
                continueWatchingSeriesEpisodesList.also {
                    it.clear()
                    it.addAll(episodes)
                }
            })
        }

    }

    /**
     * Focus moves to rvTopAdded before the section is hidden, so it does not stay on a view that
     * becomes GONE.
     */
    fun removeContinueWatchingSection() {
        screenNo2_dpadUP(false)
        binding?.rvTopAdded?.requestFocus()
        binding?.tvContinueWatchingMovies?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE

    }


    fun refreshContinueWatchingAdapterMovies() {
        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            // Any exception while refreshing leaves the row as it was.
            try {

                // A snapshot copy, so the data handed to the adapter and the count shown come from
                // the same list.
                val tempList = continueWatchingMoviesList.toList()

                if (tempList.isNotEmpty()) {

                    // The label is made visible only when the list itself turns visible.
                    if (binding?.rvMainContent?.visibility != View.VISIBLE) {
                        binding?.rvMainContent?.visibility = View.VISIBLE
                        if (binding?.tvContinueWatchingMovies?.visibility != View.VISIBLE) binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE
                    }

                    // Without an adapter only visibility changes; no data is pushed and no count
                    // is shown.
                    if (adapterContinueWatchingMovies != null) {
                        adapterContinueWatchingMovies?.updateDataSet(
                            ArrayList(tempList), continueWatchingSeriesEpisodesList
                        )
                        binding?.rvMainContent?.setSelectedPosition(0)
                        // Movies report the snapshot size, while series report the adapter's own
                        // item count.
                        showContinueWatchingMoviesSeriesCount("movie", tempList.size)
                    }

                } else {
                    binding?.tvContinueWatchingMovies?.visibility = View.GONE
                    binding?.rvMainContent?.visibility = View.GONE
                }

            } catch (_: Exception) {
            }

        } else if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            try {
                // In local mode the adapter already holds its data; a null or empty adapter hides
                // the row.
                if (adapterContinueWatchingMovies != null && adapterContinueWatchingMovies?.getItemCount() != 0) {

                    if (binding?.rvMainContent?.visibility != View.VISIBLE) {
                        binding?.rvMainContent?.visibility = View.VISIBLE
                        if (binding?.tvContinueWatchingMovies?.visibility != View.VISIBLE) binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE
                    }

                    adapterContinueWatchingMovies?.notifyDataSetChanged()
                    binding?.rvMainContent?.setSelectedPosition(0)
                    showContinueWatchingMoviesSeriesCount(
                        "movie", adapterContinueWatchingMovies?.getItemCount() ?: 0
                    )


                } else {
                    binding?.tvContinueWatchingMovies?.visibility = View.GONE
                    binding?.rvMainContent?.visibility = View.GONE
                }
            } catch (_: Exception) {
            }

        }
    }

    fun refreshContinueWatchingAdapterSeries() {
        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {

                if (continueWatchingSeriesList.isNotEmpty()) {

                    if (binding?.rvContinueWatchingSeries?.visibility != View.VISIBLE) {
                        binding?.rvContinueWatchingSeries?.visibility = View.VISIBLE
                        if (binding?.tvContinueWatchingSeries?.visibility != View.VISIBLE) binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE
                    }

                    if (adapterContinueWatchingSeries != null) {
                        adapterContinueWatchingSeries?.updateDataSet(
                            ArrayList(continueWatchingSeriesList), continueWatchingSeriesEpisodesList
                        )
                        binding?.rvContinueWatchingSeries?.setSelectedPosition(0)

                        showContinueWatchingMoviesSeriesCount("series", adapterContinueWatchingSeries?.getItemCount() ?: 0)
                    }


                } else {
                    binding?.tvContinueWatchingSeries?.visibility = View.GONE
                    binding?.rvContinueWatchingSeries?.visibility = View.GONE
                }

            } catch (_: Exception) {
            }

        } else if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            try {
                if (adapterContinueWatchingSeries != null && adapterContinueWatchingSeries?.getItemCount() != 0) {

                    if (binding?.rvContinueWatchingSeries?.visibility != View.VISIBLE) {
                        binding?.rvContinueWatchingSeries?.visibility = View.VISIBLE
                        if (binding?.tvContinueWatchingSeries?.visibility != View.VISIBLE) binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE
                    }

                    binding?.rvContinueWatchingSeries?.setSelectedPosition(0)
                    adapterContinueWatchingSeries?.notifyDataSetChanged()

                    showContinueWatchingMoviesSeriesCount("series", adapterContinueWatchingSeries?.getItemCount() ?: 0)


                } else {
                    binding?.tvContinueWatchingSeries?.visibility = View.GONE
                    binding?.rvContinueWatchingSeries?.visibility = View.GONE
                }
            } catch (_: Exception) {
            }

        }
    }


}
