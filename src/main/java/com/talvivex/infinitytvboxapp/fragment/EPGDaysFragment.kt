/*
 * Shows the stored numbers of past and future EPG days on two buttons and lets the user change
 * each number in a dialog with seven radio rows. Pressing a button calls showDialog, which opens
 * CustomDialogSorting for "past" or "future"; that dialog reads the stored value, checks the
 * matching row, and on submit writes the new value through Common and refreshes both button
 * subtitles in the fragment's binding. The fragment and its inner dialog share the binding, the
 * saved context contextt and the cached theme color, so the dialog is only usable while the
 * fragment's view exists. Focus listeners switch text and radio tints between white when focused
 * and the theme color when not, for D-pad navigation.
 */
package com.talvivex.infinitytvboxapp.fragment

import androidx.core.content.res.ResourcesCompat

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentEPGDaysBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.R

/**
 * The binding is created in onCreateView; every access uses a null check, so calls made before the
 * view exists or after it is released do nothing.
 */
class EPGDaysFragment : Fragment() {
    private var binding: FragmentEPGDaysBinding? = null
    /**
     * Theme color cached once in onCreateView; the dialog's focus listener reads this field when a
     * row or button loses focus, while the fragment's own listener computes a fresh local copy
     * instead.
     */
    var colorAccordingToTheme = 0
    /**
     * Context saved on attach so the dialog and the Common helpers can use it; onCreateView fills
     * it again if it is still null.
     */
    private var contextt: Context? = null
    /**
     * Both buttons open the same dialog; the string passed ("past" or "future") decides which
     * stored value the dialog reads and writes.
     */
    private fun setupClickListeners() {
        binding?.let { bind ->
            bind.btnPastDays?.setOnClickListener {
                showDialog("past")
            }
        }
        binding?.let { bind ->
            bind.btnFutureDays?.setOnClickListener {
                showDialog("future")
            }
        }
    }

    /**
     * One listener instance per button; it tells the buttons apart by their view tags, which must
     * match the strings it compares against.
     */
    private fun setupFocusChangeListener() {
        binding?.let { bind ->
            bind.btnPastDays?.onFocusChangeListener = OnFocusChangeAccountListener()
        }
        binding?.let { bind ->
            bind.btnFutureDays?.onFocusChangeListener = OnFocusChangeAccountListener()
        }
    }

