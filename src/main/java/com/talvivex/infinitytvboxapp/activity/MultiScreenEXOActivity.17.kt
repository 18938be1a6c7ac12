package com.talvivex.infinitytvboxapp.activity

import android.content.SharedPreferences
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.MultiPlayerCategoriesAdapter
import com.talvivex.infinitytvboxapp.adapter.MultiPlayerChannelsAdapter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.a_2

class MultiScreenEXOActivity : BaseActivity() {

    /**
     * Each path belongs to the box with the same number. An empty string means that box has no
     * stream, and the long-press handlers check for this.
     */
    private var mFilePath1: String = ""
    private var mFilePath2: String = ""
    private var mFilePath3: String = ""
    private var mFilePath4: String = ""
    private var loginSharedPreferences: SharedPreferences? = null
    /**
     * Stays 0 until setUserMaxConnectionsValue parses a value successfully.
     */
    private var maxConnectionsInTestline = 0

    //BOX Layouts:
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    //RecyclerView and Adapters.
    private var rvCategories: DpadRecyclerView? = null
    private var multiPlayerCategoriesAdapter: MultiPlayerCategoriesAdapter? =
        null

    private var rvChannels: DpadRecyclerView? = null
    private var multiPlayerChannelsAdapter: MultiPlayerChannelsAdapter? = null


    //SETTINGS Items
    private var ivSettingsFinal: ImageView? = null
    private var llAspectRatioFinal: LinearLayout? = null
    private var ivCloseSettingsBoxFinal: ImageView? = null
    /**
     * Holds a box number from 1 to 4. Only a long press on a box with a stream changes it, and it
     * starts at 1.
     */
    private var boxIDToMuteUnmute = 1

    //PLAYER - Components
    private var ivPauseFinal: ImageView? = null
    private var ivPlayFinal: ImageView? = null
    private var ivBackFinal: ImageView? = null


    //START:  --> FUNCTION TO SET MaxConnections from the login preferences.
    private fun setUserMaxConnectionsValue() {
        // Without login preferences one connection is assumed.
        val maxConnections = loginSharedPreferences?.getString(
            AppConst.LOGIN_PREF_MAX_CONNECTIONS,
            "",
        ) ?: "1"
        maxConnectionsInTestline = try {
            Common.parseIntZero(maxConnections)
        } catch (e: Exception) {
            // A parse failure leaves maxConnectionsInTestline at its previous value, which is 0 if
            // it was never set.
            return
        }
    }
    //END:   --> FUNCTION TO SET MaxConnections from the login preferences.


