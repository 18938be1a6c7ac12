package com.talvivex.infinitytvboxapp.fragment

import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.FragmentMasterSearchBinding
import com.talvivex.infinitytvboxapp.interfaces.OnFocusedItemPositionIndexListener
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.launch

class MasterSearchFragment: Fragment(), OnFocusedItemPositionIndexListener
{
    // ================= Properties =================
    private var binding: FragmentMasterSearchBinding?= null
    // lateinit: reading this before anything assigns it throws. Focusing the search field assigns
    // "".
    private lateinit var isTabSelectedAlready: String
    // Used as the text color for unfocused buttons and tabs. While it is still 0, that text is
    // fully transparent.
    private var colorAccordingToTheme: Int= 0


    // This is an inner class so it can use the fragment's theme color, shadow toggle and list
    // update.
    inner class DeleteRecentSearchHistoryItemDialog(
        private val context: Context,
        private val selectedWord: String,
        private val indexPositionToNotify: Int
    ):Dialog(context)
    {
        var btnRefresh: LinearLayout?= null
        var btnCancel: LinearLayout?= null
        var tvPositiveButton: TextView?= null
        var tvNegativeButton: TextView?= null
        var tvMessage: TextView?= null
        var tvTitle: TextView?= null

        override fun onCreate(savedInstanceState: Bundle?)
        {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)

            // The shadow is shown as soon as the dialog is created. Only the confirm path below
            // hides it again.
            toggleVisibilityOfShadowBehindRecentSearchRecyclerview(true)

            btnRefresh= findViewById(R.id.btn_exit)
            btnCancel= findViewById(R.id.btn_cancel)

            tvTitle= findViewById(R.id.container_top)
            tvMessage= findViewById(R.id.title_exit_app)

            tvPositiveButton= findViewById(R.id.tv_positive_button)
            tvNegativeButton= findViewById(R.id.tv_negative_button)

            tvTitle?.text= resources.getString(R.string.remove)
            tvMessage?.text= getString(R.string.are_you_sure_you_want_to_remove_from_search_history, selectedWord)

            tvPositiveButton?.text= resources.getString(R.string.yes)
            tvNegativeButton?.text= resources.getString(R.string.no)

            // set on focus change listener
            btnRefresh?.onFocusChangeListener= OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener= OnFocusChangeAccountListener()
            // The confirm button takes focus first, so its focus listener turns its text white at
            // once.
            btnRefresh?.requestFocus()

            // Handle logic on clicking/selecting the items
            btnRefresh?.setOnClickListener {
                // This runs in the fragment's lifecycleScope, not the dialog's, so it is cancelled
                // when the fragment's lifecycle ends.
                this@MasterSearchFragment.lifecycleScope.launch {
                    try
                    {
                        // Storage errors are caught inside this call, so the list update, shadow
                        // hide and dismiss below still run even if saving failed.
                        removeRecentMasterSearchKeyword(selectedWord)
                        this@MasterSearchFragment.updateRecentlyDeletedItem(selectedWord, indexPositionToNotify)
                        this@MasterSearchFragment.toggleVisibilityOfShadowBehindRecentSearchRecyclerview(false)
                        dismiss()
                    }
                    catch (e: Exception)
                    {

                    }
                }
            }
            btnCancel?.setOnClickListener {
                dismiss()
            }
        }

        inner class OnFocusChangeAccountListener: View.OnFocusChangeListener
        {
            override fun onFocusChange(view: View?, hasFocus: Boolean)
            {
                if(hasFocus)
                {
                    try
                    {
                        // Buttons are matched by the view tags "btn_exit" and "btn_cancel" from
                        // the layout. Renaming those tags silently stops the highlight.
                        if(view?.tag== "btn_exit")
                            tvPositiveButton?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                        else if(view?.tag== "btn_cancel")
                            tvNegativeButton?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                    }
                    catch (e: Exception)
                    {

                    }
                }
                else
                {
                    try
                    {
                        if(view?.tag== "btn_exit")
                            // Unfocused text goes back to the fragment's theme color, which is
                            // reachable because both classes are inner.
                            tvPositiveButton?.setTextColor(colorAccordingToTheme)
                        else if(view?.tag== "btn_cancel")
                            tvNegativeButton?.setTextColor(colorAccordingToTheme)
                    }
                    catch (e: Exception)
                    {

                    }
                }
            }
        }

