/*
 * Inflates its layout through view binding and returns the root view, with no other behavior.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.talvivex.infinitytvboxapp.databinding.FragmentEmptyBinding

class EmptyFragment : Fragment() {

    /**
     * Public and null until onCreateView runs; it is never cleared afterwards.
     */
    var binding: FragmentEmptyBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEmptyBinding.inflate(inflater, container, false)

        return binding?.root
    }
}