    /**
     * On gaining focus the button text turns white and the button is marked selected; on losing
     * focus it returns to the theme color and is unselected, so only the focused button ever looks
     * active.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // A view whose tag is neither string is ignored, so renaming a tag in the layout
                // silently disables the highlight.
                if (v?.tag == "btn_past_days") {
                    binding?.let { bind->
                        bind.btnPastDays?.setTextColor(ResourcesCompat.getColor(resources, com.talvivex.infinitytvboxapp.R.color.white, null))
                    }
                    binding?.let { bind->
                        bind.btnPastDays?.isSelected = true
                    }
                } else if (v?.tag == "btn_future_days") {
                    binding?.let { bind->
                        bind.btnFutureDays?.setTextColor(ResourcesCompat.getColor(resources, com.talvivex.infinitytvboxapp.R.color.white, null))
                    }
                    binding?.let { bind->
                        bind.btnFutureDays?.isSelected = true
                    }
                }
            } else {
                // This local value shadows the fragment field and is looked up again on every
                // focus loss, using the fragment's nullable context rather than contextt.
                val colorAccordingToTheme =
                    Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
                if (v?.tag == "btn_past_days") {
                    binding?.let { bind->
                        bind.btnPastDays?.setTextColor(colorAccordingToTheme)
                    }
                    binding?.let { bind->
                        bind.btnPastDays?.isSelected = false
                    }
                } else if (v?.tag == "btn_future_days") {
                    binding?.let { bind->
                        bind.btnFutureDays?.setTextColor(colorAccordingToTheme)
                    }
                    binding?.let { bind->
                        bind.btnFutureDays?.isSelected = false
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps a reference to the host; showDialog later checks whether it is a SettingsActivity
        // to toggle the dialog shadow.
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
        // The binding must exist before the listener setup below, because those methods only act
        // when the binding is non-null.
        binding = FragmentEPGDaysBinding.inflate(inflater, container, false)
        try {
            // Fallback for the case where onAttach did not leave a context behind.
            if (contextt == null && context != null) {
                contextt = context
            }
        } catch (e: Exception) {
        }
        try {
            // If the theme lookup throws, the field keeps its previous value, starting at 0, and
            // the dialog uses that when rows lose focus.
            colorAccordingToTheme = Common.getColorAccordingToTheme(contextt, R.attr.md_theme_primary_fixed_dim)
        } catch (e: Exception) {
        }
        // Subtitles show the stored counts followed by a space, e.g. a stored past value of 3 is
        // shown as "3 "; the dialog's submit handler rewrites them in the same format.
        binding?.let { bind ->
            bind.tvPastDaysSubtitle?.text = "${Common.getEPGPastDays(contextt)} "
        }
        binding?.let { bind ->
            bind.tvFutureDaysSubtitle?.text = "${Common.getEPGFutureDays(contextt)} "
        }
        // Listeners are wired on each view creation, since a new binding means new button
        // instances.
        setupClickListeners()
        setupFocusChangeListener()
        return binding?.root
    }

    /**
     * Fades the back arrow in before moving focus to the past-days button; a failed focus request
     * is swallowed.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.btnPastDays?.requestFocus()
        } catch (e: Exception) {
        }
    }

    /**
     * Animates the back arrow's alpha from 1 to 0 over 300 ms; starting from a fixed value means
     * the arrow snaps to fully visible first if it was already hidden.
     */
    fun hideBackNavigation() {
        val fadeOut = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeOut.duration = 300
        fadeOut.start()
    }

    /**
     * Mirror of hideBackNavigation: alpha goes from 0 to 1 over 300 ms, so an already visible
     * arrow flashes to invisible and fades back.
     */
    fun showBackNavigation() {
        val fadeIn = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeIn.duration = 300
        fadeIn.start()
    }



