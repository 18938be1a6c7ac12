/*
 * Lists the available themes in a RecyclerView, one row per ThemeModel with its name, a colour
 * swatch and a tick on the row whose index was passed in as positionToSelect. Clicking a row opens
 * a confirmation dialog that, when the adapter's context is a SettingsActivity, shows a progress
 * loader, maps the theme name to a style through Common.setTheme, closes both dialogs and restarts
 * the dashboard a second later. The progressDialog field is the only state shared between calls:
 * showProgressLoader fills it and dismissProgressLoader closes it. Focus listeners on rows and
 * dialog buttons repaint text and icons white while focused and back to the theme text colour when
 * focus leaves, which is how D-pad navigation shows the current item.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.model.ThemeModel
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * contextt supplies strings, colours and the SettingsActivity checks, while requireActivity owns
 * the confirmation dialog. positionToSelect is fixed at construction, so the tick does not move
 * after a new choice unless a new adapter is made.
 */
class ThemesAdapter(
    val contextt: Context,
    private val itemsList: ArrayList<ThemeModel>?,
    private val positionToSelect: Int,
    private val requireActivity: FragmentActivity
) :
    RecyclerView.Adapter<ThemesAdapter.ViewHolder>() {
    /**
     * Holds the loader opened by showProgressLoader. It stays null until the first loader is
     * shown, and each new loader replaces the reference.
     */
    var progressDialog: CustomDialogProgressLoader?= null

    /**
     * A null list gives zero rows instead of failing.
     */
    override fun getItemCount(): Int {
        return itemsList?.size ?: 0
    }

    /**
     * Binding runs inside one try, so the first exception stops work on this row and nothing is
     * logged. For example, Color.parseColor throws IllegalArgumentException on a malformed colour
     * string, which leaves the tick and the listeners of that row unset.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The name is read once here so the click listener opens the dialog for the row that
            // was bound.
            val themeName: String? = itemsList?.get(position)?.themeName
            // Calling toString on the nullable name means a missing name is shown as the text
            // null.
            holder.tvTitle?.text = itemsList?.get(position)?.themeName.toString()
            holder.container?.setBackgroundColor(Color.parseColor(itemsList?.get(position)?.themeColor))

            // Rows are recycled, so both branches are needed; otherwise a reused view could keep a
            // tick from another position. INVISIBLE keeps the tick's space, so titles stay
            // aligned.
            if (position == positionToSelect) {
                holder.ivTick?.visibility = View.VISIBLE
            }else{
                holder.ivTick?.visibility = View.INVISIBLE
            }
            // The dialog gets the name captured at bind time, not the position.
            holder.llCcontainer?.setOnClickListener {
              showConfirmationDialog(themeName)
            }
            // A new listener is attached on every bind, bound to this holder, so focus colours
            // always apply to the views currently shown.
            holder.llCcontainer?.onFocusChangeListener = OnFocusChangeAccountListener(holder,position)
        } catch (_: Exception) {
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_themes_adapter, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the row's views once when the holder is created. The fields are nullable, so the ?.
     * calls in the binder skip a view that the layout does not contain.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivTick: ImageView?= null
        var tvTitle: TextView?= null
        var container: View?= null
        var llCcontainer: ConstraintLayout?= null

        init {
            ivTick = itemView.findViewById(R.id.iv_tick)
            tvTitle = itemView.findViewById(R.id.tv_title)
            container = itemView.findViewById(R.id.container)
            llCcontainer = itemView.findViewById(R.id.ll_container)
        }
    }

    /**
     * Repaints one row when focus enters or leaves it: white while focused and the theme text
     * colour afterwards.
     */
    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?, var position: Int) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    // SRC_IN keeps the tick's shape and replaces its colours with white.
                    holder?.ivTick?.setColorFilter(
                        ResourcesCompat.getColor(
                            contextt.resources,
                            R.color.white, null
                        ),
                        PorterDuff.Mode.SRC_IN
                    )
                    holder?.tvTitle?.setTextColor(ResourcesCompat.getColor(contextt.resources,R.color.white, null))

                } catch (ignored: Exception) {
                }
            }else{
                // The colour is resolved from the themeTextColor attribute against contextt, so it
                // follows the theme applied to that context. Unlike the focus branch, this path
                // has no try.
                val backgroundTheme = Common.getColorAccordingToTheme(
                    contextt,
                    R.attr.blackAndWhiteText
                )
                holder?.tvTitle?.setTextColor(backgroundTheme)
                holder?.ivTick?.setColorFilter(backgroundTheme)
            }
        }
    }

    /**
     * Confirmation dialog reusing the exit-app layout with restart texts. It reads contextt from
     * the enclosing adapter and calls its loader methods.
     */
    inner class CustomDialogConfirmation(
        private val c: Activity,
        private val themeName: String?
    ) : Dialog(c) {
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null


        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The content view must be set before the findViewById calls below; otherwise they
            // return null and every later ?. call is skipped.
            setContentView(R.layout.custom_layout_exit_app)
            btnExit = findViewById(R.id.btn_exit) as LinearLayout?
            btnCancel = findViewById(R.id.btn_cancel) as LinearLayout?
            tvTitle = findViewById(R.id.container_top) as TextView?
            tvMessage = findViewById(R.id.title_exit_app) as TextView?
            tvPositiveButton = findViewById(R.id.tv_positive_button) as TextView?
            tvNegativeButton = findViewById(R.id.tv_negative_button) as TextView?
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()

            // Only the positive label, title and message are replaced; the negative label keeps
            // the layout's text.
            tvPositiveButton?.text = contextt.getString(R.string.restart)
            tvTitle?.text = contextt.getString(R.string.restart_app)
            // The message is a format string that receives themeName as its argument.
            tvMessage?.text =
                contextt.getString(R.string.app_needs_a_restart_to_load_theme, themeName)

            // Focus starts on the confirm button, so pressing OK on a remote confirms at once, and
            // its focus listener paints it white.
            btnExit?.requestFocus()
            btnExit?.setOnClickListener {
                try {
                    // When contextt is not a SettingsActivity the click does nothing and the
                    // dialog stays open.
                    if ( contextt is SettingsActivity) {
                        (contextt as Activity).let {
                            // Inside the dialog, context is the dialog's own context, not the
                            // adapter's contextt.
                            showProgressLoader(it, context.getString(R.string.switching_theme))
                        }
                        try {
                          // Map the selected theme name to its style; unknown names fall back to the default theme
                          if ( themeName == "Default" ){
                              // Names are compared with ==, which is exact and case-sensitive, so
                              // "green" or "Green " fall through to the last branch. Each branch
                              // passes a style together with the same display name.
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme,
                                  "Default"
                              )
                          }else if ( themeName == "Green" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_Green,
                                  "Green"
                              )
                          }else if ( themeName == "Purple" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_Purple,
                                  "Purple"
                              )
                          }else if ( themeName == "Mustard" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_Mustard,
                                  "Mustard"
                              )
                          }else if ( themeName == "Pink" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_Pink,
                                  "Pink"
                              )
                          }else if ( themeName == "Blue" ){
                              // "Blue" maps to AppTheme_FacebookBlue, one of the branches where
                              // the style name differs from the display name.
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_FacebookBlue,
                                  "Blue"
                              )
                          }else if ( themeName == "Red" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_Red,
                                  "Red"
                              )
                          }else if ( themeName == "Orange" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_Orange,
                                  "Orange"
                              )
                          }else if ( themeName == "Seagreen" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_SeaGreen,
                                  "Seagreen"
                              )
                          }else if ( themeName == "Parrot Green" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_ParrotGreen,
                                  "Parrot Green"
                              )
                          }else if ( themeName == "Rose Gold" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_RoseGold,
                                  "Rose Gold"
                              )
                          }else if ( themeName == "Olive Green" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_OliveGreen,
                                  "Olive Green"
                              )
                          }else if ( themeName == "Brown" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_Brown,
                                  "Brown"
                              )
                          }else if ( themeName == "Peacock Blue" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_PeacockBlue,
                                  "Peacock Blue"
                              )
                          }else if ( themeName == "Onion" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_Onion,
                                  "Onion"
                              )
                          }else if ( themeName == "Bittersweet" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_BitterSweet,
                                  "Bittersweet"
                              )
                          }else if ( themeName == "Slate Green" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_SlateGreen,
                                  "Slate Green"
                              )
                          }else if ( themeName == "Midnight Indigo" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_MidnightIndigo,
                                  "Midnight Indigo"
                              )
                          }else if ( themeName == "Rustic Bronze" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_RusticBronze,
                                  "Rustic Bronze"
                              )
                          }else if ( themeName == "Maroon" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_Maroon,
                                  "Maroon"
                              )
                          }else if ( themeName == "Salmon" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_Salmon,
                                  "Salmon"
                              )
                          }else if ( themeName == "Navy Blue" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_NavyBlue,
                                  "Navy Blue"
                              )
                          }else if ( themeName == "French Rose" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_FrenchRose,
                                  "French Rose"
                              )
                          }else if ( themeName == "Pavlova" ){
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme_Pavlova,
                                  "Pavlova"
                              )
                          }else{
                              // A null themeName also lands here, since null == "Default" is false
                              // in every branch.
                              Common.setTheme(
                                  contextt,
                                  R.style.AppTheme,
                                  "Default"
                              )
                          }
                            // The loader and this dialog are closed before the restart is
                            // scheduled. Closing this dialog runs the dismiss listener set in
                            // showConfirmationDialog, which hides the activity's shadow.
                            dismissProgressLoader()
                            this.dismiss()
                            // The dashboard restart is posted to the main looper with a 1000 ms
                            // delay and runs after the dialogs have been closed.
                            Handler(Looper.getMainLooper()).postDelayed({
                                try {
                                    // The dialog's context is captured here and used after the
                                    // dialog has been dismissed.
                                    Common.startDashboardAsFreshInstance(context,true)
                                } catch (e:Exception) {
                                    // A failure during the delayed restart is only logged under
                                    // this tag.
                                    Log.e("exceptioninswitch",e.message.toString())
                                }
                            }, 1000)
                        } catch (e: Exception) {
                            // Covers failures in setTheme and in the dismiss calls. The loader
                            // stays open if setTheme throws, because dismissProgressLoader is not
                            // reached.
                            Log.e("exceptioninswitch 2",e.message.toString())
                        }
                    }
                } catch (_: Exception) {
                }
            }
            // Cancel only closes the dialog, and the dismiss listener then hides the shadow.
            btnCancel?.setOnClickListener { this.dismiss() }
        }



        /**
         * Matches the tag strings "btn_exit" and "btn_cancel" on the focused view; a button
         * without one of these tags is never recoloured.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, onFocus: Boolean) {
                // Gaining focus sets the button's label to white; losing focus restores the theme
                // text colour.
                if (onFocus) {
                    try {
                        when {
                            v?.tag == "btn_exit" -> {
                                tvPositiveButton?.setTextColor(
                                    ResourcesCompat.getColor(
                                        contextt.resources,
                                        R.color.white,
                                        null
                                    )
                                )
                            }
                            v?.tag == "btn_cancel" -> {
                                tvNegativeButton?.setTextColor(
                                    ResourcesCompat.getColor(
                                        contextt.resources,
                                        R.color.white,
                                        null
                                    )
                                )
                            }
                        }
                    }catch (_:Exception){}
                }else{
                    try {
                        // The theme colour is resolved once per focus loss, before the tag is
                        // checked.
                        val backgroundTheme = Common.getColorAccordingToTheme(
                            contextt,
                            R.attr.blackAndWhiteText
                        )
                        when {
                            v?.tag == "btn_exit" -> {
                                tvPositiveButton?.setTextColor(backgroundTheme)
                            }
                            v?.tag == "btn_cancel" -> {
                                tvNegativeButton?.setTextColor(backgroundTheme)
                            }
                        }
                    }catch (_:Exception){}
                }
            }
        }
    }

    /**
     * A nested class with no adapter reference that only shows a layout with a message. Its cancel
     * and key behaviour is set by showProgressLoader.
     */
    class CustomDialogProgressLoader(
        c: Activity,
        val message: String
    ) : Dialog(c) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The layout is inflated in onCreate, which Dialog runs on the first show(), so the
            // message view exists only after show is called.
            setContentView(R.layout.custom_progress_loader)
            val progressMessage = findViewById(R.id.progress_message) as TextView
            // The layout's default text stays when the message is empty; both checks test the same
            // thing.
            if (message.isNotEmpty() || message != "") {
                progressMessage.text = message
            }
        }
    }


    /**
     * Shows the confirmation dialog for a theme and, when contextt is a SettingsActivity, turns on
     * its dialog shadow while the dialog is open.
     */
    fun showConfirmationDialog(themeName: String?) {
        val dialog = CustomDialogConfirmation(requireActivity, themeName)
        dialog.show()
        try {

            val startActivity: SettingsActivity?= if ( contextt is SettingsActivity) contextt else null
            // The shadow is requested after show, and the matching hide is in the dismiss listener
            // below.
            startActivity?.showDialogShadow()
        } catch (_: Exception) {
        }
        // Returning true for KEYCODE_BACK consumes the key on both press and release, so the
        // remote's back button cannot close the dialog and only Cancel or Confirm do.
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        // Every dismissal path, both Confirm and Cancel, goes through this listener, so the shadow
        // is always hidden when the dialog closes.
        dialog.setOnDismissListener {
            try {
                val startActivity: SettingsActivity?= if ( contextt is SettingsActivity) contextt else null
                startActivity?.hideDialogShadow()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Does nothing when no loader has been created or it is already closed; exceptions from
     * dismiss are swallowed.
     */
    fun dismissProgressLoader() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog?.dismiss()
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Stores the new loader in progressDialog so dismissProgressLoader can close it later.
     */
    fun showProgressLoader(activity: Activity, message: String) {
        try {
            progressDialog = CustomDialogProgressLoader(activity, message)
            // Together with the key listener below, these calls make the loader impossible to
            // close with a touch or the back key, so only dismissProgressLoader closes it.
            progressDialog?.setCancelable(false)
            progressDialog?.setCanceledOnTouchOutside(false)
            // show() triggers the loader's onCreate, which sets the message.
            progressDialog?.show()
            // The key listener is attached after show; it consumes KEYCODE_BACK the same way as
            // the confirmation dialog does.
            progressDialog?.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        } catch (_: Exception) {
        }
    }
}
