/*
 * Fetches panel domain strings from Firebase Realtime Database as a suspending call. It falls back
 * to AppConst.SBP_PANEL_BASE_URL when the read is cancelled, takes over ten seconds, or finds no
 * usable entries. A one-shot listener and a timeout coroutine race to resume the continuation, and
 * a shared AtomicBoolean lets only the first of them do so. When the node is missing or holds only
 * blank values, the default URL is also written back to it.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import java.util.concurrent.atomic.AtomicBoolean

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.MeasureHelper

class FirebaseDomainRepository {

    /**
     * Each path that resumes passes a non-empty list: either the trimmed, non-blank children of
     * the node, or the single default URL.
     */
    suspend fun fetchDomainsFromFirebase(): ArrayList<String> = suspendCancellableCoroutine {

        val domainList = ArrayList<String>()
        // Whichever of the timeout, onCancelled or onDataChange sets this first is the only one to
        // resume, because resuming a continuation twice throws.
        val resumed = AtomicBoolean(false)
        /**
         * Extra precautions, if domain fetching from firebase didn't work out as expected
         *
         * */
        val job = Job()
        val context = Dispatchers.IO + job
        // Runs in its own IO scope, not the caller's, so it keeps running unless the callbacks or
        // invokeOnCancellation cancel it.
        val coroutineTimeout = CoroutineScope(context).launch {
            delay(10000)
            // The timeout, onCancelled and onDataChange each claim a shared flag, so only the first
            // to finish resumes the continuation.
            if (it.isActive && resumed.compareAndSet(false, true)) {
                Log.e("abc", "Timeout occurred, use default domain")
                domainList.add(AppConst.SBP_PANEL_BASE_URL)
                it.resume(domainList)
                job.cancel()
            }
        }



        val mDatabase =
            FirebaseDatabase.getInstance().getReference("panel_${MeasureHelper.pnm()}").child("panel")

        val valueEventListener = object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                Log.e("abc", "onCancelled : ${databaseError.message}")
                coroutineTimeout.cancel()
                if (it.isActive && resumed.compareAndSet(false, true)) {
                    domainList.add(AppConst.SBP_PANEL_BASE_URL)
                    it.resume(domainList)
                }
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                Log.e("abc", "onDataChange")
                coroutineTimeout.cancel()
                if (it.isActive && resumed.compareAndSet(false, true)) {
                    // Example: children "  a.com " and "  " give ["a.com"]. If every child is
                    // blank, the list stays empty and the fallback below applies.
                    if (dataSnapshot.exists() && dataSnapshot.childrenCount > 0) {
                        Log.e("abc", "snapshot.exists()")
                        dataSnapshot.children.forEach {
                            val dn = it.getValue(String::class.java)
                            if (dn == null ||( dn.isBlank())) {
                            } else
                                domainList.add(dn.trim())
                        }
                        Log.e("abc", "domain corrupted: ${domainList}")

                        // Only blank entries were found, so the node is overwritten with the
                        // default, and the default is returned.
                        if (domainList.isEmpty()) {
                            writeDefaultToFirebase(mDatabase)
                            domainList.add(AppConst.SBP_PANEL_BASE_URL)
                        }

                    } else {
                        Log.e("abc", "!snapshot.exists()")
                        writeDefaultToFirebase(mDatabase)
                        domainList.add(AppConst.SBP_PANEL_BASE_URL)
                    }
                    it.resume(domainList)
                }
            }
        }
        // A single-value listener fires once, so it needs no removal after a result. Removing it
        // on cancellation covers callers that are cancelled before data arrives.
        mDatabase.addListenerForSingleValueEvent(valueEventListener)
        it.invokeOnCancellation {
            coroutineTimeout.cancel()
            mDatabase.removeEventListener(valueEventListener)
        }
    }

    /**
     * Replaces the whole node with a one-element list holding the default URL, and skips the write
     * when that constant is empty. The write's completion is neither awaited nor checked.
     */
    fun writeDefaultToFirebase(ref: DatabaseReference) {
        Log.e("abc", "writeDefaultToFirebase ")
        val sbpPanelBaseUrl = AppConst.SBP_PANEL_BASE_URL
        if (sbpPanelBaseUrl.length > 0) {
            ref.setValue(listOf(sbpPanelBaseUrl))
        }
    }

}
