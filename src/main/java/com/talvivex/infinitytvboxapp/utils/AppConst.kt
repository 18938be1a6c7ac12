/*
 * Holds the app's shared constants, a few outside addresses and credentials taken from JVM system
 * properties, and mutable collections and flags that screens and workers read and write. Kotlin
 * runs these initializers in the order they appear, the first time the object is touched. That is
 * why SBP_PANEL_BASE_URL_DYNAMIC starts as the already resolved SBP_PANEL_BASE_URL; placed above
 * it, it would read null. Const values are compiled into Kotlin callers, while the vars and
 * collections live only in memory and reset with the process. The accessors at the end give second
 * names to the same backing fields.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Intent
import com.talvivex.infinitytvboxapp.model.AdultBlockContentModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo

/**
 * App-wide constants (server actions, preference files and keys, player ids, login types) and the
 * flags that screens set for each other.
 *
 * Outside addresses and the panel/TMDB credentials are settings, not fixed values: each is read
 * from a JVM system property (names below, prefix "app.") and otherwise points at this machine
 * with a plain placeholder credential. A run sets the properties to reach its local servers.
 */
object AppConst {

    /**
     * Looks up System.getProperty("app." + name). It returns default when the property is unset
     * (null) or when the lookup throws, for example a SecurityException from a restrictive
     * security manager. An empty property value is not null, so it is returned as is rather than
     * replaced. Example: with app.tmdb_api_key unset, setting("tmdb_api_key", "local-tmdb-key")
     * yields "local-tmdb-key".
     */
    private fun setting(name: String, default: String): String =
        try {
            System.getProperty("app.$name") ?: default
        } catch (e: Exception) {
            default
        }

    // ==== Build flags ==========================================================================
    /** When on, MyCustomApplicationClass overrides the panel URL and credentials at start. */
    const val HARDCODED = false
    /**
     * As const vals these are copied into each Kotlin caller at compile time, so switching a flag
     * needs those callers rebuilt; nothing can change them while the app runs.
     */
    const val MODE_DEBUG = false
    const val inAppLogs = false
    const val MULTIUSER_ACTIVE = true
    const val MULTIDNS_ACTIVE = false
    const val ENABLE_VPN = true
    const val ENABLE_PROFILE_PICTURE_FEATURE = true
    const val IS_VLC_PLAYER_ENABLED = true
    const val SPLASH_SCREEN_VIDEO = false
    const val useCustomAppBackgrounds = false
    const val useColorPickerEffect = false
    const val useMD5forFirebaseEncryption = true
    const val useSmartersEPG = false
    const val PLAYLIST_AUTO_UPDATE_IN_BACKGROUND_SUPPORT = true
    const val SHOW_HIDE_COLLAPSIBLE_SIDEBAR_IN_SETTINGS = true
    /**
     * Unlike its neighbours this one is a var, so it is the only entry in the group whose value
     * can change at run time.
     */
    var collapsed_control_window = false
    const val blockMasterSearchFocusFirstTime = false

    // ==== Outside addresses and credentials (settings; placeholders point at this machine) =====
    /** Billing/announcement panel ("app.sbp_panel_base_url"); must end in "/". */
    @JvmField
    var SBP_PANEL_BASE_URL: String = setting("sbp_panel_base_url", "http://127.0.0.1:8091/")

    /** Working panel domain in use; every panel call goes to it when it is not empty. */
    @JvmField
    var SBP_PANEL_BASE_URL_DYNAMIC: String = SBP_PANEL_BASE_URL

    @JvmField
    var SBP_PANEL_API_USERNAME: String = setting("sbp_panel_api_username", "local-panel-user")

    @JvmField
    var SBP_PANEL_API_PASSWORD: String = setting("sbp_panel_api_password", "local-panel-pass")

    /** Salt of the request check value `sc` (placeholder). */
    val SBP_PANEL_SALT: String = setting("sbp_panel_salt", "local-request-salt")

    /** Salt of the answer check value `sc` (placeholder). */
    val FIREBASE_SALT_RETURNED: String = setting("sbp_panel_salt_returned", "local-answer-salt")

