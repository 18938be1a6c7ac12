/*
 * Shows the splash layout, optionally clears the cache, hands setup to SplashActivityHelper, and
 * then chooses the next screen by reacting to UI events from SplashViewModel. Several events make
 * the activity call back into the view model (authorize the last user, check import status,
 * resolve DNS, validate a playlist), so one startup decision can pass through several round trips
 * on the same event stream. playlistModel carries the user from the AuthorizeUser event to the
 * later DNS check. On every start, a Firebase anonymous sign-in is tried if no user is signed in,
 * and at creation the device subscribes to a messaging topic.
 */
package com.talvivex.infinitytvboxapp.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.ErrorType
import com.talvivex.infinitytvboxapp.databinding.ActivitySplashBinding
import com.talvivex.infinitytvboxapp.helper.SplashActivityHelper
import com.talvivex.infinitytvboxapp.interfaces.SplashEventListener
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.viewmodel.SplashViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The activity is also the SplashEventListener handed to the helper, which reaches the view model
 * through onCheckUserAndProceed.
 */
@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(), SplashEventListener {

    /**
     * Assigned in onCreate before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var binding: ActivitySplashBinding? = null
    var helper: SplashActivityHelper? = null
    /**
     * Starts as an empty model and is replaced by the user of each AuthorizeUser event; the DNS
     * check reads whichever model was stored last.
     */
    var playlistModel = MultiUserDBModel()
    private var mAuth: FirebaseAuth? = null
    /**
     * Created lazily by the viewModels delegate on first access, which is inside addObservers.
     */
    private val viewModel: SplashViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        // "Auto clear cache" (general settings) empties the cache at each start of the app.
        if (Common.getAutoClearCache(this)) Common.deleteCache(this)
        // The helper needs the inflated binding, so it must be built after inflate and before init
        // and the reminder-intent check.
        helper = SplashActivityHelper(this, binding, this)
        helper!!.init()
        helper?.checkProgramReminderIntentIfAvailable(intent)
        handleBackPress()
        subscribeFCMPushNotificationToTopic()
        // Collection starts last, so the helper and binding already exist when the first event is
        // handled.
        addObservers()
    }

    private fun addObservers() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, and it is restarted
            // after each stop/start cycle.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginAction.collect { event ->
                    when (event) {

                        is SplashViewModel.UiEvent.ProceedToLogin -> {
                            helper?.proceedToActivity("login")
                        }

                        is SplashViewModel.UiEvent.AuthorizeUser -> {
                            playlistModel = event.user
                            // If the helper is null, the authorizing message defaults to shown.
                            viewModel.authorizeLastLoggedInUser(
                                event.user,
                                helper?.shouldDisplayPlayListAuthorizingMessageValue ?: true,
                                Common.getDeviceUUID(context),
                                Common.getCurrentAPPType(context)
                            )
                        }

                        is SplashViewModel.UiEvent.ProceedToMultiUser -> {
                            helper?.proceedToActivity("multi-user")
                        }

                        is SplashViewModel.UiEvent.SetCurrentAppType -> {
                            Common.setCurrentAPPType(event.appType, context)
                        }

                        is SplashViewModel.UiEvent.ShouldDisplayPlayListAuthorizingMessage -> {
                            // loginFailedOnSuccessRsponse hides this container again when it shows
                            // a non-empty message.
                            binding?.containerCheckAuthorization?.visibility =
                                View.VISIBLE
                        }

                        is SplashViewModel.UiEvent.OnAPIResponseError -> {
                            // Both error types are handled the same way: a toast with the type's
                            // string resource, then the login screen.
                            when (event.errorType) {
                                is ErrorType.ERROR_TYPE_SBP_PANEL_API -> {
                                    loginFailedOnSuccessRsponse(getString(event.errorType.errorMessageResID))
                                }

                                is ErrorType.ERROR_TYPE_LOGIN_API -> {
                                    loginFailedOnSuccessRsponse(getString(event.errorType.errorMessageResID))
                                }
                            }
                        }

                        is SplashViewModel.UiEvent.SetUserID -> {
                            Common.setUserID(event.userID, context)
                        }

                        is SplashViewModel.UiEvent.CheckPlaylistImportStatus -> {
                            // A stored flag for the current user ID sends the user straight to
                            // import, before any auto-update check.
                            if (Common.getAppImportPlaylistContentStatusAfterAppKilledInBGOnHomePress(
                                    context,
                                    Common.getUserID(context)
                                )
                            ) {
                                helper?.proceedToActivity("import")
                            } else {
                                if (Common.checkAutoUpdateContentStatus(context)) {
                                    // The last argument re-reads the same setting, so it is always
                                    // true on this branch.
                                    viewModel.checkPlaylistImportStatus(
                                        Common.getUserID(context),
                                        Common.getAutoUpdateContentHoursOrDays(context),
                                        Common.getAutoUpdateContentDuration(context),
                                        Common.checkAutoUpdateContentStatus(context)
                                    )
                                } else {
                                    helper?.proceedToActivity("dashboard")
                                }
                            }
                        }

                        is SplashViewModel.UiEvent.ProceedToDashboard -> {
                            helper?.proceedToActivity("dashboard")
                        }

                        is SplashViewModel.UiEvent.ProceedToImport -> {
                            helper?.proceedToActivity("import")
                        }

                        is SplashViewModel.UiEvent.CheckDNSAvailableInClientArea -> {
                            viewModel.handleDNSResponseFromPanel(
                                event.url, Common.getCurrentAPPType(
                                    context
                                ), playlistModel, "splash"
                            )
                        }

                        is SplashViewModel.UiEvent.ShowPlaylistExpiredStatusMessage -> {
                            // The toast text is the account-status string, then " : ", then the
                            // status from the event, and the flow then falls back to login.
                            loginFailedOnSuccessRsponse(getString(R.string.account_status) + " : " + event.status)
                        }

                        is SplashViewModel.UiEvent.OneStreamAuthTokenResultSuccess -> {
                            // The token is saved before validation is requested with the same
                            // token and the event's server data.
                            Common.setOneStreamToken(event.authToken, context)
                            viewModel.validatePlaylistOneStream(
                                event.authToken, event.playlistModel, event.isMultiDNSRequest, event.serverList
                            )
                        }

                        is SplashViewModel.UiEvent.ProceedToRouting -> {
                            helper?.proceedToActivity("routing")
                        }
                    }
                }
            }
        }
    }

    private fun checkSignIn() {
        try {
            // If getInstance throws, mAuth keeps its previous value; while it is null, the safe
            // calls in signInAnonymously do nothing.
            mAuth = FirebaseAuth.getInstance()
            if (mAuth?.currentUser == null) {
                signInAnonymously()
            }
        } catch (ex: Exception) {
            signInAnonymously()
        }
    }

    /**
     * Called by the helper; it only forwards to the view model, and the outcome returns as events
     * on loginAction.
     */
    override fun onCheckUserAndProceed() {
        viewModel.checkUserAndProceed()
    }

    fun loginFailedOnSuccessRsponse(data: String) {
        // Posting to the main looper lets this run from any thread while the toast and view
        // changes happen on the UI thread. With an empty string, no toast is shown and the
        // container is left as is, but login is still opened.
        Handler(Looper.getMainLooper()).post {
            try {
                if (data.isNotEmpty()) {
                    Common.showToast(
                        context, data
                    )
                    binding?.containerCheckAuthorization?.visibility = View.GONE
                }
                helper?.proceedToActivity("login")
            } catch (ex: Exception) {
            }
        }
    }

    private fun signInAnonymously() {
        // The listeners are bound to this activity, so they are dropped when it stops; their
        // bodies are empty, so the result is not used.
        mAuth?.signInAnonymously()?.addOnSuccessListener(this) {
        }?.addOnFailureListener(this) {
        }
    }

    private fun subscribeFCMPushNotificationToTopic() {
        // Failure is only logged, and startup does not wait for the subscription.
        FirebaseMessaging.getInstance().subscribeToTopic("all")
            .addOnCompleteListener { task: Task<Void?> ->
                if (!task.isSuccessful) {
                    SmartersLog.e("SplashActivity", task.toString())
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, including returns from other screens.
        AppConst.setSliderContentDownloadedInWorkerSuccessfully("false")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but a sign-in is only requested when FirebaseAuth has no current
        // user.
        checkSignIn()
    }

    // Back navigation is swallowed on the splash screen
    private fun handleBackPress() {
        // An enabled AndroidX callback consumes back on every API and is removed with this
        // activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The empty body consumes the event, so back does nothing here.
            override fun handleOnBackPressed() {}
        })
    }
}
