/*
 * Shows the EPG settings options as a focusable list and keeps the settings screen's third panel
 * in step with the row that has focus. Binding fills each row's title and icon, hides its subtitle
 * and attaches a focus listener. When a row gains focus, the listener turns the row white, passes
 * the item's name to the hosting SettingsActivity and swaps the third container for the fragment
 * named by the item's fragmentNames. When the row loses focus, it goes back to the theme colour.
 * Every path assumes the context is a SettingsActivity.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.fragment.EPGDaysFragment
import com.talvivex.infinitytvboxapp.fragment.EPGSourceFragment
import com.talvivex.infinitytvboxapp.fragment.EPGTimelineFragment
import com.talvivex.infinitytvboxapp.fragment.EmptyFragment
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel

/**
 * whiteColor is the tint for the focused row and colorAccordingToTheme the tint for rows without
 * focus; a null itemsList gives an empty list.
 */
class EPGSettingsAdapter(private val context: Context, private val itemsList: ArrayList<SettingsSubOptionsModel>?, private val whiteColor : Int,private val colorAccordingToTheme : Int )
    : RecyclerView.Adapter<EPGSettingsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemsList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If settingsIcons is null, the !! throws and the catch discards the exception, so the row
        // stays partly bound.
        try{
            // No row in this list shows a subtitle.
            holder.tvSettingsSubTitle?.visibility = View.GONE

            holder.tvSettingsTitle?.text = itemsList?.get(position)?.settingsName
            holder.ivSettings?.setImageResource(itemsList?.get(position)?.settingsIcons!!)

            // Each bind installs a new listener holding this holder and position, which replaces
            // the one left from the view's previous use.
            holder.llContainer?.onFocusChangeListener = OnFocusChangeAccountListener(holder,position)

        }catch (e:Exception){}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_adapter_sub_items, parent, false)
        return ViewHolder(view)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivSettings: ImageView? = itemView.findViewById(R.id.iv_settings)
        var ivArrowRight: ImageView? = itemView.findViewById<View>(R.id.iv_arrow_right) as ImageView
        var tvSettingsTitle: TextView? = itemView.findViewById(R.id.tv_settings_title)
        var tvSettingsSubTitle: TextView? = itemView.findViewById(R.id.tv_settings_subtitle)
        var llContainer: ConstraintLayout? = itemView.findViewById(R.id.ll_container)
    }

    /**
     * position is the adapter position captured at bind time and is used to look the item up again
     * on each focus change.
     */
    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?, var position : Int):View.OnFocusChangeListener{
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                try{
                    (context as SettingsActivity).updateThirdFragmentTitle(itemsList?.get(position)?.settingsName)
                    holder?.ivSettings?.setColorFilter(whiteColor, android.graphics.PorterDuff.Mode.SRC_IN)
                    holder?.ivArrowRight?.setColorFilter(whiteColor, android.graphics.PorterDuff.Mode.SRC_IN)
                    holder?.tvSettingsTitle?.setTextColor(whiteColor)
                    holder?.tvSettingsSubTitle?.setTextColor(whiteColor)

                    // A null fragmentNames compares unequal to every name here, so that item falls
                    // through to the EmptyFragment branch.
                    if(itemsList?.get(position)?.fragmentNames.equals("fragment_epg_source")){
                        val supportFragmentManager = (context as SettingsActivity).supportFragmentManager
                        // The fragment is replaced only when the container holds a different type,
                        // so focusing the same row again does not rebuild it or replay the fade.
                        val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments)

                        if(currentFragment !is EPGSourceFragment){
                            val fragment = EPGSourceFragment()
                            val fragmentTransaction = supportFragmentManager.beginTransaction()
                            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                            fragmentTransaction.replace(R.id.fl_third_container_fragments, fragment).commit()
                        }
                    }else if(itemsList?.get(position)?.fragmentNames.equals("fragment_epg_days")){
                        val supportFragmentManager = (context as SettingsActivity).supportFragmentManager
                        val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments)

                        if(currentFragment !is EPGDaysFragment){
                            val fragment = EPGDaysFragment()
                            val fragmentTransaction = supportFragmentManager.beginTransaction()
                            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                            fragmentTransaction.replace(R.id.fl_third_container_fragments, fragment).commit()
                        }
                    }else if(itemsList?.get(position)?.fragmentNames.equals("fragment_epg_timeline")){
                        val supportFragmentManager = (context as SettingsActivity).supportFragmentManager
                        val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments)

                        if(currentFragment !is EPGTimelineFragment){
                            val fragment = EPGTimelineFragment()
                            val fragmentTransaction = supportFragmentManager.beginTransaction()
                            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                            fragmentTransaction.replace(R.id.fl_third_container_fragments, fragment).commit()
                        }
                    }else{
                        // This branch has no current-fragment check, so each time such a row gains
                        // focus a new EmptyFragment is committed.
                        val fragment = EmptyFragment()

                        val supportFragmentManager = (context as SettingsActivity).supportFragmentManager
                        val fragmentTransaction = supportFragmentManager.beginTransaction()
                        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                        fragmentTransaction.replace(R.id.fl_third_container_fragments, fragment).commit()

                    }

                }catch (e:Exception){}
            } else {
                // This branch is outside the try, and the single-argument setColorFilter uses
                // SRC_ATOP mode, unlike the SRC_IN tint applied on focus.
                holder?.tvSettingsTitle?.setTextColor(colorAccordingToTheme)
                holder?.tvSettingsSubTitle?.setTextColor(colorAccordingToTheme)
                holder?.ivSettings?.setColorFilter(colorAccordingToTheme)
                holder?.ivArrowRight?.setColorFilter(colorAccordingToTheme)
            }
        }
    }
}
