/*
 * Shows the parental-control page inside SettingsActivity and keeps the adult-content switch and
 * PIN buttons in step with the stored password records. In onViewCreated it resolves colours,
 * reads the username from shared prefs, and loads the user's password records on the IO
 * dispatcher. Once loaded, it sets the switch and shows either the set-up button or the update and
 * enable buttons. Clicks open a dialog. Switch changes, whether from the user, the password
 * dialog's submit callback or a successful set-up, all pass through one checked listener, which
 * writes the status to the repository. The focus listeners recolour labels with colours that are
 * only set once onViewCreated has run.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.callback.FirstTimeParentalCodeSetupDialogCallback
import com.talvivex.infinitytvboxapp.databinding.FragmentParentalControlBinding
import com.talvivex.infinitytvboxapp.model.PasswordDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogSetupParentalPin
import com.talvivex.infinitytvboxapp.utils.CustomDialogUpdateParentalPin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
class ParentalControlFragment : Fragment(), CustomKeyboardCallbackListener,
    FirstTimeParentalCodeSetupDialogCallback {
    /**
     * Null until onCreateView inflates it; every use goes through safe calls, so code that runs
     * without a view does nothing.
     */
    var binding: FragmentParentalControlBinding? = null
    /**
     * Matched against each record's userDetail and passed to the repository and the update dialog;
     * it is empty when the prefs key is missing.
     */
    var username: String = ""
    /**
     * These colours start at zero and are filled in by onViewCreated, before the focus and switch
     * listeners can use them.
     */
    private var colorAccordingToTheme = 0
    private var whiteColor = 0
    private var trackSelectedColor = 0
    private var thumbColor = 0
    private var trackUnSelectedColor = 0

    private fun setupFocusChangeListener() {
        binding?.btnSetUpPinCode?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnEnableDisableAdultContent?.onFocusChangeListener =
            OnFocusChangeAccountListener()
        binding?.btnUpdatePinCode?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * Chooses which icon and label to recolour by the focused view's tag, so the tag strings must
     * match the layout exactly; any other tag is ignored. Focus paints white with SRC_IN, and
     * losing focus goes back to the theme colour through the single-argument setColorFilter, which
     * uses SRC_ATOP.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            when (hasFocus) {
                true -> {
                    when (v?.tag) {
                        "btn_set_up_pin_code" -> {
                            binding?.ivSetupPincode?.setColorFilter(
                                whiteColor,
                                PorterDuff.Mode.SRC_IN
                            )
                            binding?.tvSetupPincode?.setTextColor(whiteColor)
                            binding?.tvSetupPincode?.isSelected = true
                        }

                        "btn_enable_disable_adult_content" -> {
                            binding?.ivSwitchEnableDisableAdultContent?.setColorFilter(
                                whiteColor,
                                PorterDuff.Mode.SRC_IN
                            )
                            binding?.tvSwitchEnableDisableAdultContent?.setTextColor(whiteColor)
                            binding?.tvSwitchEnableDisableAdultContent?.isSelected = true
                        }

                        "btn_update_pin_code" -> {
                            binding?.ivUpdatePinCode?.setColorFilter(
                                whiteColor,
                                PorterDuff.Mode.SRC_IN
                            )
                            binding?.tvUpdatePinCode?.setTextColor(whiteColor)
                            binding?.tvUpdatePinCode?.isSelected = true
                        }
                    }
                }

                false -> {
                    when (v?.tag) {
                        "btn_set_up_pin_code" -> {
                            binding?.ivSetupPincode?.setColorFilter(colorAccordingToTheme)
                            binding?.tvSetupPincode?.setTextColor(colorAccordingToTheme)
                            binding?.tvSetupPincode?.isSelected = false
                        }

                        "btn_enable_disable_adult_content" -> {
                            binding?.ivSwitchEnableDisableAdultContent?.setColorFilter(
                                colorAccordingToTheme
                            )
                            binding?.tvSwitchEnableDisableAdultContent?.setTextColor(
                                colorAccordingToTheme
                            )
                            binding?.tvSwitchEnableDisableAdultContent?.isSelected = false
                        }

                        "btn_update_pin_code" -> {
                            binding?.ivUpdatePinCode?.setColorFilter(colorAccordingToTheme)
                            binding?.tvUpdatePinCode?.setTextColor(colorAccordingToTheme)
                            binding?.tvUpdatePinCode?.isSelected = false
                        }
                    }
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentParentalControlBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the colours the hosting SettingsActivity already holds and falls back to a theme or
        // resource lookup when the host is some other activity.
        colorAccordingToTheme = (context as? SettingsActivity)?.colorAccordingToTheme
            ?: Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        whiteColor = (context as? SettingsActivity)?.whiteColor
            ?: ResourcesCompat.getColor(resources, R.color.white, null)
        // Only the track changes between the on and off states; the thumb gets the same colour in
        // both.
        trackSelectedColor = Common.getColorAccordingToTheme(context, R.attr.md_ref_palette_primary30)
        thumbColor = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        trackUnSelectedColor = Common.getColorAccordingToTheme(context, R.attr.md_theme_secondary_95)

        // Requires the host to be a SettingsActivity whose sharedPrefs is not null; the stored
        // username defaults to an empty string.
        username = (requireContext() as SettingsActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
        // Dispatchers.Main dispatches instead of running at once, so setupClickListeners and
        // setupFocusChangeListener, below, run before this body starts.
        lifecycleScope.launch(Dispatchers.Main) {
            // These defaults stand when the read throws: the switch stays off, the list stays
            // empty, and only the set-up button is shown.
            var isItEnable = false
            var listOfPassword = ArrayList<PasswordDBModel>()

            // Read the stored parental password state off the main thread
            withContext(Dispatchers.IO) {
                try {
                    listOfPassword =
                        Common.repo?.getAllPassword(Common.getUserID(requireContext()))!!

                    // Any matching enabled record in the list turns the switch on.
                    if (listOfPassword.isNotEmpty()) {
                        listOfPassword.forEach {
                            // For example, a record for this user with password "1234" and status
                            // "true" turns the switch on. With status "false" the switch stays
                            // off, but the PIN still counts as stored below.
                            if (it.userDetail == username && !it.userPassword.isNullOrEmpty() && it.passwordStatus == "true") {
                                isItEnable = true
                            }
                        }
                    } else {
                        isItEnable = false
                    }
                } catch (e: Exception) {
                }
            }
            // The checked listener is already attached by now. If this value differs from the
            // switch's current state, that listener also runs: it sets the adult-block flag and
            // writes the same status back.
            binding?.switchAdultContent?.isChecked = isItEnable

            // The tints are set here as well because the checked listener runs only when the state
            // changes.
            if (isItEnable) {
                binding?.switchAdultContent?.trackTintList = ColorStateList.valueOf(
                    trackSelectedColor
                )
                binding?.switchAdultContent?.thumbTintList = ColorStateList.valueOf(thumbColor)
            } else {
                binding?.switchAdultContent?.trackTintList = ColorStateList.valueOf(
                    trackUnSelectedColor
                )
                binding?.switchAdultContent?.thumbTintList = ColorStateList.valueOf(thumbColor)
            }
            // Once the read finishes: the set-up button while no PIN is stored, the other two once one is.
            val pinStored = listOfPassword.any { it.userDetail == username && !it.userPassword.isNullOrEmpty() }
            binding?.btnSetUpPinCode?.setVisibility(if (pinStored) View.GONE else View.VISIBLE)
            binding?.btnUpdatePinCode?.setVisibility(if (pinStored) View.VISIBLE else View.GONE)
            binding?.btnEnableDisableAdultContent?.setVisibility(if (pinStored) View.VISIBLE else View.GONE)
        }
        setupClickListeners()
        setupFocusChangeListener()
    }

    /**
     * Called from outside this fragment to place focus. It picks the set-up button while it is
     * visible, or else the enable/disable button.
     */
    fun requestFocusFirstItem() {
        try {
            if (binding?.btnSetUpPinCode?.getVisibility() == View.VISIBLE) {
                binding?.btnSetUpPinCode?.requestFocus()
            } else {
                binding?.btnEnableDisableAdultContent?.requestFocus()
            }
        } catch (e: Exception) {
        }
    }

    fun setupClickListeners() {
        binding?.btnSetUpPinCode?.setOnClickListener {
            // The dialog gets this fragment as its set-up callback. The activity's shadow appears
            // after show and is removed on dismiss, however the dialog closes.
            CustomDialogSetupParentalPin(requireActivity(), this).apply {
                show()
                try {
                    (this@ParentalControlFragment.context as? SettingsActivity)?.showDialogShadow()
                } catch (e: Exception) {
                }
                setOnDismissListener {
                    try {
                        (this@ParentalControlFragment.context as? SettingsActivity)?.hideDialogShadow()
                    } catch (e: Exception) {
                    }
                }
            }
        }
        binding?.btnUpdatePinCode?.setOnClickListener {
            // The update dialog gets the current username and this fragment's lifecycle scope.
            CustomDialogUpdateParentalPin(requireActivity(), username, lifecycleScope).show()
        }
        binding?.btnEnableDisableAdultContent?.setOnClickListener {
            // Passes this fragment as the keyboard callback, so onSubmitButtonPressed, below, is
            // where a confirmed toggle arrives.
            Common.showPasswordDialog(context, this, lifecycleScope)
        }
        // Runs for every state change, including toggle() in onSubmitButtonPressed and isChecked
        // in onParentalCodeSetupSuccess, so this is the one place the status gets persisted. The
        // repository call runs on the calling thread.
        binding?.switchAdultContent?.setOnCheckedChangeListener { buttonView, isChecked ->
            AppConst.needToCheckAdultBlockStatus = true

            if (isChecked) {
                binding?.switchAdultContent?.trackTintList = ColorStateList.valueOf(
                    trackSelectedColor
                )
                binding?.switchAdultContent?.thumbTintList = ColorStateList.valueOf(thumbColor)
                // The status is stored as the string "true" or "false", the same value the loading
                // code compares with passwordStatus.
                Common.repo?.updateParentalPasswordStatus(
                    username,
                    "true",
                    Common.getUserID(requireContext()),
                )
            } else {
                binding?.switchAdultContent?.trackTintList = ColorStateList.valueOf(
                    trackUnSelectedColor
                )
                binding?.switchAdultContent?.thumbTintList = ColorStateList.valueOf(thumbColor)
                Common.repo?.updateParentalPasswordStatus(
                    username,
                    "false",
                    Common.getUserID(requireContext())
                )!!
            }
        }
    }

    override fun onParentalCodeSetupSuccess() {
        try {
            // Clears the user's skip record; a failure here is ignored and the UI update below
            // still happens.
            Common.repo?.deleteFromParentalPasswordSkipStatus(Common.getUserID(requireContext()))
        } catch (e: Exception) {
        }

        binding?.btnSetUpPinCode?.setVisibility(View.GONE)
        binding?.btnUpdatePinCode?.setVisibility(View.VISIBLE)
        binding?.btnEnableDisableAdultContent?.setVisibility(View.VISIBLE)
        // Checking the switch runs the checked listener, which saves status "true" for the new
        // PIN.
        binding?.switchAdultContent?.isChecked = true
        binding?.btnEnableDisableAdultContent?.requestFocus()
    }

    /**
     * Cancelling set-up changes nothing: the set-up button stays visible.
     */
    override fun onParentalCodeSetupCancel() {}

    override fun onSubmitButtonPressed() {
        // Flipping the switch runs the checked listener, which saves the opposite status and sets
        // the matching track tint.
        binding?.switchAdultContent?.toggle()
        binding?.btnEnableDisableAdultContent?.requestFocus()
    }

    /**
     * Cancelling the password entry leaves the switch and the stored status as they were.
     */
    override fun onCancelButtonPressed() {}
}