    /** TMDB-style API ("app.tmdb_base_url"); must end in "/". */
    val TMDB_BASE_URL: String = setting("tmdb_base_url", "http://127.0.0.1:8092/")
    /**
     * This default ends in a size segment rather than in "/", unlike TMDB_BASE_URL, and it is read
     * from its own property.
     */
    val TMDB_IMAGE_BASE_URL_SMALL: String = setting("tmdb_image_base_url", "http://127.0.0.1:8092/t/p/w500")
    val TMDB_API_KEY: String = setting("tmdb_api_key", "local-tmdb-key")

    /** Activation service (no caller in the app reaches it). */
    val ACTIVATION_URL: String = setting("activation_url", "http://127.0.0.1:8093/")
    /**
     * Read from its own property, so setting app.activation_url does not move this one; only the
     * two defaults share a host and port.
     */
    val ACTIVATION_URL1: String = setting("activation_url1", "http://127.0.0.1:8093/activate")

    // ==== Login types ==========================================================================
    const val TYPE_API = "api"
    const val TYPE_M3U = "m3u"
    const val TYPE_ONESTREAM_API = "onestream"
    const val TYPE_CODES = "codes"
    const val TYPE_M3U_FILE = "file"
    const val TYPE_M3U_URL = "url"
    /**
     * Fixes the login mode at compile time as one of the TYPE_ values above, here "api".
     */
    const val LOGIN_TYPE = TYPE_API

    // ==== Xtream-style panel (player_api.php) ==================================================
    const val CONTENT_TYPE = "application/x-www-form-urlencoded"
    /**
     * Each ACTION_ value is the literal action name sent to the panel, and the constant name does
     * not always match it: ACTION_GET_SERIES_STREAMS sends "get_series".
     */
    const val ACTION_GET_LIVE_CATEGORIES = "get_live_categories"
    const val ACTION_GET_LIVE_STREAMS = "get_live_streams"
    const val ACTION_GET_VOD_CATEGORIES = "get_vod_categories"
    const val ACTION_GET_VOD_STREAMS = "get_vod_streams"
    const val ACTION_GET_VOD_INFO = "get_vod_info"
    const val ACTION_GET_SERIES_CATEGORIES = "get_series_categories"
    const val ACTION_GET_SERIES_STREAMS = "get_series"
    const val ACTION_GET_SERIES_INFO = "get_series_info"
    /**
     * Bare scheme names without "://"; RMTP holds the value "rtmp".
     */
    const val HTTP = "http"
    const val HTTPS = "https"
    const val RMTP = "rtmp"
    const val USER_AGENT = "IPTV Player"

    // ==== Panel actions ========================================================================
    const val ACTION_GET_APP_DNS = "getappdns"
    const val ACTION_GET_PUBLISHED_DATA = "getpublisheddata"
    const val ACTION_DOWNLOAD = "download"
    const val ACTION_GENERATE_CODE_TV = "generatecode"
    const val ACTION_VERIFY_CODE_TV = "verifycode"
    const val FIREBASE_ACTION_ADD_DEVICE = "adddevice"
    const val FIREBASE_ACTION_READ_ANNOUNCEMENT = "readannouncement"
    const val FIREBASE_ACTION_VPN = "vpn"
    const val APP_STORAGE_PREF_MODE_LOCAL = "local"
    const val APP_STORAGE_PREF_MODE_FIREBASE = "firebase"
    const val INVALID_REQUEST = "Invalid Request"

    // ==== Firebase tree ========================================================================
    const val PARENT_PATH_FAV = "favourites"
    /**
     * PARENT_ and CHILD_ values are single path segments without slashes.
     */
    const val PARENT_PATH_RECENT = "recent"
    const val CHILD_PATH_LIVE = "live"
    const val CHILD_PATH_MOVIES = "movies"
    const val CHILD_PATH_SERIES = "series"

