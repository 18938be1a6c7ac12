/*
 * Settings screen for switching between dark and light mode, which also shows a horizontal list of
 * accent colour themes. onViewCreated checks one of two radio buttons from the saved night-mode
 * flag, wires click and focus listeners, and queues setThemeAdapter 500 ms later on a main-looper
 * handler that onDestroyView clears. Clicking the mode row that is not checked opens
 * CustomDialogConfirmation. Its restart button calls restartApp, which saves the mode, dismisses
 * the dialog and a second later restarts the dashboard when the host is SettingsActivity. Both
 * focus listeners swap text and radio colours between whiteColor and colorAccordingToTheme, which
 * onViewCreated fills before any view can take focus.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.adapter.ThemesAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentSwitchThemeBinding
import com.talvivex.infinitytvboxapp.model.ThemeModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment

class SwitchThemeFragment : Fragment(){

    /**
     * Set in onCreateView and nulled in onDestroyView, so every use goes through ?. and does
     * nothing once the view is gone.
     */
    private var binding: FragmentSwitchThemeBinding? = null
    /**
     * Unfocused colour for labels and radio tints, resolved in onViewCreated; it stays 0 until
     * then.
     */
    private var colorAccordingToTheme: Int = 0
    /**
     * Holds only the most recent dialog; each showConfirmationDialog call replaces it.
     */
    private var dialogConfirmation: CustomDialogConfirmation? = null
    private var whiteColor: Int = 0
    /**
     * Index in themeslist of the saved theme, handed to ThemesAdapter; -1 until a name matches.
     */
    private var positionToSelect = -1
    private var themeslist: ArrayList<ThemeModel> = ArrayList()
    /**
     * Used only for the delayed adapter load, so clearing it in onDestroyView or onViewCreated
     * cancels just that work; restartApp posts through its own handler.
     */
    private var loadAdapterHandler: android.os.Handler = android.os.Handler(Looper.getMainLooper())


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSwitchThemeBinding.inflate(inflater, container, false)
        return binding?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        loadAdapterHandler.removeCallbacksAndMessages(null)
        binding = null
    }
    /**
     * Saves the mode before anything else, so the restarted dashboard reads the new value.
     * Dismissing fires the dialog's dismiss listener, which hides the shadow. After 1000 ms the
     * dashboard restarts only if the fragment's context is still a SettingsActivity; if the
     * fragment was detached by then, context is null and nothing happens.
     */
    private fun restartApp(isNightMode: Boolean) {
        try{
            Common.setNightMode(context, isNightMode)
            dialogConfirmation?.dismiss()
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                try{
                    if(context != null && context is SettingsActivity){
                        Common.startDashboardAsFreshInstance(context, true)
                    }
                }catch(e: java.lang.Exception){}
            }, 1000)
        }catch(e: java.lang.Exception){}
    }
    /**
     * Rebuilds the list from scratch on each call, so repeated loads never add duplicates. List
     * order is display order, and positionToSelect is an index into it.
     */
    private fun setThemeAdapter(){
        try{
            themeslist.clear()
            themeslist.add(ThemeModel("Default" ,"#615DFC"))
            themeslist.add(ThemeModel("Navy Blue" ,"#1A2CAC"))
            themeslist.add(ThemeModel("Blue" ,"#236DFF"))
            themeslist.add(ThemeModel("Midnight Indigo" ,"#6A73AD"))
            themeslist.add(ThemeModel("Pink" ,"#E80074"))
            themeslist.add(ThemeModel("French Rose" ,"#F25181"))
            themeslist.add(ThemeModel("Onion" ,"#B1598A"))
            themeslist.add(ThemeModel("Rose Gold" ,"#BA586A"))
            themeslist.add(ThemeModel("Green" ,"#196930"))
            themeslist.add(ThemeModel("Parrot Green" ,"#418700"))
            themeslist.add(ThemeModel("Olive Green" ,"#7A7B00"))
            themeslist.add(ThemeModel("Pavlova" ,"#A39E69"))
            themeslist.add(ThemeModel("Seagreen" ,"#00876F"))
            themeslist.add(ThemeModel("Slate Green" ,"#5F7E6B"))
            themeslist.add(ThemeModel("Red" ,"#E50914"))
            themeslist.add(ThemeModel("Maroon" ,"#8E0000"))
            themeslist.add(ThemeModel("Bittersweet" ,"#CD4A47"))
            themeslist.add(ThemeModel("Orange" ,"#D64400"))
            themeslist.add(ThemeModel("Salmon" ,"#F27151"))
            themeslist.add(ThemeModel("Mustard" ,"#977100"))
            themeslist.add(ThemeModel("Brown" ,"#B26319"))
            themeslist.add(ThemeModel("Rustic Bronze" ,"#966E58"))
            themeslist.add(ThemeModel("Purple" ,"#B636E7"))
            themeslist.add(ThemeModel("Peacock Blue" ,"#0081A3"))
            // A stored name of length 0 keeps "Default".
            var ThemeName = "Default"
            Common.getThemeName(context).apply {
                if(this.length != 0) ThemeName = this
            }
            // Exact, case-sensitive name match, first hit wins: a saved "Red" gives index 14. With
            // no match, positionToSelect keeps its previous value, which is -1 on the first load.
            for(index in 0 until themeslist.size){
                if(themeslist[index].themeName == ThemeName){
                    positionToSelect = index
                    break
                }
            }
            val cardSideMargin = 0
            val adapter = ThemesAdapter(requireContext(), themeslist, positionToSelect, requireActivity())
            // Lays out extra items before the start edge equal to half the list's width (a 1920 px
            // list gives 960 px), and none past the end.
            binding?.rvTheme?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return binding?.rvTheme?.width!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })
            // cardSideMargin is 0, so the alignment offset is 0 whatever the conversion does.
            val cardSideMarginDP = Common.convertPixeltoDp(cardSideMargin,requireContext())
            val alignment = 0.5f
            val isFractionEnabled = true
            val preferKeylineOverEdge = false
            // With isFractionEnabled true, the 0.5 fraction puts the alignment keyline at half the
            // list's width, measured from the MIN edge.
            val windowAlignment =
                ParentAlignment(
                    ParentAlignment.Edge.MIN,
                    cardSideMarginDP,
                    alignment,
                    isFractionEnabled,
                    preferKeylineOverEdge
                )
            binding?.rvTheme?.setParentAlignment(windowAlignment, true)
            val interpolator = LinearInterpolator()
            // Every smooth scroll uses the same linear interpolator and takes 200 ms, whatever the
            // distance dx/dy.
            binding?.rvTheme?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior{
                override fun configSmoothScrollByInterpolator(
                    dx: Int,
                    dy: Int
                ): Interpolator? {
                    return interpolator
                }

                override fun configSmoothScrollByDuration(
                    dx: Int,
                    dy: Int
                ): Int {
                    return 200
                }
            })
            binding?.rvTheme?.setHasFixedSize(true)
            binding?.rvTheme?.setFocusOutAllowed(true, false)
            binding?.rvTheme?.adapter = adapter
            binding?.rvTheme?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener{
                override fun onLayoutCompleted(state: RecyclerView.State) {
                }
            })
        }catch(e: java.lang.Exception){}
    }
    /**
     * Clicking the mode that is already checked does nothing. The radios are set only in
     * onViewCreated, so they show the mode saved when the view was created.
     */
    private fun setupClickListeners() {
        binding?.btnSwitchToDarkMode?.setOnClickListener {
            try{
                if(!binding?.rbSwitchToDarkMode?.isChecked!!)
                    showConfirmationDialog(true)
            }catch(e: Exception){}

        }
        binding?.btnSwitchToLightMode?.setOnClickListener {
            try {
                if(!binding?.rbSwitchToLightMode?.isChecked!!)
                    showConfirmationDialog(false)
            }catch(e: Exception){}
        }
    }
    /**
     * Each row gets its own listener instance; the listener tells the rows apart by their view
     * tag.
     */
    private fun setupFocusChangeListener() {
        binding?.btnSwitchToDarkMode?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnSwitchToLightMode?.onFocusChangeListener = OnFocusChangeAccountListener()

    }
    /**
     * Colours are read before the listeners are attached, so the first focus change already has
     * real values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside SettingsActivity the activity supplies the colour; otherwise it comes from the
        // md_theme_primary_fixed_dim theme attribute.
        colorAccordingToTheme = if(context is SettingsActivity){
            (context as SettingsActivity).getColorAccordingToTheme()
        }else{
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }
        whiteColor = if(context is SettingsActivity){
            (context as SettingsActivity).getWhiteColor()
        }else{
            ResourcesCompat.getColor(resources, R.color.white, null)
        }
       // Both radios are set explicitly, so exactly one is checked, matching the stored mode.
       if(Common.getNightMode(activity) ){
           binding?.rbSwitchToDarkMode?.isChecked = true
           binding?.rbSwitchToLightMode?.isChecked = false
       }else{
           binding?.rbSwitchToDarkMode?.isChecked = false
           binding?.rbSwitchToLightMode?.isChecked = true
       }
        setupClickListeners()
        setupFocusChangeListener()
        // Clears any earlier queued load so at most one setThemeAdapter call is pending. Each call
        // rebuilds themeslist with all 24 themes.
        loadAdapterHandler.removeCallbacksAndMessages(null)
        // The theme list loads 500 ms after the view is created rather than at once.
        loadAdapterHandler.postDelayed({
            setThemeAdapter()
        }, 500)
    }
    /**
     * Focuses the row of the currently saved mode; that row's focus listener then paints its label
     * and radio white.
     */
    fun requestFocusFirstItem(){
        try{
            if(Common.getNightMode(activity)){
                binding?.btnSwitchToDarkMode?.requestFocus()
            }else{
                binding?.btnSwitchToLightMode?.requestFocus()
            }
        }catch(e: Exception){}
    }
    /**
     * Builds a new dialog on each call. show() runs the dialog's onCreate, which wires its
     * buttons; the key and dismiss listeners are attached right after.
     */
    fun showConfirmationDialog(isNightMode: Boolean) {
        dialogConfirmation = CustomDialogConfirmation(requireActivity(), isNightMode)
        dialogConfirmation!!.show()
        try{
            (context as? SettingsActivity)?.showDialogShadow()
        }catch(e: Exception){}
        // The back key is consumed so it cannot close the dialog
        dialogConfirmation?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keycode: Int, event: KeyEvent?): Boolean {
                if(keycode == KeyEvent.KEYCODE_BACK){
                    return true
                }else{
                    return false
                }
            }
        })
        // Both Cancel and restartApp close the dialog through dismiss(), so the shadow shown above
        // is hidden in either case.
        dialogConfirmation?.setOnDismissListener {
            try{
                (context as? SettingsActivity)?.hideDialogShadow()
            }catch(e: Exception){}
        }
    }
    /**
     * Reuses the exit-app layout and replaces its title, message and positive-button text; the
     * negative-button text comes from the layout. isNightMode is the mode the user picked, passed
     * through to restartApp.
     */
    inner class CustomDialogConfirmation(private val c: Activity, private val isNightMode: Boolean) : Dialog(c) {
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)
            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvTitle = findViewById(R.id.container_top)
            tvMessage = findViewById(R.id.title_exit_app)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            val theme_mode_set = if (isNightMode) context.getString(R.string.dark_mode)
                else context.getString(R.string.light_mode)
            tvPositiveButton?.text = context.getString(R.string.restart)
            tvTitle?.text = context.getString(R.string.restart_app)
            // The message names the target mode, so choosing dark inserts the dark_mode string.
            tvMessage?.text = context.getString(R.string.app_needs_a_restart_to_load_theme, theme_mode_set)
            // Restart takes the initial focus, so pressing the D-pad centre confirms straight
            // away.
            btnExit?.requestFocus()
            btnExit?.setOnClickListener {
                restartApp(isNightMode)
            }
            btnCancel?.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Inside the dialog this nested class is the one the name resolves to, not the fragment's
         * listener of the same name. It recolours only views tagged "btn_exit" or "btn_cancel" and
         * leaves others unchanged.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    try {
                        if (v?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(whiteColor)
                        } else if (v?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(whiteColor)
                        }
                    } catch (e: java.lang.Exception) {
                    }

                } else {
                    try {
                        if (v?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(colorAccordingToTheme)
                        } else if (v?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(colorAccordingToTheme)
                        }
                    } catch (e: java.lang.Exception) {
                    }

                }
            }
        }
    }
    /**
     * Acts only on views tagged "btn_switch_to_dark_mode" or "btn_switch_to_light_mode", which
     * must match the tags in the fragment layout. A focused row turns white; on losing focus its
     * radio tint and label go back to the theme colour.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                if(v?.tag == "btn_switch_to_dark_mode") {
                    binding?.rbSwitchToDarkMode?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvSwitchToDarkMode?.setTextColor(whiteColor)
                }else if(v?.tag == "btn_switch_to_light_mode") {
                    binding?.rbSwitchToLightMode?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvSwitchToLightMode?.setTextColor(whiteColor)
                }
            } else {
                if(v?.tag == "btn_switch_to_dark_mode") {
                    binding?.rbSwitchToDarkMode?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvSwitchToDarkMode?.setTextColor(colorAccordingToTheme)
                }else if(v?.tag == "btn_switch_to_light_mode"){
                    binding?.rbSwitchToLightMode?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvSwitchToLightMode?.setTextColor(colorAccordingToTheme)
                }
            }
        }
    }


}
