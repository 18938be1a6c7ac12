/*
 * Lists the stored EPG sources in a D-pad list and lets the user add, edit, delete and refresh
 * them through dialogs that write straight to `Common.repo`. A refresh runs `installEPG` in one
 * app-wide coroutine job held in `Common.globalScopeJob`. That job clears the source's rows,
 * parses with `XMLHelper`, stores the result and records an import status. It then calls
 * `setEPGSourcesAdapter` to redraw the list. The edit dialog copies the chosen source into
 * fragment fields (`SourceRef`, `SourceType`, `already_default`, `beforeEPGURL`), which its save
 * handler and the delete dialog read back. Every dialog calls
 * `showDialogShadow`/`hideDialogShadow` on the host, cast from the `contextt` captured in
 * `onAttach`.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.adapter.EPGSourcesAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentEPGSourcesBinding
import com.talvivex.infinitytvboxapp.model.EPGSourcesModel
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.XMLHelper
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.OnViewHolderSelectedListener
import com.rubensousa.dpadrecyclerview.ParentAlignment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URI
import java.net.URLEncoder
import java.util.concurrent.CancellationException

/**
 * Several paths hard-cast `contextt` to `SettingsActivity`, and the dialogs use safe casts. Under
 * any other host the shadow calls do nothing, and the panel-source check fails silently inside its
 * try block.
 */
class EPGSourceFragment : Fragment() {
    /**
     * Set in `onCreateView` and never cleared here. Every access uses `?.`, so a call made before
     * inflation does nothing instead of throwing.
     */
    private var binding: FragmentEPGSourcesBinding? = null
    /**
     * Replaced by a new adapter on every `setEPGSourcesAdapter` call that gets a source list.
     */
    private var adapterEPGSources: EPGSourcesAdapter? = null
    /**
     * Kept so the delete dialog can close the edit dialog after deleting, or hide its inner shadow
     * on "No". Each call to `showEPGEditSourcePopUp` overwrites it.
     */
    private var dialogEditEPGSource: CustomClassEditEPGSource? = null

    /**
     * Read once in `onCreateView`. It picks the label text and whether the checked or unchecked
     * checkbox icon is drawn, both there and in the focus listener.
     */
    private var isSmartersEPGEnabled = false
    /**
     * Starts true, but `onCreateView` overwrites it from `Common.getNightMode`. True selects the
     * white icon set, false the black one.
     */
    private var isNightMode = true
    /**
     * Row id (`idAuto`) of the source open in the edit dialog. It is written in that dialog's
     * `onCreate` and used as the key for update, wipe, status and delete calls.
     */
    private var SourceRef = 0
    /**
     * Tint colours for the default switch. They are resolved from theme attributes each time the
     * edit dialog is created, then reused by its checked-change listener.
     */
    var thumbColor = 0
    var trackUnSelectedColor = 0
    var trackSelectedColor = 0
    /**
     * Source type of the edited row. `onSaveClick` passes it back unchanged to `updateEPGSource`
     * and compares it with the custom type to decide the default fallback.
     */
    private var SourceType: String? = null
    /**
     * True when the edited source was the default at the moment the dialog opened. Clearing the
     * switch on a custom default, or deleting the source, then returns the default role to the
     * panel source.
     */
    private var already_default = false
    /**
     * Host context stored in `onAttach`. Dialogs and listeners use it for casts, colours and
     * repository helpers that need a `Context`.
     */
    private var contextt: Context? = null
    /**
     * Trimmed URL the edited source had when its dialog opened. An unchanged URL skips the
     * duplicate check and the wipe of stored EPG rows.
     */
    private var beforeEPGURL: String? = null

