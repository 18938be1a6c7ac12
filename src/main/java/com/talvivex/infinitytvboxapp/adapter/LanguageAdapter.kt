/*
 * Shows a list of language names and marks the entry at positionToSelect with a tick. When the
 * list sits in SettingsActivity, clicking any other entry opens a restart confirmation dialog.
 * Confirming stores the chosen name in the activity's shared preferences, closes the dialog and
 * starts a fresh dashboard one second later through Common. Focus listeners on the rows and on the
 * dialog buttons switch colors between whiteColor when focused and a theme color when not, for
 * D-pad navigation. The activity shows its dialog shadow while the dialog is open and hides it on
 * dismiss.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.ArrayList

/**
 * whiteColor marks focused rows and buttons. colorAccordingToTheme is used for unfocused dialog
 * buttons. positionToSelect is the one index drawn with a visible tick.
 */
class LanguageAdapter(
    private val contextt: Context,
    private val itemsList: ArrayList<String>?,
    private var positionToSelect: Int,
    private val whiteColor: Int,
    private val colorAccordingToTheme: Int
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    /**
     * Looks up the tick, title and clickable container views of the row once. Each stays null if
     * the layout lacks that id, and binding checks every one before use.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivTick: ImageView? = null
        var tvTitle: TextView? = null
        var llContainer: ConstraintLayout? = null

        init {
            ivTick = itemView.findViewById(R.id.iv_tick)
            tvTitle = itemView.findViewById(R.id.tv_title)
            llContainer = itemView.findViewById(R.id.ll_container)
        }
    }

    /**
     * Any exception raised while binding is swallowed, so a failing row keeps whatever state it
     * already had.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            if (holder.tvTitle != null) {
                holder.tvTitle!!.text = itemsList?.get(position).toString()
            }
            // INVISIBLE rather than GONE keeps the tick's space, so titles line up whether or not
            // they are ticked.
            if (position == positionToSelect) {
                if (holder.ivTick != null) {
                    holder.ivTick!!.visibility = View.VISIBLE
                }
            } else {
                if (holder.ivTick != null) {
                    holder.ivTick!!.visibility = View.INVISIBLE
                }
            }
            // Clicking the entry that is already selected does nothing. Any other entry opens the
            // restart dialog, but only when the context is SettingsActivity, because
            // showConfirmationDialog casts to it.
            holder.llContainer?.setOnClickListener {
                if (positionToSelect != position && contextt is SettingsActivity) {
                    showConfirmationDialog(itemsList?.get(position) ?: "")
                }
            }
            // Each bind creates a new listener that holds this holder, so it recolors the views of
            // the row it was bound with.
            holder.llContainer?.onFocusChangeListener =
                OnFocusChangeAccountListener(holder, position)
        } catch (e: Exception) {
        }
    }

    /**
     * Asks the user to restart so selectedLanguage can take effect. It reuses the exit-app layout
     * and fills it with restart texts.
     */
    inner class CustomDialogConfirmation(
        private val c: Activity,
        private val selectedLanguage: String
    ) :
        Dialog(c) {
        var tvPositiveButton: TextView? = null
        var tvMessage: TextView? = null
        var tvNegativeButton: TextView? = null
        var tvTitle: TextView? = null
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null

        @SuppressLint("SetTextI18n")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)
            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvTitle = findViewById(R.id.container_top)
            tvMessage = findViewById(R.id.title_exit_app)

            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)

            // These use the dialog's own inner listener, not the row listener, and it tells the
            // two buttons apart by view tag.
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()

            tvPositiveButton?.text = contextt.getString(R.string.restart)
            tvTitle?.text =
                contextt.getString(
                    R.string.restart_app
                )
            tvMessage?.text =
                contextt.getString(
                    R.string.app_needs_a_restart_to_load_language,
                    selectedLanguage
                )

            // Focus starts on the restart button, so pressing OK on the remote confirms at once.
            btnExit?.requestFocus()
            btnExit?.setOnClickListener {
                // The preference is written before the restart is scheduled, so the fresh
                // dashboard can read the new language.
                if (contextt is SettingsActivity) {
                    contextt.getSharedPrefs()?.edit()
                        ?.putString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, selectedLanguage)
                        ?.apply()
                }
                try {
                    dismiss()
                    // The restart waits 1000 ms on the main looper after dismissal. By then the
                    // dismiss listener set in showConfirmationDialog has already hidden the
                    // shadow.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (contextt is SettingsActivity) {
                            Common.startDashboardAsFreshInstance(
                                context,
                                true
                            )
                        }
                    }, 1000)
                } catch (_: Exception) {
                }
            }
            btnCancel?.setOnClickListener {
                dismiss()
            }
        }


        /**
         * Works only for views tagged "btn_exit" or "btn_cancel" and ignores any other tag. A
         * focused button gets white, selected text. Losing focus restores colorAccordingToTheme
         * and clears the selection.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        when {
                            view?.tag == "btn_exit" -> {
                                tvPositiveButton?.setTextColor(
                                    whiteColor
                                )
                                tvPositiveButton?.isSelected = true
                            }

                            view?.tag == "btn_cancel" -> {
                                tvNegativeButton?.setTextColor(
                                    whiteColor
                                )
                                tvNegativeButton?.isSelected = true
                            }
                        }
                    } else {
                        when {
                            view?.tag == "btn_exit" -> {
                                tvPositiveButton?.setTextColor(
                                    colorAccordingToTheme
                                )
                                tvPositiveButton?.isSelected = false
                            }

                            view?.tag == "btn_cancel" -> {
                                tvNegativeButton?.setTextColor(
                                    colorAccordingToTheme
                                )
                                tvNegativeButton?.isSelected = false
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }


    /**
     * Reuses the buffer-size row layout, which must provide iv_tick, tv_title and ll_container for
     * the holder's lookups to succeed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(contextt).inflate(
            R.layout.layout_buffer_size_limit_adapter, parent,
            false
        )
        return ViewHolder(v)
    }

    /**
     * Shows the dialog, then asks SettingsActivity to dim the screen behind it. The dismiss
     * listener removes the dimming whether the user restarts or cancels. The cast on the first
     * line throws for any other context, which is why the click handler checks the type first.
     */
    private fun showConfirmationDialog(selectedLanguage: String) {
        val dialog = CustomDialogConfirmation(contextt as SettingsActivity, selectedLanguage)
        dialog.show()
        try {
            if (contextt is SettingsActivity) {
                contextt.showDialogShadow()
            }
        } catch (e: java.lang.Exception) {
        }
        dialog.setOnDismissListener {
            try {
                if (contextt is SettingsActivity) {
                    contextt.hideDialogShadow()
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * A null list counts as empty, so onBindViewHolder is never called for it.
     */
    override fun getItemCount(): Int {
        return if (itemsList != null) {
            itemsList.size
        } else 0
    }

    /**
     * On focus, the row's tick is tinted whiteColor in SRC_IN mode and its title turns white. On
     * focus loss, both take the theme's textColorPrimary, which is looked up through Common on
     * every change.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
        var position: Int
    ) :
        View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    this.holder?.ivTick?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    this.holder?.tvTitle?.setTextColor(
                        whiteColor
                    )
                } catch (e: Exception) {
                }

            } else {
                val textColorPrimary = Common.getColorAccordingToTheme(
                    contextt,
                    R.attr.blackAndWhiteText
                )
                this.holder?.tvTitle?.setTextColor(textColorPrimary)
                this.holder?.ivTick?.setColorFilter(textColorPrimary)
            }
        }
    }


}
