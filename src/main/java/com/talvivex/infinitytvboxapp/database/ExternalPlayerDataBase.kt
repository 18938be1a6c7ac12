/*
 * Stores the external players the user added and answers whether a package is already among them.
 * The helper opens the file lazily on readableDatabase. onCreate builds the table once per file,
 * and onUpgrade has nothing to do at version 1.
 */
package com.talvivex.infinitytvboxapp.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The external players the user added (app name, package, icon), one row per player.
 */
class ExternalPlayerDataBase(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_NAME = "external_player_db"
        private const val DATABASE_VERSION = 1
        private const val TABLE_EXTERNAL_PLAYERS = "external_players"
        private const val KEY_ID = "id"
        private const val KEY_APP_NAME = "app_name"
        private const val KEY_PACKAGE_NAME = "package_name"
        private const val KEY_APP_ICON = "app_icon"
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE_EXTERNAL_PLAYERS (" +
                "$KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$KEY_APP_NAME TEXT, " +
                "$KEY_PACKAGE_NAME TEXT, " +
                "$KEY_APP_ICON TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Whether a player with this package name is in the table.
     */
    fun CheckPlayerExistense(packageName: String?): Boolean {
        return try {
            // COUNT(*) returns exactly one row, so moveToFirst succeeds and the answer is whether
            // the count is above zero; use closes the cursor. A null package name is bound as "",
            // which matches only rows with an empty name.
            readableDatabase.rawQuery(
                "SELECT COUNT(*) FROM $TABLE_EXTERNAL_PLAYERS WHERE $KEY_PACKAGE_NAME = ?",
                arrayOf(packageName ?: "")
            ).use { cursor ->
                cursor.moveToFirst() && cursor.getInt(0) > 0
            }
        } catch (e: Exception) {
            // Any failure, such as a file that cannot be opened, reads as "not added".
            false
        }
    }
}
