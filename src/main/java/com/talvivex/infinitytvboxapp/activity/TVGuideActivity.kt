/*
 * Shows the programme guide screen. On creation it reads live categories off the main thread, adds
 * an "All" entry and a "Favourites" entry at the front, picks a default category and attaches one
 * EpgFragment under the tag "epg_fragment". Nearly every public method and key handler then finds
 * that fragment by its tag and forwards to it, so they depend on loadEPGFragment having run. While
 * the fragment's player is in full screen, key events go straight to the fragment; otherwise the
 * activity handles back, spaces out up and down presses, and keeps horizontal presses on the
 * guide's header controls.
 */
package com.talvivex.infinitytvboxapp.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityTvguideBinding
import com.talvivex.infinitytvboxapp.fragment.EpgFragment
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

class TVGuideActivity : BaseActivity() {
    /**
     * Set only in Firebase storage mode; if the lookup throws, it stays null.
     */
    var ref: DatabaseReference? = null

    companion object {

        const val SELECTED_CATEGORY_ID = "SELECTED_CATEGORY_ID"
        const val SELECTED_CATEGORY_NAME = "SELECTED_CATEGORY_NAME"
    }

    /**
     * Category list from the repository with the two synthetic entries added at index 0 and 1.
     */
    private var liveListDetail: ArrayList<LiveStreamCategoryIdDBModel>? = null
    /**
     * After a load, this holds the same list object as liveListDetail, not a copy, so changes to
     * one show in the other.
     */
    var liveListDetailAvailable: ArrayList<LiveStreamCategoryIdDBModel>? = null

    private var loginSharedPreferences: SharedPreferences? = null
    private var binding: ActivityTvguideBinding? = null

    private var liveStreamSelectedCategoryID: String? = null
    private var liveStreamSelectedCategoryName: String? = null

    /**
     * Reset to false on creation and on every category change made through handleCategoryClick.
     */
    var isChannelPlaying = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvguideBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        loginSharedPreferences =
            getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        isChannelPlaying = false