    // ==== Local broadcasts, intent extras, work tags ===========================================
    const val ACTION_RECEIVE_NOTIFICATION_APP_FOREGROUND = "action_receive_notification_app_foreground"
    const val ACTION_UPDATE_SBP_ANNOUNCEMENTS = "action_update_sbp_announcements"
    /**
     * Unlike the other actions here, this one is package-qualified.
     */
    const val ACTION_SHOW_REMINDER = "com.talvivex.infinitytvboxapp.ACTION_SHOW_REMINDER"
    const val ACTION_UPDATE_RECENTLY_PLAYED_MOVIE_INFO_IN_MOVIE_DETAIL =
        "action_update_recently_played_movie_info_in_movie_detail"
    const val ACTION_UPDATE_RECENTLY_PLAYED_EPISODE_INFO_IN_SERIES_DETAIL =
        "action_update_recently_played_episode_info_in_series_detail"
    const val ACTION_UPDATE_SLIDER_CONTENT_ON_HOME_MOVIES_SERIES =
        "action_update_slider_content_on_home_movies_series"
    const val BROADCAST_ACTION_CUSTOM = "broadcast_action_custom"
    const val INTENT_TITLE = "title"
    const val INTENT_MESSAGE = "message"
    const val INTENT_IMAGE = "img"
    const val URL = "url"
    const val YOUTUBE_TRAILER = "youtube_trailer"
    /**
     * WorkManager lookups and cancellation by tag act on every job that carries the tag, so each
     * kind of work keeps its own string.
     */
    const val PERIODIC_WORK_MANAGER_TAG = "periodic_content_update"
    const val ONE_TIME_WORK_MANAGER_TAG_DOWNLOAD_SLIDERS_CONTENT = "one_time_download_sliders_content"

    // ==== Preference files =====================================================================
    const val LOGIN_SHARED_PREFERENCE = "loginPrefs"
    /**
     * PREFS_LOGIN_NAME is a second name for "loginPrefs", so both names open the same preferences
     * file.
     */
    const val PREFS_LOGIN_NAME = LOGIN_SHARED_PREFERENCE
    const val SETTINGS_SHARED_PREFERENCE = "settingsPrefs"
    const val SBP_SHARED_PREFERENCE = "sbpPanelPrefs"
    const val CONTENT_UPDATE_IN_BACKGROUND_PREFERENCE = "contentUpdateInBackgroundPrefs"
    const val PLAYLIST_ICON_PREFERENCES = "playlistIconPrefs"
    const val RUNTIME_PERMISSION_SHARED_PREFERENCE = "runtimePermissionPrefs"
    const val SPLASH_APP_UPDATE = "SplashAppUpdate"
    const val LOGIN_PREF_AUTOMATION_EPG = "LOGIN_PREF_AUTOMATION_EPG"

