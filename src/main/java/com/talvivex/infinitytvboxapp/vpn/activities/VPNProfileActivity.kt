/*
 * Lists the VPN profiles held in a local database on a D-pad list, and keeps the "sbp" typed
 * profiles in step with a remote panel. On each resume it either reads the database directly (when
 * AppConst.HARDCODED is set) or asks the panel for a link through FirebasePresenter. getSBPVPNUrl
 * handles the panel's reply: it prunes or re-adds "sbp" profiles in the OpenVPN ProfileManager,
 * keeps per-server credentials in hashMapList, and downloads a zip from the link. The zip is
 * extracted under the panel directory, and each .ovpn file found becomes a ServerListModel with
 * its matched credentials, saved to the database. getVpnProfilesFromDB then rebuilds the adapter,
 * and contentLoading switches the screen between the spinner, the empty-state button and the list.
 */
package com.talvivex.infinitytvboxapp.vpn.activities

import android.Manifest.permission.POST_NOTIFICATIONS
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.callback.AddDeviceFirebaseCallback
import com.talvivex.infinitytvboxapp.callback.GetAnnouncementsSBPPanelCallback
import com.talvivex.infinitytvboxapp.callback.GetLastUpdatedTimeCallback
import com.talvivex.infinitytvboxapp.callback.ReadAnnouncementFirebaseCallback
import com.talvivex.infinitytvboxapp.databinding.ActivityVpnProfileBinding
import com.talvivex.infinitytvboxapp.interfaces.FirebaseInterface
import com.talvivex.infinitytvboxapp.pojo.VPNCredentialsPojo
import com.talvivex.infinitytvboxapp.presenter.FirebasePresenter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.vpn.adapters.VpnProfileAdapter
import com.talvivex.infinitytvboxapp.vpn.database.VPNProfileDatabase
import com.talvivex.infinitytvboxapp.vpn.modelclassess.ServerListModel
import com.talvivex.infinitytvboxapp.vpn.modelclassess.VPNProfileModelClasss
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.api.ExternalAppDatabase
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNStatusService
import de.blinkt.openvpn.core.Preferences
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VPNLaunchHelper
import de.blinkt.openvpn.core.VpnStatus

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.JsonElement
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.progress.ProgressMonitor
import androidx.activity.result.contract.ActivityResultContracts

class VPNProfileActivity : BaseActivity(), FirebaseInterface {
    /**
     * Server credentials from the panel reply's "access" object, keyed by server name. Rebuilt on
     * every getSBPVPNUrl call and read by setServerListData, which matches keys
     * case-insensitively.
     */
    private var hashMapList: HashMap<String, VPNCredentialsPojo>? = null
    private var loginSharedPreferences: SharedPreferences? = null
    /**
     * Resolved once in onCreate and used to tint the add-profile rows when they lose focus. It
     * stays 0 if the theme lookup throws.
     */
    var colorAccordingToTheme = 0
    private var context: Context? = null

    private var vpnProfileAdapter: VpnProfileAdapter? = null
    private var firebasePresenter: FirebasePresenter? = null

    private var vpnProfileList1: ArrayList<VPNProfileModelClasss>? = null

    private var vpnProfileList2: ArrayList<ServerListModel>? = null
    /**
     * Replaced by each getVpnProfilesFromDB run with the database contents. The adapter is built
     * from this list.
     */
    var vpnProfileList: ArrayList<ServerListModel>? = null
    var vpnProfileDatabase: VPNProfileDatabase? = null

    /**
     * The most recent profile-loading coroutine. It is cancelled before a new one starts, so only
     * the latest load binds an adapter.
     */
    private var getProfilesJob: Job? = null

    private var mhideLog = false
    private var mService: IOpenVPNServiceInternal? = null
    private var username: String = ""
    private var password: String = ""
    private var serverList = ArrayList<File>()
    private var serverFileNameList = ArrayList<String>()
    /**
     * Models gathered by one listServerDataNewForSubfolders call. The list is cleared at the start
     * of each call, so each addVpnProfile call only saves that call's own batch.
     */
    private var serverListModels = ArrayList<ServerListModel>()
    private var mSelectedProfile: VpnProfile? = null
    private var mTransientCertOrPCKS12PW: String? = null
    private var mTransientAuthPW: String? = null
    private var binding: ActivityVpnProfileBinding? = null
    var random = 0

    /**
     * The download link taken from the panel reply. downloadAndUnzipContent reads it after
     * getSBPVPNUrl has set it.
     */
    var importUrl: String? = ""

    companion object {
        /**
         * Request code that onActivityResult matches when handling the VPN permission result.
         */
        private const val START_VPN_PROFILE = 70
    }

