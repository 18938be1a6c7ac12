/*
 * Lets the user reorder movie and series categories in two D-pad driven lists, one DpadDragHelper
 * per list, each bound to its own adapter. Both helpers share selectedViewHolder, so the row a
 * drag started on is the row the stop callback restores. A drag start shows the row's arrow and
 * enlarges it, and a drag stop reverses both. Each adapter and the binding must be assigned before
 * its setup method runs, because the `!!` calls throw otherwise. A confirmation dialog dims the
 * screen with a shadow, and its dismiss listener removes the shadow.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.DragAndDropCategoriesAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityDragAndDropBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.DpadDragHelper
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.a_2

class DragAndDropActivity : BaseActivity() {


    /**
     * All setup methods reach the views through this; the `!!` dereferences throw
     * NullPointerException while it is still null.
     */
    var binding: ActivityDragAndDropBinding? = null


    /**
     * Must be non-null before setupMoviesDragHelper runs, since it is passed with `!!`.
     */
    private var dragAndDropCategoriesAdapterMovies: DragAndDropCategoriesAdapter? = null
    private var dragAndDropCategoriesAdapterSeries: DragAndDropCategoriesAdapter? = null

    /**
     * Shared by both drag callbacks, because onDragStopped receives no view holder and must undo
     * the effects on the row remembered at drag start.
     */
    private var selectedViewHolder: DragAndDropCategoriesAdapter.DragAndDropViewHolder? = null

    /**
     * Kept so the key and dismiss listeners attach to the same instance that was shown.
     */
    private var dialogConfirmation: CustomDialogConfirmation?=null

    /**
     * One helper per list, so a drag only reorders items in that list's adapter.
     */
    private var dragHelperMovies: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null
    private var dragHelperSeries: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null

    private fun setupMoviesDragHelper() {

        dragHelperMovies = DpadDragHelper(dragAndDropCategoriesAdapterMovies!!,
            object : DpadDragHelper.DragCallback {
                // setDragging runs before the try block, so the flag is set even if the visual
                // steps throw.
                override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
                    setDragging(true)
                    try {
                        // Other holder types lack dragArrow and containerCategory; for them
                        // selectedViewHolder keeps its previous value and nothing changes
                        // visually.
                        if (viewHolder is DragAndDropCategoriesAdapter.DragAndDropViewHolder) {
                            selectedViewHolder = viewHolder as DragAndDropCategoriesAdapter.DragAndDropViewHolder?
                            selectedViewHolder?.dragArrow?.visibility = VISIBLE
                            // The vertical scale is larger than the horizontal one: a 300x60 px
                            // row becomes 309x64.2 px, growing about 9 px in width and 4 px in
                            // height.
                            performScaleXAnimation(1.03f,selectedViewHolder?.containerCategory)
                            performScaleYAnimation(1.07f,selectedViewHolder?.containerCategory)
                            makeCurrentViewSelectedFully(true)
                        }
                    } catch (e: Exception) {
                    }

                }

                // fromUser is not read, so a drag cancelled by the helper resets the row exactly
                // like one the user ends.
                override fun onDragStopped(fromUser: Boolean) {
                    setDragging(false)
                    try {
                        selectedViewHolder?.dragArrow?.visibility = GONE
                        performScaleXAnimation(1f,selectedViewHolder?.containerCategory)
                        performScaleYAnimation(1f,selectedViewHolder?.containerCategory)
                        makeCurrentViewSelectedFully(false)
                    } catch (e: Exception) {
                    }
                }
            }
        )
        // Throws if binding or rvCategoriesMovies is null, so the layout must already be bound.
        dragHelperMovies!!.attachToRecyclerView(binding?.rvCategoriesMovies!!)

    }


    /**
     * Each call adds another item decoration, so spacing stays single only if this runs once per
     * list.
     */
    private fun setupMoviesRecyclerviewForOneTime() {
        binding?.rvCategoriesMovies?.addItemDecoration(
            L4.b_2.b(
                binding?.rvCategoriesMovies?.resources?.getDimensionPixelOffset(R.dimen.horizontal_item_spacing)!!,
                binding?.rvCategoriesMovies?.resources?.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)!!
            )
        )

        // Lay out half a list width of extra items ahead of the start edge
        binding?.rvCategoriesMovies?.setExtraLayoutSpaceStrategy(object : C4.e_2 {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // A list 1080 px wide gets 540 px of extra start space; before measurement the
                // width is 0, so no extra space is added.
                return binding?.rvCategoriesMovies?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val focusArearule = a_2(a_2.b_2.MIN, fraction = 0.5f)
        var scrollAlignmentRule = C4.a_2(fraction = 0.5f)

        binding?.rvCategoriesMovies?.d0(focusArearule, true)
        binding?.rvCategoriesMovies?.a0(scrollAlignmentRule, true)

        val interpolator = LinearInterpolator()
        binding?.rvCategoriesMovies?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                // UNDEFINED_DURATION lets RecyclerView derive each smooth scroll's duration from
                // its distance.
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                // One LinearInterpolator instance serves every scroll, so scrolling moves at
                // constant speed without easing.
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return interpolator
                }
            }
        )

        // Adapter changes do not alter the list's own size, so RecyclerView can skip resizing it
        // on updates.
        binding?.rvCategoriesMovies?.setHasFixedSize(true)
        binding?.rvCategoriesMovies?.b0(false, false)

        // The two flags are passed in opposite order for right-to-left locales, mirroring the
        // list's behaviour.
        if (!Common.isSelectedLocaleRTL(this)) {
            binding?.rvCategoriesMovies?.c0(true, false)
        } else {
            binding?.rvCategoriesMovies?.c0(false, true)
        }
        binding?.rvCategoriesMovies?.S(object : RecyclerView.OnScrollListener() {})



    }

    /**
     * Mirrors setupMoviesDragHelper for the series adapter; both write the same
     * selectedViewHolder, so only one drag across the two lists is tracked at a time.
     */
    private fun setupSeriesDragHelper() {
        dragHelperSeries = DpadDragHelper(dragAndDropCategoriesAdapterSeries!!,
            object : DpadDragHelper.DragCallback {
                override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
                    setDragging(true)
                    try {
                        if (viewHolder is DragAndDropCategoriesAdapter.DragAndDropViewHolder) {
                            selectedViewHolder = viewHolder as DragAndDropCategoriesAdapter.DragAndDropViewHolder?
                            selectedViewHolder?.dragArrow?.visibility = VISIBLE
                            performScaleXAnimation(1.03f,selectedViewHolder?.containerCategory)
                            performScaleYAnimation(1.07f,selectedViewHolder?.containerCategory)
                            makeCurrentViewSelectedFully(true)
                        }
                    } catch (e: Exception) {
                    }

                }

                override fun onDragStopped(fromUser: Boolean) {
                    setDragging(false)
                    try {
                        selectedViewHolder?.dragArrow?.visibility = GONE
                        performScaleXAnimation(1f,selectedViewHolder?.containerCategory)
                        performScaleYAnimation(1f,selectedViewHolder?.containerCategory)
                        makeCurrentViewSelectedFully(false)
                    } catch (e: Exception) {
                    }
                }
            }
        )
        // Throws if binding or rvCategoriesSeries is null.
        dragHelperSeries!!.attachToRecyclerView(binding?.rvCategoriesSeries!!)

    }


    /**
     * Same configuration as the movies list; a change to one usually needs the same change here.
     */
    private fun setupSeriesRecyclerviewForOneTime() {
        binding?.rvCategoriesSeries?.addItemDecoration(
            L4.b_2.b(
                binding?.rvCategoriesSeries?.resources?.getDimensionPixelOffset(R.dimen.horizontal_item_spacing)!!,
                binding?.rvCategoriesSeries?.resources?.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)!!
            )
        )

        // Lay out half a list width of extra items ahead of the start edge
        binding?.rvCategoriesSeries?.setExtraLayoutSpaceStrategy(object : C4.e_2 {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Half the current width, e.g. 1920 px wide gives 960 px of extra start space.
                return binding?.rvCategoriesSeries?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val focusArearule = a_2(a_2.b_2.MIN, fraction = 0.5f)
        var scrollAlignmentRule = C4.a_2(fraction = 0.5f)

        binding?.rvCategoriesSeries?.d0(focusArearule, true)
        binding?.rvCategoriesSeries?.a0(scrollAlignmentRule, true)

        val interpolator = LinearInterpolator()
        binding?.rvCategoriesSeries?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return interpolator
                }
            }
        )

        binding?.rvCategoriesSeries?.setHasFixedSize(true)
        binding?.rvCategoriesSeries?.b0(false, false)

        if (!Common.isSelectedLocaleRTL(this)) {
            binding?.rvCategoriesSeries?.c0(true, false)
        } else {
            binding?.rvCategoriesSeries?.c0(false, true)
        }
        binding?.rvCategoriesSeries?.S(object : RecyclerView.OnScrollListener() {})



    }


    /**
     * Each call builds a new dialog and replaces the stored reference; the shadow is shown after
     * the dialog so it sits behind it.
     */
    private fun showConfirmationDialog(valueToBeSaved:String) {
        dialogConfirmation = CustomDialogConfirmation(this, valueToBeSaved)
        dialogConfirmation?.show()
        showDialogShadow()
        dialogConfirmation?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Consume Ctrl + D-pad up/down while the dialog is shown
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    // event is known non-null here, since the ACTION_DOWN comparison only matches
                    // when event exists.
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                            if (event.isCtrlPressed) {
                                return true
                            }
                        }
                    }
                }
                // Returning false leaves every other key, including plain up and down without
                // Ctrl, to the dialog's normal handling.
                return false
            }
        })
        // The dismiss listener removes the shadow whichever way the dialog closes, by a button,
        // the back key or a touch outside.
        dialogConfirmation?.setOnDismissListener { hideDialogShadow() }
    }


    /**
     * Only makes the hint visible; no method in this class sets it back to GONE.
     */
    private fun showHint(){
        binding?.tvHint?.visibility = VISIBLE
    }


}
