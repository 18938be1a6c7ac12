/*
 * Dialog fragment that shows one EPG reminder's logo, program, times, remind-before value and
 * status, and reports the user's choice to the parent fragment manager as a "reminder_action"
 * fragment result. initParams fills the fields that setupUI reads in onViewCreated, so it has to
 * come first. The view binding exists only from onCreateView to onDestroyView. The buttons send
 * "update" or "cancel" and "delete". Cancelling sends "cancel", and any dismissal sends "dismiss",
 * so one close can produce two results in a row.
 */
package com.talvivex.infinitytvboxapp.utils

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import android.graphics.Bitmap
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutViewEpgReminderInfoBinding
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel

class CustomDialogViewReminderInfo : DialogFragment() {

    /**
     * List position passed in by initParams; stays -1 until then.
     */
    private var selectedIndex = -1

    private var reminderModel: EPGReminderProgramModel? = null

    /**
     * Compared case-insensitively to "completed"; null or any other value keeps the Update label
     * and makes that button send "update".
     */
    private var adapterType: String? = null

    private var _binding: CustomLayoutViewEpgReminderInfoBinding? = null


    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Formats an epoch-millisecond time in the device's default zone and locale. Example: 0L in a
     * UTC zone with an English locale gives "12:00 AM - (Thu 1 Jan)".
     */
    private fun formatTime(startTime: Long): String {
        val timeFormatter = org.threeten.bp.format.DateTimeFormatter.ofPattern("hh:mm a")
        val dayDateFormatter = org.threeten.bp.format.DateTimeFormatter.ofPattern("EEE d MMM") // Example: "Sat 31 Aug"

        val zonedDateTime = org.threeten.bp.Instant.ofEpochMilli(startTime)
            .atZone(org.threeten.bp.ZoneId.systemDefault())

        val formattedTime = timeFormatter.format(zonedDateTime)
        val formattedDayDate = dayDateFormatter.format(zonedDateTime)

        return "$formattedTime - ($formattedDayDate)"
    }

    /**
     * Splits minutes into whole hours and the remainder, adding a plural s only above 1. Examples:
     * 90 gives 1 and 30, so "1 hour 30 minutes". 120 gives "2 hours" and 45 gives "45 minutes". 0
     * or negative input returns "0 min".
     */
    fun formatRemindBefore(remindMeBeforeMinutes: Int): String {
        if (remindMeBeforeMinutes <= 0) return "0 min"

        val hours = remindMeBeforeMinutes / 60
        val minutes = remindMeBeforeMinutes % 60

        return when {
            hours > 0 && minutes > 0 ->
                "$hours hour${if (hours > 1) "s" else ""} $minutes minute${if (minutes > 1) "s" else ""}"
            hours > 0 ->
                "$hours hour${if (hours > 1) "s" else ""}"
            else ->
                "$minutes minute${if (minutes > 1) "s" else ""}"
        }
    }

    /**
     * The value goes under "action" to the parent fragment manager, so the listener must be
     * registered on that manager with key "reminder_action".
     */
    private fun sendResult(action: String) {
        parentFragmentManager.setFragmentResult("reminder_action", bundleOf("action" to action))
    }


    private fun setupClickListener() {
        binding.btnUpdate.setOnClickListener {
            if (adapterType.equals("completed", true)) {
                sendResult("cancel")
            } else {
                sendResult("update")
            }
        }

        binding.btnDelete.setOnClickListener {
            sendResult("delete")
        }
    }

    private fun setupFocusHandling() {
        // One listener serves both buttons and tells them apart by view tag, so the layout tags
        // must be "btn_update" and "btn_delete"; any other tag changes nothing. Gaining focus
        // turns the label white, and losing it restores the theme color.
        val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            val textColor = ResourcesCompat.getColor(
                requireContext().resources,
                R.color.white,
                null
            )
            val colorNormal = Common.getColorAccordingToTheme(requireContext(), R.attr.md_theme_primary_fixed_dim)

            when (view?.tag) {
                "btn_update" -> {
                    binding.tvUpdate.setTextColor(if (hasFocus) textColor else colorNormal)
                }

                "btn_delete" -> {
                    binding.tvDelete.setTextColor(if (hasFocus) textColor else colorNormal)
                }
            }
        }

