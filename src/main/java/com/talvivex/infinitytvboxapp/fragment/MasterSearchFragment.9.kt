package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Drives D-pad focus for the master search screen. screenNumber tracks the position: 0 is before
 * entry, 1 is the search box, 2 is the tab row, 3 is the results, 10 is recent searches, and 12 is
 * suggestions.
 */
class MasterSearchFragment : Fragment() ,
    OnFocusedItemPositionIndexListener {

    private var binding: FragmentMasterSearchBinding? = null
    private var contextt: Context? = null
    /**
     * Starts at 0, so the first DOWN only highlights the dashboard search tab and focuses the
     * search box.
     */
    private var screenNumber = 0

    private val constraintSetSearchedResults = ConstraintSet()

    //flags
    private var currentlySelectedTab = ""
    /**
     * "" means unset. Only "" and "true" are used.
     */
    private var isTabSelectedAlready = ""

    private var currentlyFocusedItemIndex = 0
    private var currentlyFocusedSearchHistoryItemIndex = 0
    /**
     * -1 means no suggestion has focus yet. See the UP rule for screen 12.
     */
    private var currentlyFocusedAutoCompleteSuggestionIndex = -1

    /**
     * The 200 ms minimum gap between UP and DOWN presses.
     */
    private var DpadPauseTime = 200
    private val DpadPauseTimeLeftRight = 0


    /**
     * Time of the last accepted D-pad press in milliseconds, shared by all four directions.
     */
    private var DPADLastPressTimeVOD : Long = 0



    /*
    Handling Key press based on every event
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key. Returning false lets the activity and the default focus
        // search handle it.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                try {

                    // Presses arriving within DpadPauseTime (200 ms) of the previous D-pad press
                    // are consumed so they move neither focus nor screenNumber. The timestamp is
                    // shared with UP, LEFT and RIGHT, so a LEFT press also restarts this window
                    // for a following DOWN.
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    // The first DOWN only enters the search screen. It does not move into its
                    // content.
                    if (screenNumber == 0) {
                        screenNumber += 1

                        if (contextt!=null && contextt is DashboardTVActivity){
                            (contextt as DashboardTVActivity).binding?.tabSearch?.setBackgroundResource(R.drawable.shape_header_titles_active)
                            binding?.etSearch?.requestFocus()
                        }

                        return true
                    }

                    // Any screen other than 1 ends here with a return, so the search-box handling
                    // below only runs on screen 1.
                    if (screenNumber != 1) {
                        if (screenNumber == 2) {
                            // isTabSelectedAlready is a string flag: "" means no tab has been
                            // marked yet, and "true" skips this block on later visits to screen 2.
                            if (isTabSelectedAlready == "") {


                                // If contextt is not a DashboardTVActivity, this cast throws and
                                // the outer catch returns false.
                                val currentID:Int? = (contextt as DashboardTVActivity).currentFocus?.id

                                if (currentID == R.id.tabb_live) {

                                    isTabSelectedAlready = "true"
                                    binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)

                                } else if (currentID == R.id.tabb_movies) {
                                    isTabSelectedAlready = "true"
                                    binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
                                } else if (currentID == R.id.tabb_series) {

                                    isTabSelectedAlready = "true"
                                    binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)

                                } else if (currentID == R.id.tabb_cast) {

                                    isTabSelectedAlready = "true"
                                    binding?.tabbCast?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)

                                } else if (currentID == R.id.tabb_programs) {

                                    isTabSelectedAlready = "true"
                                    binding?.tabbPrograms?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
                                    try {

                                        // The programs tab takes focus into rvPrograms when it has
                                        // items. Otherwise it falls back to the first program
                                        // channel, and screen 3 is set either way.
                                        if (binding?.rvPrograms?.adapter?.itemCount!=null && binding?.rvPrograms?.adapter?.itemCount!! > 0) {
                                            binding?.rvPrograms?.getChildAt(0)?.requestFocus()
                                            screenNumber = 3
                                            return true

                                        } else if (binding?.rvProgramChannel?.adapter?.itemCount!=null && binding?.rvProgramChannel?.adapter?.itemCount!! > 0) {
                                            binding?.rvProgramChannel?.getChildAt(0)?.requestFocus()

                                        }


                                        screenNumber = 3
                                        return true
                                    } catch (e: Exception) {
                                    }

                                }
                            }

                            // For the other tabs, or once a tab was already marked, false hands
                            // DOWN to the default focus search so it moves into the results.
                            screenNumber = 3
                            return false
                        }
                        return false
                    }

                } catch (e: Exception) {
                    return false
                }

                // Reached only on screen 1, when focus is in or around the search box.
                try {
                    /*
                    Handling DPAD DOWN key when Search box has focus and AutoSuggest recycler view is visible
                     */
                    if (activity?.currentFocus?.id == R.id.et_search ) {
                        // A missing adapter counts as zero items, so a visible but empty
                        // suggestion list is skipped.
                        if (  binding?.rvSuggestions?.visibility == View.VISIBLE && (binding?.rvSuggestions?.adapter?.itemCount ?: 0) > 0) {
                            binding?.rvSuggestions?.requestFocus()
                            // Screen 12 marks focus inside the suggestion list. UP uses it to
                            // return to the search box.
                            screenNumber = 12
                            return true
                        }

                    }

                    // Tabs visible means results exist: screenNumber goes from 1 to 2, layout2
                    // switches to the constraint set for searched results, and the dashboard
                    // header is hidden. Execution then falls through to the tab focus block below.
                    if (binding?.containerTabs?.visibility == View.VISIBLE) {
                        screenNumber += 1
                        Common.animationCompleteCallback(binding?.layout2)
                        constraintSetSearchedResults.applyTo(binding?.layout2)
                        (contextt as DashboardTVActivity).hideHeaderSection()
                    } else if (binding?.containerRecentSearches?.visibility == View.VISIBLE && (binding?.rvRecentSearch?.adapter?.itemCount ?: 0) > 0) {
                        // Screen 10 marks focus inside the recent searches list. UP uses it to
                        // return to the search box.
                        screenNumber = 10
                        binding?.rvRecentSearch?.requestFocus()
                        return true
                    } else {
                        // Without tabs or recent searches there is nothing below the search box,
                        // so DOWN is consumed.
                        return true
                    }
                } catch (e: Exception) {
                    // Any failure while leaving the search box resets the state to the search box
                    // and swallows the key.
                    screenNumber = 1
                    return true
                }
                //handle TAB selection
                try {
                    // A previously chosen tab gets focus back. Otherwise the first visible tab in
                    // order live, movies, series, cast, programs is used.
                    if (currentlySelectedTab == "live") {
                        binding?.tabbLive?.requestFocus()
                    } else if (currentlySelectedTab == "movies") {
                        binding?.tabbMovies?.requestFocus()
                    } else if (currentlySelectedTab == "series") {
                        binding?.tabbSeries?.requestFocus()
                    } else if (currentlySelectedTab == "cast") {
                        binding?.tabbCast?.requestFocus()
                    } else if (currentlySelectedTab == "programs") {
                        binding?.tabbPrograms?.requestFocus()
                    } else {
                        //User has not selected any tab yet, in first Run
                        if (binding?.containerTabs?.visibility == View.VISIBLE) {
                            if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                binding?.tabbLive?.requestFocus()
                            } else if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                binding?.tabbMovies?.requestFocus()
                            } else if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                binding?.tabbSeries?.requestFocus()
                            } else if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                binding?.tabbCast?.requestFocus()
                            } else if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                binding?.tabbPrograms?.requestFocus()
                            }
                        }
                    }



                    // The palette background fades from transparent to opaque over 1000 ms each
                    // time DOWN reaches the tab row.
                    val fadeIn = ObjectAnimator
                        .ofFloat(binding?.posterBGColorPalleteView, "alpha", 0f, 1f)
                    fadeIn.duration = 1000
                    fadeIn.start()

                } catch (e: Exception) {
                }
                // DOWN from the search box into the tabs is always consumed, even if a focus
                // request or the animation failed.
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                try {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime)
                        return true
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    // UP on the dashboard search tab is consumed so focus does not leave it.
                    if (activity?.currentFocus?.id== R.id.tab_search )return true

                    // screenNo0_dpadUP to screenNo2_dpadUP are called with the screen number one
                    // higher than their names.
                    when (screenNumber) {
                        1 -> {
                            screenNo0_dpadUP()
                            return true
                        }
                        2 -> {
                            screenNo1_dpadUP()
                            return true
                        }
                        3 -> {
                            // On the programs tab only the first item leads back up to the tabs.
                            // On other tabs, indexes 0 to 5 do.
                            if (currentlyFocusedItemIndex == 0 && currentlySelectedTab == "programs") {
                                screenNo2_dpadUP(true)
                                return true
                            }
                            // Any other result index falls through and returns false, so the
                            // default focus search moves up within the results.
                            if (currentlyFocusedItemIndex < 6 && currentlySelectedTab != "programs") {
                                screenNo2_dpadUP(true)
                                return true
                            }
                        }
                        10 -> {
                            /*
                                Handling DPAD UP key when Recent Search results recycler view is visible
                            */
                            if (activity?.currentFocus?.id == R.id.container_keyword) {
                                // Only the first five recent-search entries lead back to the
                                // search box. Deeper entries return false for normal list
                                // navigation.
                                if (currentlyFocusedSearchHistoryItemIndex >= 0 && currentlyFocusedSearchHistoryItemIndex < 5) {
                                    binding?.etSearch?.requestFocus()
                                    screenNumber = 1
                                    return true
                                }
                            }
                            return false
                        }
                        12 -> {
                            // currentlyFocusedAutoCompleteSuggestionIndex starts at -1, so UP
                            // returns to the search box only after the first suggestion has
                            // reported focus.
                            if (currentlyFocusedAutoCompleteSuggestionIndex == 0) {
                                binding?.etSearch?.requestFocus()
                                screenNumber = 1
                                return true
                            }
                            return false
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Failures during UP are not consumed, leaving the key to default handling.
                    return false
                }
                return false
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {

                try {
                    // With DpadPauseTimeLeftRight at 0, this only returns early if the clock reads
                    // earlier than the last press. LEFT still stamps DPADLastPressTimeVOD, which
                    // can swallow an UP or DOWN that follows within 200 ms.
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight)
                        return true
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    // In RTL the tab row is mirrored, so LEFT follows the rules RIGHT uses in LTR.
                    // Either way the visual order is live, movies, series, programs, cast, and
                    // hidden tabs are skipped.
                    if (Common.isSelectedLocaleRTL(contextt)) {

                        // LEFT is only redirected out of an empty search box. With text present,
                        // et_search matches no branch below and false lets the box move its
                        // cursor.
                        if (requireActivity().currentFocus?.id == R.id.et_search) {
                            if (binding?.etSearch?.text.isNullOrEmpty()) {
                                binding?.btnSearch?.requestFocus()
                                return true
                            }
                        }
                        // Edge tabs and btn_search return true with no focus change, so focus
                        // cannot leave the tab row or the search bar sideways.
                        return when {
                            requireActivity().currentFocus?.id == R.id.btn_search -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.search_orb -> {
                                binding?.etSearch?.requestFocus()
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_programs -> {
                                if (binding?.tabbCast?.visibility == View.VISIBLE)
                                    binding?.tabbCast?.requestFocus()
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_cast -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_series -> {
                                if (binding?.tabbPrograms?.visibility == View.VISIBLE)
                                    binding?.tabbPrograms?.requestFocus()
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_movies -> {
                                if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                    binding?.tabbCast?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_live -> {
                                if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                    binding?.tabbCast?.requestFocus()
                                }
                                true
                            }
                            // From a channel row, focus jumps across to rvPrograms only when it
                            // has items. The key is consumed either way.
                            requireActivity().currentFocus?.id == R.id.rl_outer_channel -> {
                                if (binding?.rvPrograms?.adapter?.itemCount!=null && binding?.rvPrograms?.adapter?.itemCount!!>0){
                                    binding?.rvPrograms?.requestFocus()
                                }
                                true
                            }


                            else -> false
                        }

                    } else {

                        // In LTR an empty box sends LEFT to searchOrb, but the key is consumed
                        // even when the orb is hidden, so focus stays put.
                        if (requireActivity().currentFocus?.id == R.id.et_search) {
                            if (binding?.etSearch?.text.isNullOrEmpty()) {
                                if (binding?.searchOrb?.visibility == View.VISIBLE) {
                                    binding?.searchOrb?.requestFocus()
                                }
                                return true
                            }
                        }

                        return when {
                            requireActivity().currentFocus?.id == R.id.btn_search -> {
                                binding?.etSearch?.requestFocus()
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tab_search -> {

                                true
                            }
                            requireActivity().currentFocus?.id == R.id.search_orb -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_live -> {

                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_movies -> {
                                if (binding?.tabbLive?.visibility == View.VISIBLE)
                                    binding?.tabbLive?.requestFocus()
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_series -> {
                                if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_programs -> {
                                if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_cast -> {
                                if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }
                            // From a program entry, focus jumps across to rvProgramChannel only
                            // when it has items. The key is consumed either way.
                            requireActivity().currentFocus?.id == R.id.cl_container_program -> {
                                if (binding?.rvProgramChannel?.adapter?.itemCount!=null && binding?.rvProgramChannel?.adapter?.itemCount!!>0){
                                    binding?.rvProgramChannel?.requestFocus()
                                }
                                true
                            }


                            else -> false
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Failures during LEFT return false, so the default focus search still moves.
                    return false
                }

            }


            KeyEvent.KEYCODE_DPAD_RIGHT -> {

                try {

                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) return true

                    DPADLastPressTimeVOD = System.currentTimeMillis()


                    // In RTL RIGHT mirrors LTR LEFT: an empty search box goes to searchOrb, and
                    // tabs step toward live.
                    if (Common.isSelectedLocaleRTL(contextt)) {

                        if (requireActivity().currentFocus?.id == R.id.et_search) {
                            if (binding?.etSearch?.text.isNullOrEmpty()) {
                                binding?.searchOrb?.requestFocus()
                                return true
                            }
                        }
                        return when {

                            requireActivity().currentFocus?.id == R.id.btn_search -> {
                                binding?.etSearch?.requestFocus()
                                true
                            }

                            requireActivity().currentFocus?.id == R.id.tab_search -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.search_orb -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_live -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_movies -> {
                                if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_series -> {
                                if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_programs -> {
                                if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_cast -> {
                                if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbLive?.visibility == View.VISIBLE) {
                                    binding?.tabbLive?.requestFocus()
                                }
                                true
                            }

                            requireActivity().currentFocus?.id == R.id.cl_container_program -> {
                                if (binding?.rvProgramChannel?.adapter?.itemCount!=null && binding?.rvProgramChannel?.adapter?.itemCount!!>0){
                                    binding?.rvProgramChannel?.requestFocus()
                                }

                                true
                            }

                            else -> false
                        }

                    } else {

                        // In LTR an empty box sends RIGHT to btnSearch. The key is consumed even
                        // when the button is hidden.
                        if (requireActivity().currentFocus?.id == R.id.et_search) {
                            if (binding?.etSearch?.text.isNullOrEmpty()) {
                                if (binding?.btnSearch?.visibility == View.VISIBLE) {
                                    binding?.btnSearch?.requestFocus()
                                }
                                return true
                            }
                        }

                        return when {
                            requireActivity().currentFocus?.id == R.id.btn_search -> {
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_cast -> {

                                true
                            }
                            requireActivity().currentFocus?.id == R.id.search_orb -> {
                                binding?.etSearch?.requestFocus()
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_programs -> {
                                if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                    binding?.tabbCast?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_series -> {
                                if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                    binding?.tabbCast?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_movies -> {
                                if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                    binding?.tabbCast?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.tabb_live -> {
                                if (binding?.tabbMovies?.visibility == View.VISIBLE) {
                                    binding?.tabbMovies?.requestFocus()
                                } else if (binding?.tabbSeries?.visibility == View.VISIBLE) {
                                    binding?.tabbSeries?.requestFocus()
                                } else if (binding?.tabbPrograms?.visibility == View.VISIBLE) {
                                    binding?.tabbPrograms?.requestFocus()
                                } else if (binding?.tabbCast?.visibility == View.VISIBLE) {
                                    binding?.tabbCast?.requestFocus()
                                }
                                true
                            }
                            requireActivity().currentFocus?.id == R.id.rl_outer_channel -> {
                                if (binding?.rvPrograms?.adapter?.itemCount!=null && binding?.rvPrograms?.adapter?.itemCount!!>0){
                                    binding?.rvPrograms?.requestFocus()
                                }
                                true
                            }

                            else -> false
                        }
                    }


                } catch (e: java.lang.Exception) {
                    return false
                }

            }




            KeyEvent.KEYCODE_BACK -> {

                try {

                    // Below API 33 BACK goes to the dashboard's backPressed and is consumed. On 33
                    // and above this returns false without acting.
                    if (Build.VERSION.SDK_INT < 33) {

                        var dashboardActivity: DashboardTVActivity? = null

                        if (contextt is DashboardTVActivity) {
                            dashboardActivity = (contextt as DashboardTVActivity)
                        }
                        dashboardActivity?.backPressed()

                        // If contextt is not a DashboardTVActivity, nothing happens and the key is
                        // still consumed.
                        return true;
                    }
                } catch (e: java.lang.Exception) {
                    return false
                }
            }
            else -> {}
        }
        // Keys not handled above return false so the activity can process them.
        return false
    }
}