    /**
     * For any app type other than M3U, makes sure a panel EPG source exists by inserting one built
     * from the stored login when `getPanelEPGSource` reports 0. Any exception is swallowed,
     * including a null `sharedPrefs` hitting a `!!` or a host that is not `SettingsActivity`; in
     * that case nothing is inserted.
     */
    private fun checkIfEPGSourceExists() {
        try {
            // The comparison is case-sensitive, so only an app type equal to `AppConst.TYPE_M3U`
            // character for character skips the panel check.
            if (!Common.getCurrentAPPType(requireContext())
                    .equals(AppConst.TYPE_M3U, ignoreCase = false)
            ) {
                //If m3u is not selected, check if panel epg is already added
                val playlistName =
                    (contextt as SettingsActivity).sharedPrefs?.getString(
                        AppConst.LOGIN_PREF_PLAYLIST_NAME,
                        ""
                    )
                val username =
                    (contextt as SettingsActivity).sharedPrefs?.getString(
                        AppConst.LOGIN_PREF_USERNAME,
                        ""
                    )!!
                val password =
                    (contextt as SettingsActivity).sharedPrefs?.getString(
                        AppConst.LOGIN_PREF_PASSWORD,
                        ""
                    )!!
                val userID = Common.getUserID(requireContext())
                // The value is compared only against 0. Any other value, such as an existing panel
                // row, leaves the table untouched.
                val panelEPGState = Common.repo?.getPanelEPGSource(userID)!!
                if (panelEPGState == 0) {
                    val epgURL = Common.getUrlEPG(contextt)!!
                    // The base URL is concatenated as-is. A base ending in a path separator gives
                    // `<base>/xmltv.php?username=…&password=…`; a base without one joins
                    // `xmltv.php` directly onto its last segment.
                    val finalEPGURL = "$epgURL" + "xmltv.php?username=${URLEncoder.encode(username, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}"
                    // The panel row is inserted with default flag "1", marking it the default
                    // source at creation.
                    Common.repo?.addEPGSource(
                        playlistName,
                        AppConst.EPG_SOURCE_TYPE_PANEL,
                        finalEPGURL,
                        "1"
                    )
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Hides the soft keyboard using the window token of whichever view currently has focus in the
     * host activity.
     */
    private fun hideKeyboard() {
        val imm =
            contextt?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = requireActivity().currentFocus
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Starts a full EPG import for one source id. It marks the source PROCESSING, cancels any
     * running import job, and launches a new IO job. That job records DOWNLOADED, NOT_DOWNLOADED
     * or FAILED and ends by reloading the list with `false`, so finishing an import never starts
     * another.
     */
    private fun installEPG(sourceRef: String) {
        // Clears the shared XML-running flag before the new job begins.
        if (AppConst.XML_Process_running) {
            AppConst.XML_Process_running = false
        }
        // Written before the job starts, so a list reload during the import shows this source as
        // processing.
        Common.repo?.updateImportStatus(
            "epg",
            AppConst.PROCESSING_STATUS,
            sourceRef
        )
        try {
            // Only one import may run app-wide. Any active previous job is cancelled before its
            // handle in `Common.globalScopeJob` is replaced below.
            if (Common.globalScopeJob != null) {
                if (Common.globalScopeJob?.isActive == true) {
                    Common.globalScopeJob?.cancel()
                }
            }
        } catch (ex: Exception) {
        }

        try {
            var postValueArrayList: ArrayList<com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo>? = null
            var isCompleted = false
            // `GlobalScope` lets the import outlive this fragment. The handle is stored globally
            // so the next `installEPG` call can cancel it.
            Common.globalScopeJob = GlobalScope.launch(Dispatchers.IO) {
                try {
                    Common.initLiveStreamDBHandler(contextt?.applicationContext)
                    // Publishes the source being imported to shared state before parsing starts. A
                    // failure here is ignored and the import still proceeds.
                    Common.sourceRefEPG = sourceRef
                } catch (e: java.lang.Exception) {
                }
                try {
                    // Checks this job itself. If it was already cancelled, the whole import
                    // block is skipped and only the final list reload is attempted.
                    if (isActive) {
                        // "0" is the fallback id meaning no active source was found, so no rows
                        // are wiped for it.
                        if (sourceRef != "0") {
                            Common.repo?.makeEmptyEPGWithSourceRef(sourceRef)
                        }
                        val helper = XMLHelper()
                        // `requireContext()` throws once the fragment is detached. The throw lands
                        // in the generic catch below and marks the source FAILED.
                        helper.get(requireContext())
                        postValueArrayList = helper.postsList
                        // A non-empty parsed list counts as success. Otherwise success depends on
                        // whether rows for this source are still stored: a non-zero count marks it
                        // DOWNLOADED, and zero or an error leads to FAILED.
                        if (!postValueArrayList.isNullOrEmpty() && postValueArrayList?.size!! > 0) {
                            isCompleted = true
                        } else {
                            try {
                                if (Common.repo?.getEPGCountWithSourceRef(sourceRef) != 0) {
                                    Common.repo?.updateImportStatus(
                                        "epg",
                                        AppConst.DOWNLOADED_STATUS,
                                        sourceRef
                                    )
                                    isCompleted = true
                                } else {
                                    isCompleted = false
                                }
                            } catch (ex: Exception) {
                                isCompleted = false
                            }
                        }

                        // `isCompleted` is true from either the parsed-list branch or the
                        // existing-rows branch. Only the parsed-list branch still has data to
                        // insert.
                        if (isCompleted) {
                            if (AppConst.XML_Process_running) {
                                AppConst.XML_Process_running = false
                            }
                            if (!postValueArrayList.isNullOrEmpty() && postValueArrayList?.size!! > 0) {
                                try {
                                    // Rows are inserted first and the list is cleared afterwards.
                                    // DOWNLOADED is written only after the insert returns; an
                                    // insert failure records NOT_DOWNLOADED rather than FAILED.
                                    Common.repo?.addEPG(postValueArrayList)
                                    postValueArrayList?.clear()
                                    Common.repo?.updateImportStatus(
                                        "epg",
                                        AppConst.DOWNLOADED_STATUS,
                                        sourceRef
                                    )
                                } catch (ex: Exception) {
                                    try {
                                        Common.repo?.updateImportStatus(
                                            "epg",
                                            AppConst.NOT_DOWNLOADED_STATUS,
                                            sourceRef
                                        )
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        } else {
                            // Reached when nothing was parsed and no rows remain for the source.
                            try {
                                Common.repo?.updateImportStatus(
                                    "epg",
                                    AppConst.FAILED_STATUS,
                                    sourceRef
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                } catch (e: CancellationException) {
                    // Coroutine cancellation exceptions extend
                    // `java.util.concurrent.CancellationException`. A job cancelled by a newer
                    // `installEPG` call therefore marks its source FAILED here.
                    try {
                        Common.repo?.updateImportStatus(
                            "epg",
                            AppConst.FAILED_STATUS,
                            sourceRef
                        )
                    } catch (ex: Exception) {
                    }
                } catch (ex: Exception) {
                    // Any other error during the wipe, parse or status steps also ends as FAILED
                    // for this source.
                    try {
                        Common.repo?.updateImportStatus(
                            "epg",
                            AppConst.FAILED_STATUS,
                            sourceRef
                        )
                    } catch (e: Exception) {
                    }
                }

                // `withContext` checks for cancellation on entry, so a cancelled job throws here
                // and skips the reload. Completed runs switch to the main thread and redraw the
                // list with statuses as just written.
                withContext(Dispatchers.Main) {
                    // when xml import completed
                    setEPGSourcesAdapter(false)
                }
            }
        } catch (ex: Exception) {
            // Covers a failure to launch the job itself; the PROCESSING status written above is
            // turned into FAILED.
            try {
                Common.repo?.updateImportStatus(
                    "epg",
                    AppConst.FAILED_STATUS,
                    sourceRef
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Treats the keyboard as shown when the part of the root view hidden below the visible frame
     * exceeds 15% of the root's height.
     */
    private fun isKeyboardVisible(): Boolean {
        val r = Rect()
        val activityRoot: View = requireActivity().window.decorView.rootView
        //r will be populated with the coordinates of your view that area still visible.
        activityRoot.getWindowVisibleDisplayFrame(r)
        // Example: root height 1080 with `r.bottom` 700 gives 380, above 162 (15%), so true. With
        // `r.bottom` 1000 the difference is 80, so false.
        val heightDiff: Int = activityRoot.height - r.bottom
        return heightDiff > activityRoot.height * 0.15
    }

    /**
     * Loads all sources and the active one off the main thread, then rebuilds the adapter on the
     * main thread. With `isLaunchedFromRefresh` true it also starts `installEPG` for the active
     * source. The refresh dialog, the save, add and delete handlers, and the end of every import
     * all call it.
     */
    internal fun setEPGSourcesAdapter(isLaunchedFromRefresh: Boolean) {
        // Runs in the fragment's `lifecycleScope`, so a reload still pending when the fragment is
        // destroyed is cancelled rather than touching the view.
        lifecycleScope.launch(Dispatchers.Main) {
            var postValueArrayList: ArrayList<EPGSourcesModel>? = null
            var sourceRef = "0"
            var isCompleted = false
            // -1 means no count is known. The channel count label is shown only for any other
            // value.
            var channelCount = -1
            withContext(Dispatchers.IO) {
                postValueArrayList = Common.repo?.getEpgSources()
                val activeEPGSource: ArrayList<EPGSourcesModel>? = Common.repo?.getActiveEPGSource()
                // Only the first active row is used. With none, `sourceRef` stays "0".
                if (activeEPGSource != null && activeEPGSource.size > 0) {
                    sourceRef = activeEPGSource[0].idAuto.toString()
                }
                isCompleted = true
            }
            try {
                // A null list leaves the old adapter and an empty one installs an empty adapter;
                // both leave the loading container and the count label as they were. They also
                // skip `installEPG` even when a refresh was requested.
                if (isCompleted && postValueArrayList != null && postValueArrayList!!.isNotEmpty()) {
                    adapterEPGSources = EPGSourcesAdapter(requireContext(), postValueArrayList!!)
                    if (binding?.rvEpgSources != null) {
                        binding?.rvEpgSources?.adapter = adapterEPGSources
                    }
                    if (channelCount != -1) {
                        binding?.tvEpgChannelCount?.text =
                            getString(
                                R.string.epg_found_for_channels,
                                channelCount.toString()
                            )
                        binding?.tvEpgChannelCount?.visibility = View.VISIBLE
                    } else {
                        binding?.tvEpgChannelCount?.visibility = View.GONE
                    }
                    if (binding?.containerLoading != null && binding?.containerLoading?.visibility == View.VISIBLE) {
                        binding?.containerLoading?.visibility = View.GONE
                    }
                    // The import starts only after the adapter is set, so the list first shows the
                    // PROCESSING status written before this call.
                    if (isLaunchedFromRefresh) {
                        installEPG(sourceRef)
                    }
                } else if (isCompleted && postValueArrayList != null) {
                    adapterEPGSources = EPGSourcesAdapter(requireContext(), postValueArrayList!!)
                    binding?.rvEpgSources?.adapter = adapterEPGSources
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Configures the D-pad list: extra layout room before the start edge, parent alignment, linear
     * smooth scrolling, gravity that follows the locale direction, and fixed size. Errors thrown
     * while configuring are swallowed, leaving the library defaults.
     */
    private fun setEPGSourcesRecyclerview() {
        try {
            binding?.rvEpgSources?.setExtraLayoutSpaceStrategy(object :
                ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Lays out half a list width beyond the start edge. For example, an 800 px
                    // wide list keeps 400 px of items prepared before the first visible one.
                    return binding?.rvEpgSources?.let { it.width / 2 }!!
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })
            val scale =
                binding?.rvEpgSources?.context?.resources!!.displayMetrics.density
            // A zero offset, so the alignment below uses the fraction alone.
            val verticalOffset = Common.convertPixeltoDp(0, requireContext())
            // A fraction of 0.5 places the focused item's alignment point at half the list's size,
            // measured from the MIN edge.
            val parentAlignment = ParentAlignment(
                ParentAlignment.Edge.MIN,
                verticalOffset,
                0.5f,
                true,
                false
            )
            // The second argument asks the library to apply the new alignment with a smooth
            // scroll.
            binding?.rvEpgSources?.setParentAlignment(parentAlignment, true)
            val interpolator = LinearInterpolator()
            binding?.rvEpgSources?.setSmoothScrollBehavior(object :
                DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    // `UNDEFINED_DURATION` lets `RecyclerView` derive the duration from the scroll
                    // distance; only the interpolator is overridden.
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return interpolator
                }
            })
            // Right-to-left locales pin items to the END side so they line up with the mirrored
            // layout.
            if (Common.isSelectedLocaleRTL(contextt)) {
                binding?.rvEpgSources?.setGravity(Gravity.END)
            } else {
                binding?.rvEpgSources?.setGravity(Gravity.START)
            }
            // Declares that adapter content changes do not change the list's own size, so item
            // updates skip a full relayout.
            binding?.rvEpgSources?.setHasFixedSize(true)
            binding?.rvEpgSources?.setFocusOutAllowed(true, true)
            binding?.rvEpgSources?.addOnViewHolderSelectedListener(object : OnViewHolderSelectedListener {})
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * Wires the two action buttons. Refresh first runs `checkIfEPGSourceExists`, so the panel
     * source can be created before the active-source lookup. It then opens the refresh dialog only
     * when an active source exists.
     */
    private fun setupClickListeners() {
        binding?.btnRefreshEpgSource?.setOnClickListener { v: View? ->
            checkIfEPGSourceExists()
            // A synchronous repository read on the main thread. Its first row decides whether a
            // source is active.
            val epgSourcesModelList: ArrayList<EPGSourcesModel>? = Common.repo?.getActiveEPGSource()
            val activeSourceRef =
                if (epgSourcesModelList != null && epgSourcesModelList.size > 0) {
                    epgSourcesModelList[0].idAuto.toString()
                } else {
                    "0"
                }
            // "0" stands for no active source and produces the "select any EPG source" toast
            // instead of the dialog.
            if (activeSourceRef != "0") {
                //EPG source is selected
                showRefreshEPGPopUp()
            } else {
                Common.showToast(
                    requireContext(),
                    resources.getString(R.string.select_any_epg_source)
                )
            }
        }
        // Any exception while building or showing the add dialog is swallowed, and the button
        // simply does nothing.
        binding?.btnAddEpgSource?.setOnClickListener { v: View? ->
            try {
                showAddEPGSourcePopup()
            } catch (ex: java.lang.Exception) {
            }
        }
    }

    /**
     * Each view gets its own instance of the same listener class. The listener tells the views
     * apart by `view.tag`, so the layout tags must equal the strings it compares.
     */
    private fun setupFocusChangeListener() {
        binding?.containerSmartersEpg?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnRefreshEpgSource?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnAddEpgSource?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * The dismiss listener removes the host's shadow in every way the dialog can close, including
     * back and outside touches, which are enabled here.
     */
    private fun showAddEPGSourcePopup() {
        val dialog: Dialog =
            CustomDialogAddEPGSource(requireActivity())
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnDismissListener {
            (contextt as? SettingsActivity)?.hideDialogShadow()

        }
        dialog.show()
        (contextt as? SettingsActivity)?.showDialogShadow()

    }

    /**
     * Fades the back arrow from opaque to transparent over 300 ms.
     */
    fun hideBackNavigation() {
        val anim: Animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        anim.duration = 300
        anim.start()
    }

    /**
     * Captures the host context so later code can cast it to `SettingsActivity` without depending
     * on `requireContext()`.
     */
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
        // `attachToParent` is false because the fragment manager adds the returned root view
        // itself.
        binding = FragmentEPGSourcesBinding.inflate(inflater, container, false)
        try {
            if (contextt == null && context != null) {
                contextt = contextt
            }
        } catch (ignored: Exception) {
        }
        // Sets D-pad neighbours for the two buttons according to layout direction. A button whose
        // focus target is itself cannot be left that way. In left-to-right layouts, pressing right
        // on the add button stays put; pressing left on it moves to refresh.
        if (Common.isSelectedLocaleRTL(context)) {
            binding?.btnAddEpgSource?.nextFocusRightId = R.id.btn_refresh_epg_source
            binding?.btnAddEpgSource?.nextFocusLeftId = R.id.btn_add_epg_source

            binding?.btnRefreshEpgSource?.nextFocusLeftId = R.id.btn_add_epg_source
        } else {
            binding?.btnAddEpgSource?.nextFocusRightId = R.id.btn_add_epg_source
            binding?.btnAddEpgSource?.nextFocusLeftId = R.id.btn_refresh_epg_source

            binding?.btnRefreshEpgSource?.nextFocusRightId = R.id.btn_add_epg_source
        }

        try {
            // On failure the field keeps its default of false, so the "enable" label and unchecked
            // icon are shown.
            isSmartersEPGEnabled = Common.getSmartersEPGStatus(contextt)
        } catch (ignored: java.lang.Exception) {
        }

        try {
            // The label names the action the user would take: "disable" when the feature is on,
            // "enable" when it is off. Night mode selects white icons, otherwise black.
            isNightMode = Common.getNightMode(contextt)
            if (isNightMode) {
                if (isSmartersEPGEnabled) {
                    binding?.tvSmartersEpg?.text =
                        getString(R.string.disable_smarters_epg)
                    binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_checked_white)
                } else {
                    binding?.tvSmartersEpg?.text =
                        getString(R.string.enable_smarters_epg)
                    binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                }
            } else {
                if (isSmartersEPGEnabled) {
                    binding?.tvSmartersEpg?.text =
                        getString(R.string.disable_smarters_epg)
                    binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_checked_black)
                } else {
                    binding?.tvSmartersEpg?.text =
                        getString(R.string.enable_smarters_epg)
                    binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                }
            }
        } catch (e: Exception) {

        }

        // The list is configured before an adapter exists. `setEPGSourcesAdapter` fills it
        // asynchronously, so the adapter usually arrives after this method returns.
        setEPGSourcesRecyclerview()
        setupFocusChangeListener()
        setEPGSourcesAdapter(false)
        setupClickListeners()
        return binding?.root
    }

    /**
     * Fades the back arrow in, then focuses the list when it has items, otherwise the refresh
     * button.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        if (binding?.rvEpgSources?.adapter?.itemCount != null && (binding?.rvEpgSources?.adapter?.itemCount!!) > 0) {
            binding?.rvEpgSources?.requestFocus()
        } else {
            binding?.btnRefreshEpgSource?.requestFocus()
        }
    }

    /**
     * Lets the host move D-pad focus directly to the refresh button.
     */
    fun setFocusOnRefreshEpgSourceButton() {
        binding?.btnRefreshEpgSource?.requestFocus()
    }

    /**
     * Mirror of `hideBackNavigation`: fades the back arrow from transparent to opaque over 300 ms.
     */
    fun showBackNavigation() {
        val anim: Animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        anim.duration = 300
        anim.start()
    }

    /**
     * Opens the edit dialog for one source. The model must not be null: the dialog's `onCreate`
     * dereferences it with `!!` during `show()`.
     */
    fun showEPGEditSourcePopUp(epgSourcesModel: EPGSourcesModel?) {
        try {
            (contextt as? SettingsActivity)?.showDialogShadow()
        } catch (exception: Exception) {
        }
        // Stored in the fragment so the delete dialog opened from inside it can reach this
        // instance.
        dialogEditEPGSource = CustomClassEditEPGSource(requireActivity(), epgSourcesModel)
        dialogEditEPGSource!!.show()
        dialogEditEPGSource?.setOnDismissListener {
            try {
                (contextt as? SettingsActivity)?.hideDialogShadow()
            } catch (exception: java.lang.Exception) {
            }
        }
        // Returning false leaves every key to the dialog's default handling.
        dialogEditEPGSource?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return false
            }
        })
    }

    /**
     * Shows the refresh confirmation. The dismiss listener is attached right after `show()`,
     * before any user input, so the shadow is cleared however the dialog closes.
     */
    fun showRefreshEPGPopUp() {
        val dialog: Dialog =
            CustomDialogRefreshEPG(requireActivity())
        dialog.show()
        dialog.setOnDismissListener {
            try {
                (contextt as? SettingsActivity)?.hideDialogShadow()
            } catch (exception: java.lang.Exception) {
            }
        }

        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return false
            }
        })

        try {
            (contextt as? SettingsActivity)?.showDialogShadow()
        } catch (exception: java.lang.Exception) {
        }
    }

    /**
     * On focus gain, paints the matching icon and text white and sets the host's screen-navigation
     * flag: true for the refresh button and the feature container, false for the add button. On
     * focus loss, repaints them with the theme colour. Views with other or null tags are ignored.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View, isFocused: Boolean) {
            if (isFocused) {
                try {
                    if (view.tag != null && view.tag == "btn_refresh_epg_source") {
                        // The `is` check keeps the cast below from throwing when another activity
                        // hosts the fragment.
                        if (contextt != null && contextt is SettingsActivity) {
                            (contextt as SettingsActivity).setShouldNavigateBetweenScreens(true)
                        }
                        binding?.ivRefreshEpgSource?.setColorFilter(
                            ResourcesCompat.getColor(resources, R.color.white, null),
                            PorterDuff.Mode.SRC_IN
                        )
                        binding?.tvRefreshEpgSource?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (view.tag != null && view.tag == "btn_add_epg_source") {
                        if (contextt != null && contextt is SettingsActivity) {
                            (contextt as SettingsActivity).setShouldNavigateBetweenScreens(false)
                        }
                        binding?.ivAddEpgSource?.setColorFilter(
                            ResourcesCompat.getColor(resources, R.color.white, null),
                            PorterDuff.Mode.SRC_IN
                        )
                        binding?.tvAddEpgSource?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (view.tag != null && view.tag == "container_smarters_epg") {
                        binding?.tvSmartersEpg?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                        // While focused the checkbox is always drawn white, whatever the
                        // night-mode setting.
                        if (isSmartersEPGEnabled) {
                            binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_checked_white)
                        } else {
                            binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                        }
                        if (contextt != null && contextt is SettingsActivity) {
                            (contextt as SettingsActivity).setShouldNavigateBetweenScreens(true)
                        }
                    }
                } catch (ignored: java.lang.Exception) {
                }
            } else {
                try {
                    // One theme colour is resolved up front and applied to whichever view lost
                    // focus.
                    val color = Common.getColorAccordingToTheme(contextt, R.attr.md_theme_primary_fixed_dim)
                    if (view.tag != null && view.tag == "btn_refresh_epg_source") {
                        binding?.ivRefreshEpgSource?.setColorFilter(color)
                        binding?.tvRefreshEpgSource?.setTextColor(color)
                    } else if (view.tag != null && view.tag == "btn_add_epg_source") {
                        binding?.ivAddEpgSource?.setColorFilter(color)
                        binding?.tvAddEpgSource?.setTextColor(color)
                    } else if (view.tag != null && view.tag == "container_smarters_epg") {
                        binding?.tvSmartersEpg?.setTextColor(color)
                        try {
                            // Restores the theme-specific checkbox icon, using the same rules as
                            // `onCreateView`.
                            if (isNightMode) {
                                if (isSmartersEPGEnabled) {
                                    binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_checked_white)
                                } else {
                                    binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                                }
                            } else {
                                if (isSmartersEPGEnabled) {
                                    binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_checked_black)
                                } else {
                                    binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                                }
                            }
                        } catch (ignored: java.lang.Exception) {
                        }
                    }
                } catch (ignored: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * Edit dialog for one source. Its `contextt` parameter shadows the fragment's field, so inside
     * it `contextt` is the activity passed at construction. `onCreate` writes the source's id,
     * type, URL and default state into fragment fields for the save and delete handlers.
     */
    inner class CustomClassEditEPGSource(private val contextt: Context, private val epgSourcesModel: EPGSourcesModel?) :
        Dialog(contextt) {
        private var etSourceName: EditText? = null
        private var etSourceURL: EditText? = null
        var switchDefault: SwitchCompat? = null
        private var btnSave: LinearLayout? = null
        private var btnCancel: LinearLayout? = null
        private var tvDeleteSource: TextView? = null
        /**
         * Overlay inside this dialog's layout, shown while the delete confirmation sits on top of
         * it.
         */
        private var dialogShadow: View? = null

        /**
         * Called by the delete dialog's "No" button to remove the overlay.
         */
        fun hideDialogShadow() {
            try {
                dialogShadow?.visibility = View.GONE

            } catch (_: java.lang.Exception) {
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_edit_epg_source)
            etSourceName = findViewById(R.id.et_source_name)
            etSourceURL = findViewById(R.id.et_source_url)
            switchDefault = findViewById(R.id.switch_default)
            tvDeleteSource = findViewById(R.id.tv_delete_source)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            dialogShadow = findViewById(R.id.viewDialogShadow)
            // Save gets the initial D-pad focus.
            btnSave?.requestFocus()
            // These calls assign the fragment's colour fields, not fields of the dialog.
            trackSelectedColor = Common.getColorAccordingToTheme(
                contextt,
                R.attr.md_ref_palette_primary30
            )
            thumbColor = Common.getColorAccordingToTheme(contextt, R.attr.md_theme_primary_fixed_dim)
            trackUnSelectedColor = Common.getColorAccordingToTheme(
                contextt,
                R.attr.md_theme_secondary_95
            )

            etSourceName?.setText(epgSourcesModel?.name)
            etSourceURL?.setText(epgSourcesModel?.epgurl)
            SourceType = epgSourcesModel?.source_type
            // A null model throws here, after the name and URL fields have already been filled
            // with blanks.
            SourceRef = epgSourcesModel!!.idAuto
            // Trimmed so it can be compared with the trimmed text read back in `onSaveClick`.
            beforeEPGURL = epgSourcesModel.epgurl?.trim()
            val isDefault = epgSourcesModel.default_source
            // Only the exact string "1" counts as default.
            if (isDefault.equals("1", ignoreCase = false)) {
                switchDefault?.isChecked = true
                already_default = true
                switchDefault?.trackTintList = ColorStateList.valueOf(
                    trackSelectedColor
                )
                switchDefault?.thumbTintList = ColorStateList.valueOf(
                    thumbColor
                )
            } else {
                switchDefault?.isChecked = false
                already_default = false
                switchDefault?.trackTintList = ColorStateList.valueOf(
                    trackUnSelectedColor
                )
                switchDefault?.thumbTintList = ColorStateList.valueOf(
                    thumbColor
                )
            }

            // Panel sources cannot be renamed, re-pointed or deleted from here. Their URL field is
            // hidden and the delete text removed.
            if (epgSourcesModel.source_type.equals(AppConst.EPG_SOURCE_TYPE_PANEL, ignoreCase = false)) {
                etSourceName?.isEnabled = false
                etSourceName?.visibility = View.VISIBLE
                etSourceURL?.isEnabled = false

                tvDeleteSource?.visibility = View.GONE
                etSourceURL?.visibility = View.GONE

                val epgSources: ArrayList<EPGSourcesModel>? = Common.repo?.getEpgSources()
                // The default switch can only be changed while more than one EPG source exists
                switchDefault?.isEnabled = epgSources != null && epgSources.size > 1
            }
            // Recolours the track on every toggle; the thumb keeps the same colour in both states.
            switchDefault?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    switchDefault?.trackTintList = ColorStateList.valueOf(
                        if (isChecked) trackSelectedColor else trackUnSelectedColor
                    )
                    switchDefault?.thumbTintList = ColorStateList.valueOf(
                        thumbColor
                    )
                }
            })

            // The dialog and the fragment are passed explicitly, and `onSaveClick` reads the
            // shared fields through them.
            btnSave?.setOnClickListener { view: View? ->
                onSaveClick(this, this@EPGSourceFragment)
            }
            // Hides the host activity's shadow, not this dialog's own overlay, before closing.
            btnCancel?.setOnClickListener { view: View? ->
                try {
                    (contextt as? SettingsActivity)?.hideDialogShadow()
                } catch (ignored: java.lang.Exception) {
                }
                dismiss()
            }
            // The confirmation receives the id and default state captured when this dialog opened,
            // and shows this dialog's own overlay until it closes.
            tvDeleteSource?.setOnClickListener { view: View? ->
                val dialog: Dialog =
                    CustomDialogDeleteEPGSource(
                        requireActivity(),
                        SourceRef,
                        already_default
                    )
                dialog.show()
                dialogShadow?.visibility = View.VISIBLE
                dialog.setOnDismissListener { dialogShadow?.visibility = View.GONE }
                dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                        return false
                    }
                })
            }
        }

        /**
         * Validates the name and URL, then updates the row. A changed URL is first checked for
         * duplicates, and its status is reset to NOT_DOWNLOADED with its stored rows wiped.
         * Afterwards it handles the default role. A default source whose status is FAILED or
         * NOT_DOWNLOADED has an import scheduled one second later. Validation and duplicate
         * failures return early, leaving the dialog open.
         */
        private fun onSaveClick(epgSourceDialog: CustomClassEditEPGSource, epgSourceFragment: EPGSourceFragment) {
            try {
                var playListName = epgSourceDialog.etSourceName?.text.toString()
                val URL = epgSourceDialog.etSourceURL?.text.toString().trim()

                // A missing name or URL shows a toast and returns before `dismiss()`, so the user
                // can correct the entry.
                if (playListName == "" || playListName.isEmpty()) {
                    Common.showToast(
                        requireContext(),
                        epgSourceDialog.contextt.resources.getString(R.string.enter_source_name)
                    )
                    return
                } else if (URL == "" || URL.isEmpty()) {
                    Common.showToast(
                        requireContext(),
                        epgSourceDialog.contextt.resources.getString(R.string.enter_source_url)
                    )
                    return
                } else {
                    // The switch state maps to the "1"/"0" strings the repository stores.
                    val isDefaultRecord =
                        if (epgSourceDialog.switchDefault?.isChecked!!) "1" else "0"

                    // Both sides are trimmed, so adding surrounding spaces to the same URL counts
                    // as unchanged.
                    if (epgSourceFragment.beforeEPGURL != URL) {
                        //Check if the URL already added
                        val isSourceAlreadyExists = Common.repo?.checkIfEPGSourceAlreadyExists(URL)

                        // 0 means no row uses the new URL. Any other value shows "already exists"
                        // and returns with the dialog still open.
                        if (isSourceAlreadyExists == 0) {
                            Common.repo?.updateEPGSource(
                                playListName,
                                epgSourceFragment.SourceType,
                                URL,
                                isDefaultRecord,
                                epgSourceFragment.SourceRef
                            )
                            Common.showToast(
                                epgSourceDialog.contextt,
                                epgSourceDialog.contextt.resources.getString(R.string.player_setting_save)
                            )
                            Common.repo?.updateImportStatus(
                                "epg",
                                AppConst.NOT_DOWNLOADED_STATUS,
                                epgSourceFragment.SourceRef.toString()
                            )
                            // The id is compared as a string against "0", the value used for "no
                            // source".
                            if (epgSourceFragment.SourceRef.toString() != "0") {
                                Common.repo?.makeEmptyEPGWithSourceRef(epgSourceFragment.SourceRef.toString())
                            }
                        } else {
                            Common.showToast(
                                epgSourceDialog.contextt,
                                epgSourceDialog.contextt.resources.getString(R.string.source_already_exists)
                            )
                            return
                        }
                    } else {
                        Common.repo?.updateEPGSource(
                            playListName,
                            epgSourceFragment.SourceType,
                            URL,
                            isDefaultRecord,
                            epgSourceFragment.SourceRef
                        )
                        Toast.makeText(
                            epgSourceDialog.contextt,
                            epgSourceDialog.contextt.resources.getString(R.string.player_setting_save),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Only a custom source that was default and has its switch turned off hands
                    // the default role back to the panel source.
                    if (epgSourceFragment.already_default && isDefaultRecord == "0" && epgSourceFragment.SourceType == AppConst.EPG_SOURCE_TYPE_CUSTOM) {
                        Common.repo?.updatePanelEPGSourceToDefault()
                    }
                    // For a source saved as default, an import status row is made to exist. The
                    // import is then scheduled only when that status needs one.
                    if (isDefaultRecord == "1") {
                        var dateStatusDB: ImportStatusModel? =
                            Common.repo?.getDateDBStatus(
                                "epg",
                                epgSourceFragment.SourceRef.toString()
                            )
                        // A status model whose status, time and type are all empty is treated as
                        // having no row, and a NOT_DOWNLOADED row is stored for this source. A
                        // null model makes these comparisons false, so nothing is created.
                        if (dateStatusDB?.status == "" && dateStatusDB?.time == "" && dateStatusDB.type == "") {
                            dateStatusDB = ImportStatusModel()
                            dateStatusDB.type = "epg"
                            dateStatusDB.status = AppConst.NOT_DOWNLOADED_STATUS
                            dateStatusDB.date = ""
                            dateStatusDB.time = ""
                            dateStatusDB.sourceRef = epgSourceFragment.SourceRef.toString()
                            val importTypeModelsArray =
                                ArrayList<ImportStatusModel>()
                            importTypeModelsArray.add(0, dateStatusDB)
                            Common.repo?.importDataStatusArrayList(
                                importTypeModelsArray,
                                Common.getCurrentAPPType(epgSourceDialog.contextt),
                                "user",
                                Common.getUserID(requireContext())
                            )
                        }
                        val status = dateStatusDB?.status
                        // FAILED or NOT_DOWNLOADED schedules an import. For example, a freshly
                        // created row is NOT_DOWNLOADED and is imported, while a DOWNLOADED source
                        // only gets a list reload.
                        if ((status != "") && status.equals(AppConst.FAILED_STATUS, ignoreCase = false) || (status != "") && status.equals(
                                AppConst.NOT_DOWNLOADED_STATUS, ignoreCase = false
                            )
                        ) {
                            if (AppConst.XML_Process_running) {
                                AppConst.XML_Process_running = false
                            }
                            // Runs on the main thread one second after the dialog is dismissed.
                            // `setEPGSourcesAdapter(true)` then reaches `installEPG`, which writes
                            // PROCESSING again and starts the job.
                            Handler(Looper.getMainLooper()).postDelayed({
                                Common.repo?.updateImportStatus(
                                    "epg", AppConst.PROCESSING_STATUS,
                                    epgSourceFragment.SourceRef.toString()
                                )
                                epgSourceFragment.setEPGSourcesAdapter(true)
                            }, 1000)
                        } else {
                            epgSourceFragment.setEPGSourcesAdapter(false)
                        }
                    } else {
                        epgSourceFragment.setEPGSourcesAdapter(false)
                    }
                }

            } catch (e: java.lang.Exception) {
            }
            // Reached after a successful save or any swallowed exception, but not after the early
            // returns above.
            try {
                (contextt as? SettingsActivity)?.hideDialogShadow()

            } catch (ignored: java.lang.Exception) {
            }
            dismiss()
        }
    }

    /**
     * Add dialog. The whole trimmed text becomes the source URL, its host (or the text itself)
     * becomes the name, and the row is stored as a custom, non-default source.
     */
    inner class CustomDialogAddEPGSource(private val contextt: Context) :
        Dialog(contextt) {
        private var etSourceUrl: EditText? = null
        private var btnSave: LinearLayout? = null
        private var btnCancel: LinearLayout? = null
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_add_epg_source_popup)

            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)
            etSourceUrl = findViewById(R.id.et_add_epg_source)

            btnSave?.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListenerPopup()

            btnSave?.requestFocus()
            btnSave?.setOnClickListener { view: View? ->
                val genEPGFinalURL: String = etSourceUrl?.text.toString().trim()
                var extractedDomainEPG: String? = etSourceUrl?.text.toString().trim()
                try {
                    // Example: text with a scheme and host yields the host as the name. A plain
                    // word without a scheme has a null host, so the whole text is used. Text that
                    // is not a valid URI throws, and the name stays the trimmed text.
                    val url = URI(etSourceUrl?.text.toString().trim { it <= ' ' })
                    val hostUrl = url.host
                    extractedDomainEPG = if (null == url.host) {
                        etSourceUrl?.text.toString().trim { it <= ' ' }
                    } else {
                        hostUrl
                    }
                } catch (ex2: java.lang.Exception) {
                }

                // The name falls back to the text, so it is empty only when nothing was typed.
                // That case shows the name toast.
                if (!extractedDomainEPG.isNullOrEmpty()) {
                    if (genEPGFinalURL.isNotEmpty()) {
                        val signInDB = Common.repo
                        val isSourceAlreadyExists = signInDB?.checkIfEPGSourceAlreadyExists(
                            genEPGFinalURL
                        )
                        // 0 means the URL is not stored yet.
                        if (isSourceAlreadyExists == 0) {
                            // Stored as custom with default "0"; the edit dialog is the only place
                            // that makes it default.
                            Common.repo?.addEPGSource(
                                extractedDomainEPG,
                                AppConst.EPG_SOURCE_TYPE_CUSTOM,
                                genEPGFinalURL,
                                "0"
                            )
                        } else {
                            Toast.makeText(
                                contextt,
                                contextt.resources.getString(R.string.source_already_exists),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnClickListener
                        }

                        Toast.makeText(
                            contextt,
                            contextt.resources.getString(R.string.player_setting_save),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Reloads the list without starting an import; a new source is only
                        // fetched through refresh or save-as-default.
                        setEPGSourcesAdapter(false)
                        try {
                            (contextt as? SettingsActivity)?.hideDialogShadow()

                        } catch (ignored: java.lang.Exception) {
                        }
                        dismiss()
                    } else {
                        Toast.makeText(
                            contextt,
                            resources.getString(R.string.enter_source_url),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else {
                    Toast.makeText(
                        contextt,
                        resources.getString(R.string.enter_source_name),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            btnCancel?.setOnClickListener { view: View? ->
                try {
                    (contextt as? SettingsActivity)?.hideDialogShadow()
                } catch (ignored: java.lang.Exception) {
                }
                dismiss()
            }
        }

        /**
         * Paints the focused button's text white and restores the theme colour on blur, matching
         * buttons by tag.
         */
        inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, isFocused: Boolean) {
                if (isFocused) {
                    if (view?.tag != null && view.tag == "btn_save") {
                        tvSave?.setTextColor(
                            ResourcesCompat.getColor(
                                contextt.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        tvCancel?.setTextColor(
                            ResourcesCompat.getColor(
                                contextt.resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                } else {
                    val color = Common.getColorAccordingToTheme(contextt, R.attr.md_theme_primary_fixed_dim)
                    if (view?.tag != null && view.tag == "btn_save") {
                        tvSave?.setTextColor(color)
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        tvCancel?.setTextColor(color)
                    }
                }
            }
        }
    }

    /**
     * Refresh confirmation. "Refresh" makes sure the active source has an import status row, then
     * one second later marks it PROCESSING and reloads the list with an import.
     */
    inner class CustomDialogRefreshEPG(private val contextt: Context) :
        Dialog(contextt) {
        private var btnRefresh: LinearLayout? = null
        private var btnCancel: LinearLayout? = null
        private var tvRefresh: TextView? = null
        private var tvCancel: TextView? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_refresh_epg_popup)

            btnRefresh = findViewById(R.id.btn_refresh)
            btnCancel = findViewById(R.id.btn_cancel)
            tvRefresh = findViewById(R.id.tv_refresh)
            tvCancel = findViewById(R.id.tv_cancel)
            btnRefresh?.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListenerPopup()

            btnRefresh?.requestFocus()
            // With no active source, the id stays "0" and the status row and import are still
            // requested with that id.
            btnRefresh?.setOnClickListener { view: View? ->
                try {
                    if (AppConst.XML_Process_running) {
                        AppConst.XML_Process_running = false
                    }
                    var sourceRef = "0"
                    val sources: ArrayList<EPGSourcesModel>? = Common.repo?.getActiveEPGSource()
                    if (sources != null && sources.size > 0) {
                        sourceRef = sources[0].idAuto.toString()
                    }
                    var dateStatusDB: ImportStatusModel? =
                        Common.repo?.getDateDBStatus("epg", sourceRef)
                    // Same empty-model rule as in `onSaveClick`: a model whose status, time and
                    // type are all empty gets a new NOT_DOWNLOADED row.
                    if (dateStatusDB?.status == "" && dateStatusDB?.time == "" && dateStatusDB.type == "") {
                        dateStatusDB = ImportStatusModel()
                        dateStatusDB.type = "epg"
                        dateStatusDB.status = AppConst.NOT_DOWNLOADED_STATUS
                        dateStatusDB.date = ""
                        dateStatusDB.time = ""
                        dateStatusDB.sourceRef = sourceRef
                        val importTypeModelsArray =
                            ArrayList<ImportStatusModel>()
                        importTypeModelsArray.add(0, dateStatusDB)
                        Common.repo?.importDataStatusArrayList(
                            importTypeModelsArray,
                            Common.getCurrentAPPType(contextt),
                            "user", Common.getUserID(requireContext())
                        )
                    }
                    // Unlike the save path, this schedules the import whatever the current status
                    // is. The dialog is already dismissed when it runs.
                    Handler(Looper.getMainLooper()).postDelayed({
                        Common.repo?.updateImportStatus(
                            "epg", AppConst.PROCESSING_STATUS,
                            sourceRef
                        )
                        setEPGSourcesAdapter(true)
                    }, 1000)
                } catch (ignored: java.lang.Exception) {
                }
                try {
                    (contextt as? SettingsActivity)?.hideDialogShadow()

                } catch (ignored: java.lang.Exception) {
                }
                dismiss()
            }
            btnCancel?.setOnClickListener { view: View? ->
                try {
                    (contextt as? SettingsActivity)?.hideDialogShadow()

                } catch (ignored: java.lang.Exception) {
                }
                dismiss()
            }
        }

        /**
         * Matches the tags "btn_save" and "btn_cancel" from the layout and colours the refresh and
         * cancel texts.
         */
        inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, isFocused: Boolean) {
                if (isFocused) {
                    if (view?.tag != null && view.tag == "btn_save") {
                        tvRefresh?.setTextColor(
                            ResourcesCompat.getColor(
                                contextt.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        tvCancel?.setTextColor(
                            ResourcesCompat.getColor(
                                contextt.resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                } else {
                    val color = Common.getColorAccordingToTheme(contextt, R.attr.md_theme_primary_fixed_dim)
                    if (view?.tag != null && view.tag == "btn_save") {
                        tvRefresh?.setTextColor(color)
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        tvCancel?.setTextColor(color)
                    }
                }
            }
        }
    }

    /**
     * Delete confirmation built on the refresh popup layout. Its title, message and button texts
     * are overwritten, and the layout's refresh button acts as "Yes".
     */
    inner class CustomDialogDeleteEPGSource(
        private val contextt: Context,
        private val sourceRef: Int,
        private val alreadyDefault: Boolean
    ) : Dialog(contextt) {
        private var btnYes: LinearLayout? = null
        private var btnNo: LinearLayout? = null
        private var tvYes: TextView? = null
        private var tvNo: TextView? = null
        private var tvTitle: TextView? = null
        private var tvMessage: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Same layout as the refresh dialog, so the ids below are that layout's.
            setContentView(R.layout.custom_layout_refresh_epg_popup)

            btnYes = findViewById(R.id.btn_refresh)
            btnNo = findViewById(R.id.btn_cancel)
            tvYes = findViewById(R.id.tv_refresh)
            tvNo = findViewById(R.id.tv_cancel)
            tvTitle = findViewById(R.id.container_top)
            tvMessage = findViewById(R.id.tv_refresh_epg_now)

            tvYes?.text = getString(R.string.yes)
            tvNo?.text = getString(R.string.no)
            tvTitle?.text = getString(R.string.delete_epg_source)
            tvMessage?.text =
                getString(R.string.are_you_sure_you_want_to_delete_this_epg_source)

            btnYes?.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
            btnNo?.onFocusChangeListener = OnFocusChangeAccountListenerPopup()

            btnYes?.requestFocus()
            // Deletes the source row, its import status and its EPG rows, in that order. A former
            // default hands the role back to the panel source. Then it reloads the list, closes
            // both dialogs and moves focus.
            btnYes?.setOnClickListener { view: View? ->
                Common.repo?.deleteEPGSource(sourceRef)
                // Remove the import status of the deleted source
                val userID = Common.getUserID(contextt)
                // `!!` throws when the app type is null. By then the source row is already
                // deleted, and no status or EPG cleanup follows.
                val currentAPPName = Common.getCurrentAPPType(contextt)!!
                Common.repo?.deleteImportStatusForUser(
                    userID,
                    sourceRef.toString(), currentAPPName
                )
                Common.repo?.makeEmptyEPGWithSourceRef(sourceRef.toString())
                if (alreadyDefault) {
                    // The deleted source was the default one, fall back to the panel source
                    Common.repo?.updatePanelEPGSourceToDefault()
                }
                Common.showToast(contextt, resources.getString(R.string.source_deleted))
                setEPGSourcesAdapter(false)
                dismiss()
                if (dialogEditEPGSource != null) {
                    if (dialogEditEPGSource?.isShowing!!) {
                        dialogEditEPGSource?.dismiss()
                    }
                }
                // Two focus requests in a row. The later request on the refresh button wins
                // whenever that button can take focus.
                binding?.rvEpgSources?.requestFocus()
                binding?.btnRefreshEpgSource?.requestFocus()
            }
            // Closes only this confirmation and removes the edit dialog's inner overlay, returning
            // the user to the still-open edit dialog.
            btnNo?.setOnClickListener { view: View? ->
                if (dialogEditEPGSource != null) {
                    if (dialogEditEPGSource?.isShowing!!) {
                        dialogEditEPGSource?.hideDialogShadow()
                    }
                }
                dismiss()
            }
        }

        /**
         * Paints the yes/no texts white on focus and the theme colour on blur, keyed by the
         * "btn_save" and "btn_cancel" tags.
         */
        inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, isFocused: Boolean) {
                if (isFocused) {
                    if (view?.tag != null && view.tag == "btn_save") {
                        tvYes?.setTextColor(
                            ResourcesCompat.getColor(
                                contextt.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        tvNo?.setTextColor(
                            ResourcesCompat.getColor(
                                contextt.resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                } else {
                    val color = Common.getColorAccordingToTheme(contextt, R.attr.md_theme_primary_fixed_dim)
                    if (view?.tag != null && view.tag == "btn_save") {
                        tvYes?.setTextColor(color)
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        tvNo?.setTextColor(color)
                    }
                }
            }
        }
    }
}
