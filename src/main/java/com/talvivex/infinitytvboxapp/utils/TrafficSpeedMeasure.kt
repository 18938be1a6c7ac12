/*
 * Samples the device-wide totals of received and sent bytes once a second on the main looper and
 * turns each pair of samples into bytes per second for the listener. startMeasuring takes the
 * baseline and schedules the first sample. Each sample reschedules itself while measuring stays
 * true, and stopMeasuring clears the flag and the pending post.
 */
package com.talvivex.infinitytvboxapp.utils

import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener

/**
 * Measures the network speed once a second from the system's byte counters and reports it, in
 * bytes per second, to the registered listener.
 */
class TrafficSpeedMeasure(private val trafficType: TrafficType) {

    enum class TrafficType {
        ALL
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: ITrafficSpeedListener? = null
    private var lastRx = 0L
    private var lastTx = 0L
    private var lastTime = 0L
    private var measuring = false

    private val measureRunnable = object : Runnable {
        override fun run() {
            measure()
            if (measuring) handler.postDelayed(this, INTERVAL_MS)
        }
    }

    fun startMeasuring() {
        // A second start is ignored, so only one sampling chain runs at a time.
        if (measuring) return
        measuring = true
        lastRx = rxBytes()
        lastTx = txBytes()
        lastTime = System.currentTimeMillis()
        handler.postDelayed(measureRunnable, INTERVAL_MS)
    }

    fun stopMeasuring() {
        measuring = false
        handler.removeCallbacks(measureRunnable)
    }

    fun registerListener(listener: ITrafficSpeedListener) {
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }

    private fun measure() {
        val now = System.currentTimeMillis()
        val rx = rxBytes()
        val tx = txBytes()
        // Elapsed seconds, e.g. 1012 ms gives 1.012; 5,060,000 new received bytes over that time
        // give 5,000,000 bytes per second.
        val seconds = (now - lastTime) / 1000.0
        // TrafficStats returns a negative value when the counters are unsupported; such samples,
        // and a zero elapsed time, report nothing, but the baseline below still moves on.
        if (seconds > 0 && rx >= 0 && tx >= 0) {
            // A counter that went down, e.g. after a reset, counts as 0 rather than giving a
            // negative speed.
            val downstream = (rx - lastRx).coerceAtLeast(0) / seconds
            val upstream = (tx - lastTx).coerceAtLeast(0) / seconds
            // The listener hears the upstream and downstream pair first, then downstream alone.
            listener?.onTrafficSpeedMeasure(upstream, downstream)
            listener?.onTrafficSpeedMeasure(downstream)
        }
        lastRx = rx
        lastTx = tx
        lastTime = now
    }

    private fun rxBytes(): Long = when (trafficType) {
        TrafficType.ALL -> TrafficStats.getTotalRxBytes()
    }

    private fun txBytes(): Long = when (trafficType) {
        TrafficType.ALL -> TrafficStats.getTotalTxBytes()
    }

    companion object {
        private const val INTERVAL_MS = 1000L
    }
}
