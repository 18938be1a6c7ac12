package com.talvivex.infinitytvboxapp.fragment

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.MasterSearchAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job

class MasterSearchFragment : Fragment(), OnFocusedItemPositionIndexListener {

    var binding: FragmentMasterSearchBinding? = null
        private set

    private var contextt: Context? = null
    var df: DateFormat? = null
        private set
    var dt: Date? = null
        private set
    var elv: String? = null
        private set
    var fadeIn: Animation? = null
        private set
    var fmw: String? = null
        private set
    var fr: SimpleDateFormat? = null
        private set

    var screenNumber: Int = 0
        private set
    var ukd: String? = null
        private set
    var unad: String? = null
        private set

    internal var TAG: String = "MasterSearchFragment"
    internal var shouldListenTextChangeEvent: Boolean = true
    val linearInterpolator: LinearInterpolator = LinearInterpolator()

    internal var DpadPauseTime: Int = 200
    internal lateinit var currentAppType: String
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSearchedResults = ConstraintSet()
    private var loginSharedPreferences: SharedPreferences? = null
    private var autoCompleteTextJob: Job? = null
    private lateinit var currentlySelectedTab: String
    private var currentlyFocusedItemIndex: Int = 0

    private var hasMorePages: Boolean = false
    private var isLoadingMoreCastFromTMDB: Boolean = false
    private var lastSearchText: String = ""

    // Media Adapters
    var adapterSearchedRecordsSeries: MasterSearchAdapter? = null
        private set
    private var adapterSearchedRecordsCast: MasterSearchAdapter? = null
    var adapterSearchedRecordsMovies: MasterSearchAdapter? = null
        private set
    var currentlyFocusedSearchHistoryItemIndex: Int = 0
        private set
    var layoutManagerSearchedRecords: RecyclerView.LayoutManager? = null
        private set