    //START: --> FUNCTION --> Setup RV For PlayerCategory
    private fun setupCategoriesRecyclerView() {
        //Categories List:
        rvCategories.apply {
            this?.addItemDecoration(
                L4.a_2.a(
                    this.resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    this.resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list),
                    this.resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list),
                )
            )
        }

        rvCategories?.setExtraLayoutSpaceStrategy(object : C4.e_2 {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Lays out items before the start edge, up to half the list width. For example, a
                // 1920 px wide list keeps 960 px of items ready before the start, and none past
                // the end.
                return rvCategories!!.width / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val leadingEdgeConfig = a_2(a_2.b_2.MIN, fraction = 0.5f)
        val selectionConfig = C4.a_2(fraction = 0.5f)


        rvCategories?.d0(leadingEdgeConfig, true)
        rvCategories?.a0(selectionConfig, true)

        val interpolator = LinearInterpolator()
        rvCategories?.setSmoothScrollBehavior(
            CategoriesSmoothScrollBehavior(
                interpolator
            )
        )

        // Tells RecyclerView that adapter changes never resize the list itself, so item updates do
        // not re-layout the parent.
        rvCategories?.setHasFixedSize(true)
        rvCategories?.b0(true, true)
        rvCategories?.c0(true, true)


        rvCategories?.adapter = multiPlayerCategoriesAdapter
        rvCategories?.S(CategoriesItemListener())
    }
    //END: --> FUNCTION --> Setup RV For PlayerCategory

    //START: --> FUNCTION --> Setup RV For PlayerChannels
    private fun setupChannelsRecyclerView() {
        //Channels List:
        rvChannels.apply {
            this?.addItemDecoration(
                L4.b_2.a(
                    this.resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    this.resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list),
                    this.resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list),
                )
            )
        }

        rvChannels?.setExtraLayoutSpaceStrategy(object : C4.e_2 {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Same rule as the categories list: half the width before the start and nothing
                // after the end. For example, an 800 px list gets 400 px.
                return rvChannels!!.width / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })


        val leadingEdgeConfig = a_2(a_2.b_2.MIN, fraction = 0.5f)
        rvChannels?.d0(leadingEdgeConfig, true)

        val interpolator = LinearInterpolator()
        rvChannels?.setSmoothScrollBehavior(
            ChannelsSmoothScrollBehavior(
                interpolator
            )
        )

        // Same fixed-size rule as the categories list.
        rvChannels?.setHasFixedSize(true)
        rvChannels?.b0(false, false)
        rvChannels?.c0(false, false)


        rvChannels?.adapter = multiPlayerChannelsAdapter
        rvChannels?.S(ChannelsItemListener())
    }
    //END: --> FUNCTION --> Setup RV For PlayerChannels


    //START: --> FUNCTION --> Setup Box Click Listener
    private fun setupClickListener() {
        appVideoBox1?.setOnClickListener {
            // Any exception from the box handler is swallowed, so a failed click leaves the screen
            // as it is instead of crashing the activity.
            try {
                handleMultiScreenBoxClickEvent(
                    1
                )
            } catch (e: Exception) {
            }
        }
        appVideoBox2?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(
                    2
                )
            } catch (e: Exception) {
            }
        }
        appVideoBox3?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(
                    3
                )
            } catch (e: Exception) {
            }
        }
        appVideoBox4?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(
                    4
                )
            } catch (e: Exception) {
            }
        }

    }
    //END:  --> FUNCTION --> Setup Box Click Listener


    //START: --> FUNCTION --> Setup Box Long Click Listener
    private fun setupLongClickListener() {
        appVideoBox1?.setOnLongClickListener { v ->
            try {
                // A long press on a box with an empty path does nothing, but the event is still
                // consumed.
                if (mFilePath1 != "") {
                    // Record the long-pressed box before the calls below, which all act on this
                    // id. The steps run in order: mute or unmute, move focus, then show the menu.
                    boxIDToMuteUnmute = 1;

                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)

                    popmenu(
                        boxIDToMuteUnmute,
                        v,
                    )
                }
            } catch (e: Exception) {
            }

            // Returning true consumes the long press, so Android does not also send a click to
            // handleMultiScreenBoxClickEvent when the key is released.
            return@setOnLongClickListener true
        }
        appVideoBox2?.setOnLongClickListener { v ->
            try {
                if (mFilePath2 != "") {
                    boxIDToMuteUnmute = 2;

                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)

                    popmenu(
                        boxIDToMuteUnmute,
                        v,
                    )
                }
            } catch (e: Exception) {
            }

            return@setOnLongClickListener true
        }
        appVideoBox3?.setOnLongClickListener { v ->
            try {
                if (mFilePath3 != "") {
                    boxIDToMuteUnmute = 3;

                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)

                    popmenu(
                        boxIDToMuteUnmute,
                        v,
                    )
                }
            } catch (e: Exception) {
            }

            return@setOnLongClickListener true
        }
        appVideoBox4?.setOnLongClickListener { v ->
            try {
                if (mFilePath4 != "") {
                    boxIDToMuteUnmute = 4;

                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)

                    popmenu(
                        boxIDToMuteUnmute,
                        v,
                    )
                }
            } catch (e: Exception) {
            }

            return@setOnLongClickListener true
        }

    }
    //END:   --> FUNCTION --> Setup Box Long Click Listener


    //START: --> FUNCTION --> Player - Set Listeners for the Player Controls
    private fun setupPlayerComponentsClickListener() {
        // Every control handler receives this activity and the view that was clicked. The handlers
        // are attached only to views that are not null.
        this.ivPlayFinal?.setOnClickListener { onPlayFinalClicked(this, it) }
        this.ivPauseFinal?.setOnClickListener { onPauseFinalClicked(this, it) }
        this.ivBackFinal?.setOnClickListener { onBackFinalClicked(this, it) }
        this.ivSettingsFinal?.setOnClickListener { onSettingsFinalClicked(this, it) }
        this.llAspectRatioFinal?.setOnClickListener {
            onAspectRatioFinalClicked(this, it)
        }
        this.ivCloseSettingsBoxFinal?.setOnClickListener {
            onCloseSettingsBoxFinalClicked(this, it)
        }
    }
    //END: --> FUNCTION --> Player - Set Listeners for the Player Controls


}
