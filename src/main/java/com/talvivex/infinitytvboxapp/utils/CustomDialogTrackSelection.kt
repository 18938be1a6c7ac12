/*
 * Shows a player's available tracks as tabs, one per track type, over a paged list, and hands the
 * chosen track to a listener. It also steers remote-control (D-pad) focus between the tabs, the
 * current page's list and the exit and font-size buttons. onCreate finds the views, picks what to
 * show from whether the list is empty and from isCalledFrom, and links the tab strip to the pager.
 * The inner focus listener recolours tab labels and buttons as focus moves. onKeyDown routes up
 * and down presses using currentlySelectedPage, which the page callback and
 * onSetCurrentFragmentPosition keep current.
 */
package com.talvivex.infinitytvboxapp.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.adapter.ExoPlayerTracksViewPagerAdapter
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import com.talvivex.infinitytvboxapp.interfaces.ExoTrackFragmentPositionListener
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import androidx.core.content.res.ResourcesCompat
/**
 * An empty isCalledFrom means the default caller: the font-size button is shown and the hint is
 * the HTML customization text. Any other value hides the button and shows the centred
 * not-supported note instead.
 */
class CustomDialogTrackSelection(
    private val contextt: Context,
    private val tracksList: ArrayList<ExoTrackTypeModel>,
    private val trackSelectedListener: ExoPlayerTrackSelectedListener,
    private val onFontSizeButtonInvoked: (Boolean) -> Unit,
    private val isCalledFrom: String = ""
) : Dialog(contextt), ExoTrackFragmentPositionListener {
    // Form for callers that pass the font-size action as a trailing lambda.
    constructor(
        contextt: Context,
        tracksList: ArrayList<ExoTrackTypeModel>,
        trackSelectedListener: ExoPlayerTrackSelectedListener,
        isCalledFrom: String = "",
        onFontSizeButtonInvoked: (Boolean) -> Unit
    ) : this(contextt, tracksList, trackSelectedListener, onFontSizeButtonInvoked, isCalledFrom)

    /**
     * Written on every tab selection; this class never reads it back.
     */
    var currentlySelectedTabIndex = 0
    /**
     * Set when a tab gains focus, so that requestFocusOnTab can return to the same tab later.
     */
    var currentlyFocusedTabIndex = 0
    /**
     * Reset to 0 each time a tab gains focus.
     */
    var currentlyFocusedItemIndex = 0
    /**
     * The page whose fragment receives focus on up and down presses. Both the pager callback and
     * onSetCurrentFragmentPosition write it, and the later write wins.
     */
    var currentlySelectedPage = 0
    var tvPositiveButton: TextView? = null
    var tvNegativeButton: TextView? = null
    var tabLayout: TabLayout? = null
    var viewpager: ViewPager2? = null
    var tvHint: TextView? = null
    var btnExit: TextView? = null
    var btnFontSize: TextView? = null
    var tvNoTrackAvailable: TextView? = null

    /**
     * Goes by the tag on the focused view: "tabb" for tabs, "btn_exit" and "btn_font_size" for the
     * buttons. On gain the text turns white; on loss it takes the theme's blackAndWhiteText
     * colour. A view with any other tag, or no tag, keeps its colour. For tabs, view is the
     * TabView and position is its index; the buttons pass 0, which is never read for them.
     */
    inner class OnFocusChangeListenerTabs(private val view: View?, private val position: Int) :
        View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    if (v.tag != null && v.tag == "tabb") {
                        currentlyFocusedItemIndex = 0
                        currentlyFocusedTabIndex = position
                        try {
                            // Child index 1 is taken to be the tab's text label. If the cast
                            // fails, the exception is swallowed and the colour stays as it was.
                            val childElement = (view as TabLayout.TabView).getChildAt(1)
                            (childElement as MaterialTextView).setTextColor(
                                ResourcesCompat.getColor(
                                    contextt.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        } catch (e: Exception) {
                            // DO NOTHING
                        }
                    } else if (v.tag != null && v.tag == "btn_exit") {
                        btnExit?.setTextColor(
                            ResourcesCompat.getColor(
                                contextt.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v.tag != null && v.tag == "btn_font_size") {
                        btnFontSize?.setTextColor(
                            ResourcesCompat.getColor(
                                contextt.resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                } catch (e: Exception) {
                    // DO NOTHING
                }
            } else {
                // The theme colour is looked up before the tag is checked, so it is fetched for
                // any view that loses focus.
                val accordingColor = Common.getColorAccordingToTheme(
                    contextt,
                    R.attr.blackAndWhiteText
                )
                if (v.tag != null && v.tag == "tabb") {
                    try {
                        val childElement = (view as TabLayout.TabView).getChildAt(1)
                        (childElement as MaterialTextView).setTextColor(accordingColor)
                        return
                    } catch (e: Exception) {
                        // DO NOTHING
                    }
                } else if (v.tag != null && v.tag == "btn_exit") {
                    btnExit?.setTextColor(accordingColor)
                    return
                } else if (v.tag != null && v.tag == "btn_font_size") {
                    btnFontSize?.setTextColor(accordingColor)
                    return
                }
            }
        }
    }

    /**
     * Moves focus back to the tab that last had it and gives that tab the highlighted background.
     * DPAD_UP calls this from a button when the current page has no items to focus.
     */
    private fun requestFocusOnTab() {
        try {
            tabLayout?.getTabAt(currentlyFocusedTabIndex)?.view?.requestFocus()
            tabLayout?.getTabAt(currentlyFocusedTabIndex)?.view?.setBackgroundResource(
                R.drawable.selector_tab_catchup_2
            )
        } catch (e: Exception) {
            // DO NOTHING
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_track_selection_exo_player)

        tabLayout = findViewById(R.id.tab_layout)
        viewpager = findViewById(R.id.viewpager)
        btnExit = findViewById(R.id.btn_exit)
        tvHint = findViewById(R.id.tv_hint)
        btnFontSize = findViewById(R.id.btn_font_size)
        tvNoTrackAvailable = findViewById(R.id.tv_no_record_found)

        // Buttons get the shared listener so they recolour the same way tabs do.
        btnExit?.onFocusChangeListener = OnFocusChangeListenerTabs(btnExit, 0)
        btnFontSize?.onFocusChangeListener = OnFocusChangeListenerTabs(btnFontSize, 0)

        // tracksList is declared non-null, so this check only tests for an empty list.
        if (!tracksList.isNullOrEmpty()) {
            tabLayout?.visibility = View.VISIBLE
            viewpager?.visibility = View.VISIBLE
            tvHint?.visibility = View.VISIBLE
            if (isCalledFrom == "") {
                btnFontSize?.visibility = View.VISIBLE
            } else {
                btnFontSize?.visibility = View.GONE
            }
            tvNoTrackAvailable?.visibility = View.GONE

            if (isCalledFrom == "") {
                tvHint?.text =
                    Common.getTextSequenceFromHTML(contextt.getString(R.string.to_personalize_subtitles_open_settings_player_settings_customize_subtitles))
                tvHint?.gravity = Gravity.START
            } else {
                tvHint?.text =
                    context.getString(R.string.note_subtitle_customizations_are_not_supported_by_this_player)
                tvHint?.gravity = Gravity.CENTER
            }

            if (isCalledFrom != "") btnFontSize?.visibility = View.GONE
            try {
                // Recomputes the hint's visibility from the track types. It stays visible only if
                // some track's type equals the subtitle string. For example, a list holding only
                // audio and video types hides the hint set visible above.
                var showViewPager = false
                for (PM in tracksList) {
                    if (PM.trackType == context.getString(R.string.TrackType_subtitle)) {
                        showViewPager = true
                        break
                    }
                }
                if (showViewPager) {
                    tvHint?.visibility = View.VISIBLE
                } else {
                    tvHint?.visibility = View.GONE
                }
            } catch (e: Exception) {
                // DO NOTHING
            }

            // The adapter needs a BaseActivity as its fourth argument, so it is only attached when
            // the context is one. The dialog itself goes in as the second argument.
            if (contextt is BaseActivity) {
                viewpager?.adapter = ExoPlayerTracksViewPagerAdapter(
                    tracksList,
                    this,
                    trackSelectedListener,
                    contextt as BaseActivity
                )
            }

            tabLayout?.tabGravity = TabLayout.GRAVITY_FILL
            if (viewpager != null) {
                if (tabLayout != null) {
                    // autoRefresh and smoothScroll are both false, so tabs are built once at
                    // attach and page changes jump without animation. Each tab is titled with its
                    // track type. The "tabb" tag is what both the focus listener and onKeyDown
                    // look for, and the tab is made focusable so the D-pad can land on it.
                    TabLayoutMediator(
                        tabLayout!!,
                        viewpager!!,
                        false,
                        false
                    ) { tab, position ->
                        tab.text =
                            tracksList[position].trackType
                        tab.view.tag = "tabb"
                        tab.view.isFocusable = true
                        tab.view.onFocusChangeListener =
                            OnFocusChangeListenerTabs(tab.view, position)
                    }.attach()
                    // Selecting the subtitle tab shows the hint and selecting any other tab hides
                    // it. The selected tab gets selector_tab_catchup_2 and the unselected one goes
                    // back to selector_tab_catchup.
                    tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            try {
                                // This compares against the same string resource used when the
                                // dialog opens.
                                if (tab?.text == contextt.getString(R.string.TrackType_subtitle)) {
                                    tvHint?.visibility = View.VISIBLE
                                } else {
                                    tvHint?.visibility = View.GONE
                                }
                                // A null tab makes this throw, and the catch below swallows the
                                // error.
                                currentlySelectedTabIndex = tab?.position!!
                                tab.view.setBackgroundResource(R.drawable.selector_tab_catchup_2)
                            } catch (e: Exception) {
                                // DO NOTHING
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                            try {
                                tab?.view?.setBackgroundResource(R.drawable.selector_tab_catchup)
                            } catch (e: Exception) {
                                // DO NOTHING
                            }
                        }

                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    })
                }
                // Keeps currentlySelectedPage in step when the page changes by swipe or by a tab
                // click.
                viewpager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        currentlySelectedPage = position
                    }
                })
                // Starts on the first page without animation. The block below then focuses and
                // highlights the first tab, so the remote has a starting point.
                viewpager?.setCurrentItem(0, false)

                try {
                    tabLayout?.getTabAt(0)?.view?.requestFocus()
                    tabLayout?.getTabAt(0)?.view?.setBackgroundResource(R.drawable.selector_tab_catchup_2)
                } catch (e: Exception) {
                    // DO NOTHING
                }
            }
        } else {
            // With no tracks, only the no-track message and the exit button remain. Focus goes to
            // exit so the D-pad still has a target.
            tabLayout?.visibility = View.GONE
            viewpager?.visibility = View.GONE
            tvHint?.visibility = View.GONE
            btnFontSize?.visibility = View.GONE
            tvNoTrackAvailable?.visibility = View.VISIBLE
            btnExit?.requestFocus()
        }

        btnExit?.setOnClickListener {
            dismiss()
        }

        btnFontSize?.setOnClickListener {
            // Only invokes the callback with true; the dialog stays open.
            onFontSizeButtonInvoked(true)
        }
    }

    /**
     * UP from either button goes to the first item of the current page's list if that list has
     * items, otherwise to the last focused tab. DOWN from a tab goes to that same first item, or
     * else to the exit button. For example, with focus on tab 1 and page 1's list empty, DOWN
     * lands on exit. Handled moves return true; every other key, focus or failure falls through to
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (currentFocus?.tag != null) {
                    if (currentFocus?.tag == "btn_exit" || currentFocus?.tag == "btn_font_size") {
                        try {
                            // Both the null check and the type check must pass before the page's
                            // fragment is consulted; otherwise the press goes straight to the tab
                            // fallback.
                            if (viewpager?.adapter !=
                                null && viewpager?.adapter
                                        is ExoPlayerTracksViewPagerAdapter
                            ) {
                                val adapter = viewpager?.adapter as
                                        ExoPlayerTracksViewPagerAdapter?
                                if (adapter != null && adapter.getFragmentAtPosition(
                                        currentlySelectedPage
                                    )?.isRecyclerViewHasItems == true
                                ) {
                                    adapter.getFragmentAtPosition(currentlySelectedPage)
                                        .setFocusOnFirstItemRecyclerView()
                                    return true
                                }
                            }
                            requestFocusOnTab()
                            // Returning true consumes the press, so the default focus search does
                            // not move focus again after the explicit request.
                            return true
                        } catch (e: Exception) {
                            // DO NOTHING
                        }
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (currentFocus?.tag != null) {
                    if (currentFocus?.tag == "tabb") {
                        try {
                            if (viewpager?.adapter !=
                                null && viewpager?.adapter
                                        is ExoPlayerTracksViewPagerAdapter
                            ) {
                                val adapter = viewpager?.adapter as
                                        ExoPlayerTracksViewPagerAdapter?
                                if (adapter != null && adapter.getFragmentAtPosition(
                                        currentlySelectedPage
                                    )?.isRecyclerViewHasItems == true
                                ) {
                                    adapter.getFragmentAtPosition(currentlySelectedPage)
                                        .setFocusOnFirstItemRecyclerView()
                                    return true
                                }
                            }
                            // Exit is the fallback because the list below the tabs has nothing
                            // focusable.
                            btnExit?.requestFocus()
                            return true
                        } catch (e: Exception) {
                            // DO NOTHING
                        }
                    }
                }
            }
            else -> {}
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Called through ExoTrackFragmentPositionListener and overwrites whatever page index the pager
     * callback last stored.
     */
    override fun onSetCurrentFragmentPosition(position: Int) {
        currentlySelectedPage = position
    }
}
