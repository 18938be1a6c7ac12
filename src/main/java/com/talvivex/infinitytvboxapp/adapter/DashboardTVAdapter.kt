/*
 * Supplies ViewPager2 pages from an in-memory list of fragments, in the order addFragment was
 * called. The page count is the list size, and position n returns the n-th fragment added.
 * Fragments must be added before the pager asks for a position, because an index past the end of
 * the list throws.
 */
package com.talvivex.infinitytvboxapp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class DashboardTVAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragmentList = ArrayList<Fragment>()


    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    fun getItem(currentItem: Int): Fragment {
        return fragmentList[currentItem]
    }
}
