/*
 * Inflates the reorder-categories layout without attaching it to the container and adds no
 * behavior of its own.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R

class ReorderCategoriesFragment:Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reorder_categories,container,false)
    }
}
