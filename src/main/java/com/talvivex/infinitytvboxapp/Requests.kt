package com.talvivex.infinitytvboxapp

import G1.e_2
import I1.a_2
import J1.c_2
import Z7.D_2
import com.talvivex.infinitytvboxapp.utils.AppConst
import org.json.JSONArray
import org.json.JSONObject
import android.os.StrictMode
import android.util.Log
import java.util.concurrent.Executors

@Suppress("DEPRECATION")
internal class Requests private constructor() {

    private var mac: String = "01:02:03:04:05:06"
    private var sn: String = "010203040506"
    private var code: String = "12345678910"

    interface IRequestListener {
        fun onResponse(response: JSONObject)
        fun onError(error: a_2)
    }

    interface IArrayRequestListener {
        fun onResponse(response: JSONArray)
        fun onError(error: a_2)
    }

    fun postRequest(data1: String, data: JSONObject, listener: IRequestListener) {

        val url: String = AppConst.ACTIVATION_URL1
        val encodedValue = runXOR(data.toString())
        E1.a_2.b(url)
            .s("json", encodedValue)
            .v(e_2.HIGH).w("Android")
            .u(
                Executors.newSingleThreadExecutor())
            .t().o(object : c_2 {
                override fun onError(anError: a_2) {
                    Log.e("ERROR: ", anError.a() ?: "Unknown error")
                    listener.onError(anError)
                }

                override fun onResponse(response: D_2) {

                    try {
                        val jsonText = response.a()?.q() ?: ""
                        val decodedValue = jsonText?.let { runXOR(it) }

                        val formattedResponse = decodedValue?.let {
                            it.trim()
                        }

                        val jsonObject = formattedResponse?.let { JSONObject(it) }
                        listener.onResponse(jsonObject!!)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        val httpError = a_2()
                        httpError.d(e.message)
                        httpError.f(e.message)
                        listener.onError(httpError)
                    }

                }
            })

    }

    // XORs each character of the message with the repeating key
    fun runXOR(message: String?): String? {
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
        private var instance: Requests? = null
        fun getInstance(): Requests {
            if (instance == null) instance = Requests()
            return instance!!
        }

        private const val XOR_KEY = "YOUR_XOR_KEY"
    }

    init {
        // below line we are setting policy
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        )
    }
}
