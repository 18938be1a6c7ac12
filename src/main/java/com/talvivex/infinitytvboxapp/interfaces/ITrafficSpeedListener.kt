package com.talvivex.infinitytvboxapp.interfaces

/**
 * Measured network speed; only some listeners want the single total value.
 */
interface ITrafficSpeedListener {
    fun onTrafficSpeedMeasure(upstream: Double, downstream: Double)
    fun onTrafficSpeedMeasure(bytesPerSec: Double) {}
}