    /**
     * Shows the dialog, then darkens the host through showDialogShadow; the dismiss listener
     * undoes it, so every way the dialog closes (submit, cancel, back key or outside touch, since
     * it is cancelable) hides the shadow again.
     */
    fun showDialog(epgDaysType :String) {
        val dialog: Dialog = CustomDialogSorting(requireActivity(), epgDaysType)
        dialog.setCancelable(true)
        dialog.show()
        try {
            // The shadow calls only happen when the fragment is attached to a SettingsActivity;
            // under any other host the dialog opens without them.
            if (contextt is SettingsActivity) {
                (contextt as SettingsActivity).showDialogShadow()
            }
        } catch (e: java.lang.Exception) {
        }
        dialog.setOnDismissListener {
            try {
                if (contextt is SettingsActivity) {
                    (contextt as SettingsActivity).hideDialogShadow()
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    // Dialog for choosing the number of past or future EPG days (1 to 7)
    inner class CustomDialogSorting(private val c: Activity, private val daysType: String) :
        Dialog(c) {
        /**
         * All views below are looked up in onCreate and stay null until then; each later use goes
         * through a null check.
         */
        var containerTop: TextView? = null
        var tvCancel: TextView? = null
        var tvSubmit: TextView? = null
        var btnSubmit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var containerOne: LinearLayout? = null
        var rbOne: RadioButton? = null
        var tvOne: TextView? = null
        var containerTwo: LinearLayout? = null
        var rbTwo: RadioButton? = null
        var tvTwo: TextView? = null
        var containerThree: LinearLayout? = null
        var rbThree: RadioButton? = null
        var tvThree: TextView? = null
        var containerFour: LinearLayout? = null
        var rbFour: RadioButton? = null
        var tvFour: TextView? = null
        var containerFive: LinearLayout? = null
        var rbFive: RadioButton? = null
        var tvFive: TextView? = null
        var containerSix: LinearLayout? = null
        var rbSix: RadioButton? = null
        var tvSix: TextView? = null
        var containerSeven: LinearLayout? = null
        var rbSeven: RadioButton? = null
        var tvSeven: TextView? = null

        /**
         * Working value for the dialog: starts as the stored count for daysType, changes on every
         * row click, and is written to storage on submit.
         */
        private var epgDays: Int? = null
        /**
         * Holds the digit of the last clicked row; stays unchanged if the user submits without
         * clicking a row.
         */
        private var finalSortingSubtitleTextToUpdate = ""
        /**
         * Builds the dialog: finds the views, sets D-pad order for the two buttons, picks title
         * and start value from daysType, checks the matching radio, then wires focus and click
         * listeners.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(com.talvivex.infinitytvboxapp.R.layout.custom_layout_epg_days)
            containerTop = findViewById(com.talvivex.infinitytvboxapp.R.id.container_top)
            btnSubmit = findViewById(com.talvivex.infinitytvboxapp.R.id.btn_submit)
            btnCancel = findViewById(com.talvivex.infinitytvboxapp.R.id.btn_cancel)
            tvCancel = findViewById(com.talvivex.infinitytvboxapp.R.id.tv_negative_button)
            tvSubmit = findViewById(com.talvivex.infinitytvboxapp.R.id.tv_positive_button)
            containerOne = findViewById(com.talvivex.infinitytvboxapp.R.id.container_one)
            rbOne = findViewById(com.talvivex.infinitytvboxapp.R.id.rb_one)
            tvOne = findViewById(com.talvivex.infinitytvboxapp.R.id.tv_one)
            containerTwo = findViewById(com.talvivex.infinitytvboxapp.R.id.container_two)
            rbTwo = findViewById(com.talvivex.infinitytvboxapp.R.id.rb_two)
            tvTwo = findViewById(com.talvivex.infinitytvboxapp.R.id.tv_two)
            containerThree = findViewById(com.talvivex.infinitytvboxapp.R.id.container_three)
            rbThree = findViewById(com.talvivex.infinitytvboxapp.R.id.rb_three)
            tvThree = findViewById(com.talvivex.infinitytvboxapp.R.id.tv_three)
            containerFour = findViewById(com.talvivex.infinitytvboxapp.R.id.container_four)
            rbFour = findViewById(com.talvivex.infinitytvboxapp.R.id.rb_four)
            tvFour = findViewById(com.talvivex.infinitytvboxapp.R.id.tv_four)
            containerFive = findViewById(com.talvivex.infinitytvboxapp.R.id.container_five)
            rbFive = findViewById(com.talvivex.infinitytvboxapp.R.id.rb_five)
            tvFive = findViewById(com.talvivex.infinitytvboxapp.R.id.tv_five)
            containerSix = findViewById(com.talvivex.infinitytvboxapp.R.id.container_six)
            rbSix = findViewById(com.talvivex.infinitytvboxapp.R.id.rb_six)
            tvSix = findViewById(com.talvivex.infinitytvboxapp.R.id.tv_six)
            containerSeven = findViewById(com.talvivex.infinitytvboxapp.R.id.container_seven)
            rbSeven = findViewById(com.talvivex.infinitytvboxapp.R.id.rb_seven)
            tvSeven = findViewById(com.talvivex.infinitytvboxapp.R.id.tv_seven)
            // In right-to-left locales the left/right targets are swapped so that D-pad movement
            // follows reading direction; each button's outer direction points at itself, which
            // keeps focus from leaving the button row sideways.
            if (Common.isSelectedLocaleRTL(context)) {
                if (btnSubmit != null) btnSubmit!!.setNextFocusRightId(com.talvivex.infinitytvboxapp.R.id.btn_cancel)
                if (btnSubmit != null) btnSubmit!!.setNextFocusLeftId(com.talvivex.infinitytvboxapp.R.id.btn_submit)
                if (btnCancel != null) btnCancel!!.setNextFocusRightId(com.talvivex.infinitytvboxapp.R.id.btn_cancel)
                if (btnCancel != null) btnCancel!!.setNextFocusLeftId(com.talvivex.infinitytvboxapp.R.id.btn_submit)
            } else {
                if (btnSubmit != null) btnSubmit!!.setNextFocusRightId(com.talvivex.infinitytvboxapp.R.id.btn_submit)
                if (btnSubmit != null) btnSubmit!!.setNextFocusLeftId(com.talvivex.infinitytvboxapp.R.id.btn_cancel)
                if (btnCancel != null) btnCancel!!.setNextFocusRightId(com.talvivex.infinitytvboxapp.R.id.btn_submit)
                if (btnCancel != null) btnCancel!!.setNextFocusLeftId(com.talvivex.infinitytvboxapp.R.id.btn_cancel)
            }

            // Any daysType other than "past" is treated as "future", both here and in the submit
            // handler.
            if(daysType=="past"){
                containerTop?.text = getString(com.talvivex.infinitytvboxapp.R.string.select_past_days)
                epgDays = Common.getEPGPastDays(contextt)
            }else{
                containerTop?.text = getString(com.talvivex.infinitytvboxapp.R.string.select_future_days)
                epgDays = Common.getEPGFutureDays(contextt)
            }
            // Only values 1 to 7 check a row; any other stored value leaves all seven radios
            // unchecked until the user clicks one.
            if (epgDays == 1) {
                setSelectedEPGDayAs1()
            } else if (epgDays == 2) {
                setSelectedEPGDayAs2()
            } else if (epgDays == 3) {
                setSelectedEPGDayAs3()
            } else if (epgDays == 4) {
                setSelectedEPGDayAs4()
            } else if (epgDays == 5) {
                setSelectedEPGDayAs5()
            } else if (epgDays == 6) {
                setSelectedEPGDayAs6()
            } else if (epgDays == 7) {
                setSelectedEPGDayAs7()
            }
            // Inside the dialog this name resolves to the dialog's own listener class declared
            // below, not the fragment's class of the same name, because the nearer inner class
            // wins.
            containerOne?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerTwo?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerThree?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerFour?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerFive?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerSix?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerSeven?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnSubmit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            // Each row click sets the working value and the subtitle digit and checks only that
            // row; e.g. stored value 3 starts with rbThree checked, clicking the fifth row sets
            // epgDays to 5 and moves the check to rbFive.
            containerOne?.setOnClickListener {
                epgDays = 1
                setSelectedEPGDayAs1()
                finalSortingSubtitleTextToUpdate = "1"
            }

            containerTwo?.setOnClickListener {
                epgDays = 2
                setSelectedEPGDayAs2()
                finalSortingSubtitleTextToUpdate = "2"
            }

            containerThree?.setOnClickListener {
                epgDays = 3
                setSelectedEPGDayAs3()
                finalSortingSubtitleTextToUpdate = "3"
            }

            containerFour?.setOnClickListener {
                epgDays = 4
                setSelectedEPGDayAs4()
                finalSortingSubtitleTextToUpdate = "4"
            }

            containerFive?.setOnClickListener {
                epgDays = 5
                setSelectedEPGDayAs5()
                finalSortingSubtitleTextToUpdate = "5"
            }
            containerSix?.setOnClickListener {
                epgDays = 6
                setSelectedEPGDayAs6()
                finalSortingSubtitleTextToUpdate = "6"
            }
            containerSeven?.setOnClickListener {
                epgDays = 7
                setSelectedEPGDayAs7()
                finalSortingSubtitleTextToUpdate = "7"

            }
            // Submit writes epgDays to the store chosen by daysType, then reloads both subtitles
            // from storage so they match what was saved; e.g. choosing 5 for past days shows "5 "
            // on the past button.
            btnSubmit?.setOnClickListener {
                try {
                    if(daysType=="past"){
                        Common.setEPGPastDays(contextt, epgDays)
                        binding?.let { bind ->
                            bind.tvPastDaysSubtitle?.text = finalSortingSubtitleTextToUpdate
                        }
                    }else{
                        Common.setEPGFutureDays(contextt, epgDays)
                        binding?.let { bind ->
                            bind.tvFutureDaysSubtitle?.text = finalSortingSubtitleTextToUpdate
                        }
                    }
                    // These two refreshes run after the branch above and overwrite whatever
                    // subtitle text it set, so the visible text always comes from the stored
                    // values.
                    binding?.let { bind ->
                        bind.tvPastDaysSubtitle?.text = "${Common.getEPGPastDays(contextt)} "
                    }
                    binding?.let { bind ->
                        bind.tvFutureDaysSubtitle?.text = "${Common.getEPGFutureDays(contextt)} "
                    }
                    // The AppConst flag is set only on submit, never on cancel.
                    AppConst.setShouldNotifyLiveSectionForSorting(true)
                    // If any earlier step throws, the catch skips this call and the dialog stays
                    // open.
                    dismiss()
                } catch (e: Exception) {

                }
            }
            btnCancel?.setOnClickListener {
                try {
                    binding?.let { bind ->
                        bind.tvPastDaysSubtitle?.text = "${Common.getEPGPastDays(contextt)} "
                    }
                    binding?.let { bind ->
                        bind.tvFutureDaysSubtitle?.text = "${Common.getEPGFutureDays(contextt)} "
                    }
                    dismiss()
                } catch (ex: Exception) {
                }
            }
        }

        /**
         * Each setSelectedEPGDayAs method checks exactly one radio and clears the other six,
         * keeping the seven buttons mutually exclusive since they are updated by hand rather than
         * through a group.
         */
        private fun setSelectedEPGDayAs1() {

            rbOne?.isChecked = true
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
        }

        /**
         * Same pattern as above with the second radio checked.
         */
        private fun setSelectedEPGDayAs2() {

            rbOne?.isChecked = false
            rbTwo?.isChecked = true
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
        }

        /**
         * Same pattern with the third radio checked.
         */
        private fun setSelectedEPGDayAs3() {

            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = true
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
        }

        /**
         * Same pattern with the fourth radio checked.
         */
        private fun setSelectedEPGDayAs4() {

            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = true
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
        }

        /**
         * Same pattern with the fifth radio checked.
         */
        private fun setSelectedEPGDayAs5() {

            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = true
            rbSix?.isChecked = false
            rbSeven?.isChecked = false
        }

        /**
         * Same pattern with the sixth radio checked.
         */
        private fun setSelectedEPGDayAs6() {

            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = true
            rbSeven?.isChecked = false
        }
        /**
         * Same pattern with the seventh radio checked.
         */
        private fun setSelectedEPGDayAs7() {

            rbOne?.isChecked = false
            rbTwo?.isChecked = false
            rbThree?.isChecked = false
            rbFour?.isChecked = false
            rbFive?.isChecked = false
            rbSix?.isChecked = false
            rbSeven?.isChecked = true
        }

        /**
         * Highlights the focused row or button of the dialog by its view tag: a row's radio tint
         * and label turn white, a button's label turns white; on losing focus they go back to the
         * fragment's cached theme color.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // Colors are read through contextt; if it is null the forced access throws,
                    // the catch swallows it, and the view keeps its old color.
                    try {
                        if (view?.tag == "container_one") {
                            rbOne?.buttonTintList =
                                ColorStateList.valueOf(
                                    ResourcesCompat.getColor(
                                        contextt?.resources!!,
                                        com.talvivex.infinitytvboxapp.R.color.white,
                                        null
                                    )
                                )
                            tvOne?.setTextColor(ResourcesCompat.getColor(contextt?.resources!!, com.talvivex.infinitytvboxapp.R.color.white, null))
                        } else if (view?.tag == "container_two") {
                            rbTwo?.buttonTintList =
                                ColorStateList.valueOf(
                                    ResourcesCompat.getColor(
                                        contextt?.resources!!,
                                        com.talvivex.infinitytvboxapp.R.color.white,
                                        null
                                    )
                                )
                            tvTwo?.setTextColor(ResourcesCompat.getColor(contextt?.resources!!, com.talvivex.infinitytvboxapp.R.color.white, null))
                        } else if (view?.tag == "container_three") {
                            rbThree?.buttonTintList =
                                ColorStateList.valueOf(
                                    ResourcesCompat.getColor(
                                        contextt?.resources!!,
                                        com.talvivex.infinitytvboxapp.R.color.white,
                                        null
                                    )
                                )
                            tvThree?.setTextColor(ResourcesCompat.getColor(contextt?.resources!!, com.talvivex.infinitytvboxapp.R.color.white, null))
                        } else if (view?.tag == "container_four") {
                            rbFour?.buttonTintList =
                                ColorStateList.valueOf(
                                    ResourcesCompat.getColor(
                                        contextt?.resources!!,
                                        com.talvivex.infinitytvboxapp.R.color.white,
                                        null
                                    )
                                )
                            tvFour?.setTextColor(ResourcesCompat.getColor(contextt?.resources!!, com.talvivex.infinitytvboxapp.R.color.white, null))
                        } else if (view?.tag == "container_five") {
                            rbFive?.buttonTintList =
                                ColorStateList.valueOf(
                                    ResourcesCompat.getColor(
                                        contextt?.resources!!,
                                        com.talvivex.infinitytvboxapp.R.color.white,
                                        null
                                    )
                                )
                            tvFive?.setTextColor(ResourcesCompat.getColor(contextt?.resources!!, com.talvivex.infinitytvboxapp.R.color.white, null))
                        } else if (view?.tag == "container_six") {
                            rbSix?.buttonTintList =
                                ColorStateList.valueOf(
                                    ResourcesCompat.getColor(
                                        contextt?.resources!!,
                                        com.talvivex.infinitytvboxapp.R.color.white,
                                        null
                                    )
                                )
                            tvSix?.setTextColor(ResourcesCompat.getColor(contextt?.resources!!, com.talvivex.infinitytvboxapp.R.color.white, null))
                        } else if (view?.tag == "container_seven") {
                            rbSeven?.buttonTintList =
                                ColorStateList.valueOf(
                                    ResourcesCompat.getColor(
                                        contextt?.resources!!,
                                        com.talvivex.infinitytvboxapp.R.color.white,
                                        null
                                    )
                                )
                            tvSeven?.setTextColor(ResourcesCompat.getColor(contextt?.resources!!, com.talvivex.infinitytvboxapp.R.color.white, null))
                        } else if (view?.tag == "btn_cancel") {
                            tvCancel?.setTextColor(ResourcesCompat.getColor(contextt?.resources!!, com.talvivex.infinitytvboxapp.R.color.white, null))
                        } else if (view?.tag == "btn_submit") {
                            tvSubmit?.setTextColor(ResourcesCompat.getColor(contextt?.resources!!, com.talvivex.infinitytvboxapp.R.color.white, null))
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    // No resource lookup happens on this path, so it cannot hit the null context
                    // case; it uses whatever value colorAccordingToTheme held when the fragment
                    // view was created.
                    try {
                        if (view?.tag == "container_one") {
                            rbOne?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                            tvOne?.setTextColor(colorAccordingToTheme)
                        } else if (view?.tag == "container_two") {
                            rbTwo?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                            tvTwo?.setTextColor(colorAccordingToTheme)
                        } else if (view?.tag == "container_three") {
                            rbThree?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                            tvThree?.setTextColor(colorAccordingToTheme)
                        } else if (view?.tag == "container_four") {
                            rbFour?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                            tvFour?.setTextColor(colorAccordingToTheme)
                        } else if (view?.tag == "container_five") {
                            rbFive?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                            tvFive?.setTextColor(colorAccordingToTheme)
                        } else if (view?.tag == "container_six") {
                            rbSix?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                            tvSix?.setTextColor(colorAccordingToTheme)
                        } else if (view?.tag == "container_seven") {
                            rbSeven?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                            tvSeven?.setTextColor(colorAccordingToTheme)
                        } else if (view?.tag == "btn_cancel") {
                            tvCancel?.setTextColor(colorAccordingToTheme)
                        } else if (view?.tag == "btn_submit") {
                            tvSubmit?.setTextColor(colorAccordingToTheme)
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }
}
