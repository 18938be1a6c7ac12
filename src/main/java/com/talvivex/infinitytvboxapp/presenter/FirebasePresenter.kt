/*
 * Sends form-parameter requests through the Retrofit instance from retrofitObjectFirebase and
 * reports the results to one of two listener interfaces. The VPN lookup reads the stored primary
 * domain and writes it into the shared SBP_PANEL_BASE_URL_DYNAMIC. It then runs a blocking call on
 * the IO dispatcher and switches to Main to deliver the body. Device registration and TV code
 * generation and verification use Retrofit's enqueue with callbacks. Each request map carries the
 * keys a, s, r, d and sc plus an action constant and per-call fields. Which listener is set
 * depends on the secondary constructor used, and calls aimed at the unset listener are skipped by
 * the safe calls.
 */
package com.talvivex.infinitytvboxapp.presenter

import android.content.Context
import com.talvivex.infinitytvboxapp.callback.AddDeviceFirebaseCallback
import com.talvivex.infinitytvboxapp.callback.TVCodeGenerateCallBack
import com.talvivex.infinitytvboxapp.callback.TVCodeVerifyCallBack
import com.talvivex.infinitytvboxapp.interfaces.FirebaseInterface
import com.talvivex.infinitytvboxapp.interfaces.OnTVCodeProcessListener
import com.talvivex.infinitytvboxapp.utils.AppConst.ACTION_GENERATE_CODE_TV
import com.talvivex.infinitytvboxapp.utils.AppConst.ACTION_VERIFY_CODE_TV
import com.talvivex.infinitytvboxapp.utils.AppConst.FIREBASE_ACTION_ADD_DEVICE
import com.talvivex.infinitytvboxapp.utils.AppConst.FIREBASE_ACTION_VPN
import com.talvivex.infinitytvboxapp.utils.AppConst.SBP_PANEL_BASE_URL_DYNAMIC
import com.talvivex.infinitytvboxapp.utils.AppConst.requestCompleted
import com.talvivex.infinitytvboxapp.utils.Common.dismissProgressLoader
import com.talvivex.infinitytvboxapp.utils.Common.getPrimaryDomain
import com.talvivex.infinitytvboxapp.utils.Common.randomNumber
import com.talvivex.infinitytvboxapp.utils.Common.retrofitObjectFirebase
import com.talvivex.infinitytvboxapp.utils.Common.setFirebaseToken
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The primary constructor stores only the context, so both listeners stay null until a secondary
 * constructor assigns one.
 */
class FirebasePresenter (@JvmField val context: Context?) {
    @JvmField
    var firebaseInterface: FirebaseInterface? = null
    /**
     * Assigned only by the OnTVCodeProcessListener constructor; while null, code generation and
     * verification results reach no one.
     */
    private var onTvCodeProcessListener: OnTVCodeProcessListener? = null

