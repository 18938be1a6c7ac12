/*
 * Shows a person's profile and the titles they appear in, on a screen driven by a D-pad. onCreate
 * reads the intent extras and the login preferences, then asks SearchMoviesPresenter for the
 * person's info with images and combined credits. The presenter answers through getPerson or
 * onFailed, and proceedFromCastInfoResponse and startMovieTitleMarquee then reveal the content and
 * set isAllInfoLoaded. Until that flag is set, onKeyDown swallows keys. After that, screenNumber
 * picks one of three ConstraintSets cloned in initialize, and focus moves between the view-more
 * button and the rows of CastRelatedMovieSeriesCategoriesAdapter. The view-more button opens
 * CustomDialogShowFullCastBio, which reads the stored tmdbPersonInfoCallbackFinal.
 */
package com.talvivex.infinitytvboxapp.activity

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.CastAndCrewAdapter
import com.talvivex.infinitytvboxapp.adapter.CastRelatedMovieSeriesCategoriesAdapter
import com.talvivex.infinitytvboxapp.callback.MovieCreditsCallbackTMDB
import com.talvivex.infinitytvboxapp.callback.SearchTMDBMoviesCallback
import com.talvivex.infinitytvboxapp.callback.TMDBCastsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBGenreCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.TMDBPersonInfoCallback
import com.talvivex.infinitytvboxapp.callback.TMDBTrailerCallback
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.databinding.ActivityCastInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.interfaces.SearchMoviesInterface
import com.talvivex.infinitytvboxapp.interfaces.VodInterface
import com.talvivex.infinitytvboxapp.model.CastRelatedMovieSeriesPOJO
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.pojo.TMDBCastsPojo
import com.talvivex.infinitytvboxapp.pojo.TMDBPersonProfilePojo
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.presenter.SearchMoviesPresenter
import com.talvivex.infinitytvboxapp.presenter.VodPresenter
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import androidx.core.content.res.ResourcesCompat
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration

/**
 * Acts as the presenter callback for both VodInterface and SearchMoviesInterface, and as the focus
 * listener the row adapter reports to. Most VodInterface and movie callbacks are empty here,
 * because this screen only consumes person info.
 */
