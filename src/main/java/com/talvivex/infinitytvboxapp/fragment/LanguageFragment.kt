/*
 * Shows a fixed list of language names in a D-pad-driven list and highlights the language saved in
 * preferences. Colours come from the host SettingsActivity when it is the host, otherwise from a
 * theme attribute and a colour resource. onViewCreated must run before requestFocusFirstItem,
 * because the list is filled and the saved language read there. The two navigation methods fade
 * the back icon in or out.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.adapter.LanguageAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentLanguageBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment

import java.util.ArrayList
import androidx.core.content.res.ResourcesCompat
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class LanguageFragment : Fragment() {
    private var colorAccordingToTheme = 0
    private var whiteColor = 0
    private val languageList = ArrayList<String>()
    private var languageAdapter: LanguageAdapter? = null
    /**
     * Index of the saved language in languageList. It keeps its previous value, initially 0
     * ("English"), when no entry matches.
     */
    private var positionToSelect = 0
    private var binding: FragmentLanguageBinding? = null
    /**
     * Matched by exact string equality against the display names below, so the stored preference
     * must spell the name the same way.
     */
    private var selectedLanguage = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLanguageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        colorAccordingToTheme = if (context is SettingsActivity){
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }

        whiteColor = if (context is SettingsActivity){
            (context as SettingsActivity).whiteColor
        } else {
            ResourcesCompat.getColor(resources, R.color.white, null)
        }
        // When sharedPrefs is null this yields an empty string, which matches no entry.
        selectedLanguage = (context as SettingsActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, AppConst.DEFAULT_LANGUAGE).orEmpty()

        setLanguagesAdapter()
    }

    private fun setLanguagesAdapter() {
        // Clearing first keeps a repeated call from appending a second copy of every name.
        languageList.clear()
        languageList.add("English")
        languageList.add("Kurdish (Sorani)")
        languageList.add("Kurdish (Kurmanji)")
        languageList.add("Arabic")
        languageList.add("Turkish")
        languageList.add("Polish")
        languageList.add("Portuguese")
        languageList.add("Croatian")
        languageList.add("Spanish")
        languageList.add("French")
        languageList.add("German")
        languageList.add("Italian")
        languageList.add("Romanian")
        languageList.add("Hungary")
        languageList.add("Albanian")
        languageList.add("Korean")
        languageList.add("Hebrew")
        languageList.add("Ukrainian")
        languageList.add("Malay")
        languageList.add("Dutch")
        languageList.add("Indonesian")
        languageList.add("Swedish")




        // Linear search where the first match wins, e.g. a saved "Arabic" gives positionToSelect =
        // 3.
        for (i in languageList.indices) {
            if (languageList[i] == selectedLanguage) {
                positionToSelect = i
                break
            }
        }

        languageAdapter = LanguageAdapter(requireContext(), languageList, positionToSelect, whiteColor, colorAccordingToTheme)
        // Lays out an extra half of the list's width beyond its start edge and nothing beyond its
        // end.
        binding?.rvLanguage?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvLanguage?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        // The 0.5f fraction places the selected item at half the parent's size, with a zero offset
        // run through Common.convertPixeltoDp.
        val config = ParentAlignment(
            ParentAlignment.Edge.MIN,
            Common.convertPixeltoDp(0, requireContext()),
            0.5f,
            true,
            false
        )

        binding?.rvLanguage?.setParentAlignment(config, true)
        val interpolator = LinearInterpolator()
        // Every smooth scroll uses the same linear interpolator and lasts 200 ms, whatever the
        // distance.
        binding?.rvLanguage?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(distanceX: Int, distanceY: Int): Interpolator {
                return interpolator
            }

            override fun configSmoothScrollByDuration(distanceX: Int, distanceY: Int): Int {
                return 200
            }
        })

        binding?.rvLanguage?.setHasFixedSize(true)
        // D-pad focus cannot leave the list through either of its ends.
        binding?.rvLanguage?.setFocusOutAllowed(false, false)
        binding?.rvLanguage?.adapter = languageAdapter
        binding?.rvLanguage?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {

            }
        })
    }

    /**
     * Fades the back icon in, then focuses the list and moves the selection to the saved language.
     * The search repeats the one in setLanguagesAdapter using the same selectedLanguage, and any
     * exception while focusing is ignored.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            for (i in languageList.indices) {
                if (languageList[i] == selectedLanguage) {
                    positionToSelect = i
                    break
                }
            }
            binding?.rvLanguage?.requestFocus()
            binding?.rvLanguage?.setSelectedPosition(positionToSelect)
        } catch (e: Exception) {

        }
    }

    /**
     * Fades ivBack from fully opaque to transparent over 300 ms.
     */
    fun hideBackNavigation() {
        val objectAnimator: ObjectAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        objectAnimator.duration = 300
        objectAnimator.start()
    }

    fun showBackNavigation() {
        // Always starts from alpha 0, so an icon that is already visible blinks out before fading
        // back in.
        val objectAnimator: ObjectAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        objectAnimator.duration = 300
        objectAnimator.start()
    }


}
