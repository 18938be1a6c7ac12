package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.TopPicksAdapter
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.ArrayList

/**
 * Home screen with the slider, recently added row and continue-watching rows. It also receives
 * callbacks from the custom keyboard.
 */
class HomeFragment : Fragment(), CustomKeyboardCallbackListener {

    var binding: FragmentHomeBinding? = null
    private var contextt: Context? = null
    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    private var animatorMovieInfoTitleText: ObjectAnimator? = null
    private var animatorMovieInfoTitleImage: ObjectAnimator? = null
    private var animatorMovieInfoGenreReleaseDate: ObjectAnimator? = null

    private var firebaseDBReference: DatabaseReference? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var rootNode: String = ""

    //Animations
    private var fadeIn: Animation? = null
    private var fadeOut: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut2: Animation? = null
    private var slide_left: Animation? = null
    internal var slide_left2: Animation? = null
    private var zoom_in: Animation? = null
    private var zoom_out: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_2: Animation? = null
    private var zoom_out_4: Animation? = null

    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetEmptyHomeSlider = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private val constraintSetSeries = ConstraintSet()

    private var scale: Float = 0f
    private var onCreate = false

    /**
     * adapterRecentlyAdded is lateinit, so a call before recentlyAddedAdapterSet() throws and the
     * catch silently drops the update.
     */
    fun notifySubAdapterAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterRecentlyAdded.notifyStreamIDs(streamIDList)
        } catch (e: Exception) {
        }
    }


    fun notifyTopPicksAdapterFull() {
        try {
            // The empty-adapter check skips a full rebind when there is nothing to redraw. An
            // uninitialised adapter is swallowed the same way as above.
            if (adapterRecentlyAdded.itemCount != 0) {
                adapterRecentlyAdded.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (ignored: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        try {
            // onAttach normally sets contextt already. This covers the case where it is still
            // null.
            if (contextt == null && context != null) {
                contextt = context
            }
        } catch (ignored: Exception) {

        }
        // The slider details start hidden. INVISIBLE keeps their space in the layout, while GONE
        // drops the release date and quality labels from it.
        binding?.sliderMovieTitle?.visibility = View.INVISIBLE
        binding?.sliderContainerRatingDuration?.visibility = View.INVISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.INVISIBLE
        binding?.sliderMovieDescription?.visibility = View.INVISIBLE
        binding?.sliderTvReleaseDate?.visibility = View.GONE
        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE
        var root: ConstraintLayout? = null
        // This clones the freshly inflated layout as the base state, so it must run after inflate.
        // The other sets come from alternate layout resources and stay empty when no activity is
        // attached.
        constraintSetHeadertitles.clone(binding?.layout)

        if (activity != null) {
            constraintSetSliderView.clone(activity, R.layout.fragment_home_2)
            constraintSetRecentlyAdded.clone(activity, R.layout.fragment_home_3)
            constraintSetEmptyHomeSlider.clone(activity, R.layout.fragment_home_3_empty_slider)
            constraintSetMainContent.clone(activity, R.layout.fragment_home_4)
            constraintSetSeries.clone(activity, R.layout.fragment_home_5)
        }

        if (activity != null) {
            // RTL locales load mirrored slide and zoom resources. The fades below have no
            // direction and are shared by both branches.
            if (Common.isSelectedLocaleRTL(contextt)) {
                slide_left = AnimationUtils.loadAnimation(activity, R.anim.slide_left_rtl)
                slide_left2 = AnimationUtils.loadAnimation(activity, R.anim.slide_left2_rtl)
                zoom_in = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_rtl)
                zoom_out = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_rtl)
                zoom_in_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_2_rtl)
                zoom_out_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_2_rtl)
                zoom_in_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_4_rtl)
                zoom_out_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_4_rtl)
            } else {
                slide_left = AnimationUtils.loadAnimation(activity, R.anim.slide_left)
                slide_left2 = AnimationUtils.loadAnimation(activity, R.anim.slide_left2)
                zoom_in = AnimationUtils.loadAnimation(activity, R.anim.zoom_in)
                zoom_out = AnimationUtils.loadAnimation(activity, R.anim.zoom_out)
                zoom_in_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_2)
                zoom_out_2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_2)
                zoom_in_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in_4)
                zoom_out_4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_4)
            }

            fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
            fadeIn2 = AnimationUtils.loadAnimation(activity, R.anim.fade_in_2)
            fadeOut2 = AnimationUtils.loadAnimation(activity, R.anim.fade_out_2)
        }

        //Animators for movie info fade in

        try {
            // These alpha animators are built once and reused. Each fades its view from
            // transparent to fully opaque.
            animatorMovieInfoTitleText = ObjectAnimator.ofFloat(binding?.movieNameTopPics, "alpha", 0f, 1f)
            animatorMovieInfoTitleImage = ObjectAnimator.ofFloat(binding?.movieTitleImageInfo, "alpha", 0f, 1f)
            animatorMovieInfoGenreReleaseDate = ObjectAnimator.ofFloat(binding?.movieGenreTopPics, "alpha", 0f, 1f)
        } catch (ignored: Exception) {
        }

        // Firebase is touched only in Firebase storage mode. In any other mode firebaseDBReference
        // stays null and rootNode stays an empty string.
        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                firebaseDBReference = FirebaseDatabase.getInstance().reference

            } catch (ignored: Exception) {
            }
            try {
                // This uses the fragment's context rather than contextt. A failure leaves rootNode
                // at its previous value.
                rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
            } catch (ignored: Exception) {
            }
        }

        try {
            loginPreferencesSharedPref = contextt?.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )
        } catch (ignored: Exception) {

        }

        // Density converts dp to pixels, e.g. 16dp × 2.0 on an xhdpi screen gives 32px.
        scale = resources.displayMetrics.density

        onCreate = true

        observeHomeSliderList()
        recentlyAddedAdapterSet()

        setContinueWatchingMoviesRecyclerviewForFirstTime()
        setContinueWatchingSeriesRecyclerviewForFirstTime()
        setupClickListener()
        setupFocusChangeListeners()
        observeRecyclerviewTopAdded()
        initVerificationParams()

        // Continue-watching rows are filled immediately only in local storage mode.
        if (Common.getAppStoragePreferenceMode(contextt) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            updateContinueWatchingMoviesAdapter("")
            updateContinueWatchingSeriesAdapter("")
        }

        if (binding != null) {
            root = binding!!.root
        }
        // binding was assigned by inflate at the top, so root is non-null here. Any path that
        // leaves binding null would make this throw.
        return root!!
    }
}
