package com.talvivex.infinitytvboxapp.activity

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4

class MultiScreenVLCActivity : BaseActivity() {
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null
    private var currentlyActiveBox = 0 //1, 2, 3 or 4
    private var boxIDToMuteUnmute = 0 //1, 2, 3 or 4
    var videoView1: SmartersPlayerVLCMultiscreen1? = null
    var videoView2: SmartersPlayerVLCMultiscreen2? = null
    var videoView3: SmartersPlayerVLCMultiscreen3? = null
    var videoView4: SmartersPlayerVLCMultiscreen4? = null
    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var llAddChannel3: LinearLayout? = null
    private var llAddChannel4: LinearLayout? = null
    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatus3: LinearLayout? = null
    private var appVideoStatus4: LinearLayout? = null
    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoLoading3: ProgressBar? = null
    private var appVideoLoading4: ProgressBar? = null

    private var fade_out: Animation? = null
    /**
     * Box IDs outside 1 to 4 only update currentlyActiveBox. Nothing is muted, shown or opened for
     * them.
     */
    private fun handleMultiScreenBoxClickEvent(boxID: Int) {
        currentlyActiveBox = boxID;
        if(boxID==1){
            // Audio follows the clicked box on every click, before the full-screen or category
            // step runs.
            boxIDToMuteUnmute=1;
            muteUnmute(boxIDToMuteUnmute);
            // When the box already has focus, this click acts on it. A playing box goes full
            // screen and an empty box opens the category list.
            if (appVideoBox1?.isFocusable == true) {
                if(videoView1?.visibility==View.VISIBLE){
                    fullScreenPlayerView(boxIDToMuteUnmute);
                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }
            } else {
                // The first click on an unfocused box only makes it focusable, so a playing stream
                // stays in its box. An empty box still opens the category list at once.
                appVideoBox1?.isFocusable = true
                if(videoView1?.visibility==View.VISIBLE){

                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }
            }

        }else if(boxID==2){
            boxIDToMuteUnmute=2;
            muteUnmute(boxIDToMuteUnmute);
            if (appVideoBox2?.isFocusable == true) {
                if(videoView2?.visibility==View.VISIBLE){
                    fullScreenPlayerView(boxIDToMuteUnmute);
                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }
            } else {
                appVideoBox2?.isFocusable = true
                if(videoView2?.visibility==View.VISIBLE){
                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }
            }
        }else if(boxID==3){
            boxIDToMuteUnmute=3;
            muteUnmute(boxIDToMuteUnmute);
            if (appVideoBox3?.isFocusable == true) {
                if(videoView3?.visibility==View.VISIBLE){
                    fullScreenPlayerView(boxIDToMuteUnmute);
                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }
            } else {
                appVideoBox3?.isFocusable = true
                if(videoView3?.visibility==View.VISIBLE){

                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }
            }

        }else if(boxID==4){
            boxIDToMuteUnmute=4;
            muteUnmute(boxIDToMuteUnmute);
            if (appVideoBox4?.isFocusable == true) {
                if(videoView4?.visibility==View.VISIBLE){
                    fullScreenPlayerView(boxIDToMuteUnmute);
                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }

            } else {
                appVideoBox4?.isFocusable = true
                if(videoView4?.visibility==View.VISIBLE){

                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }

            }


        }
    }
    private fun hideHeaderFooter(headerFooterLayout: LinearLayout?) {
        if (headerFooterLayout != null){
            if (headerFooterLayout.visibility==View.VISIBLE){
                // The fade starts before the layout goes GONE so the animation plays as it
                // disappears. A null or already hidden layout is left as it is.
                headerFooterLayout.startAnimation(fade_out)
                headerFooterLayout.visibility=View.GONE
            }
        }

    }

    /**
     * Puts one box back into its empty state: player, status and spinner are hidden and the
     * add-channel prompt is shown. Unknown box IDs change nothing.
     */
    private fun hideVideoView(boxID: Int) {
        try {
            if (boxID == 1) {
                videoView1?.visibility = View.GONE
                appVideoStatus1?.visibility = View.GONE
                appVideoLoading1?.visibility = View.GONE
                llAddChannel1?.visibility = View.VISIBLE
                appVideoBox1?.visibility = View.VISIBLE
                // Focus moves to the emptied box so the next key press or click lands on it.
                appVideoBox1?.requestFocus()
            } else if (boxID == 2) {
                videoView2?.visibility = View.GONE
                appVideoStatus2?.visibility = View.GONE
                appVideoLoading2?.visibility = View.GONE
                llAddChannel2?.visibility = View.VISIBLE
                appVideoBox2?.visibility = View.VISIBLE
                appVideoBox2?.requestFocus()
            } else if (boxID == 3) {
                videoView3?.visibility = View.GONE
                appVideoStatus3?.visibility = View.GONE
                appVideoLoading3?.visibility = View.GONE
                llAddChannel3?.visibility = View.VISIBLE
                appVideoBox3?.visibility = View.VISIBLE
                appVideoBox3?.requestFocus()
            } else if (boxID == 4) {
                videoView4?.visibility = View.GONE
                appVideoStatus4?.visibility = View.GONE
                appVideoLoading4?.visibility = View.GONE
                llAddChannel4?.visibility = View.VISIBLE
                appVideoBox4?.visibility = View.VISIBLE
                appVideoBox4?.requestFocus()
            }
        }catch (e: Exception) {
        }
    }
}
