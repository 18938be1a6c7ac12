/*
 * Settings pane with two focusable rows, one for adding or editing categories and one for
 * reordering them. When a row gains focus, its icon and label turn white and the matching detail
 * fragment is swapped into the third container; when it loses focus, the theme color comes back.
 * Clicking the add/edit row opens its activity directly. Clicking the reorder row first checks, on
 * the IO dispatcher, whether the logged-in user's profile has a parental password enabled, then
 * either shows the password dialog or opens the drag-and-drop screen. The dialog answers through
 * the keyboard callback methods at the end of the class.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AddEditCategoriesActivity
import com.talvivex.infinitytvboxapp.activity.DragAndDropActivity
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentCustomizeBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomizeFragment : Fragment(), CustomKeyboardCallbackListener {

    /**
     * Color for unfocused rows, set in onViewCreated before any focus listener can fire.
     */
    private var colorAccordingToTheme: Int = 0
    private var whiteColor: Int = 0
    /**
     * Null until onCreateView inflates the view; every access uses safe calls, so listeners that
     * run without a view do nothing.
     */
    private var binding: FragmentCustomizeBinding? = null
    /**
     * Refilled from the login username preference on every reorder click, then compared with each
     * password entry's userDetail.
     */
    var username = ""

    /**
     * Needs binding to be inflated already, so onViewCreated calls it after onCreateView.
     */
    private fun setupClickListeners() {
        binding?.containerAddEditCategories?.setOnClickListener {
            startActivity(Intent(activity, AddEditCategoriesActivity::class.java))
        }
        binding?.containerReorderCategories?.setOnClickListener {
            checkParentalPasswordStatus()
        }
    }

    private fun setupFocusChangeListener() {
        binding?.containerAddEditCategories?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerReorderCategories?.onFocusChangeListener = OnFocusChangeAccountListener()
    }
    private fun checkParentalPasswordStatus() {
        // The cast requires the host to be SettingsActivity, whose shared preferences hold the
        // login username.
        val settingsActivity = requireContext() as SettingsActivity
        val sharedPref = settingsActivity.sharedPrefs
        username = sharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
        lifecycleScope.launch(Dispatchers.Main) {
            var profileName = ""
            var isPasswordEnabled = false

            // Repository calls run off the main thread; the locals set here are read back on Main
            // after withContext returns, so the navigation decision happens on the main thread.
            withContext(Dispatchers.IO) {
                try {

                    // A null repo gives an empty list, so profileName stays empty and the reorder
                    // screen opens without a password; exceptions during the scan are swallowed.
                    for (b in Common.repo?.getAllPassword((Common.getUserID(requireContext()))) ?: listOf()) {
                        // This is an exact match on userDetail. The last matching entry with a
                        // non-empty password wins. A null userPassword counts as empty and the
                        // scan moves on to the next entry.
                        if (b.userDetail == username) {
                            if (!b.userPassword.isNullOrEmpty()) {
                                profileName = b.userDetail
                            }
                        }
                    }

                } catch (_: Exception) {
                }


                // The status is only looked up for a profile that has a non-empty password;
                // otherwise isPasswordEnabled stays false.
                if (profileName.isNotEmpty()) {
                    val x = Common.repo?.getParentalPasswordStatus(profileName,(Common.getUserID(requireContext())))

                    // Only the exact string "true" turns the check on; for example "TRUE", "1", an
                    // empty or null status all leave it false.
                    if (x?.passwordStatus?.isNullOrEmpty() == false) {

                        isPasswordEnabled = x?.passwordStatus == "true"
                    }
                }

            }

            // This fragment is passed as the dialog's listener, so the dialog's outcome comes back
            // through onSubmitButtonPressed or onCancelButtonPressed.
            if (isPasswordEnabled) {
                // Password is enabled, show password dialog
                Common.showPasswordDialog(requireContext(), this@CustomizeFragment, lifecycleScope)
            } else {
                // No password, navigate directly
                launchDragAndDropActivity()
            }
        }
    }


    /**
     * Shared by the no-password path and the dialog's submit callback. requireContext is inside
     * the try, so a detached fragment or a failed start is swallowed and nothing opens.
     */
    fun launchDragAndDropActivity() {
        SmartersLog.e("crash","called launchDragAndDropActivity() ")
        try {
            startActivity(Intent(requireContext(), DragAndDropActivity::class.java))
        }
        catch (_:Exception){}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentCustomizeBinding.inflate(inflater, container, false)
        return binding?.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the host is SettingsActivity, its cached colors are reused; otherwise they are
        // resolved from the theme attribute and the color resource.
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(
                context, R.attr.md_theme_primary_fixed_dim
            )
        }

        whiteColor = if (context is SettingsActivity) {
            (context as SettingsActivity).whiteColor
        } else {
            ResourcesCompat.getColor(resources, R.color.white, null)
        }

        setupClickListeners()
        setupFocusChangeListener()
    }

    /**
     * Focusing the reorder row also fires its focus listener, which loads
     * ReorderCategoriesFragment into the third container.
     */
    fun requestFocusFirstItem() {
        try {
            binding?.containerReorderCategories?.requestFocus()
        }
        catch (_:Exception){}
    }


    /**
     * Tells the rows apart by their view tag strings, so these literals must match the tags set in
     * the layout; each row gets its own instance.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                if (view?.tag == "container_add_edit_categories") {
                    try {
                        // SRC_IN paints the icon's opaque pixels solid white and ignores its own
                        // colors.
                        binding?.ivAddEditCategories?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.tvAddEditCategories?.setTextColor(whiteColor)
                        binding?.tvAddEditCategories?.isSelected = true
                    }
                    catch (_:Exception){}

                    try {
                        // Replacing only when a different fragment type is showing stops a row
                        // that regains focus from reloading the same pane and replaying the fade.
                        val currentFragment = activity?.supportFragmentManager
                            ?.findFragmentById(R.id.fl_third_container_fragments)
                        if (currentFragment !is AddEditCategoriesFragment) {
                            val newFragment = AddEditCategoriesFragment()
                            val transaction =
                                activity?.supportFragmentManager?.beginTransaction()
                            transaction?.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                            transaction?.replace(
                                R.id.fl_third_container_fragments,
                                newFragment
                            )?.commit()
                        }
                    } catch (_: Exception) {
                    }
                } else if (view?.tag == "container_reorder_categories") {

                    try {
                        binding?.ivReorderCategories?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.tvReorderCategories?.setTextColor(whiteColor)
                        binding?.tvReorderCategories?.isSelected = true
                    }
                    catch (_:Exception){}
                    try {
                        val currentFragment = activity?.supportFragmentManager
                            ?.findFragmentById(R.id.fl_third_container_fragments)
                        if (currentFragment !is ReorderCategoriesFragment) {
                            val newFragment = ReorderCategoriesFragment()
                            val transaction =
                                activity?.supportFragmentManager?.beginTransaction()
                            transaction?.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                            transaction?.replace(
                                R.id.fl_third_container_fragments,
                                newFragment
                            )?.commit()
                        }
                    } catch (_: Exception) {
                    }

                }
            } else {
                if (view?.tag == "container_add_edit_categories") {
                    // The single-argument setColorFilter uses SRC_ATOP mode, not the SRC_IN used
                    // on focus; unlike the focus branch, this one is not wrapped in try.
                    binding?.ivAddEditCategories?.setColorFilter(colorAccordingToTheme)
                    binding?.tvAddEditCategories?.setTextColor(colorAccordingToTheme)
                    binding?.tvAddEditCategories?.isSelected = false
                } else if (view?.tag == "container_reorder_categories") {
                    binding?.ivReorderCategories?.setColorFilter(colorAccordingToTheme)
                    binding?.tvReorderCategories?.setTextColor(colorAccordingToTheme)
                    binding?.tvReorderCategories?.isSelected = false
                }
            }
        }
    }

    /**
     * Called when the password dialog reports submit, and goes to the same launch path as the
     * no-password case.
     */
    override fun onSubmitButtonPressed() {
        launchDragAndDropActivity()
    }

    /**
     * Cancel leaves focus and the current pane unchanged.
     */
    override fun onCancelButtonPressed() {
        // Do Nothing ~
    }
}
