// Stand-in for the Fast Android Networking library, which no registry here serves: only the members this app
// calls. The request is handed on to OkHttp.
package com.androidnetworking;

/** Where requests are made. */
public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    /** A form POST to this URL. */
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