    override fun onItemFocused(position: Int) {
        this.currentlyFocusedItemIndex = position
        // Any focus event puts the D-pad pause time back to its 200 default.
        if (DpadPauseTime != 200) {
            DpadPauseTime = 200
        }
        SmartersLog.e(TAG, "focused item: $currentlySelectedTab tab, index: $position, isLoadingMoreCastFromTMDB: $isLoadingMoreCastFromTMDB")
        if (currentlySelectedTab == "cast" && !isLoadingMoreCastFromTMDB && hasMorePages) {
            val totalItems = adapterSearchedRecordsCast?.itemCount ?: 0
            SmartersLog.e(TAG, "total items in: $currentlySelectedTab tab : $totalItems")
            
            // Starts paging once focus enters the last 12 cast items. With 40 items loaded,
            // focusing index 29 triggers a load (29 > 28), but index 28 does not. The
            // isLoadingMoreCastFromTMDB check above keeps repeated focus events from starting
            // overlapping loads.
            if (currentlyFocusedItemIndex > (totalItems - 12) && hasMorePages) {
                loadMoreCastsFromTMDB()
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int
    ): PackageInfo {
        // API 33 and later take PackageInfoFlags. Older levels only have the int overload, which
        // is deprecated on newer SDKs.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    }

    fun loadDescriptionInSideBox(
        name: String,
        desc: String,
        startTimeString: String,
        stopTimeString: String,
        epgPercentage: Int
    ) {
        // An empty argument leaves that view's current text and visibility as they were, so
        // earlier values can stay on screen.
        if (name.isNotEmpty()) {
            binding?.tvProgramNameRightSide?.visibility = View.VISIBLE
            binding?.tvProgramNameRightSide?.text = name
        }
        if (startTimeString.isNotEmpty()) {
            binding?.tvProgramStartDateRight?.visibility = View.VISIBLE
            binding?.tvProgramStartDateRight?.text = startTimeString
        }
        if (stopTimeString.isNotEmpty()) {
            binding?.tvProgramStopDateRight?.visibility = View.VISIBLE
            binding?.tvProgramStopDateRight?.text = stopTimeString
        }
        if (desc.isNotEmpty()) {
            binding?.tvDescription?.visibility = View.VISIBLE
            binding?.tvDescription?.text = desc
        }
        // A zero percentage hides the progress bar and resets it to 0. Any other value is shown
        // unchanged.
        if (epgPercentage != 0) {
            binding?.pbRecentWatch?.progress = epgPercentage
            binding?.pbRecentWatch?.visibility = View.VISIBLE
        } else {
            binding?.pbRecentWatch?.progress = 0
            binding?.pbRecentWatch?.visibility = View.GONE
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
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMasterSearchBinding.inflate(inflater, container, false)
        try {
            // Falls back to the host context if onAttach did not store one.
            if (contextt == null && context != null) {
                contextt = context
            }
        } catch (ignored: Exception) {
        }

        constraintSetHeadertitles.h(binding?.layout)
        constraintSetSearchedResults.g(activity, R.layout.fragment_master_search_2)

        fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)

        // Right-to-left locales mirror horizontal focus, so the search button sits on the left of
        // the field and the orb on the right.
        if (Common.isSelectedLocaleRTL(contextt)) {
            binding?.etSearch?.nextFocusLeftId = binding?.btnSearch?.id!!
            binding?.etSearch?.nextFocusRightId = binding?.searchOrb?.id!!

            binding?.btnSearch?.nextFocusLeftId = binding?.btnSearch?.id!!
            // Down from the search field points back to itself, so pressing down does not move
            // focus out of the field.
            binding?.etSearch?.nextFocusDownId = binding?.etSearch?.id!!
        } else {
            binding?.etSearch?.nextFocusLeftId = binding?.searchOrb?.id!!

            binding?.btnSearch?.nextFocusLeftId = binding?.etSearch?.id!!
            // Right from the search button points to itself, so focus stops at the edge of the
            // row.
            binding?.btnSearch?.nextFocusRightId = binding?.btnSearch?.id!!

            binding?.etSearch?.nextFocusRightId = binding?.btnSearch?.id!!

            binding?.searchOrb?.nextFocusLeftId = binding?.searchOrb?.id!!
            binding?.etSearch?.nextFocusDownId = binding?.etSearch?.id!!
        }

        // Mode 0 is Context.MODE_PRIVATE.
        loginSharedPreferences = contextt?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, 0)

        // Throws if no context was stored. A null app type falls back to TYPE_API.
        currentAppType = Common.getCurrentAPPType(contextt!!) ?: AppConst.TYPE_API

        // Up from the search orb goes to the search tab, whose view is outside this binding.
        binding?.searchOrb?.nextFocusUpId = R.id.tab_search

        setRecentSearchesRecyclerviewInitialProperties()
        setupRecentSearchAdapter()
        setupSuggestionsRecyclerView()
        setLiveRecyclerviewInitialProperties()
        setMoviesRecyclerviewInitialProperties()
        setSeriesRecyclerviewInitialProperties()
        setProgramChannelsRecyclerviewInitialProperties()
        setProgramsRecyclerViewInitialProperties()

        // One listener instance is shared by the search controls and every result tab.
        val onFocusChangeAccountListener = OnFocusChangeAccountListener()

        binding?.searchOrb?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.etSearch?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.btnSearch?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.tabbLive?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.tabbMovies?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.tabbSeries?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.tabbCast?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.tabbPrograms?.onFocusChangeListener = onFocusChangeAccountListener

        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // Cleared on every edit, before the listen flag is checked, so even skipped
                    // changes drop the previous search text.
                    lastSearchText = ""
                    // When false, text changes are ignored, so text can be set without starting a
                    // suggestion lookup.
                    if (shouldListenTextChangeEvent) {
                        SmartersLog.e(TAG, "shouldListenTextChangeEvent - $shouldListenTextChangeEvent")
                        if (s != null && s.isNotEmpty()) {
                            // Suggestions need more than two characters after trimming, so "ab" or
                            // " ab " only cancels any pending lookup.
                            if (s.trim().length > 2) {
                                showAutoCompleteTextSuggestions(s.toString())
                            } else {
                                autoCompleteTextJob?.cancel()
                            }
                        } else {
                            // Empty text cancels the pending lookup and hides the suggestion list.
                            autoCompleteTextJob?.cancel()
                            if (binding?.rvSuggestions?.visibility == View.VISIBLE) {
                                binding?.rvSuggestions?.visibility = View.GONE
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        setupClickListeners()
        initVerificationParams()

        return binding?.root
    }
}
