package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.ErrorType
import com.talvivex.infinitytvboxapp.callback.OnBackClickListenerFromDialog
import com.talvivex.infinitytvboxapp.databinding.ActivityLoginBinding
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.viewmodel.LoginViewModel

import kotlinx.coroutines.launch

import kotlin.system.exitProcess

/**
 * Xtream-style login: playlist name, username, password and server URL. The "login_type" extra
 * (from RoutingActivity) picks the one-stream variant (AppConst.TYPE_ONESTREAM_API); without it the
 * playlist is validated as TYPE_API. The view model reports every outcome as a UiEvent, and the
 * screen goes on to import or to the dashboard as those events say. The TV-code and M3U routes open
 * LoginWithMobileActivity and LoginM3UActivity.
 */
class LoginActivity : Hilt_LoginActivity(), View.OnClickListener, OnBackClickListenerFromDialog {

    lateinit var context: Context
    var binding: ActivityLoginBinding? = null
    lateinit var loginSharedPrefs: SharedPreferences
    lateinit var settingsSharedPrefs: SharedPreferences
    internal val viewModel: LoginViewModel by viewModels()
    private var loginType: String = AppConst.TYPE_API
    private var currentPlaylist = MultiUserDBModel()

    private fun addObserver() {
        lifecycleScope.launch {
            repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
                viewModel.loginAction.collect { event ->
                    when (event) {
                        is LoginViewModel.UiEvent.SetCurrentAppType -> {
                            Common.setCurrentAPPType(event.appType, context)
                        }

                        is LoginViewModel.UiEvent.SetUserID -> {
                            Common.setUserID(event.userID, context)
                        }

                        is LoginViewModel.UiEvent.DismissProgressLoader -> {
                            dismissProgressLoader()
                        }

                        is LoginViewModel.UiEvent.ShowToast -> {
                            // 0 means no message for this outcome.
                            if (event.messageRes != 0) {
                                Common.showToast(context, getString(event.messageRes))
                            }
                        }

                        is LoginViewModel.UiEvent.ProceedToDashboard -> {
                            AppConst.setNeedToCheckAdultBlockStatus(true)
                            proceedToDashboard()
                        }

                        is LoginViewModel.UiEvent.ProceedToImport -> {
                            proceedToImportActivity()
                        }

                        is LoginViewModel.UiEvent.OnAPIResponseError -> {
                            val errorType = event.errorType
                            if (errorType is ErrorType.ERROR_TYPE_SBP_PANEL_API) {
                                loginFailed(getString(errorType.errorMessageResID))
                            } else if (errorType is ErrorType.ERROR_TYPE_LOGIN_API) {
                                loginFailed(getString(errorType.errorMessageResID))
                            }
                        }

                        is LoginViewModel.UiEvent.OnDNSReceivedFromPanel -> {
                            viewModel.handleDNSResponseFromPanel(event.url, currentPlaylist)
                        }

                        is LoginViewModel.UiEvent.ShowPlaylistExpiredStatusMessage -> {
                            loginFailed(getString(R.string.you_account_status_is, event.message))
                        }

                        is LoginViewModel.UiEvent.OneStreamAuthTokenResultSuccess -> {
                            if (event.authToken.isNotEmpty()) {
                                // The token is stored before the second step, which receives it too.
                                Common.setOneStreamToken(event.authToken, context)
                                viewModel.validateLoginOneStream(
                                    event.authToken,
                                    event.playlistModel,
                                    event.isMultiDNSRequest,
                                    event.serverList
                                )
                            } else {
                                loginFailed(getString(R.string.invalid_server_response))
                            }
                        }
                    }
                }
            }
        }
    }

    /***
    Check intent when notification opened and show dialog
     */
    private fun checkIntentDataAndShow() {
        try {
            if (intent != null && intent.hasExtra(AppConst.INTENT_TITLE) && intent.hasExtra(AppConst.INTENT_MESSAGE)) {
                val title: String = intent.getStringExtra(AppConst.INTENT_TITLE) ?: ""
                val message: String = intent.getStringExtra(AppConst.INTENT_MESSAGE) ?: ""
                val imgUrl: String = intent.getStringExtra(AppConst.INTENT_IMAGE) ?: ""
                if (title.isNotEmpty() && message.isNotEmpty()) Handler(Looper.getMainLooper()).postDelayed(
                    {
                        Common.showPushNotificationDataDialog(this@LoginActivity, title, message, imgUrl)
                    }, 500
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * As the first screen of the task (no playlist yet) back asks to exit the app; opened from
     * another screen (routing, multi-user) back returns there.
     */
    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackButtonPressed()
                }
            })
    }

    private fun onBackButtonPressed() {
        if (isTaskRoot) {
            showShadowBehindDialog()
            Common.showAppExitDialog(this, this)
        } else {
            finish()
        }
    }

    override fun onCancelButtonClickedFromDialog() {
        hideShadowBehindDialog()
    }

    override fun onPositiveButtonClickedFromDialog() {
        Common.disconnectVPNIfRunning(context)
        Handler(Looper.getMainLooper()).postDelayed({
            finishAffinity()
            exitProcess(0)
        }, 300)
    }

    private fun initializeOnClickListeners() {
        binding?.clLoginButton?.setOnClickListener(this)
        binding?.clLoginWithMobileButton?.setOnClickListener(this)
        binding?.clM3u?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            binding?.clLoginButton?.id -> validateFieldsAndLogin()
            binding?.clLoginWithMobileButton?.id -> {
                startActivity(Intent(this@LoginActivity, LoginWithMobileActivity::class.java))
            }
            binding?.clM3u?.id -> {
                startActivity(Intent(this@LoginActivity, LoginM3UActivity::class.java))
            }
        }
    }

    private fun validateFieldsAndLogin() {
        val playlistName = binding?.etPlaylistName?.text?.toString()?.trim() ?: ""
        val username = binding?.etUsername?.text?.toString()?.trim() ?: ""
        val password = binding?.etPassword?.text?.toString()?.trim() ?: ""
        val serverUrl = binding?.etServerUrl?.text?.toString()?.trim() ?: ""
        when {
            playlistName.isEmpty() -> {
                Common.showToast(context, getString(R.string.please_provide_playlist_name))
                binding?.etPlaylistName?.requestFocus()
            }
            username.isEmpty() -> {
                Common.showToast(context, getString(R.string.enter_username_error))
                binding?.etUsername?.requestFocus()
            }
            password.isEmpty() -> {
                Common.showToast(context, getString(R.string.enter_password_error))
                binding?.etPassword?.requestFocus()
            }
            serverUrl.isEmpty() -> {
                Common.showToast(context, getString(R.string.enter_server_url_error))
                binding?.etServerUrl?.requestFocus()
            }
            !Patterns.WEB_URL.matcher(serverUrl).matches() -> {
                Common.showToast(context, getString(R.string.please_enter_correct_url_format))
                binding?.etServerUrl?.requestFocus()
            }
            else -> proceedToLogin(playlistName, username, password, serverUrl)
        }
    }

    /**
     * The typed server URL is saved here as the active server. TYPE_API: the playlist is validated
     * once against it. One-stream: the token step starts; the second step follows the
     * OneStreamAuthTokenResultSuccess event.
     */
    private fun proceedToLogin(playlistName: String, username: String, password: String, serverUrl: String) {
        currentPlaylist = MultiUserDBModel().apply {
            this.name = playlistName
            this.username = username
            this.password = password
            this.magportal = serverUrl
            this.loggedInUsing = loginType
        }
        showProgressLoader(getString(R.string.please_wait))
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverUrl)?.apply()
        if (loginType == AppConst.TYPE_ONESTREAM_API) {
            viewModel.validateAndGetAuthTokenOneStreamHardcodedUser(currentPlaylist)
        } else {
            viewModel.validatePlaylistHardcoded(currentPlaylist)
        }
    }

    /***
     * Dismiss loaders and show the failure message as a toast */
    internal fun loginFailed(message: String) {
        dismissProgressLoader()
        hideShadowBehindDialog()
        Handler(Looper.getMainLooper()).post {
            try {
                if (message.isNotEmpty()) {
                    Common.showToast(this@LoginActivity.context, message)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    private fun proceedToImportActivity() {
        dismissProgressLoader()
        hideShadowBehindDialog()
        startActivity(Intent(this@LoginActivity, ImportDataActivity::class.java))
        finish()
    }

    private fun proceedToDashboard() {
        Handler(Looper.getMainLooper()).postDelayed({
            dismissProgressLoader()
            hideShadowBehindDialog()
            Common.startDashboardAsFreshInstance(this@LoginActivity, false)
            overridePendingTransition(0, 0)
            finish()
        }, 200)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        loginSharedPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        settingsSharedPrefs = getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)
        val typeFromIntent = intent?.getStringExtra("login_type")
        loginType = if (typeFromIntent.isNullOrEmpty()) AppConst.TYPE_API else typeFromIntent
        try {
            if (Common.getNightMode(this)) {
                binding?.ivLogo?.setImageResource(R.drawable.logo_login)
            } else {
                binding?.ivLogo?.setImageResource(R.drawable.logo_login_dark)
            }
        } catch (ignored: Exception) {
        }
        if (AppConst.useCustomAppBackgrounds) {
            binding?.root?.setBackgroundResource(R.drawable.custom_bg)
        }
        initializeOnClickListeners()
        handleBackPress()
        checkIntentDataAndShow()
        addObserver()
        binding?.etPlaylistName?.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        try {
            Common.dismissProgressLoader()
        } catch (ignored: Exception) {
        }
    }

    fun showProgressLoader(message: String) {
        Common.showProgressLoader(this, message)
    }

    fun dismissProgressLoader() {
        try {
            Common.dismissProgressLoader()
        } catch (ignored: Exception) {
        }
    }

    /***
     * Show/Hide shadow behind any dialog
     */
    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }
}