    // ==== Preference keys ======================================================================
    const val LOGIN_PREF_USERNAME = "LOGIN_PREF_USERNAME"
    const val LOGIN_PREF_PASSWORD = "LOGIN_PREF_PASSWORD"
    const val LOGIN_PREF_SERVER_URL = "LOGIN_PREF_SERVER_URL"
    const val LOGIN_PREF_SERVER_URL_MAG = "LOGIN_PREF_SERVER_URL_MAG"
    const val LOGIN_PREF_SERVER_PORT = "LOGIN_PREF_SERVER_PORT"
    const val LOGIN_PREF_SERVER_HTTPS_PORT = "LOGIN_PREF_SERVER_HTTPS_PORT"
    const val LOGIN_PREF_SERVER_RTMP_PORT = "LOGIN_PREF_SERVER_RTMP_PORT"
    const val LOGIN_PREF_SERVER_PROTOCOL = "LOGIN_PREF_SERVER_PROTOCOL"
    const val LOGIN_PREF_SERVER_TIME_ZONE = "LOGIN_PREF_SERVER_TIME_ZONE"
    const val LOGIN_PREF_SERVER_M3U_LINE = "LOGIN_PREF_SERVER_M3U_LINE"
    const val LOGIN_PREF_ACTIVE_CODE = "LOGIN_PREF_ACTIVE_CODE"
    const val LOGIN_PREF_ACTIVE_CONS = "LOGIN_PREF_ACTIVE_CONS"
    const val LOGIN_PREF_ALLOWED_FORMAT = "LOGIN_PREF_ALLOWED_FORMAT"
    const val LOGIN_PREF_CREATE_AT = "LOGIN_PREF_CREATE_AT"
    const val LOGIN_PREF_EXP_DATE = "LOGIN_PREF_EXP_DATE"
    const val LOGIN_PREF_IS_TRIAL = "LOGIN_PREF_IS_TRIAL"
    const val LOGIN_PREF_MAX_CONNECTIONS = "LOGIN_PREF_MAX_CONNECTIONS"
    const val LOGIN_PREF_PLAYLIST_NAME = "LOGIN_PREF_PLAYLIST_NAME"
    const val LOGIN_PREF_PLAYLIST_ICON = "LOGIN_PREF_PLAYLIST_ICON"
    const val LOGIN_PREF_ACTIVE_SUBTITLES = "LOGIN_PREF_ACTIVE_SUBTITLES"
    const val LOGIN_PREF_AUTO_CLEAR_CACHE = "LOGIN_PREF_AUTO_CLEAR_CACHE"
    const val LOGIN_PREF_AUTOMATION_EPG_DAYS = "LOGIN_PREF_AUTOMATION_EPG_DAYS"
    const val LOGIN_PREF_AUTOPLAY_EPISODE_SECONDS = "LOGIN_PREF_AUTOPLAY_EPISODE_SECONDS"
    const val LOGIN_PREF_AUTOPLAY_VIDEOS = "LOGIN_PREF_AUTOPLAY_VIDEOS"
    const val LOGIN_PREF_AUTOUPDATE_CONTENT = "LOGIN_PREF_AUTOUPDATE_CONTENT"
    const val LOGIN_PREF_BRIGTNESS = "LOGIN_PREF_BRIGTNESS"
    const val LOGIN_PREF_BUFFER_SIZE = "LOGIN_PREF_BUFFER_SIZE"
    const val LOGIN_PREF_CURRENT_AUDIO_TRACK = "LOGIN_PREF_CURRENT_AUDIO_TRACK"
    const val LOGIN_PREF_CURRENT_SEEK_TIME = "LOGIN_PREF_CURRENT_SEEK_TIME"
    const val LOGIN_PREF_CURRENT_SUBTITLE_TRACK = "LOGIN_PREF_CURRENT_SUBTITLE_TRACK"
    const val LOGIN_PREF_CURRENT_VIDEO_TRACK = "LOGIN_PREF_CURRENT_VIDEO_TRACK"
    const val LOGIN_PREF_CURRENTLY_PLAYING_VIDEO = "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO"
    const val LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION = "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION"
    const val LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON = "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON"
    const val LOGIN_PREF_EPG_TIMELINE_OPTION = "LOGIN_PREF_EPG_TIMELINE_OPTION"
    const val LOGIN_PREF_INF_BUF = "LOGIN_PREF_INF_BUF"
    const val LOGIN_PREF_MEDIA_CODEC = "LOGIN_PREF_MEDIA_CODEC"
    const val LOGIN_PREF_NETWORK_SPEED = "LOGIN_PREF_NETWORK_SPEED"
    const val LOGIN_PREF_OPENGL = "LOGIN_PREF_OPENGL"
    const val LOGIN_PREF_OPENSL_ES = "LOGIN_PREF_OPENSL_ES"
    const val LOGIN_PREF_RECENTLY_ADDED_LIMIT = "LOGIN_PREF_RECENTLY_ADDED_LIMIT"
    const val LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE = "LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE"
    const val LOGIN_PREF_SELECTED_EPG_SHIFT = "LOGIN_PREF_SELECTED_EPG_SHIFT"
    const val LOGIN_PREF_SELECTED_LANGUAGE = "LOGIN_PREF_SELECTED_LANGUAGE"
    const val LOGIN_PREF_SHOW_EPG_IN_CHANNELS_LIST = "LOGIN_PREF_SHOW_EPG_IN_CHANNELS_LIST"
    const val LOGIN_PREF_SMARTERS_EPG = "LOGIN_PREF_SMARTERS_EPG"
    const val LOGIN_PREF_SUB_FONT_SIZE = "LOGIN_PREF_SUB_FONT_SIZE"
    const val LOGIN_PREF_TIME_FORMAT = "LOGIN_PREF_TIME_FORMAT"
    const val LOGIN_PREF_USER_AGENT = "LOGIN_PREF_USER_AGENT"
    const val ASPECT_RATIO = "ASPECT_RATIO"
    const val ASPECT_RATIO_EXO = "ASPECT_RATIO_EXO"
    const val BLOCK_ADULT_CONTENT = "BLOCK_ADULT_CONTENT"
    const val playerSubtitleVerticalPosition = "playerSubtitleVerticalPosition"
    /**
     * These two store under strings that differ from their constant names, so it is the values
     * that must stay fixed for saved answers to be found.
     */
    const val RATE_US_DONT_ASK = "RateUsDontask"
    const val RATE_US_SHOW_COUNT = "RateUsCount"
    const val CONTENT_UPDATE_STATUS_PROGRESS_BACKGROUND = "content_update_status_progress_background"
    const val CONTENT_UPDATE_STATUS_TEXT_BACKGROUND = "content_update_status_text_background"
    const val PLAYLIST_UPDATE_SCHEDULE_TIME_IN_BG = "playlist_update_schedule_time_in_bg"
    const val PLAYLIST_AUTO_UPDATE_STATUS_IN_BACKGROUND = "playlist_auto_update_status_background"
    const val PLAYLIST_UPDATE_STATUS = "playlist_update_status"
    const val PLAYLIST_UPDATE_PROGRESS = "playlist_update_progress"

