/*
 * Shows a D-pad list of subtitle font sizes above a sample text styled with the current subtitle
 * settings. In onCreateView, initialize first styles the sample with background, text colour, size
 * and font asset. It then configures the DpadRecyclerView and hands FontSizeAdapterPlayer the
 * sizes, the stored size and this fragment as the selection listener. When the adapter reports a
 * pick through onSelectedFontSize, the size is saved via Common and the sample is resized by
 * rereading the stored value. requestFocusFirstItem fades the back arrow in and focuses the list.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.adapter.FontSizeAdapterPlayer
import com.talvivex.infinitytvboxapp.databinding.FragmentSubtitleFontSizeBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFontSizeSelectionListener
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class SubtitleFontSizeFragment : Fragment(), OnFontSizeSelectionListener  {

    private var binding: FragmentSubtitleFontSizeBinding? = null
    private var fontSizeAdapterPlayer: FontSizeAdapterPlayer? = null


    var isLoadedFirstTime: String = "true"
    private var selectedFontSize ="";

    /**
     * Stored size read when the list is built and passed to the adapter as its initial selection.
     * Later picks do not update it.
     */
    var fontSize:String? =null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubtitleFontSizeBinding.inflate(inflater, container, false)
        initialize()
        return binding?.root
    }

    private fun initialize() {
        updateSubtitleFontProperties()
        initFontSizeRecyclerview()
    }

    private fun initFontSizeRecyclerview() {
        fontSize =  Common.getSubtitlesFontSize(context)

        // Lays out extra space before the first visible item equal to half the list width (a 960
        // px wide list gives 480 px) and none after the last. The !! throws if the binding or list
        // is null when the callback runs.
        binding?.rvFontSize?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvFontSize?.width!!/2
            }
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }

        });

        val offset = Common.convertPixeltoDp(35,context)
        // Aligns the focused item to the list's minimum edge, using the offset computed above and
        // a 0.45 fraction of the list.
        binding?.rvFontSize?.setParentAlignment(
            com.rubensousa.dpadrecyclerview.ParentAlignment(
                ParentAlignment.Edge.MIN,
                offset,
                0.45f,
                true,
                false
            ),
            true
        )

        val linearInterpolator = LinearInterpolator()


        // Every smooth scroll runs linearly for 200 ms, whatever the distance.
        binding?.rvFontSize?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                return linearInterpolator
            }

            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return 200
            }
        })
        binding?.rvFontSize?.setHasFixedSize(true)
        // Stops D-pad focus from leaving the list at its front or back end. The next call does the
        // same for the list's sides.
        binding?.rvFontSize?.setFocusOutAllowed(
            false,
            false
        )
        binding?.rvFontSize?.setFocusOutSideAllowed(
            false,
            false
        );
        // Sixteen sizes from 10 to 40 in steps of 2. They are strings because Common stores the
        // size as a string.
        val list = arrayListOf("10","12","14","16","18","20","22","24","26","28","30","32","34","36","38","40")
        fontSizeAdapterPlayer = FontSizeAdapterPlayer(context,
            list, fontSize,this)

        binding?.rvFontSize?.setAdapter(fontSizeAdapterPlayer)

    }

    override fun onSelectedFontSize(fontSize: String) {
        selectedFontSize = fontSize
        try {
            // A failed save is swallowed. updateSampleView still rereads the store, so the sample
            // shows the value actually saved, which is the previous one if the save failed.
            Common.setSubtitlesFontSize(
                requireContext(),
                selectedFontSize
            )
        }catch (e:Exception){
        }

       updateSampleView()
    }

    private fun updateSampleView(){
        // Falls back to the default when the stored value is null (the !! throws) or not numeric.
        // For example, "18" gives 18f, and both errors are caught.
        var size = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            size = Common.getSubtitlesFontSize(context)!!.toFloat()

        }catch (e:Exception){

        }
        // A plain float given to textSize is taken in scaled pixels (sp).
        binding?.tvSample?.textSize = size
    }


    private fun updateSubtitleFontProperties(){

        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB". An unparseable stored
        // value throws here, because nothing catches it.
        binding?.tvSample?.setBackgroundColor(
            Color.parseColor(com.talvivex.infinitytvboxapp.utils.Common.getSubtitlesBackgroundColor(
                requireContext())))

        binding?.tvSample?.setTextColor(
            Color.parseColor(com.talvivex.infinitytvboxapp.utils.Common.getSubtitlesTextColor(
                requireContext())))

        var size = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            size = Common.getSubtitlesFontSize(context)!!.toFloat()

        }catch (e:Exception){

        }
        binding?.tvSample?.textSize = size

        // Loads the typeface from assets at "fonts/<style>.ttf", so a stored style "Serif" needs
        // the file fonts/Serif.ttf.
        binding?.tvSample?.typeface = Typeface.createFromAsset(context?.assets, "fonts/"+
                    com.talvivex.infinitytvboxapp.utils.Common.getSubtitlesFontStyle(
                        requireContext())+".ttf");
    }

    fun requestFocusFirstItem() {
        showBackNavigation()

        try {
            // The cast throws when the binding is null, and that exception is swallowed, so focus
            // simply stays where it was.
            val recyclerView = binding?.rvFontSize as RecyclerView
            recyclerView.requestFocus()
        }catch (e:Exception){
        }
    }

    /**
     * Always animates alpha from 1 to 0 over 300 ms, starting from 1 whatever the arrow's current
     * alpha is.
     */
    fun hideBackNavigation() {
        val animation: ObjectAnimator =
            ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f).setDuration(300)
        animation.start()
    }
    fun showBackNavigation() {
        val animation: ObjectAnimator =
            ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f).setDuration(300)
        animation.start()
    }
}
