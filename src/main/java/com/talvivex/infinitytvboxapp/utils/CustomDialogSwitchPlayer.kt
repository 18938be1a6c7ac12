/*
 * Shows a dialog that lets the user pick one of the inbuilt players for one section of the app,
 * and optionally remember that player as the section's default. When the dialog is created, it
 * reads the section's stored default (chosen by calledFrom) and compares it with the currently
 * active player. That comparison presets the remember checkbox and may lock it. It then builds
 * three models (active, default and the user's choice) and passes them to the selection adapter,
 * whose callback updates the choice and the checkbox. Submit either reports a changed choice with
 * the checkbox flag through onEventInvoked, or writes the stored default itself when only the
 * checkbox was turned on; it then calls onDialogDismissed. One shared focus listener recolors the
 * labels of the two buttons and the checkbox row.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.InbuiltPlayerSelectionAdapter
import com.talvivex.infinitytvboxapp.interfaces.OnInBuiltPlayerSelectionListener
import com.talvivex.infinitytvboxapp.model.InbuiltPlayersModelClass
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import androidx.core.content.res.ResourcesCompat
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
/**
 * calledFrom selects the section whose default is read and written: "movies", "series", "live",
 * "catch_up", "tv_guide", or "loadurl" and "devicedata", which share the movies default; any other
 * value matches no branch, so no default is read or stored.
 */
