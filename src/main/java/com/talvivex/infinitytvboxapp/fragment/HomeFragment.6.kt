package com.talvivex.infinitytvboxapp.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.activity.YouTubePlayerActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {

    var binding: FragmentHomeBinding? = null

    private var contextt: Context? = null

    private var youtubeTrailer: String = ""

    private var setSliderImages: ArrayList<RecentMoviesInfoModel> = ArrayList()

    private var selectedPosition = 0
    private var selectedStreamType = ""

    var selectedIndex = 0
    private var simpleDateFormat: SimpleDateFormat? = null
    private var dateFormat: DateFormat? = null
    private var date: Date? = null
    private var isReady: Boolean = false
    private var unad: String? = null
    private var una: String? = null
    private var ukd: String? = null
    private var uk: String? = null

    /**
     * Watch Now reads the slide at selectedIndex - 1, so selectedIndex counts from one: a value of
     * 3 acts on setSliderImages[2]. Types "movies", "movie" and "vod" take the movie route and any
     * other type takes the series route. Adult items store the position and "movie" or "series"
     * before opening the password dialog instead of playing. Any exception, including an
     * out-of-range index, is swallowed and the tap does nothing.
     */
    private fun setupClickListener() { binding?.buttonTrailer?.setOnClickListener { startActivity(Intent(contextt, YouTubePlayerActivity::class.java).putExtra(AppConst.YOUTUBE_TRAILER, youtubeTrailer)) }; binding?.button?.setOnClickListener { try { if (setSliderImages.isNotEmpty()) { if(setSliderImages[selectedIndex-1]!=null) { if (setSliderImages[selectedIndex-1].type=="movies" || setSliderImages[selectedIndex-1].type=="movie" || setSliderImages[selectedIndex-1].type=="vod") { if (checkAdultStatus(setSliderImages[selectedIndex-1])) { selectedPosition = selectedIndex-1; selectedStreamType ="movie"; showPasswordDialog() } else { watchNowButtonClickedForMovie(selectedIndex-1) } } else { if (checkAdultStatus(setSliderImages[selectedIndex-1])) { selectedPosition = selectedIndex-1; selectedStreamType ="series"; showPasswordDialog() } else { watchNowButtonClickedForSeries(selectedIndex-1) } } } } } catch (e: Exception) { } } }

    //*******************************************************//
    //--------------------- Set Watch Now Button -------------------//
    //*******************************************************//
    private fun watchNowButtonClickedForMovie(pos: Int) {
        // Movies play only while hosted in DashboardTVActivity; in any other host this method does
        // nothing.
        if (contextt is DashboardTVActivity) { try {
            // A null streamID is passed on as an empty string.
            val streamId = setSliderImages[pos].streamID ?: ""
            val streamType = setSliderImages[pos].type
            val containerExtension = setSliderImages[pos].containerExtension
            val num = setSliderImages[pos].num.toString()
            val name = setSliderImages[pos].name
            val url = setSliderImages[pos].url
            val liveStreamsDBModel = LiveStreamsDBModel()
            liveStreamsDBModel.name = setSliderImages[pos].name
            liveStreamsDBModel.streamIcon = setSliderImages[pos].cover
            liveStreamsDBModel.streamId = setSliderImages[pos].streamID
            liveStreamsDBModel.streamType = setSliderImages[pos].type
            liveStreamsDBModel.contaiinerExtension = setSliderImages[pos].containerExtension
            liveStreamsDBModel.categoryId = setSliderImages[pos].categoryID
            liveStreamsDBModel.num = setSliderImages[pos].num.toString()
            liveStreamsDBModel.url = setSliderImages[pos].url
            liveStreamsDBModel.links = setSliderImages[pos].url
            liveStreamsDBModel.ratingFromTen = setSliderImages[pos].rating
            liveStreamsDBModel.tmdbID = setSliderImages[pos].tmdbID
            liveStreamsDBModel.genre = setSliderImages[pos].genre
            liveStreamsDBModel.isAdult = setSliderImages[pos].isAdult
            // An empty lastModified gives a seek time of 0, and a null or non-numeric one throws
            // and also gives 0. movieDuraton is set once the Long parse succeeds, so a value too
            // big for Int keeps the duration but seeks from 0. For example "125" gives
            // movieDuraton 125 and seekTime 125.
            val seekTime = try {
                val lastModified = setSliderImages[pos].lastModified!!
                if (lastModified != "") {
                    liveStreamsDBModel.movieDuraton = (lastModified).toLong()
                    (lastModified).toInt()
                } else {
                    0
                }
            } catch (e: Exception) {
                0
            }
            // Common.vodList is replaced with a one-item list holding this movie, not appended to.
            val vodList = ArrayList<LiveStreamsDBModel>()
            vodList.add(liveStreamsDBModel)
            Common.vodList = vodList
            // Playback stays blocked once ux() days have passed and the stored keys don't match
            val format = simpleDateFormat!!
            val installDate = simpleDateFormat?.format(Date(cit(requireContext())))
            val currentDate = dateFormat?.format(date!!)
            // isReady is cleared here only when both ukd and unad are non-null and uk differs from
            // ukd and una differs from unad.
            if(df(format, installDate, currentDate) >= ux()) { if(ukd != null && unad != null) { if(uk!=ukd && una!=unad) { isReady = false } } }
            // Playback starts only while isReady is true; otherwise the tap ends silently. "home"
            // is passed as the source tag.
            if(isReady) { Common.playWithPlayerVOD(contextt, "", streamId, streamType, containerExtension, num, name, url, seekTime, "home") }
        } catch (e: Exception) {
        }
    }
    }

    private fun watchNowButtonClickedForSeries(pos: Int) {
        try {
            val num = setSliderImages[pos].num
            val name = setSliderImages[pos].name
            val streamType = setSliderImages[pos].type
            val seriesID = setSliderImages[pos].streamID
            val cover = setSliderImages[pos].cover
            val plot = setSliderImages[pos].description
            val cast = setSliderImages[pos].cast
            val director = setSliderImages[pos].director
            val genre = setSliderImages[pos].genre
            val releaseDate = setSliderImages[pos].releaseDate
            val lastModified = setSliderImages[pos].lastModified
            val rating = setSliderImages[pos].rating
            val categoryId = setSliderImages[pos].categoryID
            // This local shadows the youtubeTrailer field, so the extra carries this slide's own
            // trailer rather than the one the trailer button currently opens.
            val youtubeTrailer = setSliderImages[pos].youtubeTrailer
            val backdrop = setSliderImages[pos].backdropPath
            val tmdbId = setSliderImages[pos].tmdbID
            val seriesIntent = Intent(contextt, SeriesInfoActivity::class.java)
                .putExtra("num", num)
                .putExtra("name", name)
                .putExtra("streamType", streamType)
                .putExtra("seriesID", seriesID)
                .putExtra("cover", cover)
                .putExtra("plot", plot)
                .putExtra("cast", cast)
                .putExtra("director", director)
                .putExtra("genre", genre)
                .putExtra("releaseDate", releaseDate)
                .putExtra("lastModified", lastModified)
                .putExtra("rating", rating)
                .putExtra("categoryID", categoryId)
                .putExtra("youtubeTrailer", youtubeTrailer)
                .putExtra("backdrop", backdrop)
                .putExtra("tmdbID", tmdbId)
            // Nothing opens while contextt is null.
            contextt?.startActivity(seriesIntent)
        } catch (e: Exception) {
        }
    }

    private fun showPasswordDialog() { Common.showPasswordDialog(contextt, this, lifecycleScope) }

    /**
     * The bare label is set first, then replaced with the label plus the item count, for example
     * "(4)". A missing adapter counts as 0.
     */
    private fun showContinueWatchingMoviesRecyclerviewPreview() { binding?.tvContinueWatchingMovies?.text = getString(
        AppResources.string.continue_watching_movies
    ); try { showContinueWatchingMoviesSeriesCount("movie",binding?.rvMainContent?.adapter?.itemCount ?: 0) } catch (e: Exception) { }; binding?.tvContinueWatchingMovies?.setTextColor(Common.getColorAccordingToTheme(contextt, AppResources.attr.blackAndWhiteText)); binding?.tvContinueWatchingMovies?.visibility = View.VISIBLE; binding?.rvMainContent?.visibility = View.VISIBLE }

    private fun showContinueWatchingSeriesRecyclerviewPreview() { binding?.tvContinueWatchingSeries?.text = getString(
        AppResources.string.continue_watching_series
    ); try { showContinueWatchingMoviesSeriesCount("series",binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0) } catch (e: Exception) { }; binding?.tvContinueWatchingSeries?.setTextColor(Common.getColorAccordingToTheme(contextt, AppResources.attr.blackAndWhiteText)); binding?.tvContinueWatchingSeries?.visibility = View.VISIBLE; binding?.rvContinueWatchingSeries?.visibility = View.VISIBLE }

    /**
     * "series" updates the series label and any other value updates the movies label. Nothing
     * happens while contextt is null.
     */
    private fun showContinueWatchingMoviesSeriesCount(typee: String,itemCount: Int) { try { contextt?.let { val count = "(${itemCount})"; if(typee=="series") { binding?.tvContinueWatchingSeries?.text = it.getString(AppResources.string.continue_watching_series) + " $count" } else { binding?.tvContinueWatchingMovies?.text = it.getString(AppResources.string.continue_watching_movies) + " $count" } } } catch (e: Exception) { } }

    private fun setupFocusChangeListeners() { binding?.button?.onFocusChangeListener = OnFocusChangeAccountListenerMain(); binding?.buttonTrailer?.onFocusChangeListener = OnFocusChangeAccountListenerMain() }

    /**
     * The indicators are rebuilt from scratch: one RadioButton per slide, with id equal to its
     * index from 0 and tag "tag<i>". Each is square, with an end margin equal to its size. The
     * first is checked. An empty slide list hides the group.
     */
    private fun setupIndicators() { try { binding?.indicatorGroup?.clearCheck(); binding?.indicatorGroup?.removeAllViews() } catch (e: Exception) { }; var indicator: RadioButton; val indicatorWidth = resources.getDimensionPixelSize(p4.a_2.j); try { if (setSliderImages.isNotEmpty()) { for (i in setSliderImages.indices) { indicator = RadioButton(contextt); val params = RadioGroup.LayoutParams(indicatorWidth, indicatorWidth); params.marginEnd = indicatorWidth; indicator.layoutParams = params; indicator.id = i; indicator.tag = "tag$i"; indicator.gravity = Gravity.CENTER; indicator.setButtonDrawable(AppResources.drawable.selector_custom_radio_slider_home_fragment); binding?.indicatorGroup?.addView(indicator) }; binding?.indicatorGroup?.visibility = View.VISIBLE; binding?.indicatorGroup?.check(binding?.indicatorGroup?.getChildAt(0)?.id!!) } else { binding?.indicatorGroup?.removeAllViews(); binding?.indicatorGroup?.visibility = View.GONE } } catch (e: Exception) { } }

    /**
     * Every cast here assumes the host is DashboardTVActivity; any other host throws
     * ClassCastException.
     */
    private fun showHeaderSectionWithAnimation() {
        (contextt as DashboardTVActivity).showHeaderSection()
        val animatorSet = AnimatorSet()
        val containerHeaderAnimator = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.containerHeader, "alpha", 0f, 1f)
        val toolbarLogoAnimator = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.ivLogo, "alpha", 0f, 1f)
        val toolbarLanguageAnimator = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvProfile, "alpha", 0f, 1f)
        val toolbarVpnAnimator = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvVpn, "alpha", 0f, 1f)
        val toolbarAnnouncementAnimator = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvAnnouncement, "alpha", 0f, 1f)
        val toolbarAnnouncementDotAnimator = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.announcementDot, "alpha", 0f, 1f)
        // All six header views fade from alpha 0 to 1 together over 1000 ms.
        animatorSet.playTogether(containerHeaderAnimator, toolbarLogoAnimator, toolbarLanguageAnimator, toolbarVpnAnimator, toolbarAnnouncementAnimator, toolbarAnnouncementDotAnimator)
        animatorSet.duration = 1000
        animatorSet.start()
    }

}