    // ==== Import status values =================================================================
    const val DOWNLOADED_STATUS = "1"
    const val NOT_DOWNLOADED_STATUS = "0"
    const val PROCESSING_STATUS = "2"
    const val FAILED_STATUS = "3"

    // ==== Adapter payloads =====================================================================
    const val PAYLOAD_FAVORITE = "payload_favorite"
    const val PAYLOAD_ITEM_CLICKED_NOTIFY_SELECTED_ITEM = "payload_item_clicked_notify_selected_item"
    const val PAYLOAD_LOAD_POSTER = "payload_load_poster"
    const val PAYLOAD_NOTIFY_CATEGORIES = "payload_notify_categories"
    const val PAYLOAD_SUBTITLE_TEXT = "payload_subtitle_text"

    // ==== Players ==============================================================================
    const val PLAYER_IJK = "ijk"
    const val PLAYER_NATIVE = "native"
    const val PLAYER_VLC = "vlc"
    const val PV_PLAYER__IjkExoMediaPlayer = 3
    /**
     * All five defaults point at PLAYER_NATIVE; changing one leaves the others as they are.
     */
    const val DEFAULT_PLAYER_FOR_LIVE = PLAYER_NATIVE
    const val DEFAULT_PLAYER_FOR_MOVIES = PLAYER_NATIVE
    const val DEFAULT_PLAYER_FOR_SERIES = PLAYER_NATIVE
    const val DEFAULT_PLAYER_FOR_CATCH_UP = PLAYER_NATIVE
    const val DEFAULT_PLAYER_FOR_TV_GUIDE = PLAYER_NATIVE
    const val DEFAULT_PACKAGE_NAME = "default"
    const val AudioTracks = "audio"
    const val SubTitleTracks = "subtitle"
    const val MEDIA_TYPE_LIVE = "live"

    // ==== Content types ========================================================================
    const val MOVIES = "movie"
    /**
     * MOVIES and CHANNEL_TYPE_MOVIES hold the same "movie" value, so a comparison with either
     * matches the same items.
     */
    const val CHANNEL_TYPE_MOVIES = "movie"
    const val POSTER_TYPE_VIEW_ALL = "view_all"
    const val EPG_SOURCE_TYPE_PANEL = "panel"
    const val EPG_SOURCE_TYPE_CUSTOM = "custom"
    const val VPN_DIRECTORY = "vpn"
    const val homeLogsFileName = "home_logs.txt"

