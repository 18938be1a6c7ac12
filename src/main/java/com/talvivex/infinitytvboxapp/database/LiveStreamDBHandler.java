/*
 * Public methods build SQL over the tables made in onCreate through a few shared helpers. table()
 * swaps in the _bg copy, args() turns values into text arguments, count() and delete() log and
 * swallow errors, and the cursor readers turn missing or NULL cells into "", 0 or 0L. Readers
 * return an empty list, null or 0 when a query fails, so a caller cannot tell failure from "no
 * rows". On the backup path, the _bg rows are emptied with makeEmpty* and updatedFrom "bg",
 * refilled by the add* methods with the same value, and only then copied over by
 * copyPlaylistContentFromBackupTables; copying an emptied backup changes nothing. Category screens
 * merge imported categories, per-category stream counts and the sorting table in
 * sectionCategories.
 */
package com.talvivex.infinitytvboxapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallback;
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallbackOneStream;
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback;
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback;
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream;
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback;
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallbackOneStreamAPI;
import com.talvivex.infinitytvboxapp.callback.VodCategoriesCallback;
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallback;
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallbackOneStream;
import com.talvivex.infinitytvboxapp.model.AutoCompleteTextSuggestionPojo;
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass;
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel;
import com.talvivex.infinitytvboxapp.model.EPGSourcesModel;
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel;
import com.talvivex.infinitytvboxapp.model.FavouriteM3UModel;
import com.talvivex.infinitytvboxapp.model.ImportStatusModel;
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel;
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel;
import com.talvivex.infinitytvboxapp.model.M3UCategoriesModel;
import com.talvivex.infinitytvboxapp.model.PasswordDBModel;
import com.talvivex.infinitytvboxapp.model.PasswordStatusDBModel;
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel;
import com.talvivex.infinitytvboxapp.model.SeriesDBModel;
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream;
import com.talvivex.infinitytvboxapp.model.SortingModelClass;
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream;
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo;
import com.talvivex.infinitytvboxapp.utils.AppConst;
import com.talvivex.infinitytvboxapp.utils.SmartersLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The content database of every playlist user: categories and streams (live, movies, series),
 * EPG programmes and sources, favourites, recently watched rows, channel history, parental
 * locks, category sorting, custom categories, import status and programme reminders.
 *
 * Rows carry the playlist user id (user_id_referred). Methods that take no user id work on the
 * current user, read from the login preferences the same way Common.getUserID does. A
 * calledFrom/updatedFrom value of "bg" selects the backup tables (suffix _bg), which the
 * background content update fills and copyPlaylistContentFromBackupTables copies back.
 * Values go into SQL as ? arguments or ContentValues; lists are written in one transaction.
 */
public class LiveStreamDBHandler extends SQLiteOpenHelper {
    private static final String TAG = "LiveStreamDBHandler";
    /**
     * The file name identifies the database on the device; a different name opens a new, empty
     * database.
     */
    private static final String DATABASE_NAME = "iptv_live_streams_tv.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which does nothing here. onCreate
     * runs only for a new file, so a table added to onCreate needs matching code in onUpgrade to
     * reach existing installs.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Appended to a base table name: iptv_live_streams becomes iptv_live_streams_bg. Only the
     * tables that onCreate creates twice have such a copy.
     */
    private static final String BG_SUFFIX = "_bg";
    /**
     * table() matches this exactly and case-sensitively, so "BG" or null selects the main table.
     */
    private static final String CALLED_FROM_BG = "bg";
    /**
     * The sorting_type text that marks a sorting row as a user-made category; sectionCategories,
     * makeEmptySortingTable and deleteDataForUser select on it.
     */
    private static final String CUSTOM_SORTING_TYPE = "true";

    // Content tables that have a backup copy (name + "_bg").
    private static final String TABLE_LIVE_CATEGORY = "iptv_live_category";
    private static final String TABLE_MOVIE_CATEGORY = "iptv_movie_category";
    private static final String TABLE_SERIES_CATEGORY = "iptv_series_category";
    private static final String TABLE_STREAMS = "iptv_live_streams";
    private static final String TABLE_SERIES_STREAMS = "iptv_series_streams";
    private static final String TABLE_SORTING = "iptv_category_sorting";
    private static final String TABLE_RECENT_MOVIES_INFO = "iptv_recent_movies_series_info";
    // Tables without a backup copy.
    private static final String TABLE_RECENT_MOVIES_INFO_ONESTREAM = "iptv_recent_movies_series_info_onestream";
    private static final String TABLE_M3U_CATEGORIES = "iptv_m3u_categories";
    private static final String TABLE_EPG = "iptv_epg";
    private static final String TABLE_EPG_SOURCES = "iptv_epg_sources";
    private static final String TABLE_FAVOURITES = "iptv_favourites";
    private static final String TABLE_FAVOURITES_M3U = "iptv_favourites_m3u";
    private static final String TABLE_RECENT_WATCHED = "iptv_recent_watched";
    private static final String TABLE_LIVE_RECENT_WATCHED = "iptv_live_recent_watched";
    private static final String TABLE_PASSWORD = "iptv_password";
    private static final String TABLE_PASSWORD_STATUS = "iptv_password_status";
    private static final String TABLE_PARENTAL_SKIP = "iptv_parental_skip_status";
    private static final String TABLE_CUSTOM_ITEMS = "iptv_custom_category_items";
    private static final String TABLE_IMPORT_STATUS = "iptv_import_status";
    private static final String TABLE_REMINDERS = "iptv_epg_program_reminders";

    /**
     * AUTOINCREMENT ids only grow, so ORDER BY id_auto gives insertion order, which the readers
     * use as the panel's or the import's order.
     */
    private static final String KEY_ID = "id_auto";
    /**
     * Declared INTEGER while ids are bound as text through args(). SQLite applies the column's
     * numeric affinity to the bound text, so "5" compares equal to a stored 5.
     */
    private static final String KEY_USER_ID = "user_id_referred";

    /**
     * The main and _bg tables share this definition, so the column list in COLUMNS_CATEGORY fits
     * both sides of copyFromBackup.
     */
    private static final String COLS_CATEGORY = "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,category_id TEXT,category_name TEXT,parent_id INTEGER DEFAULT 0,user_id_referred INTEGER)";
    /**
     * One table holds the live, movie and M3U rows of every playlist, told apart by stream_type
     * and user_id_referred; movie_duration defaults to 0.
     */
    private static final String COLS_STREAMS = "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,num TEXT,name TEXT,stream_type TEXT,stream_id TEXT,stream_icon TEXT,epg_channel_id TEXT,added TEXT,category_id TEXT,custom_sid TEXT,tv_archive TEXT,direct_source TEXT,tv_archive_duration TEXT,type_name TEXT,category_name TEXT,series_no TEXT,live TEXT,container_extension TEXT,url TEXT,ts_link TEXT,m3u8_link TEXT,links TEXT,rating_from_ten TEXT,rating TEXT,is_adult TEXT,genre TEXT,tmdb_id TEXT,movie_duration INTEGER DEFAULT 0,user_id_referred INTEGER)";
    /**
     * Holds only series, so series queries filter by user and category but never by stream_type;
     * seriesValues writes "series" into every row.
     */
    private static final String COLS_SERIES = "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,num TEXT,name TEXT,stream_type TEXT,series_id TEXT,cover TEXT,plot TEXT,cast_names TEXT,director TEXT,genre TEXT,release_date TEXT,last_modified TEXT,rating TEXT,category_id TEXT,youtube_trailer TEXT,backdrop TEXT,episode_run_time TEXT,tmdb_id TEXT,user_id_referred INTEGER)";
    /**
     * Unlike the other tables, the user column here is sorting_user_id and it is TEXT, so user ids
     * are compared as text.
     */
    private static final String COLS_SORTING = "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,sorting_category_name TEXT,sorting_category_id TEXT,sorting_user_id TEXT,sorting_stream_type TEXT,sorting_type TEXT,sorting_pos INTEGER,sorting_timestamp INTEGER)";
    /**
     * Used by three tables: the recent info table, its _bg copy and the one-stream table. The
     * shared column list is what lets getLastAddedMoviesSeriesFromDB combine two of them with
     * UNION ALL over SELECT *.
     */
    private static final String COLS_RECENT_MOVIES_INFO = "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,num INTEGER,director TEXT,cast_names TEXT,release_date TEXT,rating TEXT,description TEXT,genre TEXT,backdrop_path TEXT,type TEXT,stream_id TEXT,category_id TEXT,container_extension TEXT,duration TEXT,video_quality_name TEXT,audio_quality_name TEXT,cover TEXT,url TEXT,last_modified TEXT,youtube_trailer TEXT,seasons INTEGER,movie_duration_int INTEGER,tmdb_id TEXT,is_adult TEXT,episode_runtime TEXT,tmdb_movie_name_file_path TEXT,ref_cat_id TEXT,login_type TEXT,user_id_referred INTEGER)";

    /**
     * Kept so that shared preferences are read on each call, which means a change of logged-in
     * playlist takes effect without a new handler.
     */
    private final Context context;

