/*
 * Builds a D-pad driven screen that lists announcements: it picks a logo for night or day mode,
 * shows a loading placeholder, stores a random number through Common, then configures the list and
 * either reveals it or shows the empty message. All methods share the nullable binding and the
 * adapter field. Later, newAnnouncementsReceivedFromPanel refreshes the adapter and restores the
 * selection after a delay. onResume uses a flag in AppConst to redraw the row that was focused
 * before leaving the screen.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.AnnouncementsAdapter
import com.talvivex.infinitytvboxapp.callback.GetAnnouncementsSBPPanelCallback
import com.talvivex.infinitytvboxapp.databinding.ActivityAllAnnouncementsSbppanelBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import java.util.Random
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration

class AllAnnouncementsSBPPanelActivity : BaseActivity() {
    private var binding: ActivityAllAnnouncementsSbppanelBinding? = null
    private var announcementsAdapter: AnnouncementsAdapter? = null


    /**
     * Assigned in onCreate before any other method reads it, so it must not be read earlier.
     */
    private lateinit var context: Context

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllAnnouncementsSbppanelBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this@AllAnnouncementsSBPPanelActivity

        // If the night-mode lookup throws, the exception is swallowed and the logo stays as the
        // layout defines it.
        try {
            val isNightMode = Common.getNightMode(context)
            if (isNightMode) {
                binding?.ivLogo?.setImageResource(R.drawable.logo_announcements)
            } else {
                binding?.ivLogo?.setImageResource(R.drawable.logo_announcements_dark)
            }
        } catch (e: Exception) {
        }

        if (AppConst.useCustomAppBackgrounds) binding?.clRoot?.setBackgroundResource(R.drawable.custom_bg)
        // The placeholder is shown first so that every exit from setupRecyclerView can end it
        // through hideShimmer.
        showShimmer()

        // Runs on every creation, so each visit to this screen stores a new value.
        getRandomNumber()

        // A null or empty list from Common leads to the empty-state view instead of the list.
        setupRecyclerView(Common.getAnnouncementsList(context))
    }

    private fun showShimmer() {
        binding?.rvAnnouncements?.visibility = View.INVISIBLE
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()
    }

    private fun setupRecyclerView(announcements: List<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>?) {
        try {
            binding?.rvAnnouncements?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Reserves half the list width before the start, for example 960 px for a 1920
                    // px wide list, and nothing after the end.
                    return binding?.rvAnnouncements?.width!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }

            })

            binding?.rvAnnouncements?.addItemDecoration(
                DpadLinearSpacingDecoration.create(
                    binding?.rvAnnouncements?.resources
                        ?.getDimensionPixelOffset(R.dimen.vertical_item_spacing_announcements)!!,
                    binding?.rvAnnouncements?.resources?.getDimensionPixelOffset(R.dimen.edge_spacing_announcements)!!
                )
            )

            val padding: Int = Common.convertPixeltoDp(0, context)

            val orientation = ParentAlignment.Edge.MIN
            val minToCenter2 = 0.5f
            val config = ParentAlignment(orientation, padding, minToCenter2, true, false)
            binding?.rvAnnouncements?.setParentAlignment(config, true)

            val interpolator: Interpolator = LinearInterpolator()

            // Every smooth scroll lasts 200 ms at constant speed, whatever the distance; one
            // interpolator instance is reused for all scrolls.
            binding?.rvAnnouncements?.setSmoothScrollBehavior(object :
                DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return 200
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }

            })

            binding?.rvAnnouncements?.setHasFixedSize(true)
            binding?.rvAnnouncements?.setFocusOutAllowed(true, false)

            binding?.rvAnnouncements?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                }
            })

            // Only a non-empty list gets an adapter here; otherwise the list stays hidden and the
            // empty message shows.
            if (announcements.isNullOrEmpty()) {
                hideShimmer(false)
            } else {
                hideShimmer(true)
                announcementsAdapter =
                    AnnouncementsAdapter(context, "")
                binding?.rvAnnouncements?.adapter = announcementsAdapter
            }

        } catch (e: Exception) {
            // Any exception during setup hides the placeholder and falls back to the empty
            // message, so the screen never stays on loading.
            hideShimmer(false)
        }

    }

    /**
     * Reuses the adapter when it already has rows and only notifies it; otherwise it creates and
     * attaches a new one.
     */
    private fun updateAdapter() {
        try {
            if (announcementsAdapter != null && announcementsAdapter!!.itemCount > 0) {
                hideShimmer(true)
                announcementsAdapter?.notifyDataSetChanged()
            } else {
                hideShimmer(true)
                announcementsAdapter =
                    AnnouncementsAdapter(context, "")
                binding?.rvAnnouncements?.adapter = announcementsAdapter
            }

            // Restore the focused item once the list has been laid out again
            val handler = Handler(Looper.getMainLooper())
            // The 250 ms delay gives the list time to lay out again before selecting a row;
            // failures are ignored.
            handler.postDelayed({
                try {
                    val itemCount = announcementsAdapter?.itemCount ?: 0
                    if (itemCount != 0) {
                        // Clamps a stale index to the last row, for example index 7 with 5 items
                        // selects row 4.
                        if ((announcementsAdapter?.currentlyFocusedItemIndex ?: 0) >= itemCount) {
                            binding?.rvAnnouncements?.setSelectedPosition(itemCount - 1)
                        } else {
                            binding?.rvAnnouncements?.setSelectedPosition(
                                announcementsAdapter?.currentlyFocusedItemIndex ?: 0
                            )
                        }
                        binding?.rvAnnouncements?.requestFocus()
                    }
                } catch (e: Exception) {
                }
            }, 250)

        } catch (e: Exception) {
        }
    }

    /**
     * Null or empty updates are ignored, so a blank push never clears what is already shown.
     */
    fun newAnnouncementsReceivedFromPanel(announcements: ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>?) {
        try {
            if (!announcements.isNullOrEmpty()) {
                updateAdapter()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Hides the list completely; the empty view's text changes only when a non-empty page string
     * is given, otherwise the layout's text stays.
     */
    fun onFinish(page: String?) {
        binding?.rvAnnouncements?.visibility = View.GONE

        if (!page.isNullOrEmpty()) {
            binding?.emptyAnnouncements?.text = page
        }

    }

    fun getRandomNumber() {
        val min = 10000
        val max = 10000 + 8378600
        // nextInt(8378600) yields 0 to 8378599, so the stored value always lies between 10000 and
        // 8388599 inclusive.
        val x = Random().nextInt(max - min) + min
        Common.setRandomNumber(x.toString())
    }

    /**
     * Ends the placeholder only while it is running and visible, then shows exactly one of the
     * list or the empty message depending on the flag.
     */
    private fun hideShimmer(isContentAvailable: Boolean) {
        if (binding?.shimmerLayout != null && binding?.shimmerLayout?.isShimmerStarted()!!) {
            binding?.shimmerLayout?.stopShimmer()
        }

        if (binding?.shimmerLayout != null && binding?.shimmerLayout?.visibility == View.VISIBLE) {
            binding?.shimmerLayout?.visibility = View.GONE
        }

        if (isContentAvailable) {
            if (binding?.emptyAnnouncements != null) {
                binding?.emptyAnnouncements?.visibility = View.GONE
            }

            if (binding?.rvAnnouncements != null) {
                binding?.rvAnnouncements?.visibility = View.VISIBLE
            }
        } else {
            if (binding?.emptyAnnouncements != null) {
                binding?.emptyAnnouncements?.visibility = View.VISIBLE
            }

            if (binding?.rvAnnouncements != null) {
                binding?.rvAnnouncements?.visibility = View.GONE
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // The flag is reset before use so the redraw happens once per return from the detail
        // screen.
        if (AppConst.isBackPressedFromAnnouncementsDetailScreen) {
            AppConst.isBackPressedFromAnnouncementsDetailScreen = false
            // Redraws only the row the adapter reports as focused, not the whole list.
            announcementsAdapter?.notifyItemChanged(announcementsAdapter?.currentlyFocusedItemIndex!!)
        }
    }

    public override fun onPause() {
        super.onPause()
    }
}