    /**
     * Returns true only when the response is successful with a non-null body, after that body has
     * been handed to getSBPVPNUrl and the loader dismissed on Main. It returns false when no
     * Retrofit instance is available, when the response is unsuccessful or has no body, or when
     * any exception occurs, which is logged. A null call makes the !! throw, which the catch also
     * turns into false.
     */
    private suspend fun callVpnApi(apiUsername: String?, apiPassword: String?, date: String?, sc: String?): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val retrofit = retrofitObjectFirebase(context)
                if (retrofit != null) {
                    val retrofitPost = retrofit.create(
                        RetrofitPost::class.java
                    )
                    val params = HashMap<String, Any?>()
                    params.put("a", apiUsername)
                    params.put("s", apiPassword)
                    // Uses the shared randomNumber, while verifyTVCode takes its r value from the
                    // caller.
                    params.put("r", randomNumber)
                    params.put("d", date)
                    params.put("sc", sc)
                    params.put("action", FIREBASE_ACTION_VPN)

                    val call = retrofitPost.getFirebaseVPNUrl(params)

                    // NETWORK CALL (IO THREAD)
                    val response = call?.execute()

                    // The !! binds before the && check, so a null response throws here instead of
                    // reading as false.
                    if (response?.isSuccessful!! && response?.body() != null) {
                        // Listener delivery and loader dismissal are switched to the main
                        // dispatcher, while the network call itself stays on IO.
                        withContext(Dispatchers.Main) {
                            firebaseInterface?.getSBPVPNUrl(response.body())
                            dismissProgressLoader()
                        }
                        // The labelled return leaves the IO withContext block with this value,
                        // which callVpnApi then returns.
                        return@withContext true
                    } else {
                        return@withContext false
                    }
                } else {
                    return@withContext false
                }
            } catch (e: Exception) {
                SmartersLog.e("abc", "VPN API failed : " + e.message)
                return@withContext false
            }
        }
    }

    /**
     * Runs on a new Main-dispatcher scope, so the caller is never blocked. Every failure path
     * reports onFailed with an empty string. The success callback is fired inside callVpnApi, so
     * this coroutine only logs on success.
     */
    fun getVPnUrlFromSBPPanel(
        apiUsername: String?,
        apiPassword: String?,
        date: String?,
        sc: String?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            var lastWorkingDomain: String? = null
            try {
                // Read inside its own try so that a thrown exception and a null or empty domain
                // all end the same way, with no request sent.
                lastWorkingDomain = getPrimaryDomain(context)
                SmartersLog.e("abc", "Last working domain : $lastWorkingDomain")

                if (lastWorkingDomain == null || lastWorkingDomain.isEmpty()) {
                    firebaseInterface?.onFailed("")
                    return@launch
                }
            } catch (e: Exception) {
                firebaseInterface?.onFailed("")
                return@launch
            }
            try {
                // The shared AppConst field is overwritten with this domain before callVpnApi
                // builds its Retrofit instance.
                SBP_PANEL_BASE_URL_DYNAMIC = lastWorkingDomain

                // BACKGROUND THREAD ME HEAVY WORK (AUTOMATIC)
                val success = callVpnApi(apiUsername, apiPassword, date, sc)

                // UI updates yahan (Main thread)
                // callVpnApi ke andar hi UI update ho jayega
                if (success) {
                    SmartersLog.e("abc", "Last working domain success : $lastWorkingDomain")
                } else {
                    // false covers all of callVpnApi's outcomes other than success, including the
                    // exceptions it catches itself.
                    firebaseInterface?.onFailed("")
                }
            } catch (e: Exception) {
                SmartersLog.e("abc", "Last working domain failed : " + e.message)
                firebaseInterface?.onFailed("")
            }
        }
    }

    /**
     * Sends the device registration asynchronously. Only a successful response with a body has any
     * effect: the deviceId is saved through setFirebaseToken and the body is then passed to the
     * listener. An unsuccessful response or a transport failure gives the listener no callback,
     * and a null Retrofit instance sends nothing.
     */
    fun addDeviceFirebase(apiUsername: String?, apiPassword: String?, date: String?, sc: String?,deviceId:String?,deviceUsername:String?) {
        val retrofit = retrofitObjectFirebase(context)
        if (retrofit != null) {
            val retrofitPost = retrofit.create(
                RetrofitPost::class.java
            )
            val params = HashMap<String, Any?>()
            params.put("a", apiUsername)
            params.put("s", apiPassword)
            params.put("r", randomNumber)
            params.put("d", date)
            params.put("sc", sc)
            params.put("action", FIREBASE_ACTION_ADD_DEVICE)
            params.put("deviceid", deviceId)
            params.put("deviceusername", deviceUsername)
            val call = retrofitPost?.addDeviceFirebase(params)
            call?.enqueue(object: Callback<AddDeviceFirebaseCallback?>{
                override fun onResponse(call: Call<AddDeviceFirebaseCallback?>, response: Response<AddDeviceFirebaseCallback?>) {
                    if (response.body() != null&&response.isSuccessful) {
                        // The deviceId is persisted before the listener is notified, so that step
                        // is complete by the time addDeviceFirebase runs on the listener.
                        setFirebaseToken(deviceId,context)
                        firebaseInterface?.addDeviceFirebase(response.body())
                    }
                }
                override fun onFailure(call: Call<AddDeviceFirebaseCallback?>, t: Throwable) {
                }
            })
        }
    }
    /**
     * Reports to onTvCodeProcessListener. A 2xx response with a non-null body gives
     * onTVCodeGenerateSuccess, while an empty body, a non-2xx status or a transport failure all
     * give onTVCodeGenerateFailed. If no Retrofit instance is available, neither callback fires.
     */
    fun generateTVCode(apiUsername: String?, apiPassword: String?, date: String?, sc: String?,deviceId: String?,code:String?){
        val retrofit = retrofitObjectFirebase(context)
        if (retrofit != null) {
            val retrofitPost = retrofit.create(
                RetrofitPost::class.java
            )
            val params = HashMap<String, Any?>()
            params.put("a", apiUsername)
            params.put("s", apiPassword)
            params.put("r", randomNumber)
            params.put("d", date)
            params.put("sc", sc)
            params.put("action", ACTION_GENERATE_CODE_TV)
            params.put("device_id", deviceId)
            params.put("code", code)

            val call=retrofitPost.generateTVCode(params)
            call?.enqueue(object: Callback<TVCodeGenerateCallBack?>{
                override fun onResponse(call: Call<TVCodeGenerateCallBack?>, response: Response<TVCodeGenerateCallBack?>) {
                    if (response.body() != null&&response.isSuccessful) {
                        onTvCodeProcessListener?.onTVCodeGenerateSuccess(response.body())
                    }
                    else{
                        onTvCodeProcessListener?.onTVCodeGenerateFailed()
                    }
                }
                override fun onFailure(call: Call<TVCodeGenerateCallBack?>, t: Throwable) {
                    onTvCodeProcessListener?.onTVCodeGenerateFailed()
                }
            })
        }
    }
    /**
     * Works like generateTVCode but sends the caller's randomNew as r, and puts code before
     * device_id in the map. The map is unordered, so that order has no effect.
     */
    fun verifyTVCode(apiUsername: String?, apiPassword: String?, date: String?, sc: String?,deviceId: String?,code:String?,randomNew:String?){
        val retrofit = retrofitObjectFirebase(context)
        if (retrofit != null) {
            val retrofitPost = retrofit.create(
                RetrofitPost::class.java
            )
            val params = HashMap<String, Any?>()
            params.put("a", apiUsername)
            params.put("s", apiPassword)
            params.put("r", randomNew)
            params.put("d", date)
            params.put("sc", sc)
            params.put("action", ACTION_VERIFY_CODE_TV)
            params.put("code", code)
            params.put("device_id", deviceId)

            val call=retrofitPost.verifyTVCode(params)
            call?.enqueue(object: Callback<TVCodeVerifyCallBack?>{
                override fun onResponse(call: Call<TVCodeVerifyCallBack?>, response: Response<TVCodeVerifyCallBack?>) {
                    // The shared flag is set before either listener method runs, and it is set on
                    // both the response path and the failure path.
                    requestCompleted=true
                    if (response.body() != null&&response.isSuccessful) {
                        onTvCodeProcessListener?.onTVCodeVerificationSuccess(response.body())
                    }
                    else{
                        onTvCodeProcessListener?.onTVCodeVerificationFailed()
                    }
                }
                override fun onFailure(call: Call<TVCodeVerifyCallBack?>, t: Throwable) {
                    // A transport failure marks the request as completed too, so the flag ends up
                    // true whether or not the server answered.
                    requestCompleted=true
                    onTvCodeProcessListener?.onTVCodeVerificationFailed()
                }
            })
        }
    }

    /**
     * Wires the listener used by the VPN lookup and device registration, leaving
     * onTvCodeProcessListener null.
     */
    constructor(context: Context?,firebaseInterface: FirebaseInterface?):this(context){
        this.firebaseInterface=firebaseInterface
    }

    /**
     * Wires the TV code listener, leaving firebaseInterface null, so VPN and device results from
     * this instance go nowhere.
     */
    constructor(context: Context?,onTvCodeProcessListener: OnTVCodeProcessListener?):this(context){
        this.onTvCodeProcessListener=onTvCodeProcessListener
    }
}
