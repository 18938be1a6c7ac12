/*
 * Holds one app-wide list of upcoming EPG reminders as LiveData that observers watch. Both update
 * methods store a copy, so later edits to the caller's list do not reach observers.
 */
package com.talvivex.infinitytvboxapp.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel

object EpgReminderRepository {
    private val epgRemindersList = MutableLiveData<ArrayList<EPGReminderProgramModel>>()

    //Use Case :: epgRemindersList would be observed to update list
    val upcomingEpgReminderObserver: LiveData<ArrayList<EPGReminderProgramModel>> = epgRemindersList

    /**
     * postValue may be called from any thread, and observers receive the value later on the main
     * thread.
     */
    fun updateUpcomingEPGRemindersListOnBGThread(arraylist: ArrayList<EPGReminderProgramModel>) {
        with(epgRemindersList) {
            postValue(ArrayList(arraylist))
        }
    }

    /**
     * Setting value directly must happen on the main thread and notifies observers at once.
     */
    fun updateUpcomingEPGRemindersListOnMainThread(arraylist: ArrayList<EPGReminderProgramModel>) {
        with(epgRemindersList) {
            value = ArrayList(arraylist)
        }
    }


}