    // ==== Defaults =============================================================================
    const val DEFAULT_LANGUAGE = "English"
    const val defaultTimeFormat = "HH:mm"
    const val defaultTimeZone = ""
    const val defaultEPGTimeShift = "0"
    const val defaultNetworkSpeed = "false"
    const val defaultDecoder = "Hardware Decoder"
    /**
     * DefaultDecoder is an alias of defaultDecoder, so the two names always hold one value.
     */
    const val DefaultDecoder = defaultDecoder
    const val defaultSubtitleFontSize = "20"
    /**
     * Held as text with its unit, "10s", not as a number of seconds.
     */
    const val defaultAutoPlayEpisodeTime = "10s"
    const val defaultActiveSubtitles = true
    const val defaultAutoClearCache = false
    const val defaultAutoPlayVideos = true
    const val defaultShowEPGInChannelsList = true
    const val defaultBufferSize = 5
    const val defaultBrigthness = 50f
    const val defaultAutoUpdateEPGTime = 1
    const val Default_EPG_TIMELINE_OPTION = "all"
    /**
     * Alias of Default_EPG_TIMELINE_OPTION, so both hold "all".
     */
    const val default_EPG_TIMELINE_OPTION = Default_EPG_TIMELINE_OPTION
    /**
     * The default EPG window spans 1 day back and 3 days ahead.
     */
    const val DEFAULT_EPG_PAST_DAYS = 1
    const val DEFAULT_EPG_FUTURE_DAYS = 3
    const val DEFAULT_SUBTITLE_FONT_STYLE = "default"
    const val DEFAULT_TEXT_COLOR_SUBTITLES = "#FFFFFF"
    const val DEFAULT_BG_COLOR_SUBTITLES = "#00000000"
    const val DEFAULT_AUTO_UPDATE_CONTENT_STATUS = false
    const val DEFAULT_AUTO_UPDATE_CONTENT_DURATION = 24
    const val DEFAULT_AUTO_UPDATE_CONTENT_HOURS_OR_DAYS = "hours"
    /**
     * Written out as "24,hours": DEFAULT_AUTO_UPDATE_CONTENT_DURATION and
     * DEFAULT_AUTO_UPDATE_CONTENT_HOURS_OR_DAYS joined by a comma. Because it is a literal,
     * editing either of those does not change it.
     */
    const val DEFAULT_PLAYLIST_SCHEDULE_TIME = "24,hours"
    const val DEFAULT_PLAYLIST_UPDATE_IN_BACKGROUND = false
    /**
     * Held as the string "7", unlike the numeric limits around it.
     */
    const val KEEP_EPG_REMINDER_ITEMS_FOR_DAYS = "7"
    const val EPG_REMINDER_POPUP_DURATION_DEFAULT = 30
    const val MASTER_SEARCH_ITEMS_HISTORY_COUNT_MAX = 10
    const val recentlyAddedLimit = 30
    const val recentlyWatchedLimitLive = 30
    const val rowIndexContinueWatching = 1
    const val CHUNK_SIZE_DEFAULT = 50
    const val posterAutoScrollTime = 8000
    const val home_poster_slider_update = 8000
    const val MOVIE_RECENT_SAVE_TIME_INTERVAL_IN_SEC = 10
    const val SERIES_RECENT_SAVE_TIME_INTERVAL_IN_SEC = 10
    const val DPAD_PAUSE_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD = 300L
    /**
     * 30 * 60 * 1000L = 1,800,000 ms, which is 30 minutes; the L makes the product a Long.
     */
    const val KILL_APP_IN_BACKGROUND_AFTER_MILLISECONDS = 30 * 60 * 1000L

    enum class ViewMode { GRID, LIST }

    enum class TIMEUNIT { MIN, HOURS, DAYS }

    enum class LoadEPGFrom { DATABASE, URL }

