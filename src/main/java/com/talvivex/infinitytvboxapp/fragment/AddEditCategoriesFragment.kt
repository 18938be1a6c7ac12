/*
 * Inflates its layout through view binding and returns the root view; nothing else is wired up, so
 * the screen's content comes entirely from the layout.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.talvivex.infinitytvboxapp.databinding.FragmentAddEditCategoriesBinding

class AddEditCategoriesFragment : Fragment() {
    /**
     * Set in onCreateView and never cleared here.
     */
    private var binding: FragmentAddEditCategoriesBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddEditCategoriesBinding.inflate(inflater, container, false)
        return binding?.root
    }
}
