/*
 * Supplies ViewPager2 with one ExoTrackFragment per track type, built from that type's track list
 * together with the shared position and selection listeners. Each new fragment is also stored by
 * position, so callers can reach the page through getFragmentAtPosition.
 */
package com.talvivex.infinitytvboxapp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.talvivex.infinitytvboxapp.fragment.ExoTrackFragment
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import com.talvivex.infinitytvboxapp.interfaces.ExoTrackFragmentPositionListener
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel

class ExoPlayerTracksViewPagerAdapter(
        private val tracksList: ArrayList<ExoTrackTypeModel>,
        private val fragmentPositionlistener: ExoTrackFragmentPositionListener,
        private val trackSelectedListener: ExoPlayerTrackSelectedListener,
        fa : FragmentActivity)
    : FragmentStateAdapter(fa){

    /**
     * Holds the latest fragment created for each position; recreating a page overwrites its entry,
     * and no entry is ever removed.
     */
    private var fragmentList : HashMap<Int,ExoTrackFragment> = HashMap()

    override fun createFragment(position: Int): Fragment {
        // Position 2 gets the tag "frag-2" and also receives its own index, which the fragment can
        // report back through fragmentPositionlistener.
        val fragment = ExoTrackFragment.newInstance(tracksList[position].trackList,"frag-$position",fragmentPositionlistener,position,trackSelectedListener)
        fragmentList[position] = fragment
        return fragment
    }

    /**
     * Throws NullPointerException if createFragment has not yet run for this position.
     */
    fun getFragmentAtPosition(position: Int): ExoTrackFragment = fragmentList[position]!!

    override fun getItemCount(): Int {
        return tracksList.size
    }
}