    // ==== Shared collections ===================================================================
    val liveFavouritesList: LinkedHashMap<String, LiveStreamsDBModel> = LinkedHashMap()
    val movieFavouritesList: LinkedHashMap<String, LiveStreamsDBModel> = LinkedHashMap()
    val seriesFavouritesList: LinkedHashMap<String, SeriesDBModel> = LinkedHashMap()
    val m3uFavouritesList: LinkedHashMap<String, LiveStreamsDBModel> = LinkedHashMap()
    /**
     * The ...LocalDB maps are separate objects from the lists above; nothing in this object copies
     * entries between them.
     */
    val liveFavoriteMapLocalDB: LinkedHashMap<String, LiveStreamsDBModel> = LinkedHashMap()
    val movieFavoriteMapLocalDB: LinkedHashMap<String, LiveStreamsDBModel> = LinkedHashMap()
    val seriesFavoriteMapLocalDB: LinkedHashMap<String, SeriesDBModel> = LinkedHashMap()
    val liveRecentList: ArrayList<LiveStreamsDBModel> = ArrayList()
    /**
     * Holds items of any type, so readers have to check each element's type before use.
     */
    val homeFragmentPosterList: ArrayList<Any> = ArrayList()
    /**
     * HashMap gives no iteration order, unlike the maps above.
     */
    val adultCategoryIDMap: HashMap<String, AdultBlockContentModel> = HashMap()
    val moviesStreamIDsToNotify: ArrayList<String> = ArrayList()
    val seriesStreamIDsToNotify: ArrayList<String> = ArrayList()
    /**
     * Intents stay here until other code removes them; nothing in this object clears the list.
     */
    val PENDING_REMINDER_BROADCAST_LIST: ArrayList<Intent> = ArrayList()

    /** Current EPG programme of each channel (by EPG channel id) for the live lists. */
    @JvmField
    var ePGList: HashMap<String, XMLTVProgrammePojo> = HashMap()
    /**
     * Returns the current ePGList object itself, not a copy. It reads the field on each call, so
     * after ePGList is reassigned both names reach the new map.
     */
    val EPGList: HashMap<String, XMLTVProgrammePojo>
        get() = ePGList

    // ==== Flags screens set for each other =====================================================
    @JvmField var CODE_ACTIVATOR = false
    @JvmField var CURRENT_ITEM_INDEX = 0
    @JvmField var CURRENT_LIVE_CATEGORY_INDEX = 0
    @JvmField var DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD = 0L
    @JvmField var IS_DASHBOARD_LOADED_COMPLETELY = false
    @JvmField var SERVER_URL_FOR_MULTI_USER = ""
    @JvmField var NOTIFICATION_TITLE = ""
    @JvmField var NOTIFICATION_MESSAGE = ""
    @JvmField var NOTIFICATION_IMAGE = ""
    @JvmField var NOTIFY_STREAM_FORMAT_CHANGED_LIVE = false
    @JvmField var notifyLivePlayerSwitched = false
    @JvmField var requestCompleted = false
    @JvmField var streamPlaying = false
    @JvmField var TVGuideLoadedFirstTime = false
    @JvmField var XML_Process_running = false
    @JvmField var longTimeFirebaseFavListSize = 0
    @JvmField var needToCheckAdultBlockStatus = false
    /**
     * Private; code outside the object sets it through setShouldCheckCollapsibleSidebarMenuStatus.
     */
    private var shouldCheckCollapsibleSidebarMenuStatus = false
    /**
     * Private; outside code sets it through setSliderContentDownloadedInWorkerSuccessfully.
     */
    private var sliderContentDownloadedInWorkerSuccessfully = ""
    @JvmField var SHOULD_NOTIFY_LIVE_SECTION_FOR_PLAYER_CHANGE_EVENT = false
    @JvmField var shouldAnimateFragmentOnResume = false
    @JvmField var shouldCheckFavoriteStatusInMovies = false
    @JvmField var shouldCheckFavoriteStatusInSeries = false
    @JvmField var shouldCheckFavoriteStatusOfMoviesInVODAllActPopUp = ""
    @JvmField var shouldCheckFavoriteStatusOfSeriesInVODAllActPopUp = ""
    @JvmField var shouldNotifyAboutPlaylistPictureChange = false
    @JvmField var shouldNotifyContinueWatchingMoviesAdapter = false
    @JvmField var shouldNotifyContinueWatchingSeriesAdapter = false
    @JvmField var shouldNotifyLiveCategoriesAdapterForChannelHistory = false
    @JvmField var shouldNotifyLiveCategoriesAdapterForChannelHistoryLimitChanged = false
    @JvmField var shouldNotifyLiveSectionForSorting = false
    @JvmField var shouldNotifyMoviesSectionForSorting = false
    @JvmField var shouldNotifySeriesSectionForSorting = false
    @JvmField var shouldNotifyMoviesIfDragged = false
    @JvmField var shouldNotifySeriesIfDragged = false
    @JvmField var shouldRefreshHomeSectionAdapters = false
    @JvmField var shouldRefreshMovieFragmentAdapters = false
    @JvmField var shouldReleaseLiveFragmentPlayer = false
    @JvmField var shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = false
    @JvmField var favoriteStatusUpdatedInAllMoviesAdapter = ""
    @JvmField var favoriteStatusUpdatedInAllSeriesAdapter = ""
    @JvmField var newCustomCategoryUpdatedInMovies = ""
    @JvmField var newCustomCategoryUpdatedInSeries = ""
    @JvmField var resumeHomeSliderInstantly = ""
    @JvmField var moviesCategoryIDToNotify = ""
    @JvmField var seriesCategoryIDToNotify = ""
    @JvmField var moviesFragmentResumedFrom = ""
    @JvmField var seriesFragmentResumedFrom = ""
    @JvmField var movieFavoritesRowShowing = false
    /**
     * Private; outside code reads it through isSeriesFavoritesRowShowing().
     */
    private var seriesFavoritesRowShowing = false
    @JvmField var backPressedFromAnnouncementsDetailScreen = false
    @JvmField var backPressedFromPlayerScreen = false

