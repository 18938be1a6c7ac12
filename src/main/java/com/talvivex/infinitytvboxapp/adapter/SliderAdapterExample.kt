/*
 * Feeds an auto image slider with items that each show a drawable resource as the background and a
 * description line. The description colour is the theme's secondary text colour, looked up in
 * onCreateViewHolder and stored in a field that every bind reads. Binding therefore relies on a
 * holder having been created first, and the field holds 0 until then. The list given to the
 * constructor is kept by reference, so the count follows later changes to it.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.SliderItem
import com.talvivex.infinitytvboxapp.utils.Common
import com.smarteist.autoimageslider.SliderViewAdapter

import java.util.ArrayList

class SliderAdapterExample(private val context: Context, sliderItem: ArrayList<SliderItem>) :
    SliderViewAdapter<SliderAdapterExample.SliderAdapterVH>() {

    private var mSliderItems: List<SliderItem> = ArrayList()
    private var slider_desc_text_color: Int = 0

    init {
        this.mSliderItems = sliderItem
    }

    override fun getCount(): Int {
        return mSliderItems.size
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH?, position: Int) {

        val sliderItem = mSliderItems[position]

        viewHolder?.textViewDescription?.text = sliderItem.description
        viewHolder?.textViewDescription?.setTextColor(slider_desc_text_color)
        // imageUrl is passed as a resource id here, not loaded as a URL.
        viewHolder?.imageViewBackground?.setImageResource(sliderItem.imageUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.image_slider_layout_item, null)
        slider_desc_text_color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
        return SliderAdapterVH(inflate)
    }

    inner class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        var imageViewBackground: ImageView
        var textViewDescription: TextView
        var itemVieww: View

        init {
            imageViewBackground = itemView.findViewById(R.id.iv_slider_image)
            textViewDescription = itemView.findViewById(R.id.tv_info)
            itemVieww = itemView
        }
    }
}
