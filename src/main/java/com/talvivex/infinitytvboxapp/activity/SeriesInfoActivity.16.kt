package com.talvivex.infinitytvboxapp.activity

import android.content.SharedPreferences
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.SeriesEpisodesAdapter
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogShowFullDescription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    private var isCurrentStreamFavorite: Boolean = false
    private var seriesID:String?=""
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var FirstSeasonNumber: Int = 0;

    val singleSeasonEpisodes:ArrayList<GetEpisdoeDetailsCallback> = ArrayList<GetEpisdoeDetailsCallback>()

    var binding: ActivitySeriesInfoBinding? = null
    var adapterEpisodes: SeriesEpisodesAdapter? = null

    private var dialogShowFullDescription: CustomDialogShowFullDescription? = null


    /**
     * Cancelling an Android dialog also dismisses it, so on cancel both listeners below run; their
     * bodies must stay harmless to repeat.
     */
    fun showFullDescriptionDialog(description: String) {
        dialogShowFullDescription = CustomDialogShowFullDescription(this@SeriesInfoActivity, description)
        dialogShowFullDescription?.setCancelable(true)
        dialogShowFullDescription?.setCanceledOnTouchOutside(true)
        dialogShowFullDescription?.setOnCancelListener {
            isFullDescriptionDialogOpen = false
            isStopHideControlButtonsAPI = false
            // While the trailer is showing, the favorite button and trailer slider stay hidden so
            // they don't cover it; otherwise focus goes back to the Watch Now button.
            if(binding?.youTubePlayerViewTrailer?.isVisible == true){
                binding?.clFavorite?.visibility = View.GONE
                binding?.llTrailerSlider?.visibility = View.GONE
            }else{
                binding?.clWatchNow?.requestFocus()
            }
        }
        dialogShowFullDescription?.setOnDismissListener {
            isFullDescriptionDialogOpen = false
            isStopHideControlButtonsAPI = false
            if(binding?.youTubePlayerViewTrailer?.isVisible == true){
                binding?.clFavorite?.visibility = View.GONE
                binding?.llTrailerSlider?.visibility = View.GONE
            }else{
                binding?.clWatchNow?.requestFocus()
            }
        }
        dialogShowFullDescription?.show()
        showShadowBehindDialog()
    }
    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE

    }

    /**
     * Updates for any other series ID are ignored, so a late result for a previously opened series
     * can't change this screen.
     */
    fun updateFavoriteStatusOfCurrentSeries(isFavorite: Boolean, seriesIdTemp: String) {
        if (seriesID == seriesIdTemp) {
            if (isFavorite) {
                binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
                isCurrentStreamFavorite = true
                binding?.tvAddToFav?.text = getString(R.string.remove_fav)
            } else {
                binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
                isCurrentStreamFavorite = false
                binding?.tvAddToFav?.text = getString(R.string.add_fav)
            }
        }
    }

    fun updateRecentWatchedProgressBar() {
        var resetAdapter:Boolean = false
        var PlayButtonText: String = ""
        var recentWatchVisibility: String = ""
        var watchedPercentage: String = "0"
        // Filled on the IO thread: season/episode text, progress bar visibility, watched percentage
        val notEmptyStringsList = arrayListOf<String>()
        // The list is cleared on the main thread before the IO work starts, so the episode count
        // shown afterwards doesn't build up across calls.
        lifecycleScope.launch(Dispatchers.Main) {
            singleSeasonEpisodes.clear()
            val getEpisodeData4CurrentFrag: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
            withContext(Dispatchers.IO){
                getEpisodeData4CurrentFrag(isActivity = true,this@SeriesInfoActivity,getEpisodeData4CurrentFrag,resetAdapter,PlayButtonText,recentWatchVisibility,watchedPercentage,notEmptyStringsList)
            }
            try {
                // Only emptiness is checked here, so a list with fewer than three entries throws
                // on indexing. The catch below then skips every later update, including the season
                // and episode labels.
                if(notEmptyStringsList.isNotEmpty()){
                    if(notEmptyStringsList[0].isNotEmpty()){
                        binding?.tvSeasonEpisode?.text = notEmptyStringsList[0]
                    }

                    if(notEmptyStringsList[1].isNotEmpty()){
                        if(notEmptyStringsList[1] == "gone"){
                            binding?.pbButtonRecentWatch?.visibility = View.GONE
                        }
                        if(notEmptyStringsList[1] == "visible"){
                            binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                        }
                    }
                    if(notEmptyStringsList[2].isNotEmpty()){
                        // A percentage of "0" means nothing has been watched: the button reads
                        // Watch Now and the progress bar is hidden. Any other value shows Resume
                        // with the bar filled.
                        if(notEmptyStringsList[2] != "0"){
                            binding?.pbButtonRecentWatch?.progress = Common.parseIntZero(notEmptyStringsList[2]) // recent watched % from recent watch progress
                            binding?.pbButtonRecentWatch?.visibility = View.VISIBLE // recent watched % visible

                            binding?.tvWatchNow?.text = resources.getString(R.string.small_resume) // RESUME / WATCH NOW  TEXT

                        }else{
                            binding?.tvWatchNow?.text = resources.getString(R.string.watch_now)
                            if(binding?.pbButtonRecentWatch != null){
                                if(binding?.pbButtonRecentWatch?.visibility == View.VISIBLE){
                                    binding?.pbButtonRecentWatch?.progress = Common.parseIntZero(notEmptyStringsList[2]) // recent watched % from recent watch progress
                                    binding?.pbButtonRecentWatch?.visibility = View.GONE
                                }

                            }

                        }
                    }

                }
                if(adapterEpisodes != null){
                    if(binding?.rvEpisodes != null){

                        // On screen 0 focus stays on the Watch Now button. Other screens focus the
                        // episode list instead.
                        if(screenNumber == 0){
                            binding?.clWatchNow?.requestFocus()
                            adapterEpisodes?.updateAdapter(ArrayList(Common.currentSeasonEpisodeList ?: emptyList()))
                        }else{
                            var positionToFocus: Int = 0
                            if(resetAdapter){
                                positionToFocus = 0
                            }else{
                                // Looks for the episode whose id matches the currently playing
                                // video. If none matches, focus falls back to position 0.
                                val currentlyPlayingVideoId = loginPreferencesSharedPref?.getString(
                                    AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, "")

                                if (Common.currentSeasonEpisodeList?.isNotEmpty() == true) {
                                    for (i in Common.currentSeasonEpisodeList?.indices!!) {
                                        if (Common.currentSeasonEpisodeList?.get(i)?.id == currentlyPlayingVideoId) {
                                            positionToFocus = i
                                            break
                                        }
                                    }
                                }
                            }
                            adapterEpisodes?.updateAdapter(ArrayList(Common.currentSeasonEpisodeList ?: emptyList()))


                            // The 250 ms delay gives the list time to take the new data before the
                            // position is selected. A failed selection is swallowed so that focus
                            // is still requested.
                            binding?.rvEpisodes?.postDelayed({
                                try {
                                    binding?.rvEpisodes?.selectedPosition = positionToFocus
                                }catch (e: Exception) {
                                }

                                binding?.rvEpisodes?.requestFocus()
                            }, 250)

                        }
                    }

                }
                binding?.tvSeasons?.text = resources.getString(R.string.season_number) + " " + FirstSeasonNumber
                binding?.tvEpisodes?.text = resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
            }catch (e:Exception){

            }

        }
    }

}