    /**
     * Inflates the view binding and picks the logo for night or day mode. It also applies the
     * optional custom background and creates the presenter with this activity as both context and
     * callback. Theme and logo errors are swallowed so the screen still opens; initParams runs
     * last, after the presenter and theme colour exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVpnProfileBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        context = this

        try {
            if (Common.getNightMode(this)) {
                binding?.ivLogo?.setImageResource(R.drawable.logo_pop_up_dialog)
            } else {
                binding?.ivLogo?.setImageResource(R.drawable.logo_pop_up_dialog_dark)
            }
        } catch (e: Exception) {
        }

        if (AppConst.useCustomAppBackgrounds) {
            binding?.clRoot?.setBackgroundResource(R.drawable.custom_bg)
        }

        loginSharedPreferences =
            getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)

        firebasePresenter = FirebasePresenter(this, this)
        AppConst.shouldAnimateFragmentOnResume = false
        try {
            colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        } catch (e: Exception) {
        }

        initParams()
    }

    /**
     * Creates the database and empty lists before any load can run. It then registers the app with
     * the OpenVPN external API store and wires up permission, clicks, list layout and focus.
     */
    private fun initParams() {
        vpnProfileDatabase = VPNProfileDatabase(context)
        vpnProfileList = ArrayList()
        vpnProfileList1 = ArrayList()
        vpnProfileList2 = ArrayList()
        serverListModels = ArrayList()

        // register this app as the only allowed external API app of the OpenVPN library
        val externalAppDatabase = ExternalAppDatabase(context)
        externalAppDatabase.clearAllApiApps()
        externalAppDatabase.addApp(context?.packageName)

        // The notification permission is requested as soon as the screen is created, not when a
        // connection starts.
        checkNotificationPermission()
        setupClickListners()
        initProfilesRecyclerViewProperties()
        setOnFocusChangeListeners()
    }


