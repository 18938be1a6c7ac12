/*
 * Stores saved playlist logins in a local SQLite database and reads them back as MultiUserDBModel
 * objects. SQLiteOpenHelper opens the file lazily: the first getReadableDatabase or
 * getWritableDatabase call runs onCreate on a fresh install or onUpgrade on an older schema, both
 * using the SQL strings built in the constructor. Rows are keyed by auto_id. The add methods
 * insert rows, the lookup methods find an auto_id or a model from login fields or an id, and the
 * update methods change columns of the row with a given auto_id. Most methods catch database
 * errors and return an empty, zero, false or -1 result, or do nothing.
 */
package com.talvivex.infinitytvboxapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel;
import com.talvivex.infinitytvboxapp.utils.SmartersLog;

import java.util.ArrayList;

public class MultiUserDBHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "iptv_smarters_multi_user.db";
    /**
     * Must equal the version passed to super() in the constructor and the highest oldVersion step
     * in onUpgrade; raising it without adding a step leaves existing installs on the old schema.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String KEY_ACTIVATION_CODE = "key_activation_code";
    private static final String KEY_AUTO_ID = "auto_id";
    private static final String KEY_CREATED_AT = "user_created";
    private static final String KEY_EPGURL = "epgurl";
    private static final String KEY_LOGGED_IN_USING = "logged_in_using";
    private static final String KEY_MAGPORTAL = "magportal";
    private static final String KEY_MAGPORTAL2 = "magportal2";
    private static final String KEY_NAME = "name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PLAYLIST_ENABLE_DISABLE_FOR_BACKGROUND_IMPORT = "playlist_enable_disable_for_background_import";
    private static final String KEY_PLAYLIST_ICON_ID = "playlist_icon_id";
    private static final String KEY_PLAYLIST_IMPORTED_BACKGROUND_DIALOG_SKIP_STATUS = "playlist_imported_background_dialog_skip_status";
    private static final String KEY_PLAYLIST_IMPORT_COMPLETE_TIME = "playlist_import_complete_time";
    private static final String KEY_PLAYLIST_IMPORT_PROGRESS_BACKGROUND = "playlist_import_status_progress_background";
    private static final String KEY_PLAYLIST_IMPORT_START_TIME = "playlist_import_start_time";
    private static final String KEY_PLAYLIST_IMPORT_STATUS_BACKGROUND = "playlist_import_status_background";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TYPE_OF_M3U = "type_of_m3u";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_USER_ID = "user_id";
    private static final String TABLE_LOGIN = "login_user";
    private static final String TABLE_MULTI_USER = "multi_user";
    private static final String TABLE_MULTI_USER_EPG_M3U = "multi_user_epg_m3u";
    private static final String TABLE_MULTI_USER_M3U = "multi_user_m3u";
    private final String ALTER_TABLE_MULTIUSER_ADD_COLUMN_PLAYLIST_ENABLE_DISABLE_FOR_BACKGROUND_IMPORT;
    private final String ALTER_TABLE_MULTIUSER_ADD_COLUMN_PLAYLIST_IMPORTED_BACKGROUND_DIALOG_SKIP_STATUS;
    private final String ALTER_TABLE_MULTIUSER_ADD_COLUMN_PLAYLIST_IMPORT_COMPLETE_TIME;
    private final String ALTER_TABLE_MULTIUSER_ADD_COLUMN_PLAYLIST_IMPORT_PROGRESS_BACKGROUND;
    private final String ALTER_TABLE_MULTIUSER_ADD_COLUMN_PLAYLIST_IMPORT_START_TIME;
    private final String ALTER_TABLE_MULTIUSER_ADD_COLUMN_PLAYLIST_IMPORT_STATUS_BACKGROUND;
    /**
     * Adds magportal2 to databases older than version 3; fresh installs get the column from
     * CREATE_MULTIUSER_TABLE instead.
     */
    private String ALTERED_TABLE_MULTIUSER;
    /**
     * The CREATE strings use IF NOT EXISTS, so running one against a table that already exists
     * does nothing rather than failing.
     */
    String CREATE_LOGIN_TABLE;
    String CREATE_MULTIUSER_EPG_TABLE;
    String CREATE_MULTIUSER_TABLE;
    String CREATE_MULTIUSER_TABLE_M3U;

    public MultiUserDBHandler(Context context) {
        // SQLiteOpenHelper compares this version with the one stored in the file on first open and
        // calls onCreate or onUpgrade accordingly. Nothing is opened before then, so the SQL
        // fields assigned below are ready when those callbacks run.
        super(context, DATABASE_NAME, null, 5);
        this.ALTER_TABLE_MULTIUSER_ADD_COLUMN_PLAYLIST_IMPORT_STATUS_BACKGROUND = "ALTER TABLE multi_user ADD COLUMN playlist_import_status_background TEXT;";
        this.ALTER_TABLE_MULTIUSER_ADD_COLUMN_PLAYLIST_ENABLE_DISABLE_FOR_BACKGROUND_IMPORT = "ALTER TABLE multi_user ADD COLUMN playlist_enable_disable_for_background_import TEXT;";
        this.ALTER_TABLE_MULTIUSER_ADD_COLUMN_PLAYLIST_IMPORT_PROGRESS_BACKGROUND = "ALTER TABLE multi_user ADD COLUMN playlist_import_status_progress_background TEXT;";
        this.ALTER_TABLE_MULTIUSER_ADD_COLUMN_PLAYLIST_IMPORT_START_TIME = "ALTER TABLE multi_user ADD COLUMN playlist_import_start_time TEXT;";
        this.ALTER_TABLE_MULTIUSER_ADD_COLUMN_PLAYLIST_IMPORT_COMPLETE_TIME = "ALTER TABLE multi_user ADD COLUMN playlist_import_complete_time TEXT;";
        this.ALTER_TABLE_MULTIUSER_ADD_COLUMN_PLAYLIST_IMPORTED_BACKGROUND_DIALOG_SKIP_STATUS = "ALTER TABLE multi_user ADD COLUMN playlist_imported_background_dialog_skip_status TEXT;";
        // getAllUsers and getUserDetails read positions 0 to 8 by this column order: auto_id,
        // name, username, password, magportal, magportal2, logged_in_using, playlist_icon_id,
        // key_activation_code. auto_id INTEGER PRIMARY KEY is the rowid, so SQLite assigns it when
        // an insert leaves it out.
        this.CREATE_MULTIUSER_TABLE = "CREATE TABLE IF NOT EXISTS multi_user(auto_id INTEGER PRIMARY KEY,name TEXT,username TEXT,password TEXT,magportal TEXT,magportal2 TEXT,logged_in_using TEXT,playlist_icon_id TEXT,key_activation_code TEXT,type_of_m3u TEXT,playlist_import_status_background TEXT,playlist_enable_disable_for_background_import TEXT,playlist_import_status_progress_background TEXT,playlist_import_start_time TEXT,playlist_import_complete_time TEXT,playlist_imported_background_dialog_skip_status TEXT)";
        this.ALTERED_TABLE_MULTIUSER = "ALTER TABLE multi_user ADD COLUMN magportal2 TEXT;";
        this.CREATE_MULTIUSER_TABLE_M3U = "CREATE TABLE IF NOT EXISTS multi_user_m3u(auto_id INTEGER PRIMARY KEY,name TEXT,username TEXT,password TEXT,magportal TEXT,type_of_m3u TEXT)";
        this.CREATE_MULTIUSER_EPG_TABLE = "CREATE TABLE IF NOT EXISTS multi_user_epg_m3u(auto_id INTEGER PRIMARY KEY,user_id TEXT,epgurl TEXT)";
        this.CREATE_LOGIN_TABLE = "CREATE TABLE IF NOT EXISTS login_user(server_url TEXT,user_created TEXT)";
    }

    /**
     * Inserts a new multi_user row and lets SQLite assign auto_id. Apostrophes are removed from
     * the name, so "Dad's list" is stored as "Dads list", and later lookups must use that form.
     * Background import starts as "enable", and the other background-import columns start as empty
     * strings rather than NULL. Any exception is swallowed, including the NullPointerException
     * from a null name, so the caller cannot tell whether a row was written.
     */
    public void addmultiusers(String name, String username, String password, String magportal, String magportal2, String loggedInUsing, String playlistIconId, String activationCode) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_NAME, name.replaceAll("'", ""));
            contentValues.put(KEY_USERNAME, username);
            contentValues.put(KEY_PASSWORD, password);
            contentValues.put(KEY_MAGPORTAL, magportal);
            contentValues.put(KEY_MAGPORTAL2, magportal2);
            contentValues.put(KEY_LOGGED_IN_USING, loggedInUsing);
            contentValues.put(KEY_PLAYLIST_ICON_ID, playlistIconId);
            contentValues.put(KEY_ACTIVATION_CODE, activationCode);
            contentValues.put(KEY_PLAYLIST_IMPORT_STATUS_BACKGROUND, "");
            contentValues.put(KEY_PLAYLIST_ENABLE_DISABLE_FOR_BACKGROUND_IMPORT, "enable");
            contentValues.put(KEY_PLAYLIST_IMPORT_PROGRESS_BACKGROUND, "");
            contentValues.put(KEY_PLAYLIST_IMPORT_START_TIME, "");
            contentValues.put(KEY_PLAYLIST_IMPORT_COMPLETE_TIME, "");
            contentValues.put(KEY_PLAYLIST_IMPORTED_BACKGROUND_DIALOG_SKIP_STATUS, "");
            writableDatabase.insert(TABLE_MULTI_USER, null, contentValues);
        } catch (Exception unused) {
        }
    }

    /**
     * Inserts a row that carries type_of_m3u but has no magportal2 or activation code. The
     * background-import columns are left out, so they hold NULL rather than the values
     * addmultiusers writes. Only SQLiteException is caught, so a null name makes replaceAll throw
     * NullPointerException out to the caller.
     */
    public void addmultiusersM3U(String name, String username, String password, String magportal, String typeOfM3u, String loggedInUsing, String playlistIconId) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_NAME, name.replaceAll("'", ""));
            contentValues.put(KEY_USERNAME, username);
            contentValues.put(KEY_PASSWORD, password);
            contentValues.put(KEY_MAGPORTAL, magportal);
            contentValues.put(KEY_TYPE_OF_M3U, typeOfM3u);
            contentValues.put(KEY_LOGGED_IN_USING, loggedInUsing);
            contentValues.put(KEY_PLAYLIST_ICON_ID, playlistIconId);
            writableDatabase.insert(TABLE_MULTI_USER, null, contentValues);
        } catch (SQLiteException unused) {
        }
    }

    /**
     * Returns how many rows carry this auto_id. Because auto_id is the primary key, the result is
     * 0 or 1, and any exception also gives 0. The int is spliced in as a quoted literal: 7 becomes
     * auto_id ='7', which SQLite compares as the number 7 because of the column's integer
     * affinity.
     */
    public int checkUserExists(int autoId) {
        int count;
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery("SELECT  * FROM multi_user WHERE auto_id ='" + autoId + "'", null);
            count = rawQuery.getCount();
            rawQuery.close();
        } catch (Exception unused) {
            count = 0;
        } catch (Throwable th) {
            throw th;
        }
        return count;
    }

    /**
     * Reports whether a row already matches these login details. Name, username and password must
     * be equal, and the given portal value must appear anywhere inside magportal or magportal2;
     * for example, "abc" matches a stored "xabcy". LIKE ignores case for ASCII letters. The name
     * is stripped of apostrophes the same way addmultiusers stored it. A null name throws
     * NullPointerException, which is not an SQLiteException and so reaches the caller.
     */
    public boolean checkregistration(String name, String username, String password, String magportal, String ignored, String magportal2) {
        try {
            // Values are bound as arguments; String.valueOf keeps null matching as the text "null"
            Cursor rawQuery = getReadableDatabase().rawQuery("SELECT  count(*) FROM multi_user WHERE name =? AND username =? AND password =? AND (magportal LIKE '%' || ? || '%' OR magportal2 LIKE '%' || ? || '%' )", new String[]{name.replaceAll("'", ""), String.valueOf(username), String.valueOf(password), String.valueOf(magportal), String.valueOf(magportal2)});
            // count(*) always yields exactly one row, so moveToFirst succeeds even when nothing
            // matches; the count is then 0.
            rawQuery.moveToFirst();
            int count = rawQuery.getInt(0);
            rawQuery.close();
            return count > 0;
        } catch (SQLiteException unused) {
            return false;
        }
    }

    /**
     * Removes the row with this auto_id. An id with no row deletes nothing and raises no error,
     * and failures are logged instead of thrown.
     */
    public void deleteUserAPI(int autoId) {
        try {
            getWritableDatabase().execSQL("DELETE FROM multi_user WHERE auto_id='" + autoId + "'");
        } catch (Exception unused) {
            Log.e("loggg", "ex deleteUserAPI()");
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns every saved login as a model, ordered by auto_id descending. SQLite normally assigns
     * auto_id as one more than the current highest, so the latest insert comes first. The first
     * nine fields are read by position and the rest by column name, so the named ones resolve
     * wherever ALTER TABLE placed them. Each field is read in its own try. An empty table gives an
     * empty list, and if the query fails partway, the rows already added are still returned.
     */
    public ArrayList<MultiUserDBModel> getAllUsers() {
        ArrayList<MultiUserDBModel> arrayList = new ArrayList<>();
        try {
            Cursor cursor = getReadableDatabase().rawQuery("SELECT  * FROM multi_user ORDER BY auto_id DESC", null);
            if (cursor.moveToFirst()) {
                do {
                    MultiUserDBModel multiUserDBModel = new MultiUserDBModel();
                    try {
                        multiUserDBModel.setUserID(cursor.getInt(0));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setName(cursor.getString(1));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setUsername(cursor.getString(2));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setPassword(cursor.getString(3));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setMagportal(cursor.getString(4));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setMagportal2(cursor.getString(5));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setLoggedInUsing(cursor.getString(6));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setType(cursor.getString(6));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setPlaylistIcon(cursor.getString(7));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setActivationCode(cursor.getString(8));
                    } catch (Exception unused) {
                    }
                    try {
                        // getColumnIndexOrThrow raises IllegalArgumentException for an absent
                        // column; the per-field catch absorbs it and leaves only this field unset.
                        multiUserDBModel.setM3uFileOrUrl(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TYPE_OF_M3U)));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setImportPlaylistDownloadStatusInBackground(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PLAYLIST_IMPORT_STATUS_BACKGROUND)));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setImportPlaylistEnableDisableStatusForBackground(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PLAYLIST_ENABLE_DISABLE_FOR_BACKGROUND_IMPORT)));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setImportPlaylistDownloadProgressInBackground(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PLAYLIST_IMPORT_PROGRESS_BACKGROUND)));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setImportPlaylistStartTimeInBackground(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PLAYLIST_IMPORT_START_TIME)));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setImportPlaylistCompleteTimeInBackground(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PLAYLIST_IMPORT_COMPLETE_TIME)));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setPlaylistImportedInBackgroundDialogSkipStatus(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PLAYLIST_IMPORTED_BACKGROUND_DIALOG_SKIP_STATUS)));
                    } catch (Exception unused) {
                    }
                    arrayList.add(multiUserDBModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception unused) {
            return arrayList;
        }
        return arrayList;
    }

    /**
     * Answers whether multi_user holds at least one row. It returns true for one or more rows, and
     * false for an empty table or an SQLiteException. It reads each row's name into a local list
     * only to measure the list's size.
     */
    public boolean getAllUsersCount() {
        ArrayList arrayList = new ArrayList();
        try {
            Cursor rawQuery = getReadableDatabase().rawQuery("SELECT  * FROM multi_user ORDER BY auto_id DESC", null);
            if (rawQuery.moveToFirst()) {
                do {
                    MultiUserDBModel multiUserDBModel = new MultiUserDBModel();
                    multiUserDBModel.setName(rawQuery.getString(1));
                    arrayList.add(multiUserDBModel);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            return arrayList.size() > 0;
        } catch (SQLiteException unused) {
            return false;
        }
    }

    /**
     * Finds the auto_id of the row that matches these login details, using the same equality and
     * portal substring rules as checkregistration. It returns -1 when no row matches or the query
     * fails. The name is bound as given, so the caller must pass the apostrophe-free form that
     * addmultiusers stored. With no ORDER BY, if several rows match, the first one the query
     * returns wins.
     */
    public int getAutoIdLoggedInUser(String name, String username, String password, String magportal, String ignored, String magportal2) {
        try {
            // Values are bound as arguments; String.valueOf keeps null matching as the text "null"
            Cursor rawQuery = getReadableDatabase().rawQuery("SELECT auto_id FROM multi_user WHERE name=? AND username=? AND password=? AND (magportal LIKE '%' || ? || '%' OR magportal2 LIKE '%' || ? || '%' )", new String[]{String.valueOf(name), String.valueOf(username), String.valueOf(password), String.valueOf(magportal), String.valueOf(magportal2)});
            int autoId = -1;
            if (rawQuery != null && rawQuery.moveToFirst()) {
                autoId = rawQuery.getInt(rawQuery.getColumnIndex(KEY_AUTO_ID));
            }
            if (rawQuery != null) {
                rawQuery.close();
            }
            SmartersLog smartersLog = SmartersLog.INSTANCE;
            smartersLog.e("Multiuserdbhandler", "invoked getAutoIdLoggedInUser()");
            smartersLog.e("Multiuserdbhandler", "returning " + autoId);
            return autoId;
        } catch (SQLiteException unused) {
            SmartersLog.INSTANCE.e("Multiuserdbhandler", "returning -1");
            return -1;
        }
    }

    /**
     * Returns the row with this auto_id as a model, filled the same way as getAllUsers. It never
     * returns null: with no matching row, or when the query fails, the caller gets a new model on
     * which no setter was called. auto_id is the primary key, so the loop runs at most once.
     */
    public MultiUserDBModel getUserDetails(int autoId) {
        MultiUserDBModel multiUserDBModel = new MultiUserDBModel();
        try {
            Cursor cursor = getReadableDatabase().rawQuery("SELECT  * FROM multi_user WHERE auto_id ='" + autoId + "'", null);
            if (cursor.moveToFirst()) {
                do {
                    try {
                        multiUserDBModel.setUserID(cursor.getInt(0));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setName(cursor.getString(1));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setUsername(cursor.getString(2));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setPassword(cursor.getString(3));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setMagportal(cursor.getString(4));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setMagportal2(cursor.getString(5));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setLoggedInUsing(cursor.getString(6));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setType(cursor.getString(6));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setPlaylistIcon(cursor.getString(7));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setActivationCode(cursor.getString(8));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setM3uFileOrUrl(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TYPE_OF_M3U)));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setImportPlaylistDownloadStatusInBackground(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PLAYLIST_IMPORT_STATUS_BACKGROUND)));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setImportPlaylistEnableDisableStatusForBackground(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PLAYLIST_ENABLE_DISABLE_FOR_BACKGROUND_IMPORT)));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setImportPlaylistDownloadProgressInBackground(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PLAYLIST_IMPORT_PROGRESS_BACKGROUND)));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setImportPlaylistStartTimeInBackground(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PLAYLIST_IMPORT_START_TIME)));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setImportPlaylistCompleteTimeInBackground(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PLAYLIST_IMPORT_COMPLETE_TIME)));
                    } catch (Exception unused) {
                    }
                    try {
                        multiUserDBModel.setPlaylistImportedInBackgroundDialogSkipStatus(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PLAYLIST_IMPORTED_BACKGROUND_DIALOG_SKIP_STATUS)));
                    } catch (Exception unused) {
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception unused) {
            return multiUserDBModel;
        }
        return multiUserDBModel;
    }

    /**
     * Runs only when the file has no schema yet and builds all four tables at the version 5
     * layout, so onUpgrade's ALTER steps never run on a fresh install. A new column must go into
     * both CREATE_MULTIUSER_TABLE and onUpgrade.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(this.CREATE_MULTIUSER_TABLE);
        database.execSQL(this.CREATE_MULTIUSER_EPG_TABLE);
        database.execSQL(this.CREATE_MULTIUSER_TABLE_M3U);
        database.execSQL(this.CREATE_LOGIN_TABLE);
    }

    /**
     * The steps are separate ifs, not else-ifs, so an old database runs every step above its
     * version in ascending order. For example, oldVersion 3 runs the version 4 step (login_user)
     * and then the version 5 step (six background-import columns), while oldVersion 1 runs all
     * four steps. A further schema change needs an oldVersion < 6 block and a higher version
     * passed to super().
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            database.execSQL(this.CREATE_MULTIUSER_EPG_TABLE);
            database.execSQL(this.CREATE_MULTIUSER_TABLE_M3U);
        }
        if (oldVersion < 3) {
            database.execSQL(this.ALTERED_TABLE_MULTIUSER);
        }
        if (oldVersion < 4) {
            database.execSQL(this.CREATE_LOGIN_TABLE);
        }
        // ADD COLUMN without a default leaves existing rows NULL in these columns. New rows from
        // addmultiusers start with "enable" and empty strings instead.
        if (oldVersion < 5) {
            database.execSQL("ALTER TABLE multi_user ADD COLUMN playlist_import_status_background TEXT;");
            database.execSQL("ALTER TABLE multi_user ADD COLUMN playlist_enable_disable_for_background_import TEXT;");
            database.execSQL("ALTER TABLE multi_user ADD COLUMN playlist_import_status_progress_background TEXT;");
            database.execSQL("ALTER TABLE multi_user ADD COLUMN playlist_import_start_time TEXT;");
            database.execSQL("ALTER TABLE multi_user ADD COLUMN playlist_import_complete_time TEXT;");
            database.execSQL("ALTER TABLE multi_user ADD COLUMN playlist_imported_background_dialog_skip_status TEXT;");
        }
    }

    /**
     * Writes the import completion time for one row. An auto_id with no row updates nothing, and
     * any exception is ignored. Every other single-column update method here works the same way.
     */
    public void updatePlaylistCompleteTimeInBackground(int autoId, String completeTime) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_PLAYLIST_IMPORT_COMPLETE_TIME, completeTime);
            writableDatabase.update(TABLE_MULTI_USER, contentValues, "auto_id = ?", new String[]{String.valueOf(autoId)});
        } catch (Exception unused) {
        }
    }

    /**
     * Stores the caller's string as given; addmultiusers seeds this column with "enable".
     */
    public void updatePlaylistEnableDisableStatusForBackgroundImport(int autoId, String status) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_PLAYLIST_ENABLE_DISABLE_FOR_BACKGROUND_IMPORT, status);
            writableDatabase.update(TABLE_MULTI_USER, contentValues, "auto_id = ?", new String[]{String.valueOf(autoId)});
        } catch (Exception unused) {
        }
    }

    /**
     * Progress is a TEXT column, so the caller's string is stored unparsed.
     */
    public void updatePlaylistImportProgressInBackground(int autoId, String progress) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_PLAYLIST_IMPORT_PROGRESS_BACKGROUND, progress);
            writableDatabase.update(TABLE_MULTI_USER, contentValues, "auto_id = ?", new String[]{String.valueOf(autoId)});
        } catch (Exception unused) {
        }
    }

    /**
     * Sets the background import status text for one row; addmultiusers starts it as an empty
     * string.
     */
    public void updatePlaylistImportStatusForBackgroundImport(int autoId, String status) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_PLAYLIST_IMPORT_STATUS_BACKGROUND, status);
            writableDatabase.update(TABLE_MULTI_USER, contentValues, "auto_id = ?", new String[]{String.valueOf(autoId)});
        } catch (Exception unused) {
        }
    }

    /**
     * Sets the dialog skip status text for one row; addmultiusers starts it as an empty string.
     */
    public void updatePlaylistImportedBackgroundDialogSkipStatus(int autoId, String status) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_PLAYLIST_IMPORTED_BACKGROUND_DIALOG_SKIP_STATUS, status);
            writableDatabase.update(TABLE_MULTI_USER, contentValues, "auto_id = ?", new String[]{String.valueOf(autoId)});
        } catch (Exception unused) {
        }
    }

    /**
     * Replaces the login fields of one row and keeps its background-import columns.
     * getWritableDatabase sits outside the try, so a failure to open the database reaches the
     * caller, while an SQLiteException from the update is swallowed. The name is written as given,
     * without the apostrophe stripping that addmultiusers applies.
     */
    public void updatePlaylistMultiUserdetails(int autoId, String name, String username, String password, String magportal, String magportal2) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_NAME, name);
            contentValues.put(KEY_USERNAME, username);
            contentValues.put(KEY_PASSWORD, password);
            contentValues.put(KEY_MAGPORTAL, magportal);
            contentValues.put(KEY_MAGPORTAL2, magportal2);
            writableDatabase.update(TABLE_MULTI_USER, contentValues, "auto_id = ?", new String[]{String.valueOf(autoId)});
            // After this close, the helper's next getReadableDatabase or getWritableDatabase call
            // opens the connection again.
            writableDatabase.close();
        } catch (SQLiteException unused) {
        }
    }

    /**
     * Writes the import start time for one row, with the same no-match and error behaviour as the
     * other single-column updates.
     */
    public void updatePlaylistStartTimeInBackground(int autoId, String startTime) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_PLAYLIST_IMPORT_START_TIME, startTime);
            writableDatabase.update(TABLE_MULTI_USER, contentValues, "auto_id = ?", new String[]{String.valueOf(autoId)});
        } catch (Exception unused) {
        }
    }
}