        binding.btnUpdate.onFocusChangeListener = focusChangeListener
        binding.btnDelete.onFocusChangeListener = focusChangeListener
    }

    private fun setupUI() {
        try {

            // Both listener callbacks return false, so Glide still handles success and failure
            // itself. Any exception here, such as a null context, is swallowed, and the text
            // fields below are still filled.
            Glide.with(context!!)
                .asBitmap()
                .load(reminderModel?.streamIcon)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                })
                .into(binding.ivChannelLogo)
        } catch (e: Exception) {
        }


        binding.tvProgramTitle.text = "${getString(R.string.program)}: "
        binding.tvProgramName.text = reminderModel?.programTitle
        binding.tvChannelTitle.text = "${getString(R.string.channel)}: "
        binding.tvChannelName.text = reminderModel?.channelName
        binding.tvProgramDescriptionTitle.text = "${getString(R.string.description)}: "
        binding.tvProgramDescription.text = reminderModel?.description
        binding.tvProgramTimeTitle.text = "${getString(R.string.start_time)}: "
        // With no model the time falls back to 0L, which shows the epoch instant in the local
        // zone.
        binding.tvProgramTime.text =  formatTime( reminderModel?.startTime ?: 0L) ?: "N/A"
        binding.tvRemindbeforeTitle.text = "${getString(R.string.remind_before)}: "
        binding.tvRemindbefore.text = formatRemindBefore(reminderModel?.remindBeforeMinutes ?: 0) ?: ""
        binding.tvTriggeredTitle.text = "${getString(R.string.reminder_time)}: "
        binding.tvTriggered.text = reminderModel?.triggerAT
        binding.tvStatusTitle.text = "${getString(R.string.status)}: "
        binding.tvStatus.text = reminderModel?.status

        // The status badge follows the model's status, not adapterType. "completed" in any case
        // gives green text and the completed shape; anything else, null included, gives yellow and
        // the upcoming shape.
        context?.let { ctx ->
            val statusTextColor = if (reminderModel?.status.equals("completed", true)) {
                ResourcesCompat.getColor(ctx.resources, R.color.signal_green, null)
            } else {
                ResourcesCompat.getColor(ctx.resources, R.color.signal_yellow, null)
            }
            val statusBackground = if (reminderModel?.status.equals("completed", true)) {
                ResourcesCompat.getDrawable(ctx.resources, R.drawable.shape_epg_reminder_status_completed, null)
            } else {
                ResourcesCompat.getDrawable(ctx.resources, R.drawable.shape_epg_reminder_status_upcoming, null)
            }

            binding.tvStatus.setTextColor(statusTextColor)
            binding.tvStatus.background = statusBackground
        }



        if (adapterType.equals("completed", true)) {
            binding.tvUpdate.text = getString(R.string.cancel)
        }

        setupClickListener()
        setupFocusHandling()
    }


    /**
     * Must run before the dialog is shown, since setupUI reads these fields when the view is
     * created.
     */
    fun initParams(
        item: EPGReminderProgramModel, adapterType: String, indexPosition: Int
    ) {
        this.reminderModel = item
        this.adapterType = adapterType
        this.selectedIndex = indexPosition
    }


    /**
     * The dialog window exists by onStart. Its width is fixed here to the _300sdp dimension and
     * its height wraps. A transparent background means only the layout's own drawables show.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                resources.getDimensionPixelSize(R.dimen._300sdp), ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawableResource(R.color.transparent)
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        _binding = CustomLayoutViewEpgReminderInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not held; binding must not be read after
        // this.
        _binding = null
    }

    /**
     * A back press or outside touch cancels the dialog, which sends "cancel" here and then
     * "dismiss" from onDismiss as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendResult("cancel")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        sendResult("dismiss")
    }
}
