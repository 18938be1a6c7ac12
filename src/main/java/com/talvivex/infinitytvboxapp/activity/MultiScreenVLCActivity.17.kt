package com.talvivex.infinitytvboxapp.activity

import android.content.DialogInterface
import android.content.SharedPreferences
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.MultiPlayerCategoriesAdapter
import com.talvivex.infinitytvboxapp.adapter.MultiPlayerChannelsAdapter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class MultiScreenVLCActivity : BaseActivity() {

    private var mFilePath1: String = ""
    private var mFilePath2: String = ""
    private var mFilePath3: String = ""
    private var mFilePath4: String = ""

    private var loginSharedPreferences: SharedPreferences? = null

    private var maxConnectionsInTestline = 0

    private var boxIDToMuteUnmute = 0

    private var multiPlayerCategoriesAdapter: MultiPlayerCategoriesAdapter? = null
    private var multiPlayerChannelsAdapter: MultiPlayerChannelsAdapter? = null

    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    private var ivBackFinal: ImageView? = null
    private var ivCloseSettingsBoxFinal: ImageView? = null
    private var ivPauseFinal: ImageView? = null
    private var ivPlayFinal: ImageView? = null
    private var ivSettingsFinal: ImageView? = null

    private var llAspectRatioFinal: LinearLayout? = null

    private var rvCategories: DpadRecyclerView? = null
    private var rvChannels: DpadRecyclerView? = null

    private fun setUserMaxConnectionsValue() {
        // Check user's MaxConnections value and set it to maxConnectionsInTestline variable which can be used elsewhere
        var maxConnections = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_MAX_CONNECTIONS, "") ?: "1"
        try {
            // If parsing throws, the exception is swallowed and maxConnectionsInTestline keeps its
            // previous value, 0 until first set.
            maxConnectionsInTestline = Common.parseIntZero(maxConnections)
        } catch (ex: Exception) {
        }
    }

    private fun setupCategoriesRecyclerView() {

        rvCategories?.apply {

            addItemDecoration(
                L4.a_2.a(
                    resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list),
                    resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)
                )
            )

        }

        rvCategories?.setExtraLayoutSpaceStrategy(object : C4.e_2 {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Extra layout space goes only to the start edge: half the list width, so a 1920
                // px wide list lays out 960 px beyond its start and none beyond its end.
                return rvCategories!!.width / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val focusSearch = com.rubensousa.dpadrecyclerview.a_2(
            com.rubensousa.dpadrecyclerview.a_2.b_2.MIN,
            0,
            0.5F
        )
        val alignment = C4.a_2(
            0,
            0.5F
        )

        rvCategories?.d0(focusSearch, true)
        rvCategories?.a0(alignment, true)

        val interpolator = LinearInterpolator()
        rvCategories?.setSmoothScrollBehavior(CategoriesSmoothScrollBehavior(interpolator))

        rvCategories?.apply {
            setHasFixedSize(true)
            b0(true,true)
            c0(true,true)
            adapter = multiPlayerCategoriesAdapter
        }

        rvCategories?.S(CategoriesScrollListener())
    }

    private fun setupChannelsRecyclerView() {

        rvChannels?.apply {

            addItemDecoration(
                L4.b_2.a(
                    resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list),
                    resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list)
                )
            )

        }

        rvChannels?.setExtraLayoutSpaceStrategy(object : C4.e_2 {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return rvChannels!!.width / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val focusSearch = com.rubensousa.dpadrecyclerview.a_2(
            com.rubensousa.dpadrecyclerview.a_2.b_2.MIN,
            0,
            0.5F
        )

        // Unlike the categories list, the channels list gets no a0 alignment call, and b0/c0 below
        // take false instead of true.
        rvChannels?.d0(focusSearch, true)

        val interpolator = LinearInterpolator()
        rvChannels?.setSmoothScrollBehavior(ChannelsSmoothScrollBehavior(interpolator))

        rvChannels?.apply {
            setHasFixedSize(true)
            b0(false,false)
            c0(false,false)
            adapter = multiPlayerChannelsAdapter
        }

        rvChannels?.S(ChannelsScrollListener())
    }

    private fun setupClickListener() {
        // Boxes are numbered 1 to 4, matching mFilePath1..4 and the ids used by the long-press
        // handlers. A failure inside the handler is swallowed, so the click is simply dropped.
        appVideoBox1?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(1)
            } catch (ex: Exception) {
            }
        }
        appVideoBox2?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(2)
            } catch (ex: Exception) {
            }
        }
        appVideoBox3?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(3)
            } catch (ex: Exception) {
            }
        }
        appVideoBox4?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(4)
            } catch (ex: Exception) {
            }
        }
    }

    private fun setupLongClickListener() {
        appVideoBox1?.setOnLongClickListener { view ->
            try {
                // An empty path means the box has nothing loaded, so a long press on it does
                // nothing.
                if (mFilePath1 != "") {
                    // The box id is stored before muteUnmute, requestfocus and popmenu all use it.
                    // The menu is anchored to the long-pressed view.
                    boxIDToMuteUnmute = 1
                    //Muting Unmuting based on id
                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)
                    popmenu(boxIDToMuteUnmute, view)
                }
            } catch (ex: Exception) {
            }
            // Returning true even when nothing happened consumes the long press, so Android does
            // not also deliver a click to the box.
            true
        }
        appVideoBox2?.setOnLongClickListener { view ->
            try {
                if (mFilePath2 != "") {
                    boxIDToMuteUnmute = 2
                    //Muting Unmuting based on id
                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)
                    popmenu(boxIDToMuteUnmute, view)
                }
            } catch (ex: Exception) {
            }
            true
        }
        appVideoBox3?.setOnLongClickListener { view ->
            try {
                if (mFilePath3 != "") {
                    boxIDToMuteUnmute = 3
                    //Muting Unmuting based on id
                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)
                    popmenu(boxIDToMuteUnmute, view)
                }
            } catch (ex: Exception) {
            }
            true
        }
        appVideoBox4?.setOnLongClickListener { view ->
            try {
                if (mFilePath4 != "") {
                    boxIDToMuteUnmute = 4
                    //Muting Unmuting based on id
                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)
                    popmenu(boxIDToMuteUnmute, view)
                }
            } catch (ex: Exception) {
            }
            true
        }
    }

    private fun setupPlayerComponentsClickListener() {
        ivPlayFinal?.setOnClickListener {
            try {
                vlcPlayer?.play()
                // Play and pause icons are swapped so only one is visible. They swap even when
                // vlcPlayer is null and nothing actually plays.
                ivPlayFinal?.visibility = View.GONE
                ivPauseFinal?.visibility = View.VISIBLE
            } catch (ex: Exception) {
            }
        }
        ivPauseFinal?.setOnClickListener {
            try {
                vlcPlayer?.pause()
                ivPlayFinal?.visibility = View.VISIBLE
                ivPauseFinal?.visibility = View.GONE
            } catch (ex: Exception) {
            }
        }
        ivBackFinal?.setOnClickListener {
            doBackPressEvent()
        }
        ivSettingsFinal?.setOnClickListener {
            try {
                binding.scSettingBoxFinal.visibility = View.VISIBLE
                binding.vSettingsBoxNullViewFinal.visibility = View.INVISIBLE
                binding.ivSettingsFinal.visibility = View.GONE
                binding.ivCloseSettingsBoxFinal.visibility = View.VISIBLE
                // Opening settings always pauses playback and shows the play icon. Closing
                // settings does not resume it.
                vlcPlayer?.pause()
                ivPlayFinal?.visibility = View.VISIBLE
                ivPauseFinal?.visibility = View.GONE
                // Focus moves into the settings panel so the D-pad lands on the aspect ratio row
                // first.
                binding.llAspectRatioFinal.requestFocus()
            } catch (ex: Exception) {
            }
        }
        llAspectRatioFinal?.setOnClickListener {
            try {
                AlertDialog.Builder(this@MultiScreenVLCActivity)
                    .setTitle(getString(R.string.aspect_ratio))
                    .setItems(getResources().getStringArray(R.array.settings_aspect_ratio),
                        DialogInterface.OnClickListener { dialog, position ->

                            var aspect = aspectRatios.get( position )

                            // While the player is in crop-to-screen mode, a pick from the list is
                            // ignored. Neither the overlay text nor the video changes.
                            if (vlcPlayer?.currentAspectRatioMode != AspectRatioMode.ASPECT_RATIO_MODE_CROP_TO_SCREEN) {
                                binding.vlcPlayerOverlayAspectRatioFinal.setText(aspect.name);

                                // The dialog position indexes aspectRatios directly, so
                                // R.array.settings_aspect_ratio must list entries in the same
                                // order and count. The ratio is applied only to the video of
                                // lastSelectedBoxID.
                                aspect.apply(this@MultiScreenVLCActivity, allChannelVideo[lastSelectedBoxID])
                            }
                        })
                    .show()
            } catch (ex: Exception) {
            }
        }
        ivCloseSettingsBoxFinal?.setOnClickListener {
            try {
                // This reverses the visibility changes made when settings were opened.
                binding.scSettingBoxFinal.visibility = View.GONE
                binding.vSettingsBoxNullViewFinal.visibility = View.VISIBLE
                binding.ivSettingsFinal.visibility = View.VISIBLE
                binding.ivCloseSettingsBoxFinal.visibility = View.GONE
            } catch (ex: Exception) {
            }
        }
    }
}
