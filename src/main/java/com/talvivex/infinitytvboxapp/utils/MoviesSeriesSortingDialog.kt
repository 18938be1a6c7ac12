/*
 * Shows a modal dialog where the user picks one of four sort orders for a content list, then saves
 * the choice and reports it back. onCreate binds the views, loads the current sort code for the
 * screen named by calledFrom, and marks the matching option through one of the four setSortingAs
 * helpers. Clicks on the option rows call the same helpers, so sorting, the subtitle text and the
 * radio states always change together. On submit the dialog compares sorting with the current
 * stored code, writes it to shared preferences under a key chosen by calledFrom, and calls the
 * listener only when the code changed. A shared focus listener recolours whichever row or button
 * gains or loses focus.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.SortingActionListener

/**
 * calledFrom selects which stored sort code is read and written. The recognised values are
 * "movies", "vod", "movie", "series", "live" and "created_live". listener receives the screen name
 * and the new subtitle after a changed selection is submitted.
 */
class MoviesSeriesSortingDialog(
    private val c: Activity,
    private val calledFrom: String,
    private val listener: SortingActionListener
) :

    Dialog(c) {

    /**
     * These view fields stay null until onCreate runs findViewById. All later access goes through
     * safe calls, so a view the layout lacks is silently skipped.
     */
    var btnSubmit: LinearLayout? = null
    var btnCancel: LinearLayout? = null
    var tvPositive: TextView? = null
    var tvNegative: TextView? = null
    var containerTitle: TextView? = null

    var containerDefault: LinearLayout? = null
    var rbDefault: RadioButton? = null
    var tvDefault: TextView? = null

    var containerRecentlyAdded: LinearLayout? = null
    var rbRecentlyAdded: RadioButton? = null
    var tvRecentlyAdded: TextView? = null

    var containerAscending: LinearLayout? = null
    var rbAscending: RadioButton? = null
    var tvAscending: TextView? = null

    var containerDescending: LinearLayout? = null
    var rbDescending: RadioButton? = null
    var tvDescending: TextView? = null

    /**
     * Holds the sort code currently selected in the dialog. "0" is default, "1" is recently added,
     * "2" is A - Z and "3" is Z - A.
     */
    private var sorting: String = ""
    /**
     * Holds the label that is passed to the listener on submit. It is set only by the setSortingAs
     * helpers, so it always matches sorting.
     */
    private var finalSortingSubtitleTextToUpdate: String = ""

    /**
     * whiteColor and colorAccordingToTheme are resolved once in onCreate. The focus listener then
     * swaps between them: white for the focused view, the theme colour for an unfocused one.
     */
    private var whiteColor = 0
    private var colorAccordingToTheme = 0

    /**
     * The four setSortingAs helpers each set the code and the label, then check exactly one of the
     * four radio buttons. The radios are unchecked by hand because they sit in separate row
     * containers, not in one group that would do it for them.
     */
    private fun setSortingAsDefault() {
        sorting = "0"
        finalSortingSubtitleTextToUpdate = context.getString(R.string.defaultt) ?: ""

        rbRecentlyAdded?.isChecked = false
        rbDefault?.isChecked = true
        rbAscending?.isChecked = false
        rbDescending?.isChecked = false
    }

    private fun setSortingAsRecentlyAdded() {
        sorting = "1"
        finalSortingSubtitleTextToUpdate = context.getString(R.string.recently_added) ?: ""

        rbRecentlyAdded?.isChecked = true
        rbDefault?.isChecked = false
        rbAscending?.isChecked = false
        rbDescending?.isChecked = false
    }

    private fun setSortingAsAscendingOrder() {
        sorting = "2"
        // The A - Z and Z - A labels are literal strings rather than string resources, so they are
        // not translated.
        finalSortingSubtitleTextToUpdate = "A - Z"

        rbRecentlyAdded?.isChecked = false
        rbDefault?.isChecked = false
        rbAscending?.isChecked = true
        rbDescending?.isChecked = false
    }

    private fun setSortingAsDescendingOrder() {
        sorting = "3"
        finalSortingSubtitleTextToUpdate = "Z - A"

        rbRecentlyAdded?.isChecked = false
        rbDefault?.isChecked = false
        rbAscending?.isChecked = false
        rbDescending?.isChecked = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.custom_layout_sorting)

        // These casts only change the nullability of the result. A view whose id exists but has
        // another type would throw a ClassCastException here.
        btnSubmit = findViewById(R.id.btn_submit) as LinearLayout?
        btnCancel = findViewById(R.id.btn_cancel) as LinearLayout?

        tvNegative = findViewById(R.id.tv_negative_button) as TextView?
        tvPositive = findViewById(R.id.tv_positive_button) as TextView?

        containerTitle = findViewById(R.id.container_top) as TextView?

        containerDefault = findViewById(R.id.container_default) as LinearLayout?
        rbDefault = findViewById(R.id.rb_default) as RadioButton?
        tvDefault = findViewById(R.id.tv_default) as TextView?

        containerRecentlyAdded = findViewById(R.id.container_recently_added) as LinearLayout?
        rbRecentlyAdded = findViewById(R.id.rb_recently_added) as RadioButton?
        tvRecentlyAdded = findViewById(R.id.tv_recently_added) as TextView?

        containerAscending = findViewById(R.id.container_ascending) as LinearLayout?
        rbAscending = findViewById(R.id.rb_ascending) as RadioButton?
        tvAscending = findViewById(R.id.tv_ascending) as TextView?

        containerDescending = findViewById(R.id.container_descending) as LinearLayout?
        rbDescending = findViewById(R.id.rb_descending) as RadioButton?
        tvDescending = findViewById(R.id.tv_descending) as TextView?

        if (Common.getCurrentAPPType(context).contains(AppConst.TYPE_M3U)) {
            // For M3U app types the recently-added row is hidden, so the user cannot choose code
            // "1".
            containerRecentlyAdded?.visibility = View.GONE
        }

        whiteColor = ResourcesCompat.getColor(context.resources, R.color.white, null)

        colorAccordingToTheme =
            Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

        // The same listener class serves both buttons and the four rows. It tells them apart only
        // by the view tag, not by the id.
        btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
        btnSubmit?.onFocusChangeListener = OnFocusChangeAccountListener()

        // Each assignment points a button's next-focus id at itself. Pressing that direction on
        // that button therefore keeps focus where it is. Which button and direction is used flips
        // with the RTL locale.
        if (Common.isSelectedLocaleRTL(context)) {
            btnCancel?.nextFocusRightId = R.id.btn_cancel
            btnSubmit?.nextFocusLeftId = R.id.btn_submit
        } else {
            btnSubmit?.nextFocusRightId = R.id.btn_submit
            btnCancel?.nextFocusLeftId = R.id.btn_cancel
        }

        containerTitle?.text = context.getString(R.string.sort)

        //set default as default sorting if not defined

        when (calledFrom) {
            "movies" -> {
                // Each branch forces the stored code to be non-null with !!, so a null result
                // throws here and onCreate fails. Any unrecognised calledFrom falls back to the
                // live sort code.
                sorting = Common.getVODSubCatSort(context)!!
            }
            "series" -> {
                sorting = Common.getSeriesSubCatSort(context)!!
            }
            "vod" -> {
                sorting = Common.getVODSubCatSort(context)!!
            }
            "live" -> {
                sorting = Common.getLiveSubCatSort(context)!!
            }
            "movie" -> {
                sorting = Common.getVODSubCatSort(context)!!
            }
            "created_live" -> {
                sorting = Common.getLiveSubCatSort(context)!!
            }
            else -> {
                sorting = Common.getLiveSubCatSort(context)!!
            }
        }

        // Maps the stored code onto the UI. For example, a stored "1" on an M3U app shows Default,
        // because its row is hidden. Any value other than "1", "2" or "3", including an empty one,
        // also becomes Default with code "0".
        if (sorting == "1") {
            if (Common.getCurrentAPPType(context).contains(AppConst.TYPE_M3U)) {
                setSortingAsDefault()
            } else {
                setSortingAsRecentlyAdded()
            }
        } else if (sorting == "2") {
            setSortingAsAscendingOrder()
        } else if (sorting == "3") {
            setSortingAsDescendingOrder()
        } else {
            setSortingAsDefault()
        }

        // Focus listeners are attached only after the initial selection is applied. Rows and
        // buttons whose tag matches no branch keep their layout colours.
        containerDefault?.onFocusChangeListener = OnFocusChangeAccountListener()
        containerRecentlyAdded?.onFocusChangeListener = OnFocusChangeAccountListener()
        containerAscending?.onFocusChangeListener = OnFocusChangeAccountListener()
        containerDescending?.onFocusChangeListener = OnFocusChangeAccountListener()

        // A row click only changes the in-dialog selection. Nothing is saved until the submit
        // button is pressed.
        containerDefault?.setOnClickListener {
            setSortingAsDefault()
        }

        containerRecentlyAdded?.setOnClickListener {
            setSortingAsRecentlyAdded()
        }

        containerAscending?.setOnClickListener {
            setSortingAsAscendingOrder()
        }

        containerDescending?.setOnClickListener {
            setSortingAsDescendingOrder()
        }

        btnSubmit?.setOnClickListener {
            try {
                // The code is read again at submit time to compare against. For a calledFrom
                // outside the listed cases, oldSorting stays empty. Because sorting is always one
                // of "0" to "3" by now, the listener then fires without any preference being
                // written.
                var oldSorting = ""
                when (calledFrom) {
                    "movies" -> {
                        oldSorting = Common.getVODSubCatSort(context)!!
                    }
                    "series" -> {
                        oldSorting = Common.getSeriesSubCatSort(context)!!
                    }
                    "vod" -> {
                        oldSorting = Common.getVODSubCatSort(context)!!
                    }
                    "live" -> {
                        oldSorting = Common.getLiveSubCatSort(context)!!
                    }
                    "movie" -> {
                        oldSorting = Common.getVODSubCatSort(context)!!
                    }
                    "created_live" -> {
                        oldSorting = Common.getLiveSubCatSort(context)!!
                    }
                }

                // When the selection equals the current code, submit just closes the dialog. No
                // preference is written and the listener is not called.
                if (oldSorting != sorting) {
                    when (calledFrom) {
                        "movies" -> {
                            // "movies", "vod" and "movie" all write "VODSort". "series" writes
                            // "SeriesSort". "live" and "created_live" write "LiveSort". apply()
                            // saves asynchronously, so the listener may run before the write
                            // reaches disk.
                            val reg = context.getSharedPreferences(
                                AppConst.SETTINGS_SHARED_PREFERENCE,
                                Context.MODE_PRIVATE
                            )
                            reg?.edit()?.putString("VODSort", sorting)?.apply()
                        }
                        "series" -> {
                            val reg = context.getSharedPreferences(
                                AppConst.SETTINGS_SHARED_PREFERENCE,
                                Context.MODE_PRIVATE
                            )
                            reg?.edit()?.putString("SeriesSort", sorting)?.apply()
                        }
                        "vod" -> {
                            val reg = context.getSharedPreferences(
                                AppConst.SETTINGS_SHARED_PREFERENCE,
                                Context.MODE_PRIVATE
                            )
                            reg?.edit()?.putString("VODSort", sorting)?.apply()
                        }
                        "live" -> {
                            val reg = context.getSharedPreferences(
                                AppConst.SETTINGS_SHARED_PREFERENCE,
                                Context.MODE_PRIVATE
                            )
                            reg?.edit()?.putString("LiveSort", sorting)?.apply()
                        }
                        "movie" -> {
                            val reg = context.getSharedPreferences(
                                AppConst.SETTINGS_SHARED_PREFERENCE,
                                Context.MODE_PRIVATE
                            )
                            reg?.edit()?.putString("VODSort", sorting)?.apply()
                        }
                        "created_live" -> {
                            val reg = context.getSharedPreferences(
                                AppConst.SETTINGS_SHARED_PREFERENCE,
                                Context.MODE_PRIVATE
                            )
                            reg?.edit()?.putString("LiveSort", sorting)?.apply()
                        }
                    }

                    // The listener is called after the preference update, passing the same
                    // calledFrom the dialog was built with.
                    listener.onPerformSortingInvoked(calledFrom, finalSortingSubtitleTextToUpdate)
                }
                // If any exception is thrown earlier in the handler, including a !! on a null
                // stored code, the catch block skips this dismiss and the dialog stays open.
                dismiss()
            } catch (ex: Exception) {
            }
        }

        // Cancel closes the dialog without touching sorting or any preference. The next time the
        // dialog is shown, it reloads the stored code.
        btnCancel?.setOnClickListener {
            try {
                dismiss()
            } catch (ex: Exception) {

            }
        }
    }

    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

        /**
         * Only colours are changed, never the checked state. A focused row turns its radio tint
         * and label white, and the submit and cancel buttons recolour their text. Focus loss
         * restores the theme colour with the same tag matching.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    // Tags are compared with ==, which for an Any? tag uses equals. So only a
                    // String tag with exactly this text matches.
                    if (v != null && v.tag == "container_default") {
                        rbDefault?.buttonTintList = ColorStateList.valueOf(whiteColor)

                        tvDefault?.setTextColor(whiteColor)
                    } else if (v != null && v.tag == "container_recently_added") {
                        rbRecentlyAdded?.buttonTintList = ColorStateList.valueOf(whiteColor)

                        tvRecentlyAdded?.setTextColor(whiteColor)
                    } else if (v != null && v.tag == "container_ascending") {
                        rbAscending?.buttonTintList = ColorStateList.valueOf(whiteColor)

                        tvAscending?.setTextColor(whiteColor)
                    } else if (v != null && v.tag == "container_descending") {
                        rbDescending?.buttonTintList = ColorStateList.valueOf(whiteColor)

                        tvDescending?.setTextColor(whiteColor)
                    } else if (v != null && v.tag == "btn_cancel") {
                        tvNegative?.setTextColor(whiteColor)
                    } else if (v != null && v.tag == "btn_submit") {
                        tvPositive?.setTextColor(whiteColor)
                    }
                } catch (ex: Exception) {
                }
            } else {
                // Restore the theme colour when focus is lost
                try {
                    // Mirrors the focus-gain branch with colorAccordingToTheme. This makes a row
                    // that loses focus look like the other unfocused rows again.
                    if (v != null && v.tag == "container_default") {
                        rbDefault?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)

                        tvDefault?.setTextColor(colorAccordingToTheme)
                    } else if (v != null && v.tag == "container_recently_added") {
                        rbRecentlyAdded?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)

                        tvRecentlyAdded?.setTextColor(colorAccordingToTheme)
                    } else if (v != null && v.tag == "container_ascending") {
                        rbAscending?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)

                        tvAscending?.setTextColor(colorAccordingToTheme)
                    } else if (v != null && v.tag == "container_descending") {
                        rbDescending?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)

                        tvDescending?.setTextColor(colorAccordingToTheme)
                    } else if (v != null && v.tag == "btn_cancel") {
                        tvNegative?.setTextColor(colorAccordingToTheme)
                    } else if (v != null && v.tag == "btn_submit") {
                        tvPositive?.setTextColor(colorAccordingToTheme)
                    }
                } catch (ex: Exception) {
                }
            }
        }
    }
}
