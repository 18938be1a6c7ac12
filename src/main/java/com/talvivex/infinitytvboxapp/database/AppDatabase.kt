/*
 * Keeps one SQLiteOpenHelper per process for the play_stream_data table and hands out a
 * PlayStreamDataDAO that writes through it. getDatabase builds the instance on the first call that
 * has a context. The file is opened only when the DAO first asks for writableDatabase.
 */
package com.talvivex.infinitytvboxapp.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.talvivex.infinitytvboxapp.model.PlayStreamData

/**
 * Local record of played streams (live player), one row per stream id and URL.
 */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Built once, with the helper itself; creating it does not open the database.
     */
    private val playStreamDataDAO = PlayStreamDataDAO(this)

    fun playStreamDataDAO(): PlayStreamDataDAO? = playStreamDataDAO

    /**
     * play_stream_data_id is the primary key, which is what lets insertPlayDataStream replace a
     * row.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS ${PlayStreamDataDAO.TABLE_PLAY_STREAM_DATA} (" +
                "${PlayStreamDataDAO.KEY_PLAY_STREAM_DATA_ID} TEXT PRIMARY KEY NOT NULL, " +
                "${PlayStreamDataDAO.KEY_STREAM_ID} TEXT, " +
                "${PlayStreamDataDAO.KEY_STREAM_URL} TEXT, " +
                "${PlayStreamDataDAO.KEY_STREAM_ID_URL} TEXT, " +
                "${PlayStreamDataDAO.KEY_MEDIA_TYPE} TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private const val DATABASE_NAME = "app_database"
        private const val DATABASE_VERSION = 1

        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The one instance for the process; null without a context.
         */
        fun getDatabase(context: Context?): AppDatabase? {
            // Without a context, the existing instance is returned, or null if no earlier call
            // supplied one.
            if (context == null) return INSTANCE
            // Double-checked locking: the @Volatile read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads from each building one.
            return INSTANCE ?: synchronized(this) {
                // The application context outlives activities, so the singleton does not keep a
                // screen alive.
                INSTANCE ?: AppDatabase(context.applicationContext ?: context).also { INSTANCE = it }
            }
        }
    }
}

/**
 * Writes the play-stream rows of AppDatabase.
 */
class PlayStreamDataDAO(private val database: AppDatabase) {

    companion object {
        const val TABLE_PLAY_STREAM_DATA = "play_stream_data"
        const val KEY_PLAY_STREAM_DATA_ID = "play_stream_data_id"
        const val KEY_STREAM_ID = "stream_id"
        const val KEY_STREAM_URL = "stream_url"
        const val KEY_STREAM_ID_URL = "stream_id_url"
        const val KEY_MEDIA_TYPE = "media_type"
    }

    /**
     * A row with the same id (the same stream played again) is replaced.
     */
    fun insertPlayDataStream(playStreamData: PlayStreamData) {
        val values = ContentValues().apply {
            put(KEY_PLAY_STREAM_DATA_ID, playStreamData.playStreamDataID)
            put(KEY_STREAM_ID, playStreamData.streamID)
            put(KEY_STREAM_URL, playStreamData.streamURL)
            put(KEY_STREAM_ID_URL, playStreamData.streamID_URl)
            put(KEY_MEDIA_TYPE, playStreamData.mediaType)
        }
        // CONFLICT_REPLACE deletes the row that holds the same primary key and inserts the new
        // values.
        database.writableDatabase.insertWithOnConflict(
            TABLE_PLAY_STREAM_DATA, null, values, SQLiteDatabase.CONFLICT_REPLACE
        )
    }
}
