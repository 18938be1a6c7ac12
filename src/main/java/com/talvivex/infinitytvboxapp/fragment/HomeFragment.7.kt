package com.talvivex.infinitytvboxapp.fragment

import a2.k
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.ContinueWatchingMoviesSeriesAdapter
import com.talvivex.infinitytvboxapp.adapter.TopPicksAdapter
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {

    private var adapterContinueWatchingMovies: ContinueWatchingMoviesSeriesAdapter? = null
    private var adapterContinueWatchingSeries: ContinueWatchingMoviesSeriesAdapter? = null
    private lateinit var adapterRecentlyAdded: TopPicksAdapter

    var animatorMovieInfoGenreReleaseDate: ObjectAnimator? = null
    var animatorMovieInfoTitleImage: ObjectAnimator? = null
    var animatorMovieInfoTitleText: ObjectAnimator? = null

    @JvmField
    var binding: FragmentHomeBinding? = null

    private var blockDPAD = false
    private var contextt: Context? = null

    var df: DateFormat? = null
    var dt: Date? = null
    var elv: String? = null
    var fmw: String? = null
    var fr: SimpleDateFormat? = null
    var scale = 0.0f
    var screenNumber = 0
    var ukd: String? = null
    var unad: String? = null

    private val handlerMovieNameFade: Handler = Handler(Looper.getMainLooper())
    private val handlerSeriesInfo: Handler = Handler(Looper.getMainLooper())
    private var animatorSet: AnimatorSet = AnimatorSet()

    fun blockUnBlockComponents(blockUnblock: String) {
        // Any value other than "block" unblocks focus.
        if (blockUnblock == "block") {
            Common.blockFocus(binding?.layout)
            return
        }
        Common.unBlockFocus(binding?.layout)
    }

    // Returns the app's first install time, or 0 if the package cannot be found.
    fun cit(context: Context): Long {
        return try {
            val installed: PackageInfo = context.packageManager.getPackageInfoCompat(
                context.packageName,
                0
            )
            // This is milliseconds since the epoch and does not change when the app is updated.
            installed.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0L
        }
    }

    // Returns the number of whole days from oldDate to newDate, or 0 if either cannot be parsed.
    fun df(format: SimpleDateFormat, oldDate: String?, newDate: String?): Long {
        return try {
            // A null date string, an unparseable one or a null parse result throws here, and the
            // catch below turns any of these into 0.
            val diff = format.parse(newDate!!)?.time!! - format.parse(oldDate!!)?.time!!
            // Conversion truncates toward zero, so a gap of 129,600,000 ms (36 hours) gives 1 day.
            // A newDate earlier than oldDate gives a negative count.
            TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            0L
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
        // From API 33 the Int-flags overload is deprecated, so flags are wrapped in
        // PackageInfoFlags as a long. Older releases only have the Int overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    }

    fun hideNoContentAvailable() {
        // The D-pad block flag is cleared as the content views are made visible again.
        blockDPAD = false
        binding?.apply {
            containerNoContent?.visibility = View.GONE
            containerSliderText?.visibility = View.VISIBLE
            indicatorGroup?.visibility = View.VISIBLE
            buttonContainer?.visibility = View.VISIBLE
            tvTopPicks?.visibility = View.VISIBLE
        }

        // Each header and its count are shown only when its list has an adapter with at least one
        // item. Otherwise that header is left as it was.
        if (binding?.rvMainContent?.adapter != null) {
            if ((binding?.rvMainContent?.adapter?.itemCount ?: 0) > 0) {
                binding?.tvContinueWatchingMovies?.text =
                    getString(R.string.continue_watching_movies)

                try {
                    showContinueWatchingMoviesSeriesCount(
                        "movie",
                        binding?.rvMainContent?.adapter?.itemCount ?: 0
                    )
                } catch (e: Exception) {
                }
                binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE
            }
        }

        if (binding?.rvContinueWatchingSeries?.adapter != null) {
            if ((binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0) > 0) {
                binding?.tvContinueWatchingSeries?.text =
                    getString(R.string.continue_watching_series)

                try {
                    showContinueWatchingMoviesSeriesCount(
                        "series",
                        binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0
                    )
                } catch (e: Exception) {
                }
                binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE
            }
        }
    }

    fun loadTopPicksMovieInfo(movieName: String?, genere: String, releaseDate: String, duration: String, backdropPathFinal: String, movieImageFilePathName: String, ) {
        binding?.movieNameTopPics?.visibility = View.GONE
        try {
            // This drops every pending post on this handler, so a title queued for an earlier pick
            // cannot overwrite this one.
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
        try {
            // Listeners are removed before cancel so that the cancel and end callbacks fired by
            // cancel() reach no listener.
            animatorSet.removeAllListeners()
            animatorSet.cancel()
        } catch (e: Exception) {
        }
        // The text fields are set on the main looper after this call returns, not synchronously.
        handlerMovieNameFade.post(
            Runnable {
                binding?.tvImageTitle?.visibility = View.VISIBLE
                binding?.tvImageTitle?.text = movieImageFilePathName
                binding?.genreReleaseDate?.visibility = View.VISIBLE
                binding?.genreReleaseDate?.text = "$genere | $releaseDate | $duration"
                binding?.movieNameText?.visibility = View.VISIBLE
                binding?.movieNameText?.text = movieName
            }
        )
        // The backdrop call uses black resources in night mode and white ones otherwise.
        if (Common.getNightMode(contextt)) {
            try {
                // A null binding makes imageView2!! throw, and the catch skips the load.
                Glide.with(this)
                    .load(backdropPathFinal)
                    .Z(R.color.black)
                    .k(R.color.black).i()
                    .I0(k.j(400))
                    .into(binding?.imageView2!!)
            } catch (e: Exception) {
            }
        } else {
            try {
                Glide.with(this)
                    .load(backdropPathFinal)
                    .Z(R.color.white)
                    .k(R.color.white).i()
                    .I0(k.j(400))
                    .into(binding?.imageView2!!)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * This uses handlerSeriesInfo rather than handlerMovieNameFade, so clearing it leaves a
     * pending backdrop load from loadTopPicksSeriesInfoPosterAndName in place.
     */
    fun loadTopPicksSeriesInfo(releaseDate: String, seasons: String, seriesName: String?, tmdbSeriesNameFilePath: String?, ) {
        binding?.movieNameTopPics?.visibility = View.GONE
        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
        try {
            animatorSet.removeAllListeners()
            animatorSet.cancel()
            SmartersLog.e("animation", "animation cancelled before launch")
        } catch (e: Exception) {
        }

        handlerSeriesInfo.post(
            Runnable {
                binding?.tvImageTitle?.visibility = View.VISIBLE
                binding?.tvImageTitle?.text = tmdbSeriesNameFilePath
                binding?.genreReleaseDate?.visibility = View.VISIBLE
                binding?.genreReleaseDate?.text = "$releaseDate | $seasons"
                binding?.movieNameText?.visibility = View.VISIBLE
                binding?.movieNameText?.text = seriesName
            }
        )
    }

    fun loadTopPicksSeriesInfoPosterAndName(backdropPathFinal: String) {
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
        // Pending callbacks are cleared first, so repeated calls within 500 ms load only the last
        // backdrop.
        handlerMovieNameFade.postDelayed(
            Runnable {
                try {
                    Glide.with(this)
                        .load(backdropPathFinal)
                        .Z(R.color.transparent)
                        .k(R.color.transparent).i()
                        .I0(k.j(400))
                        .into(binding?.imageView2!!)
                } catch (e: Exception) {
                }
            },
            500L
        )
    }

    fun loadTopPicksSeriesInfoPosterAndNameOneStream(seriesName: String?, backdropPathFinal: String, finalStreamID: String, ) {
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
        // The name and backdrop are set together after the same 500 ms wait, and an earlier
        // pending update is dropped first.
        handlerMovieNameFade.postDelayed(
            Runnable {
                binding?.movieNameText?.visibility = View.VISIBLE
                binding?.movieNameText?.text = seriesName
                try {
                    Glide.with(this)
                        .load(backdropPathFinal)
                        .Z(R.color.transparent)
                        .k(R.color.transparent).i()
                        .I0(k.j(400))
                        .into(binding?.imageView2!!)
                } catch (e: Exception) {
                }
            },
            500L
        )
    }

    fun notifyItemRemoveFromContinueWatchingAdapter(position: Int) {
        adapterContinueWatchingMovies?.notifyItemRemoval(position)
    }

    fun notifyItemRemoveFromSeriesContinueWatchingAdapter(position: Int) {
        adapterContinueWatchingSeries?.notifyItemRemoval(position)
    }

    fun notifyMoviesContinueWatchingAdapterFavoritesItem(streamID: String?) {
        // A null streamID becomes the string "null" here, while the series variant passes null
        // through.
        adapterContinueWatchingMovies?.notifyItem(streamID.toString())
    }

    fun notifyMoviesContinueWatchingAdapterFull() {
        try {
            // itemCount is null only when there is no adapter. An empty adapter returns without a
            // refresh.
            if (adapterContinueWatchingMovies?.itemCount != null) {
                if (adapterContinueWatchingMovies?.itemCount == 0) {
                    return
                }
                adapterContinueWatchingMovies?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    fun notifyMoviesContinueWatchingAtPositionAfterResume(streamIDList: ArrayList<String>, ) {
        try {
            // An empty list refreshes every row. Otherwise only the rows for the listed stream IDs
            // are notified.
            if (streamIDList.isEmpty()) {
                adapterContinueWatchingMovies?.notifyDataSetChanged()
            } else {
                adapterContinueWatchingMovies?.notifyStreamIDs(streamIDList)
            }
        } catch (e: Exception) {
        }
    }

    fun notifySeriesContinueWatchingAdapterFavoritesItem(streamID: String?) {
        adapterContinueWatchingSeries?.notifyItem(streamID)
    }

    fun notifySeriesContinueWatchingAdapterFull() {
        try {
            if (adapterContinueWatchingSeries?.itemCount != null) {
                if (adapterContinueWatchingSeries?.itemCount == 0) {
                    return
                }
                adapterContinueWatchingSeries?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    fun notifySeriesContinueWatchingAtPositionAfterResume(streamIDList: ArrayList<String>, ) {
        try {
            // The list is passed through even when empty, unlike the movies variant.
            adapterContinueWatchingSeries?.notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }

    fun notifySubAdapterAtPosition(streamID: String?) {
        try {
            // adapterRecentlyAdded is lateinit. Calling this before it is assigned throws, and the
            // catch absorbs that.
            adapterRecentlyAdded.notifyItem(streamID)
        } catch (e: Exception) {
        }
    }

}
