/*
 * Shows a list of settings sub-options, each row with a title, subtitle and icon, and drives the
 * third settings pane from focus changes. Binding a row attaches a focus listener that reports the
 * row index, recolors the row and sets the pane title through SettingsActivity. The listener then
 * loads or reloads a PlayerSelectionFragmentCommon for the player selection option, or an
 * EmptyFragment for any other option. The context must be a SettingsActivity. All listeners share
 * selectedFragment, so focusing a row of the already loaded type does not reload the pane.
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
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.fragment.EmptyFragment
import com.talvivex.infinitytvboxapp.fragment.PlayerSelectionFragmentCommon
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel
import com.talvivex.infinitytvboxapp.utils.AppConst

class PlayerSelectionFragmentAdapter(
    private val context: Context,
    private val itemsList: ArrayList<SettingsSubOptionsModel>?,
    private val whiteColor: Int,
    private val colorAccordingToTheme: Int,
    private val onChildFocusIndex: (Int) -> Unit
) : RecyclerView.Adapter<PlayerSelectionFragmentAdapter.ViewHolder>() {

    /**
     * Fragment type last loaded or reloaded into the player selection pane, shared by every row's
     * listener; it starts empty.
     */
    private var selectedFragment : String = ""

    override fun getItemCount(): Int {
        return itemsList?.size ?: 0
    }

    /**
     * Updates the subtitle text of the item at the specified index in the adapter.
     *
     * @param index The index of the item to be updated.
     * @param subtitle The new subtitle text to be set for the item at the specified index.
     */
    fun updateItemAtIndexWithSubtitle(index: Int, subtitle: String) {
        // getOrNull makes an out-of-range index, or a null list, a no-op with no change
        // notification.
        val subOptionModel = itemsList?.getOrNull(index)
        subOptionModel?.let {
            subOptionModel.settingsExtraInfo = subtitle
            // The payload sends the rebind down the partial path, so only the subtitle text is
            // refreshed and the row's icon and focus listener stay as they are.
            notifyItemChanged(index, AppConst.PAYLOAD_SUBTITLE_TEXT)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.settings_adapter_sub_items, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads for one position can be merged, so the subtitle payload is looked for among
        // them rather than expected alone.
        if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_SUBTITLE_TEXT)) {
            holder.updateSubTitleText()
        } else {
            holder.bind(itemsList?.get(position))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An empty payload list always leads to a full bind.
        onBindViewHolder(holder, position, ArrayList())
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivSettings: ImageView? = itemView.findViewById(R.id.iv_settings)
        var ivArrowRight: ImageView? = itemView.findViewById<View>(R.id.iv_arrow_right) as ImageView
        var tvSettingsTitle: TextView? = itemView.findViewById(R.id.tv_settings_title)
        var tvSettingsSubTitle: TextView? = itemView.findViewById(R.id.tv_settings_subtitle)
        var llContainer: ConstraintLayout? = itemView.findViewById(R.id.ll_container)

        /**
         * Keeps the bound model so updateSubTitleText can read settingsExtraInfo after
         * updateItemAtIndexWithSubtitle has changed it on that same object.
         */
        private var optionTitle: SettingsSubOptionsModel? = null


        fun bind(item: SettingsSubOptionsModel?) {
            optionTitle = item
            val fragmentTypeNonTranslated = item?.fragmentTypeNonTranslated
            tvSettingsTitle?.text = optionTitle?.settingsName
            tvSettingsSubTitle?.text = optionTitle?.settingsExtraInfo
            ivSettings?.setImageResource(optionTitle?.settingsIcons ?: 0)
            // The listener takes the position at bind time, and it is attached only when the
            // holder has a position.
            if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                llContainer?.setOnFocusChangeListener(
                    OnFocusChangeAccountListener(
                        this,
                        absoluteAdapterPosition,
                        fragmentTypeNonTranslated
                    )
                )
            }
        }

        fun updateSubTitleText(){
            tvSettingsSubTitle?.text = optionTitle?.settingsExtraInfo
        }
    }


    /**
     * Holds the holder, index and untranslated fragment type of one row, so focus events act on
     * that row's item in itemsList.
     */
    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?, private val position: Int, private val fragmentTypeNonTranslated:String?) :
        View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
               try {
                   // The index is reported first, before the pane title and colors change.
                   onChildFocusIndex.invoke(position)

                   (context as SettingsActivity).updateThirdFragmentTitle(itemsList?.get(position)?.settingsName)
                   holder?.ivSettings?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                   holder?.ivArrowRight?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                   holder?.tvSettingsTitle?.setTextColor(whiteColor)
                   holder?.tvSettingsTitle?.isSelected = true
                   holder?.tvSettingsSubTitle?.setTextColor(whiteColor)

                   // Only the player selection option shows the player selection fragment; any other shows an empty one
                   if (itemsList?.get(position)?.fragmentNames == "fragment_player_selection") {
                       // Looks at the fragment currently in the third container to decide between
                       // reloading it and replacing it.
                       val f = (context as SettingsActivity).supportFragmentManager.findFragmentById(
                           R.id.fl_third_container_fragments
                       )
                       if (f is PlayerSelectionFragmentCommon ) {
                           // Example: focusing a row of type A and then one of type B reloads the
                           // pane with B, while focusing another row of type B does nothing more;
                           // a null type is compared as an empty string.
                           if (fragmentTypeNonTranslated != selectedFragment) {
                               selectedFragment = fragmentTypeNonTranslated ?: ""
                               (f).reloadFragmentWithFragmentType(fragmentTypeNonTranslated ?: "")
                           }
                           // Returning here skips the EmptyFragment replacement below.
                           return
                       }
                       // Records the type before the new fragment is committed, so the next focus
                       // on a row of this type is recognized once this fragment is in the
                       // container.
                       selectedFragment = fragmentTypeNonTranslated ?: ""
                       val pss = PlayerSelectionFragmentCommon.newInstance(fragmentTypeNonTranslated ?: "")
                       val fragmentTransaction = (context as SettingsActivity).supportFragmentManager.beginTransaction()
                       fragmentTransaction.setCustomAnimations(
                           R.anim.fade_in, R.anim.fade_out
                       )
                       fragmentTransaction.replace(
                           R.id.fl_third_container_fragments,
                           pss
                       ).commit()
                       return
                   }

                   // Any option other than player selection clears the pane with an EmptyFragment,
                   // and selectedFragment keeps its old value.
                   val emptyFrag = EmptyFragment()
                   val fragmentTransaction = (context as SettingsActivity).supportFragmentManager.beginTransaction()
                   fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                   fragmentTransaction.replace(R.id.fl_third_container_fragments, emptyFrag).commit()
               }catch (e:Exception){}
            } else {
                // Losing focus puts the theme color back on the texts and icons and stops the
                // title's selected state.
                holder?.tvSettingsTitle?.setTextColor(colorAccordingToTheme)
                holder?.tvSettingsSubTitle?.setTextColor(colorAccordingToTheme)
                holder?.tvSettingsTitle?.setSelected(false)
                holder?.ivSettings?.setColorFilter(colorAccordingToTheme)
                holder?.ivArrowRight?.setColorFilter(colorAccordingToTheme)
            }
        }
    }
}