        private fun removeRecentMasterSearchKeyword(xWord: String)
        {
            try
            {
                val mContext= context
                val userID= Common.getUserID(mContext)
                // The stored list is copied into a new ArrayList, so removing entries here never
                // changes the list returned by Common.
                val currStoredList= ArrayList(Common.getRecentMasterSearchKeywords(mContext))
                /** Remove a particular single item */
                if(!currStoredList.isEmpty() && currStoredList.contains(xWord))
                    // Every copy of the word is removed, not only the first one, so duplicates
                    // cannot survive in history.
                    currStoredList.removeAll {
                        it== xWord
                    }
                val recentSearchHistoryLimit= Common.getMasterSearchHistoryLimit(mContext)
                /** Keywords to store, at most the configured history limit **/
                val synonymsWhichAreToElegible= ArrayList<String>(recentSearchHistoryLimit)
                // Only the first entries up to the history limit are kept. For example, with a
                // limit of 10 and 12 words left after removal, words 11 and 12 are dropped.
                if(currStoredList.size> recentSearchHistoryLimit)
                    synonymsWhichAreToElegible.addAll(currStoredList.take(recentSearchHistoryLimit))
                else
                    synonymsWhichAreToElegible.addAll(currStoredList)
                // Store the list comma-separated for the current user
                mContext.getSharedPreferences("shared_prefs_master_search", Context.MODE_PRIVATE)?.apply {
                    edit().apply {
                        // Each user has their own key, "user_" plus the user ID, holding the whole
                        // history as one comma-joined string. Editor.apply() updates memory at
                        // once and writes to disk later.
                        putString("user_$userID", synonymsWhichAreToElegible.joinToString(","))
                        apply()
                    }
                }
            }
            catch (e: Exception)
            {

            }
        }
    }

    inner class OnFocusChangeAccountListener: View.OnFocusChangeListener
    {
        override fun onFocusChange(view: View, hasFocus: Boolean)
        {
            if (hasFocus)
            {
                // The search orb grows to 1.2x on focus and the search button to 1.12x. Both go
                // back to 1x when they lose focus.
                if(view.id== R.id.search_orb)
                {
                    performScaleXAnimation(1.2f, view)
                    performScaleYAnimation(1.2f, view)
                }
                else if(view.id== R.id.et_search)
                {
                    // Focusing the search field clears the remembered tab before recyclerview
                    // animation is paused.
                    isTabSelectedAlready= ""
                    pauseRecyclerviewAnimation(true)

                    // Fade out the poster palette background when it is fully visible
                    if(getBinding()?.posterBGColorPalleteView?.alpha== 1f)
                    {
                        ObjectAnimator.ofFloat(getBinding()?.posterBGColorPalleteView, "alpha", 1f, 0f).apply {
                            addListener(object : AnimatorListenerAdapter() {})
                            duration= 1000L
                            start()
                        }
                    }
                }
                else if(view.id== R.id.btn_search)
                {
                    // Selection Tab
                    getBinding()?.btnSearch?.isSelected= true
                    // The search button is marked selected and turned white while focused, then
                    // reset when focus is lost.
                    getBinding()?.btnSearch?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    // Zoom in & out Animator
                    performScaleXAnimation(1.12f, view)
                    performScaleYAnimation(1.12f, view)
                }
                else if(view.id== R.id.tabb_live)
                {
                    selectedTab("live")
                    // Selection Tab
                    getBinding()?.tabbLive?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
                else if(view.id== R.id.tabb_movies)
                {
                    selectedTab("movies")
                    getBinding()?.tabbMovies?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
                else if(view.id== R.id.tabb_series)
                {
                    selectedTab("series")
                    // Selection Tab
                    getBinding()?.tabbSeries?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
                else if(view.id== R.id.tabb_cast)
                {
                    selectedTab("cast")
                    getBinding()?.tabbCast?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
                else if(view.id== R.id.tabb_programs)
                {
                    selectedTab("programs")
                    // Selection Tab
                    getBinding()?.tabbPrograms?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
            }
            else
            {
                if(view.id== R.id.search_orb)
                {
                    performScaleXAnimation(1f, view)
                    performScaleYAnimation(1f, view)
                }
                else if(view.id== R.id.tabb_live)
                {
                    // Selection Tab
                    getBinding()?.tabbLive?.isSelected= false
                    // Losing focus clears the selected state and color set when the tab was
                    // focused, so only the focused tab looks active.
                    getBinding()?.tabbLive?.setTextColor(colorAccordingToTheme)
                }
                else if(view.id== R.id.btn_search)
                {
                    // Selection Tab
                    getBinding()?.btnSearch?.isSelected= false
                    getBinding()?.btnSearch?.setTextColor(colorAccordingToTheme)
                    // Zoom in & out Animator
                    performScaleXAnimation(1f, view)
                    performScaleYAnimation(1f, view)
                }
                else if(view.id== R.id.tabb_movies)
                {
                    // Selection Tab
                    getBinding()?.tabbMovies?.isSelected= false
                    getBinding()?.tabbMovies?.setTextColor(colorAccordingToTheme)
                }
                else if(view.id== R.id.tabb_series)
                {
                    // Selection Tab
                    getBinding()?.tabbSeries?.isSelected= false
                    getBinding()?.tabbSeries?.setTextColor(colorAccordingToTheme)
                }
                else if(view.id== R.id.tabb_cast)
                {
                    // Selection Tab
                    getBinding()?.tabbCast?.isSelected= false
                    getBinding()?.tabbCast?.setTextColor(colorAccordingToTheme)
                }
                else if(view.id== R.id.tabb_programs)
                {
                    // Selection Tab
                    getBinding()?.tabbPrograms?.isSelected= false
                    getBinding()?.tabbPrograms?.setTextColor(colorAccordingToTheme)
                }
            }
        }

        @Suppress("SameParameterValue")
        /** [scaleX] //zooming **/
        private fun performScaleXAnimation(x: Float, view: View)
        {
            // With a single value, ObjectAnimator starts from the view's current scale. A focus
            // change during an animation therefore continues smoothly instead of jumping.
            ObjectAnimator.ofFloat(view, "scaleX", x).apply {
                duration= 300L
                start()
            }
        }

        @Suppress("SameParameterValue")
        /** [scaleY] //zooming **/
        private fun performScaleYAnimation(y: Float, view: View)
        {
            ObjectAnimator.ofFloat(view, "scaleY", y).apply {
                duration= 300L
                start()
            }
        }
    }
}