    /**
     * Configures the DpadRecyclerView: grid spacing from dimension resources, extra layout space,
     * centred alignment, a fixed-speed smooth scroll and focus-exit rules.
     */
    private fun initProfilesRecyclerViewProperties() {

        binding?.rvVpnProfiles?.addItemDecoration(
            DpadGridSpacingDecoration.create(
                binding?.rvVpnProfiles?.resources?.getDimensionPixelOffset(R.dimen.horizontal_item_spacing)!!,
                binding?.rvVpnProfiles?.resources?.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list)!!,
                binding?.rvVpnProfiles?.resources?.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)!!
            )
        )


        binding?.rvVpnProfiles?.setExtraLayoutSpaceStrategy(object :
            ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Half the list width is kept laid out before the focused item and none after it.
                // For example, a 1920 px wide list keeps 960 px of items ready at the start side.
                return (binding?.rvVpnProfiles?.width)!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })
        // The parent fraction of 0.5 together with the child fraction of 0.5 lines up the focused
        // item's midpoint with the middle of the list.
        val alignmentStrategy = ParentAlignment(
            edge = ParentAlignment.Edge.MIN,
            fraction = 0.5f
        )

        val alignmentStrategy1 = ChildAlignment(
            fraction = 0.5f
        )

        binding?.rvVpnProfiles?.setParentAlignment(alignmentStrategy, true)
        binding?.rvVpnProfiles?.setChildAlignment(alignmentStrategy1, true)

        val interpolator = LinearInterpolator()
        // Every smooth scroll is linear and lasts 150 ms, whatever its distance.
        binding?.rvVpnProfiles?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                return interpolator
            }

            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return 150
            }
        })

        binding?.rvVpnProfiles?.setHasFixedSize(true)


        // Focus may leave the list past its first item but not past its last, and the next line
        // forbids leaving it sideways.
        binding?.rvVpnProfiles?.setFocusOutAllowed(true, false)
        binding?.rvVpnProfiles?.setFocusOutSideAllowed(false, false)

    }

    /**
     * Both add rows lead to the importer. llAddNewProfile forwards to llAddProfile through
     * performClick, so there is only one handler to change.
     */
    private fun setupClickListners() {
        binding?.llAddProfile?.setOnClickListener {
            performIntent()
        }
        binding?.llAddNewProfile?.setOnClickListener {
            binding?.llAddProfile?.performClick()
        }
    }

    /**
     * Opens the importer without expecting a result. The list refreshes anyway, because onResume
     * reloads whenever this screen returns.
     */
    private fun performIntent() {
        val intent = Intent(this, ImportVPNActivity::class.java).putExtra(
            "calledFrom", "profile_activity"
        )
        startActivity(intent)
    }

    private fun setOnFocusChangeListeners() {
        binding?.llAddProfile?.setOnFocusChangeListener(OnFocusChangeAccountListener())
        binding?.llAddNewProfile?.setOnFocusChangeListener(OnFocusChangeAccountListener())
    }

    /**
     * Matches views by their tag strings, not by id. A focused row gets white text and a white
     * SRC_IN icon tint, and a row losing focus goes back to colorAccordingToTheme. Views with any
     * other tag are left unchanged, and errors are ignored.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    if (v?.tag == "ll_add_profile") {

                        binding?.tvAddProfile?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                        binding?.ivAddProfile?.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )

                    } else if (v?.tag == "ll_add_new_profile") {

                        binding?.tvAddNewProfile?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                        binding?.ivAddNewProfile?.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }
                } catch (e: java.lang.Exception) {
                }
            } else {

                try {
                    if (v?.tag == "ll_add_profile") {

                        binding?.tvAddProfile?.setTextColor(colorAccordingToTheme)
                        binding?.ivAddProfile?.setColorFilter(
                            colorAccordingToTheme,
                            PorterDuff.Mode.SRC_IN
                        )

                    } else if (v?.tag == "ll_add_new_profile") {

                        binding?.tvAddNewProfile?.setTextColor(colorAccordingToTheme)
                        binding?.ivAddNewProfile?.setColorFilter(
                            colorAccordingToTheme, PorterDuff.Mode.SRC_IN
                        )
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }


    /**
     * These callbacks are left empty. This screen only acts on getSBPVPNUrl and onFailed.
     */
    override fun getAnnouncementsFirebase(body: GetAnnouncementsSBPPanelCallback?) {
    }

    override fun readAnnouncementFirebase(body: ReadAnnouncementFirebaseCallback?) {
    }

    override fun addDeviceFirebase(body: AddDeviceFirebaseCallback?) {
    }

    override fun getLastUpdateChanges(body: GetLastUpdatedTimeCallback?) {
    }

    /**
     * Handles the panel reply. If vpnstatus is "on" and the link is non-empty, it syncs the sbp
     * profiles and starts the download. If the link is empty, or the status is anything else, it
     * removes every sbp profile, clears the panel directory and sbp database rows, disconnects an
     * active sbp tunnel and reloads. Any exception takes the same clearing path.
     */
    override fun getSBPVPNUrl(jsonElement: JsonElement?) {
        try {
            val profileManager = ProfileManager.getInstance(context)
            // toList takes a snapshot, so the later removeProfile calls do not change the list
            // being iterated.
            val listProfilesAll = profileManager.getProfiles().toList()

            // Holds the sbp profiles whose names appear as keys under "access", keyed by UUID so a
            // profile matched twice is kept once.
            val vpnOptionsMap =
                hashMapOf<String, VpnProfile>()
            hashMapList =
                hashMapOf<String, VPNCredentialsPojo>()

            // A null element becomes the text "null", which JSONObject rejects, so that case ends
            // in the catch branch and clears everything.
            val sbpApiJsonElement = JSONObject(jsonElement.toString())
            // The value is discarded, but getString throws when "result" is missing, so such a
            // reply also falls into the catch branch.
            sbpApiJsonElement.getString("result")
            val vpnstatus = sbpApiJsonElement.getString("vpnstatus")
            // Only the exact lowercase "on" counts; "ON" or "off" both take the clearing branch.
            if (vpnstatus == "on") {
                importUrl = sbpApiJsonElement.getString("link")
                var isAnyConnectedVpnInUse = false
                // Looked up only while a tunnel is active. Otherwise it is null, and
                // isAnyConnectedVpnInUse stays false.
                val lastConnectedVpnProfile =
                    if (VpnStatus.isVPNActive()) ProfileManager.getLastConnectedVpn() else null
                if (importUrl!!.isNotEmpty() && importUrl != "") {
                    // Proceed to get and import creds

                    if (sbpApiJsonElement.has("access")) {
                        val accessObj = sbpApiJsonElement.getJSONObject("access")

                        val accessData: Iterator<String> = accessObj.keys()
                        while (accessData.hasNext()) {
                            val key = accessData.next()
                            for (profile in listProfilesAll) {
                                // The break keeps only the first sbp profile with that name.
                                if (profile.getName() == key.toString() && profile.profileTypeSBPOrDevice == "sbp") {
                                    vpnOptionsMap[profile.getUUID().toString()] = profile
                                    break
                                }
                            }
                            // The active tunnel counts as still in use if its profile is not sbp,
                            // or if its name is one of the access keys. Example: with an active
                            // sbp profile "A" and keys {B, C}, the flag stays false and the tunnel
                            // is disconnected below. An active non-sbp profile marks it true only
                            // if at least one key exists.
                            if (lastConnectedVpnProfile != null &&
                                (lastConnectedVpnProfile.profileTypeSBPOrDevice != "sbp" ||
                                        key.toString() == lastConnectedVpnProfile.getName())
                            ) {
                                isAnyConnectedVpnInUse = true
                            }
                            // Keys whose value is not an object get no credentials. A missing
                            // username or password makes getString throw, which sends the whole
                            // reply to the catch branch.
                            if (accessObj.get(key) is JSONObject) {

                                val username: String =
                                    (accessObj.get(key) as JSONObject).getString("username")
                                val password: String =
                                    (accessObj.get(key) as JSONObject).getString("password")
                                val credits = VPNCredentialsPojo()
                                credits.username = username
                                credits.password = password
                                hashMapList?.put(key, credits)
                            }

                        }
                    }

                    // Removing every sbp profile and then re-adding only the matched ones leaves
                    // just the granted names. Example: stored sbp profiles {A, B} with keys {B}
                    // leave only B.
                    listProfilesAll.forEach {
                        if (it.profileTypeSBPOrDevice == "sbp") {
                            profileManager.removeProfile(it.getUUID().toString())
                        }
                    }

                    if (vpnOptionsMap.isNotEmpty()) {

                        for (entry in vpnOptionsMap.entries) {
                            if (entry != null && entry.value is VpnProfile) {
                                profileManager.addProfile(entry.value)
                            }
                        }
                    }
                    // Disconnects only when the active sbp tunnel was not granted again in this
                    // reply.
                    if (isAnyConnectedVpnInUse == false) {
                        try {
                            disconnectLastConnectedVPNSBPPanelProfile()
                        } catch (e: Exception) {
                        }
                    }
                    // The download starts after ProfileManager has been reconciled; it rebuilds
                    // the database rows itself.
                    downloadAndUnzipContent()

                } else {
                    // no import url, clear profiles
                    try {
                        listProfilesAll.forEach {
                            if (it.profileTypeSBPOrDevice == "sbp") {
                                profileManager.removeProfile(it.getUUID().toString())
                            }
                        }
                    } catch (e: Exception) {
                    }

                    try {
                        // Wrapped on its own, so a failure while removing profiles above does not
                        // skip the file and row cleanup.
                        clearDirectoryContents(getDirectoryPath())
                        vpnProfileDatabase?.deleteAllSBPVpnProfiles()
                    } catch (e: Exception) {
                    }

                    disconnectLastConnectedVPNSBPPanelProfile()
                    getVpnProfilesFromDB()
                }
            } else {
                // vpnstatus off
                try {
                    listProfilesAll.forEach {
                        if (it.profileTypeSBPOrDevice == "sbp") {
                            profileManager.removeProfile(it.getUUID().toString())
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    clearDirectoryContents(getDirectoryPath())
                    vpnProfileDatabase?.deleteAllSBPVpnProfiles()
                } catch (e: Exception) {
                }
                disconnectLastConnectedVPNSBPPanelProfile()
                getVpnProfilesFromDB()
            }
        } catch (e: Exception) {
            // Reached for malformed JSON or missing keys. The same cleanup then runs, so stale sbp
            // data is not left behind.
            val str = e.message.toString()
            println(str)

            try {
                clearDirectoryContents(getDirectoryPath())
                vpnProfileDatabase?.deleteAllSBPVpnProfiles()
            } catch (e: Exception) {
            }

            disconnectLastConnectedVPNSBPPanelProfile()

            getVpnProfilesFromDB()

        }
    }

    /**
     * Shows the spinner, then sends the panel request. The hash input is the username, salt,
     * random value and month joined with "*".
     */
    private fun hitSbpApiVpnUrl() {

        contentLoading(true, false)

        // SBP Username
        val sbpUsername: String = AppConst.SBP_PANEL_API_USERNAME

        // current date
        val date = Date()

        // Formats the month as a four-digit year, a dash and a two-digit month, using the device's
        // default time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM")
        val monthYear = dateFormat.format(date)

        // generate random number
        Common.GetRandomNumber()

        // Salt
        var SBPSalt: String = AppConst.SBP_PANEL_SALT

        // MD5
        var md5String =
            sbpUsername + "*" + SBPSalt + "*" + Common.getRandomNumber() + "*" + monthYear
        val md5Hash: String = Common.md5(md5String)
        // The presenter was built with this activity as its FirebaseInterface, whose getSBPVPNUrl
        // and onFailed methods here handle the outcome.
        firebasePresenter?.getVPnUrlFromSBPPanel(
            sbpUsername,
            AppConst.SBP_PANEL_API_PASSWORD,
            monthYear,
            md5Hash
        )

    }

    /**
     * While loading, only the spinner shows and isContentAvailable is ignored. After loading,
     * llAddProfile always shows. With content the list is shown; without it, llAddNewProfile
     * replaces the list.
     */
    private fun contentLoading(isLoading: Boolean, isContentAvailable: Boolean) {
        if (isLoading) {
            binding?.containerLoading?.visibility = View.VISIBLE
            binding?.llAddNewProfile?.visibility = View.GONE
            binding?.llAddProfile?.visibility = View.GONE
            binding?.rvVpnProfiles?.visibility = View.GONE

        } else {
            binding?.containerLoading?.visibility = View.GONE
            binding?.llAddProfile?.visibility = View.VISIBLE

            if (isContentAvailable) {
                binding?.rvVpnProfiles?.visibility = View.VISIBLE
                binding?.llAddNewProfile?.visibility = View.GONE

            } else {
                binding?.llAddNewProfile?.visibility = View.VISIBLE
                binding?.rvVpnProfiles?.visibility = View.GONE

            }
        }

    }

    /**
     * Acts only when a tunnel is active and its last connected profile is sbp; non-sbp tunnels are
     * left running. It removes that profile, clears the temporary and connected-profile
     * references, then stops the service. Any error is ignored.
     */
    private fun disconnectLastConnectedVPNSBPPanelProfile() {
        try {
            if (VpnStatus.isVPNActive()) {
                val lastConnectedVpnProfile: VpnProfile? = ProfileManager.getLastConnectedVpn()
                if (lastConnectedVpnProfile != null && lastConnectedVpnProfile.profileTypeSBPOrDevice == "sbp") {
                    val pm: ProfileManager = ProfileManager.getInstance(context)
                    pm.removeProfile(lastConnectedVpnProfile.getUUID().toString())
                    ProfileManager.tmpprofile = null
                    VpnStatus.setConnectedVPNProfile(null)
                    Common.disconnectVPNIfRunning(context)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Called once extraction finishes, so the list shows the newly saved rows.
     */
    private fun loadProfilesFromDB() {
        getVpnProfilesFromDB()
    }

    /**
     * Runs on every return to this screen, including back from the importer. In panel mode this
     * means a fresh request and download each time.
     */
    override fun onResume() {
        super.onResume()
        if (!AppConst.HARDCODED) {
            hitSbpApiVpnUrl()
        } else {
            getVpnProfilesFromDB()
        }
    }

    /**
     * The one directory shared by clearing, downloading and extracting, as
     * filesDir/<VPN_DIRECTORY>/panel.
     */
    internal fun getDirectoryPath(): String {
        val filesDir = context?.filesDir
        return "$filesDir/${AppConst.VPN_DIRECTORY}/panel"
    }

    /**
     * Downloads the zip on the IO dispatcher, then extracts it on the main one. On failure it
     * shows a toast and lists what the database still holds.
     */
    private fun downloadAndUnzipContent() {
        val directory = File(getDirectoryPath())

        try {
            if (!directory.exists()) {
                directory.mkdirs()
            }
        } catch (e: Exception) {
        }

        // The zip is saved inside the same panel directory that it is later extracted into.
        val destinationPathToExtract: File = File(getDirectoryPath() + "/vpncertificate.zip")

        lifecycleScope.launch(Dispatchers.Main) {

            var finalDownloadedFile: File? = null
            withContext(Dispatchers.IO) {
                try {

                    // Clears old panel files and sbp rows before downloading. If the download
                    // fails, the reload below then shows only non-sbp rows. clearDirectoryContents
                    // deletes files, not subdirectories.
                    clearDirectoryContents(getDirectoryPath())

                    // clear old profile entries here from list
                    if (vpnProfileDatabase != null) {
                        vpnProfileDatabase?.deleteAllSBPVpnProfiles()
                    }

                    val url = URL(importUrl)
                    var conn: HttpURLConnection = url.openConnection() as HttpURLConnection

                    conn.instanceFollowRedirects = true
                    conn.connect()
                    var needRedirect = false
                    // follow 301/302 redirects by hand
                    do {
                        // instanceFollowRedirects does not follow a redirect that switches between
                        // http and https, so such 301 and 302 replies reach this loop. Each
                        // Location gets a fresh connection; any other code falls through to
                        // reading the body.
                        if (conn.responseCode == HttpURLConnection.HTTP_MOVED_PERM
                            || conn.responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                        ) {
                            needRedirect = true
                            val newUrl: String? = conn.getHeaderField("Location")
                            conn = URL(newUrl).openConnection() as HttpURLConnection
                            conn.connect()
                        } else {
                            needRedirect = false
                        }
                    } while (needRedirect)
                    // getInputStream throws for HTTP error codes. finalDownloadedFile then stays
                    // null, and the failure branch below runs.
                    val input: InputStream = conn.getInputStream()
                    var fileOut: FileOutputStream? = null
                    try {
                        finalDownloadedFile = File(destinationPathToExtract.toString())

                        fileOut = FileOutputStream(finalDownloadedFile)
                        // Copies in 1 KB chunks until read returns -1.
                        val buffer = ByteArray(1024)
                        var length: Int
                        while (input.read(buffer).also { length = it } != -1) {
                            fileOut.write(buffer, 0, length)
                        }
                        fileOut.flush()
                    } finally {
                        // Runs on success and on failure, closing the file, the stream and the
                        // connection.
                        fileOut?.close()
                        input.close()
                        conn.disconnect()
                    }
                } catch (e: java.lang.Exception) {
                    SmartersLog.e("vpnprofileact", e.message.toString())
                }
            }

            if (finalDownloadedFile != null && finalDownloadedFile!!.exists()) {
                // Extracts into the panel directory itself, so the zip and its contents sit side
                // by side; extractZipFile skips the .zip for that reason.
                val destinationPathToExtract = File(getDirectoryPath() + "/")

                extractZipFile(finalDownloadedFile!!, destinationPathToExtract)
            } else {
                // The sbp rows were already deleted, so the reload shows only the remaining rows.
                val string = resources.getString(R.string.failed_to_get_file)
                Common.showToast(this@VPNProfileActivity, string)
                getVpnProfilesFromDB()
            }

        }
    }

    /**
     * extractAll blocks here, because isRunInThread is set only after the call. On SUCCESS, each
     * top-level entry other than the zip is turned into database rows on the IO dispatcher, the
     * zip is deleted, and the list reloads on the main thread. ERROR, CANCELLED or a thrown
     * exception shows the invalid-file toast.
     */
    private fun extractZipFile(
        sourceFile: File, destinationPathToExtract: File
    ) {
        try {
            val zipFile = ZipFile(sourceFile)

            zipFile.extractAll(destinationPathToExtract.toString())
            zipFile.isRunInThread = true
            if (zipFile.progressMonitor.result == ProgressMonitor.Result.SUCCESS) {
                if (destinationPathToExtract != null && destinationPathToExtract.isDirectory()) {

                    if (destinationPathToExtract.listFiles() == null) return
                    if ((destinationPathToExtract.listFiles()?.size ?: 0) <= 0) return

                    lifecycleScope.launch(Dispatchers.Main) {
                        // restructure the extracted contents on a background thread
                        withContext(Dispatchers.IO) {
                            try {

                                val extractedContents = destinationPathToExtract.listFiles()!!

                                for (extractedFile in extractedContents) {
                                    // Skips the downloaded archive, which sits in the same
                                    // directory.
                                    if (!extractedFile.toString().endsWith(".zip")) {
                                        baseExtractedIsDirectory(extractedFile)
                                    }
                                }

                                sourceFile?.delete()
                            } catch (e: java.lang.Exception) {

                            }

                        }
                        // Runs after the IO block completes, so the reload sees every row saved
                        // above.
                        loadProfilesFromDB()
                    }

                }
            }

            else if (zipFile.progressMonitor.result == ProgressMonitor.Result.ERROR || zipFile.progressMonitor.result == ProgressMonitor.Result.CANCELLED) {
                val string = getString(R.string.please_provide_valid_ovpn_or_zip_file)
                Common.showToast(this, string)
            }
        } catch (e: Exception) {
            val string = getString(R.string.please_provide_valid_ovpn_or_zip_file)
            Common.showToast(context, string)
        }
    }

    /**
     * Walks at most two levels down. If the entry is a directory, each .ovpn child is loaded on
     * its own and every other child is scanned for .ovpn files one level deeper. An entry that is
     * not a directory is loaded directly as a config.
     */
    internal fun baseExtractedIsDirectory(finalFilePathAfterExtraction: File?) {
        // an extracted entry may be a directory holding ovpn files or sub directories

        if (finalFilePathAfterExtraction != null && finalFilePathAfterExtraction.isDirectory()) {
            // listFiles returning null throws here. The caller's catch then stops processing the
            // remaining entries.
            val filePathFinalContents = finalFilePathAfterExtraction.listFiles()!!
            for (extractedFileUnderRoot in filePathFinalContents) {
                if (extractedFileUnderRoot.isFile && extractedFileUnderRoot.toString().endsWith(".ovpn")) {
                    listServerDataNewForSubfolders(
                        extractedFileUnderRoot.toString(), ".ovpn"
                    )
                } else {
                    listServerDataNewForSubfolders(
                        extractedFileUnderRoot.toString(), ""
                    )
                }

            }
        } else {
            // this is directly a file, not a directory
            listServerDataNewForSubfolders(
                finalFilePathAfterExtraction.toString(), ".ovpn"
            )
        }
    }

    /**
     * Deletes only the files directly inside the directory; subdirectories and their contents
     * stay. A missing directory is just logged.
     */
    internal fun clearDirectoryContents(directoryPath: String) {
        val deletedFile = File("$directoryPath/")
        val exists: Boolean = deletedFile.exists()
        if (exists) {
            val success = deleteAllFilesInDirectory(deletedFile)
            println("All files deleted inside: $success")
        } else {
            println("Directory not exists yet: ")
        }
    }


    /**
     * Works in two modes set by endsWith. With ".ovpn", path is one config file; with "", path is
     * a directory whose direct .ovpn children are loaded. Each file's text is read without lines
     * equal to "keysize 256". Files the database already knows, according to checkProfile, are
     * skipped, and the rest are saved in one batch.
     */
    private fun listServerDataNewForSubfolders(
        path: String?,
        endsWith: String
    )
    {
        serverList.clear()
        serverFileNameList.clear()
        serverListModels.clear()

        // Recreated here if missing, so the method also works when called before initParams has
        // set it.
        if (vpnProfileDatabase == null) {
            vpnProfileDatabase = VPNProfileDatabase(context)
        }

        try {
            if (path != null && path.isNotEmpty()) {
                if (endsWith == ".ovpn") {

                    val file = File(path)
                    val filePath = File(path)

                    // replace removes every ".ovpn" in the name, so "east.ovpn" gives "east". This
                    // title is the name later matched against the credential keys.
                    val channelTitle =
                        filePath.name.replace(".ovpn", "")

                    val pathName = filePath.name

                    val temp = StringBuilder()

                    try {

                        val br = BufferedReader(FileReader(file))

                        var line: String?

                        while (br.readLine().also { line = it } != null) {

                            // Only a whole line equal to "keysize 256" is dropped, ignoring case.
                            // A line with extra spaces is kept.
                            if (!line!!.equals("keysize 256", ignoreCase = true)) {
                                temp.append(line).append('\n')
                            }


                        }
                        br.close()
                    } catch (e: IOException) {
                        println(e.message)
                        println(e.cause)
                        println(e.stackTrace)
                    }



                    try {
                        if (vpnProfileDatabase?.checkProfile(
                                filePath.name, channelTitle, file.toString(), true
                            ) != true
                        ) {
                            setServerListData(pathName, channelTitle, temp.toString(), filePath)

                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()


                    }

                    // Saves nothing when the file was skipped.
                    if (serverListModels.size > 0) {


                        vpnProfileDatabase?.addVpnProfile(serverListModels)

                    }

                }
                else {

                    val file = File(path)
                    // In this mode a path that is not a directory is ignored.
                    if (file.isDirectory())
                    {
                        val subFiles = file.listFiles()
                        if (subFiles != null && subFiles.isNotEmpty())
                        {

                            // loop through all files in the directory
                            for (subFile in subFiles) {

                                // Only direct children ending in ".ovpn" are read; deeper folders
                                // are not searched.
                                if (subFile != null && subFile.name.endsWith(".ovpn")) {

                                    val channelTitle =
                                        subFile.name.replace(".ovpn", "")

                                    val temp = StringBuilder()

                                    try {

                                        val br = BufferedReader(FileReader(subFile))

                                        var line: String?

                                        while (br.readLine().also { line = it } != null) {

                                            if (!line!!.equals("keysize 256", ignoreCase = true)) {
                                                temp.append(line).append('\n')
                                            }


                                        }
                                        br.close()
                                    } catch (e: IOException) {
                                    }

                                    try {
                                        if (vpnProfileDatabase?.checkProfile(
                                                subFile.name,
                                                channelTitle,
                                                subFile.toString(),
                                                true
                                            ) != true
                                        ) {
                                            setServerListData(
                                                subFile.name, channelTitle, temp.toString(), subFile
                                            )
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            }

                            if (serverListModels.size > 0) {
                                vpnProfileDatabase?.addVpnProfile(serverListModels)
                            }

                        }


                    }


                }

            }
        } catch (e: java.lang.Exception) {
            val message = "Exception: ${e.message}"
            println(message)
        }

    }


    /**
     * Builds an sbp model for one config. Credentials come from the first hashMapList key equal to
     * serverName, ignoring case; for example, key "East" matches file title "east". With no match,
     * both credentials stay empty.
     */
    private fun setServerListData(
        filename: String, serverName: String, same_cipher: String, selectedFile: File
    ) {

        var username = ""
        var password = ""
        // Reads from a copy, so changes to hashMapList during this call do not affect the match.
        val credentialsMap = hashMapList?.toMap()
        if (credentialsMap != null && credentialsMap.isNotEmpty()) {

            val matchedKey = credentialsMap.keys.firstOrNull {
                it.equals(serverName, ignoreCase = true)
            }
            if (matchedKey != null) {
                val credentials = credentialsMap[matchedKey]
                if (credentials != null) {
                    username = credentials.username ?: ""
                    password = credentials.password ?: ""
                }
            }
        }

        val model = ServerListModel()
        // Marks authentication as required if "auth-user-pass" appears anywhere in the config
        // text.
        if (same_cipher.contains("auth-user-pass")) {
            model.authRequired = "1"
        } else {
            model.authRequired = "0"
        }
        model.remember = "0"
        model.vpnUserName = username
        model.vpnPassword = password
        model.serverName = serverName
        model.fileNameOVPN = filename
        model.userId = "0"
        model.serverFilePath = selectedFile.toString()
        // Tags the row with the same "sbp" type that this class checks on ProfileManager profiles.
        model.type = "sbp"

        serverListModels.add(model)


    }

    /**
     * Returns false when the directory is missing or is not a directory. Otherwise it returns true
     * only if every file directly inside was deleted. Subdirectories are skipped and do not affect
     * the result, and an empty directory gives true.
     */
    fun deleteAllFilesInDirectory(directory: File): Boolean {
        var success = false
        if (directory.exists() && directory.isDirectory) {
            val files = directory.listFiles()
            success = true
            if (files != null) {
                for (file in files) {
                    if (file.isFile) {
                        val fileDeleted = file.delete()
                        if (!fileDeleted) {
                            // if any file deletion fails, report failure but keep deleting other files
                            success = false
                        }
                    }
                }
            }
        }

        return success
    }

    /**
     * Cancels any earlier load so overlapping calls, such as from onResume and a finished
     * download, do not both bind. It then reads on the IO dispatcher and shows either the empty
     * state or a new adapter. If the read throws, vpnProfileList keeps its previous contents.
     */
    fun getVpnProfilesFromDB() {
        try {
            getProfilesJob?.cancelChildren()
            getProfilesJob?.cancel()
        } catch (e: Exception) {
        }

        getProfilesJob = lifecycleScope.launch(Dispatchers.Main) {

            withContext(Dispatchers.IO) {
                try {
                    vpnProfileList = vpnProfileDatabase?.allVPNProfile
                } catch (_: Exception) {

                }
            }

            if (vpnProfileList == null || vpnProfileList?.isEmpty() == true) {
                // Tells the old adapter its rows are gone before the list is hidden, so stale rows
                // do not reappear later.
                vpnProfileAdapter?.notifyAdapterAfterAllItemsRemoved()
                contentLoading(false, false)
                binding?.llAddNewProfile?.requestFocus()
            } else {
                contentLoading(false, true)

                // A new adapter is built on every load rather than updating the old one.
                vpnProfileAdapter = vpnProfileList?.let { VpnProfileAdapter(context,
                    it, vpnProfileDatabase
                )
                }
                binding?.rvVpnProfiles?.adapter = vpnProfileAdapter
                binding?.rvVpnProfiles?.requestFocus()
            }
        }

    }


    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }


    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Below API 33 notifications need no runtime permission, so it returns at once. Otherwise it
     * asks only when the permission is not granted.
     */
    private fun checkNotificationPermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            return

        if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

            requestPermissionLauncherTiramisu.launch(arrayOf(POST_NOTIFICATIONS))
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires. A missing or false entry in the result map leads to the
     * long toast.
     */
    private val requestPermissionLauncherTiramisu = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        val isPostNotificationsPermissionGranted =
            try {
                if (it != null && it[POST_NOTIFICATIONS] != null) {
                    it[POST_NOTIFICATIONS] as Boolean
                } else {
                    false
                }
            } catch (_: java.lang.Exception) {
                false
            }
        if (!isPostNotificationsPermissionGranted) {
            Common.showLongToast(this, "Post Notification Permission required to receive Notifications.")
        }
    }

    /**
     * Keeps the interface of the bound OpenVPN service
     */

    private val mConnection: ServiceConnection = object : ServiceConnection {
        // Wraps the binder from OpenVPNStatusService in the internal interface. onActivityResult
        // binds it when a password is still needed, and mService is cleared on disconnect.
        override fun onServiceConnected(
            className: ComponentName,
            service: IBinder
        ) {
            mService = IOpenVPNServiceInternal.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }
    }

    /**
     * Closes the activity however the dialog is dismissed.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun setOnDismissListener(dialog: AlertDialog.Builder) {
        dialog.setOnDismissListener(
            DialogInterface.OnDismissListener {
                finish()
            }
        )
    }

    /**
     * vpnok is a string resource id for the message. OK, cancel and, on API 22 and above, dismiss
     * all close the activity.
     */
    fun showConfigErrorDialog(vpnok: Int) {
        val builder = AlertDialog.Builder(this)

        builder.setTitle(R.string.config_error_found)
        builder.setMessage(vpnok)
        builder.setPositiveButton(android.R.string.ok) { _, _ -> finish() }
        builder.setOnCancelListener { finish() }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) setOnDismissListener(
            builder
        )
        builder.show()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Shows the connection toast, then lists whatever the database still holds; sbp rows are not
     * cleared on this path.
     */
    override fun onFailed(message: String?) {
        val str = getString(R.string.could_not_connect)
        Common.showToast(this, str)
        getVpnProfilesFromDB()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Handles only START_VPN_PROFILE results. On RESULT_OK, needUserPWInput decides the path, and
     * it counts as 0 when no profile is selected. A non-zero value sets the waiting-for-input
     * state, copies the stored credentials into the profile and binds the status service without
     * starting. Otherwise the profile goes into the recently-used list (unless the log is hidden
     * or "showlogwindow", default true, is off), the VPN starts and the screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            START_VPN_PROFILE -> when (resultCode) {
                RESULT_OK -> {
                    val needpw = mSelectedProfile?.needUserPWInput(
                        mTransientCertOrPCKS12PW, mTransientAuthPW
                    ) ?: 0
                    if (needpw != 0) {
                        VpnStatus.updateStateString(
                            "USER_VPN_PASSWORD",
                            "",
                            R.string.state_user_vpn_password,
                            ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT
                        )

                        mSelectedProfile?.mUsername = username
                        mSelectedProfile?.mPassword = password
                        mTransientAuthPW = password
                        val intent = Intent(this, OpenVPNStatusService::class.java)
                        bindService(intent, mConnection, BIND_AUTO_CREATE)
                        return
                    }
                    val epreferences =
                        Preferences.getDefaultSharedPreferences(this)
                    val showLogWindow = epreferences.getBoolean("showlogwindow", true)
                    if (!mhideLog && showLogWindow) ProfileManager.updateLRU(
                        this,
                        mSelectedProfile
                    )
                    VPNLaunchHelper.startOpenVpn(mSelectedProfile, baseContext, "", true)
                    finish()
                }
                // Records the cancelled permission state. On API 24 and above it also logs the
                // always-on warning, then closes the screen.
                RESULT_CANCELED -> {
                    VpnStatus.updateStateString(
                        "USER_VPN_PERMISSION_CANCELLED",
                        "",
                        R.string.state_user_vpn_permission_cancelled,
                        ConnectionStatus.LEVEL_NOTCONNECTED
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        VpnStatus.logError(R.string.nought_alwayson_warning)
                    }
                    finish()
                }
            }
        }

    }

}