        // The database reference is only requested in Firebase storage mode, and any failure is
        // swallowed.
        if (Common.getAppStoragePreferenceMode(this@TVGuideActivity) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                ref = FirebaseDatabase.getInstance().reference
            } catch (e: Exception) {}
        }

        AppConst.shouldAnimateFragmentOnResume = false

        // Runs after setContentView, so fragment_container already exists when loadEPGFragment
        // replaces into it.
        loadCategoriesFromDB()

        // Back arrives as KEYCODE_BACK in onKeyDown on every API, which delegates to the fragment
        // while in full screen.
    }

    /**
     * Order matters: an open sidebar closes first, then focus is reset to the top, and only then
     * is the activity finished. With no "epg_fragment" attached, back finishes the activity.
     */
    private fun backPressed(){
        // Any exception, such as a failed cast, is swallowed, and the activity then stays open.
        try {
            if (supportFragmentManager != null && supportFragmentManager.findFragmentByTag("epg_fragment") != null) {
                if ((supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).checkSidebarIsOpen()){
                    (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).hideOptionsSidebar(true)
                }else if((supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).shouldResetFocusToTop()){
                    resetFocusToTop()
                }else {
                    finish()
                }
            } else {
                finish()
            }
        } catch (_: Exception) {}
    }
    //Loads the live categories from the local repository and opens the EPG with a default category
    private fun loadCategoriesFromDB() {
        // The repository reads run on the IO dispatcher; the default selection and the fragment
        // transaction run back on Main after withContext returns.
        lifecycleScope.launch(Dispatchers.Main){
            withContext(Dispatchers.IO){
                try {
                    // On a first load this list is still null, so the call does nothing.
                    liveListDetailAvailable?.clear()
                    liveListDetail = Common.repo?.getAllLiveCategories()

                    val liveStreamsCount = Common.repo?.getStreamsCount("live")
                    val selectedCategory =
                        LiveStreamCategoryIdDBModel()

                    val allCategory =
                        LiveStreamCategoryIdDBModel()

                    allCategory.liveStreamCategoryID = "0"
                    allCategory.liveStreamCategoryName = getString(R.string.all)
                    // If the repository or the count is null, this throws, the catch below
                    // swallows it, and liveListDetailAvailable keeps its earlier value, so on a
                    // first load no EPG fragment is attached.
                    allCategory.liveStreamCounter = liveStreamsCount!!

                    selectedCategory.liveStreamCategoryID = "-1"
                    selectedCategory.liveStreamCategoryName =
                        getString(R.string.favourites)

                    if (Common.getAppStoragePreferenceMode(this@TVGuideActivity) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE
                    ) {
                        // The Favourites count comes from the in-memory list in Firebase mode and
                        // from the local map in local mode; in any other mode the counter is left
                        // as the model set it.
                        selectedCategory.liveStreamCounter = AppConst.liveFavouritesList.size
                    } else if (Common.getAppStoragePreferenceMode(this@TVGuideActivity) == AppConst.APP_STORAGE_PREF_MODE_LOCAL
                    ) {
                        selectedCategory.liveStreamCounter = AppConst.liveFavoriteMapLocalDB.size
                    }

                    // Inserting at 0 and then at 1 puts "All" first and "Favourites" second, ahead
                    // of every repository category.
                    liveListDetail?.add(0, allCategory)
                    liveListDetail?.add(1, selectedCategory)
                    liveListDetailAvailable = liveListDetail
                } catch (e: Exception) {
                }
            }

            // For the M3U app type no default category is picked, and this method attaches no
            // fragment.
            if (Common.getCurrentAPPType(this@TVGuideActivity) != AppConst.TYPE_M3U) {
                // Index 2 is the first repository category. For example, 3 repository categories
                // give a list of size 5 and the default is the first of them; an empty repository
                // result gives size 2, and the default falls back to index 0, "All" with ID "0".
                if (liveListDetailAvailable != null && liveListDetailAvailable!!.isNotEmpty() && liveListDetailAvailable!!.size > 2) {
                    //SET DEFAULT SELECTED CATEGORY
                    liveStreamSelectedCategoryID = liveListDetailAvailable?.get(2)?.liveStreamCategoryID
                    liveStreamSelectedCategoryName = liveListDetailAvailable?.get(2)?.liveStreamCategoryName
                    loadEPGFragment()
                } else if (liveListDetailAvailable != null && liveListDetailAvailable!!.isNotEmpty()) {
                    //SET DEFAULT SELECTED CATEGORY
                    liveStreamSelectedCategoryID = liveListDetailAvailable?.get(0)?.liveStreamCategoryID
                    liveStreamSelectedCategoryName = liveListDetailAvailable?.get(0)?.liveStreamCategoryName
                    loadEPGFragment()
                }
            }
        }
    }

    /**
     * Returns false when no EpgFragment is attached, because the failed cast is caught.
     */
    fun checkLoaderisVisible() : Boolean{
        try {
             return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).checkLoaderisVisible()
        }catch (e:Exception){}
        return false
    }
    /**
     * Every key event calls this first; with no fragment attached it returns false, so keys take
     * the windowed path.
     */
    fun fullScreen():Boolean{
        try {
            return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).isPlayerInFullScreen()
        }catch (e:Exception){}
        return false
    }
    /**
     * The safe cast makes this do nothing when the fragment is absent.
     */
    fun switchPlayerEventTriggered(){
        (supportFragmentManager.findFragmentByTag("epg_fragment") as? EpgFragment)?.switchPlayerEventTriggered()
    }
    private fun loadEPGFragment() {
        // Category extras in the launching intent, when present, override the default chosen in
        // loadCategoriesFromDB.
        intent?.getStringExtra(SELECTED_CATEGORY_ID)?.let { liveStreamSelectedCategoryID = it }
        intent?.getStringExtra(SELECTED_CATEGORY_NAME)?.let { liveStreamSelectedCategoryName = it }
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = EpgFragment.newInstance(liveStreamSelectedCategoryID, liveStreamSelectedCategoryName)
        // Every lookup in this class depends on this tag; replace keeps at most one fragment with
        // it in the container.
        transaction.replace(R.id.fragment_container, fragment, "epg_fragment").commit()
    }

    /**
     * A failed lookup or cast is swallowed, so the call does nothing without the fragment.
     */
    fun onBackPressInActivity() {
        try{
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).onBackPress()
        }catch (_:Exception){

        }

    }

    /**
     * The cast is not guarded; it is only reached from backPressed, whose try block catches a
     * failure.
     */
    private fun resetFocusToTop() {
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).resetFocusToTop()
    }
    /**
     * Starts at 0, so the first up or down press is never held back.
     */
    private var DPADLastPressTime: Long = 0
    /**
     * Milliseconds that must pass between accepted up and down presses; both keys share the one
     * timestamp.
     */
    private val DpadPauseTime = 150
    /**
     * Outside full screen every key-up is consumed without calling super. In full screen the
     * fragment decides, and a failed cast still returns true.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if(fullScreen()) {
            try {
                return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).onKeyUp(keyCode,event)
            } catch (_: Exception){}
        }else{
            return true
        }
        return true
    }
    var shouldBlockLeftRightDPADEvent = false
    @SuppressLint("GestureBackNavigation")
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // In full screen the fragment gets the key. If the lookup throws, control drops to the
        // super call at the end.
        if(fullScreen()) {
            try {
                return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).onKeyDown(keyCode,event)
            } catch (_: Exception){}
        }else {
            when (keyCode) {
                // After backPressed runs, control leaves the when and reaches the super call at
                // the end of the method.
                KeyEvent.KEYCODE_BACK -> {
                    backPressed()
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    //if button pressed very quickly it is very rough condition ,that is why using this pause
                    if ((System.currentTimeMillis() - DPADLastPressTime) < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTime = System.currentTimeMillis()
                    try {
                        //Move focus from the category filter into the programme grid once it is loaded
                        if (currentFocus?.id == R.id.programguide_category_filter) {
                            if (supportFragmentManager.findFragmentByTag("epg_fragment") != null) {
                                if ((supportFragmentManager.findFragmentByTag("epg_fragment") as? EpgFragment)?.isProgramGridLoadedCompletely() == true) {
                                    (supportFragmentManager.findFragmentByTag("epg_fragment") as? EpgFragment)?.getProgramGuideGridView()?.requestFocus()
                                }
                            }
                            // With focus on the category filter, the key is consumed even when the
                            // grid is not fully loaded and focus stays put.
                            return true
                        }
                    } catch (_: Exception) {
                        //Catch
                    }
                    // Returning false leaves the key unhandled, so normal focus movement can go
                    // ahead.
                    return false
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    //if button pressed very quickly it is very rough condition ,that is why using this pause
                    return if ((System.currentTimeMillis() - DPADLastPressTime) < DpadPauseTime) {
                        true
                    } else {
                        DPADLastPressTime = System.currentTimeMillis()
                        false
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    try {
                        // On the jump-to-live, day and time-of-day controls every left press is
                        // consumed. In left-to-right layouts it also closes an open sidebar.
                        if (currentFocus != null && (currentFocus!!.id == (R.id.cl_jump_to_live)
                                        || currentFocus!!.id == R.id.cl_day_filter || currentFocus!!.id == R.id.cl_time_of_day)) {
                            if (!Common.isSelectedLocaleRTL(this@TVGuideActivity)){
                                if ((supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).checkSidebarIsOpen()) {
                                    (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).hideOptionsSidebar(true)
                                }
                            }
                            return true
                        }
                    } catch (_: Exception) {
                        //Catch
                    }
                    return false
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    try {
                        // Mirrors the left case: right presses on these controls are consumed, and
                        // in right-to-left layouts they close an open sidebar.
                        if (currentFocus != null && (currentFocus!!.id == (R.id.cl_jump_to_live)
                                        || currentFocus!!.id == R.id.cl_day_filter
                                        || currentFocus!!.id == R.id.cl_time_of_day)) {
                            if (Common.isSelectedLocaleRTL(this@TVGuideActivity)){
                                if ((supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).checkSidebarIsOpen()) {
                                    (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).hideOptionsSidebar(true)
                                }
                            }
                            return true
                        }
                    } catch (_: Exception) {
                        //Catch
                    }
                    return false
                }

                else -> return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The sidebar is hidden before the scroll. Both casts are unguarded, so the fragment must be
     * attached.
     */
    fun autoScrollToCurrentProgram(){
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).hideOptionsSidebar(false)
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).autoScrollToBestProgramme()

    }
    /**
     * Only stores the flag; the key handling in this class does not read it.
     */
    fun shouldBlockLeftRightDPADEvent(shouldBlockLeftRightEventt: Boolean){
        shouldBlockLeftRightDPADEvent = shouldBlockLeftRightEventt
    }
    /**
     * The selection is saved and playback state reset before forwarding, so both stay updated even
     * if the fragment call fails and is swallowed.
     */
    fun handleCategoryClick(
        liveStreamCategoryID: String?,
        liveStreamCategoryName: String?
    ){
        liveStreamSelectedCategoryID = liveStreamCategoryID
        liveStreamSelectedCategoryName = liveStreamCategoryName
        isChannelPlaying = false
        try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).userChangedCategory(liveStreamCategoryID, liveStreamCategoryName,false)
        }catch (_:Exception){}
    }

    /**
     * The cast is unguarded; call this only while the fragment is attached.
     */
    fun showProgramGuideDateDialog(){
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).showEPGDaysDialog()
    }


    fun showProgramGuideTimeOfDayDialog(){
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).showEPGTimeOfDayDialog()
    }

    /**
     * Unlike the index getters below, this has no fallback and fails when the fragment is absent.
     */
    fun getProgramGuideSelectedTimeOfDay() : String{
        return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).getProgramGuideSelectedTimeOfDay()
    }
    fun getProgramGuideSelectedDate() : String{
        return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).getProgramGuideSelectedDate()
    }
    /**
     * Returns an empty list when no EpgFragment has the tag or when the fragment returns null.
     */
    fun getTracksList(position: Int) : ArrayList<ExoTrackModel> {
        if(supportFragmentManager.findFragmentByTag("epg_fragment") is EpgFragment){
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).getTracksList(position)?.let {
                return it
            }
        }
        return ArrayList()
    }

    /**
     * Returns 0 when the fragment is missing or the call throws, so 0 is also the result with no
     * fragment attached.
     */
    fun getCurrentlySelectedEPGTimeOfDayFilterIndex() : Int{

        try {
            return (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).getCurrentlySelectedEPGTimeOfDayFilterIndex()
        } catch (_: Exception) {
            //Catch
        }
        return 0
    }

    /**
     * Same fallback as the time-of-day index: 0 on any failure.
     */
    fun getCurrentlySelectedEPGDaysFilterIndex() : Int{

        try {
            return  (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).getCurrentlySelectedEPGDaysFilterIndex()
        } catch (_: Exception) {
            //Catch
        }
        return 0
    }

    /**
     * The cast is unguarded, as in showShadowBehindDialog below.
     */
    fun hideShadowBehindDialog(){
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).hideShadowBehindDialog()
    }

    fun showShadowBehindDialog(){
        (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).showShadowBehindDialog()
    }
    /**
     * Failures are swallowed, so a missing fragment leaves the index unchanged without any error.
     */
    fun setCurrentlySelectedEPGDaysFilterIndex(position: Int){
        try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).setCurrentlySelectedEPGDaysFilterIndex(position)
        } catch (_: Exception) {
            //Catch
        }
    }

    /**
     * Same handling as the days index setter: errors are swallowed.
     */
    fun setCurrentlySelectedEPGTimeOfDayFilterIndex(position: Int){
        try {
            (supportFragmentManager.findFragmentByTag("epg_fragment") as EpgFragment).setCurrentlySelectedEPGTimeOfDayFilterIndex(position)
        } catch (_: Exception) {
            //Catch
        }
    }
}
