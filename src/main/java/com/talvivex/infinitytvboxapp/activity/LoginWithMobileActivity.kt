/*
 * Runs a code-pairing login screen: it shows a six-digit code and a QR image of it, then polls the
 * server with that code until a verify reply carries account data, and logs in with that data.
 * generateCodeOnTV asks FirebasePresenter for a code, and onTVCodeGenerateSuccess checks the
 * signed reply, shows the code and starts a 60-second CountDownTimer that calls verifyCodeOnTV
 * about every fifth tick. A verified reply fills the credential fields, stops the timer and goes
 * to proceedToLogin, which hands the fields to LoginPresenter. LoginPresenter answers through
 * validateLogin or through the OneStream token and login callbacks, which save the account to
 * shared preferences and the user repository and then open ImportDataActivity. The timer, the code
 * fields and AppConst.requestCompleted are shared by these steps; onResume restarts the whole
 * cycle, and onPause and onStop stop the timer.
 */
package com.talvivex.infinitytvboxapp.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.LoginCallback
import com.talvivex.infinitytvboxapp.callback.LoginCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LoginCallbackOneStreamAuthToken
import com.talvivex.infinitytvboxapp.callback.TVCodeGenerateCallBack
import com.talvivex.infinitytvboxapp.callback.TVCodeVerifyCallBack
import com.talvivex.infinitytvboxapp.databinding.ActivityLoginWithMobileBinding
import com.talvivex.infinitytvboxapp.interfaces.LoginInterface
import com.talvivex.infinitytvboxapp.interfaces.OnTVCodeProcessListener
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.presenter.FirebasePresenter
import com.talvivex.infinitytvboxapp.presenter.LoginPresenter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import java.security.SecureRandom
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements OnTVCodeProcessListener for the code generate and verify replies, and LoginInterface
 * for the login replies. Many of the LoginInterface methods are left empty because this screen
 * only reaches the single-server API and OneStream paths.
 */
class LoginWithMobileActivity : BaseActivity(), OnTVCodeProcessListener, LoginInterface {

    /**
     * View binding set in onCreate. Every UI access goes through ?. so that callbacks arriving
     * after teardown do not dereference a missing binding.
     */
    internal var binding: ActivityLoginWithMobileBinding? = null
    private var context: Context? = null
    /**
     * The one running pairing timer. cancelTimerIfRunning is called before each new one is
     * created, so two timers never tick at once.
     */
    private var countDownTimerCodeGenerated: CountDownTimer? = null
    private var firebasePresenter: FirebasePresenter? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    /**
     * Assigned in showPlaylistStatusDialog before the close button can be clicked, so the click
     * listener there can read it without an initialization check.
     */
    private lateinit var playlistStatusDialog: AlertDialog
    private var loginPresenter: LoginPresenter? = null
    /**
     * Only the most recently created loader is held here, so dismissProgressLoader can close only
     * that one.
     */
    var progressDialog: LoginWithMobileActivity.CustomDialogProgressLoader? = null
    /**
     * Last QR bitmap built by createQrCode. blinkEffectAndUpdateValue reads it when the fade-out
     * ends, not when the fade starts.
     */
    internal var recentlyGeneratedQRCode: Bitmap? = null
    /**
     * Counts timer ticks since the last verify attempt. It is reset to 0 when a verify is due and
     * in onResume.
     */
    private var secondsCounter = 0
    private var settingsPreferencesSharedPref: SharedPreferences? = null
    /**
     * Pairing window in milliseconds: 6 * 10000 = 60000, so each displayed code lives for 60
     * seconds before onFinish asks for a new one.
     */
    private var codeExpiryTimeInMilli = 6 * 10000
    /**
     * Per-verify value, replaced on every verifyCodeOnTV call. onTVCodeVerificationSuccess signs
     * its check with the current value, so only a reply to the latest verify request can match.
     */
    private var randomNew = ""
    /**
     * The six-digit code that is shown on screen, encoded into the QR image and sent in both the
     * generate and the verify requests.
     */
    internal var randomFirebase = ""
    /**
     * Number of one-second ticks between verify attempts.
     */
    private var codeVerifyTimeInSec = 5
    /**
     * The following five fields are filled from a matched verify reply and are read by
     * proceedToLogin and by the login callbacks.
     */
    private var loginType = ""
    private var username = ""
    private var passwordGlobal = ""
    private var playlistName = ""
    private var serverUrl = ""
    /**
     * Icon names "0" to "10" in index order. getPlaylistIconForCurrentUser picks one of them by a
     * single decimal digit.
     */
    private val playlistImagesList = ArrayList<String>()
    /**
     * One shared SecureRandom serves both code generators.
     */
    private val secureRandom = SecureRandom()
    /**
     * Rebuilds the icon list from scratch. Clearing it first means a repeated call does not append
     * duplicates.
     */
    private fun arrangePlaylistImagesArray() {
        playlistImagesList.clear()
        playlistImagesList.add("0")
        playlistImagesList.add("1")
        playlistImagesList.add("2")
        playlistImagesList.add("3")
        playlistImagesList.add("4")
        playlistImagesList.add("5")
        playlistImagesList.add("6")
        playlistImagesList.add("7")
        playlistImagesList.add("8")
        playlistImagesList.add("9")
        playlistImagesList.add("10")
    }

