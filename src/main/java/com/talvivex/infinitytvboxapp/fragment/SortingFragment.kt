/*
 * Settings screen that shows the current sort order of the live, movies and series sections and
 * lets the user change each one through a dialog. onViewCreated first picks the two text colors,
 * reuses them from SettingsActivity when that is the host, then turns each stored sort code into a
 * subtitle and wires click and focus listeners. A click opens MoviesSeriesSortingDialog. Its
 * callback rewrites the matching subtitle and raises an AppConst flag for that section. The host
 * can call requestFocusFirstItem, showBackNavigation and hideBackNavigation to move focus and fade
 * the back arrow.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.callback.SortingActionListener
import com.talvivex.infinitytvboxapp.databinding.FragmentSortingBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.MoviesSeriesSortingDialog
class SortingFragment : Fragment() {
    /**
     * Set in onCreateView. Every later access uses safe calls, so a call that arrives before
     * inflation does nothing instead of throwing.
     */
    private var binding: FragmentSortingBinding? = null
    /**
     * Text color of a button without focus. whiteColor below is the color while it has focus.
     */
    private var colorAccordingToTheme = 0
    private var whiteColor: Int = 0
    /**
     * Raw sort codes read in onViewCreated, used only to choose the initial subtitles.
     */
    private var liveSort: String = ""
    private var moviesSort: String = ""
    private var seriesSort: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSortingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `is` check avoids a cast failure when the fragment sits in another activity. In that
        // case the color comes from the theme attribute.
        colorAccordingToTheme = if (context is SettingsActivity)
            (context as SettingsActivity).colorAccordingToTheme
        else
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

        whiteColor = if (context is SettingsActivity)
            (context as SettingsActivity).whiteColor
        else
            ResourcesCompat.getColor(resources, R.color.white, null)

        // The `!!` throws if the stored value is null. Code "1" shows recently added, "2" shows "A
        // - Z" and "3" shows "Z - A". Anything else, an empty string included, falls back to the
        // default label, so "5" shows default.
        liveSort = Common.getLiveSubCatSort(context)!!

        //Live sort to setup the title of sorting
        if (liveSort == "1")
            binding?.tvLiveSubtitle?.text = getString(R.string.recently_added)
        else if (liveSort == "2")
            binding?.tvLiveSubtitle?.text = "A - Z"
        else if (liveSort == "3")
            binding?.tvLiveSubtitle?.text = "Z - A"
        else
            binding?.tvLiveSubtitle?.text = getString(R.string.defaultt)


        // Same code-to-label mapping as the live section.
        moviesSort = Common.getVODSubCatSort(context)!!

        //Movies sort to setup the title of sorting
        if (moviesSort == "1")
            binding?.tvMoviesSubtitle?.text = getString(R.string.recently_added)
        else if (moviesSort == "2")
            binding?.tvMoviesSubtitle?.text = "A - Z"
        else if (moviesSort == "3")
            binding?.tvMoviesSubtitle?.text = "Z - A"
        else
            binding?.tvMoviesSubtitle?.text = getString(R.string.defaultt)


        // Same code-to-label mapping as the live section.
        seriesSort = Common.getSeriesSubCatSort(context)!!

        //Series sort to setup the title of sorting
        if (seriesSort == "1")
            binding?.tvSeriesSubtitle?.text = getString(R.string.recently_added)
        else if (seriesSort == "2")
            binding?.tvSeriesSubtitle?.text = "A - Z"
        else if (seriesSort == "3")
            binding?.tvSeriesSubtitle?.text = "Z - A"
        else
            binding?.tvSeriesSubtitle?.text = getString(R.string.defaultt)


        //Set onclick listeners
        setOnClickListeners()

        //Setup listeners for focus change
        setupFocusChangeListener()
    }

    /**
     * One instance is attached to each button, and the button is found by its view tag. The layout
     * tags must equal these strings exactly, and a view with any other tag is left unchanged.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Gaining focus gives white text and the selected state. Losing focus restores the
            // theme color and clears the selection.
            if (hasFocus) {
                if (v?.tag == "btn_live") {
                    binding?.btnLive?.setTextColor(whiteColor)
                    binding?.btnLive?.isSelected = true
                } else if (v?.tag == "btn_movies") {
                    binding?.btnMovies?.setTextColor(whiteColor)
                    binding?.btnMovies?.isSelected = true
                } else if (v?.tag == "btn_series") {
                    binding?.btnSeries?.setTextColor(whiteColor)
                    binding?.btnSeries?.isSelected = true
                }
            } else {
                if (v?.tag == "btn_live") {
                    binding?.btnLive?.setTextColor(colorAccordingToTheme)
                    binding?.btnLive?.isSelected = false
                } else if (v?.tag == "btn_movies") {
                    binding?.btnMovies?.setTextColor(colorAccordingToTheme)
                    binding?.btnMovies?.isSelected = false
                } else if (v?.tag == "btn_series") {
                    binding?.btnSeries?.setTextColor(colorAccordingToTheme)
                    binding?.btnSeries?.isSelected = false
                }
            }
        }
    }

    fun hideBackNavigation() {
        // Fades the back arrow's alpha from 1 to 0 over 300 ms. showBackNavigation runs the
        // reverse.
        val ivBackFade = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        ivBackFade.duration = 300
        ivBackFade.start()
    }

    /**
     * Makes the arrow visible before moving focus to the live button. Any exception from the focus
     * request is swallowed.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.btnLive?.requestFocus()
        } catch (e: Exception) {

        }
    }

    fun showBackNavigation() {
        val ivBackFade = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        ivBackFade.duration = 300
        ivBackFade.start()
    }

    /**
     * Each button passes its own section key, which the dialog receives as its type.
     */
    private fun setOnClickListeners() {
        binding?.btnLive?.setOnClickListener {
            showSortingDialog("live")
        }

        binding?.btnMovies?.setOnClickListener {
            showSortingDialog("movies")
        }

        binding?.btnSeries?.setOnClickListener {
            showSortingDialog("series")
        }
    }

    /*Sorting Dialog*/

    fun showSortingDialog(type: String) {
        // The callback's type can differ from the one passed in. "created_live" is handled like
        // "live", and "vod" or "movie" like "movies". Any other value updates nothing.
        val sortingAlertDialog =
            MoviesSeriesSortingDialog(requireActivity(), type,
                object : SortingActionListener {
                    override fun onPerformSortingInvoked(
                        type: String,
                        sortingTextToUpdate: String
                    ) {
                        when (type) {
                            "live", "created_live" -> {
                                // The flag tells the live section to re-sort. Setting it before or
                                // after the subtitle makes no difference here.
                                AppConst.setShouldNotifyLiveSectionForSorting(true)
                                binding?.tvLiveSubtitle?.text = sortingTextToUpdate
                            }

                            "movies", "vod", "movie" -> {
                                binding?.tvMoviesSubtitle?.text = sortingTextToUpdate
                                AppConst.setShouldNotifyMoviesSectionForSorting(true)
                            }

                            "series" -> {
                                AppConst.setShouldNotifySeriesSectionForSorting(true)
                                binding?.tvSeriesSubtitle?.text = sortingTextToUpdate
                            }
                        }
                    }

                })

        // The shadow is shown right after the dialog and hidden in its dismiss listener.
        // requireContext throws IllegalStateException once the fragment is detached, which the
        // empty catch blocks absorb.
        sortingAlertDialog.setCancelable(true)
        sortingAlertDialog.show()
        try {
            if (requireContext() is SettingsActivity)
                (requireContext() as SettingsActivity).showDialogShadow()
        } catch (e: Exception) {

        }

        // A cancelable dialog also ends here when dismissed by back or an outside touch, so the
        // shadow is removed in every case.
        sortingAlertDialog.setOnDismissListener {
            try {
                if (requireContext() is SettingsActivity)
                    (requireContext() as SettingsActivity).hideDialogShadow()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Each button gets a separate listener instance, but the tag check makes them behave
     * identically.
     */
    private fun setupFocusChangeListener() {
        binding?.btnLive?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnMovies?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnSeries?.onFocusChangeListener = OnFocusChangeAccountListener()
    }
}