    public LiveStreamDBHandler(Context context) {
        // A null CursorFactory means default cursors. The file is not opened until the first
        // getReadableDatabase or getWritableDatabase.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates each category table twice, as the main table and as its _bg copy with the same
        // columns.
        for (String base : new String[]{TABLE_LIVE_CATEGORY, TABLE_MOVIE_CATEGORY, TABLE_SERIES_CATEGORY}) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + base + COLS_CATEGORY);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + base + BG_SUFFIX + COLS_CATEGORY);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_STREAMS + COLS_STREAMS);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_STREAMS + BG_SUFFIX + COLS_STREAMS);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SERIES_STREAMS + COLS_SERIES);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SERIES_STREAMS + BG_SUFFIX + COLS_SERIES);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SORTING + COLS_SORTING);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SORTING + BG_SUFFIX + COLS_SORTING);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RECENT_MOVIES_INFO + COLS_RECENT_MOVIES_INFO);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RECENT_MOVIES_INFO + BG_SUFFIX + COLS_RECENT_MOVIES_INFO);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RECENT_MOVIES_INFO_ONESTREAM + COLS_RECENT_MOVIES_INFO);
        // M3U group titles have no parent_id and no backup copy.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_M3U_CATEGORIES + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,category_id TEXT,category_name TEXT,user_id_referred INTEGER)");
        // start and stop keep the XMLTV text as received. start_key and stop_key hold the
        // normalised 14-digit stamps from epgKey, which the range queries compare.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EPG + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,channel_id TEXT,title TEXT,description TEXT,start TEXT,stop TEXT,start_key TEXT,stop_key TEXT,source_ref TEXT,user_id_referred INTEGER)");
        // Serves the EPG queries that filter on channel_id and order or compare by start_key.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_epg_channel ON " + TABLE_EPG + "(channel_id,start_key)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EPG_SOURCES + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,source_type TEXT,epgurl TEXT,default_source TEXT,user_id_referred INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FAVOURITES + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,stream_id TEXT,type TEXT,category_id TEXT,name TEXT,num TEXT,user_id_referred INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FAVOURITES_M3U + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,url TEXT,name TEXT,num TEXT,category_id TEXT,user_id_referred INTEGER)");
        // For series rows, row_id holds the episode id, which addStreamIntoRecentWatch and the
        // episode updates match on.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RECENT_WATCHED + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,row_id TEXT,added TEXT,name TEXT,num TEXT,director TEXT,cast_names TEXT,release_date TEXT,rating TEXT,description TEXT,genre TEXT,backdrop_path TEXT,stream_type TEXT,stream_id TEXT,category_id TEXT,container_extension TEXT,duration TEXT,video_quality_name TEXT,audio_quality_name TEXT,stream_icon TEXT,url TEXT,series_id TEXT,series_cover TEXT,image TEXT,movie_image TEXT,main_series_image TEXT,series_elapsed_time TEXT,episode_number TEXT,series_name TEXT,series_duration_sec TEXT,season_number INTEGER,last_modified TEXT,youtube_trailer TEXT,seasons INTEGER,movie_elapsed_time INTEGER,movie_duration INTEGER,recently_watched_status TEXT,timestamp INTEGER,show_in_continue_watching TEXT,tmdb_id TEXT,is_adult TEXT,ref_cat_id TEXT,user_id_referred INTEGER)");
        // One row per play; watched_at, in milliseconds, orders the history.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_LIVE_RECENT_WATCHED + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,stream_id TEXT,url TEXT,stream_id_url TEXT,watched_at INTEGER,user_id_referred INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PASSWORD + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,user_detail TEXT,password TEXT,password_status TEXT,user_id_referred INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PASSWORD_STATUS + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,category_id TEXT,user_detail TEXT,password_status TEXT,user_id_referred INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PARENTAL_SKIP + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,user_detail TEXT,skip_status TEXT,user_id_referred INTEGER)");
        // original_category_id records the category a stream came from before it was put into a
        // custom category.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CUSTOM_ITEMS + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,custom_category_id TEXT,stream_id TEXT,stream_type TEXT,original_category_id TEXT,user_id_referred INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_IMPORT_STATUS + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,type TEXT,status TEXT,date TEXT,time TEXT,source_ref TEXT,app_type TEXT,user_id_referred INTEGER)");
        // start_time is an INTEGER column; the reminder key compares it with bound text, which
        // SQLite converts to a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_REMINDERS + "(id_auto INTEGER PRIMARY KEY AUTOINCREMENT,program_id TEXT,channel_id TEXT,program_title TEXT,description TEXT,channel_name TEXT,start_time INTEGER,remind_before_minutes INTEGER,user_id_referred INTEGER,source_ref_id TEXT,stream_id TEXT,category_id TEXT,created_at INTEGER,status TEXT,time_unit TEXT,stream_icon TEXT,trigger_at TEXT,playlist_status TEXT)");
    }

    /**
     * Version 1 is the first schema, so there is nothing to migrate yet.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ------------------------------------------------------------------------------------------
    // Shared helpers
    // ------------------------------------------------------------------------------------------

    private SharedPreferences loginPrefs() {
        // MODE_PRIVATE opens the app's own preferences file. The file is read anew on each call,
        // not cached.
        return context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    /** The logged-in playlist, as Common.getUserID reads it; -1 when none. */
    private int currentUserId() {
        // Returns -1 when no playlist is logged in; queries then match no rows unless some were
        // stored under -1.
        return loginPrefs().getInt("userID", -1);
    }

    /** The app type of the logged-in playlist, as Common.getCurrentAPPType reads it. */
    private String currentAppType() {
        // Falls back to AppConst.TYPE_API when the key was never written.
        return loginPrefs().getString("current_app_type", AppConst.TYPE_API);
    }

    private static String table(String base, String calledFrom) {
        // Any value other than exactly "bg", including null or "user", selects the main table.
        return CALLED_FROM_BG.equals(calledFrom) ? base + BG_SUFFIX : base;
    }

    private static String str(Object value) {
        // Turns null into "", which matches empty text cells but not SQL NULL cells.
        return value == null ? "" : value.toString();
    }

    private static String[] args(Object... values) {
        // For example, args(5, null, "movie") gives {"5", "", "movie"}. rawQuery binds only
        // strings, so numbers have to travel this way.
        String[] out = new String[values.length];
        for (int i = 0; i < values.length; i++) out[i] = str(values[i]);
        return out;
    }

    private static String placeholders(int count) {
        // A count of 3 gives "?,?,?". A count of 0 gives "", which would produce an empty IN ()
        // list, so callers return early when they have no ids.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(i == 0 ? "?" : ",?");
        return sb.toString();
    }

    private static String getString(Cursor c, String column) {
        // getColumnIndex returns -1 for a column the query did not select, and this treats that
        // like a NULL cell.
        int index = c.getColumnIndex(column);
        if (index < 0 || c.isNull(index)) return "";
        return c.getString(index);
    }

    private static int getInt(Cursor c, String column) {
        // A missing or NULL cell reads as 0, so a stored 0 and an absent value look the same.
        int index = c.getColumnIndex(column);
        if (index < 0 || c.isNull(index)) return 0;
        return c.getInt(index);
    }

    private static long getLong(Cursor c, String column) {
        // Same rule as getInt: a missing or NULL cell reads as 0L.
        int index = c.getColumnIndex(column);
        if (index < 0 || c.isNull(index)) return 0L;
        return c.getLong(index);
    }

    private static int parseInt(String value) {
        // " 12 " gives 12; null, "" and "12.5" throw inside and give 0.
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private int count(String sql, String[] selectionArgs) {
        // Reads the first column of the first row, so it serves both COUNT(*) and the
        // COALESCE(MAX(...),0) in getLastSortedCategoryPosition. A failure returns 0, the same as
        // an empty table.
        Cursor c = null;
        try {
            c = getReadableDatabase().rawQuery(sql, selectionArgs);
            return c.moveToFirst() ? c.getInt(0) : 0;
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "count failed: " + e.getMessage());
            return 0;
        } finally {
            if (c != null) c.close();
        }
    }

    private void delete(String table, String where, String[] whereArgs) {
        // A failed delete is logged and swallowed, so the caller cannot tell whether any rows
        // went.
        try {
            getWritableDatabase().delete(table, where, whereArgs);
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "delete from " + table + " failed: " + e.getMessage());
        }
    }

    /**
     * Splits a list of quoted values joined by commas, as callers build them for an IN list:
     * "5","3" or 'a','b''c'. A doubled quote inside a value stands for one quote. Unquoted
     * parts are taken as they are, trimmed.
     */
    static ArrayList<String> splitQuotedList(String list) {
        // Examples: "5","3" gives [5, 3]; 'a','b''c' gives [a, b'c]; 7, 8 gives [7, 8]; null or ""
        // gives an empty list.
        ArrayList<String> out = new ArrayList<>();
        if (list == null) return out;
        int i = 0;
        int n = list.length();
        while (i < n) {
            while (i < n && (list.charAt(i) == ' ' || list.charAt(i) == ',')) i++;
            // A trailing comma or space ends the loop here without adding an empty value.
            if (i >= n) break;
            char q = list.charAt(i);
            StringBuilder sb = new StringBuilder();
            // A value opened by ' or " runs to the next lone quote of the same kind; a quote of
            // the other kind inside it is kept as text.
            if (q == '"' || q == '\'') {
                i++;
                while (i < n) {
                    char ch = list.charAt(i);
                    if (ch == q) {
                        // Two quotes in a row inside the value stand for one quote and do not
                        // close the value.
                        if (i + 1 < n && list.charAt(i + 1) == q) {
                            sb.append(q);
                            i += 2;
                            continue;
                        }
                        // Steps past the closing quote. The loop that follows drops anything
                        // between this quote and the next comma.
                        i++;
                        break;
                    }
                    sb.append(ch);
                    i++;
                }
                while (i < n && list.charAt(i) != ',') i++;
            } else {
                while (i < n && list.charAt(i) != ',') sb.append(list.charAt(i++));
            }
            // The trim also applies to quoted values, so " a " becomes "a". An unterminated quote
            // keeps everything up to the end of the input.
            out.add(sb.toString().trim());
        }
        return out;
    }

    private static String nowDate() {
        // Formatted in the device's default time zone.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    private static String nowTime() {
        // Milliseconds since the epoch as text, for example "1700000000000".
        return String.valueOf(System.currentTimeMillis());
    }

    // ------------------------------------------------------------------------------------------
    // Live, movie and series categories (iptv_*_category, backup copies *_bg)
    // ------------------------------------------------------------------------------------------

    private void insertCategories(String table, List<String[]> idAndNames, int userID) {
        // Each row is {category id, category name}. parent_id is written as 0, which
        // getAllMovieCategoriesHavingParentIdZero relies on. An exception rolls back the whole
        // list.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String[] row : idAndNames) {
                ContentValues values = new ContentValues();
                values.put("category_id", row[0]);
                values.put("category_name", row[1]);
                values.put("parent_id", 0);
                values.put(KEY_USER_ID, userID);
                // SQLiteDatabase.insert reports a row it could not insert by returning -1 instead
                // of throwing, so that row is skipped and the rest still commit.
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Logs an exception from the transaction and turns it into false.
     */
    private boolean insertCategoriesSafely(String table, List<String[]> idAndNames, int userID) {
        try {
            insertCategories(table, idAndNames, userID);
            return true;
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "category insert into " + table + " failed: " + e.getMessage());
            return false;
        }
    }

    public void addLiveCategories(List<LiveStreamCategoriesCallback> liveStreamCategoriesCallback, String updatedFrom, int userID) {
        ArrayList<String[]> rows = new ArrayList<>();
        // A null list or null entries add no rows; the insert then runs over an empty list.
        if (liveStreamCategoriesCallback != null) {
            for (LiveStreamCategoriesCallback c : liveStreamCategoriesCallback) {
                if (c != null) rows.add(new String[]{c.getCategoryId(), c.getCategoryName()});
            }
        }
        insertCategoriesSafely(table(TABLE_LIVE_CATEGORY, updatedFrom), rows, userID);
    }

    /**
     * Same steps as addLiveCategories; returns true when the transaction committed, which includes
     * an empty list.
     */
    public boolean addMovieCategories(List<VodCategoriesCallback> vodCategoriesCallback, String updatedFrom, int userID) {
        ArrayList<String[]> rows = new ArrayList<>();
        if (vodCategoriesCallback != null) {
            for (VodCategoriesCallback c : vodCategoriesCallback) {
                if (c != null) rows.add(new String[]{c.getCategoryId(), c.getCategoryName()});
            }
        }
        return insertCategoriesSafely(table(TABLE_MOVIE_CATEGORY, updatedFrom), rows, userID);
    }

    public boolean addSeriesCategories(List<GetSeriesStreamCategoriesCallback> getSeriesStreamCategoriesCallbacks, String updatedFrom, int userID) {
        ArrayList<String[]> rows = new ArrayList<>();
        if (getSeriesStreamCategoriesCallbacks != null) {
            for (GetSeriesStreamCategoriesCallback c : getSeriesStreamCategoriesCallbacks) {
                if (c != null) rows.add(new String[]{c.getCategoryId(), c.getCategoryName()});
            }
        }
        return insertCategoriesSafely(table(TABLE_SERIES_CATEGORY, updatedFrom), rows, userID);
    }

    /**
     * Shared by the six one-stream adders, because live, movie and series categories arrive in the
     * same Content shape.
     */
    private static ArrayList<String[]> oneStreamCategoryRows(List<LiveStreamCategoriesCallbackOneStream.Content> categoryList) {
        ArrayList<String[]> rows = new ArrayList<>();
        if (categoryList != null) {
            for (LiveStreamCategoriesCallbackOneStream.Content c : categoryList) {
                if (c != null) rows.add(new String[]{c.getCategoryId(), c.getCategoryName()});
            }
        }
        return rows;
    }

    /** One-stream categories go to the main table of the current user. */
    public boolean addLiveCategoriesOneStream(List<LiveStreamCategoriesCallbackOneStream.Content> categoryList) {
        return insertCategoriesSafely(TABLE_LIVE_CATEGORY, oneStreamCategoryRows(categoryList), currentUserId());
    }

    public boolean addMovieCategoriesOneStream(List<LiveStreamCategoriesCallbackOneStream.Content> categoryList) {
        return insertCategoriesSafely(TABLE_MOVIE_CATEGORY, oneStreamCategoryRows(categoryList), currentUserId());
    }

    public boolean addSeriesCategoriesOneStream(List<LiveStreamCategoriesCallbackOneStream.Content> categoryList) {
        return insertCategoriesSafely(TABLE_SERIES_CATEGORY, oneStreamCategoryRows(categoryList), currentUserId());
    }

    /** The background update's one-stream categories, into the table chosen by updatedFrom. */
    public boolean addLiveCategoriesOneStream(List<LiveStreamCategoriesCallbackOneStream.Content> categoryList, String updatedFrom, int userID) {
        return insertCategoriesSafely(table(TABLE_LIVE_CATEGORY, updatedFrom), oneStreamCategoryRows(categoryList), userID);
    }

    public boolean addMovieCategoriesOneStream(List<LiveStreamCategoriesCallbackOneStream.Content> categoryList, String updatedFrom, int userID) {
        return insertCategoriesSafely(table(TABLE_MOVIE_CATEGORY, updatedFrom), oneStreamCategoryRows(categoryList), userID);
    }

    public boolean addSeriesCategoriesOneStream(List<LiveStreamCategoriesCallbackOneStream.Content> categoryList, String updatedFrom, int userID) {
        return insertCategoriesSafely(table(TABLE_SERIES_CATEGORY, updatedFrom), oneStreamCategoryRows(categoryList), userID);
    }

    /**
     * Removes the user's categories from the table chosen by updatedFrom. The login type is not
     * needed: a user id belongs to one playlist of one type.
     */
    public void makeEmptyLiveCategory(int userID, String loginType, String updatedFrom) {
        delete(table(TABLE_LIVE_CATEGORY, updatedFrom), KEY_USER_ID + "=?", args(userID));
    }

    public void makeEmptyMovieCategory(int userID, String loginType, String updatedFrom) {
        delete(table(TABLE_MOVIE_CATEGORY, updatedFrom), KEY_USER_ID + "=?", args(userID));
    }

    public void makeEmptySeriesCategories(int userID, String loginType, String updatedFrom) {
        delete(table(TABLE_SERIES_CATEGORY, updatedFrom), KEY_USER_ID + "=?", args(userID));
    }

    /** The categories exactly as imported, in import order, from the table chosen by calledFrom. */
    private ArrayList<LiveStreamCategoryIdDBModel> categoriesFromTable(String table, int userID, boolean parentIdZeroOnly) {
        ArrayList<LiveStreamCategoryIdDBModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            // parentIdZeroOnly appends parent_id=0. insertCategories writes 0 into every row, so
            // the filter keeps all rows written there.
            c = getReadableDatabase().rawQuery("SELECT * FROM " + table + " WHERE " + KEY_USER_ID + "=?"
                    + (parentIdZeroOnly ? " AND parent_id=0" : "") + " ORDER BY " + KEY_ID, args(userID));
            while (c.moveToNext()) {
                LiveStreamCategoryIdDBModel m = new LiveStreamCategoryIdDBModel();
                m.setLiveStreamCategoryID(getString(c, "category_id"));
                m.setLiveStreamCategoryName(getString(c, "category_name"));
                // The user id comes from the argument, not from the row.
                m.setUserID(userID);
                list.add(m);
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "categories read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllliveCategoriesFromMainTable(String calledFrom, int userID, String loginType) {
        // calledFrom "bg" reads the backup table. Unlike getAllliveCategories, these rows carry no
        // counts and no positions.
        return categoriesFromTable(table(TABLE_LIVE_CATEGORY, calledFrom), userID, false);
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllMovieCategoriesFromMainTable(String calledFrom, int userID, String loginType) {
        return categoriesFromTable(table(TABLE_MOVIE_CATEGORY, calledFrom), userID, false);
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllSeriesCategoriesFromMainTable(String calledFrom, int userID, String loginType) {
        return categoriesFromTable(table(TABLE_SERIES_CATEGORY, calledFrom), userID, false);
    }

    /**
     * Stream count per category id of the current user: live or movie rows of the streams table,
     * or series rows when streamType is null.
     */
    private HashMap<String, Integer> streamCountsByCategory(String streamType, int userID) {
        // Counts only the main tables, the ones the category screens read.
        HashMap<String, Integer> counts = new HashMap<>();
        Cursor c = null;
        try {
            if (streamType == null) {
                // The series table holds only series, so no stream_type filter is needed.
                c = getReadableDatabase().rawQuery("SELECT category_id, COUNT(*) FROM " + TABLE_SERIES_STREAMS
                        + " WHERE " + KEY_USER_ID + "=? GROUP BY category_id", args(userID));
            } else {
                c = getReadableDatabase().rawQuery("SELECT category_id, COUNT(*) FROM " + TABLE_STREAMS
                        + " WHERE " + KEY_USER_ID + "=? AND stream_type=? GROUP BY category_id", args(userID, streamType));
            }
            while (c.moveToNext()) counts.put(c.isNull(0) ? "" : c.getString(0), c.getInt(1));
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "stream counts failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return counts;
    }

    /**
     * The categories a section shows for the current user: the imported ones and the user's custom
     * ones, ordered by their place in the sorting table (categories without a place follow in
     * import order), each with its stream count.
     */
    private ArrayList<LiveStreamCategoryIdDBModel> sectionCategories(String categoryTable, String sortingStreamType, String streamType, boolean parentIdZeroOnly) {
        // Example: imported A, B, C in that order, plus sorting rows placing B at 2 and custom
        // category X at 1. After the sort the list is X, B, then A and C, which have no place. A
        // and C end with sortingPos 0, and the four get currentIndexPosition 0 to 3.
        int userID = currentUserId();
        ArrayList<LiveStreamCategoryIdDBModel> categories = categoriesFromTable(categoryTable, userID, parentIdZeroOnly);
        HashMap<String, Integer> counts = streamCountsByCategory(streamType, userID);
        HashMap<String, Integer> positions = new HashMap<>();
        HashMap<String, String> types = new HashMap<>();
        ArrayList<LiveStreamCategoryIdDBModel> custom = new ArrayList<>();
        Cursor c = null;
        try {
            // Reads the main sorting table only; the backup copy is read through
            // sortedCategoriesForParental with calledFrom "bg".
            c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_SORTING
                    + " WHERE sorting_user_id=? AND sorting_stream_type=?", args(userID, sortingStreamType));
            while (c.moveToNext()) {
                String id = getString(c, "sorting_category_id");
                String type = getString(c, "sorting_type");
                // If a category id has two sorting rows, the later one read sets the position.
                positions.put(id, getInt(c, "sorting_pos"));
                types.put(id, type);
                // Custom categories exist only as sorting rows, so they are built here rather than
                // read from a category table.
                if (CUSTOM_SORTING_TYPE.equals(type)) {
                    LiveStreamCategoryIdDBModel m = new LiveStreamCategoryIdDBModel();
                    m.setLiveStreamCategoryID(id);
                    m.setLiveStreamCategoryName(getString(c, "sorting_category_name"));
                    m.setUserID(userID);
                    custom.add(m);
                }
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "sorting read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        // A custom category's count is the number of its items of any stream type in
        // iptv_custom_category_items, one query per category.
        for (LiveStreamCategoryIdDBModel m : custom) {
            m.setLiveStreamCounter(count("SELECT COUNT(*) FROM " + TABLE_CUSTOM_ITEMS + " WHERE custom_category_id=? AND "
                    + KEY_USER_ID + "=?", args(m.getLiveStreamCategoryID(), userID)));
        }
        // Imported categories take their count from the grouped query; a category with no streams
        // gets 0.
        for (LiveStreamCategoryIdDBModel m : categories) {
            Integer n = counts.get(m.getLiveStreamCategoryID());
            m.setLiveStreamCounter(n == null ? 0 : n);
        }
        ArrayList<LiveStreamCategoryIdDBModel> all = new ArrayList<>(categories);
        all.addAll(custom);
        for (LiveStreamCategoryIdDBModel m : all) {
            Integer pos = positions.get(m.getLiveStreamCategoryID());
            // Integer.MAX_VALUE marks "no stored place" so that such categories sort last.
            // Integer.compare avoids the overflow a subtraction would hit with that value.
            m.setSortingPos(pos == null ? Integer.MAX_VALUE : pos);
            String type = types.get(m.getLiveStreamCategoryID());
            m.setCustomType(type == null ? "" : type);
        }
        // A stable sort keeps import order among categories that have no stored place.
        java.util.Collections.sort(all, (a, b) -> Integer.compare(a.getSortingPos(), b.getSortingPos()));
        // The MAX_VALUE marker is reset to 0 before returning, so callers see 0 for unplaced
        // categories; currentIndexPosition records the final index in the list.
        for (int i = 0; i < all.size(); i++) {
            LiveStreamCategoryIdDBModel m = all.get(i);
            if (m.getSortingPos() == Integer.MAX_VALUE) m.setSortingPos(0);
            m.setCurrentIndexPosition(i);
        }
        return all;
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllliveCategories() {
        // Live sorting rows use "live", and live streams carry "live" as stream_type.
        return sectionCategories(TABLE_LIVE_CATEGORY, "live", "live", false);
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllMovieCategoriesHavingParentIdZero() {
        // The sorting section is named "movies" while movie stream rows say "movie". Swapping the
        // two would find no places, or no counts.
        return sectionCategories(TABLE_MOVIE_CATEGORY, "movies", "movie", true);
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllSeriesCategoriesMain() {
        // A null stream type makes streamCountsByCategory count the series table.
        return sectionCategories(TABLE_SERIES_CATEGORY, "series", null, false);
    }

    /**
     * The user's rows of the sorting table for one section, in stored order, with the parental
     * lock state of each category. calledFrom "bg" reads the backup sorting table.
     */
    private ArrayList<LiveStreamCategoryIdDBModel> sortedCategoriesForParental(String calledFrom, int userID, String sortingStreamType) {
        ArrayList<LiveStreamCategoryIdDBModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            // LEFT JOIN keeps categories without a lock; their lock fields read "". Categories
            // without a sorting row are not returned. The join's user id comes before the WHERE's
            // in the SQL text, which is why args lists userID twice in that order.
            c = getReadableDatabase().rawQuery("SELECT s.*, p.password_status AS lock_status, p.user_detail AS lock_user_detail FROM "
                    + table(TABLE_SORTING, calledFrom) + " s LEFT JOIN " + TABLE_PASSWORD_STATUS
                    + " p ON p.category_id=s.sorting_category_id AND p." + KEY_USER_ID + "=?"
                    + " WHERE s.sorting_user_id=? AND s.sorting_stream_type=? ORDER BY s.sorting_pos, s." + KEY_ID,
                    args(userID, userID, sortingStreamType));
            while (c.moveToNext()) {
                LiveStreamCategoryIdDBModel m = new LiveStreamCategoryIdDBModel();
                m.setLiveStreamCategoryID(getString(c, "sorting_category_id"));
                m.setLiveStreamCategoryName(getString(c, "sorting_category_name"));
                m.setSortingPos(getInt(c, "sorting_pos"));
                m.setCustomType(getString(c, "sorting_type"));
                m.setPasswordStatusCategoryId(getString(c, "sorting_category_id"));
                m.setPasswordStatus(getString(c, "lock_status"));
                m.setPasswordStatusUserDetail(getString(c, "lock_user_detail"));
                m.setUserID(userID);
                list.add(m);
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "sorted categories read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllliveCategoriesForParental(String calledFrom, int userID) {
        return sortedCategoriesForParental(calledFrom, userID, "live");
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllMovieCategoriesHavingParentIdZeroForParental(String calledFrom, int userID) {
        return sortedCategoriesForParental(calledFrom, userID, "movies");
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllSeriesCategoriesForParental(String calledFrom, int userID) {
        return sortedCategoriesForParental(calledFrom, userID, "series");
    }

    /**
     * Streams of the current user whose category is empty or not among the user's categories
     * (the "uncategorised" entry, categoryID -3). The other arguments do not change the count.
     */
    public int getUncatCount(String categoryID, String streamType, String currentAPPType, boolean calledFromSettings) {
        // Any stream type other than "live" is checked against the movie category table.
        String categoryTable = "live".equals(streamType) ? TABLE_LIVE_CATEGORY : TABLE_MOVIE_CATEGORY;
        int userID = currentUserId();
        // The IS NOT NULL in the subquery is needed: a NULL in a NOT IN list makes the test
        // unknown for every row, and nothing would be counted.
        return count("SELECT COUNT(*) FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID + "=? AND stream_type=?"
                + " AND (category_id IS NULL OR category_id='' OR category_id NOT IN (SELECT category_id FROM "
                + categoryTable + " WHERE " + KEY_USER_ID + "=? AND category_id IS NOT NULL))",
                args(userID, streamType, userID));
    }

    /** As getUncatCount, for series (categoryID -5). */
    public int getUncatCountSeries(String categoryID, boolean calledFromSettings, String currentAPPType) {
        // Series rows have no stream_type to filter on, so only the user id narrows them.
        int userID = currentUserId();
        return count("SELECT COUNT(*) FROM " + TABLE_SERIES_STREAMS + " WHERE " + KEY_USER_ID + "=?"
                + " AND (category_id IS NULL OR category_id='' OR category_id NOT IN (SELECT category_id FROM "
                + TABLE_SERIES_CATEGORY + " WHERE " + KEY_USER_ID + "=? AND category_id IS NOT NULL))",
                args(userID, userID));
    }

    // ------------------------------------------------------------------------------------------
    // Live and movie streams, M3U entries (iptv_live_streams, backup copy *_bg)
    // ------------------------------------------------------------------------------------------

    /** Rows per category row on the home and movie screens, and for "related" lists. */
    private static final int ROW_LIMIT = 50;

    /**
     * Maps the model to the stream columns; a null movie duration is written as 0 rather than
     * NULL.
     */
    private static ContentValues streamValues(LiveStreamsDBModel m, int userID) {
        ContentValues v = new ContentValues();
        v.put("num", m.getNum());
        v.put("name", m.getName());
        v.put("stream_type", m.getStreamType());
        v.put("stream_id", m.getStreamId());
        v.put("stream_icon", m.getStreamIcon());
        v.put("epg_channel_id", m.getEpgChannelId());
        v.put("added", m.getAdded());
        v.put("category_id", m.getCategoryId());
        v.put("custom_sid", m.getCustomSid());
        v.put("tv_archive", m.getTvArchive());
        v.put("direct_source", m.getDirectSource());
        v.put("tv_archive_duration", m.getTvArchiveDuration());
        v.put("type_name", m.getTypeName());
        v.put("category_name", m.getCategoryName());
        v.put("series_no", m.getSeriesNo());
        v.put("live", m.getLive());
        v.put("container_extension", m.getContaiinerExtension());
        v.put("url", m.getUrl());
        v.put("ts_link", m.getTsLink());
        v.put("m3u8_link", m.getM3u8Link());
        v.put("links", m.getLinks());
        v.put("rating_from_ten", m.getRatingFromTen());
        v.put("rating", m.getRating());
        v.put("is_adult", m.getIsAdult());
        v.put("genre", m.getGenre());
        v.put("tmdb_id", m.getTmdbID());
        v.put("movie_duration", m.getMovieDuraton() == null ? 0L : m.getMovieDuraton());
        v.put(KEY_USER_ID, userID);
        return v;
    }

    /**
     * Reads every column through the null-safe getters, so NULL cells come back as "" or 0.
     */
    private static LiveStreamsDBModel streamFromCursor(Cursor c) {
        LiveStreamsDBModel m = new LiveStreamsDBModel();
        m.setIdAuto(getInt(c, KEY_ID));
        m.setNum(getString(c, "num"));
        m.setName(getString(c, "name"));
        m.setStreamType(getString(c, "stream_type"));
        m.setStreamId(getString(c, "stream_id"));
        m.setStreamIcon(getString(c, "stream_icon"));
        m.setEpgChannelId(getString(c, "epg_channel_id"));
        m.setAdded(getString(c, "added"));
        m.setCategoryId(getString(c, "category_id"));
        m.setCustomSid(getString(c, "custom_sid"));
        m.setTvArchive(getString(c, "tv_archive"));
        m.setDirectSource(getString(c, "direct_source"));
        m.setTvArchiveDuration(getString(c, "tv_archive_duration"));
        m.setTypeName(getString(c, "type_name"));
        m.setCategoryName(getString(c, "category_name"));
        m.setSeriesNo(getString(c, "series_no"));
        m.setLive(getString(c, "live"));
        m.setContaiinerExtension(getString(c, "container_extension"));
        m.setUrl(getString(c, "url"));
        m.setTsLink(getString(c, "ts_link"));
        m.setM3u8Link(getString(c, "m3u8_link"));
        m.setLinks(getString(c, "links"));
        m.setRatingFromTen(getString(c, "rating_from_ten"));
        m.setRating(getString(c, "rating"));
        m.setIsAdult(getString(c, "is_adult"));
        m.setGenre(getString(c, "genre"));
        m.setTmdbID(getString(c, "tmdb_id"));
        m.setMovieDuraton(getLong(c, "movie_duration"));
        m.setUserIdReffered(getInt(c, KEY_USER_ID));
        return m;
    }

    /**
     * An exception part-way through is logged, and the rows read so far are returned.
     */
    private ArrayList<LiveStreamsDBModel> queryStreams(String sql, String[] selectionArgs) {
        ArrayList<LiveStreamsDBModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = getReadableDatabase().rawQuery(sql, selectionArgs);
            while (c.moveToNext()) list.add(streamFromCursor(c));
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "stream query failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /**
     * Returns null when nothing matched or the query failed.
     */
    private LiveStreamsDBModel queryStream(String sql, String[] selectionArgs) {
        ArrayList<LiveStreamsDBModel> list = queryStreams(sql, selectionArgs);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Returns false when the database cannot be opened or the transaction throws; an exception
     * rolls back the whole batch.
     */
    private boolean insertStreams(String table, List<LiveStreamsDBModel> rows, int userID) {
        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (Exception e) {
            return false;
        }
        db.beginTransaction();
        try {
            for (LiveStreamsDBModel m : rows) {
                // Null entries are skipped. A row SQLite rejects makes insert return -1 without
                // ending the batch.
                if (m != null) db.insert(table, null, streamValues(m, userID));
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "stream insert into " + table + " failed: " + e.getMessage());
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /** Live channels of the panel, stored with stream type "live"; the panel's own type goes to type_name. */
    public boolean addAllAvailableChannel(List<LiveStreamsCallback> liveStreamsCallbacks, String updatedFrom, int userID) {
        ArrayList<LiveStreamsDBModel> rows = new ArrayList<>();
        if (liveStreamsCallbacks != null) {
            for (LiveStreamsCallback c : liveStreamsCallbacks) {
                if (c == null) continue;
                LiveStreamsDBModel m = new LiveStreamsDBModel();
                m.setNum(c.getNum());
                m.setName(c.getName());
                m.setStreamType("live");
                m.setTypeName(c.getStreamType());
                m.setStreamId(c.getStreamId());
                m.setStreamIcon(c.getStreamIcon());
                m.setEpgChannelId(c.getEpgChannelId());
                m.setAdded(c.getAdded());
                m.setCategoryId(c.getCategoryId());
                m.setCustomSid(c.getCustomSid());
                m.setTvArchive(c.getTvArchive());
                m.setDirectSource(c.getDirectSource());
                m.setTvArchiveDuration(c.getTvArchiveDuration());
                m.setIsAdult(c.isAdult());
                rows.add(m);
            }
        }
        return insertStreams(table(TABLE_STREAMS, updatedFrom), rows, userID);
    }

    /**
     * Same mapping as addAllAvailableChannel plus the m3u8 and ts links. custom_sid and
     * direct_source are not set here, so they are stored as NULL.
     */
    public boolean addAllAvailableChannelOneStreamAPI(List<LiveStreamsCallbackOneStreamAPI.Content> liveStreamsList, String calledFrom, int userID) {
        ArrayList<LiveStreamsDBModel> rows = new ArrayList<>();
        if (liveStreamsList != null) {
            for (LiveStreamsCallbackOneStreamAPI.Content c : liveStreamsList) {
                if (c == null) continue;
                LiveStreamsDBModel m = new LiveStreamsDBModel();
                m.setNum(c.getNum());
                m.setName(c.getName());
                m.setStreamType("live");
                m.setTypeName(c.getStreamType());
                m.setStreamId(c.getStreamId());
                m.setStreamIcon(c.getStreamIcon());
                m.setEpgChannelId(c.getEpgChannelId());
                m.setAdded(c.getAdded());
                m.setCategoryId(c.getCategoryId());
                m.setTvArchive(c.getTvArchive());
                m.setTvArchiveDuration(c.getTvArchiveDuration());
                m.setIsAdult(c.isAdult());
                m.setM3u8Link(c.getM3u8Link());
                m.setTsLink(c.getTsLink());
                rows.add(m);
            }
        }
        return insertStreams(table(TABLE_STREAMS, calledFrom), rows, userID);
    }

    /** Movies of the panel, stored with stream type "movie"; the rating also fills ratingFromTen. */
    public boolean addAllAvailableMovies(List<VodStreamsCallback> vodStreamsCallbacks, String updatedFrom, int userID) {
        ArrayList<LiveStreamsDBModel> rows = new ArrayList<>();
        if (vodStreamsCallbacks != null) {
            for (VodStreamsCallback c : vodStreamsCallbacks) {
                if (c == null) continue;
                LiveStreamsDBModel m = new LiveStreamsDBModel();
                m.setNum(c.getNum());
                m.setName(c.getName());
                m.setStreamType("movie");
                m.setTypeName(c.getStreamType());
                m.setStreamId(c.getStreamId());
                m.setStreamIcon(c.getStreamIcon());
                m.setRating(c.getRating());
                m.setRatingFromTen(c.getRating());
                m.setTmdbID(c.getTmdb());
                m.setAdded(c.getAdded());
                m.setCategoryId(c.getCategoryId());
                m.setContaiinerExtension(c.getContainerExtension());
                m.setCustomSid(c.getCustomSid());
                m.setDirectSource(c.getDirectSource());
                m.setIsAdult(c.isAdult());
                rows.add(m);
            }
        }
        return insertStreams(table(TABLE_STREAMS, updatedFrom), rows, userID);
    }

    /**
     * Unlike addAllAvailableMovies, this keeps the links text and sets no tmdb id.
     */
    public boolean addAllAvailableMoviesOneStreamAPI(List<VodStreamsCallbackOneStream.Content> vodStreamsList, String calledFrom, int userID) {
        ArrayList<LiveStreamsDBModel> rows = new ArrayList<>();
        if (vodStreamsList != null) {
            for (VodStreamsCallbackOneStream.Content c : vodStreamsList) {
                if (c == null) continue;
                LiveStreamsDBModel m = new LiveStreamsDBModel();
                m.setNum(c.getNum());
                m.setName(c.getName());
                m.setStreamType("movie");
                m.setTypeName(c.getStreamType());
                m.setStreamId(c.getStreamId());
                m.setStreamIcon(c.getStreamIcon());
                m.setRating(c.getRating());
                m.setRatingFromTen(c.getRating());
                m.setAdded(c.getAdded());
                m.setCategoryId(c.getCategoryId());
                m.setContaiinerExtension(c.getContainerExtension());
                m.setIsAdult(c.isAdult());
                m.setLinks(c.getLinks());
                rows.add(m);
            }
        }
        return insertStreams(table(TABLE_STREAMS, calledFrom), rows, userID);
    }

    /**
     * One batch of M3U entries of one type ("live", "movie" or "series"), already filled by the
     * parser, for the user each entry names.
     */
    public void addAllAvailableChannelM3U_import(List<LiveStreamsDBModel> batch, String type) {
        // An empty or null batch returns before a transaction is opened.
        if (batch == null || batch.isEmpty()) return;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (LiveStreamsDBModel m : batch) {
                if (m == null) continue;
                // Entries the parser left without a type take the batch's type.
                if (m.getStreamType() == null || m.getStreamType().isEmpty()) m.setStreamType(type);
                // A model without a user id is stored for the logged-in playlist.
                int userID = m.getUserIdReffered() == null ? currentUserId() : m.getUserIdReffered();
                db.insert(TABLE_STREAMS, null, streamValues(m, userID));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // An exception rolls back the whole batch and is only logged.
            SmartersLog.INSTANCE.e(TAG, "M3U insert failed: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes the user's rows of one stream type. updatedFrom picks the table; with
     * shouldClearAllData the backup table is emptied for the user too.
     */
    private void makeEmptyStreams(String baseTable, String streamType, int userID, String updatedFrom, boolean shouldClearAllData) {
        // A null stream type removes every row of the user, which is what the series table needs.
        String where = KEY_USER_ID + "=?" + (streamType == null ? "" : " AND stream_type=?");
        String[] whereArgs = streamType == null ? args(userID) : args(userID, streamType);
        delete(table(baseTable, updatedFrom), where, whereArgs);
        // Example: updatedFrom "user" with shouldClearAllData true clears both the main and the
        // _bg rows. With "bg", only the _bg rows go, whatever the flag.
        if (shouldClearAllData && !CALLED_FROM_BG.equals(updatedFrom)) {
            delete(baseTable + BG_SUFFIX, where, whereArgs);
        }
    }

    public void makeEmptyLiveStreams(int userID, String loginType, String updatedFrom, boolean shouldClearAllData) {
        makeEmptyStreams(TABLE_STREAMS, "live", userID, updatedFrom, shouldClearAllData);
    }

    public void makeEmptyVODStreams(int userID, String loginType, String updatedFrom, boolean shouldClearAllData) {
        makeEmptyStreams(TABLE_STREAMS, "movie", userID, updatedFrom, shouldClearAllData);
    }

    public void makeEmptySeriesStreams(int userID, String loginType, String updatedFrom, boolean shouldClearAllData) {
        makeEmptyStreams(TABLE_SERIES_STREAMS, null, userID, updatedFrom, shouldClearAllData);
    }

    private static boolean isAllCategory(String categoryID) {
        // Besides the values listed for streamCategoryWhere, null and the text "null" also mean
        // every category. seriesCategoryQuery treats "-5" differently.
        return categoryID == null || categoryID.isEmpty() || "0".equals(categoryID) || "null".equals(categoryID) || "-5".equals(categoryID);
    }

    private static boolean isUncategorised(String categoryID) {
        // Both -2 and -3 select streams without a known category.
        return "-2".equals(categoryID) || "-3".equals(categoryID);
    }

    /**
     * Builds the WHERE part that picks one category of the current user's live or movie rows:
     * all rows ("0", empty, -5), uncategorised rows (-2, -3), favourites (-1), recently watched
     * channels (-6), a custom category ("custom_..."), or a category id.
     */
    private String streamCategoryWhere(String categoryID, String streamType, ArrayList<String> out) {
        // out receives the bound values in the same order as their ? marks, so callers append
        // their own values after it.
        int userID = currentUserId();
        StringBuilder where = new StringBuilder(KEY_USER_ID + "=? AND stream_type=?");
        out.add(str(userID));
        out.add(str(streamType));
        if (isAllCategory(categoryID)) {
            return where.toString();
        }
        // The category table follows the stream type: live streams are checked against live
        // categories, anything else against movie categories.
        if (isUncategorised(categoryID)) {
            String categoryTable = "live".equals(streamType) ? TABLE_LIVE_CATEGORY : TABLE_MOVIE_CATEGORY;
            where.append(" AND (category_id IS NULL OR category_id='' OR category_id NOT IN (SELECT category_id FROM ")
                    .append(categoryTable).append(" WHERE ").append(KEY_USER_ID).append("=? AND category_id IS NOT NULL))");
            out.add(str(userID));
        } else if ("-1".equals(categoryID)) {
            where.append(" AND stream_id IN (SELECT stream_id FROM ").append(TABLE_FAVOURITES)
                    .append(" WHERE ").append(KEY_USER_ID).append("=? AND type=?)");
            out.add(str(userID));
            // Movie favourites are stored with type "vod", so any stream type other than "live" is
            // bound as "vod".
            out.add("live".equals(streamType) ? "live" : "vod");
        } else if ("-6".equals(categoryID)) {
            where.append(" AND stream_id IN (SELECT stream_id FROM ").append(TABLE_LIVE_RECENT_WATCHED)
                    .append(" WHERE ").append(KEY_USER_ID).append("=?)");
            // Picks stream ids found in the user's channel history.
            out.add(str(userID));
        } else if (categoryID.startsWith("custom")) {
            where.append(" AND stream_id IN (SELECT stream_id FROM ").append(TABLE_CUSTOM_ITEMS)
                    .append(" WHERE custom_category_id=? AND ").append(KEY_USER_ID).append("=?)");
            // Any id that starts with "custom" selects the items of that custom category.
            out.add(categoryID);
            out.add(str(userID));
        } else {
            where.append(" AND category_id=?");
            // Other ids match category_id exactly, as text.
            out.add(categoryID);
        }
        return where.toString();
    }

    /**
     * ORDER BY of a movies or M3U list from the order picked in its sorting dialog ("1" recently added, "2" A - Z,
     * "3" Z - A, else the panel's order); live channels and other lists keep the panel's order.
     */
    private String pickedOrder(String type) {
        // Example: type "movie" with VODSort "2" gives "name COLLATE NOCASE, id_auto", while type
        // "live" gives "id_auto" without reading preferences. An unset VODSort counts as "1".
        String key = "movie".equals(type) || "movies".equals(type) ? "VODSort" : "series".equals(type) ? "SeriesSort" : null;
        if (key == null) return KEY_ID;
        String sort = context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE).getString(key, "1");
        if ("2".equals(sort)) return "name COLLATE NOCASE, " + KEY_ID;
        if ("3".equals(sort)) return "name COLLATE NOCASE DESC, " + KEY_ID;
        // CAST turns added, stored as text, into a number, so "999" does not sort above "1000".
        // Text that is not a number casts to 0 and sorts after real stamps; id_auto breaks ties.
        return "1".equals(sort) ? "CAST(added AS INTEGER) DESC, " + KEY_ID : KEY_ID;
    }

    /**
     * isLimitApplied caps the result at ROW_LIMIT rows; without it the whole category is returned.
     */
    public ArrayList<LiveStreamsDBModel> getAllLiveStreasWithCategoryId(String categoryID, String streamType, boolean isLimitApplied) {
        ArrayList<String> a = new ArrayList<>();
        String where = streamCategoryWhere(categoryID, streamType, a);
        return queryStreams("SELECT * FROM " + TABLE_STREAMS + " WHERE " + where + " ORDER BY " + pickedOrder(streamType)
                + (isLimitApplied ? " LIMIT " + ROW_LIMIT : ""), a.toArray(new String[0]));
    }

    /**
     * Limit is added before offset because LIMIT comes before OFFSET in the SQL text, and CAST
     * turns the bound text into the integer SQLite requires there. Example: offset 100 with limit
     * 50 returns rows 101 to 150 of the ordered list.
     */
    private ArrayList<LiveStreamsDBModel> streamsPage(String categoryID, String streamType, int offset, int limit) {
        ArrayList<String> a = new ArrayList<>();
        String where = streamCategoryWhere(categoryID, streamType, a);
        a.add(str(limit));
        a.add(str(offset));
        return queryStreams("SELECT * FROM " + TABLE_STREAMS + " WHERE " + where + " ORDER BY " + pickedOrder(streamType)
                + " LIMIT CAST(? AS INTEGER) OFFSET CAST(? AS INTEGER)", a.toArray(new String[0]));
    }

    public ArrayList<LiveStreamsDBModel> getAllLiveMovieStreamsWithCategoryIdXtreamCodes(String categoryID, String streamType, int offset, int limitToFetch) {
        return streamsPage(categoryID, streamType, offset, limitToFetch);
    }

    /** One-stream rows live in the same table; their play links are in links. */
    public ArrayList<LiveStreamsDBModel> getAllLiveMovieStreamsWithCategoryIdOneStream(String categoryID, String streamType, int offset, int limitToFetch) {
        return streamsPage(categoryID, streamType, offset, limitToFetch);
    }

    /** Live channels with catch-up (tv_archive "1") in a category, or in every category for "0". */
    public ArrayList<LiveStreamsDBModel> getAllLiveStreamsArchive(String liveStreamCategoryID) {
        // Applies the same category rules as the other lists, then keeps rows whose tv_archive is
        // exactly "1". The result is in insertion order, not the picked order.
        ArrayList<String> a = new ArrayList<>();
        String where = streamCategoryWhere(liveStreamCategoryID, "live", a);
        return queryStreams("SELECT * FROM " + TABLE_STREAMS + " WHERE " + where + " AND tv_archive='1' ORDER BY " + KEY_ID,
                a.toArray(new String[0]));
    }

    public ArrayList<LiveStreamsDBModel> getAllLiveStreamsArchiveOneStream(String liveStreamCategoryID) {
        return getAllLiveStreamsArchive(liveStreamCategoryID);
    }

    /** The channel with this number (numbers may carry spaces, as M3U rows do). */
    public ArrayList<LiveStreamsDBModel> getChannelDetails(String channelNumJumping, String streamType) {
        // Returns only the first match by insertion order, as a list of zero or one row.
        return queryStreams("SELECT * FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID + "=? AND stream_type=? AND TRIM(num)=? ORDER BY "
                + KEY_ID + " LIMIT 1", args(currentUserId(), streamType, channelNumJumping == null ? "" : channelNumJumping.trim()));
    }

    /**
     * The first matching row, or null. The stream type keeps a live row and a movie row with the
     * same id apart.
     */
    public LiveStreamsDBModel getSingleLiveMovieInfoFromDB(String streamID, String streamType) {
        return queryStream("SELECT * FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID + "=? AND stream_type=? AND stream_id=? LIMIT 1",
                args(currentUserId(), streamType, streamID));
    }

    /** Rows for a list of quoted stream ids joined by commas, e.g. "5","3". */
    public ArrayList<LiveStreamsDBModel> getSingleLiveMovieInfoFromDBWithCommaSeparatedStreams(String quotedStreamIDs, String streamType) {
        // An input with no values returns here, before an empty IN list could be built.
        ArrayList<String> ids = splitQuotedList(quotedStreamIDs);
        if (ids.isEmpty()) return new ArrayList<>();
        ArrayList<String> a = new ArrayList<>();
        a.add(str(currentUserId()));
        a.add(str(streamType));
        a.addAll(ids);
        return queryStreams("SELECT * FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID + "=? AND stream_type=? AND stream_id IN ("
                + placeholders(ids.size()) + ") ORDER BY " + KEY_ID, a.toArray(new String[0]));
    }

    public LiveStreamsDBModel getLiveStreamByStreamID(String streamID) {
        // The stream type is fixed to live.
        return queryStream("SELECT * FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID + "=? AND stream_type='live' AND stream_id=? LIMIT 1",
                args(currentUserId(), streamID));
    }

    /** The stream row behind a favourite: same stream id, preferring the favourite's category. */
    public LiveStreamsDBModel getLiveStreamFavouriteRow(String categoryID, String streamID) {
        // category_id=? yields 1 for a match, so DESC puts a row in the favourite's category
        // first; otherwise the oldest row with that stream id is taken. The stream type is not
        // filtered.
        return queryStream("SELECT * FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID + "=? AND stream_id=? ORDER BY (category_id=?) DESC, "
                + KEY_ID + " LIMIT 1", args(currentUserId(), streamID, categoryID));
    }

    /** The M3U row behind an M3U favourite, found by its URL. */
    public LiveStreamsDBModel getLiveStreamFavouriteRowM3U(String url, int userID) {
        // Looks up by the given user, not the logged-in one, across all stream types.
        return queryStream("SELECT * FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID + "=? AND url=? LIMIT 1", args(userID, url));
    }

    public ArrayList<LiveStreamsDBModel> getRelatedLiveMoviesStreamsWithCategoryIdLimit(String categoryID, String streamType) {
        // Returns the first ROW_LIMIT rows of the category in the picked order.
        return getAllLiveStreasWithCategoryId(categoryID, streamType, true);
    }

    public int getStreamsCount(String streamType) {
        return count("SELECT COUNT(*) FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID + "=? AND stream_type=?",
                args(currentUserId(), streamType));
    }

    /** Live and movie rows whose name contains the text. */
    public ArrayList<LiveStreamsDBModel> getSearchRecords(String text) {
        // SQLite's LIKE ignores case for ASCII letters, and any % or _ in the search text acts as
        // a wildcard.
        return queryStreams("SELECT * FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID + "=? AND (stream_type='live' OR stream_type='movie')"
                + " AND name LIKE ? ORDER BY " + KEY_ID, args(currentUserId(), "%" + str(text) + "%"));
    }

    /**
     * The category rules of streamCategoryWhere apply first; the search value is appended last to
     * match the final ?.
     */
    public ArrayList<LiveStreamsDBModel> getSearchRecordsForLiveMovies(String word, String categoryID, String streamType) {
        ArrayList<String> a = new ArrayList<>();
        String where = streamCategoryWhere(categoryID, streamType, a);
        a.add("%" + str(word) + "%");
        return queryStreams("SELECT * FROM " + TABLE_STREAMS + " WHERE " + where + " AND name LIKE ? ORDER BY " + KEY_ID,
                a.toArray(new String[0]));
    }

    public ArrayList<LiveStreamsDBModel> getSearchedMoviesWithCategoryId(String categoryID, String word) {
        return getSearchRecordsForLiveMovies(word, categoryID, "movie");
    }

    /** Movies whose TMDB id is in a list of quoted ids joined by commas. */
    public ArrayList<LiveStreamsDBModel> getAllMoviesByTmdbIds(String quotedTmdbIDs) {
        // Ids with no matching row are simply absent; the result follows insertion order, not the
        // order of the input.
        ArrayList<String> ids = splitQuotedList(quotedTmdbIDs);
        if (ids.isEmpty()) return new ArrayList<>();
        ArrayList<String> a = new ArrayList<>();
        a.add(str(currentUserId()));
        a.addAll(ids);
        return queryStreams("SELECT * FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID + "=? AND stream_type='movie' AND tmdb_id IN ("
                + placeholders(ids.size()) + ") ORDER BY " + KEY_ID, a.toArray(new String[0]));
    }

    /** Distinct names of streams and series that contain the word, at most limit of them. */
    /** Names of the user's streams and series containing word, each with its stream type ("series" for series). */
    public ArrayList<AutoCompleteTextSuggestionPojo> getAutoCompleteTextSuggestions(String word, int limit) {
        ArrayList<AutoCompleteTextSuggestionPojo> list = new ArrayList<>();
        Cursor c = null;
        try {
            int userID = currentUserId();
            String like = "%" + str(word) + "%";
            // DISTINCT applies to the name and type pair, so a name found as both a live and a
            // movie row appears twice, and LIMIT counts pairs after DISTINCT. The user and the
            // pattern are bound twice, once for each half of the UNION ALL.
            c = getReadableDatabase().rawQuery("SELECT DISTINCT name, type FROM (SELECT name, stream_type AS type FROM " + TABLE_STREAMS
                    + " WHERE " + KEY_USER_ID + "=? AND name LIKE ? UNION ALL SELECT name, 'series' AS type FROM " + TABLE_SERIES_STREAMS
                    + " WHERE " + KEY_USER_ID + "=? AND name LIKE ?) LIMIT CAST(? AS INTEGER)", args(userID, like, userID, like, limit));
            while (c.moveToNext()) {
                // Rows with a NULL name are dropped, so fewer than limit suggestions can come
                // back.
                if (!c.isNull(0)) list.add(new AutoCompleteTextSuggestionPojo(c.getString(0), c.isNull(1) ? "" : c.getString(1)));
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "suggestions failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    private int recentlyAddedLimit() {
        // The limit comes from the settings preferences, with AppConst.recentlyAddedLimit when
        // unset.
        return context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                .getInt(AppConst.LOGIN_PREF_RECENTLY_ADDED_LIMIT, AppConst.recentlyAddedLimit);
    }

    /** The most recently added movies of the user (by the panel's "added" time), newest first. */
    public ArrayList<LiveStreamsDBModel> getLastAddedMovies(String calledFrom, int playlistID) {
        // Takes the table through table() and an explicit playlist id, so the background update
        // can read its _bg rows for a playlist that is not logged in. id_auto DESC breaks ties
        // between equal added values.
        return queryStreams("SELECT * FROM " + table(TABLE_STREAMS, calledFrom) + " WHERE " + KEY_USER_ID
                + "=? AND stream_type='movie' ORDER BY CAST(added AS INTEGER) DESC, " + KEY_ID + " DESC LIMIT CAST(? AS INTEGER)",
                args(playlistID, recentlyAddedLimit()));
    }

    public ArrayList<VodStreamDBModelOneStream> getLastAddedMoviesOneStreamAPI(String calledFrom, int playlistID) {
        // Copies the stored fields into the one-stream model; the rating is taken from
        // rating_from_ten.
        ArrayList<VodStreamDBModelOneStream> list = new ArrayList<>();
        for (LiveStreamsDBModel m : getLastAddedMovies(calledFrom, playlistID)) {
            VodStreamDBModelOneStream v = new VodStreamDBModelOneStream();
            v.setIdAuto(m.getIdAuto());
            v.setNum(m.getNum());
            v.setMovieImage(m.getStreamIcon());
            v.setTmdbID(m.getTmdbID());
            v.setGenre(m.getGenre());
            v.setRating(m.getRatingFromTen());
            v.setMovieDuraton(String.valueOf(m.getMovieDuraton()));
            v.setAdult(m.getIsAdult());
            v.setCategoryId(m.getCategoryId());
            v.setStreamId(m.getStreamId());
            v.setName(m.getName());
            v.setStreamType(m.getStreamType());
            v.setAdded(m.getAdded());
            v.setLinks(m.getLinks());
            list.add(v);
        }
        return list;
    }

    // ------------------------------------------------------------------------------------------
    // M3U playlists: entries in iptv_live_streams, group titles in iptv_m3u_categories
    // ------------------------------------------------------------------------------------------

    /** The group titles found while parsing, keyed by title. */
    public void addALLM3UCategories(HashMap<String, M3UCategoriesModel> categories) {
        // An empty or null map returns early and leaves the stored titles as they are.
        if (categories == null || categories.isEmpty()) return;
        int userID = currentUserId();
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and the inserts share one transaction, so the titles are replaced
            // together, or not at all on an exception. The map's iteration order sets the
            // insertion order, and with it the order getAllm3uCategoriesWithType returns.
            db.delete(TABLE_M3U_CATEGORIES, KEY_USER_ID + "=?", args(userID));
            for (M3UCategoriesModel m : categories.values()) {
                if (m == null) continue;
                ContentValues v = new ContentValues();
                v.put("category_id", m.getCategoryId());
                v.put("category_name", m.getCategoryName());
                v.put(KEY_USER_ID, userID);
                db.insert(TABLE_M3U_CATEGORIES, null, v);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "M3U categories insert failed: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /** The group titles that at least one entry of this type ("live", "movie", "series") uses. */
    public ArrayList<LiveStreamCategoryIdDBModel> getAllm3uCategoriesWithType(String type) {
        ArrayList<LiveStreamCategoryIdDBModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            int userID = currentUserId();
            // A title is kept when at least one stream of the given type uses its id; results are
            // in insertion order.
            c = getReadableDatabase().rawQuery("SELECT category_id, category_name FROM " + TABLE_M3U_CATEGORIES + " WHERE "
                    + KEY_USER_ID + "=? AND category_id IN (SELECT category_id FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID
                    + "=? AND stream_type=?) ORDER BY " + KEY_ID, args(userID, userID, type));
            while (c.moveToNext()) {
                LiveStreamCategoryIdDBModel m = new LiveStreamCategoryIdDBModel();
                m.setLiveStreamCategoryID(getString(c, "category_id"));
                m.setLiveStreamCategoryName(getString(c, "category_name"));
                m.setUserID(userID);
                list.add(m);
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "M3U categories read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /** Registers M3U group titles as the live, movie or series categories of the current user. */
    public void addCategoriesM3U(List<LiveStreamCategoryIdDBModel> categories, String type) {
        // Any type other than "live" or "movie" goes to the series table.
        String table = "live".equals(type) ? TABLE_LIVE_CATEGORY : "movie".equals(type) ? TABLE_MOVIE_CATEGORY : TABLE_SERIES_CATEGORY;
        ArrayList<String[]> rows = new ArrayList<>();
        if (categories != null) {
            for (LiveStreamCategoryIdDBModel m : categories) {
                if (m != null) rows.add(new String[]{m.getLiveStreamCategoryID(), m.getLiveStreamCategoryName()});
            }
        }
        int userID = currentUserId();
        // The user's old categories in that table are removed first; this delete is separate from
        // the insert's transaction.
        delete(table, KEY_USER_ID + "=?", args(userID));
        insertCategoriesSafely(table, rows, userID);
    }

    /** Number of M3U group titles stored for the current user. */
    public int checkM3UCategoriesExists() {
        // Counts the M3U title table, not the section category tables.
        return count("SELECT COUNT(*) FROM " + TABLE_M3U_CATEGORIES + " WHERE " + KEY_USER_ID + "=?", args(currentUserId()));
    }

    /** Category count per section: keys "live", "movie", "series". */
    public HashMap<String, Integer> getAllCategoriesCountM3u(int userID) {
        HashMap<String, Integer> map = new HashMap<>();
        // Counts only the main tables, for the given user.
        map.put("live", count("SELECT COUNT(*) FROM " + TABLE_LIVE_CATEGORY + " WHERE " + KEY_USER_ID + "=?", args(userID)));
        map.put("movie", count("SELECT COUNT(*) FROM " + TABLE_MOVIE_CATEGORY + " WHERE " + KEY_USER_ID + "=?", args(userID)));
        map.put("series", count("SELECT COUNT(*) FROM " + TABLE_SERIES_CATEGORY + " WHERE " + KEY_USER_ID + "=?", args(userID)));
        return map;
    }

    /** Entry count per section of the current user, as text: keys "live", "movie", "series". */
    public HashMap<String, String> m3uDashboardCounter() {
        HashMap<String, String> map = new HashMap<>();
        int userID = currentUserId();
        for (String type : new String[]{"live", "movie", "series"}) {
            // One COUNT query per section, with the result turned into text.
            map.put(type, String.valueOf(count("SELECT COUNT(*) FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID
                    + "=? AND stream_type=?", args(userID, type))));
        }
        return map;
    }

    /**
     * A page of M3U entries of one section ("all" or a type) and category ("null" or empty for
     * every category).
     */
    public ArrayList<LiveStreamsDBModel> getAllM3UStreamsWithLimitAndOffset(String section, String categoryID, int offset, int limit) {
        // limit and offset follow the WHERE values, in the order of their ? marks.
        ArrayList<String> a = new ArrayList<>();
        String where = m3uWhere(section, categoryID, a);
        a.add(str(limit));
        a.add(str(offset));
        // pickedOrder receives the section: "movie" or "movies" use VODSort, "series" uses
        // SeriesSort, and "all" or "live" keep insertion order.
        return queryStreams("SELECT * FROM " + TABLE_STREAMS + " WHERE " + where + " ORDER BY " + pickedOrder(section) + " LIMIT CAST(? AS INTEGER) OFFSET CAST(? AS INTEGER)",
                a.toArray(new String[0]));
    }

    /**
     * Unlike the paged list, search results follow insertion order.
     */
    public ArrayList<LiveStreamsDBModel> getSearchRecordsM3u(String word, String categoryID, String section) {
        ArrayList<String> a = new ArrayList<>();
        String where = m3uWhere(section, categoryID, a);
        a.add("%" + str(word) + "%");
        return queryStreams("SELECT * FROM " + TABLE_STREAMS + " WHERE " + where + " AND name LIKE ? ORDER BY " + KEY_ID,
                a.toArray(new String[0]));
    }

    private String m3uWhere(String section, String categoryID, ArrayList<String> out) {
        // The user filter comes first, so its value is the first one added to out.
        StringBuilder where = new StringBuilder(KEY_USER_ID + "=?");
        out.add(str(currentUserId()));
        if (section != null && !section.isEmpty() && !"all".equals(section)) {
            where.append(" AND stream_type=?");
            // Section "movies" is stored as "movie"; other sections are used as given.
            out.add("movies".equals(section) ? "movie" : section);
        }
        // Example: "12" adds category_id=?, while "", "null", "0" or null add no category filter.
        if (categoryID != null && !categoryID.isEmpty() && !"null".equals(categoryID) && !"0".equals(categoryID)) {
            where.append(" AND category_id=?");
            out.add(categoryID);
        }
        return where.toString();
    }

    /** Removes the M3U entries, group titles and categories of a user. */
    public void makeEmptyAllTablesRecordsM3U(int userID) {
        // M3U entries live in the shared streams table, so this removes every stream row of the
        // user, live, movie and series alike; the series table is not touched.
        String[] a = args(userID);
        delete(TABLE_STREAMS, KEY_USER_ID + "=?", a);
        delete(TABLE_M3U_CATEGORIES, KEY_USER_ID + "=?", a);
        delete(TABLE_LIVE_CATEGORY, KEY_USER_ID + "=?", a);
        delete(TABLE_MOVIE_CATEGORY, KEY_USER_ID + "=?", a);
        delete(TABLE_SERIES_CATEGORY, KEY_USER_ID + "=?", a);
    }

    public void makeEmptyAllTablesRecordsM3U() {
        makeEmptyAllTablesRecordsM3U(currentUserId());
    }

    /** The current user's M3U entries. The argument is not used. */
    public void removeAvailableChannelM3U(String unused) {
        delete(TABLE_STREAMS, KEY_USER_ID + "=?", args(currentUserId()));
    }

    /** The current user's live categories. The argument is not used. */
    public void removeLiveCategoriesM3U(String unused) {
        delete(TABLE_LIVE_CATEGORY, KEY_USER_ID + "=?", args(currentUserId()));
    }

    public void removeMovieCategoriesM3U(String unused) {
        delete(TABLE_MOVIE_CATEGORY, KEY_USER_ID + "=?", args(currentUserId()));
    }

    public void removeSeriesCategoriesM3U(String unused) {
        delete(TABLE_SERIES_CATEGORY, KEY_USER_ID + "=?", args(currentUserId()));
    }

    // ------------------------------------------------------------------------------------------
    // Series (iptv_series_streams, backup copy *_bg)
    // ------------------------------------------------------------------------------------------

    private static String firstOf(List<String> values) {
        // Example: ["a.jpg", "b.jpg"] gives "a.jpg"; null, an empty list or a null first entry
        // give "".
        return values == null || values.isEmpty() || values.get(0) == null ? "" : values.get(0);
    }

    /**
     * Writes "series" as stream_type into every row. tmdb_id is not a parameter;
     * addAllSeriesStreams adds it afterwards.
     */
    private static ContentValues seriesValues(String num, String name, String seriesID, String cover, String plot, String cast,
                                              String director, String genre, String releaseDate, String lastModified, String rating,
                                              String categoryID, String youtubeTrailer, String backdrop, String episodeRunTime,
                                              int userID) {
        ContentValues v = new ContentValues();
        v.put("num", num);
        v.put("name", name);
        v.put("stream_type", "series");
        v.put("series_id", seriesID);
        v.put("cover", cover);
        v.put("plot", plot);
        v.put("cast_names", cast);
        v.put("director", director);
        v.put("genre", genre);
        v.put("release_date", releaseDate);
        v.put("last_modified", lastModified);
        v.put("rating", rating);
        v.put("category_id", categoryID);
        v.put("youtube_trailer", youtubeTrailer);
        v.put("backdrop", backdrop);
        v.put("episode_run_time", episodeRunTime);
        v.put(KEY_USER_ID, userID);
        return v;
    }

    /**
     * Same contract as insertStreams: false when the database cannot be opened or an exception
     * rolls the batch back.
     */
    private boolean insertSeriesRows(String table, List<ContentValues> rows) {
        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (Exception e) {
            return false;
        }
        db.beginTransaction();
        try {
            for (ContentValues v : rows) db.insert(table, null, v);
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "series insert into " + table + " failed: " + e.getMessage());
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public boolean addAllSeriesStreams(List<GetSeriesStreamCallback> getSeriesStreamCallbacks, String updatedFrom, int userID) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        if (getSeriesStreamCallbacks != null) {
            for (GetSeriesStreamCallback c : getSeriesStreamCallbacks) {
                if (c == null) continue;
                rows.add(seriesValues(c.getNum(), c.getName(), c.getSeriesId(), c.getCover(), c.getPlot(), c.getCast(),
                        c.getDirector(), c.getGenre(), c.getReleaseDate(), c.getLastModified(), c.getRating(), c.getCategoryId(),
                        c.getYoutubeTrailer(), firstOf(c.getBackdropPath()), c.getEpisodeRunTime(), userID));
                // Sets tmdb_id on the row just built, because seriesValues has no parameter for
                // it.
                rows.get(rows.size() - 1).put("tmdb_id", c.getTmdb());
            }
        }
        return insertSeriesRows(table(TABLE_SERIES_STREAMS, updatedFrom), rows);
    }

    /**
     * No tmdb_id is written for one-stream series, so that column stays NULL for these rows.
     */
    public boolean addAllSeriesStreamsOneStreamAPI(List<GetSeriesStreamCallbackOneStream.Content> seriesStreamsList, String calledFrom, int userID) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        if (seriesStreamsList != null) {
            for (GetSeriesStreamCallbackOneStream.Content c : seriesStreamsList) {
                if (c == null) continue;
                rows.add(seriesValues(c.getNum(), c.getName(), c.getSeriesId(), c.getCover(), c.getPlot(), c.getCast(),
                        c.getDirector(), c.getGenre(), c.getReleaseDate(), c.getLastModified(), c.getRating(), c.getCategoryId(),
                        c.getYoutubeTrailer(), firstOf(c.getBackdropPath()), c.getEpisodeRunTime(), userID));
            }
        }
        return insertSeriesRows(table(TABLE_SERIES_STREAMS, calledFrom), rows);
    }

    private static SeriesDBModel seriesFromCursor(Cursor c) {
        SeriesDBModel m = new SeriesDBModel();
        m.setNum(getString(c, "num"));
        m.setName(getString(c, "name"));
        m.setStreamType(getString(c, "stream_type"));
        m.setSeriesID(getString(c, "series_id"));
        m.setCover(getString(c, "cover"));
        m.setPlot(getString(c, "plot"));
        m.setCast(getString(c, "cast_names"));
        m.setDirector(getString(c, "director"));
        m.setGenre(getString(c, "genre"));
        m.setReleaseDate(getString(c, "release_date"));
        m.setLast_modified(getString(c, "last_modified"));
        m.setRating(getString(c, "rating"));
        m.setCategoryId(getString(c, "category_id"));
        m.setYouTubeTrailer(getString(c, "youtube_trailer"));
        m.setBackdrop(getString(c, "backdrop"));
        m.setEpisodeRunTime(getString(c, "episode_run_time"));
        m.setTmdbID(getString(c, "tmdb_id"));
        int refIndex = c.getColumnIndex("original_category_id");
        // original_category_id exists only in the custom-category query; elsewhere refCatId falls
        // back to the row's own category.
        m.setRefCatId(refIndex >= 0 && !c.isNull(refIndex) ? c.getString(refIndex) : m.getCategoryId());
        return m;
    }

    /**
     * As in queryStreams, a failure returns the rows read so far.
     */
    private ArrayList<SeriesDBModel> querySeries(String sql, String[] selectionArgs) {
        ArrayList<SeriesDBModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = getReadableDatabase().rawQuery(sql, selectionArgs);
            while (c.moveToNext()) list.add(seriesFromCursor(c));
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "series query failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /**
     * Series of one category of the current user: all ("0", empty), uncategorised (-2, -3, -5),
     * favourites (-1), a custom category ("custom_...", refCatId then holds the source category)
     * or a category id.
     */
    private String seriesCategoryQuery(String categoryID, ArrayList<String> out) {
        // Returns a complete SELECT so callers can append " AND ...", ORDER BY and LIMIT; out
        // receives the values in ? order.
        int userID = currentUserId();
        out.add(str(userID));
        String select = "SELECT * FROM " + TABLE_SERIES_STREAMS + " WHERE " + KEY_USER_ID + "=?";
        // isAllCategory counts -5 as "all", but for series it means uncategorised, so it is
        // excluded here and handled below. Example: "0" returns every series of the user.
        if (isAllCategory(categoryID) && !"-5".equals(categoryID)) {
            return select;
        }
        if (isUncategorised(categoryID) || "-5".equals(categoryID)) {
            out.add(str(userID));
            // IS NOT NULL in the subquery stops NOT IN from becoming unknown for every row when
            // some category id is NULL.
            return select + " AND (category_id IS NULL OR category_id='' OR category_id NOT IN (SELECT category_id FROM "
                    + TABLE_SERIES_CATEGORY + " WHERE " + KEY_USER_ID + "=? AND category_id IS NOT NULL))";
        }
        if ("-1".equals(categoryID)) {
            out.add(str(userID));
            // Series favourites store the series id in stream_id, with type "series".
            return select + " AND series_id IN (SELECT stream_id FROM " + TABLE_FAVOURITES + " WHERE " + KEY_USER_ID + "=? AND type='series')";
        }
        if (categoryID.startsWith("custom")) {
            // The custom query binds the category id first, so the values collected so far are
            // dropped and rebuilt in the new order.
            out.clear();
            out.add(categoryID);
            out.add(str(userID));
            out.add(str(userID));
            // The join adds original_category_id. Wrapping it in SELECT * FROM (...) lets the
            // appended ORDER BY id_auto and name LIKE refer to plain columns, and WHERE 1=1 lets
            // callers append " AND ..." as they do for the other branches.
            return "SELECT * FROM (SELECT s.*, i.original_category_id FROM " + TABLE_SERIES_STREAMS + " s JOIN " + TABLE_CUSTOM_ITEMS
                    + " i ON i.stream_id=s.series_id AND i.stream_type='series' AND i.custom_category_id=? AND i." + KEY_USER_ID
                    + "=? WHERE s." + KEY_USER_ID + "=?) WHERE 1=1";
        }
        // Any other id matches category_id exactly.
        out.add(categoryID);
        return select + " AND category_id=?";
    }

    public ArrayList<SeriesDBModel> getAllSeriesStreamsWithCategoryId(String categoryID, boolean isLimitApplied) {
        ArrayList<String> a = new ArrayList<>();
        String sql = seriesCategoryQuery(categoryID, a);
        // Series lists follow insertion order; the sort preference is not applied here.
        return querySeries(sql + " ORDER BY " + KEY_ID + (isLimitApplied ? " LIMIT " + ROW_LIMIT : ""), a.toArray(new String[0]));
    }

    public ArrayList<SeriesDBModel> getAllSeriesStreamsWithCategoryId(String categoryID, int offset, int limitToFetch) {
        ArrayList<String> a = new ArrayList<>();
        String sql = seriesCategoryQuery(categoryID, a);
        a.add(str(limitToFetch));
        a.add(str(offset));
        // Limit, then offset, matching the order of LIMIT and OFFSET in the SQL text.
        return querySeries(sql + " ORDER BY " + KEY_ID + " LIMIT CAST(? AS INTEGER) OFFSET CAST(? AS INTEGER)", a.toArray(new String[0]));
    }

    public ArrayList<SeriesDBModel> getRelatedSeriesStreamsWithCategoryIdLimit(String categoryID) {
        return getAllSeriesStreamsWithCategoryId(categoryID, true);
    }

    /**
     * Returns null when the series id is unknown for the logged-in user.
     */
    public SeriesDBModel getSeriesStreamsWithSeriesId(String seriesID) {
        ArrayList<SeriesDBModel> list = querySeries("SELECT * FROM " + TABLE_SERIES_STREAMS + " WHERE " + KEY_USER_ID
                + "=? AND series_id=? LIMIT 1", args(currentUserId(), seriesID));
        return list.isEmpty() ? null : list.get(0);
    }

    public int getAllSeriesStreamsCount() {
        return count("SELECT COUNT(*) FROM " + TABLE_SERIES_STREAMS + " WHERE " + KEY_USER_ID + "=?", args(currentUserId()));
    }

    public ArrayList<SeriesDBModel> getSearchRecordsSeries(String text) {
        return querySeries("SELECT * FROM " + TABLE_SERIES_STREAMS + " WHERE " + KEY_USER_ID + "=? AND name LIKE ? ORDER BY " + KEY_ID,
                args(currentUserId(), "%" + str(text) + "%"));
    }

    public ArrayList<SeriesDBModel> getSearchedSeriesWithCategoryId(String categoryID, String word) {
        ArrayList<String> a = new ArrayList<>();
        String sql = seriesCategoryQuery(categoryID, a);
        a.add("%" + str(word) + "%");
        // The LIKE value is appended after the category values, so it matches the last ?.
        return querySeries(sql + " AND name LIKE ? ORDER BY " + KEY_ID, a.toArray(new String[0]));
    }

    /** Series whose TMDB id is in a list of quoted ids joined by commas. */
    public ArrayList<SeriesDBModel> getAllSeriesByTmdbIds(String quotedTmdbIDs) {
        ArrayList<String> ids = splitQuotedList(quotedTmdbIDs);
        if (ids.isEmpty()) return new ArrayList<>();
        ArrayList<String> a = new ArrayList<>();
        a.add(str(currentUserId()));
        a.addAll(ids);
        return querySeries("SELECT * FROM " + TABLE_SERIES_STREAMS + " WHERE " + KEY_USER_ID + "=? AND tmdb_id IN ("
                + placeholders(ids.size()) + ") ORDER BY " + KEY_ID, a.toArray(new String[0]));
    }

    /** The most recently modified series of the user, newest first. */
    public ArrayList<SeriesDBModel> getLastAddedSeries(String updatedFrom, int playlistID) {
        // last_modified is cast to a number so text stamps sort by value; non-numeric values cast
        // to 0 and go last.
        return querySeries("SELECT * FROM " + table(TABLE_SERIES_STREAMS, updatedFrom) + " WHERE " + KEY_USER_ID
                + "=? ORDER BY CAST(last_modified AS INTEGER) DESC, " + KEY_ID + " DESC LIMIT CAST(? AS INTEGER)", args(playlistID, recentlyAddedLimit()));
    }

    /**
     * A field-by-field copy of the getLastAddedSeries rows into the one-stream model.
     */
    public ArrayList<SeriesDBModelOneStream> getLastAddedSeriesOneStream(String updatedFrom, int playlistID) {
        ArrayList<SeriesDBModelOneStream> list = new ArrayList<>();
        for (SeriesDBModel s : getLastAddedSeries(updatedFrom, playlistID)) {
            SeriesDBModelOneStream m = new SeriesDBModelOneStream();
            m.setNum(s.getNum());
            m.setName(s.getName());
            m.setSeriesID(s.getSeriesID());
            m.setCover(s.getCover());
            m.setPlot(s.getPlot());
            m.setCast(s.getCast());
            m.setDirector(s.getDirector());
            m.setGenre(s.getGenre());
            m.setReleaseDate(s.getReleaseDate());
            m.setLast_modified(s.getLast_modified());
            m.setRating(s.getRating());
            m.setCategoryId(s.getCategoryId());
            m.setYouTubeTrailer(s.getYouTubeTrailer());
            m.setBackdrop(s.getBackdrop());
            m.setEpisodeRunTime(s.getEpisodeRunTime());
            m.setTmdbID(s.getTmdbID());
            list.add(m);
        }
        return list;
    }

    // ------------------------------------------------------------------------------------------
    // Category sorting and custom categories (iptv_category_sorting, backup copy *_bg;
    // iptv_custom_category_items). A custom category is a sorting row with sorting_type "true".
    // ------------------------------------------------------------------------------------------

    private static ContentValues sortingValues(SortingModelClass m) {
        ContentValues v = new ContentValues();
        v.put("sorting_category_name", m.getSortingCategoryName());
        v.put("sorting_category_id", m.getSortingCategoryID());
        v.put("sorting_user_id", m.getSortingUserID());
        v.put("sorting_stream_type", m.getSortingStreamType());
        v.put("sorting_type", m.getSortingType());
        // A null position is stored as 0, and a null timestamp as the current time in
        // milliseconds.
        v.put("sorting_pos", m.getSortingPos() == null ? 0 : m.getSortingPos());
        v.put("sorting_timestamp", m.getSortingTimeStamp() == null ? System.currentTimeMillis() : m.getSortingTimeStamp());
        return v;
    }

    public void addSortingCategories(List<SortingModelClass> sortingModelClasses, String calledFrom) {
        // Empty or null input writes nothing, and null entries are skipped.
        if (sortingModelClasses == null || sortingModelClasses.isEmpty()) return;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            String table = table(TABLE_SORTING, calledFrom);
            for (SortingModelClass m : sortingModelClasses) {
                if (m != null) db.insert(table, null, sortingValues(m));
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "sorting insert failed: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /** Adds a custom category (a sorting row the user made). */
    public boolean addCustomSortingCategories(SortingModelClass sortingModelClass) {
        if (sortingModelClass == null) return false;
        try {
            // insert returns -1 on failure, which maps to false. The row goes to the main sorting
            // table whatever the caller's context.
            return getWritableDatabase().insert(TABLE_SORTING, null, sortingValues(sortingModelClass)) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    public int sortingTableCount(String calledFrom, int userID) {
        // Counts the rows of every section for the user.
        return count("SELECT COUNT(*) FROM " + table(TABLE_SORTING, calledFrom) + " WHERE sorting_user_id=?", args(userID));
    }

    /** Counts the rows whose stream type starts with the given text ("live", "movie", "serie"). */
    public int sortingTableCount(String calledFrom, int userID, String streamTypePrefix) {
        // Example: "serie" binds "serie%", which matches "series"; "movie" matches "movies".
        return count("SELECT COUNT(*) FROM " + table(TABLE_SORTING, calledFrom) + " WHERE sorting_user_id=? AND sorting_stream_type LIKE ?",
                args(userID, str(streamTypePrefix) + "%"));
    }

    /**
     * Empties the current user's sorting rows. With shouldClearFullTable false the custom
     * categories stay.
     */
    public void makeEmptySortingTable(boolean shouldClearFullTable) {
        // "user" is not "bg", so these overloads clear the main table of the logged-in user.
        makeEmptySortingTable(shouldClearFullTable, null, "user", currentUserId());
    }

    public void makeEmptySortingTable(boolean shouldClearFullTable, String streamTypeFilter) {
        makeEmptySortingTable(shouldClearFullTable, streamTypeFilter, "user", currentUserId());
    }

    public void makeEmptySortingTable(boolean shouldClearFullTable, String streamTypeFilter, String calledFrom, int userID) {
        StringBuilder where = new StringBuilder("sorting_user_id=?");
        ArrayList<String> a = new ArrayList<>();
        a.add(str(userID));
        // A null filter clears every section of the user.
        if (streamTypeFilter != null) {
            where.append(" AND sorting_stream_type=?");
            a.add(streamTypeFilter);
        }
        // sorting_type <> 'true' is unknown for NULL, so IS NULL is tested too; otherwise rows
        // without a type would survive the clear.
        if (!shouldClearFullTable) {
            where.append(" AND (sorting_type IS NULL OR sorting_type<>?)");
            a.add(CUSTOM_SORTING_TYPE);
        }
        delete(table(TABLE_SORTING, calledFrom), where.toString(), a.toArray(new String[0]));
    }

    /** Removes sorting rows of categories the panel no longer has; ids joined by commas. */
    public void deleteUnavailableCategoriesFromSortingTable(String categoryIDsToDelete) {
        if (categoryIDsToDelete == null || categoryIDsToDelete.isEmpty()) return;
        // The -1 limit keeps empty trailing parts: "5,3," gives three ids, the last one empty, and
        // three ? marks to match. The ids are used as given, without unquoting.
        String[] ids = categoryIDsToDelete.split(",", -1);
        ArrayList<String> a = new ArrayList<>();
        a.add(str(currentUserId()));
        for (String id : ids) a.add(id.trim());
        // Touches only the main sorting table of the logged-in user.
        delete(TABLE_SORTING, "sorting_user_id=? AND sorting_category_id IN (" + placeholders(ids.length) + ")", a.toArray(new String[0]));
    }

    /** Highest stored position in one section ("live", "movies", "series"), 0 when none. */
    public int getLastSortedCategoryPosition(String categoryType) {
        // COALESCE turns the NULL that MAX returns over no rows into 0.
        return count("SELECT COALESCE(MAX(sorting_pos),0) FROM " + TABLE_SORTING + " WHERE sorting_user_id=? AND sorting_stream_type=?",
                args(currentUserId(), categoryType));
    }

    /**
     * orderBy is spliced into the SQL; both callers pass fixed column names.
     */
    private ArrayList<SortingModelClass> customSortingRows(String streamType, String orderBy) {
        ArrayList<SortingModelClass> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_SORTING + " WHERE sorting_user_id=? AND sorting_stream_type=?"
                    + " AND sorting_type=? ORDER BY " + orderBy, args(currentUserId(), streamType, CUSTOM_SORTING_TYPE));
            while (c.moveToNext()) {
                SortingModelClass m = new SortingModelClass();
                m.setId(getInt(c, KEY_ID));
                m.setSortingCategoryName(getString(c, "sorting_category_name"));
                m.setSortingCategoryID(getString(c, "sorting_category_id"));
                m.setSortingUserID(getString(c, "sorting_user_id"));
                m.setSortingStreamType(getString(c, "sorting_stream_type"));
                m.setSortingType(getString(c, "sorting_type"));
                m.setSortingPos(getInt(c, "sorting_pos"));
                m.setSortingTimeStamp(getLong(c, "sorting_timestamp"));
                list.add(m);
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "custom categories read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /** The current user's custom categories of one section, in stored order, with item counts. */
    public ArrayList<LiveStreamCategoryIdDBModel> getCustomCategories(String streamType) {
        ArrayList<LiveStreamCategoryIdDBModel> list = new ArrayList<>();
        int userID = currentUserId();
        // Runs one COUNT query per custom category to get its item count.
        for (SortingModelClass s : customSortingRows(streamType, "sorting_pos, " + KEY_ID)) {
            LiveStreamCategoryIdDBModel m = new LiveStreamCategoryIdDBModel();
            m.setLiveStreamCategoryID(s.getSortingCategoryID());
            m.setLiveStreamCategoryName(s.getSortingCategoryName());
            m.setSortingPos(s.getSortingPos());
            m.setCustomType(s.getSortingType());
            m.setUserID(userID);
            m.setLiveStreamCounter(count("SELECT COUNT(*) FROM " + TABLE_CUSTOM_ITEMS + " WHERE custom_category_id=? AND "
                    + KEY_USER_ID + "=?", args(s.getSortingCategoryID(), userID)));
            list.add(m);
        }
        return list;
    }

    public ArrayList<SortingModelClass> getCustomCategoriesByTimeStamp(String streamType) {
        // Creation order: by sorting_timestamp, then by id_auto.
        return customSortingRows(streamType, "sorting_timestamp, " + KEY_ID);
    }

    public boolean renameCustomCategory(String catName, String catID) {
        // Matches any sorting row with this id for the user, in whichever section it is; returns
        // true when a row changed.
        try {
            ContentValues v = new ContentValues();
            v.put("sorting_category_name", catName);
            return getWritableDatabase().update(TABLE_SORTING, v, "sorting_category_id=? AND sorting_user_id=?",
                    args(catID, currentUserId())) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Removes a custom category and the streams put into it. */
    public void deleteCustomCategory(String catID) {
        int userID = currentUserId();
        // Two separate deletes; the category's items of every stream type are removed.
        delete(TABLE_SORTING, "sorting_category_id=? AND sorting_user_id=?", args(catID, userID));
        delete(TABLE_CUSTOM_ITEMS, "custom_category_id=? AND " + KEY_USER_ID + "=?", args(catID, userID));
    }

    public void deleteCustomCategories(String catID) {
        deleteCustomCategory(catID);
    }

    private static String customItemType(String streamType) {
        // Example: "vod" and "movies" become "movie", the stream_type movie rows have in the
        // streams table; "live" and "series" pass through unchanged.
        if ("vod".equals(streamType) || "movies".equals(streamType)) return "movie";
        return streamType;
    }

    /** Empties one custom category of one stream type ("live", "vod", "series"). */
    public void makeEmptyCustomStreams(String catID, String streamType) {
        delete(TABLE_CUSTOM_ITEMS, "custom_category_id=? AND stream_type=? AND " + KEY_USER_ID + "=?",
                args(catID, customItemType(streamType), currentUserId()));
    }

    private boolean insertCustomItems(List<String[]> items, String customCategoryID) {
        // Null returns false; an empty list commits nothing and returns true.
        if (items == null) return false;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            int userID = currentUserId();
            for (String[] item : items) {
                ContentValues v = new ContentValues();
                v.put("custom_category_id", customCategoryID);
                v.put("stream_id", item[0]);
                v.put("stream_type", item[1]);
                v.put("original_category_id", item[2]);
                v.put(KEY_USER_ID, userID);
                // Every item is stored under the logged-in user, whatever user the stream row
                // carried.
                db.insert(TABLE_CUSTOM_ITEMS, null, v);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "custom items insert failed: " + e.getMessage());
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Puts live channels or movies into a custom category. Their source category is taken from
     * customSid, where the selection screen keeps it, or else from categoryId.
     */
    public boolean addAllAvailableMoviesFromAddIntoCustomPage(List<LiveStreamsDBModel> liveStreamsDBModels, String openedCustomCategoryID) {
        if (liveStreamsDBModels == null) return false;
        ArrayList<String[]> items = new ArrayList<>();
        for (LiveStreamsDBModel m : liveStreamsDBModels) {
            if (m == null) continue;
            String original = m.getCustomSid() != null && !m.getCustomSid().isEmpty() ? m.getCustomSid() : m.getCategoryId();
            // The stream type is normalised, so movie items are stored as "movie".
            items.add(new String[]{m.getStreamId(), customItemType(m.getStreamType()), original});
        }
        return insertCustomItems(items, openedCustomCategoryID);
    }

    /** Puts series into a custom category; their source category is in refCatId. */
    public boolean addAllAvailableSeriesFromAddIntoCustomPage(List<SeriesDBModel> seriesDBModels, String openedCustomCategoryID) {
        if (seriesDBModels == null) return false;
        ArrayList<String[]> items = new ArrayList<>();
        for (SeriesDBModel m : seriesDBModels) {
            if (m == null) continue;
            String original = m.getRefCatId() != null && !m.getRefCatId().isEmpty() ? m.getRefCatId() : m.getCategoryId();
            // Series items store the series id as their stream id.
            items.add(new String[]{m.getSeriesID(), "series", original});
        }
        return insertCustomItems(items, openedCustomCategoryID);
    }

    /** How many streams of a source category are already in the custom category. */
    public int getAllSelectedStreamsOfCustomCategories(String categoryID, String openedCustomCategoryID, String streamType) {
        // streamType goes through customItemType, so "vod" counts the items stored as "movie".
        return count("SELECT COUNT(*) FROM " + TABLE_CUSTOM_ITEMS + " WHERE custom_category_id=? AND original_category_id=? AND stream_type=? AND "
                + KEY_USER_ID + "=?", args(openedCustomCategoryID, categoryID, customItemType(streamType), currentUserId()));
    }

    /** The source category of a stream put into a custom category, 0 when unknown. */
    public int getOriginalCatIDFromCustomID(String categoryID, String type, String streamID) {
        Cursor c = null;
        try {
            c = getReadableDatabase().rawQuery("SELECT original_category_id FROM " + TABLE_CUSTOM_ITEMS + " WHERE custom_category_id=? AND stream_id=? AND "
                    + KEY_USER_ID + "=? LIMIT 1", args(categoryID, streamID, currentUserId()));
            // Example: a stored "17" gives 17; a non-numeric or NULL value, no row, or a failure
            // all give 0.
            return c.moveToFirst() && !c.isNull(0) ? parseInt(c.getString(0)) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (c != null) c.close();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Backup tables of the background content update
    // ------------------------------------------------------------------------------------------

    private static final String COLUMNS_CATEGORY = "category_id,category_name,parent_id,user_id_referred";
    /**
     * The column lists leave out id_auto, so rows copied from a backup table get fresh ids in the
     * main table.
     */
    private static final String COLUMNS_STREAMS = "num,name,stream_type,stream_id,stream_icon,epg_channel_id,added,category_id,custom_sid,tv_archive,direct_source,tv_archive_duration,type_name,category_name,series_no,live,container_extension,url,ts_link,m3u8_link,links,rating_from_ten,rating,is_adult,genre,tmdb_id,movie_duration,user_id_referred";
    private static final String COLUMNS_SERIES = "num,name,stream_type,series_id,cover,plot,cast_names,director,genre,release_date,last_modified,rating,category_id,youtube_trailer,backdrop,episode_run_time,tmdb_id,user_id_referred";
    private static final String COLUMNS_SORTING = "sorting_category_name,sorting_category_id,sorting_user_id,sorting_stream_type,sorting_type,sorting_pos,sorting_timestamp";
    private static final String COLUMNS_RECENT_MOVIES_INFO = "name,num,director,cast_names,release_date,rating,description,genre,backdrop_path,type,stream_id,category_id,container_extension,duration,video_quality_name,audio_quality_name,cover,url,last_modified,youtube_trailer,seasons,movie_duration_int,tmdb_id,is_adult,episode_runtime,tmdb_movie_name_file_path,ref_cat_id,login_type,user_id_referred";

    /**
     * Replaces the user's rows of one table by the backup rows, inside the caller's transaction.
     * Nothing changes when the backup holds no row for the user, so a failed background import
     * keeps the content that was there.
     */
    private static void copyFromBackup(SQLiteDatabase db, String table, String columns, String userColumn, String extraWhere, String[] extraArgs, int userID) {
        // userColumn lets the sorting table use sorting_user_id, and extraWhere adds one more
        // filter such as stream_type=?. The same arguments serve the count, the delete and the
        // copy.
        String where = userColumn + "=?" + (extraWhere == null ? "" : " AND " + extraWhere);
        String[] whereArgs = new String[1 + (extraArgs == null ? 0 : extraArgs.length)];
        whereArgs[0] = String.valueOf(userID);
        if (extraArgs != null) System.arraycopy(extraArgs, 0, whereArgs, 1, extraArgs.length);
        // There is no try here, so an exception reaches copyPlaylistContentFromBackupTables, whose
        // transaction then rolls back every step.
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table + BG_SUFFIX + " WHERE " + where, whereArgs);
        int rows;
        try {
            rows = c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
        if (rows == 0) return;
        // Example: the backup holds 3 live rows for user 5 and the main table holds 10. The 10 are
        // deleted and the 3 copied, leaving 3. Movie rows of user 5 stay, because the same where
        // applies to the delete.
        db.delete(table, where, whereArgs);
        // execSQL with bind arguments runs the INSERT ... SELECT inside the caller's transaction.
        db.execSQL("INSERT INTO " + table + "(" + columns + ") SELECT " + columns + " FROM " + table + BG_SUFFIX + " WHERE " + where, whereArgs);
    }

    /**
     * Copies what the background update stored for a user back into the tables the app reads:
     * contentToUpdate is "live", "movies" (or "movie"/"vod"), "series", "sorting" or "recent".
     */
    public void copyPlaylistContentFromBackupTables(String contentToUpdate, int userID, String loginType) {
        // All steps for one content type share this transaction, so a live refresh swaps
        // categories and streams together or not at all.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // A value outside the five known ones commits an empty transaction and changes
            // nothing.
            if ("live".equals(contentToUpdate)) {
                copyFromBackup(db, TABLE_LIVE_CATEGORY, COLUMNS_CATEGORY, KEY_USER_ID, null, null, userID);
                copyFromBackup(db, TABLE_STREAMS, COLUMNS_STREAMS, KEY_USER_ID, "stream_type=?", new String[]{"live"}, userID);
            } else if ("movies".equals(contentToUpdate) || "movie".equals(contentToUpdate) || "vod".equals(contentToUpdate)) {
                copyFromBackup(db, TABLE_MOVIE_CATEGORY, COLUMNS_CATEGORY, KEY_USER_ID, null, null, userID);
                copyFromBackup(db, TABLE_STREAMS, COLUMNS_STREAMS, KEY_USER_ID, "stream_type=?", new String[]{"movie"}, userID);
            } else if ("series".equals(contentToUpdate)) {
                copyFromBackup(db, TABLE_SERIES_CATEGORY, COLUMNS_CATEGORY, KEY_USER_ID, null, null, userID);
                copyFromBackup(db, TABLE_SERIES_STREAMS, COLUMNS_SERIES, KEY_USER_ID, null, null, userID);
            } else if ("sorting".equals(contentToUpdate)) {
                copyFromBackup(db, TABLE_SORTING, COLUMNS_SORTING, "sorting_user_id", null, null, userID);
            } else if ("recent".equals(contentToUpdate)) {
                copyFromBackup(db, TABLE_RECENT_MOVIES_INFO, COLUMNS_RECENT_MOVIES_INFO, KEY_USER_ID, null, null, userID);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "copy from backup failed: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /** Empties the user's rows of every backup table. */
    public void clearBackupTables(int userID, String currentType) {
        // Covers the six tables with a backup copy and then the sorting backup, whose user column
        // is sorting_user_id.
        String[] a = args(userID);
        for (String base : new String[]{TABLE_LIVE_CATEGORY, TABLE_MOVIE_CATEGORY, TABLE_SERIES_CATEGORY, TABLE_STREAMS,
                TABLE_SERIES_STREAMS, TABLE_RECENT_MOVIES_INFO}) {
            delete(base + BG_SUFFIX, KEY_USER_ID + "=?", a);
        }
        delete(TABLE_SORTING + BG_SUFFIX, "sorting_user_id=?", a);
    }

    /** Empties the current user's rows of the content tables the backups replace. */
    public void clearOriginalTables() {
        // The sorting and recent info tables are not cleared here.
        String[] a = args(currentUserId());
        for (String base : new String[]{TABLE_LIVE_CATEGORY, TABLE_MOVIE_CATEGORY, TABLE_SERIES_CATEGORY, TABLE_STREAMS,
                TABLE_SERIES_STREAMS}) {
            delete(base, KEY_USER_ID + "=?", a);
        }
    }

    // ------------------------------------------------------------------------------------------
    // EPG programmes (iptv_epg) and EPG sources (iptv_epg_sources)
    // ------------------------------------------------------------------------------------------

    /** The time zone the app formats its "now" stamps in (Common.getTimeZoneName). */
    private TimeZone epgTimeZone() {
        // An unset key falls back to AppConst.defaultTimeZone, and a null name to the device zone.
        // TimeZone.getTimeZone returns GMT for an id it does not know.
        String name = loginPrefs().getString(AppConst.LOGIN_PREF_SERVER_TIME_ZONE, AppConst.defaultTimeZone);
        return name == null ? TimeZone.getDefault() : TimeZone.getTimeZone(name);
    }

    /**
     * An XMLTV time ("20240101120000 +0000") as a 14-digit yyyyMMddHHmmss stamp in the app's time
     * zone, so that stamps sort in time order and compare with the stamps callers pass. A time
     * without an offset keeps its digits.
     */
    private static String epgKey(String xmltvTime, SimpleDateFormat in, SimpleDateFormat out) {
        // Example: "20240101120000 +0000" in a zone one hour ahead of UTC becomes
        // "20240101130000". "20240101120000" stays as it is, a longer string that does not parse
        // keeps its first 14 characters, and null gives "".
        if (xmltvTime == null) return "";
        String t = xmltvTime.trim();
        if (t.length() > 14) {
            try {
                Date d = in.parse(t);
                if (d != null) return out.format(d);
            } catch (ParseException ignored) {
            }
        }
        return t.length() >= 14 ? t.substring(0, 14) : t;
    }

    private static XMLTVProgrammePojo programmeFromCursor(Cursor c) {
        XMLTVProgrammePojo p = new XMLTVProgrammePojo();
        p.setTitle(getString(c, "title"));
        p.setStart(getString(c, "start"));
        p.setStop(getString(c, "stop"));
        p.setDesc(getString(c, "description"));
        p.setChannel(getString(c, "channel_id"));
        // The live_* columns exist only in getEPGSearch's join; other queries leave those fields
        // unset.
        int index = c.getColumnIndex("live_stream_id");
        if (index >= 0) {
            p.setLiveStreamID(getString(c, "live_stream_id"));
            p.setLiveName(getString(c, "live_name"));
            p.setLiveCategoryId(getString(c, "live_category_id"));
        }
        return p;
    }

    /**
     * On failure, returns the programmes read so far.
     */
    private ArrayList<XMLTVProgrammePojo> queryProgrammes(String sql, String[] selectionArgs) {
        ArrayList<XMLTVProgrammePojo> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = getReadableDatabase().rawQuery(sql, selectionArgs);
            while (c.moveToNext()) list.add(programmeFromCursor(c));
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "EPG query failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /** Source of the programmes shown: the user's default EPG source, or "" for any. */
    private String activeSourceRef() {
        // Uses the first default source by id; when there is none, "" makes epgScope match every
        // source.
        ArrayList<EPGSourcesModel> active = getActiveEPGSource();
        return active.isEmpty() ? "" : String.valueOf(active.get(0).getIdAuto());
    }

    /** WHERE part for the current user's programmes of the active source. */
    private String epgScope(ArrayList<String> out) {
        // With a default source, programmes are limited to it. Rows stored while no source was
        // default carry "" and match only while there is still none.
        out.add(str(currentUserId()));
        String source = activeSourceRef();
        if (source.isEmpty()) return KEY_USER_ID + "=?";
        out.add(source);
        return KEY_USER_ID + "=? AND source_ref=?";
    }

    /**
     * Stores parsed programmes for the current user, tagged with the active EPG source, in one
     * transaction.
     */
    public boolean addEPG(List<XMLTVProgrammePojo> programmes) {
        if (programmes == null) return false;
        // New format objects are created per call because SimpleDateFormat is not thread-safe; in
        // reads the XMLTV offset, and out writes in the app's zone.
        SimpleDateFormat in = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        SimpleDateFormat out = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        out.setTimeZone(epgTimeZone());
        int userID = currentUserId();
        // Every programme of this batch is tagged with the source that is default at insert time.
        String source = activeSourceRef();
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (XMLTVProgrammePojo p : programmes) {
                if (p == null) continue;
                ContentValues v = new ContentValues();
                v.put("channel_id", p.getChannel());
                v.put("title", p.getTitle());
                v.put("description", p.getDesc());
                v.put("start", p.getStart());
                v.put("stop", p.getStop());
                v.put("start_key", epgKey(p.getStart(), in, out));
                v.put("stop_key", epgKey(p.getStop(), in, out));
                v.put("source_ref", source);
                v.put(KEY_USER_ID, userID);
                db.insert(TABLE_EPG, null, v);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "EPG insert failed: " + e.getMessage());
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /** Every programme of one channel, in time order. */
    public ArrayList<XMLTVProgrammePojo> getEPG(String epgChannelID) {
        // Sorted by start_key, whose fixed 14-digit form sorts as text in time order.
        ArrayList<String> a = new ArrayList<>();
        String scope = epgScope(a);
        a.add(str(epgChannelID));
        return queryProgrammes("SELECT * FROM " + TABLE_EPG + " WHERE " + scope + " AND channel_id=? ORDER BY start_key", a.toArray(new String[0]));
    }

    /**
     * The programme running at currentTime (a yyyyMMddHHmmss stamp) on every channel. The first
     * argument is always null.
     */
    public ArrayList<XMLTVProgrammePojo> getEPGTesting(Object channelID, String currentTime) {
        // Example: at "20240101123000", a programme from 12:00 to 13:00 has start_key <= now and
        // stop_key > now and is returned; one that ends exactly at 12:30 is not.
        ArrayList<String> a = new ArrayList<>();
        String scope = epgScope(a);
        a.add(str(currentTime));
        a.add(str(currentTime));
        return queryProgrammes("SELECT * FROM " + TABLE_EPG + " WHERE " + scope + " AND start_key<=? AND stop_key>? ORDER BY channel_id, start_key",
                a.toArray(new String[0]));
    }

    /** As getEPGTesting, keyed by channel id. */
    public HashMap<String, XMLTVProgrammePojo> getEPGTestingForLiveFragmentOnly(String date) {
        HashMap<String, XMLTVProgrammePojo> map = new HashMap<>();
        // Rows come ordered by channel and start, so the one kept per channel is the
        // earliest-starting programme running at that time.
        for (XMLTVProgrammePojo p : getEPGTesting(null, date)) {
            if (!map.containsKey(p.getChannel())) map.put(p.getChannel(), p);
        }
        return map;
    }

    /**
     * Programmes of the quoted channel ids ('a','b''c') that run on the day before date, where
     * date is midnight after the selected day as a yyyyMMddHHmmss stamp; grouped by channel.
     */
    public HashMap<String, ArrayList<XMLTVProgrammePojo>> getEPGForCurrentDateOnlyCommaSeparatedIds(String commaSeparatedIds, String date) {
        HashMap<String, ArrayList<XMLTVProgrammePojo>> map = new HashMap<>();
        ArrayList<String> ids = splitQuotedList(commaSeparatedIds);
        if (ids.isEmpty()) return map;
        // If date does not parse, dayStart stays "", and stop_key > "" then accepts every
        // programme that starts before date.
        String dayStart = "";
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.setTime(f.parse(date));
            // Example: date "20240102000000" gives dayStart "20240101000000". Programmes that
            // start before the 2nd and end after the start of the 1st are returned, so a show from
            // 23:00 on the 31st to 01:00 on the 1st counts.
            cal.add(Calendar.DAY_OF_MONTH, -1);
            dayStart = f.format(cal.getTime());
        } catch (Exception ignored) {
        }
        ArrayList<String> a = new ArrayList<>();
        String scope = epgScope(a);
        a.addAll(ids);
        a.add(str(date));
        a.add(dayStart);
        // The values follow the SQL text: the scope, then the ids, then date and dayStart.
        for (XMLTVProgrammePojo p : queryProgrammes("SELECT * FROM " + TABLE_EPG + " WHERE " + scope + " AND channel_id IN ("
                + placeholders(ids.size()) + ") AND start_key<? AND stop_key>? ORDER BY channel_id, start_key", a.toArray(new String[0]))) {
            ArrayList<XMLTVProgrammePojo> list = map.get(p.getChannel());
            if (list == null) {
                list = new ArrayList<>();
                map.put(p.getChannel(), list);
            }
            list.add(p);
        }
        return map;
    }

    /**
     * Programmes not yet over at date whose title contains the text, with the live channel that
     * shows them.
     */
    public ArrayList<XMLTVProgrammePojo> getEPGSearch(String text, String date) {
        // Values follow the ? order: scope, pattern and date inside the subquery, then the user id
        // of the join.
        ArrayList<String> a = new ArrayList<>();
        String scope = epgScope(a);
        a.add("%" + str(text) + "%");
        a.add(str(date));
        a.add(str(currentUserId()));
        // A programme whose channel id is used by two live streams comes back once per stream.
        return queryProgrammes("SELECT e.*, s.stream_id AS live_stream_id, s.name AS live_name, s.category_id AS live_category_id FROM (SELECT * FROM "
                + TABLE_EPG + " WHERE " + scope + " AND title LIKE ? AND stop_key>?) e JOIN " + TABLE_STREAMS
                + " s ON s.epg_channel_id=e.channel_id AND s." + KEY_USER_ID + "=? AND s.stream_type='live' ORDER BY e.start_key",
                a.toArray(new String[0]));
    }

    public int getEPGCountWithSourceRef(String sourceRef) {
        // No user filter: source ids are id_auto values of the sources table, so they differ
        // between users.
        return count("SELECT COUNT(*) FROM " + TABLE_EPG + " WHERE source_ref=?", args(sourceRef));
    }

    /** Channels of the source that have programmes. */
    public int getTotalNumberOFChannelsWithEPG(String sourceRef) {
        return count("SELECT COUNT(DISTINCT channel_id) FROM " + TABLE_EPG + " WHERE source_ref=?", args(sourceRef));
    }

    public void makeEmptyEPGWithSourceRef(String sourceRef) {
        delete(TABLE_EPG, "source_ref=?", args(sourceRef));
    }

    /**
     * Removes every programme of the user, across all sources.
     */
    public void makeEmptyEPGWithUserID(int userID, String loginType) {
        delete(TABLE_EPG, KEY_USER_ID + "=?", args(userID));
    }

    private ArrayList<EPGSourcesModel> querySources(String where, String[] whereArgs) {
        ArrayList<EPGSourcesModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            // Sources come back in creation order.
            c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_EPG_SOURCES + " WHERE " + where + " ORDER BY " + KEY_ID, whereArgs);
            while (c.moveToNext()) {
                EPGSourcesModel m = new EPGSourcesModel();
                m.setIdAuto(getInt(c, KEY_ID));
                m.setName(getString(c, "name"));
                m.setSource_type(getString(c, "source_type"));
                m.setEpgurl(getString(c, "epgurl"));
                m.setDefault_source(getString(c, "default_source"));
                list.add(m);
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "EPG sources read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /** Adds an EPG source of the current user; defaultSource is "1" for the one in use. */
    public void addEPGSource(String playlistName, String epgSourceType, String sourceUrl, String defaultSource) {
        try {
            ContentValues v = new ContentValues();
            v.put("name", playlistName);
            v.put("source_type", epgSourceType);
            v.put("epgurl", sourceUrl);
            v.put("default_source", defaultSource);
            // Stored for the logged-in playlist.
            v.put(KEY_USER_ID, currentUserId());
            getWritableDatabase().insert(TABLE_EPG_SOURCES, null, v);
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "EPG source insert failed: " + e.getMessage());
        }
    }

    public ArrayList<EPGSourcesModel> getEPGSources() {
        return querySources(KEY_USER_ID + "=?", args(currentUserId()));
    }

    public ArrayList<EPGSourcesModel> getActiveEPGSource() {
        // default_source is compared as the text "1".
        return querySources(KEY_USER_ID + "=? AND default_source='1'", args(currentUserId()));
    }

    /** Number of panel EPG sources the user has. */
    public int getPanelEPGSource(int userID) {
        return count("SELECT COUNT(*) FROM " + TABLE_EPG_SOURCES + " WHERE " + KEY_USER_ID + "=? AND source_type=?",
                args(userID, AppConst.EPG_SOURCE_TYPE_PANEL));
    }

    public int checkIfEPGSourceAlreadyExists(String sourceUrl) {
        return count("SELECT COUNT(*) FROM " + TABLE_EPG_SOURCES + " WHERE " + KEY_USER_ID + "=? AND epgurl=?",
                args(currentUserId(), sourceUrl));
    }

    /** Changes a source; a source made the default one makes the user's other sources not default. */
    public void updateEPGSource(String sourceName, String sourceType, String sourceUrl, String defaultSource, int sourceRef) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // When the source becomes default, the user's other sources are switched off first in
            // the same transaction, leaving one default; any other value leaves them alone.
            // Example: with sources 3 (default) and 4, updating 4 with "1" leaves 4 as the only
            // default.
            if ("1".equals(defaultSource)) {
                ContentValues off = new ContentValues();
                off.put("default_source", "0");
                db.update(TABLE_EPG_SOURCES, off, KEY_USER_ID + "=?", args(currentUserId()));
            }
            ContentValues v = new ContentValues();
            v.put("name", sourceName);
            v.put("source_type", sourceType);
            v.put("epgurl", sourceUrl);
            v.put("default_source", defaultSource);
            // The source itself is found by id_auto alone.
            db.update(TABLE_EPG_SOURCES, v, KEY_ID + "=?", args(sourceRef));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "EPG source update failed: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /** Removes a source and its programmes. */
    public void deleteEPGSource(int sourceRef) {
        delete(TABLE_EPG_SOURCES, KEY_ID + "=?", args(sourceRef));
        // sourceRef is bound as text, the same text addEPG stored from the source's id.
        delete(TABLE_EPG, "source_ref=?", args(sourceRef));
    }

    public void deleteAllEPGSources(int userID, String loginType) {
        // Removes only the source rows; programmes tagged with their ids remain until
        // makeEmptyEPGWithUserID or makeEmptyEPGWithSourceRef removes them.
        delete(TABLE_EPG_SOURCES, KEY_USER_ID + "=?", args(userID));
    }

    /** Makes the current user's panel source the default one again. */
    public void updatePanelEPGSourceToDefault() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            String[] a = args(currentUserId());
            ContentValues off = new ContentValues();
            off.put("default_source", "0");
            // Every source of the user is switched off first, so the next update leaves the panel
            // sources as the default; with no panel source, none is default afterwards.
            db.update(TABLE_EPG_SOURCES, off, KEY_USER_ID + "=?", a);
            ContentValues on = new ContentValues();
            on.put("default_source", "1");
            db.update(TABLE_EPG_SOURCES, on, KEY_USER_ID + "=? AND source_type=?", args(currentUserId(), AppConst.EPG_SOURCE_TYPE_PANEL));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "EPG source update failed: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Favourites (iptv_favourites: type "live", "vod" or "series"; iptv_favourites_m3u by URL)
    // ------------------------------------------------------------------------------------------

    private ArrayList<FavouriteDBModel> queryFavourites(String where, String[] whereArgs) {
        ArrayList<FavouriteDBModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_FAVOURITES + " WHERE " + where + " ORDER BY " + KEY_ID, whereArgs);
            while (c.moveToNext()) {
                FavouriteDBModel m = new FavouriteDBModel();
                m.setId(getInt(c, KEY_ID));
                m.setStreamID(getString(c, "stream_id"));
                m.setType(getString(c, "type"));
                m.setCategoryID(getString(c, "category_id"));
                m.setName(getString(c, "name"));
                m.setNum(getString(c, "num"));
                m.setUserID(getInt(c, KEY_USER_ID));
                list.add(m);
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "favourites read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /** The favourite rows of one stream of the user (the category is not needed to find it). */
    public ArrayList<FavouriteDBModel> checkFavourite(String streamId, String categoryId, String streamType, int playlistID) {
        // An empty list means the stream is not a favourite of that type.
        return queryFavourites("stream_id=? AND type=? AND " + KEY_USER_ID + "=?", args(streamId, streamType, playlistID));
    }

    /** Adds a favourite of the given type for the user the model names, once per stream. */
    public void addToFavourite(FavouriteDBModel favourite, String type) {
        if (favourite == null) return;
        try {
            // A null user id in the model means the logged-in playlist.
            int userID = favourite.getUserID() == null ? currentUserId() : favourite.getUserID();
            SQLiteDatabase db = getWritableDatabase();
            // Removing an existing row first keeps at most one favourite per stream, type and
            // user; the new row gets a new id and so moves to the end of the list.
            db.delete(TABLE_FAVOURITES, "stream_id=? AND type=? AND " + KEY_USER_ID + "=?", args(favourite.getStreamID(), type, userID));
            ContentValues v = new ContentValues();
            v.put("stream_id", favourite.getStreamID());
            v.put("type", type);
            v.put("category_id", favourite.getCategoryID());
            v.put("name", favourite.getName());
            v.put("num", favourite.getNum());
            v.put(KEY_USER_ID, userID);
            db.insert(TABLE_FAVOURITES, null, v);
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "favourite insert failed: " + e.getMessage());
        }
    }

    public void deleteFavourite(String streamID, int playlistID) {
        // Removes the stream's favourites of every type for the user.
        delete(TABLE_FAVOURITES, "stream_id=? AND " + KEY_USER_ID + "=?", args(streamID, playlistID));
    }

    public int getFavouriteCount(String streamType, int playlistID) {
        return count("SELECT COUNT(*) FROM " + TABLE_FAVOURITES + " WHERE type=? AND " + KEY_USER_ID + "=?", args(streamType, playlistID));
    }

    public ArrayList<FavouriteDBModel> getAllFavourites(String streamType, int playlistID) {
        // Returned in the order they were added.
        return queryFavourites("type=? AND " + KEY_USER_ID + "=?", args(streamType, playlistID));
    }

    public void addToFavouriteM3U(FavouriteM3UModel model) {
        if (model == null) return;
        try {
            ContentValues v = new ContentValues();
            v.put("url", model.getUrl());
            v.put("name", model.getName());
            v.put("num", model.getNum());
            v.put("category_id", model.getCategoryID());
            // A null user id means the logged-in playlist; duplicate URLs are not checked here but
            // by deleteFavDuplicateM3U.
            v.put(KEY_USER_ID, model.getUserID() == null ? currentUserId() : model.getUserID());
            getWritableDatabase().insert(TABLE_FAVOURITES_M3U, null, v);
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "M3U favourite insert failed: " + e.getMessage());
        }
    }

    public void deleteFavouriteM3U(String url, int userID) {
        delete(TABLE_FAVOURITES_M3U, "url=? AND " + KEY_USER_ID + "=?", args(url, userID));
    }

    /** The user's M3U favourites of one section ("all", "live", "movie", "series"). */
    public ArrayList<FavouriteM3UModel> getAllFavouritesM3U(String section, int userID) {
        ArrayList<FavouriteM3UModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            boolean all = section == null || section.isEmpty() || "all".equals(section);
            String sql = "SELECT * FROM " + TABLE_FAVOURITES_M3U + " WHERE " + KEY_USER_ID + "=?"
                    + (all ? "" : " AND url IN (SELECT url FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID + "=? AND stream_type=?)")
                    + " ORDER BY " + KEY_ID;
            // Example: section "movies" binds "movie" and keeps favourites whose URL belongs to a
            // movie row of the user; "all", "" or null keep every favourite.
            c = getReadableDatabase().rawQuery(sql, all ? args(userID) : args(userID, userID, "movies".equals(section) ? "movie" : section));
            while (c.moveToNext()) {
                FavouriteM3UModel m = new FavouriteM3UModel();
                m.setUrl(getString(c, "url"));
                m.setName(getString(c, "name"));
                m.setNum(getString(c, "num"));
                m.setCategoryID(getString(c, "category_id"));
                m.setUserID(getInt(c, KEY_USER_ID));
                list.add(m);
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "M3U favourites read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /** Keeps one M3U favourite per user and URL. */
    public void deleteFavDuplicateM3U() {
        try {
            // Runs over all users: MIN(id_auto) per URL and user keeps the first-added favourite
            // and deletes the later copies.
            getWritableDatabase().execSQL("DELETE FROM " + TABLE_FAVOURITES_M3U + " WHERE " + KEY_ID + " NOT IN (SELECT MIN(" + KEY_ID
                    + ") FROM " + TABLE_FAVOURITES_M3U + " GROUP BY url, " + KEY_USER_ID + ")");
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "M3U favourites clean-up failed: " + e.getMessage());
        }
    }

    // ------------------------------------------------------------------------------------------
    // Channel history (iptv_live_recent_watched): one row per play, "<id>_!_<url>"
    // ------------------------------------------------------------------------------------------

    /** Records a played channel, given as "<stream id>_!_<url>", for the current user. */
    public void addLiveRecentlyWatched(String streamIdAndUrl) {
        if (streamIdAndUrl == null) return;
        try {
            String[] parts = streamIdAndUrl.split("_!_", 2);
            ContentValues v = new ContentValues();
            v.put("stream_id", parts[0]);
            v.put("url", parts.length > 1 ? parts[1] : "");
            v.put("stream_id_url", streamIdAndUrl);
            v.put("watched_at", System.currentTimeMillis());
            v.put(KEY_USER_ID, currentUserId());
            // Every call inserts a row; trimming and de-duplication are left to
            // deleteExtraLiveRecentlyWatched and deleteChannelsHistoryDuplicateM3U.
            getWritableDatabase().insert(TABLE_LIVE_RECENT_WATCHED, null, v);
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "channel history insert failed: " + e.getMessage());
        }
    }

    public void deleteLiveRecentlyWatched(String streamIdAndUrl) {
        // Matches the full "<id>_!_<url>" text, so it must be given exactly as it was added.
        delete(TABLE_LIVE_RECENT_WATCHED, "stream_id_url=? AND " + KEY_USER_ID + "=?", args(streamIdAndUrl, currentUserId()));
    }

    public void deleteALLLiveRecentlyWatched() {
        delete(TABLE_LIVE_RECENT_WATCHED, KEY_USER_ID + "=?", args(currentUserId()));
    }

    /** Keeps only the newest entries of the current user, as many as the history limit allows. */
    public void deleteExtraLiveRecentlyWatched() {
        // The limit is read from the login preferences, with AppConst.recentlyWatchedLimitLive as
        // the default.
        int limit = loginPrefs().getInt(AppConst.LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE, AppConst.recentlyWatchedLimitLive);
        int userID = currentUserId();
        // Keeps the newest rows of the user up to the limit and deletes the rest. Example: a limit
        // of 20 with 25 rows deletes the 5 oldest; a limit of 0 deletes all; a negative limit
        // means no limit to SQLite and deletes none.
        delete(TABLE_LIVE_RECENT_WATCHED, KEY_USER_ID + "=? AND " + KEY_ID + " NOT IN (SELECT " + KEY_ID + " FROM " + TABLE_LIVE_RECENT_WATCHED
                + " WHERE " + KEY_USER_ID + "=? ORDER BY watched_at DESC, " + KEY_ID + " DESC LIMIT CAST(? AS INTEGER))", args(userID, userID, limit));
    }

    /** Keeps the newest entry per channel. */
    public void deleteChannelsHistoryDuplicateM3U() {
        try {
            // Across all users, keeps the row with the highest id_auto per stream_id_url and user,
            // which is the latest play.
            getWritableDatabase().execSQL("DELETE FROM " + TABLE_LIVE_RECENT_WATCHED + " WHERE " + KEY_ID + " NOT IN (SELECT MAX(" + KEY_ID
                    + ") FROM " + TABLE_LIVE_RECENT_WATCHED + " GROUP BY stream_id_url, " + KEY_USER_ID + ")");
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "channel history clean-up failed: " + e.getMessage());
        }
    }

    /**
     * The played channels of the current user, newest first, one entry per play. Channels are
     * found by stream id, or by URL for M3U rows that have none.
     */
    public ArrayList<LiveStreamsDBModel> getAllRecentlyWatchedLiveStreams() {
        ArrayList<LiveStreamsDBModel> list = new ArrayList<>();
        Cursor c = null;
        int userID = currentUserId();
        try {
            // Newest first; id_auto breaks ties between equal watched_at values.
            c = getReadableDatabase().rawQuery("SELECT stream_id, url, watched_at FROM " + TABLE_LIVE_RECENT_WATCHED + " WHERE "
                    + KEY_USER_ID + "=? ORDER BY watched_at DESC, " + KEY_ID + " DESC", args(userID));
            while (c.moveToNext()) {
                String streamID = getString(c, "stream_id");
                String url = getString(c, "url");
                // One lookup per history row. The <>'' tests stop an empty id or URL from matching
                // other rows that also have an empty one; when both are empty nothing matches and
                // the entry is dropped.
                LiveStreamsDBModel m = queryStream("SELECT * FROM " + TABLE_STREAMS + " WHERE " + KEY_USER_ID
                        + "=? AND stream_type='live' AND ((stream_id=? AND stream_id<>'') OR (url=? AND url<>'')) LIMIT 1",
                        args(userID, streamID, url));
                if (m != null) {
                    // Attaches the play time so the list can show when each channel was watched.
                    m.setLastWatchedTime(getLong(c, "watched_at"));
                    list.add(m);
                }
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "channel history read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /** Number of different channels in the current user's history. */
    public int liveRecentlyWatchedCount() {
        // Counts distinct stream ids, so repeated plays of one channel count once, and all entries
        // with an empty id count as one.
        return count("SELECT COUNT(DISTINCT stream_id) FROM " + TABLE_LIVE_RECENT_WATCHED + " WHERE " + KEY_USER_ID + "=?",
                args(currentUserId()));
    }

    // ------------------------------------------------------------------------------------------
    // Continue watching of movies and episodes (iptv_recent_watched)
    // ------------------------------------------------------------------------------------------

    private static ContinueWatchingMoviesSeriesClass recentFromCursor(Cursor c) {
        ContinueWatchingMoviesSeriesClass m = new ContinueWatchingMoviesSeriesClass();
        // row_id is read into the model's id; for episodes it is the episode id.
        m.setId(getString(c, "row_id"));
        m.setUserID(getInt(c, KEY_USER_ID));
        m.setAdded(getString(c, "added"));
        m.setName(getString(c, "name"));
        m.setNum(getString(c, "num"));
        m.setDirector(getString(c, "director"));
        m.setCast(getString(c, "cast_names"));
        m.setReleaseDate(getString(c, "release_date"));
        m.setRating(getString(c, "rating"));
        m.setDescription(getString(c, "description"));
        m.setGenre(getString(c, "genre"));
        m.setBackdropPath(getString(c, "backdrop_path"));
        m.setStreamType(getString(c, "stream_type"));
        m.setStreamID(getString(c, "stream_id"));
        m.setCategoryID(getString(c, "category_id"));
        m.setContainerExtension(getString(c, "container_extension"));
        m.setDuration(getString(c, "duration"));
        m.setVideoQualityName(getString(c, "video_quality_name"));
        m.setAudioQualityName(getString(c, "audio_quality_name"));
        m.setStreamIcon(getString(c, "stream_icon"));
        m.setUrl(getString(c, "url"));
        m.setSeriesID(getString(c, "series_id"));
        m.setSeriesCover(getString(c, "series_cover"));
        m.setImage(getString(c, "image"));
        m.setMovieImage(getString(c, "movie_image"));
        m.setMainSeriesImage(getString(c, "main_series_image"));
        m.setSeriesElapsedTime(getString(c, "series_elapsed_time"));
        m.setEpisodeNumber(getString(c, "episode_number"));
        m.setSeriesName(getString(c, "series_name"));
        m.setSeriesDurationSec(getString(c, "series_duration_sec"));
        m.setSeasonNumber(getInt(c, "season_number"));
        m.setLastModified(getString(c, "last_modified"));
        m.setYoutubeTrailer(getString(c, "youtube_trailer"));
        m.setSeasons(getInt(c, "seasons"));
        m.setMovieElapsedTime(getLong(c, "movie_elapsed_time"));
        m.setMovieDuration(getLong(c, "movie_duration"));
        m.setRecentlyWatchedStatus(getString(c, "recently_watched_status"));
        m.setTimestamp(getLong(c, "timestamp"));
        m.setShowInContinueWatchingList(getString(c, "show_in_continue_watching"));
        m.setTmdbID(getString(c, "tmdb_id"));
        m.setAdult(getString(c, "is_adult"));
        m.setRefCatID(getString(c, "ref_cat_id"));
        return m;
    }

    /**
     * Newest first by timestamp, then by id_auto.
     */
    private ArrayList<ContinueWatchingMoviesSeriesClass> queryRecent(String where, String[] whereArgs) {
        ArrayList<ContinueWatchingMoviesSeriesClass> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_RECENT_WATCHED + " WHERE " + where
                    + " ORDER BY timestamp DESC, " + KEY_ID + " DESC", whereArgs);
            while (c.moveToNext()) list.add(recentFromCursor(c));
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "recently watched read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /**
     * Stores a played movie or episode. A row for the same stream of the same user is replaced,
     * so each stream is listed once with its latest position. A model without a user (null, or
     * the no-argument constructor's 0) is stored for the logged-in playlist. An episode's row is
     * known by its id (row_id), as the players write it; the stop's rewrite sets no stream id.
     */
    public void addStreamIntoRecentWatch(ContinueWatchingMoviesSeriesClass m) {
        if (m == null) return;
        try {
            int userID = m.getUserID() == null || m.getUserID() == 0 ? currentUserId() : m.getUserID();
            ContentValues v = new ContentValues();
            v.put("row_id", m.getId());
            v.put("added", m.getAdded());
            v.put("name", m.getName());
            v.put("num", m.getNum());
            v.put("director", m.getDirector());
            v.put("cast_names", m.getCast());
            v.put("release_date", m.getReleaseDate());
            v.put("rating", m.getRating());
            v.put("description", m.getDescription());
            v.put("genre", m.getGenre());
            v.put("backdrop_path", m.getBackdropPath());
            v.put("stream_type", m.getStreamType());
            v.put("stream_id", m.getStreamID());
            v.put("category_id", m.getCategoryID());
            v.put("container_extension", m.getContainerExtension());
            v.put("duration", m.getDuration());
            v.put("video_quality_name", m.getVideoQualityName());
            v.put("audio_quality_name", m.getAudioQualityName());
            v.put("stream_icon", m.getStreamIcon());
            v.put("url", m.getUrl());
            v.put("series_id", m.getSeriesID());
            v.put("series_cover", m.getSeriesCover());
            v.put("image", m.getImage());
            v.put("movie_image", m.getMovieImage());
            v.put("main_series_image", m.getMainSeriesImage());
            v.put("series_elapsed_time", m.getSeriesElapsedTime());
            v.put("episode_number", m.getEpisodeNumber());
            v.put("series_name", m.getSeriesName());
            v.put("series_duration_sec", m.getSeriesDurationSec());
            v.put("season_number", m.getSeasonNumber());
            v.put("last_modified", m.getLastModified());
            v.put("youtube_trailer", m.getYoutubeTrailer());
            v.put("seasons", m.getSeasons());
            v.put("movie_elapsed_time", m.getMovieElapsedTime());
            v.put("movie_duration", m.getMovieDuration());
            v.put("recently_watched_status", m.getRecentlyWatchedStatus());
            // A zero timestamp is replaced by the current time in milliseconds.
            v.put("timestamp", m.getTimestamp() == 0L ? System.currentTimeMillis() : m.getTimestamp());
            // An empty flag is stored as "1", so a new row shows in continue watching.
            v.put("show_in_continue_watching", m.getShowInContinueWatchingList().isEmpty() ? "1" : m.getShowInContinueWatchingList());
            v.put("tmdb_id", m.getTmdbID());
            v.put("is_adult", m.isAdult());
            v.put("ref_cat_id", m.getRefCatID());
            v.put(KEY_USER_ID, userID);
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                // Episodes are matched by row_id and everything else by stream_id, each together
                // with the stream type and the user.
                boolean episode = "series".equals(m.getStreamType());
                // The delete and the insert share a transaction, so the old row is replaced
                // atomically; the new row gets a new id_auto.
                db.delete(TABLE_RECENT_WATCHED, (episode ? "row_id" : "stream_id") + "=? AND stream_type=? AND " + KEY_USER_ID + "=?",
                        args(episode ? m.getId() : m.getStreamID(), m.getStreamType(), userID));
                db.insert(TABLE_RECENT_WATCHED, null, v);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "recently watched insert failed: " + e.getMessage());
        }
    }

    private static String recentTypeWhere(String type, ArrayList<String> out) {
        // Example: "movies" binds "movie"; null, "" or "all" add no filter.
        if (type == null || type.isEmpty() || "all".equals(type)) return "";
        out.add("movies".equals(type) ? "movie" : type);
        return " AND stream_type=?";
    }

    /** The current user's rows of one type ("all", "movie", "series"), newest first. */
    public ArrayList<ContinueWatchingMoviesSeriesClass> getAllStreamsFromRecentWatch(String type) {
        ArrayList<String> a = new ArrayList<>();
        a.add(str(currentUserId()));
        String extra = recentTypeWhere(type, a);
        return queryRecent(KEY_USER_ID + "=?" + extra, a.toArray(new String[0]));
    }

    public ArrayList<ContinueWatchingMoviesSeriesClass> getAllMovieStreamsFromRecentWatchDB(String type) {
        return getAllStreamsFromRecentWatch(type);
    }

    /**
     * What the continue-watching rows show: rows not removed from the list, and of a series only
     * its latest episode.
     */
    public ArrayList<ContinueWatchingMoviesSeriesClass> getAllStreamsFromRecentWatchForContinueWatchingAdapter() {
        // IS NULL is tested because NULL <> '0' is unknown and would drop rows whose flag was
        // never set.
        ArrayList<ContinueWatchingMoviesSeriesClass> rows = queryRecent(KEY_USER_ID + "=? AND (show_in_continue_watching IS NULL OR show_in_continue_watching<>'0')",
                args(currentUserId()));
        ArrayList<ContinueWatchingMoviesSeriesClass> list = new ArrayList<>();
        java.util.HashSet<String> seenSeries = new java.util.HashSet<>();
        for (ContinueWatchingMoviesSeriesClass m : rows) {
            if ("series".equals(m.getStreamType())) {
                // HashSet.add returns false for a series already seen. Rows are newest first, so
                // the row kept is the latest episode. Series rows without a series id all share
                // "", and only one of them is kept.
                if (!seenSeries.add(str(m.getSeriesID()))) continue;
            }
            list.add(m);
        }
        return list;
    }

    public int isStreamAvailableInRecentWatch(String openedStreamId, int playlistID) {
        // Counts rows of any stream type with that stream id for the given playlist.
        return count("SELECT COUNT(*) FROM " + TABLE_RECENT_WATCHED + " WHERE stream_id=? AND " + KEY_USER_ID + "=?",
                args(openedStreamId, playlistID));
    }

    public ArrayList<ContinueWatchingMoviesSeriesClass> getStreamStatusInRecentWatch(String openedStreamId, int userIdReferred) {
        // Uses the given playlist id rather than the logged-in one.
        return queryRecent("stream_id=? AND " + KEY_USER_ID + "=?", args(openedStreamId, userIdReferred));
    }

    public int isRecentSeriesStreamAvailable(String episodeId) {
        // Episodes are found by row_id.
        return count("SELECT COUNT(*) FROM " + TABLE_RECENT_WATCHED + " WHERE row_id=? AND stream_type='series' AND " + KEY_USER_ID + "=?",
                args(episodeId, currentUserId()));
    }

    public ArrayList<ContinueWatchingMoviesSeriesClass> getRecentWatchedByStreamID(String streamID) {
        return queryRecent("stream_id=? AND " + KEY_USER_ID + "=?", args(streamID, currentUserId()));
    }

    public ArrayList<ContinueWatchingMoviesSeriesClass> getRecentWatchedBySeriesID(String seriesID) {
        // Every stored episode of the series, newest first.
        return queryRecent("series_id=? AND stream_type='series' AND " + KEY_USER_ID + "=?", args(seriesID, currentUserId()));
    }

    public ArrayList<ContinueWatchingMoviesSeriesClass> getRecentWatchedByEpisodeID(String episodeId) {
        return queryRecent("row_id=? AND stream_type='series' AND " + KEY_USER_ID + "=?", args(episodeId, currentUserId()));
    }

    private int updateRecent(ContentValues v, String where, String[] whereArgs) {
        try {
            // Returns the number of rows changed; a failure is logged and returns 0.
            return getWritableDatabase().update(TABLE_RECENT_WATCHED, v, where, whereArgs);
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "recently watched update failed: " + e.getMessage());
            return 0;
        }
    }

    /** Takes a movie off the continue-watching row; returns the rows changed. */
    public int updateAllRecordsRecentWatchDB(String streamID) {
        ContentValues v = new ContentValues();
        // Matches any row with that stream id. A later play that stores or updates the row sets
        // the flag back to "1".
        v.put("show_in_continue_watching", "0");
        return updateRecent(v, "stream_id=? AND " + KEY_USER_ID + "=?", args(streamID, currentUserId()));
    }

    /** Takes every episode of a series off the continue-watching row; returns the rows changed. */
    public int updateAllRecordsBySeriesNumRecentWatchDB(String seriesID) {
        ContentValues v = new ContentValues();
        v.put("show_in_continue_watching", "0");
        // Hides every episode row of the series at once.
        return updateRecent(v, "series_id=? AND stream_type='series' AND " + KEY_USER_ID + "=?", args(seriesID, currentUserId()));
    }

    /** New position and length of a movie, in the order seek time, stream id, duration. */
    public int updateStreamRecentWatchTime(String seekTime, String streamID, String duration) {
        ContentValues v = new ContentValues();
        // Example: seekTime "1234.7" is stored as 1234; null or "abc" become 0.
        v.put("movie_elapsed_time", parseLong(seekTime));
        v.put("movie_duration", parseLong(duration));
        v.put("timestamp", System.currentTimeMillis());
        // A position update also puts the movie back on the continue-watching row.
        v.put("show_in_continue_watching", "1");
        return updateRecent(v, "stream_id=? AND " + KEY_USER_ID + "=?", args(streamID, currentUserId()));
    }

    /** New position and length of an episode: episode id, elapsed time, duration. */
    public void updateSeriesEpisodeRecentWatchTime(String episodeId, String elapsedTime, String duration) {
        ContentValues v = new ContentValues();
        // Elapsed time and duration are stored as the text given.
        v.put("series_elapsed_time", elapsedTime);
        v.put("series_duration_sec", duration);
        v.put("timestamp", System.currentTimeMillis());
        v.put("show_in_continue_watching", "1");
        updateRecent(v, "row_id=? AND stream_type='series' AND " + KEY_USER_ID + "=?", args(episodeId, currentUserId()));
    }

    public int updateSeriesRecentWatch(String episodeId, long seekTime) {
        ContentValues v = new ContentValues();
        // Unlike updateSeriesEpisodeRecentWatchTime, this leaves the continue-watching flag
        // unchanged.
        v.put("series_elapsed_time", String.valueOf(seekTime));
        v.put("timestamp", System.currentTimeMillis());
        return updateRecent(v, "row_id=? AND stream_type='series' AND " + KEY_USER_ID + "=?", args(episodeId, currentUserId()));
    }

    /** Removes the current user's continue-watching rows of one stream (a movie, or a series episode). */
    public void removeStreamIntoRecentWatchByUserIDAndStreamID(int streamID) {
        // The int id is bound as text, so 123 matches a stored "123".
        delete(TABLE_RECENT_WATCHED, "stream_id=? AND " + KEY_USER_ID + "=?", args(streamID, currentUserId()));
    }

    public void deleteSeriesRecentwatch(String episodeID) {
        // Removes only the episode row of the logged-in user.
        delete(TABLE_RECENT_WATCHED, "row_id=? AND stream_type='series' AND " + KEY_USER_ID + "=?", args(episodeID, currentUserId()));
    }

    /** Removes the current user's rows of one type ("movie", "series" or "all"). */
    public void deleteALLRecentWatchedStreams(String type) {
        ArrayList<String> a = new ArrayList<>();
        a.add(str(currentUserId()));
        String extra = recentTypeWhere(type, a);
        // recentTypeWhere appends the stream type filter when type names one.
        delete(TABLE_RECENT_WATCHED, KEY_USER_ID + "=?" + extra, a.toArray(new String[0]));
    }

    public void deleteALLRecentwatchMoviesSeries() {
        delete(TABLE_RECENT_WATCHED, KEY_USER_ID + "=?", args(currentUserId()));
    }

    private static long parseLong(String value) {
        // Tries a whole number first, then a decimal truncated toward zero: "90" gives 90, "90.9"
        // gives 90 and "-1.5" gives -1. Anything else, null included, gives 0.
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (Exception e2) {
                return 0L;
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // Parental control: PINs (iptv_password), hidden or locked categories (iptv_password_status)
    // and the per-profile on/off state (iptv_parental_skip_status)
    // ------------------------------------------------------------------------------------------

    public void addParentalPassword(PasswordDBModel model) {
        if (model == null) return;
        try {
            ContentValues v = new ContentValues();
            v.put("user_detail", model.getUserDetail());
            v.put("password", model.getUserPassword());
            v.put("password_status", model.getPasswordStatus());
            // A null user id means the logged-in playlist; the row is added without checking for
            // an earlier one.
            v.put(KEY_USER_ID, model.getUserId() == null ? currentUserId() : model.getUserId());
            getWritableDatabase().insert(TABLE_PASSWORD, null, v);
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "password insert failed: " + e.getMessage());
        }
    }

    public ArrayList<PasswordDBModel> getAllPassword(int playlistID) {
        ArrayList<PasswordDBModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            // Returned in creation order.
            c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_PASSWORD + " WHERE " + KEY_USER_ID + "=? ORDER BY " + KEY_ID,
                    args(playlistID));
            while (c.moveToNext()) {
                PasswordDBModel m = new PasswordDBModel();
                m.setId(getInt(c, KEY_ID));
                m.setUserDetail(getString(c, "user_detail"));
                m.setUserPassword(getString(c, "password"));
                m.setUserId(getInt(c, KEY_USER_ID));
                m.setPasswordStatus(getString(c, "password_status"));
                list.add(m);
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "password read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    public boolean upDatePassword(String username, String newPassword, int playlistID) {
        try {
            ContentValues v = new ContentValues();
            v.put("password", newPassword);
            // True when at least one row matched the profile and playlist.
            return getWritableDatabase().update(TABLE_PASSWORD, v, "user_detail=? AND " + KEY_USER_ID + "=?", args(username, playlistID)) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Removes the user's PINs and category locks. */
    public void deletePasswordDataForUser(int playlistID, String loginType) {
        // Two independent deletes; a failure in one is logged and does not stop the other.
        delete(TABLE_PASSWORD, KEY_USER_ID + "=?", args(playlistID));
        delete(TABLE_PASSWORD_STATUS, KEY_USER_ID + "=?", args(playlistID));
    }

    /** Stores hidden/locked category rows, replacing an earlier row of the same category. */
    public boolean addPasswordStatus(List<PasswordStatusDBModel> list) {
        if (list == null) return false;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (PasswordStatusDBModel m : list) {
                if (m == null) continue;
                // A null user id means the logged-in playlist.
                int userID = m.getUserID() == null ? currentUserId() : m.getUserID();
                // Deleting the category's row first keeps one lock row per category and user.
                db.delete(TABLE_PASSWORD_STATUS, "category_id=? AND " + KEY_USER_ID + "=?", args(m.getPasswordStatusCategoryId(), userID));
                ContentValues v = new ContentValues();
                v.put("category_id", m.getPasswordStatusCategoryId());
                v.put("user_detail", m.getPasswordStatusUserDetail());
                v.put("password_status", m.getPasswordStatus());
                v.put(KEY_USER_ID, userID);
                db.insert(TABLE_PASSWORD_STATUS, null, v);
            }
            // Reached only if every row went through; an exception rolls back the whole list.
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "category lock insert failed: " + e.getMessage());
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public ArrayList<PasswordStatusDBModel> getAllHiddenCategoriesFromDB(int playlistID) {
        ArrayList<PasswordStatusDBModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_PASSWORD_STATUS + " WHERE " + KEY_USER_ID + "=? ORDER BY " + KEY_ID,
                    args(playlistID));
            while (c.moveToNext()) {
                PasswordStatusDBModel m = new PasswordStatusDBModel();
                m.setIdPaswordStaus(getInt(c, KEY_ID));
                m.setPasswordStatusCategoryId(getString(c, "category_id"));
                m.setPasswordStatusUserDetail(getString(c, "user_detail"));
                m.setPasswordStatus(getString(c, "password_status"));
                m.setUserID(getInt(c, KEY_USER_ID));
                list.add(m);
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "category locks read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    public void makeEmptyHiddenCategories() {
        // Removes every lock row of the logged-in user.
        delete(TABLE_PASSWORD_STATUS, KEY_USER_ID + "=?", args(currentUserId()));
    }

    /** Whether parental control is on ("true") or off ("false") for a profile; null when never set. */
    public PasswordStatusDBModel getParentalPasswordStatus(String username, int playlistID) {
        Cursor c = null;
        try {
            // If several rows exist, the newest one wins.
            c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_PARENTAL_SKIP + " WHERE user_detail=? AND " + KEY_USER_ID
                    + "=? ORDER BY " + KEY_ID + " DESC LIMIT 1", args(username, playlistID));
            // No row means the state was never set, so the method returns null rather than a
            // model.
            if (!c.moveToFirst()) return null;
            PasswordStatusDBModel m = new PasswordStatusDBModel();
            m.setIdPaswordStaus(getInt(c, KEY_ID));
            m.setPasswordStatusUserDetail(getString(c, "user_detail"));
            m.setPasswordStatus(getString(c, "skip_status"));
            m.setUserID(getInt(c, KEY_USER_ID));
            return m;
        } catch (Exception e) {
            return null;
        } finally {
            if (c != null) c.close();
        }
    }

    public boolean updateParentalPasswordStatus(String username, String status, int playlistID) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Replacing the row keeps one state row per profile and playlist.
            db.delete(TABLE_PARENTAL_SKIP, "user_detail=? AND " + KEY_USER_ID + "=?", args(username, playlistID));
            ContentValues v = new ContentValues();
            v.put("user_detail", username);
            v.put("skip_status", status);
            v.put(KEY_USER_ID, playlistID);
            // ok reflects only the insert; the update of the PIN row that follows may change no
            // row without affecting the result.
            boolean ok = db.insert(TABLE_PARENTAL_SKIP, null, v) != -1;
            // the PIN's row holds the lock's status that the parental page and the dashboard read
            ContentValues lock = new ContentValues();
            lock.put("password_status", status);
            db.update(TABLE_PASSWORD, lock, "user_detail=? AND " + KEY_USER_ID + "=?", args(username, playlistID));
            db.setTransactionSuccessful();
            return ok;
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public void deleteFromParentalPasswordSkipStatus(int playlistID) {
        // Removes the state of every profile of the playlist.
        delete(TABLE_PARENTAL_SKIP, KEY_USER_ID + "=?", args(playlistID));
    }

    // ------------------------------------------------------------------------------------------
    // Import status (iptv_import_status): one row per content type of a playlist
    // ------------------------------------------------------------------------------------------

    /**
     * Stores the status rows of a playlist for one app type (the type argument); rows the playlist
     * had for that app type are replaced.
     */
    public void importDataStatusArrayList(List<ImportStatusModel> importStatusList, String appType, String calledFrom, int userID) {
        if (importStatusList == null) return;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ImportStatusModel m : importStatusList) {
                if (m == null) continue;
                // The delete matches content type, source and user. source_ref is bound through
                // str(), so a null source matches the "" stored below.
                db.delete(TABLE_IMPORT_STATUS, "type=? AND source_ref=? AND " + KEY_USER_ID + "=?",
                        args(m.getType(), m.getSourceRef(), userID));
                ContentValues v = new ContentValues();
                v.put("type", m.getType());
                v.put("status", m.getStatus());
                v.put("date", m.getDate());
                v.put("time", m.getTime());
                // A null source is stored as "", the same text the delete above binds.
                v.put("source_ref", str(m.getSourceRef()));
                v.put("app_type", appType);
                v.put(KEY_USER_ID, userID);
                db.insert(TABLE_IMPORT_STATUS, null, v);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "import status insert failed: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    public int getImportTableCount(String appType, String calledFrom, int userID) {
        // Counts the rows of one app type for the playlist.
        return count("SELECT COUNT(*) FROM " + TABLE_IMPORT_STATUS + " WHERE app_type=? AND " + KEY_USER_ID + "=?", args(appType, userID));
    }

    private void updateStatus(String contentType, String status, String sourceRef, int userID) {
        try {
            ContentValues v = new ContentValues();
            v.put("status", status);
            v.put("date", nowDate());
            v.put("time", nowTime());
            // With a null source, every row of that type for the user is updated, across sources.
            String where = "type=? AND " + KEY_USER_ID + "=?" + (sourceRef == null ? "" : " AND source_ref=?");
            String[] whereArgs = sourceRef == null ? args(contentType, userID) : args(contentType, userID, sourceRef);
            getWritableDatabase().update(TABLE_IMPORT_STATUS, v, where, whereArgs);
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "import status update failed: " + e.getMessage());
        }
    }

    /** Sets the status of one content type of the current user and stamps date and time. */
    public void updateImportStatus(String contentType, String status) {
        updateStatus(contentType, status, null, currentUserId());
    }

    public void updateImportStatus(String contentType, String status, String sourceRef) {
        updateStatus(contentType, status, sourceRef, currentUserId());
    }

    /** As updateImportStatus, for the playlist the background update works on. */
    public void updateImportStatusBG(String contentType, String status, String userID, String loginType) {
        // The user id arrives as text; parseInt gives 0 for anything that is not a whole number.
        updateStatus(contentType, status, null, parseInt(userID));
    }

    private ArrayList<ImportStatusModel> queryStatus(String where, String[] whereArgs) {
        ArrayList<ImportStatusModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            // app_type is not read into the model.
            c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_IMPORT_STATUS + " WHERE " + where + " ORDER BY " + KEY_ID, whereArgs);
            while (c.moveToNext()) {
                ImportStatusModel m = new ImportStatusModel();
                m.setType(getString(c, "type"));
                m.setStatus(getString(c, "status"));
                m.setDate(getString(c, "date"));
                m.setTime(getString(c, "time"));
                m.setSourceRef(getString(c, "source_ref"));
                list.add(m);
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "import status read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /** The status row of one content type; a model with empty fields when there is none. */
    public ImportStatusModel getdateDBStatus(String contentType, int playlistID) {
        // When several rows of the type exist, the first by id is returned; a missing row gives an
        // empty model rather than null.
        ArrayList<ImportStatusModel> list = queryStatus("type=? AND " + KEY_USER_ID + "=?", args(contentType, playlistID));
        return list.isEmpty() ? new ImportStatusModel() : list.get(0);
    }

    /** The current user's status row of one content type and source (EPG rows). */
    public ImportStatusModel getdateDBStatus(String contentType, String sourceRef) {
        // Java picks this overload when the second argument is a String, and the other when it is
        // an int.
        ArrayList<ImportStatusModel> list = queryStatus("type=? AND source_ref=? AND " + KEY_USER_ID + "=?",
                args(contentType, sourceRef, currentUserId()));
        return list.isEmpty() ? new ImportStatusModel() : list.get(0);
    }

    public ImportStatusModel getdateDBStatus(String contentType) {
        return getdateDBStatus(contentType, currentUserId());
    }

    public ArrayList<ImportStatusModel> getdateDBStatus(int playlistID) {
        // Every status row of the playlist, in creation order.
        return queryStatus(KEY_USER_ID + "=?", args(playlistID));
    }

    public void deleteImportStatusForUser(int playlistID, String loginType) {
        delete(TABLE_IMPORT_STATUS, KEY_USER_ID + "=?", args(playlistID));
    }

    /** Only the rows of one app type. */
    public void deleteImportStatusForUser(int playlistID, String loginType, String currentAPPType) {
        // Removes only the rows of one app type.
        delete(TABLE_IMPORT_STATUS, KEY_USER_ID + "=? AND app_type=?", args(playlistID, currentAPPType));
    }

    // ------------------------------------------------------------------------------------------
    // Recently added movies and series with their details, for the sliders
    // (iptv_recent_movies_series_info, backup copy *_bg; the one-stream table)
    // ------------------------------------------------------------------------------------------

    private static ContentValues recentInfoValues(RecentMoviesInfoModel m, String loginType, int userID) {
        // Copies the model's fields; the login type and user id come from the caller.
        ContentValues v = new ContentValues();
        v.put("name", m.getName());
        v.put("num", m.getNum());
        v.put("director", m.getDirector());
        v.put("cast_names", m.getCast());
        v.put("release_date", m.getReleaseDate());
        v.put("rating", m.getRating());
        v.put("description", m.getDescription());
        v.put("genre", m.getGenre());
        v.put("backdrop_path", m.getBackdropPath());
        v.put("type", m.getType());
        v.put("stream_id", m.getStreamID());
        v.put("category_id", m.getCategoryID());
        v.put("container_extension", m.getContainerExtension());
        v.put("duration", m.getDuration());
        v.put("video_quality_name", m.getVideoQualityName());
        v.put("audio_quality_name", m.getAudioQualityName());
        v.put("cover", m.getCover());
        v.put("url", m.getUrl());
        v.put("last_modified", m.getLastModified());
        v.put("youtube_trailer", m.getYoutubeTrailer());
        v.put("seasons", m.getSeasons());
        v.put("movie_duration_int", m.getMovieDurationInt());
        v.put("tmdb_id", m.getTmdbID());
        v.put("is_adult", m.isAdult());
        v.put("episode_runtime", m.getEpisodeRuntime());
        v.put("tmdb_movie_name_file_path", m.getTmdbMovieNameFilePath());
        v.put("ref_cat_id", m.getRefCatID());
        v.put("login_type", loginType);
        v.put(KEY_USER_ID, userID);
        return v;
    }

    /** Stores one item's details, replacing an earlier row of the same stream and type. */
    private void insertRecentInfo(String table, RecentMoviesInfoModel m, String loginType, int userID) {
        if (m == null) return;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and the insert share a transaction, so one row per stream, type and user
            // remains; it gets a new id_auto and so reads as newest.
            db.delete(table, "stream_id=? AND type=? AND " + KEY_USER_ID + "=?", args(m.getStreamID(), m.getType(), userID));
            db.insert(table, null, recentInfoValues(m, loginType, userID));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "recent info insert failed: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    public void addToRecentMoviesSeriesInfoTable(RecentMoviesInfoModel model, String updatedFrom, int playlistID, String loginType) {
        // updatedFrom "bg" writes the _bg copy, which copyPlaylistContentFromBackupTables brings
        // over with "recent".
        insertRecentInfo(table(TABLE_RECENT_MOVIES_INFO, updatedFrom), model, loginType, playlistID);
    }

    public void addToRecentMoviesSeriesInfoTableOneStream(RecentMoviesInfoModel model) {
        // The one-stream table has no backup copy; the login type and the user come from the
        // logged-in playlist.
        insertRecentInfo(TABLE_RECENT_MOVIES_INFO_ONESTREAM, model, currentAppType(), currentUserId());
    }

    /** The current user's stored items of one type ("movies" or "series"), newest first. */
    public ArrayList<RecentMoviesInfoModel> getLastAddedMoviesSeriesFromDB(String type) {
        ArrayList<RecentMoviesInfoModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            int userID = currentUserId();
            // Both tables share COLS_RECENT_MOVIES_INFO, so SELECT * of each lines up for UNION
            // ALL; type and user are bound once per half.
            c = getReadableDatabase().rawQuery("SELECT * FROM (SELECT * FROM " + TABLE_RECENT_MOVIES_INFO + " WHERE type=? AND " + KEY_USER_ID
                    + "=? UNION ALL SELECT * FROM " + TABLE_RECENT_MOVIES_INFO_ONESTREAM + " WHERE type=? AND " + KEY_USER_ID
                    + "=?) ORDER BY " + KEY_ID + " DESC", args(type, userID, type, userID));
            while (c.moveToNext()) {
                RecentMoviesInfoModel m = new RecentMoviesInfoModel();
                m.setName(getString(c, "name"));
                // num is an INTEGER column and is read as an int.
                m.setNum(getInt(c, "num"));
                m.setDirector(getString(c, "director"));
                m.setCast(getString(c, "cast_names"));
                m.setReleaseDate(getString(c, "release_date"));
                m.setRating(getString(c, "rating"));
                m.setDescription(getString(c, "description"));
                m.setGenre(getString(c, "genre"));
                m.setBackdropPath(getString(c, "backdrop_path"));
                m.setType(getString(c, "type"));
                m.setStreamID(getString(c, "stream_id"));
                m.setCategoryID(getString(c, "category_id"));
                m.setContainerExtension(getString(c, "container_extension"));
                m.setDuration(getString(c, "duration"));
                m.setVideoQualityName(getString(c, "video_quality_name"));
                m.setAudioQualityName(getString(c, "audio_quality_name"));
                m.setCover(getString(c, "cover"));
                m.setUrl(getString(c, "url"));
                m.setLastModified(getString(c, "last_modified"));
                m.setYoutubeTrailer(getString(c, "youtube_trailer"));
                m.setSeasons(getInt(c, "seasons"));
                m.setMovieDurationInt(getInt(c, "movie_duration_int"));
                m.setTmdbID(getString(c, "tmdb_id"));
                m.setAdult(getString(c, "is_adult"));
                m.setEpisodeRuntime(getString(c, "episode_runtime"));
                m.setTmdbMovieNameFilePath(getString(c, "tmdb_movie_name_file_path"));
                m.setRefCatID(getString(c, "ref_cat_id"));
                list.add(m);
            }
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "recent info read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /** Empties the current user's rows of the table chosen by updatedFrom. */
    public void clearRecentMoviesInfoTable(String updatedFrom) {
        // updatedFrom selects the main table or its _bg copy.
        delete(table(TABLE_RECENT_MOVIES_INFO, updatedFrom), KEY_USER_ID + "=?", args(currentUserId()));
    }

    public void deleteFromRecentMoviesSeriesInfoTable(int playlistID) {
        // Clears only the main table; clearBackupTables clears the _bg copy.
        delete(TABLE_RECENT_MOVIES_INFO, KEY_USER_ID + "=?", args(playlistID));
    }

    public void deleteFromRecentMoviesSeriesInfoTableOneStream(int playlistID) {
        delete(TABLE_RECENT_MOVIES_INFO_ONESTREAM, KEY_USER_ID + "=?", args(playlistID));
    }

    /**
     * Removes what a user kept for himself: favourites, M3U favourites, continue watching,
     * channel history and custom categories with their items.
     */
    public void deleteDataForUser(int playlistID) {
        String[] a = args(playlistID);
        // Streams, categories, EPG, locks and import status are left to the other clear methods.
        delete(TABLE_FAVOURITES, KEY_USER_ID + "=?", a);
        delete(TABLE_FAVOURITES_M3U, KEY_USER_ID + "=?", a);
        delete(TABLE_RECENT_WATCHED, KEY_USER_ID + "=?", a);
        delete(TABLE_LIVE_RECENT_WATCHED, KEY_USER_ID + "=?", a);
        delete(TABLE_CUSTOM_ITEMS, KEY_USER_ID + "=?", a);
        // Custom categories are the sorting rows of type "true"; other sorting rows stay.
        delete(TABLE_SORTING, "sorting_user_id=? AND sorting_type=?", args(playlistID, CUSTOM_SORTING_TYPE));
    }

    // ------------------------------------------------------------------------------------------
    // Programme reminders (iptv_epg_program_reminders)
    // ------------------------------------------------------------------------------------------

    private static final String REMINDER_KEY = KEY_USER_ID + "=? AND channel_id=? AND program_id=? AND start_time=? AND remind_before_minutes=?";

    /**
     * Arguments follow the model's constructor order; the user id is passed as text.
     */
    private static EPGReminderProgramModel reminderFromCursor(Cursor c) {
        return new EPGReminderProgramModel(getString(c, "program_id"), getString(c, "channel_id"), getString(c, "program_title"),
                getString(c, "channel_name"), getString(c, "description"), getLong(c, "start_time"), getInt(c, "remind_before_minutes"),
                String.valueOf(getInt(c, KEY_USER_ID)), getString(c, "source_ref_id"), getString(c, "stream_id"), getString(c, "category_id"),
                getLong(c, "created_at"), getString(c, "status"), getString(c, "time_unit"), getString(c, "stream_icon"),
                getString(c, "trigger_at"), getString(c, "playlist_status"));
    }

    private ArrayList<EPGReminderProgramModel> queryReminders(String where, String[] whereArgs) {
        ArrayList<EPGReminderProgramModel> list = new ArrayList<>();
        Cursor c = null;
        try {
            // Ordered by start time, then by creation.
            c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_REMINDERS + " WHERE " + where + " ORDER BY start_time, " + KEY_ID, whereArgs);
            while (c.moveToNext()) list.add(reminderFromCursor(c));
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "reminders read failed: " + e.getMessage());
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /** Adds a reminder of the current user; created_at is now. */
    public void insertReminder(String programID, String channelID, String programTitle, String description, String channelName,
                               long startTime, int remindBeforeMinutes, String sourceRefID, String timeUnit, String streamID,
                               String categoryID, String status, String streamIcon, String triggerAt, String playlistStatus) {
        try {
            ContentValues v = new ContentValues();
            v.put("program_id", programID);
            v.put("channel_id", channelID);
            v.put("program_title", programTitle);
            v.put("description", description);
            v.put("channel_name", channelName);
            v.put("start_time", startTime);
            v.put("remind_before_minutes", remindBeforeMinutes);
            // Stored for the logged-in playlist; whether the reminder already exists is checked by
            // checkIfReminderAlreadyExistsInDB, not here.
            v.put(KEY_USER_ID, currentUserId());
            v.put("source_ref_id", sourceRefID);
            v.put("stream_id", streamID);
            v.put("category_id", categoryID);
            // created_at is in milliseconds.
            v.put("created_at", System.currentTimeMillis());
            v.put("status", status);
            v.put("time_unit", timeUnit);
            v.put("stream_icon", streamIcon);
            v.put("trigger_at", triggerAt);
            v.put("playlist_status", playlistStatus);
            getWritableDatabase().insert(TABLE_REMINDERS, null, v);
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "reminder insert failed: " + e.getMessage());
        }
    }

    /** The user's reminders with a status ("upcoming", "completed", case ignored) or "all". */
    public ArrayList<EPGReminderProgramModel> getAllEPGProgramReminders(String status, int userID) {
        // Example: "ALL" and null both return every reminder of the user.
        if (status == null || "all".equalsIgnoreCase(status)) {
            return queryReminders(KEY_USER_ID + "=?", args(userID));
        }
        // COLLATE NOCASE applies to this comparison, so "upcoming" also finds "Upcoming", and
        // "completed" finds the "Completed" written by updateEPGProgramReminderStatus.
        return queryReminders(KEY_USER_ID + "=? AND status=? COLLATE NOCASE", args(userID, status));
    }

    /** Every user's "upcoming" reminders, which are scheduled again after the device restarts. */
    public ArrayList<EPGReminderProgramModel> getAllEPGUpcomingProgramRemindersForReSchedulingAfterDeviceReboot() {
        // No user filter: returns the reminders of every playlist.
        return queryReminders("status=? COLLATE NOCASE", args("upcoming"));
    }

    public boolean checkIfReminderAlreadyExistsInDB(int userID, String channelID, String programID, long startTime, int remindBeforeMinutes) {
        // start_time and remind_before_minutes are bound as text; the INTEGER columns' affinity
        // turns them back into numbers for the comparison.
        return count("SELECT COUNT(*) FROM " + TABLE_REMINDERS + " WHERE " + REMINDER_KEY,
                args(userID, channelID, programID, startTime, remindBeforeMinutes)) > 0;
    }

    /** True while the reminder is stored and still upcoming. */
    public boolean isEPGProgramReminderValid(int userID, String channelID, String programID, long startTime, int remindBeforeMinutes) {
        // The status test ignores case.
        return count("SELECT COUNT(*) FROM " + TABLE_REMINDERS + " WHERE " + REMINDER_KEY + " AND status=? COLLATE NOCASE",
                args(userID, channelID, programID, startTime, remindBeforeMinutes, "upcoming")) > 0;
    }

    public EPGReminderProgramModel getReminder(int userID, String channelID, String programID, long startTime, int remindBeforeMinutes) {
        ArrayList<EPGReminderProgramModel> list = queryReminders(REMINDER_KEY, args(userID, channelID, programID, startTime, remindBeforeMinutes));
        // Returns the first match by start time, or null.
        return list.isEmpty() ? null : list.get(0);
    }

    public void deleteReminder(int userID, String channelID, String programID, long startTime, int remindBeforeMinutes) {
        // Deletes every row that matches all five key values.
        delete(TABLE_REMINDERS, REMINDER_KEY, args(userID, channelID, programID, startTime, remindBeforeMinutes));
    }

    /** Sets the status of the user's reminders of a programme; returns the rows changed. */
    public int updateProgramReminderStatus(int userID, String status, String channelID, String programID, String title, String channelName,
                                           String streamID, String categoryID, int remindBeforeMinutes) {
        try {
            ContentValues v = new ContentValues();
            v.put("status", status);
            // Matches user, channel, programme and minutes-before across all start times; returns
            // the rows changed, or 0 on failure.
            return getWritableDatabase().update(TABLE_REMINDERS, v, KEY_USER_ID + "=? AND channel_id=? AND program_id=? AND remind_before_minutes=?",
                    args(userID, channelID, programID, remindBeforeMinutes));
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "reminder update failed: " + e.getMessage());
            return 0;
        }
    }

    /** Marks a shown reminder as completed. */
    public void updateEPGProgramReminderStatus(int userID, String channelID, String programID, String title, String channelName,
                                               String streamID, String categoryID, int remindBeforeMinutes) {
        // The status text "Completed" is capitalised; the NOCASE comparisons in the readers still
        // match "completed".
        updateProgramReminderStatus(userID, "Completed", channelID, programID, title, channelName, streamID, categoryID, remindBeforeMinutes);
    }

    /** "active" or not for every reminder of a playlist (a reminder only pops up while active). */
    public void updateProgramReminderPlaylistStatus(int userID, String status) {
        try {
            ContentValues v = new ContentValues();
            v.put("playlist_status", status);
            // Sets the flag on every reminder of the user, whatever its status.
            getWritableDatabase().update(TABLE_REMINDERS, v, KEY_USER_ID + "=?", args(userID));
        } catch (Exception e) {
            SmartersLog.INSTANCE.e(TAG, "reminder update failed: " + e.getMessage());
        }
    }

    /** Removes the user's reminders of one tab ("upcoming" or "completed"). */
    public void clearRemindersTable(String selectedTab, int userID) {
        // selectedTab is compared ignoring case, so "completed" also removes "Completed" rows.
        delete(TABLE_REMINDERS, KEY_USER_ID + "=? AND status=? COLLATE NOCASE", args(userID, selectedTab));
    }
}
