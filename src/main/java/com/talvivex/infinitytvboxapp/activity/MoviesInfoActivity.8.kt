package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.SearchTMDBMoviesCallback
import com.talvivex.infinitytvboxapp.callback.TMDBCastsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBGenreCallback
import com.talvivex.infinitytvboxapp.callback.TMDBPersonInfoCallback
import com.talvivex.infinitytvboxapp.callback.TMDBTrailerCallback
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.databinding.ActivityMoviesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchMoviesInterface
import com.talvivex.infinitytvboxapp.interfaces.VodInterface
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.presenter.SearchMoviesPresenter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogShowFullDescription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {

    internal var binding: ActivityMoviesInfoBinding? = null
    internal var streamID: String = ""
    lateinit var serverURL: String
    lateinit var serverProtocol: String

    internal var context: Context? = null
    var unad: String? = null
    var ref: DatabaseReference? = null
    var ukd: String? = null
    var elv: String? = null

    private var isYoutubeTrailerLaunched: Boolean = false
    private var dialogShowFullDescription: CustomDialogShowFullDescription? = null

    var dt: Date? = null
    var df: DateFormat? = null

    private var tempVodInfoCallback: VodInfoCallback? = null
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null

    private var searchMoviesPresenter: SearchMoviesPresenter? = null
    private var isOnCreateCalled: Boolean = false

    private lateinit var calledFrom: String

    var fr: SimpleDateFormat? = null
    var fmw: String? = null

    override fun onResume() {
        super.onResume()
        // The first resume after creation only clears the flag; later resumes that follow a
        // trailer launch put focus back on the Watch Trailer button.
        if (isOnCreateCalled) {
            isOnCreateCalled = false
        } else if (isYoutubeTrailerLaunched) {
            isYoutubeTrailerLaunched = false
            binding?.clWatchTrailer?.requestFocus()
        }
    }

    override fun onStart() {
        super.onStart()
        // Both Firebase observers are attached each time the activity becomes visible.
        addObserverForFavoritesAddedRemovedIntoFirebase()
        addContinueWatchingFirebaseObserver()
    }

    fun showFullDescriptionDialog(description: String) {
        dialogShowFullDescription = CustomDialogShowFullDescription(this, description)
        dialogShowFullDescription!!.setCancelable(true)
        dialogShowFullDescription?.setCanceledOnTouchOutside(true)
        dialogShowFullDescription?.setOnCancelListener {
            showShadowBehindDialog()
        }

        // Dismissing hides the shadow however the dialog was closed.
        dialogShowFullDescription?.setOnDismissListener {
            binding?.viewDialogShadow?.setVisibility(View.GONE)
        }
        dialogShowFullDescription?.show()

        // The shadow is shown after the dialog is shown so it sits behind it.
        showShadowBehindDialog()
    }

    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.setVisibility(View.VISIBLE)
    }

    fun updateFavoriteStatusOfCurrentMovie(isFavorite: Boolean, streamId: String){
        // Favorite updates can arrive for any stream; only the one shown here changes the button.
        if(streamId == streamID) {
            if (isFavorite) {
                binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
                binding?.tvAddToFav?.setText(getString(R.string.remove_fav))
            } else {
                binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
                binding?.tvAddToFav?.setText(getString(R.string.add_fav))
            }
        }
    }

    fun updateRecentWatchedProgressBar(recentlyWatchedMovie: ContinueWatchingMoviesSeriesClass?) {
        lifecycleScope.launch(Dispatchers.Main) {
            val watchedList: ArrayList<ContinueWatchingMoviesSeriesClass> =
                ArrayList<ContinueWatchingMoviesSeriesClass>()
            // The list is filled on the IO dispatcher and read on Main only after withContext
            // returns.
            withContext(Dispatchers.IO) {
                loadRecentWatchedMovies(recentlyWatchedMovie, watchedList)
            }

            // Only the first entry is used; a non-empty list switches the button text to resume.
            if (watchedList.size > 0) {
                binding?.tvWatchNow?.setText(resources.getString(R.string.small_resume))

                val finalElapsedValue = watchedList[0].movieElapsedTime.toString()
                val finalMaxDurationOfContent = watchedList[0].movieDuration.toString()

                var finalPercentOfWatchedContent = 0

                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {

                    // update progressbar
                    try{
                        // In Firebase mode elapsed time and duration share one unit, so 30 of 120
                        // gives 25. A value that will not parse as a number makes the percentage
                        // 0.
                        finalPercentOfWatchedContent = Math.round(((finalElapsedValue.toFloat()/finalMaxDurationOfContent.toFloat())*100))
                    }catch (e: Exception){
                        finalPercentOfWatchedContent = 0
                    }

                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL){
                    // elapsed time is stored in milliseconds, duration in seconds
                    var elapsedSeconds = 0
                    var maxDuration: Int
                    try {
                        // Local mode stores elapsed time in milliseconds and duration in seconds,
                        // so 90000 ms becomes 90 s; against a duration of 360 that is 25 percent.
                        elapsedSeconds = Math.round(Common.parseIntZero(finalElapsedValue).toFloat()/1000)
                        maxDuration = Common.parseIntZero(finalMaxDurationOfContent)
                    }catch (e: Exception){maxDuration = 0}

                    try {
                        finalPercentOfWatchedContent = Math.round(((elapsedSeconds.toFloat()/maxDuration)*100))
                    }catch (e: Exception){finalPercentOfWatchedContent = 0}
                }

                // A zero percentage hides the bar, but only if it is currently shown.
                if (finalPercentOfWatchedContent != 0) {
                    binding?.pbButtonRecentWatch?.progress = finalPercentOfWatchedContent
                    binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                } else if (binding?.pbButtonRecentWatch?.visibility == View.VISIBLE){
                    binding?.pbButtonRecentWatch?.progress = finalPercentOfWatchedContent
                    binding?.pbButtonRecentWatch?.visibility = View.GONE
                }
            } else {
                binding?.tvWatchNow?.setText(resources.getString(R.string.watch_now))
                if (binding?.pbButtonRecentWatch != null) {
                    binding?.pbButtonRecentWatch?.visibility = View.GONE
                }
            }
        }
    }

    override fun vodInfo(vodInfoCallback: VodInfoCallback?) {
        // Records which API supplied the data. With a TMDB id, movie images are fetched before the
        // response is rendered; otherwise it is rendered at once with an empty image argument.
        calledFrom = "player_api"
        tempVodInfoCallback = vodInfoCallback // temp vodInfoCallback
        val tmdbId = try {
            if (vodInfoCallback?.info != null) {
                val data = vodInfoCallback.info
                "${data?.tmdb_id}"
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
        if (tmdbId.isNotEmpty()) {
            searchMoviesPresenter?.getMovieImages(tmdbId)
        } else {
            vodInfoResponse(vodInfoCallback, "")
        }
    }

    /**
     * On failure the cast section is hidden, but the title marquee still starts.
     */
    override fun vodInfoError(message: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }

    override fun vodInfoErrorOneStream(message: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }

    override fun vodInfoOneStream(vodInfoCallback: VODSingleStreamInfoCallback?) {
        // Same flow as vodInfo, for the single-stream response shape.
        calledFrom = "one_stream_api"
        tempVodInfoCallbackOneStream = vodInfoCallback // temp vodInfoCallback
        val tmdbId = try {
            if (vodInfoCallback?.info != null) {
                val data = vodInfoCallback.info
                "${data?.tmdbID}"
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
        if (tmdbId.isNotEmpty()) {
            searchMoviesPresenter?.getMovieImages(tmdbId)
        } else {
            vodInfoResponseOneStream(vodInfoCallback, "")
        }
    }

    override fun atStart() {}

    override fun getCasts(tmdbCastsCallbacks: TMDBCastsCallback?) {}

    override fun getGenre(tmdbGenreCallback: TMDBGenreCallback?) {}

    override fun getMovieInfo(searchTMDBMoviesCallback: SearchTMDBMoviesCallback?) {}

    override fun getPerson(tmdbPersonInfoCallback: TMDBPersonInfoCallback?) {}

    override fun getTrailer(tmdbTrailerCallback: TMDBTrailerCallback?) {}

    override fun onFinish() {}

    fun ux(): Int {
        return 0
    }

    fun hideCastAndCrewSection(){
        // Uses !!, so binding must already be set when an error callback arrives.
        binding!!.rlTopCastSection.visibility = View.GONE
        binding!!.clMIRecyclerView.visibility = View.GONE
    }

}
