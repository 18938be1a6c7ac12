/*
 * Shows an app-update screen that opens in an up-to-date state with a check button and switches to
 * an update prompt when a version check finds a newer build. The later/check button either goes
 * back, when the update button is showing, or shows a loader and asks APKDownloadPresenter to
 * check the version on lifecycleScope. The presenter answers through startDownloading or
 * alreadyInstalled, which dismiss the loader and redraw the texts. One shared focus listener
 * recolours both buttons and tells SettingsActivity whether focus may move between screens.
 * Colours are read in onViewCreated before initialize, so the listeners can use them.
 */
package com.talvivex.infinitytvboxapp

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentUpgradeApkBinding
import com.talvivex.infinitytvboxapp.interfaces.OnAPKDownloadListener
import com.talvivex.infinitytvboxapp.presenter.APKDownloadPresenter
import com.talvivex.infinitytvboxapp.utils.Common

class UpgradeAPKFragment : Fragment(), OnAPKDownloadListener{
    /**
     * Text colour for unfocused buttons; it comes from SettingsActivity when that is the host,
     * otherwise from the md_theme_primary_fixed_dim theme attribute.
     */
    private var colorAccordingToTheme : Int = 0
    private var whiteColor : Int = 0
    /**
     * Set in onCreateView; the rest of the class reads it through safe calls.
     */
    private var binding: FragmentUpgradeApkBinding? = null
    private var downloadPresenter: APKDownloadPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUpgradeApkBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        colorAccordingToTheme = if (context is SettingsActivity) (context as SettingsActivity).getColorAccordingToTheme() else Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        whiteColor = if (context is SettingsActivity) (context as SettingsActivity).getWhiteColor() else ResourcesCompat.getColor(resources, R.color.white, null)

        initialize()
    }

    private fun initialize(){
        // Passing true draws the up-to-date state without moving focus or showing the toast.
        appAlreadyUpToDate(true)
        binding?.tvLater?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.tvUpdate?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.tvUpdate?.setOnClickListener {
            if (activity is BaseActivity) (activity as BaseActivity).checkAppUpdate()
        }

        binding?.tvLater?.setOnClickListener {
            // The same button reads as "later" while the update button is visible, and then it
            // goes back; otherwise it reads as "check update" and starts a version check.
            if (binding?.tvUpdate?.visibility == View.VISIBLE){
                if (context is SettingsActivity) (context as SettingsActivity).backPressed()
            } else{
                Common.showProgressLoader(requireActivity(), getString(R.string.please_wait_while_checking_app_update))
                // A new presenter is built for each check, with this fragment as the listener that
                // receives the result.
                downloadPresenter = APKDownloadPresenter(context, this)
                downloadPresenter!!.checkApkVersion(lifecycleScope)
            }
        }
    }

    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    // The two views are told apart by their tag strings, so the layout must tag
                    // them "tv_update" and "tv_later".
                    if (v?.tag == "tv_update") {
                        if (context != null && context is SettingsActivity) (context as SettingsActivity).setShouldNavigateBetweenScreens(true)
                        binding?.tvUpdate?.setTextColor(whiteColor)
                    } else if (v?.tag == "tv_later") {
                        // Screen navigation is turned off while focus is on the later button
                        // during the update prompt, and turned on otherwise.
                        if (binding?.tvUpdate?.visibility == View.VISIBLE){
                            if (context != null && context is SettingsActivity) (context as SettingsActivity).setShouldNavigateBetweenScreens(false)
                        } else{
                            if (context != null && context is SettingsActivity) (context as SettingsActivity).setShouldNavigateBetweenScreens(true)
                        }
                        binding?.tvLater?.setTextColor(whiteColor)
                    }
                } catch (ignored: Exception) {
                }
            } else {
                try {
                    if (v?.tag == "tv_update") {
                        binding?.tvUpdate?.setTextColor(colorAccordingToTheme)
                    } else if (v?.tag == "tv_later") {
                        binding?.tvLater?.setTextColor(colorAccordingToTheme)
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }

    private fun appAlreadyUpToDate(isFirstTime: Boolean){
        binding?.tvTitle?.text = context?.getString(R.string.no_update)
        var message = context?.getString(R.string.up_to_date)
        // The message is built from up_to_date, then the installed versionName, a space and
        // up_to_date2.
        message += Common.getAppVersionCode(requireContext()).versionName + " " + context?.getString(R.string.up_to_date2)
        binding?.tvMessage?.text = message
        binding?.tvLater?.text = getString(R.string.check_update)
        binding?.tvUpdate?.visibility = View.GONE

        // False means a check has just finished, so focus moves to the check button and a toast
        // confirms the result.
        if (!isFirstTime){
            binding?.tvLater?.requestFocus()
            Common.showLongToast(context, getString(R.string.you_re_using_the_latest_version_of_the_app))
        }
    }

    /**
     * The presenter calls this when it reports a download link; the link is not used, and the
     * stored version data is compared instead.
     */
    override fun startDownloading(appDownloadLink: String?) {
        Common.dismissProgressLoader()
        afterCheckUpdateResponseFromAPI()
    }

    private fun afterCheckUpdateResponseFromAPI(){
        // The stored appversion string is parsed to Int, and a missing or non-numeric value gives
        // null, which leads to the up-to-date branch. For example, "42" against an installed
        // versionCode of 41 shows the prompt, while "41" against 41 does not.
        val availableVersion = Common.getApkVersionData(activity)?.appversion?.toIntOrNull()

        if (availableVersion != null && availableVersion > Common.getAppVersionCode(requireContext()).versionCode){ // available version > installed version
            //update available
            binding?.tvTitle?.text = context?.getString(R.string.update_available)
            var message = getString(R.string.a_new_version_of_the_app_is_available_would_you_like_to_update_now, Common.getApkVersionData(activity)?.apkversionname)
            binding?.tvMessage?.text = message
            binding?.tvLater?.text = context?.getString(R.string.later)
            binding?.tvUpdate?.text = context?.getString(R.string.update)
            binding?.tvUpdate?.visibility = View.VISIBLE
            binding?.tvUpdate?.requestFocus()
        } else{
            //no update
            appAlreadyUpToDate(false)
        }
    }

    override fun alreadyInstalled() {
        //app already up to date
        Common.dismissProgressLoader()
        appAlreadyUpToDate(false)
    }

    /**
     * Focuses the update button when it is shown, otherwise the later/check button.
     */
    fun requestFocusFirstItem(){
        try {
            if (binding?.tvUpdate?.visibility == View.VISIBLE){
                binding?.tvUpdate?.requestFocus()
            } else {
                binding?.tvLater?.requestFocus()
            }
        } catch (ignored: Exception){}
    }

    /**
     * Only alpha changes, from 1 to 0 over 300 ms, so the button stays in the layout.
     */
    fun hideBackNavigation() {
        val animator =
            ObjectAnimator.ofFloat(binding?.tvLater, "alpha", 1f, 0f)
        animator.duration = 300
        animator.start()
    }

    override fun onStop() {
        super.onStop()
        // Closes a loader that a running check may have left open.
        Common.dismissProgressLoader()
    }
}
