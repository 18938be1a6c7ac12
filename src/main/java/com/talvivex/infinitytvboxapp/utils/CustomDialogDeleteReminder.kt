/*
 * Shows a yes/no confirmation for deleting one EPG reminder and reports the answer to the parent
 * FragmentManager as a fragment result. initParams stores the reminder, adapter type and list
 * index in fields. setupUI sets the fixed prompt and wires the buttons once the view exists. Yes
 * posts "delete"; No, a back press and an outside touch post "cancel", all under key
 * "dialog_delete_reminder_action" with the answer in "action". Nothing here dismisses the dialog
 * on click.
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
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel

class CustomDialogDeleteReminder : DialogFragment() {
    private var _binding: CustomLayoutExitAppBinding? = null
    /**
     * Throws if read outside the view's lifetime, because onDestroyView clears _binding.
     */
    private val binding get() = _binding!!
    private var reminderModel: EPGReminderProgramModel? = null
    private var adapterType: String? = null
    /**
     * Stays -1 until initParams supplies a position.
     */
    private var selectedIndex: Int = -1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CustomLayoutExitAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.containerTop.text = getString(R.string.delete_program_reminder)
        // The prompt takes no arguments, so the stored reminder never shows in the dialog text.
        binding.titleExitApp.text = getString(R.string.are_you_sure_you_want_to_delete_this_reminder)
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
     * Only stores values in fields. The result bundle carries just the action string, so the
     * listener must track which reminder it asked about.
     */
    fun initParams(item: EPGReminderProgramModel, adapterType: String, indexPosition: Int) {
        this.reminderModel = item
        this.adapterType = adapterType
        this.selectedIndex = indexPosition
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
            "dialog_delete_reminder_action",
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
