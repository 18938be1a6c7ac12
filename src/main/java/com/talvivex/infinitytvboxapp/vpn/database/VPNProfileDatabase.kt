/*
 * Keeps VPN profiles in one SQLite table whose columns, apart from the autoincrement id, are all
 * text. addVpnProfile writes a batch inside one transaction, checkProfile reports whether a
 * matching row exists, deleteAllSBPVpnProfiles removes only the rows typed "sbp", and
 * allVPNProfile reads every row back through toModel. The type column separates panel rows from
 * device rows, and a device row may hold either "" or NULL there.
 */
package com.talvivex.infinitytvboxapp.vpn.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.talvivex.infinitytvboxapp.vpn.modelclassess.ServerListModel

/**
 * The OpenVPN profiles the app knows: those downloaded from the panel (type "sbp") and those the
 * user imported on the device (empty type).
 */
class VPNProfileDatabase(context: Context?) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_NAME = "vpn_profile_db"
        private const val DATABASE_VERSION = 1
        private const val TABLE_VPN_PROFILES = "vpn_profiles"
        private const val KEY_ID = "id"
        private const val KEY_VPN_USERNAME = "vpn_username"
        private const val KEY_VPN_PASSWORD = "vpn_password"
        private const val KEY_SERVER_NAME = "server_name"
        private const val KEY_FILE_NAME_OVPN = "file_name_ovpn"
        private const val KEY_SERVER_FILE_PATH = "server_file_path"
        private const val KEY_AUTH_REQUIRED = "auth_required"
        private const val KEY_REMEMBER = "remember"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_FLAG = "flag"
        private const val KEY_TYPE = "type"
        private const val TYPE_SBP = "sbp"
    }

    /**
     * SQLiteOpenHelper calls this only when the database file is first created, and IF NOT EXISTS
     * keeps a second run harmless. Flags such as auth_required and remember are stored as TEXT, so
     * toModel reads them back as strings.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE_VPN_PROFILES (" +
                "$KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$KEY_VPN_USERNAME TEXT, " +
                "$KEY_VPN_PASSWORD TEXT, " +
                "$KEY_SERVER_NAME TEXT, " +
                "$KEY_FILE_NAME_OVPN TEXT, " +
                "$KEY_SERVER_FILE_PATH TEXT, " +
                "$KEY_AUTH_REQUIRED TEXT, " +
                "$KEY_REMEMBER TEXT, " +
                "$KEY_USER_ID TEXT, " +
                "$KEY_FLAG TEXT, " +
                "$KEY_TYPE TEXT)"
        )
    }

    /**
     * Empty, so raising DATABASE_VERSION changes nothing on devices that already have the table: a
     * column added in onCreate would reach only fresh installs.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Stores every profile of the list in one transaction.
     */
    fun addVpnProfile(serverListModels: List<ServerListModel>) {
        val db = writableDatabase
        // The transaction makes the batch all-or-nothing against exceptions. If one escapes the
        // loop, setTransactionSuccessful is skipped and endTransaction in finally rolls back every
        // row of this call.
        db.beginTransaction()
        try {
            for (model in serverListModels) {
                val values = ContentValues().apply {
                    put(KEY_VPN_USERNAME, model.vpnUserName)
                    put(KEY_VPN_PASSWORD, model.vpnPassword)
                    put(KEY_SERVER_NAME, model.serverName)
                    put(KEY_FILE_NAME_OVPN, model.fileNameOVPN)
                    put(KEY_SERVER_FILE_PATH, model.serverFilePath)
                    put(KEY_AUTH_REQUIRED, model.isAuthRequired)
                    put(KEY_REMEMBER, model.isRemember)
                    put(KEY_USER_ID, model.userId)
                    put(KEY_FLAG, model.flag)
                    put(KEY_TYPE, model.type)
                }
                // No unique constraint exists, so the same profile is stored twice unless
                // checkProfile is consulted first. insert reports a failed row by returning -1,
                // which is ignored here and does not undo the other rows.
                db.insert(TABLE_VPN_PROFILES, null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Whether a profile with this file name, server name and path is already stored, among the
     * panel profiles when [isSBPProfile] is true, else among the device profiles.
     */
    fun checkProfile(
        fileNameOVPN: String?,
        serverName: String?,
        serverFilePath: String?,
        isSBPProfile: Boolean
    ): Boolean {
        // The IS NULL branch is needed because NULL != 'sbp' is not true in SQL, so a device row
        // stored without a type would otherwise never match. Both branches have a single
        // placeholder, which TYPE_SBP fills.
        val typeCondition = if (isSBPProfile) "$KEY_TYPE = ?" else "($KEY_TYPE IS NULL OR $KEY_TYPE != ?)"
        // Null arguments become "" because bound arguments cannot be null, so a null name matches
        // rows holding "" but not rows holding NULL. COUNT(*) always yields one row, so the result
        // is true exactly when that count is above zero.
        readableDatabase.rawQuery(
            "SELECT COUNT(*) FROM $TABLE_VPN_PROFILES WHERE $KEY_FILE_NAME_OVPN = ? AND " +
                "$KEY_SERVER_NAME = ? AND $KEY_SERVER_FILE_PATH = ? AND $typeCondition",
            arrayOf(fileNameOVPN ?: "", serverName ?: "", serverFilePath ?: "", TYPE_SBP)
        ).use { cursor ->
            return cursor.moveToFirst() && cursor.getInt(0) > 0
        }
    }

    fun deleteAllSBPVpnProfiles() {
        // Device rows, whether typed "" or NULL, survive because only type = 'sbp' matches.
        writableDatabase.delete(TABLE_VPN_PROFILES, "$KEY_TYPE = ?", arrayOf(TYPE_SBP))
    }

    /**
     * Every stored profile, in the order they were added.
     */
    val allVPNProfile: ArrayList<ServerListModel>
        get() {
            val list = ArrayList<ServerListModel>()
            // Ordering by the autoincrement id gives insertion order, and use closes the cursor
            // even if toModel throws.
            readableDatabase.rawQuery("SELECT * FROM $TABLE_VPN_PROFILES ORDER BY $KEY_ID", null)
                .use { cursor ->
                    while (cursor.moveToNext()) {
                        list.add(toModel(cursor))
                    }
                }
            return list
        }

    private fun toModel(cursor: Cursor): ServerListModel {
        // Turns a NULL column into "", so a model read here never holds null in these fields.
        // getColumnIndexOrThrow throws if a column is missing from the result.
        fun text(column: String): String =
            cursor.getString(cursor.getColumnIndexOrThrow(column)) ?: ""
        return ServerListModel().apply {
            id = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID))
            vpnUserName = text(KEY_VPN_USERNAME)
            vpnPassword = text(KEY_VPN_PASSWORD)
            serverName = text(KEY_SERVER_NAME)
            fileNameOVPN = text(KEY_FILE_NAME_OVPN)
            serverFilePath = text(KEY_SERVER_FILE_PATH)
            isAuthRequired = text(KEY_AUTH_REQUIRED)
            isRemember = text(KEY_REMEMBER)
            userId = text(KEY_USER_ID)
            flag = text(KEY_FLAG)
            type = text(KEY_TYPE)
        }
    }
}