class CustomDialogSwitchPlayer(
    private val contextt: Context,
    private val calledFrom: String,
    private val currentlyActivePlayerInHelper: String?,
    private val onEventInvoked: (selectedPlayerModel: InbuiltPlayersModelClass?, isChecked: Boolean) -> Unit,
    private val onDialogDismissed: () -> Unit
) : Dialog(contextt) {

    private var isNightMode: Boolean = true
    /**
     * While true, clicks on the remember row are ignored; it becomes true when the active or newly
     * chosen player equals the section's stored default.
     */
    private var isRememberSelectionLocked: Boolean = false
    private var isRememberSelectionChecked: Boolean = false
    /**
     * Set only by a user toggle of the remember row; submit checks it to decide on a prefs write
     * when the player itself did not change.
     */
    private var hasRememberSelectionChanged: Boolean = false

    /**
     * Filled from the inbuilt players list entry whose playerType matches the active player; stays
     * as initialised when no entry matches.
     */
    private var selectedPlayerName: String = ""
    private var selectedPlayerNameShort: String = ""
    private var selectedPlayerType: String = ""

    /**
     * Filled the same way from the entry matching the stored default player type.
     */
    private var defaultPlayerName: String = ""
    private var defaultPlayerNameShort: String = ""
    private var defaultPlayerType: String = ""

    /**
     * alreadyActivePlayerModel and finalSelectedPlayerByUser start with the same content; submit
     * compares them with !=, which uses the model's equals, to detect a change of player.
     */
    private var alreadyActivePlayerModel: InbuiltPlayersModelClass? = null
    private var defaultSelectedPlayerModel: InbuiltPlayersModelClass? = null
    private var finalSelectedPlayerByUser: InbuiltPlayersModelClass? = null

    private var inbuiltPlayerSelectionAdapter: InbuiltPlayerSelectionAdapter? = null

    // Reference for views
    private var containerTitle: TextView? = null
    private var btnSubmit: LinearLayout? = null
    private var btnCancel: LinearLayout? = null
    private var rvSwitchPlayer: DpadRecyclerView? = null
    private var tvPositiveButton: TextView? = null
    private var tvNegativeButton: TextView? = null

    private var containerRememberSelection: LinearLayout? = null
    private var ivRememberSelection: ImageView? = null
    private var tvRememberSelection: TextView? = null

    /**
     * String flag that lets the layout listener request focus only once; it is public, so callers
     * can change it.
     */
    var isLoadedFirstTime = "true"

    private fun setupRecyclerView() {
        // Set up the extra space on the start and end
        rvSwitchPlayer?.setExtraLayoutSpaceStrategy(object :
            ExtraLayoutSpaceStrategy {
            // Lays out items beyond the start edge by half the list width, so the neighbouring
            // items already exist when focus moves; for a list 800 px wide that is 400 px.
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Add extra space on the start of width/2
                return rvSwitchPlayer?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                // Do not add extra space on the end
                return 0
            }
        })
        // Define the focus scroller strategy.
        val scrollOffset: Int = Common.convertPixeltoDp(35, contextt)
        // Aligns the focused item to a point 0.45 of the way along the list, offset by 35 passed
        // through Common.convertPixeltoDp, so that scrolling keeps the focused player away from
        // the edges.
        val scrollStrategy = ParentAlignment(
            ParentAlignment.Edge.MIN_MAX,
            scrollOffset,
            0.45f,
            true,
            false
        )
        // Apply the strategy to the RecyclerView
        rvSwitchPlayer?.setParentAlignment(scrollStrategy, true)
        // Configure custom scroll interpolator
        val interpolator = LinearInterpolator()
        // Set custom smooth scroll behavior
        rvSwitchPlayer?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                return interpolator
            }

            // Every focus-driven scroll takes 200 ms at linear speed, whatever its distance.
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return 200
            }
        })
        rvSwitchPlayer?.setHasFixedSize(true)
        // Focus may leave the list past its last item, towards the buttons below, but not before
        // its first item, and it may not leave sideways.
        rvSwitchPlayer?.setFocusOutAllowed(
            false,
            true
        )
        rvSwitchPlayer?.setFocusOutSideAllowed(
            false,
            false
        )
        rvSwitchPlayer?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                // Only the first completed layout takes focus; later layouts, such as rebinds
                // after a selection, do not pull focus away from the buttons.
                if (isLoadedFirstTime == "true") {
                    isLoadedFirstTime = "false"
                    // Give the list focus once, after its first layout
                    rvSwitchPlayer?.requestFocus()
                }

            }
        })
    }


    /**
     * Picks one of four icons from theme and checked state; it must run after every change to
     * isRememberSelectionChecked, because the flag alone does not redraw the row.
     */
    private fun updateCheckBoxState() {
        if (isNightMode) {
            if (isRememberSelectionChecked) {
                ivRememberSelection?.setImageResource(R.drawable.icon_checkbox_checked_white)
            } else {
                ivRememberSelection?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
            }
        } else {
            if (isRememberSelectionChecked) {
                ivRememberSelection?.setImageResource(R.drawable.icon_checkbox_checked_black)
            } else {
                ivRememberSelection?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
            }
        }
    }


    /**
     * Stores currentlyActivePlayerInHelper, not the user's pick, as the section default, falling
     * back to the AppConst default when it is null; it is only reached from submit when the player
     * did not change.
     */
    private fun updateDefaultPlayerInPrefs() {
        when (calledFrom) {
            "movies", "loadurl", "devicedata" -> {
                // Update in Movies
                Common.setDefaultPlayerForMovies(contextt, currentlyActivePlayerInHelper ?: AppConst.DEFAULT_PLAYER_FOR_MOVIES)
            }

            "series" -> {
                // Update in series
                Common.setDefaultPlayerForSeries(contextt, currentlyActivePlayerInHelper ?: AppConst.DEFAULT_PLAYER_FOR_SERIES)
            }

            "live" -> {
                // Update in live
                Common.setDefaultPlayerForLive(contextt, currentlyActivePlayerInHelper ?: AppConst.DEFAULT_PLAYER_FOR_LIVE)
            }

            "catch_up" -> {
                // Update in Catch Up
                Common.setDefaultPlayerForCatchup(contextt, currentlyActivePlayerInHelper ?: AppConst.DEFAULT_PLAYER_FOR_CATCH_UP)
            }

            "tv_guide" -> {
                // Update in TV guide
                Common.setDefaultPlayerForTvGuide(contextt, currentlyActivePlayerInHelper ?: AppConst.DEFAULT_PLAYER_FOR_TV_GUIDE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.custom_dialog_layout_switch_player)

        containerTitle = findViewById(R.id.container_title)
        btnSubmit = findViewById(R.id.btn_submit)
        btnCancel = findViewById(R.id.btn_cancel)
        rvSwitchPlayer = findViewById(R.id.rv_switch_player)
        tvPositiveButton = findViewById(R.id.tv_positive_button)
        tvNegativeButton = findViewById(R.id.tv_negative_button)
        containerRememberSelection = findViewById(R.id.container_remember_selection)
        ivRememberSelection = findViewById(R.id.iv_remember_selection)
        tvRememberSelection = findViewById(R.id.tv_remember_selection)

        // If reading the night mode fails, isNightMode stays true, so the white checkbox icons are
        // used.
        try {
            isNightMode = Common.getNightMode(contextt)
        } catch (e: java.lang.Exception) {

        }

        // First setting focus change listeners
        btnSubmit?.onFocusChangeListener = OnFocusChangeAccountListener()
        btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
        containerRememberSelection?.onFocusChangeListener = OnFocusChangeAccountListener()

        // The layout listener is registered here, before the adapter is attached below, so the
        // first layout is sure to trigger the focus request.
        setupRecyclerView()

        var defaultSelectedPlayer = ""
        // Set default player from prefs
        when (calledFrom) {
            "movies" -> {
                defaultSelectedPlayer = Common.getDefaultPlayerForMovies(contextt)
                // For example, if the movies default and the active player are the same type, the
                // box starts checked and, below, locked.
                isRememberSelectionChecked = (currentlyActivePlayerInHelper == defaultSelectedPlayer)
            }
            "series" -> {
                defaultSelectedPlayer = Common.getDefaultPlayerForSeries(contextt)
                isRememberSelectionChecked = (currentlyActivePlayerInHelper == defaultSelectedPlayer)
            }
            "live" -> {
                defaultSelectedPlayer = Common.getDefaultPlayerForLive(contextt)
                isRememberSelectionChecked = (currentlyActivePlayerInHelper == defaultSelectedPlayer)
            }
            "catch_up" -> {
                defaultSelectedPlayer = Common.getDefaultPlayerForCatchup(contextt)
                isRememberSelectionChecked = (currentlyActivePlayerInHelper == defaultSelectedPlayer)
            }
            "loadurl", "devicedata" -> {
                // These two sources read the movies default, matching where
                // updateDefaultPlayerInPrefs writes for them.
                defaultSelectedPlayer = Common.getDefaultPlayerForMovies(contextt)
                isRememberSelectionChecked = (currentlyActivePlayerInHelper == defaultSelectedPlayer)
            }
            "tv_guide" -> {
                defaultSelectedPlayer = Common.getDefaultPlayerForTvGuide(contextt)
                isRememberSelectionChecked = (currentlyActivePlayerInHelper == defaultSelectedPlayer)
            }
        }

        updateCheckBoxState()

        // If current active player is the default played then locking the set default on option.
        if (currentlyActivePlayerInHelper == defaultSelectedPlayer) {
            isRememberSelectionLocked = true
        }

        // retrieving playername, playernameShort and playertype from inbuilt list according to the set current active or required player
        val selectedInbuiltPlayer = Common.getInbuiltPlayersList(contextt).find { it.playerType == currentlyActivePlayerInHelper }
        if (selectedInbuiltPlayer != null) {
            selectedPlayerName = selectedInbuiltPlayer.playerName
            selectedPlayerNameShort = selectedInbuiltPlayer.playerNameShort
            selectedPlayerType = selectedInbuiltPlayer.playerType
        }

        val defaultInbuiltPlayer = Common.getInbuiltPlayersList(contextt).find { it.playerType == defaultSelectedPlayer }
        if (defaultInbuiltPlayer != null) {
            defaultPlayerName = defaultInbuiltPlayer.playerName
            defaultPlayerNameShort = defaultInbuiltPlayer.playerNameShort
            defaultPlayerType = defaultInbuiltPlayer.playerType
        }

        // Initially setting the active player and the selected player same
        alreadyActivePlayerModel = InbuiltPlayersModelClass(
            selectedPlayerName,
            selectedPlayerNameShort,
            selectedPlayerType
        )

        defaultSelectedPlayerModel = InbuiltPlayersModelClass(
            defaultPlayerName,
            defaultPlayerNameShort,
            defaultPlayerType
        )
        finalSelectedPlayerByUser = InbuiltPlayersModelClass(
            selectedPlayerName,
            selectedPlayerNameShort,
            selectedPlayerType
        )
        inbuiltPlayerSelectionAdapter =
            InbuiltPlayerSelectionAdapter(
                contextt,
                Common.getInbuiltPlayersList(contextt),
                alreadyActivePlayerModel,
                defaultSelectedPlayerModel,
                object : OnInBuiltPlayerSelectionListener {
                    // Choosing the default player checks and locks the box; any other choice
                    // clears and unlocks it, which overwrites an earlier manual toggle, although
                    // hasRememberSelectionChanged stays set.
                    override fun onInBuiltPlayerSelectedByUser(selectedPlayer: InbuiltPlayersModelClass) {
                        finalSelectedPlayerByUser = selectedPlayer
                        // When selection is changed to the default player then we need to make defaultSelection as checked and locked
                        if (finalSelectedPlayerByUser?.playerType == defaultSelectedPlayer) {
                            isRememberSelectionChecked = true
                            isRememberSelectionLocked = true
                            updateCheckBoxState()
                        } else {
                            isRememberSelectionChecked = false
                            isRememberSelectionLocked = false
                            updateCheckBoxState()
                        }
                    }
                })
        rvSwitchPlayer?.adapter = inbuiltPlayerSelectionAdapter

        // Each button's outer direction points back to itself, so horizontal focus stops at the
        // edges of the pair; the targets are mirrored for right-to-left locales.
        if (Common.isSelectedLocaleRTL(context)) {
            /*
            * Just the contrary to LTR two action buttons in RTL
            * */
            btnSubmit?.nextFocusRightId = R.id.btn_cancel
            btnSubmit?.nextFocusLeftId = R.id.btn_submit

            btnCancel?.nextFocusRightId = R.id.btn_cancel
            btnCancel?.nextFocusLeftId = R.id.btn_submit
        } else {
            /*
            * As per our 2 action buttons layout just need to assign right and left next focus
            * */
            btnSubmit?.nextFocusRightId = R.id.btn_submit
            btnSubmit?.nextFocusLeftId = R.id.btn_cancel

            btnCancel?.nextFocusRightId = R.id.btn_submit
            btnCancel?.nextFocusLeftId = R.id.btn_cancel
        }

        // On click functionality
        btnSubmit?.setOnClickListener {
            try {
                // A different player is handed to the caller together with the checkbox flag. With
                // the same player, prefs are written only if the user toggled the row and it ended
                // up checked; unchecking writes nothing.
                if (finalSelectedPlayerByUser != alreadyActivePlayerModel) {
                    onEventInvoked(
                        finalSelectedPlayerByUser,
                        isRememberSelectionChecked
                    )
                } else {
                    // If already active player and the finalSelectedPlayerByUser are same but still user has changed the check of remember
                    // selection then we need to update default player for further use.
                    if (hasRememberSelectionChanged) {
                        if (isRememberSelectionChecked) {
                            updateDefaultPlayerInPrefs()
                        }
                    }
                }
                // Runs after onEventInvoked; if anything above throws, the catch below swallows
                // the exception and this call is skipped.
                onDialogDismissed()
            } catch (e: java.lang.Exception) {

            }
        }

        btnCancel?.setOnClickListener {
            onDialogDismissed()
        }

        containerRememberSelection?.setOnClickListener {
            // A locked row ignores clicks, so both the flag and the icon stay as they are.
            if (!isRememberSelectionLocked) {
                hasRememberSelectionChanged = true
                isRememberSelectionChecked = !isRememberSelectionChecked
                updateCheckBoxState()
            }
        }

    }

    /**
     * Identifies views by their tag strings "btn_submit", "btn_cancel" and
     * "container_remember_selection", so the layout must set those tags. A focused view's label
     * turns white, and an unfocused one takes the theme's primary fixed dim color.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    if (v != null && v.tag == "btn_submit") {
                        tvPositiveButton?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v != null && v.tag == "btn_cancel") {
                        tvNegativeButton?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )

                    } else if (v != null && v.tag == "container_remember_selection") {
                        tvRememberSelection?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                        // Refreshes the checkbox icon for the current theme and state whenever the
                        // row gains focus.
                        updateCheckBoxState()
                    }
                } catch (e: Exception) {

                }
            } else {
                try {
                    // The theme color is resolved on every focus loss, before the tag is checked.
                    val primaryColor =
                        Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
                    if (v != null && v.tag == "btn_submit") {
                        tvPositiveButton?.setTextColor(primaryColor)
                    } else if (v != null && v.tag == "btn_cancel") {
                        tvNegativeButton?.setTextColor(primaryColor)

                    } else if (v != null && v.tag == "container_remember_selection") {
                        tvRememberSelection?.setTextColor(primaryColor)
                        // Refreshes the checkbox icon again when the row loses focus.
                        updateCheckBoxState()
                    }
                } catch (e: java.lang.Exception) {

                }
            }
        }
    }

}