    // The callers use these second spellings for the same flags.
    var isMovieFavoritesRowShowing: Boolean
        get() = movieFavoritesRowShowing
        set(value) {
            // The property keeps no value of its own: it and the @JvmField field share one value,
            // so writing either changes what both return.
            movieFavoritesRowShowing = value
        }

    @JvmName("movieFavoritesRowShowingNow")
    fun isMovieFavoritesRowShowing(): Boolean = movieFavoritesRowShowing

    fun isSeriesFavoritesRowShowing(): Boolean = seriesFavoritesRowShowing

    var isMoviesFragmentResumedFrom: String
        get() = moviesFragmentResumedFrom
        set(value) {
            moviesFragmentResumedFrom = value
        }

    fun isSeriesFragmentResumedFrom(): String = seriesFragmentResumedFrom

    var isBackPressedFromAnnouncementsDetailScreen: Boolean
        get() = backPressedFromAnnouncementsDetailScreen
        set(value) {
            // Like the pairs above, these properties only forward to their @JvmField fields.
            backPressedFromAnnouncementsDetailScreen = value
        }

    var isBackPressedFromPlayerScreen: Boolean
        get() = backPressedFromPlayerScreen
        set(value) {
            backPressedFromPlayerScreen = value
        }

    var isShouldNotifyLiveCategoriesAdapterForChannelHistory: Boolean
        get() = shouldNotifyLiveCategoriesAdapterForChannelHistory
        set(value) {
            shouldNotifyLiveCategoriesAdapterForChannelHistory = value
        }

    fun setNeedToCheckAdultBlockStatus(value: Boolean) {
        needToCheckAdultBlockStatus = value
    }

    fun setShouldCheckCollapsibleSidebarMenuStatus(value: Boolean) {
        shouldCheckCollapsibleSidebarMenuStatus = value
    }

    fun setShouldNotifyLiveSectionForSorting(value: Boolean) {
        shouldNotifyLiveSectionForSorting = value
    }

    fun setShouldNotifyMoviesSectionForSorting(value: Boolean) {
        shouldNotifyMoviesSectionForSorting = value
    }

    fun setShouldNotifySeriesSectionForSorting(value: Boolean) {
        shouldNotifySeriesSectionForSorting = value
    }

    /**
     * The field is private, so this is the only way to set it from outside.
     */
    fun setSliderContentDownloadedInWorkerSuccessfully(value: String) {
        sliderContentDownloadedInWorkerSuccessfully = value
    }

    fun setStreamPlaying(value: Boolean) {
        streamPlaying = value
    }
}