    /**
     * Fades the view out over 500 ms and then back in over 500 ms, and swaps its content while it
     * is invisible. The content is chosen by the view's type: a TextView gets randomFirebase and
     * an ImageView gets recentlyGeneratedQRCode. Both are read when the fade-out ends, so they
     * must be set before then. The end and cancel listeners do the same thing, so a cancelled fade
     * still updates the value and fades back in.
     */
    private fun blinkEffectAndUpdateValue(view: View?) {
        if (view != null) {
            val animation1 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            animation1.setDuration(500)
            val animation2 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            animation2.setDuration(500)
            animation1.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    try {
                        val mainHandler = Handler(Looper.getMainLooper())
                        // The swap and the fade-in are posted to the main looper so that view
                        // updates run on the UI thread.
                        mainHandler.post {
                            if (view is TextView) {
                                binding?.tvYourCode?.text = randomFirebase
                            } else if (view is ImageView) {
                                binding?.ivQrCode?.setImageBitmap(recentlyGeneratedQRCode)
                            }
                            animation2.start()
                        }
                    } catch (ignored: Exception) {
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    try {
                        val mainHandler = Handler(Looper.getMainLooper())
                        mainHandler.post {
                            if (view is TextView) {
                                binding?.tvYourCode?.text = randomFirebase
                            } else if (view is ImageView) {
                                binding?.ivQrCode?.setImageBitmap(recentlyGeneratedQRCode)
                            }
                            animation2.start()
                        }
                    } catch (ignored: Exception) {
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animation1.start()
        }
    }

    private fun cancelTimerIfRunning() {
        try {
            if (countDownTimerCodeGenerated != null) {
                countDownTimerCodeGenerated?.cancel()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * On a null bitmap, meaning encoding failed, nothing blinks and the previous QR image stays on
     * screen.
     */
    private fun createQrCode(code: String) {
        recentlyGeneratedQRCode = generateQRCode(code)
        if (recentlyGeneratedQRCode != null) {
            blinkEffectAndUpdateValue(binding?.ivQrCode)
        }
    }

    // Renders the text as a 400x400 black-on-white QR code bitmap
    private fun generateQRCode(text: String): Bitmap? {
        val writer = QRCodeWriter()
        try {
            val bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, 400, 400)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // RGB_565 holds pure black and white without loss. Each matrix cell becomes one pixel,
            // set column by column.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * nextInt(999999) gives a value from 0 to 999998, and %06d zero-pads it to exactly six
     * characters. For example, 4217 becomes "004217", so the displayed code always has six digits.
     */
    private fun generateRandomNumberForFirebase() {
        val rnd = secureRandom
        val randomNumber = rnd.nextInt(999999)
        val salt = String.format("%06d", randomNumber)
        randomFirebase = salt
    }

    /**
     * The range is nextInt(8378600) + 10000, which gives 10000 to 8388599, so the value has five
     * to seven digits and no padding.
     */
    private fun generateRandomNumberNew() {
        val rnd = secureRandom
        val randomNumber = rnd.nextInt(8378600) + 10000
        val salt = randomNumber.toString()
        randomNew = salt
    }

    /**
     * Picks an icon name and advances a counter stored in preferences. If a stored index exists,
     * it is incremented and saved; otherwise the count of repository users seeds it (0 when there
     * are none). The last decimal digit of the result selects from playlistImagesList. For
     * example, a stored 14 becomes 15, which gives "5"; no stored value with 3 users gives 3,
     * which is "3"; a result of 100 or more gives "1". Each call writes the counter, even when the
     * login later finds the user already exists.
     */
    private fun getPlaylistIconForCurrentUser(): String {
        val sharedPreferences: SharedPreferences? =
            getSharedPreferences(AppConst.PLAYLIST_ICON_PREFERENCES, Context.MODE_PRIVATE)
        val tempList: ArrayList<String> = ArrayList()
        val playlistIconIndex: Int? = sharedPreferences?.getInt(
            "playlist_icon_index",
            -1
        )
        var lastSelectedPlaylistImageIndex: Int = 0
        // When the preferences object is null, playlistIconIndex is null, which is not -1. This
        // branch then reads -1 through ?: and stores 0.
        if (playlistIconIndex != -1) {
            val playlistIconIndex: Int = sharedPreferences?.getInt(
                "playlist_icon_index",
                -1
            ) ?: -1
            lastSelectedPlaylistImageIndex = playlistIconIndex.plus(1)
            sharedPreferences?.edit()?.putInt(
                "playlist_icon_index",
                lastSelectedPlaylistImageIndex
            )
                ?.apply()
        } else {
            val totalUsers: ArrayList<MultiUserDBModel> = Common.getRepo()?.getAllUsers() ?: ArrayList()
            if (totalUsers.isNotEmpty()) {
                lastSelectedPlaylistImageIndex = totalUsers.size
            } else {
                lastSelectedPlaylistImageIndex = 0
            }
            sharedPreferences?.edit()?.putInt(
                "playlist_icon_index",
                lastSelectedPlaylistImageIndex
            )?.apply()
        }
        return if (lastSelectedPlaylistImageIndex < 100) {
            // For 10 to 99 the second character is the ones digit. For example, "47" gives '7', so
            // the entry at index 7 is used.
            if (lastSelectedPlaylistImageIndex.toString().length > 1) {
                val youngerChar = lastSelectedPlaylistImageIndex.toString().toCharArray()[1]
                playlistImagesList[youngerChar.digitToInt()]
            } else {
                val youngerChar = lastSelectedPlaylistImageIndex
                playlistImagesList[youngerChar]
            }
        } else {
            "1"
        }
    }

    /**
     * Closes the loader and shows a toast. An empty or null message falls back to the
     * invalid-credentials text, which is why callers pass "" for a generic failure.
     */
    private fun loginFailed(message: String?) {
        try {
            dismissProgressLoader()
            if (message != null && message.isNotEmpty()) {
                Common.showToast(context, message)
            } else {
                Common.showToast(
                    context,
                    getString(R.string.invalid_playlist_credentials)
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Saves the paired server URL, then sends the paired credentials to a fresh LoginPresenter
     * chosen by loginType. TYPE_API leads to validateLogin; the OneStream type, whether given as
     * the constant or as the literal "onestream_api", first fetches an auth token and then
     * validateOneStreamAuthTokenSuccess continues. Any other type reports a failure and requests a
     * new code. That new code restarts the timer, which the caller has already cancelled.
     */
    private fun proceedToLogin(m3ulink: String?) {
        try {
            showProgressLoader()
            loginPreferencesSharedPref?.edit()?.putString(
                AppConst.LOGIN_PREF_SERVER_URL_MAG,
                serverUrl
            )
                ?.apply()
            loginPresenter = LoginPresenter(this, context)
            if (loginType == AppConst.TYPE_API) {
                loginPresenter?.validateLogin(username, passwordGlobal)
            } else if (loginType == AppConst.TYPE_ONESTREAM_API || loginType == "onestream_api") {
                loginPresenter?.validateAndGetAuthTokenOneStream(username, passwordGlobal)
            } else {
                loginFailed("")
                generateCodeOnTV()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Starts the 60-second pairing countdown with one-second ticks. Each tick shows the whole
     * seconds left; integer division shows 59 for 59400 ms. On every fifth tick it fires
     * verifyCodeOnTV, but only if AppConst.requestCompleted is true, and it sets the flag to false
     * first so that attempts do not overlap. In this file only onResume sets the flag back to
     * true. When the window ends, a new code is requested, and its success starts a new timer.
     */
    private fun runCountDownTimerAndVerifyCodeAtIntervalOf5Sec() {
        cancelTimerIfRunning()
        try {
            countDownTimerCodeGenerated =
                object : CountDownTimer(codeExpiryTimeInMilli.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        try {
                            binding?.tvRefreshCodeSec?.text = "" + millisUntilFinished / 1000
                            secondsCounter++
                            if (secondsCounter >= codeVerifyTimeInSec) {
                                secondsCounter = 0
                                if (AppConst.requestCompleted) {
                                    AppConst.requestCompleted = false
                                    verifyCodeOnTV()
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    }

                    override fun onFinish() {
                        generateCodeOnTV()
                    }
                }.start()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shows the account status returned by the server, for example a non-Active status, in a
     * dialog that cannot be cancelled, so only its close button dismisses it. Focus goes to the
     * close button so it can be pressed with a remote.
     */
    private fun showPlaylistStatusDialog(playlistStatus: String?) {
        val inflater = LayoutInflater.from(context)
        val promptView: View =
            inflater.inflate(R.layout.custom_view_playlist_status, null)
        val statusTV = promptView.findViewById<TextView>(R.id.playlist_status)
        // toString() turns a null status into non-empty text, so this check only skips an empty
        // status.
        if (playlistStatus.toString().isNotEmpty() && statusTV != null) {
            statusTV.text =
                getResources().getString(R.string.you_account_status_is, playlistStatus)
        }
        // This name shadows the parameter; from here on playlistStatus refers to the close button
        // view.
        val playlistStatus = promptView.findViewById<ConstraintLayout>(R.id.btn_close_dialog)
        playlistStatus?.setOnClickListener {
            if (playlistStatusDialog.isShowing) {
                playlistStatusDialog.dismiss()
            }
        }
        playlistStatus?.requestFocus()
        val builder =
            AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setView(promptView)
        playlistStatusDialog = builder.create()
        playlistStatusDialog.show()
    }

    /**
     * Creates a new cancellable loader on each call and replaces the reference to the previous
     * one.
     */
    private fun showProgressLoader() {
        progressDialog = CustomDialogProgressLoader(this)
        progressDialog?.setCancelable(true)
        progressDialog?.setCanceledOnTouchOutside(true)
        progressDialog?.show()
    }

    /**
     * Shows the duplicate-playlist dialog over a shadow view. The back key is consumed, and the
     * dialog cannot be cancelled by touch, so only its OK button dismisses it and hides the
     * shadow.
     */
    private fun showUserAlreadyExists() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
        val userAlreadyExistsDialog =
            CustomDialogUserAlreadyExists(this)
        userAlreadyExistsDialog.setCancelable(false)
        userAlreadyExistsDialog.setCanceledOnTouchOutside(false)
        userAlreadyExistsDialog.show()
        userAlreadyExistsDialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@OnKeyListener true
            }
            false
        })
    }

    fun dismissProgressLoader() {
        try {
            if (progressDialog != null && progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Requests a new pairing code. The shown code becomes a fresh randomFirebase, and the request
     * is signed with Common.md5 of the API username, SBP_PANEL_SALT, Common.getRandomNumber() and
     * the current "yyyy-MM" month joined by "*". The reply check in onTVCodeGenerateSuccess
     * rebuilds a similar key from Common.getRandomNumber() and the month at reply time, so both
     * must still hold the values used here. The loader shown here is closed by the success or
     * failure callback.
     */
    fun generateCodeOnTV() {
        try {
            showProgressLoader()
            val uniqueDeviceID: String = Common.getUniqueDeviceID(context)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM")
            val dateTime = Date()
            Common.GetRandomNumber()
            val currentDate: String = simpleDateFormat.format(dateTime)
            generateRandomNumberForFirebase()
            val SecretKey =
                AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.SBP_PANEL_SALT + "*" + Common.getRandomNumber() + "*" + currentDate
            val key: String = Common.md5(SecretKey)
            if (firebasePresenter != null) {
                firebasePresenter?.generateTVCode(
                    AppConst.SBP_PANEL_API_USERNAME,
                    AppConst.SBP_PANEL_API_PASSWORD,
                    currentDate,
                    key,
                    uniqueDeviceID,
                    randomFirebase
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The three MAG-style failure callbacks just pass the message to loginFailed.
     */
    override fun magFailedtoLogin(message: String?) {
        loginFailed(message!!)
    }

    override fun magFailedtoLoginMultiDNS(urls: ArrayList<String>?, message: String?) {
        loginFailed(message!!)
    }

    /**
     * Sets up the binding, the themed logo, the presenters and the preferences, and wires the
     * refresh button. The first code is not requested here; onResume, which follows onCreate,
     * requests it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginWithMobileBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        try {
            if (Common.getNightMode(this)) {
                binding?.ivLogo?.setImageResource(R.drawable.logo_login)
            } else {
                binding?.ivLogo?.setImageResource(R.drawable.logo_login_dark)
            }
        } catch (ignored: Exception) {
        }
        context = this
        // Called before any code request, so Common.getRandomNumber() already holds a value when
        // generateCodeOnTV signs its request.
        Common.GetRandomNumber()
        firebasePresenter =
            FirebasePresenter(this, this)
        loginPreferencesSharedPref =
            getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        settingsPreferencesSharedPref =
            getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)
        loginPresenter = LoginPresenter(this, context)
        arrangePlaylistImagesArray()
        binding?.btnRefreshCode?.requestFocus()
        binding?.btnRefreshCode?.setOnClickListener(View.OnClickListener { generateCodeOnTV() })
    }

    /**
     * Toasts the message, or the text "null" when the message is null, since toString() is applied
     * first.
     */
    override fun onFailed(errorMessage: String?) {
        if (errorMessage.toString().isNotEmpty()) {
            Common.showToast(this, "" + errorMessage)
        }
    }

    /**
     * Callback used to close the loader. The login handlers also call it directly before showing
     * their result.
     */
    override fun onFinish() {
        try {
            dismissProgressLoader()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Stops polling while the screen is not in the foreground, and onStop does the same. An
     * expired timer is not resumed; onResume starts over with a new code.
     */
    override fun onPause() {
        super.onPause()
        try {
            cancelTimerIfRunning()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Clears the request gate and the tick counter, then gets a fresh code, so each return to the
     * screen shows a new code rather than the old one.
     */
    override fun onResume() {
        super.onResume()
        AppConst.requestCompleted = true
        secondsCounter = 0
        generateCodeOnTV()
    }

    override fun onStop() {
        super.onStop()
        cancelTimerIfRunning()
    }

    /**
     * On a failed generate request the code area stays visible and focus moves to refresh, so the
     * user can retry with one press.
     */
    override fun onTVCodeGenerateFailed() {
        try {
            dismissProgressLoader()
            binding?.containerCode?.visibility = View.VISIBLE
            binding?.btnRefreshCode?.requestFocus()
            Common.showToast(
                this,
                getResources().getString(R.string.something_wrong)
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Accepts a code only when result contains "success" and sc equals, ignoring case, Common.md5
     * of API username*FIREBASE_SALT_RETURNED*Common.getRandomNumber()*month. The key uses the
     * month at reply time, so a request sent in one month and answered in the next fails the
     * compare. On a match, the code text and the QR image are blinked in and the polling timer
     * starts. Error 601 means no local code exists; error 602 covers a key mismatch, where the
     * code area stays visible, and a malformed reply, where it is hidden.
     */
    override fun onTVCodeGenerateSuccess(body: TVCodeGenerateCallBack?) {
        dismissProgressLoader()
        try {
            if (body?.result != null && body.result.contains("success") && body.sc != null) {
                val sc = body.sc
                val simpleDateFormat = SimpleDateFormat("yyyy-MM")
                val dateTime = Date()
                val currentDate: String = simpleDateFormat.format(dateTime)
                val SecretKey =
                    AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.FIREBASE_SALT_RETURNED + "*" + Common.getRandomNumber() + "*" + currentDate
                val key: String = Common.md5(SecretKey)
                if (sc.equals(key, ignoreCase = true)) {
                    binding?.btnRefreshCode?.requestFocus()
                    if (randomFirebase != "") {
                        blinkEffectAndUpdateValue(binding?.tvYourCode)
                        createQrCode(randomFirebase)
                        binding?.containerCode?.visibility = View.VISIBLE
                        runCountDownTimerAndVerifyCodeAtIntervalOf5Sec()
                    } else {
                        binding?.containerCode?.visibility = View.INVISIBLE
                        Common.showToast(
                            this,
                            "Error Code:601 =>" + getResources().getString(R.string.something_wrong)
                        )
                    }
                } else {
                    binding?.btnRefreshCode?.requestFocus()
                    binding?.containerCode?.visibility = View.VISIBLE
                    Common.showToast(
                        this,
                        "Error Code:602 =>" + getResources().getString(R.string.something_wrong)
                    )

                }
            } else {
                binding?.btnRefreshCode?.requestFocus()
                binding?.containerCode?.visibility = View.INVISIBLE
                Common.showToast(
                    this,
                    "Error Code:602 =>" + getResources().getString(R.string.something_wrong)
                )
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Only a toast; the running timer keeps polling on its next due tick, as long as the request
     * gate has been reopened.
     */
    override fun onTVCodeVerificationFailed() {
        try {
            dismissProgressLoader()
            Common.showToast(
                this,
                getString(R.string.something_wrong)
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Accepts credentials only when the reply reports success, carries sc and data, and sc matches
     * Common.md5 of API username*FIREBASE_SALT_RETURNED*randomNew*month. Because randomNew changes
     * on every verify, a reply to an older request does not match. Non-empty fields are passed
     * through Common.ukde, except type, which is stored as received. Fields that are absent keep
     * their previous values. A rejected reply changes nothing, and the timer keeps running.
     */
    override fun onTVCodeVerificationSuccess(body: TVCodeVerifyCallBack?) {
        try {
            dismissProgressLoader()
            if (body?.result != null && body.result.contains("success") && body.sc != null && body.data != null) {
                val sc = body.sc
                val simpleDateFormat = SimpleDateFormat("yyyy-MM")
                val dateTime = Date()
                val currentDate: String = simpleDateFormat.format(dateTime)
                val SecretKey =
                    AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.FIREBASE_SALT_RETURNED + "*" + randomNew + "*" + currentDate
                val key: String = Common.md5(SecretKey)
                if (sc.equals(key, ignoreCase = true)) {
                    if (body.data?.username?.isNotEmpty() == true) {
                        username = Common.ukde(body.data?.username) ?: ""
                    }
                    if (body.data?.password?.isNotEmpty() == true) {
                        passwordGlobal = Common.ukde(body.data?.password) ?: ""
                    }
                    if (body.data?.anyName?.isNotEmpty() == true) {
                        playlistName = Common.ukde(body.data?.anyName) ?: ""
                    }
                    if (body.data?.dns?.isNotEmpty() == true) {
                        serverUrl = Common.ukde(body.data?.dns) ?: ""
                    }
                    if (body.data?.type?.isNotEmpty() == true) {
                        loginType = body.data?.type ?: ""
                    }
                    var m3ulink: String? = ""
                    if (body.data?.m3ulink?.isNotEmpty() == true) {
                        m3ulink = Common.ukde(body.data?.m3ulink)
                    }
                    // The timer is stopped before login, so no further verify or code refresh
                    // fires while LoginPresenter is working.
                    cancelTimerIfRunning()
                    proceedToLogin(m3ulink)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    override fun stopLoaderMultiDNS(urls: ArrayList<String>?, message: String?) {
        loginFailed(message!!)
    }

    /**
     * Handles the reply to the TYPE_API login. A reply with auth 1 and an "Active" status has its
     * account and server details saved to login preferences; the app type is set to API, and the
     * user is added to the repository unless checkRegistration says it is present, in which case
     * the duplicate dialog is shown. Another status opens the status dialog, auth other than 1
     * toasts invalid credentials, and a missing userLoginInfo or serverInfo goes to
     * loginFailed("").
     */
    override fun validateLogin(loginCallback: LoginCallback?, validateLogin: String?) {
        if (loginCallback?.userLoginInfo != null && loginCallback.serverInfo != null) {
            if (loginCallback.userLoginInfo != null) {
                if (loginCallback.userLoginInfo?.auth == 1) {
                    if (loginCallback.userLoginInfo?.status == "Active") {
                        val username: String? = loginCallback.userLoginInfo?.username
                        val password: String = loginCallback.userLoginInfo?.password ?: ""
                        val port: String? = loginCallback.serverInfo?.port
                        val url: String? = loginCallback.serverInfo?.url
                        val expDate: String? = loginCallback.userLoginInfo?.expDate
                        val isTrial: String? = loginCallback.userLoginInfo?.isTrial
                        val activeCons: String? = loginCallback.userLoginInfo?.activeCons
                        val createdAt: String? = loginCallback.userLoginInfo?.createdAt
                        val maxConnections: String? = loginCallback.userLoginInfo?.maxConnections
                        val serverProtocol: String? = loginCallback.serverInfo?.serverProtocal
                        val serverHttpsPort: String? = loginCallback.serverInfo?.httpsPort
                        val serverRtmpPort: String? = loginCallback.serverInfo?.rtmpPort
                        val serverTimeZone: String? = loginCallback.serverInfo?.timezone

                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_PASSWORD, password)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_PORT, port)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_URL, url)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_EXP_DATE, expDate)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_IS_TRIAL, isTrial)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_ACTIVE_CONS, activeCons)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_CREATE_AT, createdAt)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_MAX_CONNECTIONS, maxConnections)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, serverProtocol)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, serverHttpsPort)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, serverRtmpPort)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_SERVER_TIME_ZONE, serverTimeZone)?.apply()

                        // Seeds the stream format with "ts" only when none is stored yet, so a
                        // user's earlier choice is kept.
                        if (Common.getStreamFormat(this) == "") {
                            Common.setStreamFormat(context, "ts")
                        }

                        val timeFormat: String? = settingsPreferencesSharedPref?.getString(
                            AppConst.LOGIN_PREF_TIME_FORMAT,
                            AppConst.defaultTimeFormat
                        )
                        // Only an explicitly stored empty string is replaced. A missing key
                        // already reads as the default through getString.
                        if (timeFormat == "") {
                            settingsPreferencesSharedPref?.edit()?.putString(
                                AppConst.LOGIN_PREF_TIME_FORMAT,
                                AppConst.defaultTimeFormat
                            )?.apply()
                        }

                        // Taken before the registration check, so the icon counter advances even
                        // if the user turns out to exist already.
                        val selectedPlaylistIcon = getPlaylistIconForCurrentUser()
                        AppConst.homeFragmentPosterList.clear()
                        Common.setCurrentAPPType(AppConst.TYPE_API, context ?: this)

                        val user = MultiUserDBModel()
                        user.name = playlistName
                        user.username = username
                        user.password = password
                        user.magportal2 = url
                        user.magportal = AppConst.SERVER_URL_FOR_MULTI_USER
                        user.loggedInUsing = AppConst.TYPE_API

                        //data base entry
                        val checkRegi = Common.getRepo()?.checkRegistration(user)
                        // checkRegistration returning false or null, the latter when there is no
                        // repository, both count as not registered.
                        if (checkRegi != true) {
                            val user = MultiUserDBModel()
                            user.name = playlistName
                            user.username = username
                            user.password = password
                            user.magportal2 = url
                            user.magportal = AppConst.SERVER_URL_FOR_MULTI_USER
                            user.loggedInUsing = AppConst.TYPE_API
                            user.playlistIcon = selectedPlaylistIcon
                            user.activationCode = ""
                            Common.getRepo()?.addMultiUser(user)
                            user.magportal = url
                            // The stored user ID falls back to -1 when no repository or ID is
                            // available.
                            val userId = Common.getRepo()?.getLoggedInUserAutoID(user) ?: -1
                            loginPreferencesSharedPref?.edit()
                                ?.putString(AppConst.LOGIN_PREF_PASSWORD, password)?.apply()
                            Common.setUserID(userId, context ?: this)
                            loginPreferencesSharedPref?.edit()
                                ?.putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, playlistName)?.apply()
                            loginPreferencesSharedPref?.edit()
                                ?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
                            loginPreferencesSharedPref?.edit()
                                ?.putString(AppConst.LOGIN_PREF_PLAYLIST_ICON, selectedPlaylistIcon)
                                ?.apply()
                            try {
                                Common.showToast(
                                    context,
                                    resources.getString(R.string.user_added)
                                )

                            } catch (ignored: Exception) {
                            }
                            // Closes the loader, then moves on to the import screen and removes
                            // this one from the back stack.
                            onFinish()
                            val intent = Intent(this, ImportDataActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else {
                            onFinish()
                            showUserAlreadyExists()
                        }
                    } else {
                        onFinish()
                        showPlaylistStatusDialog(loginCallback.userLoginInfo?.status)
                    }
                } else {
                    onFinish()
                    Toast.makeText(
                        context, getResources()
                            .getString(R.string.invalid_playlist_credentials), Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                onFinish()
                onFailed(getResources().getString(R.string.invalid_server_response))
            }
        } else {
            loginFailed("")
        }
    }

    override fun validateLoginActivation(username: String?, password: String?) {

    }

    override fun validateLoginActivationFailed(message: String?) {

    }

    /**
     * Handles the OneStream login reply, which arrives after validateOneStreamAuthTokenSuccess.
     * auth is read as text and parsed to an Int, with null counting as 0. With auth 1 and an
     * "Active" status, the details are saved with the paired passwordGlobal and serverUrl rather
     * than values from the reply, and IS_TRIAL is stored as "N/A". Registration, the duplicate
     * dialog, the status dialog and the failure paths follow validateLogin, except that a missing
     * userInfo or serverInfo reports an invalid server response.
     */
    override fun validateLoginOneStreamAPI(loginCallback: LoginCallbackOneStream?) {
        var serverTimeZone: String?
        var selectedPlaylistIcon: String
        if (loginCallback?.userInfo != null && loginCallback.serverInfo != null) {
            var authParam: Int = 0
            if (loginCallback.userInfo?.auth != null) {
                authParam = loginCallback.userInfo?.auth!!.toInt()
            } else {
                authParam = 0
            }
            if (authParam == 1) {
                if (loginCallback.userInfo?.status == "Active") {
                    val username: String? = loginCallback.userInfo?.username
                    val message: String = loginCallback.userInfo?.message ?: ""
                    val expDate: String? = loginCallback.userInfo?.expireAt
                    val activeCons: String? = loginCallback.userInfo?.activeConnections
                    var createdAt: String? = loginCallback.userInfo?.createdAt
                    val maxConnections: String? = loginCallback.userInfo?.maxConnections
                    val allowedOutputFormats = loginCallback.userInfo?.allowedOutputFormats
                    serverTimeZone = loginCallback.serverInfo?.timeZone

                    // Reformats the creation time to a form like "March 05, 2024" when Common can
                    // parse it; otherwise the raw text is stored.
                    val createdDate = Common.convertOneStreamDateTimeStringToHumanReadableDate(createdAt)
                    val createdDateFormat: DateFormat = SimpleDateFormat("MMMM dd, yyyy")
                    if (createdDate != null) {
                        createdAt = createdDateFormat.format(createdDate).toString()
                    }

                    loginPreferencesSharedPref?.edit()
                        ?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
                    loginPreferencesSharedPref?.edit()
                        ?.putString(AppConst.LOGIN_PREF_PASSWORD, passwordGlobal)?.apply()
                    loginPreferencesSharedPref?.edit()
                        ?.putString(AppConst.LOGIN_PREF_SERVER_URL, serverUrl)?.apply()
                    loginPreferencesSharedPref?.edit()
                        ?.putString(AppConst.LOGIN_PREF_EXP_DATE, expDate)?.apply()
                    loginPreferencesSharedPref?.edit()
                        ?.putString(AppConst.LOGIN_PREF_ACTIVE_CONS, activeCons)?.apply()
                    loginPreferencesSharedPref?.edit()
                        ?.putString(AppConst.LOGIN_PREF_CREATE_AT, createdAt)?.apply()
                    loginPreferencesSharedPref?.edit()
                        ?.putString(AppConst.LOGIN_PREF_MAX_CONNECTIONS, maxConnections)?.apply()
                    loginPreferencesSharedPref?.edit()
                        ?.putString(AppConst.LOGIN_PREF_SERVER_TIME_ZONE, serverTimeZone)?.apply()
                    loginPreferencesSharedPref?.edit()
                        ?.putString(AppConst.LOGIN_PREF_IS_TRIAL, "N/A")?.apply()

                    if (Common.getStreamFormat(this) == "") {
                        Common.setStreamFormat(context, "ts")
                    }
                    val timeFormat: String? = settingsPreferencesSharedPref?.getString(
                        AppConst.LOGIN_PREF_TIME_FORMAT,
                        AppConst.defaultTimeFormat
                    )
                    if (timeFormat == "") {
                        settingsPreferencesSharedPref?.edit()?.putString(
                            AppConst.LOGIN_PREF_TIME_FORMAT,
                            AppConst.defaultTimeFormat
                        )?.apply()
                    }
                    selectedPlaylistIcon = getPlaylistIconForCurrentUser()

                    AppConst.homeFragmentPosterList.clear()
                    Common.setCurrentAPPType(AppConst.TYPE_ONESTREAM_API, context ?: this)

                    val user = MultiUserDBModel()
                    user.name = playlistName
                    user.username = username
                    user.password = passwordGlobal
                    user.magportal = serverUrl
                    user.magportal2 = serverUrl
                    user.loggedInUsing = AppConst.TYPE_ONESTREAM_API
                    // A null repository gives false here.
                    var checkRegi = Common.getRepo()?.checkRegistration(user) ?: false

                    //data base entry
                    checkRegi = !checkRegi
                    if (checkRegi == true) {
                        val user = MultiUserDBModel()
                        user.name = playlistName
                        user.username = username
                        user.password = passwordGlobal
                        user.magportal = serverUrl
                        user.magportal2 = serverUrl
                        user.loggedInUsing = AppConst.TYPE_ONESTREAM_API
                        user.playlistIcon = selectedPlaylistIcon
                        user.activationCode = ""
                        Common.getRepo()?.addMultiUser(user)
                        val userId = Common.getRepo()?.getLoggedInUserAutoID(user) ?: -1
                        Common.setUserID(userId, context ?: this)
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, playlistName)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_PASSWORD, passwordGlobal)?.apply()
                        loginPreferencesSharedPref?.edit()
                            ?.putString(AppConst.LOGIN_PREF_PLAYLIST_ICON, selectedPlaylistIcon)
                            ?.apply()
                        try {
                            Common.showToast(
                                context,
                                resources.getString(R.string.user_added)
                            )
                        } catch (ignored: Exception) {
                        }
                        onFinish()
                        val intent = Intent(this, ImportDataActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        onFinish()
                        showUserAlreadyExists()
                    }
                } else {
                    onFinish()
                    showPlaylistStatusDialog(loginCallback.userInfo?.status)
                }
            } else {
                onFinish()
                Toast.makeText(
                    context, getResources()
                        .getString(R.string.invalid_playlist_credentials), Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            onFinish()
            onFailed(getResources().getString(R.string.invalid_server_response))
        }
    }

    /**
     * The remaining LoginInterface methods below, apart from validateOneStreamAuthTokenSuccess and
     * the one-argument validateOneStreamAuthTokenFailed, do nothing on this screen.
     */
    override fun atStart() {}

    override fun reValidateLogin(
        loginCallback: LoginCallback?,
        validateLogin: String?,
        urlCountValue: Int,
        urls: ArrayList<String>?
    ) {
    }

    override fun validateloginMultiDNS(
        loginCallback: LoginCallback?,
        validateLogin: String?,
        urls: ArrayList<String>?
    ) {
    }

    override fun stopLoader(message: String?) {}
    override fun validateOneStreamAuthTokenFailed(error: String?, urls: ArrayList<String>?) {}

    /**
     * A non-empty token is saved through Common.setOneStreamToken and used for the OneStream
     * login, whose reply comes to validateLoginOneStreamAPI. An empty token only closes the
     * loader. Since proceedToLogin's caller has already stopped the timer, the screen then waits
     * for the refresh button or a resume to get a new code.
     */
    override fun validateOneStreamAuthTokenSuccess(responseBody: LoginCallbackOneStreamAuthToken?) {
        try {
            if (responseBody?.authTokenOneStream?.isNotEmpty() == true) {
                Common.setOneStreamToken(responseBody?.authTokenOneStream, context)
                loginPresenter?.validateLoginOneStream(responseBody?.authTokenOneStream)
            } else {
                dismissProgressLoader()
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Polls whether the displayed code has been paired. A new randomNew is made first; the request
     * is signed with Common.md5 of API username*SBP_PANEL_SALT*randomNew*month and carries both
     * randomFirebase and randomNew. The reply is handled in onTVCodeVerificationSuccess or
     * onTVCodeVerificationFailed. No loader is shown here, so polling does not interrupt the
     * screen.
     */
    fun verifyCodeOnTV() {
        try {
            val uniqueDeviceID: String = Common.getUniqueDeviceID(context)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM")
            val dateTime = Date()
            val currentDate: String = simpleDateFormat.format(dateTime)
            generateRandomNumberNew()
            val SecretKey =
                AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.SBP_PANEL_SALT + "*" + randomNew + "*" + currentDate
            val key: String = Common.md5(SecretKey)
            if (firebasePresenter != null) {
                firebasePresenter?.verifyTVCode(
                    AppConst.SBP_PANEL_API_USERNAME,
                    AppConst.SBP_PANEL_API_PASSWORD,
                    currentDate,
                    key,
                    uniqueDeviceID,
                    randomFirebase,
                    randomNew
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Token failure on the OneStream path; the message goes to loginFailed, and the code is not
     * regenerated here.
     */
    override fun validateOneStreamAuthTokenFailed(error: String?) {
        loginFailed(error!!)
    }

    /**
     * An inner class, so that its OK button can reach the activity's binding to hide the shadow
     * view shown by showUserAlreadyExists. It reuses the exit-app layout: the cancel button is
     * hidden, and the exit button acts as OK.
     */
    inner class CustomDialogUserAlreadyExists(private val c: Activity) : Dialog(c) {

        var btnCancel: LinearLayout? = null
        var btnRefresh: LinearLayout? = null
        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var tvPositiveButton: TextView? = null
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)
            btnRefresh = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvTitle = findViewById(R.id.container_top)
            tvMessage =
                findViewById(R.id.title_exit_app)
            tvPositiveButton =
                findViewById(R.id.tv_positive_button)
            tvTitle?.text = getString(R.string.already_exists)
            tvMessage?.text =
                getString(R.string.playlist_already_exists_with_same_credentials_please_try_with_different_playlist)
            tvPositiveButton?.text = getString(R.string.ok)
            tvPositiveButton?.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white, null
                )
            )

            //set focus to button_ok
            btnRefresh?.requestFocus()
            btnCancel?.visibility = View.GONE
            btnRefresh?.setOnClickListener(View.OnClickListener {
                binding?.viewDialogShadow?.visibility = View.GONE
                dismiss()
            })
        }
    }

    /**
     * A plain loader dialog with only a layout. It is a nested class, not an inner one, because it
     * needs nothing from the activity.
     */
    class CustomDialogProgressLoader(c: Activity) :
        Dialog(c) {
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_progress_loader)
        }
    }
}
