/*
 * Sends a JSON object, XOR-encoded, as a form field to the activation URL and passes the decoded,
 * trimmed JSON reply to the caller's listener. One shared instance is reached through getInstance.
 * Its init block relaxes the thread policy when that instance is first built. The same runXOR both
 * encodes the request and decodes the reply. Read or parse failures reach the listener as a new
 * ANError.
 */
package com.talvivex.infinitytvboxapp

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.OkHttpResponseListener
import com.talvivex.infinitytvboxapp.utils.AppConst
import org.json.JSONArray
import org.json.JSONObject
import android.os.StrictMode
import android.util.Log
import java.util.concurrent.Executors
import okhttp3.Response

@Suppress("DEPRECATION")
internal class Requests private constructor() {

    private var mac: String = "01:02:03:04:05:06"
    private var sn: String = "010203040506"
    private var code: String = "12345678910"

    /**
     * Receives either the parsed reply object or an error.
     */
    interface IRequestListener {
        fun onResponse(response: JSONObject)
        fun onError(error: ANError)
    }

    interface IArrayRequestListener {
        fun onResponse(response: JSONArray)
        fun onError(error: ANError)
    }

    /**
     * Posts the encoded data under the form field "json", with RESPONSE_EXECUTOR passed as the
     * request's executor.
     */
    fun postRequest(data1: String, data: JSONObject, listener: IRequestListener) {

        val url: String = AppConst.ACTIVATION_URL1
        val encodedValue = runXOR(data.toString())
        AndroidNetworking.post(url)
            .addBodyParameter("json", encodedValue)
            .setPriority(Priority.HIGH).setTag("Android")
            .setExecutor(
                RESPONSE_EXECUTOR)
            .build().getAsOkHttpResponse(object : OkHttpResponseListener {
                override fun onError(anError: ANError) {
                    // Transport errors are logged and forwarded unchanged.
                    Log.e("ERROR: ", anError.errorBody ?: "Unknown error")
                    listener.onError(anError)
                }

                override fun onResponse(response: Response) {

                    try {
                        // A missing body becomes "", which still decodes to "" and then fails in
                        // the JSONObject constructor, landing in the catch below.
                        val jsonText = response.body?.string() ?: ""
                        val decodedValue = jsonText?.let { runXOR(it) }

                        val formattedResponse = decodedValue?.let {
                            // Trimming drops whitespace left around the decoded text before
                            // parsing.
                            it.trim()
                        }

                        val jsonObject = formattedResponse?.let { JSONObject(it) }
                        listener.onResponse(jsonObject!!)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A fresh ANError carries the exception message in both fields, which may
                        // be null.
                        val httpError = ANError()
                        httpError.errorBody = e.message
                        httpError.errorDetail = e.message
                        listener.onError(httpError)
                    }

                }
            })

    }

    // XORs each character of the message with the repeating key
    fun runXOR(message: String?): String? {
        // Output keeps the input's length. Character i is XORed with key[i % key.size], so the key
        // repeats. XORing twice with the same key returns the input, so this one function both
        // encodes and decodes. Null input, or any exception, yields null.
        try {
            if (message == null) return null
            val key = XOR_KEY.toCharArray()
            val message1 = message.toCharArray()
            val output = CharArray(message1.size)
            for (i in message1.indices) output[i] =
                (message1[i].code xor key[i % key.size].code).toChar()
            return String(output)
        } catch (e: Exception) {
            return null
        }
    }


    companion object {
        /**
         * Created on the first getInstance call and reused afterward.
         */
        private var instance: Requests? = null
        fun getInstance(): Requests {
            if (instance == null) instance = Requests()
            return instance!!
        }

        private const val XOR_KEY = "YOUR_XOR_KEY"

        /**
         * Grows threads as needed and reuses idle ones. It is shared by every request from this
         * class.
         */
        private val RESPONSE_EXECUTOR = Executors.newCachedThreadPool()
    }

    /**
     * Runs once per instance. permitAll turns off StrictMode checks for the thread that calls
     * getInstance first.
     */
    init {
        // below line we are setting policy
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        )
    }
}
