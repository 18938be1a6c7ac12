/*
 * Lets the user switch auto-play of the next episode on or off and pick a countdown from 10 to 60
 * seconds. On view creation it reads the on/off flag from the host SettingsActivity's shared
 * preferences and the chosen time from Common. It then mirrors both into two radio buttons and six
 * check icons, keeping at most one icon visible. Click listeners write changes back and report
 * them through updateAutoPLayNextEpisodeSettings, while one inner focus listener paints the
 * focused row white and unfocused rows in the theme colour. The code casts its context to
 * SettingsActivity in several places, so it expects to be hosted there.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentAutoPlayNextEpisodeBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
class AutoPlayNextEpisodeFragment : Fragment() {
    /**
     * Set in onCreateView. Reads use ?. so a missing binding turns a call into a no-op, except
     * where a !! follows, which throws instead.
     */
    var binding: FragmentAutoPlayNextEpisodeBinding? = null


    /**
     * Theme colour for unfocused rows, resolved in onViewCreated. It stays 0 until then, so the
     * focus listener must not run earlier.
     */
    private var colorAccordingToTheme = 0
    /**
     * White used for the focused row, resolved in onViewCreated from the same sources as the theme
     * colour.
     */
    private var whiteColor = 0

    /**
     * Maps the stored time string to one of the six selectEpisodeTime methods; for example "30s"
     * shows iv30s and hides the other five icons. A string that matches no branch leaves every
     * icon as it was, and a null from Common throws at the !!.
     */
    private fun selectEpisodeTime(){
        when (Common.getAutoPlayEpisodeTime(requireContext())!!) {
            "10s" -> {
                selectEpisodeTime10s()
            }
            "20s" -> {
                selectEpisodeTime20s()
            }
            "30s" -> {
                selectEpisodeTime30s()
            }
            "40s" -> {
                selectEpisodeTime40s()
            }
            "50s" -> {
                selectEpisodeTime50s()
            }
            "60s" -> {
                selectEpisodeTime60s()
            }
        }
    }
    /**
     * Inflates without attaching to the container; the fragment framework adds the returned root
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAutoPlayNextEpisodeBinding.inflate(inflater, container, false)
        return binding?.root
    }


    /**
     * Order matters: restore the saved state first, then resolve both colours, then attach the
     * click and focus listeners that read those colours.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast and the sharedPrefs!! sit outside the try, so a non-SettingsActivity host or a
        // null preferences object throws here rather than being caught below.
        val autoPlayVideos = (context as SettingsActivity).sharedPrefs!!.getBoolean(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, AppConst.defaultAutoPlayVideos)
        // An exception while restoring the view is caught and ignored, and setup continues with
        // the colours and listeners.
        try {
            if (autoPlayVideos) {
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                // When enabled, the duration block is fully opaque and focusable again, and the
                // saved time's icon is shown.
                binding?.containerDuration?.alpha = 1.0f
                Common.unBlockFocus(binding?.containerDuration)
                selectEpisodeTime()
            } else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                // When disabled, the duration block is drawn at half alpha with its focus blocked,
                // and all six icons are hidden so no time looks selected.
                binding?.containerDuration?.alpha = 0.5f
                Common.blockFocus(binding?.containerDuration)
                binding?.iv10s?.visibility = View.INVISIBLE
                binding?.iv20s?.visibility = View.INVISIBLE
                binding?.iv30s?.visibility = View.INVISIBLE
                binding?.iv40s?.visibility = View.INVISIBLE
                binding?.iv50s?.visibility = View.INVISIBLE
                binding?.iv60s?.visibility = View.INVISIBLE
            }
        }catch (e: Exception){}


        // Prefers the colour cached on SettingsActivity; otherwise resolves the theme attribute
        // directly. The white colour below follows the same pattern with a colour resource.
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }

        whiteColor = if (context is SettingsActivity) {
            (context as SettingsActivity).getWhiteColor()
        } else {
            ResourcesCompat.getColor(resources, R.color.white, null)
        }

        this.setupClickListener()




        // Each container gets its own listener instance, but the listener branches on the focused
        // view's tag. Each container's layout tag must therefore equal one of the strings checked
        // in onFocusChange, or focus changes on that row are not recoloured.
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.containerEnabled!!)
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.containerDisabled!!)
        binding?.container10s?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.container10s!!)
        binding?.container20s?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.container20s!!)
        binding?.container30s?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.container30s!!)
        binding?.container40s?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.container40s!!)
        binding?.container50s?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.container50s!!)
        binding?.container60s?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.container60s!!)
    }


    /**
     * Fades the back arrow in and re-syncs the radio buttons with the stored flag. It then focuses
     * the Enabled row in both branches and sets where D-pad down goes from both toggle rows.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try{
            val autoPlayVideos = (context as SettingsActivity).sharedPrefs!!.getBoolean(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, AppConst.defaultAutoPlayVideos)
            if (autoPlayVideos){
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.containerEnabled?.requestFocus()
                // When enabled, down from either toggle row reaches the 10s row. The !! is needed
                // because nextFocusDownId takes a plain Int.
                binding?.containerEnabled?.nextFocusDownId = binding?.container10s?.id!!
                binding?.containerDisabled?.nextFocusDownId = binding?.container10s?.id!!
            }else{
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                binding?.containerEnabled?.requestFocus()
                // When disabled, each toggle row points down at itself, so D-pad down cannot move
                // into the dimmed duration list.
                binding?.containerEnabled?.nextFocusDownId = binding?.containerEnabled?.id!!
                binding?.containerDisabled?.nextFocusDownId = binding?.containerDisabled?.id!!
            }
        }catch (e:Exception){

        }

    }


    /**
     * Shows only the 10s check icon and hides the other five. The five methods below do the same
     * for 20s through 60s, so together they keep exactly one icon visible.
     */
    fun selectEpisodeTime10s(){
        binding?.iv10s?.visibility = View.VISIBLE
        binding?.iv20s?.visibility = View.INVISIBLE
        binding?.iv30s?.visibility = View.INVISIBLE
        binding?.iv40s?.visibility = View.INVISIBLE
        binding?.iv50s?.visibility = View.INVISIBLE
        binding?.iv60s?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime20s(){
        binding?.iv10s?.visibility = View.INVISIBLE
        binding?.iv20s?.visibility = View.VISIBLE
        binding?.iv30s?.visibility = View.INVISIBLE
        binding?.iv40s?.visibility = View.INVISIBLE
        binding?.iv50s?.visibility = View.INVISIBLE
        binding?.iv60s?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime30s(){
        binding?.iv10s?.visibility = View.INVISIBLE
        binding?.iv20s?.visibility = View.INVISIBLE
        binding?.iv30s?.visibility = View.VISIBLE
        binding?.iv40s?.visibility = View.INVISIBLE
        binding?.iv50s?.visibility = View.INVISIBLE
        binding?.iv60s?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime40s(){
        binding?.iv10s?.visibility = View.INVISIBLE
        binding?.iv20s?.visibility = View.INVISIBLE
        binding?.iv30s?.visibility = View.INVISIBLE
        binding?.iv40s?.visibility = View.VISIBLE
        binding?.iv50s?.visibility = View.INVISIBLE
        binding?.iv60s?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime50s(){
        binding?.iv10s?.visibility = View.INVISIBLE
        binding?.iv20s?.visibility = View.INVISIBLE
        binding?.iv30s?.visibility = View.INVISIBLE
        binding?.iv40s?.visibility = View.INVISIBLE
        binding?.iv50s?.visibility = View.VISIBLE
        binding?.iv60s?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime60s(){
        binding?.iv10s?.visibility = View.INVISIBLE
        binding?.iv20s?.visibility = View.INVISIBLE
        binding?.iv30s?.visibility = View.INVISIBLE
        binding?.iv40s?.visibility = View.INVISIBLE
        binding?.iv50s?.visibility = View.INVISIBLE
        binding?.iv60s?.visibility = View.VISIBLE
    }

    /**
     * Each container's onFocusChange picks the row by v.tag, not by the constructor argument. On
     * focus gain it paints that row's control and label white; on loss it repaints them in the
     * theme colour.
     */
    inner class OnFocusChangeAccountListener(private val view: View) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    // Every focus-gain branch sets shouldNavigateBetweenScreens on the activity.
                    // The disable row sets it to false; the enable row and all six time rows set
                    // it to true.
                    if (v?.tag == "container_enable"){
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(whiteColor)
                        binding?.tvEnabled?.setTextColor(whiteColor)
                    }else if (v?.tag == "container_disable"){
                        (context as SettingsActivity).shouldNavigateBetweenScreens = false
                        binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(whiteColor)
                        binding?.tvDisabled?.setTextColor(whiteColor)
                    }else if (v?.tag == "container_10s") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        // SRC_IN keeps the icon's shape and replaces its pixels with white.
                        binding?.iv10s?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.tv10s?.setTextColor(whiteColor)
                    }else if (v?.tag == "container_20s") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        binding?.iv20s?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.tv20s?.setTextColor(whiteColor)
                    }else if (v?.tag == "container_30s") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        binding?.iv30s?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.tv30s?.setTextColor(whiteColor)
                    }else if (v?.tag == "container_40s") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        binding?.iv40s?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.tv40s?.setTextColor(whiteColor)
                    }else if (v?.tag == "container_50s") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        binding?.iv50s?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.tv50s?.setTextColor(whiteColor)
                    }else if (v?.tag == "container_60s") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        binding?.iv60s?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.tv60s?.setTextColor(whiteColor)
                    }
                } catch (e: Exception) {
                }
            } else {
                try {
                    if (v?.tag == "container_enable"){
                        binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                        binding?.tvEnabled?.setTextColor(colorAccordingToTheme)
                    }else if (v?.tag == "container_disable"){
                        binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                        binding?.tvDisabled?.setTextColor(colorAccordingToTheme)
                    }else if (v?.tag == "container_10s") {
                        // The single-argument setColorFilter uses ImageView's default SRC_ATOP
                        // mode, unlike the SRC_IN used on focus gain.
                        binding?.iv10s?.setColorFilter(colorAccordingToTheme)
                        binding?.tv10s?.setTextColor(colorAccordingToTheme)
                    }else if (v?.tag == "container_20s") {
                        binding?.iv20s?.setColorFilter(colorAccordingToTheme)
                        binding?.tv20s?.setTextColor(colorAccordingToTheme)
                    }else if (v?.tag == "container_30s") {
                        binding?.iv30s?.setColorFilter(colorAccordingToTheme)
                        binding?.tv30s?.setTextColor(colorAccordingToTheme)
                    }else if (v?.tag == "container_40s") {
                        binding?.iv40s?.setColorFilter(colorAccordingToTheme)
                        binding?.tv40s?.setTextColor(colorAccordingToTheme)
                    }else if (v?.tag == "container_50s") {
                        binding?.iv50s?.setColorFilter(colorAccordingToTheme)
                        binding?.tv50s?.setTextColor(colorAccordingToTheme)
                    }else if (v?.tag == "container_60s") {
                        binding?.iv60s?.setColorFilter(colorAccordingToTheme)
                        binding?.tv60s?.setTextColor(colorAccordingToTheme)
                    }


                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * Attaches one click handler per row. Each handler updates the view, persists the choice and
     * then notifies the activity, and each repeats the view changes made by onViewCreated so the
     * screen matches the stored value.
     */
    fun setupClickListener(){
        // Enabling restores the duration block, re-links D-pad down to the 10s row and shows the
        // saved time. It then stores true and reports the enabled label with false as the second
        // argument, while every other handler passes true.
        binding?.containerEnabled?.setOnClickListener {
            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false
            binding?.containerDuration?.alpha = 1.0f
            Common.unBlockFocus(binding?.containerDuration)
            try {
                // Wrapped in a try because the !! on container10s's id throws if the binding is
                // gone.
                binding?.containerEnabled?.nextFocusDownId = binding?.container10s?.id!!
                binding?.containerDisabled?.nextFocusDownId = binding?.container10s?.id!!
            }catch (e: Exception){

            }
            selectEpisodeTime()
            (context as SettingsActivity).sharedPrefs?.edit()?.putBoolean(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, true)?.apply()
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings(getString(R.string.enabled), false)
            }
        }

        // Disabling dims and blocks the duration block and hides all icons, then stores false.
        // Unlike requestFocusFirstItem, it leaves nextFocusDownId pointing at the 10s row, relying
        // on the blocked focus instead.
        binding?.containerDisabled?.setOnClickListener {
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true
            binding?.containerDuration?.alpha = 0.5f
            Common.blockFocus(binding?.containerDuration)
            unselectAllEpisodeTime()
            (context as SettingsActivity).sharedPrefs?.edit()?.putBoolean(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, false)?.apply()
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings(getString(R.string.disabled), true)
            }
        }

        // Each time row clears all icons, shows its own, and stores its label string through
        // Common. The string must match a case in selectEpisodeTime, for example "10s", or the
        // choice will not be shown the next time the view is created.
        binding?.container10s?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv10s?.visibility = View.VISIBLE
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            Common.setAutoPlayEpisodeTime(requireContext(), "10s")
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings(getString(R.string.enabled), true)
            }
        }

        binding?.container20s?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv20s?.visibility = View.VISIBLE
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            Common.setAutoPlayEpisodeTime(requireContext(), "20s")
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings(getString(R.string.enabled), true)
            }
        }

        binding?.container30s?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv30s?.visibility = View.VISIBLE
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            Common.setAutoPlayEpisodeTime(requireContext(), "30s")
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings(getString(R.string.enabled), true)
            }
        }

        binding?.container40s?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv40s?.visibility = View.VISIBLE
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            Common.setAutoPlayEpisodeTime(requireContext(), "40s")
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings(getString(R.string.enabled), true)
            }
        }

        binding?.container50s?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv50s?.visibility = View.VISIBLE
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            Common.setAutoPlayEpisodeTime(requireContext(), "50s")
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings(getString(R.string.enabled), true)
            }
        }

        binding?.container60s?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv60s?.visibility = View.VISIBLE
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            Common.setAutoPlayEpisodeTime(requireContext(), "60s")
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings(getString(R.string.enabled), true)
            }
        }
    }

    /**
     * Animates ivBack's alpha from 0 to 1 over 300 ms. Because it always starts from 0, calling it
     * while the arrow is already visible makes it blink out and fade back in.
     */
    fun showBackNavigation(){
        val animation = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        animation.duration = 300
        animation.start()
    }

    /**
     * The reverse of showBackNavigation, fading alpha from 1 to 0 over 300 ms. It likewise jumps
     * to full alpha first if the arrow was already hidden.
     */
    fun hideBackNavigation(){
        val animation = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        animation.duration = 300
        animation.start()
    }

    /**
     * Hides all six check icons. The disable handler leaves it this way, and each time-row handler
     * calls it before showing its own icon.
     */
    fun unselectAllEpisodeTime(){
        binding?.iv10s?.visibility = View.INVISIBLE
        binding?.iv20s?.visibility = View.INVISIBLE
        binding?.iv30s?.visibility = View.INVISIBLE
        binding?.iv40s?.visibility = View.INVISIBLE
        binding?.iv50s?.visibility = View.INVISIBLE
        binding?.iv60s?.visibility = View.INVISIBLE
    }


}
