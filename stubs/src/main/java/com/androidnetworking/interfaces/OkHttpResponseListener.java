// Stand-in for the Fast Android Networking library, which no registry here serves: only the members this app
// calls. The request is handed on to OkHttp.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

/** Told on the main thread of the server's answer (which it reads and closes), or of the failure. */
public interface OkHttpResponseListener {
    void onResponse(Response response);

    void onError(ANError anError);
}
