/*
 * Runs a two-stage connection test in one coroutine: ping updates are collected first, and the
 * download stage starts only once that flow has ended or failed. The shared testJob links the
 * stages. startTest ignores a click while the job is active, and onDestroyView cancels it. The
 * button is disabled for the whole run and is enabled and focused again after both stages. Text
 * colours come from a hosting SettingsActivity, and otherwise from the theme attribute and the
 * colour resources.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.DownloadTestCoroutine
import com.talvivex.infinitytvboxapp.utils.PingTestCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Settings page that measures the connection to the playlist server the user logged in to (the
 * saved server URL of the login preferences, Common.getFormattedURL): first `ping` to its host, then a timed download of
 * the test files DownloadTestCoroutine asks that server for. The needle follows the download speed.
 */
class SpeedTestFragment : Fragment() {

    /**
     * These are set in onCreateView, and every use goes through ?. so a lookup that found nothing
     * does nothing.
     */
    private var testButton: TextView? = null
    private var pingText: TextView? = null
    private var downText: TextView? = null
    private var uplText: TextView? = null
    private var barSpeed: ImageView? = null
    /**
     * This is the running test. It holds a value only while a test has been launched, and it lets
     * startTest and onDestroyView see the same job.
     */
    private var testJob: Job? = null
    /**
     * This is the button's text colour without focus. The focus listener swaps it for whiteColor
     * when the button gains focus.
     */
    private var colorAccordingToTheme = 0
    private var whiteColor = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_speed_test, container, false)
        testButton = view.findViewById(R.id.test_button)
        pingText = view.findViewById(R.id.ping_text)
        downText = view.findViewById(R.id.down_text)
        uplText = view.findViewById(R.id.upl_text)
        barSpeed = view.findViewById(R.id.bar_speed)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the host is a SettingsActivity, its colours are reused so the page matches it.
        // Otherwise the colour is resolved from the theme attribute or the colour resource.
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }
        whiteColor = if (context is SettingsActivity) {
            (context as SettingsActivity).whiteColor
        } else {
            ResourcesCompat.getColor(resources, R.color.white, null)
        }
        // The needle turns around its lower end.
        barSpeed?.post {
            // Posted so the view has been measured, because before layout width and height are 0.
            // For example, a 40x200 needle gets pivot (20, 200).
            barSpeed?.pivotX = (barSpeed?.width ?: 0) / 2f
            barSpeed?.pivotY = (barSpeed?.height ?: 0).toFloat()
        }
        // Placeholders are shown and the needle starts at 0 Mbps before any test runs.
        resetValues()
        testButton?.setOnFocusChangeListener { _, hasFocus ->
            testButton?.setTextColor(if (hasFocus) whiteColor else colorAccordingToTheme)
        }
        testButton?.setOnClickListener { startTest() }
    }

    fun requestFocusFirstItem() {
        testButton?.requestFocus()
    }

    /**
     * Called on view creation and again before each run, so old results never mix with a new test.
     * It points the needle at -120 degrees.
     */
    private fun resetValues() {
        pingText?.text = "-- ms"
        downText?.text = "-- Mbps"
        uplText?.text = "-- Mbps"
        barSpeed?.rotation = speedToAngle(0.0)
    }

    /**
     * The saved server URL of the login (with scheme and a trailing "/"), or "" when the user has
     * none.
     */
    private fun getTestBaseUrl(): String {
        // Any exception from Common.getFormattedURL becomes "", which startTest treats as having
        // no server.
        return try {
            Common.getFormattedURL(context)
        } catch (e: Exception) {
            ""
        }
    }

    private fun startTest() {
        // A second click while a test is still active starts nothing.
        if (testJob?.isActive == true) return
        val baseUrl = getTestBaseUrl()
        // A parse failure or a null host becomes "", which ends the test below.
        val host = try {
            Uri.parse(baseUrl).host ?: ""
        } catch (e: Exception) {
            ""
        }
        // With no server or no host, only the no-internet toast is shown, and the button stays
        // enabled because it was never disabled.
        if (baseUrl.isEmpty() || host.isEmpty()) {
            Common.showToast(context, getString(R.string.no_internet))
            return
        }
        resetValues()
        testButton?.isEnabled = false
        // The job is launched on the view's lifecycle scope, so destroying the view cancels it as
        // well.
        testJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Every ping update, instant or final, overwrites the same text with one decimal.
                // For example, 23.46 is shown as "23.5 ms".
                PingTestCoroutine(host, 4).start().collect { update ->
                    val value = when (update) {
                        is PingTestCoroutine.PingUpdate.Instant -> update.value
                        is PingTestCoroutine.PingUpdate.Final -> update.value
                    }
                    pingText?.text = String.format(Locale.US, "%.1f ms", value)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine really stops. Any other failure resets
                // the ping text, and the download stage still runs.
                if (e is CancellationException) throw e
                pingText?.text = "-- ms"
            }
            try {
                // Each update sets the text with two decimals and moves the needle. For example,
                // 37.5 is shown as "37.50 Mbps" at 37.5/100*240-120 = -30 degrees.
                DownloadTestCoroutine(baseUrl).start().collect { update ->
                    val mbps = when (update) {
                        is DownloadTestCoroutine.DownloadUpdate.Instant -> update.mbps
                        is DownloadTestCoroutine.DownloadUpdate.Final -> update.mbps
                    }
                    downText?.text = String.format(Locale.US, "%.2f Mbps", mbps)
                    barSpeed?.rotation = speedToAngle(mbps)
                }
            } catch (e: Exception) {
                // As with ping, cancellation propagates and any other error only clears the
                // download text.
                if (e is CancellationException) throw e
                downText?.text = "-- Mbps"
            }
            // This is reached after both stages, failed or not, and is skipped only when the job
            // is cancelled.
            testButton?.isEnabled = true
            testButton?.requestFocus()
        }
    }

    /**
     * Needle angle over a 0-100 Mbps dial that spans 240 degrees, from -120 (0 Mbps) to 120.
     */
    private fun speedToAngle(mbps: Double): Float {
        // Out-of-range speeds pin the needle to the end of the dial. For example, 150 Mbps gives
        // 120 degrees, a negative speed gives -120, and 50 Mbps gives 0 (upright).
        val clamped = mbps.coerceIn(0.0, 100.0)
        return (clamped / 100.0 * 240.0 - 120.0).toFloat()
    }

    override fun onDestroyView() {
        // The test is cancelled before the view goes away, so no update reaches views that are
        // being destroyed.
        testJob?.cancel()
        super.onDestroyView()
    }
}
