/*
 * Drives one column of a settings screen where each row is a subtitle option, and focusing a row
 * changes which detail panel is shown next to it. The adapter binds a title and icon from each
 * SettingsSubOptionsModel and gives the row container a focus listener that captures that holder
 * and position. When a row gains focus, the listener tints the row white and picks a fragment from
 * the model's fragmentNames string. It then puts that fragment into the
 * fl_fifth_container_fragments container of the hosting SettingsActivity. When the row loses
 * focus, it returns the tint to the theme colour.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.fragment.EmptyFragment
import com.talvivex.infinitytvboxapp.fragment.SubtitleFontSizeFragment
import com.talvivex.infinitytvboxapp.fragment.SubtitleFontStyleFragment
import com.talvivex.infinitytvboxapp.fragment.SubtitlesBackgroundColorFragment
import com.talvivex.infinitytvboxapp.fragment.SubtitlesFontColorFragment
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel

/**
 * whiteColor tints a row while it has focus, and colorAccordingToTheme tints it otherwise; context
 * must be a SettingsActivity for any panel to be swapped.
 */
class SubtitleSettingsAdapter
    (private val context: Context, private val itemsList: ArrayList<SettingsSubOptionsModel>, private val whiteColor: Int, private val colorAccordingToTheme: Int) : RecyclerView.Adapter<SubtitleSettingsAdapter.CustomViewHolder>() {

        override fun getItemCount(): Int {
            return itemsList.size
        }

        // Any exception while binding is caught and ignored, so a bad model entry leaves the row
        // partly filled instead of crashing the list.
        override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
            try {

                //initially the subtitle is hidden
                holder.tvSettingsSubTitle?.visibility = View.GONE

                //init name of settings
                val settingsName = itemsList[position].settingsName
                holder.tvSettingsTitle?.text = settingsName

                //init settings icon
                holder.ivSettings?.setImageResource(itemsList[position].settingsIcons)

                //on focus change
                holder.llContainer?.onFocusChangeListener = OnFocusChangeAccountListener(holder,position)


            } catch (e: Exception) {

            }
        }


        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout params of the row root are resolved.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.settings_adapter_sub_items, parent, false)
            return CustomViewHolder(view)
        }

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ivSettings: ImageView? = itemView.findViewById(R.id.iv_settings)
        /**
         * Unlike the other fields, this one uses a non-null cast, so the row layout must contain
         * iv_arrow_right as an ImageView or creating the holder throws.
         */
        var ivArrowRight: ImageView? = itemView.findViewById<View>(R.id.iv_arrow_right) as ImageView



        var tvSettingsTitle: TextView? = itemView.findViewById(R.id.tv_settings_title)
        var tvSettingsSubTitle: TextView? = itemView.findViewById(R.id.tv_settings_subtitle)

        /**
         * This container is the view that receives focus, and it drives all the recolouring and
         * panel switching in the listener below.
         */
        var llContainer: ConstraintLayout? = itemView.findViewById(R.id.ll_container)

    }

    // Holder and position are fixed when the row is bound, and the model is read again through
    // itemsList on each focus change.
    internal  inner class OnFocusChangeAccountListener(private val holder: CustomViewHolder?, var position: Int) : View.OnFocusChangeListener {

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Gaining focus recolours the row first, then swaps the side panel; both steps sit
            // inside one try, so a failure in the swap still leaves the white tint applied.
            if (hasFocus) {
                try {
                    // SRC_IN keeps only the icon's alpha shape and fills it with whiteColor, so
                    // coloured icons become solid white.
                    holder?.ivSettings?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    holder?.ivArrowRight?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    holder?.tvSettingsTitle?.setTextColor(whiteColor)
                    holder?.tvSettingsSubTitle?.setTextColor(whiteColor)

                    //set new fragment on focus
                    when {
                        // The branch is chosen by exact string match on fragmentNames; any other
                        // value, including an unknown key, falls to the else branch.
                        itemsList[position].fragmentNames == "fragment_subtitle_background" -> {
                            //subtitle backgrounds
                            var fragmentTransaction: FragmentTransaction? = null
                            val boxingFragment: Fragment?
                            val fm = (context as? SettingsActivity)?.supportFragmentManager
                            boxingFragment = fm?.findFragmentById(R.id.fl_fifth_container_fragments)
                            // The panel is replaced only when it is not already the target type,
                            // so moving focus back onto the same row keeps the current panel and
                            // its state. For example, if the row's fragmentNames is
                            // "fragment_font_size" and the container holds
                            // SubtitlesFontColorFragment, the check at 127 is true and a fresh
                            // SubtitleFontSizeFragment is committed. If the context is not a
                            // SettingsActivity, boxingFragment is null and the check passes, but
                            // the transaction is also null, so nothing is committed.
                            if (boxingFragment !is SubtitlesBackgroundColorFragment) {
                                val fragment = SubtitlesBackgroundColorFragment()
                                fragmentTransaction = (context as? SettingsActivity)?.supportFragmentManager?.beginTransaction()
                                fragmentTransaction?.setCustomAnimations(
                                        R.anim.fade_in,
                                        R.anim.fade_out)
                                // replace removes whatever fragment sits in the container, and
                                // commit schedules the change for later instead of running it at
                                // once.
                                fragmentTransaction?.replace(R.id.fl_fifth_container_fragments, fragment)?.commit()
                                return
                            }
                        }
                        itemsList[position].fragmentNames == "fragment_font_color" -> {
                            //font color
                            var fragmentTransaction: FragmentTransaction? = null
                            val boxingFragment: Fragment?
                            val fm = (context as? SettingsActivity)?.supportFragmentManager
                            boxingFragment = fm?.findFragmentById(R.id.fl_fifth_container_fragments)
                            if (boxingFragment !is SubtitlesFontColorFragment) {
                                val fragment = SubtitlesFontColorFragment()
                                fragmentTransaction = (context as? SettingsActivity)?.supportFragmentManager?.beginTransaction()
                                fragmentTransaction?.setCustomAnimations(
                                        R.anim.fade_in,
                                        R.anim.fade_out)
                                fragmentTransaction?.replace(R.id.fl_fifth_container_fragments, fragment)?.commit()
                                return
                            }
                        }
                        itemsList[position].fragmentNames == "fragment_font_size" -> {
                            //font size
                            var fragmentTransaction: FragmentTransaction? = null
                            val boxingFragment: Fragment?
                            val fm = (context as? SettingsActivity)?.supportFragmentManager
                            boxingFragment = fm?.findFragmentById(R.id.fl_fifth_container_fragments)
                            if (boxingFragment !is SubtitleFontSizeFragment) {
                                val fragment = SubtitleFontSizeFragment()
                                fragmentTransaction = (context as? SettingsActivity)?.supportFragmentManager?.beginTransaction()
                                fragmentTransaction?.setCustomAnimations(
                                        R.anim.fade_in,
                                        R.anim.fade_out)
                                fragmentTransaction?.replace(R.id.fl_fifth_container_fragments, fragment)?.commit()
                                return
                            }
                        }
                        itemsList[position].fragmentNames == "fragment_font_style" -> {
                            //font style
                            var fragmentTransaction: FragmentTransaction? = null
                            val boxingFragment: Fragment?
                            val fm = (context as? SettingsActivity)?.supportFragmentManager
                            boxingFragment = fm?.findFragmentById(R.id.fl_fifth_container_fragments)
                            if (boxingFragment !is SubtitleFontStyleFragment) {
                                val fragment = SubtitleFontStyleFragment()
                                fragmentTransaction = (context as? SettingsActivity)?.supportFragmentManager?.beginTransaction()
                                fragmentTransaction?.setCustomAnimations(
                                        R.anim.fade_in,
                                        R.anim.fade_out)
                                fragmentTransaction?.replace(R.id.fl_fifth_container_fragments, fragment)?.commit()
                                return
                            }
                        }
                        else -> {
                            //otherwise show an empty fragment
                            val fragment = EmptyFragment()
                            // This branch does not check the current panel's type, so each focus
                            // on such a row commits a new EmptyFragment with the fade animation.
                            val fragmentTransaction = (context as? SettingsActivity)?.supportFragmentManager?.beginTransaction()
                            fragmentTransaction?.setCustomAnimations(
                                    R.anim.fade_in,
                                    R.anim.fade_out)
                            fragmentTransaction?.replace(R.id.fl_fifth_container_fragments, fragment)?.commit()
                            return
                        }
                    }

                } catch (e: Exception) {

                }

            } else {

                // Losing focus only recolours the row; the side panel stays as the focused row
                // left it until another row gains focus.
                holder?.tvSettingsTitle?.setTextColor(colorAccordingToTheme)
                holder?.tvSettingsSubTitle?.setTextColor(colorAccordingToTheme)

                // This overload of setColorFilter uses the SRC_ATOP mode, unlike the SRC_IN used
                // on focus, so the icon's unfocused look comes from a different blend mode.
                holder?.ivSettings?.setColorFilter(colorAccordingToTheme)
                holder?.ivArrowRight?.setColorFilter(colorAccordingToTheme)

            }
        }

    }
}