class CastInfoActivity : BaseActivity(),
    VodInterface,
    SearchMoviesInterface,
    OnFocusedItemPositionIndexListener {

    /**
     * Stays null until onCreate inflates it; every view access goes through a safe call on it.
     */
    private var binding: ActivityCastInfoBinding? = null

    private var title: String? = null
    private var cover: String? = null

    /**
     * Set only in Firebase storage mode. Together with rootNode it is handed to the row adapter in
     * setAdapter, and both keep their defaults when Firebase setup throws.
     */
    var ref: DatabaseReference? = null
    private var rootNode: String = ""

    var df: DateFormat? = null
    var fr: SimpleDateFormat? = null
    var dt: Date? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var userName: String = ""
    private var password: String = ""
    private var vodPresenter: VodPresenter? = null
    var serverURL: String = ""
    var serverProtocol: String = ""
    private var searchMoviesPresenter: SearchMoviesPresenter? = null
    var elv: String? = null
    var fmw: String? = null
    var unad: String? = null
    var ukd: String? = null
    private var applicationName: String? = null
    private var packageName: String? = null

    private lateinit var context: Context

    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null

    private var colorAccordingToTheme = 0

    private var relatedMoviesJob: Job? = null
    private var isAllInfoLoaded = false

    var hashMapMovieSeriesCredits: LinkedHashMap<String, ArrayList<SearchMoviesSeriesModelClass>> = LinkedHashMap()

    var backdropPathFinal: String = ""
    private var oneStreamToken: String = ""
    var currentAppType: String = ""

    /**
     * Layout step of the screen: 0 is the default layout with view-more focused, 1 shows the first
     * row (activity_cast_info_2), and 2 is the full-list layout (activity_cast_info_3).
     */
    private var screenNumber = 0
    private var zoom_in_vod_title: Animation? = null
    private var zoom_out_vod_title: Animation? = null
    private var zoom_in_categories_title: Animation? = null
    private var zoom_out_categories_title: Animation? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    /**
     * Shared timestamp of the last accepted D-pad press, used to throttle all four directions.
     */
    private var DPADLastPressTimeVOD: Long = 0
    private var movieSeriesCategoriesAdapter: CastRelatedMovieSeriesCategoriesAdapter? = null

    private var TAG = "CastInfoActivity"
    /**
     * Index of the focused row in rvMainContent; -1 means no row is focused, as when focus is on
     * view-more.
     */
    private var currentlyFocusedCategoryIndexPosition = -1
    /**
     * Kept so the full-bio dialog can fill its fields from the last person response.
     */
    var tmdbPersonInfoCallbackFinal: TMDBPersonInfoCallback? = null

    private var constraintSetDefault = ConstraintSet()
    private var constraintSetRecyclerviewFirstItem = ConstraintSet()
    private var constraintSetRecyclerviewFull = ConstraintSet()
    /**
     * Minimum gap in milliseconds between accepted up/down presses. Example: with UP at 1000 ms, a
     * DOWN at 1100 ms is 100 < 120, so it is consumed and ignored.
     */
    private val DpadPauseTime = 120

    /**
     * A shorter gap for left/right, so scrolling along a row stays quicker than switching layouts.
     */
    private val DpadPauseTimeLeftRight = 80
    private var isOnCreateCalled = true

    private var personID: Int = 0

    private var movieTitleHandler: Handler? = null

    /**
     * Starts true and can only be turned false by initVerificationParams; its value is passed into
     * the row adapter.
     */
    private var verificationPassed = true

    /**
     * Guards against registering the favorites observers again on each onStart.
     */
    private var favoritesObserversAdded = false

    /**
     * Built once on first use and shared with the row adapter.
     */
    private val linearInterpolator: LinearInterpolator by lazy {
        LinearInterpolator()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCastInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        isOnCreateCalled = true
        colorAccordingToTheme = Common.getColorAccordingToTheme(
            this,
            R.attr.md_theme_primary_fixed_dim
        )

        // Handler on the main looper, so anything posted through it runs on the UI thread.
        movieTitleHandler = Handler(Looper.getMainLooper())

        //Firebase initializations here
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                ref = FirebaseDatabase.getInstance().reference
                rootNode = Common.getFirebaseRootNodeAddress(
                    context,
                    AppConst.useMD5forFirebaseEncryption
                )
            } catch (ignored: java.lang.Exception) {
            }
        }

        // Falls back to AppConst.TYPE_API when no app type is stored.
        currentAppType =
            Common.getCurrentAPPType(this) ?: AppConst.TYPE_API
        if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
            oneStreamToken =
                Common.getOneStreamToken(this)
        }

        // Pointing left, right and up back at view-more keeps focus on it for those keys; down is
        // handled in onKeyDown, which switches layouts.
        binding?.clViewMore?.setNextFocusRightId(binding?.clViewMore?.id ?: 0)
        binding?.clViewMore?.setNextFocusLeftId(binding?.clViewMore?.id ?: 0)
        binding?.clViewMore?.setNextFocusUpId(binding?.clViewMore?.id ?: 0)

        // The order matters: the list must be configured before initialize loads data, and
        // initialize may call finish when there is no person id.
        setupClickListeners()
        setupRecyclerviewFirstTime()
        initialize()
        handleBackPress()
    }


    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Movies Info Screen", TAG)
        // Clears the flag on the first resume after onCreate, so later resumes can be told apart.
        if (isOnCreateCalled) {
            isOnCreateCalled = false
        }
    }

    override fun onStart() {
        super.onStart()
        addObserverForFavoritesAddedRemovedIntoFirebase()
    }


    private fun addObserverForFavoritesAddedRemovedIntoFirebase() {
        // Runs only in Firebase storage mode, and at most once per activity instance, even though
        // onStart can fire many times.
        if (!favoritesObserversAdded && Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            favoritesObserversAdded = true
            // The observer is registered with this activity as owner. Each update asks the adapter
            // to refresh the item with the matching stream id in its series or movie sub-list, so
            // favorite marks stay current.
            FirebaseRepository.getSeriesFavoriteObserver().observe(this) { data ->
                movieSeriesCategoriesAdapter?.notifySubAdapterItem("series", data.streamID)

            }
            FirebaseRepository.getMoviesFavoriteObserver().observe(this) { data ->
                movieSeriesCategoriesAdapter?.notifySubAdapterItem("movie", data.streamID)
            }
        }
    }

    /**
     * Sets up the initial UI state, reads the login preferences and requests the person info
     */
    private fun initialize() {
        // Sets a shared AppConst flag before anything else on this screen runs.
        AppConst.shouldAnimateFragmentOnResume = false
        //UI Layout Changes
        constraintSetDefault.clone(binding?.layout)
        // The two other sets come from alternate layout files and must be cloned before any
        // applyTo call in onKeyDown or screenNo1_dpadUP.
        constraintSetRecyclerviewFirstItem.clone(
            this,
            R.layout.activity_cast_info_2
        )
        constraintSetRecyclerviewFull.clone(
            this,
            R.layout.activity_cast_info_3
        )
        //INIT UI Components values
        initAnimations()

        // The section titles stay hidden until loadValues makes them visible, so empty labels
        // don't show while loading.
        binding?.tvBirthPlaceTitle?.visibility = View.INVISIBLE
        binding?.tvBirthdayTitle?.visibility = View.INVISIBLE
        binding?.tvKnownForTitle?.visibility = View.INVISIBLE

        binding?.clMovieInfo?.visibility = View.VISIBLE
        binding?.tvMovieName?.visibility = View.INVISIBLE
        //to fade in
        binding?.clMovieInfo?.alpha = 0f
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()

        // Must run before the presenter call below, because it sets personID.
        loadIntentData()

        val onFocusChangeAccountListener = OnFocusChangeAccountListener()

        binding?.clViewMore?.onFocusChangeListener = onFocusChangeAccountListener

        loginPreferencesSharedPref =
            getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        userName = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_USERNAME,
            ""
        ) ?: ""
        password = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_PASSWORD,
            ""
        ) ?: ""
        serverURL = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_SERVER_URL,
            ""
        ) ?: ""
        serverProtocol = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_SERVER_PROTOCOL,
            ""
        ) ?: ""


        //Get the presenter
        searchMoviesPresenter = SearchMoviesPresenter(this, this)
        // Sets verificationPassed before any adapter is built, since setAdapter passes the flag
        // into the adapter.
        initVerificationParams()
        // personID stays 0 when the "person_id" extra is missing; the screen then shows a toast
        // and closes instead of making the request.
        if (personID != 0) {
            searchMoviesPresenter?.getPersonInfo(personID.toString(), "images,combined_credits")
        } else {
            Common.showToast(context, getString(R.string.no_cast_information_available))
            finish()
        }

    }

    /**
     * Returning true while loading consumes every key here, so nothing can be driven before
     * startMovieTitleMarquee sets isAllInfoLoaded.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //Handle all dpad events here
        if (!isAllInfoLoaded) {
            //To make sure that user must wait to load everything before doing anything
            return true
        } else {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTimeVOD =
                        System.currentTimeMillis()
                    // Stays put on view-more, since its focus ids already point up to itself.
                    if (currentFocus != null && currentFocus!!.id == R.id.cl_view_more) {
                        return true
                    }
                    if (screenNumber == 1) {
                        // Only from the first row (index 0 or less) does UP return to screen 0. It
                        // restores the default layout, focuses view-more and resets row 0's title
                        // through animatePreviousRowIndexTitle(1). From a lower row, the key goes
                        // to the normal handling so focus moves up one row.
                        if (currentlyFocusedCategoryIndexPosition <= 0) {
                            currentlyFocusedCategoryIndexPosition = -1
                            Common.animationCompleteCallback(binding?.layout)
                            constraintSetDefault.applyTo(binding?.layout)
                            binding?.clViewMore?.requestFocus()
                            animatePreviousRowIndexTitle(1)
                            screenNumber--
                            return true
                        } else {
                            return super.onKeyDown(keyCode, event)
                        }
                    } else if (screenNumber == 2) {

                        //go to 1st screen
                        constraintSetRecyclerviewFirstItem.applyTo(
                            binding?.layout
                        )
                        screenNumber--
                    }
                    return false
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTimeVOD =
                        System.currentTimeMillis()
                    // Screen 0 advances only when the adapter exists and has at least one row;
                    // otherwise DOWN is consumed with no change.
                    if (screenNumber == 0) {
                        //go to 2nd screen if adapter is not null
                        if (movieSeriesCategoriesAdapter != null && movieSeriesCategoriesAdapter!!.itemCount > 0) {
                            Common.animationCompleteCallback(binding?.layout)

                            constraintSetRecyclerviewFirstItem.applyTo(
                                binding?.layout
                            )

                            binding?.rvMainContent?.requestFocus()
                            screenNumber++
                        }
                        return true
                    } else if (screenNumber == 1) {
                        // Screen 1 goes to the full layout only if the focused row is not the last
                        // one. Example: with 4 rows and row 3 focused, 3 < 3 fails and nothing
                        // changes.
                        if (movieSeriesCategoriesAdapter != null && currentlyFocusedCategoryIndexPosition < movieSeriesCategoriesAdapter!!.itemCount - 1) {
                            //go to full screen
                            Common.animationCompleteCallback(binding?.layout)

                            constraintSetRecyclerviewFull.applyTo(
                                binding?.layout
                            )
                            screenNumber++
                            Handler(Looper.getMainLooper()).postDelayed({
                                //force move focus to first movie poster
                                binding?.rvMainContent?.getChildAt(1)?.requestFocus()
                            }, 50)
                        }
                        return true
                    }
                    return false
                }

                // LEFT and RIGHT only throttle and guard view-more here; when neither returns,
                // they fall through to the superclass call at the end.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                        return true
                    }
                    DPADLastPressTimeVOD =
                        System.currentTimeMillis()
                    if (currentFocus != null && currentFocus!!.id == R.id.cl_view_more) {
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                        return true
                    }
                    DPADLastPressTimeVOD =
                        System.currentTimeMillis()
                    if (currentFocus != null && currentFocus!!.id == R.id.cl_view_more) {
                        return true
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Shows the shimmer for the related-titles area, then asks the presenter for the person's
     * movie credits by id.
     */
    private fun requestCastMovieSeriesFromTMDB() {
        binding?.shimmerLayoutRelatedMoviesSeries?.visibility = View.VISIBLE
        binding?.shimmerLayoutRelatedMoviesSeries?.startShimmer()
        searchMoviesPresenter?.getMovieCredits(personID)
    }

    /**
     * Calls when back button press event fired
     */
    private fun backPressed() {
        try {
            // From screen 0, back closes the activity. From screen 1 or 2 it jumps straight to the
            // default layout, and screenNumber is forced to 0 whatever screenNo1_dpadUP left it
            // at.
            if (screenNumber == 0) {
                finish()
                return
            }
            if (screenNumber > 0) {
                screenNo1_dpadUP()
                screenNumber = 0
            }
        } catch (ignored: Exception) {
        }

    }

    // Compares how long the app has been installed and its identity values to set the verification flag
    private fun initVerificationParams() {
        // fr and df share one pattern, so the install time and the current time are formatted and
        // parsed the same way.
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        // unad and ukd are values returned by Common.ukde. The checks below compare them with the
        // application label and the package name.
        unad = Common.ukde(MeasureHelper.pnm())
        dt = Date()
        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())
        applicationName = Common.getApplicationName(context)
        packageName = context.packageName
        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())

        val installDateFormat = this.fr!!
        // Takes the first-install time as epoch milliseconds; when the package can't be found, cit
        // returns 0.
        val installDateTime =
            this.fr?.format(Date(cit(context)))
        val currentDateTime = this.df?.format(dt!!)
        val daysUsed =
            df(
                installDateFormat,
                installDateTime, currentDateTime
            )
        // Once the days used reach ux(), a mismatch between the application name and ukd, or
        // between the package name and unad, clears verificationPassed. The name check is skipped
        // when either ukd or unad is null or empty.
        if (daysUsed >= ux()) {
            if (!ukd.isNullOrEmpty() && !unad.isNullOrEmpty() && (applicationName != ukd)) {
                verificationPassed = false
            }
            if (packageName != unad) {
                verificationPassed = false
            }
        }

    }

    /**
     * Returns the package's first-install time in epoch milliseconds, or 0 when the package
     * manager can't find the package.
     */
    fun cit(context: Context): Long {
        return try {
            packageManager.getPackageInfoCompat(context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Returns whole days from oldDate to newDate, after a round trip through the given format.
     * TimeUnit.DAYS.convert truncates, so 47 hours gives 1. Any parse failure or null input gives
     * 0.
     */
    fun df(format: SimpleDateFormat, oldDate: String?, newDate: String?): Long {
        return try {
            val newTime = format.parse(newDate!!)?.time!!
            val oldTime = format.parse(oldDate!!)?.time!!
            TimeUnit.DAYS.convert(newTime - oldTime, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            0L
        }
    }

    fun ux(): Int {
        return 0
    }

    /**
     * Cuts toward zero to one decimal place instead of rounding: 7.89 gives "7.8" and -2.35 gives
     * "-2.3". NaN and infinities give "0.0".
     */
    fun formatRating(value: Double): String {
        if (value.isFinite()) {
            return BigDecimal.valueOf(value).setScale(1, RoundingMode.DOWN).toPlainString()
        }
        return "0.0"
    }

    /**
     * On API 33 and later it calls the overload that takes PackageInfoFlags; older versions use
     * the int-flags overload. A missing package throws NameNotFoundException.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))!!
        } else {
            getPackageInfo(packageName, flags)!!
        }
    }

    private fun setupClickListeners() {
        binding?.clViewMore?.setOnClickListener {
            showFullCastBioDialog()
        }
    }

    /**
     * Shows the shadow view before the dialog opens, and the dismiss listener hides it again, so
     * the shadow's visibility follows the dialog whether it is dismissed or cancelled.
     */
    private fun showFullCastBioDialog(){
        val customDialogShowFullCastBio =
            CustomDialogShowFullCastBio()
        customDialogShowFullCastBio.setCancelable(true)
        customDialogShowFullCastBio.setCanceledOnTouchOutside(true)
        customDialogShowFullCastBio.setOnDismissListener { hideShadowBehindDialog() }
        showShadowBehindDialog()
        customDialogShowFullCastBio.show()
    }

    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Inner class, so it can read tmdbPersonInfoCallbackFinal, formatRating and
     * colorAccordingToTheme from the activity. Its content is filled once, in onCreate.
     */
    inner class CustomDialogShowFullCastBio :
        Dialog(context, R.style.CustomDialogPushNotifications) {
        private var tvTitle: TextView? = null
        private var tvPersonName: TextView? = null
        private var tvPersonBio: TextView? = null
        private var tvAka: TextView? = null
        private var tvAdult: TextView? = null
        private var tvBirthday: TextView? = null
        private var tvProfession: TextView? = null
        private var tvBirthPlace: TextView? = null
        private var tvPopularity: TextView? = null
        private var tvDismiss: TextView? = null
        private var ivPersonIcon: ShapeableImageView? = null
        var rvCastImages: DpadRecyclerView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_full_bio_dialog)

            tvTitle = findViewById(R.id.container_title)
            tvPersonName = findViewById(R.id.tv_person_name)
            tvPersonBio = findViewById(R.id.tv_person_bio)
            tvAka = findViewById(R.id.tv_aka)
            tvAdult = findViewById(R.id.tv_adult)
            tvBirthday = findViewById(R.id.tv_birthday)
            tvProfession = findViewById(R.id.tv_profession)
            tvBirthPlace = findViewById(R.id.tv_birth_place)
            tvPopularity = findViewById(R.id.tv_popularity)
            tvDismiss = findViewById(R.id.tv_dismiss)
            ivPersonIcon = findViewById(R.id.iv_person_icon)
            rvCastImages = findViewById(R.id.rv_cast_images)

            // Placeholder text is set first, so any field loadFields leaves untouched still reads
            // "N/A".
            tvTitle?.text = getString(R.string.cast_information)
            tvPersonName?.text = "N/A"
            tvPersonBio?.text = ""
            tvAka?.text = "N/A"
            tvAdult?.text = "N/A"
            tvBirthday?.text = "N/A"
            tvProfession?.text = "N/A"
            tvBirthPlace?.text = "N/A"
            tvPopularity?.text = "N/A"

            // Runs after every view lookup, because it writes into those views.
            loadFields()

            tvDismiss?.onFocusChangeListener = OnFocusChangeAccountListener()
            tvDismiss?.setOnClickListener { dismiss() }
        }

        private fun loadFields() {
            // With no stored response every field keeps its placeholder and the image list stays
            // as the layout defines it.
            if (tmdbPersonInfoCallbackFinal != null) {

                if (tmdbPersonInfoCallbackFinal?.name != null && !tmdbPersonInfoCallbackFinal?.name!!.isEmpty()) {
                    tvPersonName?.text = tmdbPersonInfoCallbackFinal?.name.toString()
                } else {
                    tvPersonName?.text = "N/A"
                }

                if (tmdbPersonInfoCallbackFinal?.biography != null && !tmdbPersonInfoCallbackFinal?.biography!!.isEmpty()) {
                    tvPersonBio?.text = tmdbPersonInfoCallbackFinal?.biography.toString()
                } else {
                    tvPersonBio?.text = ""
                }

                // Joins alias names with ", "; an empty or null list shows "N/A".
                if (tmdbPersonInfoCallbackFinal?.alsoKnownAs != null && tmdbPersonInfoCallbackFinal?.alsoKnownAs!!.isNotEmpty()) {
                    tvAka?.text =
                        tmdbPersonInfoCallbackFinal?.alsoKnownAs?.joinToString(", ")
                } else {
                    tvAka?.text = "N/A"
                }

                try {
                    tvAdult?.text = tmdbPersonInfoCallbackFinal?.adult.toString() + " "
                } catch (e: Exception) {
                    tvAdult?.text = "N/A"
                }


                if (tmdbPersonInfoCallbackFinal?.birthday != null && !tmdbPersonInfoCallbackFinal?.birthday!!.isEmpty()) {
                    tvBirthday?.text = tmdbPersonInfoCallbackFinal?.birthday.toString()
                } else {
                    tvBirthday?.text = "N/A"
                }

                if (tmdbPersonInfoCallbackFinal?.knownForDepartment != null && !tmdbPersonInfoCallbackFinal?.knownForDepartment!!.isEmpty()) {
                    tvProfession?.text = tmdbPersonInfoCallbackFinal?.knownForDepartment.toString()
                } else {
                    tvProfession?.text = "N/A"
                }

                if (tmdbPersonInfoCallbackFinal?.placeOfBirth != null && !tmdbPersonInfoCallbackFinal?.placeOfBirth!!.isEmpty()) {
                    tvBirthPlace?.text = tmdbPersonInfoCallbackFinal?.placeOfBirth.toString()
                } else {
                    tvBirthPlace?.text = "N/A"
                }

                // The four-character length filter also applies to text set by code. Example:
                // popularity 8.56 becomes "8.5", and the trailing space is cut away.
                if (tmdbPersonInfoCallbackFinal?.popularity != null) {
                    val formattedPopularity = formatRating(
                        tmdbPersonInfoCallbackFinal?.popularity ?: 0.0
                    )
                    tvPopularity?.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(4))
                    tvPopularity?.text = formattedPopularity + " "
                } else {
                    tvPopularity?.text = "N/A"
                }

                // Images

                if (tmdbPersonInfoCallbackFinal?.images != null) {
                    // Only profiles with a non-null, non-empty filePath become list items; the
                    // rest are skipped.
                    var castsList = ArrayList<TMDBCastsPojo>()
                    val tmdbPersonProfilePojo =
                        tmdbPersonInfoCallbackFinal?.images?.profiles ?: ArrayList<TMDBPersonProfilePojo>()
                    try {
                        if (tmdbPersonProfilePojo.isNotEmpty()) {
                            for (castProfilePojo in tmdbPersonProfilePojo) {
                                if (castProfilePojo != null && !castProfilePojo.filePath.isNullOrEmpty()) {
                                    val tmdbCastsPojo = TMDBCastsPojo()

                                    tmdbCastsPojo.profilePath = castProfilePojo.filePath

                                    castsList.add(tmdbCastsPojo)
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }

                    // handle case where no items are added to castsList
                    if (castsList.isEmpty()) {

                        rvCastImages?.visibility = View.GONE
                    } else {
                        val castAndCrewAdapter = CastAndCrewAdapter(
                            castsList,
                            getContext(),
                            ""
                        )

                        rvCastImages?.run {
                            // No extra space before the first item. Extra space after the end
                            // equals the list's own width, so items about one width ahead are laid
                            // out before they scroll into view.
                            setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int = 0

                                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int =
                                    this@CustomDialogShowFullCastBio.rvCastImages?.width ?: 0
                            })
                            val scrollSize: Int =
                                Common.convertPixeltoDp(5, this@CustomDialogShowFullCastBio.context)
                            // Focused items align to the minimum edge at 0.45 of the parent,
                            // offset by the converted value of 5.
                            setParentAlignment(
                                ParentAlignment(
                                    ParentAlignment.Edge.MIN,
                                    scrollSize,
                                    0.45f,
                                    true,
                                    false
                                ), true
                            )
                            val interpolator = LinearInterpolator()
                            setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int =
                                    RecyclerView.UNDEFINED_DURATION

                                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator =
                                    interpolator
                            })
                            setHasFixedSize(true)
                            // Focus can't leave the image list through either end, so holding a
                            // direction key stops at the first or last image.
                            setFocusOutAllowed(false, false)

                            setAdapter(castAndCrewAdapter)

                        }
                    }
                }
            }
        }

        private fun loadPersonIcon(profilePath: String?) {
            try {
                if (ivPersonIcon != null) {

                    // Appends profilePath directly to the small-image base URL; the theme-color
                    // shape covers loading, errors and null data.
                    val imageURL = AppConst.TMDB_IMAGE_BASE_URL_SMALL + profilePath
                    val imageLoader = Coil.imageLoader(ivPersonIcon!!.context)
                    val request =
                        ImageRequest.Builder(ivPersonIcon!!.context)
                            .data(imageURL)
                            .target(ivPersonIcon!!)
                            .apply {
                                placeholder(R.drawable.shape_default_theme_color_bg)
                                error(R.drawable.shape_default_theme_color_bg)
                                fallback(R.drawable.shape_default_theme_color_bg)
                                scale(Scale.FILL)
                                crossfade(750)
                                allowHardware(false)
                                allowConversionToBitmap(true)
                                listener(object : ImageRequest.Listener {})
                            }
                            .build()
                    imageLoader.enqueue(request)

                }

            } catch (ignored: Exception) {
            }
        }

        /**
         * Only a view tagged "tv_dismiss" is restyled: white text while focused, the theme color
         * when focus leaves.
         */
        inner class OnFocusChangeAccountListener :
            View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                if (hasFocus) {
                    try {
                        if (v?.tag == "tv_dismiss" && tvDismiss != null) {
                            tvDismiss!!.setTextColor(
                                ResourcesCompat.getColor(
                                    this@CustomDialogShowFullCastBio.context.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        }
                    } catch (ignored: Exception) {
                    }

                } else {
                    try {
                        if (v?.tag == "tv_dismiss" && tvDismiss != null) {
                            tvDismiss!!.setTextColor(
                                colorAccordingToTheme)
                        }
                    } catch (ignored: Exception) {
                    }

                }
            }

        }
    }


    /**
     * Leaves any screen above 0 for the default layout in one step. It scrolls the list back to
     * its first row, resets the focus index to -1 and puts focus on view-more.
     */
    private fun screenNo1_dpadUP() {
        try {
            screenNumber--

            Common.animationCompleteCallback(binding?.layout)
            constraintSetDefault.applyTo(binding?.layout)
            animatePreviousRowIndexTitle(1)

            binding?.rvMainContent?.setSelectedPosition(0) // scroll to first position
            currentlyFocusedCategoryIndexPosition = -1
            binding?.clViewMore?.requestFocus()
        } catch (ignored: Exception) {
        }
    }

    private fun setupRecyclerviewFirstTime() {

        if (binding?.rvMainContent != null) {

            binding?.rvMainContent?.run {

                // Focused rows align to the minimum edge at 0.45 of the height, offset by the
                // converted value of 35.
                val scrollSize = Common.convertPixeltoDp(35, this@CastInfoActivity.context)

                setParentAlignment(
                    ParentAlignment(
                        ParentAlignment.Edge.MIN,
                        scrollSize,
                        0.45f,
                        true,
                        false
                    ), true
                )

                setHasFixedSize(true)
                // Keeps at most one alignment queued, so fast repeated presses don't stack up
                // scrolls.
                setSmoothScrollMaxPendingAlignments(1)

                val interpolator = DecelerateInterpolator(1.8f)
                setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int =
                        RecyclerView.UNDEFINED_DURATION

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator =
                        interpolator
                })

                // Focus may leave the list past its first row, which lets UP reach view-more, but
                // not past its last row.
                setFocusOutAllowed(true, false)
                // Adds 20 pixels of spacing between rows.
                addItemDecoration(DpadLinearSpacingDecoration.create(20, 0, 0))
            }

        }
    }

    private fun initAnimations() {
        // Loads RTL versions of every animation when the selected locale is right-to-left; the
        // title zoom is used by animateCurrentlySelectedRowIndexTitle.
        if (Common.isSelectedLocaleRTL(context)) {
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4_rtl)
            zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4_rtl)
            zoom_in_vod_title =
                AnimationUtils.loadAnimation(this, R.anim.zoom_in_vod_title_rtl)
            zoom_out_vod_title =
                AnimationUtils.loadAnimation(this, R.anim.zoom_out_vod_title_rtl)
            zoom_in_categories_title =
                AnimationUtils.loadAnimation(this, R.anim.zoom_in_categories_title_rtl)
            zoom_out_categories_title =
                AnimationUtils.loadAnimation(this, R.anim.zoom_out_categories_title_rtl)
        } else {
            zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4)
            zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4)
            zoom_in_vod_title = AnimationUtils.loadAnimation(this, R.anim.zoom_in_vod_title)
            zoom_out_vod_title = AnimationUtils.loadAnimation(this, R.anim.zoom_out_vod_title)
            zoom_in_categories_title =
                AnimationUtils.loadAnimation(this, R.anim.zoom_in_categories_title)
            zoom_out_categories_title =
                AnimationUtils.loadAnimation(this, R.anim.zoom_out_categories_title)
        }
    }

    /**
     * Dims the title of the row above finalIndex to alpha 0.7 and clears its padding and
     * animation. Rows not laid out return null from findViewByPosition and are skipped. Example:
     * finalIndex 1 resets row 0's title.
     */
    private fun animatePreviousRowIndexTitle(finalIndex: Int) {
        val layoutManager = binding?.rvMainContent?.layoutManager
        if (layoutManager != null) {
            try {
                if (layoutManager.findViewByPosition(finalIndex - 1) != null
                    && layoutManager.findViewByPosition(finalIndex - 1)!!.findViewById<View>(R.id.category_name) != null
                ) {
                    val textView = layoutManager.findViewByPosition(finalIndex - 1)!!
                        .findViewById<View>(R.id.category_name) as TextView
                    textView.setTextColor(colorAccordingToTheme)
                    textView.setPadding(0, 0, 0, 0)
                    textView.clearAnimation()
                    textView.alpha =
                        .7f
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Highlights the focused row's title at full alpha. It adds bottom padding (the converted
     * value of 15 for RTL, 10 otherwise) and starts the zoom-in title animation.
     */
    private fun animateCurrentlySelectedRowIndexTitle(finalIndex: Int) {
        val layoutManager = binding?.rvMainContent?.layoutManager
        if (layoutManager != null) {
            try {
                if (layoutManager.findViewByPosition(finalIndex) != null
                    && layoutManager.findViewByPosition(finalIndex)!!.findViewById<View>(R.id.category_name) != null
                ) {
                    val textView = layoutManager.findViewByPosition(finalIndex)!!
                        .findViewById<View>(R.id.category_name) as TextView
                    textView.setTextColor(colorAccordingToTheme)
                    textView.alpha = 1f
                    textView.setPadding(
                        0, 0, 0,
                        if (Common.isSelectedLocaleRTL(context)) Common.convertPixeltoDp(
                            15,
                            context
                        ) else Common.convertPixeltoDp(
                            10,
                            context
                        )
                    )

                    //start zoom_in_vod_title animation

                    textView.startAnimation(zoom_in_vod_title)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Dims the title of the row below finalIndex to alpha 0.5, a step fainter than the row above.
     */
    private fun animateNextRowIndexTitle(finalIndex: Int) {

        val layoutManager = binding?.rvMainContent?.layoutManager
        if (layoutManager != null) {
            try {
                if (layoutManager.findViewByPosition(finalIndex + 1) != null
                    && layoutManager.findViewByPosition(finalIndex + 1)!!.findViewById<View>(R.id.category_name) != null
                ) {
                    val textView = layoutManager.findViewByPosition(finalIndex + 1)!!
                        .findViewById<View>(R.id.category_name) as TextView
                    textView.setTextColor(colorAccordingToTheme)
                    textView.setPadding(0, 0, 0, 0)
                    textView.clearAnimation()
                    textView.alpha =
                        .5f
                }
            } catch (ignored: Exception) {
            }
        }
    }


    // #region Load TMDB Movie & Backdrop

    private fun loadIntentData() {
        // Each extra is read only if present; a failure reading one doesn't stop the others.
        if (intent != null) {
            if (intent.hasExtra("person_profile_pic")) {
                try {
                    cover = intent.getStringExtra("person_profile_pic")
                    // The profile path is loaded as a poster right away, before any network
                    // response.
                    loadPoster(poster = cover)
                } catch (ignored: Exception) {
                }
            }
            if (intent.hasExtra("person_name")) {
                try {
                    title = intent.getStringExtra("person_name")
                    binding?.tvMovieName?.text = title
                } catch (ignored: Exception) {
                }
            }
            if (intent.hasExtra("person_id")) {
                try {
                    personID = intent.getIntExtra("person_id", 0)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    private fun loadPoster(poster: String?) {
        try {
            if (poster != null && poster.isNotEmpty()) {
                // The path is relative, so the small-image base URL is put in front of it.
                val posterURL = AppConst.TMDB_IMAGE_BASE_URL_SMALL + poster

                binding?.ivMoviePoster?.let {
                    val imageLoader = Coil.imageLoader(it.context)
                    val request =
                        ImageRequest.Builder(it.context)
                            .data(posterURL)
                            .target(it)
                            .apply {
                                placeholder(R.drawable.bg_poster_loading_failed)
                                error(R.drawable.bg_poster_loading_failed)
                                fallback(R.drawable.bg_poster_loading_failed)
                                scale(Scale.FILL)
                                crossfade(750)
                                allowHardware(false)
                                allowConversionToBitmap(true)
                                // Both the success and the error callback start any postponed
                                // enter transition, so the screen isn't held back waiting on a
                                // poster that fails.
                                listener(object :
                                    ImageRequest.Listener {
                                    override fun onError(
                                        request: ImageRequest,
                                        result: ErrorResult
                                    ) {
                                        super.onError(request, result)
                                        try {
                                            startPostponedEnterTransition()
                                        } catch (e: Exception) {

                                        }
                                    }

                                    override fun onSuccess(
                                        request: ImageRequest,
                                        result: SuccessResult
                                    ) {
                                        super.onSuccess(request, result)
                                        try {
                                            startPostponedEnterTransition()
                                        } catch (e: Exception) {

                                        }
                                    }
                                })
                            }
                            .build()
                    imageLoader.enqueue(request)
                }
            }
        } catch (ignored: Exception) {
        }


    }

    /**
     * Switches to the main thread because the request targets a view. backdropPathFinal is used as
     * the full URL, with no base URL in front.
     */
    suspend fun loadMovieBackdrop() = withContext(Dispatchers.Main) {
        try {
            binding?.ivMovieBackdrop?.let {

                val backdropURL = backdropPathFinal
                val imageLoader = Coil.imageLoader(it.context)
                val request =
                    ImageRequest.Builder(it.context)
                        .data(backdropURL)
                        .target(it)
                        .apply {
                            placeholder(R.drawable.shape_default_theme_color_bg)
                            error(R.drawable.shape_default_theme_color_bg)
                            fallback(R.drawable.shape_default_theme_color_bg)
                            scale(Scale.FILL)
                            crossfade(750)
                            allowHardware(false)
                            allowConversionToBitmap(true)
                            listener(object : ImageRequest.Listener {})
                        }
                        .build()
                imageLoader.enqueue(request)
            }
        } catch (ignored: Exception) {
            // Exceptions are swallowed so the suspend call still returns Unit.
            Unit
        }
    }

    fun proceedFromCastInfoResponse(
        isSuccess: Boolean
    ) {
        // On failure the fields show "N/A" and the rating is cleared, because popularity 0.0 is
        // passed in. View-more is hidden, since the dialog would have nothing to show.
        if (!isSuccess) {

            loadValues(
                bio = "N/A", knownFor = "N/A", birthPlace = "N/A",
                birthday = "N/A", popularity = 0.0
            )
            binding?.ivMovieBackdrop?.setImageResource(
                R.drawable.shape_default_theme_color_bg
            )
            binding?.clViewMore?.visibility = View.GONE
        } else {
            binding?.clViewMore?.visibility = View.VISIBLE
        }
        binding?.tvMovieDesc?.visibility = View.VISIBLE
        binding?.tvKnownFor?.visibility = View.VISIBLE
        binding?.tvBirthPlace?.visibility = View.VISIBLE
        // Runs on both paths, so a failed request still ends the loading state and unlocks the
        // keys.
        startMovieTitleMarquee()

    }



    fun loadValues(
        bio: String?,
        knownFor: String?,
        birthPlace: String?,
        birthday: String?,
        popularity: Double,
    ) {
        binding?.tvMovieDesc?.text = bio
        binding?.tvBioTitle?.visibility = View.VISIBLE

        binding?.tvKnownForTitle?.visibility = View.VISIBLE
        binding?.tvKnownFor?.text = knownFor

        binding?.tvBirthPlaceTitle?.visibility = View.VISIBLE
        binding?.tvBirthPlace?.text = birthPlace

        binding?.tvBirthdayTitle?.visibility = View.VISIBLE
        binding?.tvBirthday?.text = birthday


        // Exactly 0.0 means no rating: the text and the star icon are both cleared. Any other
        // value is cut to one decimal place and capped at four characters.
        if (popularity == 0.0) {
            binding?.tvMovieRating?.text = ""
            binding?.ivFavourite?.setImageDrawable(null)
        } else {
            val formattedPopularity = formatRating(popularity)
            binding?.tvMovieRating?.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(4))

            binding?.tvMovieRating?.text = formattedPopularity
            binding?.ivFavourite?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.favourite_yellow,
                    null
                )
            )
        }
    }

    // #endregion

    inner class OnFocusChangeAccountListener :
        View.OnFocusChangeListener {
        /**
         * Every view given this listener scales to 1.1 on focus and back to 1 when focus leaves,
         * over 300 ms. The view tagged "cl_view_more" also selects tvViewMore and switches its
         * text between white and the theme color.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {

            if (hasFocus) {
                performScaleXAnimation(1.1f, v)
                performScaleYAnimation(1.1f, v)
                if (v?.tag == "cl_view_more") {
                    binding?.tvViewMore?.let { textView ->
                        textView.isSelected = true
                        textView.setTextColor(
                            ResourcesCompat.getColor(
                                textView.resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                }
            } else {
                performScaleXAnimation(1f, v)
                performScaleYAnimation(1f, v)
                if (v?.tag == "cl_view_more") {
                    binding?.tvViewMore?.let { textView ->
                        textView.isSelected = false
                        textView.setTextColor(
                            colorAccordingToTheme
                        )
                    }
                }
            }
        }

        private fun performScaleXAnimation(scale: Float, view: View?) {
            ObjectAnimator.ofFloat(view, "scaleX", scale).apply {
                duration = 300
                start()
            }
        }

        private fun performScaleYAnimation(scale: Float, view: View?) {
            ObjectAnimator.ofFloat(view, "scaleY", scale).apply {
                duration = 300
                start()
            }
        }
    }

    /**
     * The activity-level versions take a non-null view; startMovieTitleMarquee uses them for the
     * backdrop.
     */
    private fun performScaleXAnimation(scale: Float, view: View) {
        ObjectAnimator.ofFloat(view, "scaleX", scale).apply {
            duration = 300
            start()
        }
    }

    private fun performScaleYAnimation(scale: Float, view: View) {
        ObjectAnimator.ofFloat(view, "scaleY", scale).apply {
            duration = 300
            start()
        }
    }

    /**
     * Pending work is cancelled before super.onDestroy.
     */
    override fun onDestroy() {
        // Running requests are cancelled while the activity is still intact, so their callbacks
        // don't touch views being destroyed.
        relatedMoviesJob?.cancel()
        vodPresenter?.cancelAllCallsIfRunning()
        searchMoviesPresenter?.cancelAllCallsIfRunning()
        super.onDestroy()
    }

    private fun handleBackPress() {
        // Every API uses the AndroidX dispatcher, which removes the callback along with this
        // activity's lifecycle.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressed()
                }
            })
    }

    /**
     * Fades clMovieInfo from the alpha of 0 set in initialize to fully visible over 350 ms.
     */
    private fun showMovieInfoWithAnimation() {
        val animation = ObjectAnimator.ofFloat(
            binding?.clMovieInfo,
            "alpha", 0f, 1f
        )
        animation.duration = 350
        animation.start()
    }

    private fun startMovieTitleMarquee() {
        // Swaps the title image for the text title. Selecting the text one second later is what
        // starts scrolling for a TextView set to marquee.
        binding?.sliderMovieTitleImage?.visibility = View.GONE
        binding?.tvMovieName?.visibility = View.VISIBLE

        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding?.tvMovieName?.isSelected = true
            }, 1000L
        )


        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE


        showMovieInfoWithAnimation()

        // The 350 ms delay matches the fade-in above; then the backdrop appears and zooms to 1.1.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding?.ivMovieBackdrop?.visibility = View.VISIBLE
                performScaleXAnimation(
                    1.1f,
                    binding?.ivMovieBackdrop!!
                )
                performScaleYAnimation(
                    1.1f,
                    binding?.ivMovieBackdrop!!
                )
            }, 350
        )
        // Focus lands on view-more, which is screen 0's starting point, before the key lock is
        // lifted on the next line.
        binding?.clViewMore?.requestFocus()
        isAllInfoLoaded = true
    }


    /**
     * Runs on lifecycleScope, so the UI updates happen on the main thread. fetchPersonDetails
     * keeps the result in tmdbPersonInfoCallbackFinal for the bio dialog and lists the person's
     * credits found in the playlist.
     */
    override fun getPerson(tmdbPersonInfoCallback: TMDBPersonInfoCallback?) {
        lifecycleScope.launch {
            fetchPersonDetails(tmdbPersonInfoCallback)
        }
    }

    override fun onFailed(errorMessage: String?) {
        // Any presenter failure is shown through the same failure path as a missing person.
        proceedFromCastInfoResponse(false)
    }

    override fun getMovieCredits(
        movieCreditsCallbackTMDB: MovieCreditsCallbackTMDB?
    ) {
    }

    override fun getMovieCreditsFailed() {

    }


    suspend fun searchMoviesInDB(commaSeparatedMovieCreditIds: String): ArrayList<LiveStreamsDBModel> =
        withContext(Dispatchers.IO) {
            return@withContext this.searchMoviesInDB(commaSeparatedMovieCreditIds) ?: ArrayList()
        }


    suspend fun searchSeriesInDB(commaSeparatedSeriesCreditIds: String): ArrayList<SeriesDBModel> =
        withContext(Dispatchers.IO) {
            return@withContext this.searchSeriesInDB(commaSeparatedSeriesCreditIds) ?: ArrayList()
        }

    suspend fun setAdapter(
        list: ArrayList<CastRelatedMovieSeriesPOJO>
    ) {
        // Runs on the main thread because the adapter is attached to the view. Passing this
        // activity lets the adapter report focused rows to onItemFocused.
        withContext(Dispatchers.Main) {

            movieSeriesCategoriesAdapter = CastRelatedMovieSeriesCategoriesAdapter(
                context,
                list,
                this@CastInfoActivity.lifecycleScope,
                ref,
                rootNode,
                linearInterpolator,
                verificationPassed,
                this@CastInfoActivity
            )
            if (binding?.rvMainContent != null) {
                binding?.rvMainContent?.adapter = movieSeriesCategoriesAdapter
            }
        }

    }

    override fun onItemFocused(position: Int) {
        // Repeated reports for the same row are ignored. Example: moving from row 1 to row 2 dims
        // row 1 to 0.7, highlights row 2 and dims row 3 to 0.5.
        if (currentlyFocusedCategoryIndexPosition != position) {
            //update currently selected category index
            currentlyFocusedCategoryIndexPosition = position
            animatePreviousRowIndexTitle(position)
            animateCurrentlySelectedRowIndexTitle(position)
            animateNextRowIndexTitle(position)
        }
    }

    override fun atStart() {}

    override fun getCastImages(tmdbCastsCallbacks: TMDBCastsCallback?) {}

    override fun getCasts(tmdbCastsCallbacks: TMDBCastsCallback?) {}

    override fun getGenre(tmdbGenreCallback: TMDBGenreCallback?) {}

    override fun getMovieImages(tmdbMovieImageCallback: TMDBMovieImageCallback?) {}

    override fun getMovieImagesFailed() {}

    override fun getMovieInfo(searchTMDBMoviesCallback: SearchTMDBMoviesCallback?) {}

    override fun getTrailer(tmdbTrailerCallback: TMDBTrailerCallback?) {}

    override fun onFinish() {}

    override fun vodInfo(vodInfoCallback: VodInfoCallback?) {}

    override fun vodInfoError(message: String?) {}

    override fun vodInfoErrorOneStream(message: String?) {}

    override fun vodInfoOneStream(vodInfoCallback: VODSingleStreamInfoCallback?) {}

}
