/*
 * Hosts a screen where live, movie and series categories are reordered with D-pad drag helpers,
 * one helper and one category list per section. A tag-keyed focus listener gives the focused tab
 * or button white text and a selected state, then restores the theme colour when focus leaves. A
 * confirmation dialog decides from its action string whether its positive button calls resetData
 * or saveIntoDB. Drag state is shared through the three helpers, which stopDragging ends together.
 */
package com.talvivex.infinitytvboxapp.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityDragAndDropBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.DpadDragHelper
import theme.ThemeAttributes

class DragAndDropActivity : BaseActivity() {

    /**
     * Text colour given back to tabs and buttons when they lose focus. Its default 0 is a fully
     * transparent ARGB colour, so it has to be set before any focus change, or unfocused labels
     * render invisible.
     */
    var colorAccordingToTheme: Int = 0

    /**
     * One flag per content section, each recording that the user edited that section.
     */
    var isSeriesContentUpdatedByUser = false
    var isMoviesContentUpdatedByUser = false
    var isLiveContentUpdatedByUser = false
    var isDragging: Boolean = false


    var redownloadAllRecentMoviesSeries: Boolean = false

    /**
     * Category lists for the live, movie and series sections, each the data for the drag helper of
     * the same section.
     */
    var liveCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    var movieCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    var seriesCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()


    /**
     * Nullable view binding. Every use goes through safe calls, so handlers that run before it is
     * set change nothing.
     */
    var binding: ActivityDragAndDropBinding? = null

    /**
     * Drag helpers typed to the category model, one per section. A null helper is skipped by
     * stopDragging.
     */
    var dragHelperLive: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null
    var dragHelperMovies: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null

    var dragHelperSeries: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null



    /**
     * Makes the shadow overlay visible. Nothing in this class hides it again.
     */
    fun showDialogShadow() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }


    /**
     * All three stops share one try block. If the live helper throws, the movie and series helpers
     * are not stopped, and the exception is swallowed.
     */
    fun stopDragging() {
        try {
            dragHelperLive?.stopDrag()
            dragHelperMovies?.stopDrag()
            dragHelperSeries?.stopDrag()
        } catch (_: Exception) {
        }
    }

    private fun restartApp() {}


    /**
     * Handles focus for tabs and action buttons by matching the focused view's tag against fixed
     * strings. It styles the matching binding view rather than v itself. For example, tag
     * "bt_proceed" styles btnSave, so each tag must sit on the view it names. A null view, a null
     * tag or an unknown tag leaves everything unchanged.
     */
    inner class OnFocusChangeListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            try {
                // On focus gain the matched view gets white text and isSelected true, so a
                // selector background can show the focused look.
                if (hasFocus) {
                    if (v != null && v.tag != null) {
                        // The tag is an Any compared with a String through equals, so only a tag
                        // that is exactly this string matches.
                        if (v.tag == "tabb_live") {
                            binding?.tabbLive?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                            binding?.tabbLive?.isSelected = true
                        } else if (v.tag == "tabb_movies") {
                            binding?.tabbMovies?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                            binding?.tabbMovies?.isSelected = true
                        } else if (v.tag == "tabb_series") { // for series
                            binding?.tabbSeries?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                            binding?.tabbSeries?.isSelected = true
                        } else if (v.tag == "bt_proceed") {
                            binding?.btnSave?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                            binding?.btnSave?.isSelected = true
                        } else if (v.tag == "btn_show_hide_all") {
                            binding?.tvShowHideAll?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                            binding?.tvShowHideAll?.isSelected = true
                        } else if (v.tag == "btn_reset_order") {
                            binding?.tvResetOrder?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                            binding?.tvResetOrder?.isSelected = true
                        }
                    }

                } else {
                    // On focus loss the same tag-to-view mapping reverses the styling: theme
                    // colour from colorAccordingToTheme and isSelected false.
                    if (v != null && v.tag != null) {
                        if (v.tag == "tabb_live") {
                            binding?.tabbLive?.setTextColor(colorAccordingToTheme)
                            binding?.tabbLive?.isSelected = false
                        } else if (v.tag == "tabb_movies") {
                            binding?.tabbMovies?.setTextColor(colorAccordingToTheme)
                            binding?.tabbMovies?.isSelected = false
                        } else if (v.tag == "tabb_series") {
                            binding?.tabbSeries?.setTextColor(colorAccordingToTheme)
                            binding?.tabbSeries?.isSelected = false
                        } else if (v.tag == "bt_proceed") {
                            binding?.btnSave?.setTextColor(colorAccordingToTheme)
                            binding?.btnSave?.isSelected = false
                        } else if (v.tag == "btn_show_hide_all") {
                            binding?.tvShowHideAll?.setTextColor(colorAccordingToTheme)
                            binding?.tvShowHideAll?.isSelected = false
                        } else if (v.tag == "btn_reset_order") {
                            binding?.tvResetOrder?.setTextColor(colorAccordingToTheme)
                            binding?.tvResetOrder?.isSelected = false
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Confirmation dialog whose text and positive action depend on action. Exactly "reset" gives
     * reset wording and calls resetData. Any other string, including a misspelled one, falls
     * through to save wording and saveIntoDB.
     */
    inner class CustomDialogConfirmation(private val contextt: Activity, private val action: String) :
        Dialog(contextt) {
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Reuses the exit-app layout and fills its title, message and button texts below.
            setContentView(R.layout.custom_layout_exit_app)
            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvTitle = findViewById(R.id.container_top)
            tvMessage = findViewById(R.id.title_exit_app)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            // Both buttons share one listener that recolours their inner text views according to
            // each button's tag.
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            if (action == "reset") {
                tvPositiveButton?.text = getString(R.string.reset)
                tvTitle?.text = getString(R.string.reset_categories)
                tvMessage?.text = getString(R.string.are_you_sure_you_want_to_reset_categories_to_default)
            } else {
                tvPositiveButton?.text = getString(R.string.save)
                tvTitle?.text = getString(R.string.save)
                tvMessage?.text = getString(R.string.are_you_sure_you_want_to_save_changes)
            }
            // Gives the positive button initial focus, so a D-pad confirm press acts on it right
            // away.
            btnExit?.requestFocus()
            // Runs reset or save according to action and swallows any exception. This handler does
            // not dismiss the dialog.
            btnExit?.setOnClickListener {
                try {
                    if (action == "reset") {
                        resetData()
                    } else {
                        saveIntoDB()
                    }
                } catch (_: Exception){}

            }
            // Cancel only closes the dialog, leaving the category lists as they were.
            btnCancel?.setOnClickListener { dismiss() }
        }

        /**
         * Recolours the text view inside each button container, keyed by the container's tag:
         * "btn_exit" maps to the positive text and "btn_cancel" to the negative text.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // On focus gain the label turns white. Other tags are ignored.
                if (hasFocus) {
                    try {
                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    contextt.resources,
                                    R.color.white,
                                    null
                                )
                            )
                        }
                    } catch (_: Exception){}

                } else {
                    try {
                        // The theme text colour is looked up again on every focus loss from the
                        // dialog's activity. This local value shadows the outer activity's
                        // colorAccordingToTheme field.
                        val colorAccordingToTheme = Common.getColorAccordingToTheme(
                            contextt, ThemeAttributes.textColor
                        )

                        if (v != null && v.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(colorAccordingToTheme)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(colorAccordingToTheme)
                        }
                    } catch (_: Exception){}
                }
            }
        }
    }

}
