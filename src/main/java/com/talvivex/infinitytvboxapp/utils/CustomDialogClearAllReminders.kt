/*
 * Shows a yes/no confirmation for deleting all reminders of a tab and reports the answer to the
 * parent FragmentManager as a fragment result. Callers set the tab label with initParams before
 * the view exists, because setupUI formats it into the prompt. Yes posts "delete"; No, a back
 * press and an outside touch post "cancel". Every answer uses key
 * "dialog_clear_all_reminder_action" with the answer under "action", and nothing here dismisses
 * the dialog on click.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutExitAppBinding

class CustomDialogClearAllReminders : DialogFragment() {
    private var _binding: CustomLayoutExitAppBinding? = null
    /**
     * Throws if read outside the view's lifetime, because onDestroyView clears _binding.
     */
    private val binding get() = _binding!!
    private var TAB_TYPE_UPCOMING = ""
    private var TAB_TYPE_COMPLETED = ""
    private var selectedTabType: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CustomLayoutExitAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.containerTop.text = getString(R.string.delete)
        // selectedTabType fills the string's format argument, so initParams has to run before
        // onViewCreated.
        binding.titleExitApp.text = getString(R.string.are_you_sure_you_want_to_delete_all_reminders, selectedTabType)
        binding.tvPositiveButton.text = resources.getString(R.string.yes)
        binding.tvNegativeButton.text = resources.getString(R.string.no)
        binding.btnExit.onFocusChangeListener = OnFocusChangeAccountListener()
        binding.btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()
        // Starting on Yes lets a D-pad user confirm with a single press.
        binding.btnExit.requestFocus()
        binding.btnExit.setOnClickListener { sendResult("delete") }
        binding.btnCancel.setOnClickListener { sendResult("cancel") }
    }

    /**
     * Only stores the values in fields; nothing here writes them to the fragment's arguments.
     */
    fun initParams(selectedTabType: String, TAB_TYPE_UPCOMING: String, TAB_TYPE_COMPLETED: String) {
        this.selectedTabType = selectedTabType
        this.TAB_TYPE_UPCOMING = TAB_TYPE_UPCOMING
        this.TAB_TYPE_COMPLETED = TAB_TYPE_COMPLETED
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // Runs in onStart because the dialog's window exists by then. The width comes from the
            // _300sdp dimension, the height wraps the content, and the transparent background lets
            // the layout's own drawable show.
            setLayout(resources.getDimensionPixelSize(R.dimen._300sdp), WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
        }

    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or outside touch gives the same "cancel" answer as the No button.
        sendResult("cancel")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun sendResult(action: String) {
        // A listener registered on the parent FragmentManager for this key receives the bundle,
        // and a newer result for the same key replaces one that has not yet been delivered.
        parentFragmentManager.setFragmentResult(
            "dialog_clear_all_reminder_action",
            bundleOf(
                "action" to action
            )
        )
    }

    /**
     * Recolours button text by view tag: white while focused and the theme's
     * md_theme_primary_fixed_dim colour otherwise. Views with other tags are left alone.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(tempView: View?, hasFocus: Boolean) {
            // Any exception, such as the binding being read after the view is destroyed, is
            // swallowed and leaves the colours as they were.
            try {

                if (hasFocus) {
                    if (tempView != null && tempView.tag == "btn_exit")
                        binding.tvPositiveButton.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (tempView != null && tempView.tag == "btn_cancel") {
                        binding.tvNegativeButton.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                } else {

                    val colorIcon: Int =
                        Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
                    if (tempView != null && tempView.tag == "btn_exit") {
                        binding.tvPositiveButton.setTextColor(colorIcon)
                    } else if (tempView != null && tempView.tag == "btn_cancel") {
                        binding.tvNegativeButton.setTextColor(colorIcon)
                    }

                }

            } catch (_: Exception) {
            }
        }
    }

}
