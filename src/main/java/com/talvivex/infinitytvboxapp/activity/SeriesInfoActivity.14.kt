package com.talvivex.infinitytvboxapp.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.CastAndCrewAdapter
import com.talvivex.infinitytvboxapp.adapter.RelatedSeriesAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesEpisodesAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesSeasonsAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.presenter.SearchTVShowsPresenter
import com.talvivex.infinitytvboxapp.presenter.SeriesPresenter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Series detail screen. It receives results from both the TV-show search presenter and the series
 * presenter, and it drives D-pad focus by hand across screenNumber 0 to 3.
 */
class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    var binding: ActivitySeriesInfoBinding? = null
    var adapterCastAndCrew: CastAndCrewAdapter? = null
    var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
    var constraintSetMain: ConstraintSet = ConstraintSet()
    var constraintSetEpisodes: ConstraintSet = ConstraintSet()
    var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()
    var constraintSetRelatedMovies: ConstraintSet = ConstraintSet()
    var adapterRelatedSeries: RelatedSeriesAdapter? = null
    var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
    var screenNumber: Int = 0
    var adapterEpisodes: SeriesEpisodesAdapter? = null
    var layoutManagerEpisodes: RecyclerView.LayoutManager? = null
    var adapterSeasons: SeriesSeasonsAdapter? = null
    var layoutManagerSeasons: RecyclerView.LayoutManager? = null
    /**
     * This one timestamp is shared by all four D-pad directions, so a press in any direction
     * restarts the pause for the others.
     */
    private var DPADLastPressTimeVOD: Long = 0

    private val DpadPauseTime = 0
    private val DpadPauseTimeLeftRight = 0
    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null
    @JvmField
    var context: Context? = null
    private val localBroadcastReceiverFromPlayerScreen: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }
    var ref: DatabaseReference? = null
    var ukd: String? = null
    var unad: String? = null
    var elv: String? = null
    var fmw: String? = null
    var df: DateFormat? = null
    var dt: Date? = null
    var fr: SimpleDateFormat? = null

    var episodeCover: String = ""

    private var seriesPresenter: SeriesPresenter? = null
    private var hideCastsSection = false
    private var isAllInfoLoaded = false
    private var isOnCreateCalled = false

    /**
     * Pending presenter calls are cancelled first, so no callback reaches this activity after it
     * is torn down.
     */
    override fun onDestroy() {
        if (searchTVShowsPresenter != null) {
            searchTVShowsPresenter?.cancelAllCallsIfRunning()
        }

        if (seriesPresenter != null) {
            seriesPresenter?.cancelAllCallsIfRunning()
        }


        if (Common.getAppStoragePreferenceMode(context) != AppConst.APP_STORAGE_PREF_MODE_FIREBASE &&
            Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            // Any exception from unregistering is swallowed, so super.onDestroy below always runs.
            try {
                LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(localBroadcastReceiverFromPlayerScreen)
            } catch (e: Exception) {

            }
        }

        super.onDestroy()
    }


    /**
     * A failed lookup hides the cast section but still starts the title marquee, so the header
     * behaves the same as on success.
     */
    override fun onFailed(errorMessage: String?) {
        hideCastsSection = true
        startMovieTitleMarquee()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Until every section has loaded, keys get only the default handling and none of the
        // custom focus moves below apply.
        if (isAllInfoLoaded) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // A press that comes within DpadPauseTime ms of the last handled one is
                    // consumed without moving focus.
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime)
                        return true

                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (screenNumber == 0) {
                        if (binding?.btnViewMoreDescription?.visibility == View.VISIBLE) {
                            binding?.btnViewMoreDescription?.requestFocus()
                        }
                        // On screen 0, UP is always consumed, even when the view-more button is
                        // hidden and focus stays put.
                        return true

                    } else if (screenNumber == 1) {
                        screenNo1_dpadUP()
                        return true

                    } else if (screenNumber == 2) {
                        screenNo2_dpadUP()
                        return true

                    } else if (screenNumber == 3) {
                        screenNo3_dpadUP()
                        return true

                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime)
                        return true

                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (screenNumber == 0) {
                        // Going down from the view-more button lands on Watch Now instead of
                        // leaving the header.
                        if (currentFocus?.id == R.id.btn_view_more_description) {
                            binding?.clWatchNow?.requestFocus()
                            return true
                        }
                        screenNo0_dpadDown()
                        return true


                    } else if (screenNumber == 1) {
                        screenNo1_dpadDown()
                        return true

                    } else if (screenNumber == 2) {
                        screenNo2_dpadDown()
                        return true

                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left and right use their own pause length but the same shared timestamp.
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight)
                        return true

                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (screenNumber == 0) {

                        // The lists are blocked and the action buttons unblocked, so horizontal
                        // moves on screen 0 stay within the button row.
                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.blockFocus(binding?.rvRelatedSeries)
                        Common.blockFocus(binding?.rvEpisodes)


                        Common.unBlockFocus(binding?.clWatchNow)

                        Common.unBlockFocus(binding?.clSeasons)

                        Common.unBlockFocus(binding?.clAddToFav)



                        // Move focus between the action buttons, mirrored for RTL locales
                        if (currentFocus?.id == R.id.cl_add_to_fav) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clSeasons?.visibility == View.VISIBLE) {
                                    binding?.clSeasons?.requestFocus()
                                } else if (binding?.clWatchNow?.visibility == View.VISIBLE) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }

                            return true
                        }

                        if (currentFocus?.id == R.id.cl_watch_trailer) {

                            if (Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clAddToFav?.visibility == View.VISIBLE) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            } else {
                                if (binding?.clWatchNow?.visibility == View.VISIBLE) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }

                            return true
                        }


                        // In LTR, LEFT from Watch Now is the row start, so the key is consumed
                        // without a move.
                        if (currentFocus?.id == R.id.cl_watch_now) {

                            if (Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clSeasons?.visibility == View.VISIBLE) {
                                    binding?.clSeasons?.requestFocus()
                                    return true
                                } else if (binding?.clAddToFav?.visibility == View.VISIBLE) {
                                    binding?.clAddToFav?.requestFocus()
                                }

                            }


                            // This is also reached in RTL when neither neighbour is visible, so
                            // focus stays on Watch Now.
                            return true
                        }


                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight)
                        return true

                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (screenNumber == 0) {

                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.blockFocus(binding?.rvRelatedSeries)
                        Common.blockFocus(binding?.rvEpisodes)


                        Common.unBlockFocus(binding?.clWatchNow)

                        Common.unBlockFocus(binding?.clSeasons)

                        Common.unBlockFocus(binding?.clAddToFav)



                        // Move focus between the action buttons, mirrored for RTL locales
                        if (currentFocus?.id == R.id.cl_watch_now) {

                            // In RTL, RIGHT from Watch Now is the row end, so the key is only
                            // consumed.
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clSeasons?.visibility == View.VISIBLE) {
                                    binding?.clSeasons?.requestFocus()
                                } else if (binding?.clAddToFav?.visibility == View.VISIBLE) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }

                            return true
                        }


                        if (currentFocus?.id == R.id.cl_seasons) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clWatchNow?.visibility == View.VISIBLE) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            } else {
                                if (binding?.clAddToFav?.visibility == View.VISIBLE) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }


                            return true
                        }


                        // In LTR, Add to Fav is the last button, so RIGHT is consumed without a
                        // move.
                        if (currentFocus?.id == R.id.cl_add_to_fav) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (binding?.clSeasons?.visibility == View.VISIBLE) {
                                    binding?.clSeasons?.requestFocus()
                                } else if (binding?.clWatchNow?.visibility == View.VISIBLE) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }


                            return true
                        }

                    }
                }
            }
        }
        // This is reached for any other key, before loading completes, for screens with no branch,
        // or on screen 0 when focus is on a view other than the listed buttons.
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

        // This clears the flag on the first resume, so later resumes see it as false.
        if (isOnCreateCalled) {
            isOnCreateCalled = false
        }
    }


    override fun onStart() {
        super.onStart()

        // Both Firebase observers are added on every start, not once per activity.
        addObserverForFavoritesAddedRemovedIntoFirebase()

        addContinueWatchingFirebaseObserver()
    }

    /**
     * Series errors still start the marquee, so the title scrolls even when episode data is
     * missing.
     */
    override fun seriesError(message: String?) {
        startMovieTitleMarquee()
    }

    override fun seriesErrorOneStream(message: String?) {
        startMovieTitleMarquee()
    }
}
